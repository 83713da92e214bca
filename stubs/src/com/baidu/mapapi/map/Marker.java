// Stand-in for the Baidu map SDK (not to be had here): a marker overlay (what addOverlay gives for MarkerOptions).
package com.baidu.mapapi.map;

public class Marker extends Overlay {

	Marker(MarkerOptions options) {
		super(options);
	}
}
