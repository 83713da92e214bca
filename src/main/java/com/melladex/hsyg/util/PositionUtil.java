/*
 * Converts a WGS-84 point to BD-09. It first applies the GCJ-02 offset polynomials, then the BD-09
 * polar shift, and returns the result in a HashMap keyed "lat" and "lot".
 */
package com.melladex.hsyg.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 坐标转换：WGS84 -> GCJ02(火星) -> BD09(百度)
 */
public class PositionUtil {

	private static final double PI = Math.PI;
	/**
	 * Scales coordinates inside the small sine and cosine terms of the BD-09 step.
	 */
	private static final double X_PI = Math.PI * 3000.0 / 180.0;
	/**
	 * A and EE act as the radius and eccentricity-squared in the metre-to-degree conversion below.
	 */
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	/** 返回 "lat"、"lot"(经度) */
	public static Map<String, Double> wgs84_to_bd09(double lat, double lon) {
		// The polynomials take offsets from longitude 105 and latitude 35 and return offsets in
		// metres.
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * PI;
		double magic = Math.sin(radLat);
		magic = 1 - EE * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Metres become degrees by dividing by the meridian and parallel radii, which depend on
		// latitude through magic.
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
		double gLat = lat + dLat;
		double gLon = lon + dLon;
		// gcj02 -> bd09
		double z = Math.sqrt(gLon * gLon + gLat * gLat) + 0.00002 * Math.sin(gLat * X_PI);
		double theta = Math.atan2(gLat, gLon) + 0.000003 * Math.cos(gLon * X_PI);
		Map<String, Double> map = new HashMap<String, Double>();
		map.put("lat", z * Math.sin(theta) + 0.006);
		map.put("lot", z * Math.cos(theta) + 0.0065);
		return map;
	}

	/**
	 * Latitude offset in metres for x = lon - 105 and y = lat - 35, as a polynomial plus sine
	 * terms.
	 */
	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
		return ret;
	}
}
