/*
 * Wraps the application's shared LocationClient. startListener registers this listener and its
 * options and starts the client, onReceiveLocation keeps the last non-null fix, and
 * getLocationInfo turns that fix into a LocationInfo. startListener must run before any result can
 * appear.
 */
package com.melladex.hsyg.activity.map;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melladex.hsyg.AppApplication;

/**
 * 百度定位监听：用 AppApplication 的 LocationClient 定位，保存最近一次结果
 */
public class MyBDLocationListener implements BDLocationListener {

	private LocationClient client;
	private boolean registered = false;
	private BDLocation lastLocation;

	private MyBDLocationListener(LocationClient client) {
		this.client = client;
	}

	/** AppApplication.getBaiDuLocationListener 负责只建一个 */
	public static MyBDLocationListener getBDLocationListener(Context context) {
		AppApplication app = (AppApplication) context.getApplicationContext();
		// Each call builds a new wrapper around the same application client.
		return new MyBDLocationListener(app.getmLocationClient());
	}

	/** 开始(或重新)定位 */
	public void startListener() {
		// The flag limits registration and option setup to the first call, so repeated starts do
		// not register this listener twice.
		if (!registered) {
			client.registerLocationListener(this);
			LocationClientOption option = new LocationClientOption();
			option.setIsNeedAddress(true);
			option.setOpenGps(true);
			// Coordinates are delivered in the bd09ll type.
			option.setCoorType("bd09ll");
			client.setLocOption(option);
			registered = true;
		}
		client.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Null callbacks are ignored, so an earlier good fix is kept.
		if (location != null) {
			lastLocation = location;
		}
	}

	/** 最近一次定位结果，还没有定位结果时为 null */
	public LocationInfo getLocationInfo() {
		if (lastLocation == null) {
			return null;
		}
		// Doubles become strings by concatenation, so 113.5 gives "113.5".
		return new LocationInfo(lastLocation.getLongitude() + "", lastLocation.getLatitude() + "",
				lastLocation.getCity(), lastLocation.getAddrStr());
	}
}
