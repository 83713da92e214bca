// Stand-in for the Baidu location SDK (not to be had here): one location fix.
package com.baidu.location;

public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final String city;

	public BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	/** The stand-in knows no street address: the city stands for it. */
	public String getAddrStr() {
		return city;
	}

	/**
	 * Always 0 here, unlike the SDK, which gives the fix's accuracy radius.
	 */
	public float getRadius() {
		return 0f;
	}
}
