/*
 * Shows one or more locations on a Baidu map as pins, with start and end labels and a red
 * connecting line when there are several points. Points are collected into routePoints during
 * onCreate: first the device location result, then, for type 2, the SelfLocation passed in the
 * intent. initLoadPoints then converts them to Baidu coordinates, builds gPoints and draws the
 * overlays. mMarkerList_ keeps markers in the same order as routePoints, so a tapped marker maps
 * back to its point. The map view's lifecycle calls and the marker bitmaps are released together
 * with the activity.
 */
package com.melladex.hsyg.activity.map;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.JingWeiDu;
import com.melladex.hsyg.bean.SelfLocation;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.PositionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapAddressActivity extends BaseActivity {
	
	ImageView im_title_left, im_title_right, im_chaxun;
	TextView tv_didian;
	private MapView mMapView;
	
	View top_map;
	
	LocationListener loc_listener;
	
	/**
	 * Raw points in the order they were added; initLoadPoints replaces it with the converted list,
	 * whose indices match gPoints and mMarkerList_.
	 */
	private ArrayList<JingWeiDu> routePoints = new ArrayList<JingWeiDu>();
	/**
	 * Built from routePoints by getPoints and always assigned in initLoadPoints, so onCreate can
	 * read its length afterwards.
	 */
	private LatLng[] gPoints;  
	private List<Marker> mMarkerList_ = new ArrayList<Marker>();
	private BitmapDescriptor eBitmapDescriptor;
	private BitmapDescriptor sBitmapDescriptor;
	/**
	 * Pin icon for a lone point and for every point between the first and last; it must exist
	 * before initLoadPoints runs.
	 */
	private BitmapDescriptor mBitmapDescriptor;
	
	private BaiduMap mBaiduMap;
	private double lat, lot;
	
	/**
	 * Intent extra "type", 0 when absent; only the value 2 adds the passed SelfLocation to the
	 * map.
	 */
	private int type_;
	private SelfLocation selfLocolBean;

	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		startBaiduLocation();
		// Runs before the self location is added, so a device fix, when present, becomes the first
		// entry in routePoints and therefore the start point and map centre.
		getBaiduLocationResult();

		// The layout must be set before findViews, since every view lookup depends on it.
		setContentView(R.layout.activity_map);
		type_ = this.getIntent().getIntExtra("type", 0);
		selfLocolBean = (SelfLocation) this.getIntent().getSerializableExtra("self");
		
		findViews();
		if(type_ == 2){
			if(selfLocolBean != null){
				tv_didian.setText(selfLocolBean.getName());
				// Latitude and longitude arrive as strings and are parsed here; this point is
				// appended after any device location.
				lat = Double.parseDouble(selfLocolBean.getLat());
				lot = Double.parseDouble(selfLocolBean.getLon());
				JingWeiDu jin = new JingWeiDu(lat, lot);
				routePoints.add(jin);
			}
			
		}
	
		setListeners();
		
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mBitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.huodong_dizhi);
		
		//加载轨迹点
		initLoadPoints();
		//设置地图标注点击监听
		mBaiduMap.setOnMarkerClickListener(markListener);
		//设置地图状态
		if(gPoints.length > 0) {			
			// Centres on the first point at zoom level 16; with no points the map keeps its
			// default view.
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(gPoints[0], 16.f);
			mBaiduMap.animateMapStatus(u);
		}
	}

	@Override
	public void setListeners() {

		im_chaxun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		im_title_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		im_title_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
	}

	@Override
	public void findViews() {
		im_title_left = (ImageView) findViewById(R.id.im_title_left);
		im_title_right = (ImageView) findViewById(R.id.im_title_right);
		im_chaxun = (ImageView) findViewById(R.id.im_chaxun);
		tv_didian = (TextView) findViewById(R.id.tv_didian);
		mMapView = (MapView) findViewById(R.id.map_view);
		top_map = (View) findViewById(R.id.top_map);
	}
	
	/**
	 * Finds the tapped marker's position in mMarkerList_ and passes it to showPointTip; markers
	 * not in the list are ignored.
	 */
	private BaiduMap.OnMarkerClickListener markListener = new BaiduMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(final Marker marker) {
			if(mMarkerList_.contains(marker)){
				int index = mMarkerList_.indexOf(marker);
		        showPointTip(index);
	        }
			return false;
		}
    		
    };
    
    /**
     * 加载轨迹点
     */  
	private void initLoadPoints() {
		
		// Replaces routePoints with the converted list, which drops points whose conversion
		// returned null, so marker indices refer to the converted points.
		routePoints = getList();
        //解析轨迹点数据为坐标列表 
        gPoints = getPoints(routePoints);
        LogUtil.showLog(getClass(), "gPoints.size===>" + gPoints.length);
        
        //添加轨迹，轨迹节点 
        if(gPoints.length > 1) {
        	
        	sBitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.yuyue_qidian);
       		eBitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.yuyue_zhongdian);
       		
        	List<LatLng> pts = new ArrayList<LatLng>();  
            for(int i = 0; i < gPoints.length; i++) {
            	pts.add(gPoints[i]);  
            }
            
        	OverlayOptions options = null;
        	OverlayOptions textOption = null;
            for(int i = 0; i < gPoints.length; i++) {
            	
            	if(i == 0) {
            		//起点图片 		
            		options = new MarkerOptions().position(gPoints[0]).icon(sBitmapDescriptor);
         
         		   	textOption = new TextOptions().fontSize(26)
         		   				.fontColor(Color.BLACK)
         		   				.text("起点").typeface(Typeface.DEFAULT_BOLD)
         		   				.zIndex(8).position(gPoints[0]);	
        		   	
            	} else if(i == gPoints.length - 1){
            		
            		options = new MarkerOptions().position(gPoints[gPoints.length - 1]).icon(eBitmapDescriptor);
            		  
            		textOption = new TextOptions().fontSize(26)
    		   				.fontColor(Color.BLACK)
    		   				.text("终点").typeface(Typeface.DEFAULT_BOLD)
    		   				.zIndex(8).position(gPoints[gPoints.length - 1]);
            		
            	} else {
            		
            		options = new MarkerOptions().position(gPoints[i]).icon(mBitmapDescriptor);
            		
            	}
            	
            	// Text labels are separate overlays kept out of mMarkerList_, so the list holds
            	// exactly one marker per point, in point order.
            	Marker marker = (Marker) mBaiduMap.addOverlay(options);
            	
            	if(i == 0 || i == gPoints.length - 1) {
            		
            		mBaiduMap.addOverlay(textOption);
            	}
            	
            	mMarkerList_.add(marker);
            }  
            OverlayOptions po = new PolylineOptions().width(5).color(Color.RED).points(pts);  
            mBaiduMap.addOverlay(po); 
            
        } else if(gPoints.length == 1) {
        	
	       	OverlayOptions options = new MarkerOptions().position(gPoints[0]).icon(mBitmapDescriptor);
			Marker marker = (Marker)mBaiduMap.addOverlay(options);		   		   			
			mMarkerList_.add(marker);
        }
	}
	
	/**
	 * 显示该点的轨迹信息
	 * @param index
	 */
	private void showPointTip(int index) {

		// index comes from mMarkerList_, which lines up with routePoints after initLoadPoints.
		if(routePoints != null && routePoints.size() > 0) {
						
			routePoints.get(index).getDate();
			// The point's type code selects between two groups, 20/21 and 22/23; any other code
			// matches neither branch.
			String type = routePoints.get(index).getType();					
			
			if(type.equals("20")||type.equals("21")){
				
			}else if(type.equals("22")||type.equals("23")){
				
			}
		}
		
	}
	
	/**
	 * Builds one LatLng per entry in list order, taking getWeidu as latitude and getJingdu as
	 * longitude; an empty list gives an empty array.
	 */
	private LatLng[] getPoints(ArrayList<JingWeiDu> pointList) {
		LatLng[] tempPoints = new LatLng[pointList.size()];  
		
        for(int i = 0; i < pointList.size(); i++) {  
        			
        	double lat = pointList.get(i).getWeidu();
		    double lot = pointList.get(i).getJingdu();
		    LogUtil.showLog(getClass(), "lat===>" + lat + "  lot===>" + lot);
	        tempPoints[i] = new LatLng(lat, lot);
        }
        
        return tempPoints;
	}

    /**
	 * 将轨迹点由WGS84坐标转换为百度坐标
	 * @return
	 */
	private ArrayList<JingWeiDu> getList() {
		// Converts each point from WGS84 to BD09 by overwriting the bean's own fields, so the
		// returned list holds the same objects as routePoints; the result map is read by the keys
		// "lat" and "lot".
		ArrayList<JingWeiDu> list = new ArrayList<JingWeiDu>();
		for(int i = 0; i < routePoints.size(); i++){
			JingWeiDu bean = routePoints.get(i);
				
				Map<String, Double> map = PositionUtil.wgs84_to_bd09(bean.getWeidu(), bean.getJingdu());
				if(map != null) {
					
					bean.setJingdu(map.get("lot"));
					bean.setWeidu(map.get("lat"));		
					list.add(bean);
				}
			}
		return list;
	}
	
	
	private void showToast(String msg){
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onPause() {
		// Forwards pause and resume to the MapView so the map's rendering follows the activity's
		// lifecycle.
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
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
		// Descriptors are recycled only after the map that used them is destroyed; the start and
		// end descriptors exist only when two or more points were drawn.
		if(mBitmapDescriptor != null){
			mBitmapDescriptor.recycle();
			mBitmapDescriptor = null;
		}
		if (sBitmapDescriptor != null) {
			sBitmapDescriptor.recycle();
			sBitmapDescriptor = null;
		}
		if (eBitmapDescriptor != null) {
			eBitmapDescriptor.recycle();
			eBitmapDescriptor = null;
		}
	}
	
	/*获取百度定位结果*/  
	private void getBaiduLocationResult(){
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this,lm);
		if(locationInfo_!=null){
			JingWeiDu jin = new JingWeiDu(Double.parseDouble(locationInfo_.getLatitude()), Double.parseDouble(locationInfo_.getLongitude()));
			routePoints.add(jin);
		}
	}
	
}
