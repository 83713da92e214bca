/*
 * Immutable holder for one location result: longitude and latitude as decimal strings, plus city
 * and address text, all set in the constructor. MyBDLocationListener builds it from its latest
 * fix.
 */
package com.melladex.hsyg.activity.map;

/**
 * 定位结果：经纬度(字符串)、城市、地址描述
 */
public class LocationInfo {

	private String longitude;
	private String latitude;
	private String city;
	private String describe;

	public LocationInfo(String longitude, String latitude, String city, String describe) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.city = city;
		this.describe = describe;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getCity() {
		return city;
	}

	public String getDescribe() {
		return describe;
	}
}
