/*
 * Shows a map screen with two points read from double intent extras. Each point gets a marker and
 * a text label, and the camera centres on the end point at zoom 14. onCreate initialises the map
 * SDK, sets the layout, reads both coordinates, then runs findViews, setListeners and showPoints
 * in that order, because showPoints needs the mBaiduMap that findViews obtains. Activity lifecycle
 * calls are forwarded to the MapView. The title bar's back action finishes the activity.
 */
package com.melladex.hsyg.map.xianlu;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 商铺地图（集成路线规划）：在地图上标出起点（我的位置）和终点（商铺）
 * extras(double)：st_longitude、st_latitude、end_longitude、end_latitude
 */
public class RoutePlanDemo extends BaseActivity implements MyTitleViewLeft.BackListener {

	private MyTitleViewLeft mMyTitleViewLeft;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private LatLng stPoint, endPoint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because the layout holds a MapView and the map SDK must
		// be initialised before such a view is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_map_dingweishop);
		// LatLng 先纬度后经度
		stPoint = new LatLng(getIntent().getDoubleExtra("st_latitude", 0),
				getIntent().getDoubleExtra("st_longitude", 0));
		// A missing extra falls back to 0, which places the point at latitude 0, longitude 0
		// instead of failing.
		endPoint = new LatLng(getIntent().getDoubleExtra("end_latitude", 0),
				getIntent().getDoubleExtra("end_longitude", 0));
		findViews();
		setListeners();
		showPoints();
	}

	/** 起点、终点各加一个标记和文字，地图以终点为中心 */
	private void showPoints() {
		mBaiduMap.addOverlay(new MarkerOptions().position(stPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.yuyue_qidian)));
		mBaiduMap.addOverlay(new TextOptions().fontSize(24).fontColor(Color.BLACK)
				.text("起点").position(stPoint));
		mBaiduMap.addOverlay(new MarkerOptions().position(endPoint)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.yuyue_zhongdian)));
		mBaiduMap.addOverlay(new TextOptions().fontSize(24).fontColor(Color.BLACK)
				.text("终点").position(endPoint));
		// Only the end point is centred; at zoom 14 the start point can fall off screen if it is
		// far away.
		MapStatus status = new MapStatus.Builder().target(endPoint).zoom(14).build();
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(status));
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("商铺地图");
		mMapView = (MapView) findViewById(R.id.map_shop);
		mBaiduMap = mMapView.getMap();
	}

	@Override
	protected void setListeners() {
		mMyTitleViewLeft.setBackListener(this);
	}

	/**
	 * The base hook is overridden with no action, since this screen sends itself no messages.
	 */
	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MapView follows the activity's resume and pause, so the map renders only while the
		// screen is visible.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The map view is torn down before the activity's own teardown runs.
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
