// Stand-in for the Baidu map SDK (not to be had here): a reverse geocode (point to address) result; the stand-in's results hold the point asked for and no address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	LatLng location;

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return null;
	}

	public String getBusinessCircle() {
		return null;
	}
}
