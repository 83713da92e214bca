/*
 * Writes info-level log lines under a fixed tag, a given tag, or a class's simple name.
 */
package com.melladex.hsyg.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

	private static final String TAG = "hsyg";

	public static void showPrint(String msg) {
		// String.valueOf turns a null message into "null", because Log rejects a null message.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void showLog(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void showLog(Class<?> cls, String msg) {
		Log.i(cls.getSimpleName(), String.valueOf(msg));
	}
}
