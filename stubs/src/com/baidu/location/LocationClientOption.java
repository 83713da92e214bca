// Stand-in for the Baidu location SDK (not to be had here): the options of a LocationClient (kept, not used).
package com.baidu.location;

public class LocationClientOption {

	public void setIsNeedAddress(boolean need) {
	}

	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int span) {
	}
}
