// Stand-in for the Baidu map SDK (not to be had here): makes marker icons from drawable resources.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
