// Stand-in for the Umeng social SDK (not to be had here): a share image given by its address (never loaded).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

}
