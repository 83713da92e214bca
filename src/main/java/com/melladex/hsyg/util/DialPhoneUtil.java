/*
 * Opens the dialer with the number filled in; ACTION_DIAL does not place the call.
 */
package com.melladex.hsyg.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：打开拨号界面
 */
public class DialPhoneUtil {

	public static void dial(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// NEW_TASK lets a non-activity context start the dialer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
