/*
 * Holds one location result: a title, an address, and longitude and latitude kept as Strings. The
 * no-arg constructor allows building the bean empty and filling it through setters, and the
 * four-argument constructor fills all fields at once.
 */
package com.melladex.hsyg.map;

import com.melladex.hsyg.bean.BaseBean;

/**
 * 地址检索结果
 */
public class MapDetailsBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String title;
	private String address;
	/**
	 * Coordinates are text, so parse them with Double.parseDouble before building a LatLng, which
	 * takes latitude first.
	 */
	private String lng;
	private String lat;

	public MapDetailsBean() {
	}

	/**
	 * Argument order is title, address, lng, lat; swapping the last two silently moves the point.
	 */
	public MapDetailsBean(String title, String address, String lng, String lat) {
		this.title = title;
		this.address = address;
		this.lng = lng;
		this.lat = lat;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

}
