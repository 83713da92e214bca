// Stand-in for the Baidu location SDK (not to be had here): receives location fixes.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
