// Stand-in for the Umeng social SDK (not to be had here): share content for a WeChat friend.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class WeiXinShareContent extends BaseShareContent {

	public WeiXinShareContent(UMImage image) {
		setShareImage(image);
	}
}
