// Stand-in for the Umeng social SDK (not to be had here): there is no share platform here, so every share
// answers "not shared": the listener gets onStart() and then onComplete with code 40000
// (cancelled), never 200, on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

	/** The code given to every share: not shared. */
	public static final int NOT_SHARED = 40000;

	private BaseShareContent shareMedia;

	public void setShareMedia(BaseShareContent media) {
		shareMedia = media;
	}

	public void directShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		notShared(platform, listener);
	}

	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		notShared(platform, listener);
	}

	private void notShared(final SHARE_MEDIA platform, final SnsPostListener listener) {
		if (listener == null) {
			return;
		}
		listener.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(platform, NOT_SHARED, null);
			}
		});
	}
}
