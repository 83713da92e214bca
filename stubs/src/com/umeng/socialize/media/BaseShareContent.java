// Stand-in for the Umeng social SDK (not to be had here): what a share carries (text, link, image).
package com.umeng.socialize.media;

public abstract class BaseShareContent {

	protected String shareContent;
	protected String targetUrl;
	protected UMImage shareImage;

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setTargetUrl(String url) {
		targetUrl = url;
	}

	public void setShareImage(UMImage image) {
		shareImage = image;
	}
}
