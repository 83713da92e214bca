/*
 * Shows a single fixed point on a Baidu map. It reads latitude and longitude from the launching
 * intent, centres the map on them at zoom 16 and places one marker there. The MapView is driven
 * through the activity lifecycle, and the marker bitmap is recycled when the activity is
 * destroyed. The title bar's back action closes the screen.
 */
package com.melladex.hsyg.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.melladex.hsyg.R;
import com.melladex.hsyg.widget.MyTitleViewLeft;

public class LocationShopActivity extends Activity implements MyTitleViewLeft.BackListener{
	MapView mMapView = null;  
    BaiduMap mBaiduMap;
    /*定位相关*/  
	BitmapDescriptor mCurrentMarker;
	private MyTitleViewLeft mMyTitleViewLeft;
	/**
	 * Both starting values are always replaced in onCreate, either by the intent extras or by
	 * their defaults of 113.75 and 34.72.
	 */
	private double longitude = 113.5;
	private double latitude = 34.1;
    @Override  
    protected void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);    
        // The SDK must be initialised before setContentView inflates the MapView.
        SDKInitializer.initialize(getApplicationContext());  
        setContentView(R.layout.activity_map_dingweishop);
       longitude = getIntent().getDoubleExtra("longitude", 113.75);
  	   latitude = getIntent().getDoubleExtra("latitude", 34.72);
        // Sets up only the title bar; the map view is looked up separately just below.
        findViews();

		mMapView = (MapView) findViewById(R.id.map_shop);

		mBaiduMap = mMapView.getMap();
        //定义Marker图标
        mCurrentMarker  = BitmapDescriptorFactory
                	.fromResource(R.drawable.baidumap_dingweidian);
		// LatLng takes latitude before longitude.
		LatLng cenpt = new LatLng(latitude, longitude);
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt)
				.zoom(16).build(); 
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// 改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		//定义一个覆盖物
		OverlayOptions option = new MarkerOptions().position(cenpt) 
		    .icon(mCurrentMarker); 
		//在地图上添加覆盖物
		mBaiduMap.addOverlay(option);  
    }  
    protected void findViews() {
    	mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("定位商家");
	}
	@Override
	public void onBackClick() {
		finish();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The map resumes after the activity, mirroring onPause where it pauses first.
		mMapView.onResume();
	}
	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		if (mCurrentMarker != null) {
			// The marker bitmap is freed only after the map that drew it has been destroyed.
			mCurrentMarker.recycle();
		}
		super.onDestroy();
	}

}
