/*
 * Shows a Baidu map centred on the device's position and lists nearby addresses so the user can
 * pick one. A LocationClient fix, or the end of any map drag or zoom, sends the centre point to
 * two lookups. One is a reverse geocode whose result is kept in location_mdb. The other is
 * BDApi.getMapList, whose reply comes back through handleMsg as a MapDetailsBeanResp. setData then
 * rebuilds the shared list with the geocoded point first and the fetched places after it, for
 * MapListAdapter to show. The adapter returns the tapped entry to the caller, and the button
 * recentres the map on the last fix.
 */
package com.melladex.hsyg.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.List;

public class BdActivity extends BaseActivity implements
		OnGetGeoCoderResultListener,MyTitleViewLeft.BackListener {

	/**
	 * Guards the camera animation in onReceiveLocation so it runs at most once per activity
	 * instance.
	 */
	boolean isFirstLoc = true; // 是否首次定位

	public static final String APPKEY = "YOUR_JUHE_APPKEY";

	String url = "http://apis.juhe.cn/baidu/getLocate";

	Intent intent;
	Button btn_dingwei;
	Button requestLocButton;
	ListView lv_name;
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	/** 图标 */
	BitmapDescriptor mCurrentMarker;
	MapView mMapView;
	BaiduMap mBaiduMap;
	GeoCoder mSearch = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	/** 展示 几个地址标点的类 */
	List<MapDetailsBean> list;
	MapListAdapter adapter;

	/**
	 * Latest list reply, kept so setData can rebuild the rows from it.
	 */
	MapDetailsBeanResp data;
	/** 定位的位置 */
	LatLng location_pt;
	/** 定位的地址信息 */
	MapDetailsBean location_mdb;
	 // 定位相关
	LocationClient mLocClient;
	LocationClientOption option;
	Marker marker;
	private MyTitleViewLeft mMyTitleViewLeft;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK has to be initialised before setContentView inflates the MapView in the
		// layout.
		SDKInitializer.initialize(getApplicationContext());
		// 地图初始化
		setContentView(R.layout.activity_map_dingweisousuo);

		intent = getIntent();

		findViews();

		list = new ArrayList<MapDetailsBean>();
		// The adapter gets the launching intent, which it fills and hands back as the result when
		// a row is tapped.
		adapter = new MapListAdapter(this, intent);

		lv_name.setAdapter(adapter);

		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		option = new LocationClientOption();
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A 1000 ms span would repeat fixes every second, but onReceiveLocation stops the client
		// after a fix arrives.
		option.setScanSpan(1000);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
		mLocClient.setLocOption(option);
		mLocClient.start();
        mCurrentMarker = BitmapDescriptorFactory
        		.fromResource(R.drawable.dingwwei);
        
		// 新建Geo搜索
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		// 地图移动结束后按新的中心点查询地址
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus status) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				// Each finished drag or zoom queries the new centre, so location_mdb and the list
				// follow the map rather than the device.
				LatLng pt = status.target;
				// 发起反地理编码请求
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(pt));
				// 根据经纬度显示 附近地址
				BDApi.getMapList(handler, pt, APPKEY, BdActivity.this, url);
			}

			@Override
			public void onMapStatusChange(MapStatus status) {
			}
		});

		btn_dingwei.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before the first fix location_pt is null and the tap does nothing.
				System.out.println("=================》》》重新回到定位点");
				
				// 将地图移动到定位点
				if (location_pt == null) {
					return;
				}
				// Only the target is set, so the zoom level the user chose is kept.
				MapStatus mMapStatus = new MapStatus.Builder().target(location_pt).build(); 
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
						.newMapStatus(mMapStatus);
				// 更新地图显示
				mBaiduMap.setMapStatus(mMapStatusUpdate);
				
			}
		});
	}

	/***
	 * 百度定位的监听类
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is set to null in onDestroy, so a fix that arrives after teardown is
			// dropped here.
			if (location == null || mMapView == null)
				return;

			// Direction is a fixed 100 degrees rather than a sensor heading.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 设置定位数据的方向信息,方向是以正北为方向顺时针为正
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// location_pt is the anchor that the recentre button returns to.
			location_pt= new LatLng(location.getLatitude(),
					location.getLongitude());
			// 发起反地理编码请求
			mSearch.reverseGeoCode(new ReverseGeoCodeOption()
					.location(location_pt));
			// 根据经纬度显示 附近地址
			BDApi.getMapList(handler, location_pt, APPKEY,
					BdActivity.this, url);

			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}

			// 只定位一次
			mLocClient.stop();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		// Only the code that carries a MapDetailsBeanResp in obj is acted on; the others fall
		// through and are ignored.
		switch (msg.what) {
		case 10048:
			System.out.println("__-------->handler 返回");
			// A missing reply, or one without a data list, leaves the current rows untouched.
			if (msg.obj == null || ((MapDetailsBeanResp) msg.obj).getData() == null) {
				break;
			}
			data = (MapDetailsBeanResp) msg.obj;
			for (MapDetailsBean i : data.getData()) {
				System.out.println(i);
			}

			System.out.println(data.getPageinfo());
			setData();
			break;
		case 10049:
			break;
		default:
			break;
		}
	}

	private void setData() {
		// Clearing first avoids duplicate rows. After the first adapter.setData the adapter holds
		// this same list object, so the clear also empties its rows until notifyDataSetChanged
		// runs below.
		list.clear();

		// The reverse-geocoded centre, if one has arrived, goes first, which is the row
		// MapListAdapter labels as current.
		if (location_mdb != null) {
			list.add(location_mdb);
		}
		if (data != null) {
			list.addAll(data.getData());
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			System.out.println("=========> adapter set结束");
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.unRegisterLocationListener(myListener);
		// The listener is unregistered and the client stopped before the map is destroyed, so no
		// fix is delivered into a dead view.
		mLocClient.stop();
		mSearch.destroy();
		mBaiduMap.setMyLocationEnabled(false);
		// 关闭地图
		mMapView.onDestroy();
		// Nulling the view makes any late location callback return early.
		mMapView = null;
		super.onDestroy();
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult results) {
		
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		 // A failed lookup keeps the previous location_mdb, so the head row can still show an
		 // earlier point.
		 if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			 // The coordinates come from the result, so they match the point the
			 // reverse-geocode request was made for.
			 location_mdb = new MapDetailsBean(result.getBusinessCircle(), 
					 result.getAddress(), result.getLocation().longitude+"" ,result.getLocation().latitude+"");
		 }
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("百度地图");
		mMapView = (MapView) findViewById(R.id.bmapView);
		lv_name = (ListView) findViewById(R.id.lv_name);
		btn_dingwei = (Button) findViewById(R.id.btn_dingwei);
		// mBaiduMap is taken from the MapView here, so findViews must run before onCreate uses
		// mBaiduMap.
		mBaiduMap = mMapView.getMap();
	}

	@Override
	protected void setListeners() {
		
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
