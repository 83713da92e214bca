// Stand-in for the Baidu map SDK (not to be had here): the description of an overlay to add to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

	abstract Overlay createOverlay();
}
