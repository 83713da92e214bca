// Stand-in for the Umeng social SDK (not to be had here): the WeChat platform handler; adding it does nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

	public UMWXHandler(Context context, String appId) {
	}

	public void addToSocialSDK() {
	}

	public void setToCircle(boolean toCircle) {
	}
}
