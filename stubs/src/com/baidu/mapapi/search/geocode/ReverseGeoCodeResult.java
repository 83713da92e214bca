// Stand-in for the Baidu map SDK (not to be had here): a reverse geocode (point to address) result; the stand-in's results hold no address.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	public String getAddress() {
		return null;
	}

	public String getBusinessCircle() {
		return null;
	}
}
