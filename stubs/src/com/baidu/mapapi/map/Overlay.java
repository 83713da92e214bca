// Stand-in for the Baidu map SDK (not to be had here): an overlay added to a BaiduMap, keeping the options it was made from.
package com.baidu.mapapi.map;

public class Overlay {

	final OverlayOptions options;

	Overlay(OverlayOptions options) {
		this.options = options;
	}
}
