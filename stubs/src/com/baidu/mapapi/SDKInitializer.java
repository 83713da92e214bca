// Stand-in for the Baidu map SDK (not to be had here): initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
