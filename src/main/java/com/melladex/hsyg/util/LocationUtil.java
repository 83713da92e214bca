/*
 * Reads the latest LocationInfo held by the given location listener. A null listener yields null.
 */
package com.melladex.hsyg.util;

import android.content.Context;
import android.location.LocationManager;

import com.melladex.hsyg.activity.map.LocationInfo;
import com.melladex.hsyg.activity.map.MyBDLocationListener;

/**
 * 取百度定位的最近结果，没有定位结果时返回 null
 */
public class LocationUtil {

	public static LocationInfo getLocationInfo(MyBDLocationListener listener, Context context,
			LocationManager lm) {
		if (listener == null) {
			return null;
		}
		return listener.getLocationInfo();
	}
}
