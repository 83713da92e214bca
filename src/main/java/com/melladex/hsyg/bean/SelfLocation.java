/*
 * Stores a place name with latitude and longitude as Strings, so any arithmetic on them first
 * needs parsing that copes with null or malformed text.
 */
package com.melladex.hsyg.bean;

/**
 * 地点（名称和经纬度）
 */
public class SelfLocation extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String name;
	private String lat;
	private String lon;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

}
