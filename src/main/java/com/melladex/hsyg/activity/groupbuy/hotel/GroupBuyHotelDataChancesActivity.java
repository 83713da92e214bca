/*
 * Lets the user set up a hotel search: a stay date range, full-day or hourly room type, a city and
 * an optional district, and then opens ShopListActivity with those filters. Dates and cities are
 * read from PreferencesManager rather than passed back as results, so onResume rereads them each
 * time the calendar or region picker returns. The hotel-specific city (citymyid) takes precedence
 * over the home city (cityid) wherever a city id is sent. The district picked in the popup arrives
 * through handleMsg and is kept in area_id until the search is sent or the hotel city changes.
 */
package com.melladex.hsyg.activity.groupbuy.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.address.Region_Sheng_Hotel_Activity;
import com.melladex.hsyg.activity.groupbuy.food.ShopListActivity;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.popwin.GroupbuyAreaHotelPopupWindow;
import com.melladex.hsyg.util.DateUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 日期筛选
 * 
 */

public class GroupBuyHotelDataChancesActivity extends BaseActivity implements
		View.OnClickListener,MyTitleView.RightBtnListener,MyTitleViewLeft.BackListener{

	String categoryFatherId;
	String categoryFatherName;
	private RelativeLayout rl_group_data_chance;
	String type;
	private TextView tv_hotel_city;
	private MyTitleViewLeft top_hotel_title;
	private LinearLayout lay_city;
	private TextView tv_ruzhu_time,tv_lidian_time;
	private TextView tv_hotel_juli, tv_lidian;
	private RelativeLayout  lay_my_hotel_collect,lay_hotel_bendi;
	private CheckBox cb_hotel_choose1, cb_hotel_choose2;
	private Button btn_hotel_find;
	private GroupbuyAreaHotelPopupWindow areaPop;
	String inday;
	String outday;
	String cityName;
	String shopId;

	private boolean Isdate = false;  
	private boolean Isclock = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_hotel_date_choose);
		// The category id and name are not used on this page; they are only forwarded to
		// ShopListActivity when the search runs.
		categoryFatherId=getIntent().getStringExtra("father_id");
		categoryFatherName=getIntent().getStringExtra("father_name");
		type=getIntent().getStringExtra("type");
		findViews();
		setListeners();
		// This must run after findViews because it touches the checkboxes, and it makes full-day
		// room the default choice.
		startroom();
		inday = PreferencesManager.getInstance().getHotelInday();
		outday = PreferencesManager.getInstance().getHotelOutday();
		// If no check-in date has been saved yet, the calendar opens at once so the user can pick
		// dates before using the page.
		if (StringUtil.isNullOrEmpty(inday)) {
			Intent intent = new Intent(this,GroupCalenderMainActivity.class);
			startActivity(intent);
		}
		startArea();
	}
	@Override
	protected void onResume() {
		super.onResume();
		cityName();
		// Running this on every resume picks up a city written by the region picker while this
		// page was in the background.
		getArea();
		inday = PreferencesManager.getInstance().getHotelInday();
		outday = PreferencesManager.getInstance().getHotelOutday();
		if (!"".equals(inday)) {
			tv_ruzhu_time.setText(inday);

		} 
		if (!"".equals(outday)) {
			tv_lidian_time.setText(outday);
		}
		// The night count comes from the two saved date strings; for example, a stay from the 1st
		// to the 3rd shows "共2晚".
		tv_lidian.setText("离店，共" + DateUtil.getDiffDay(inday, outday) + "晚");

	}

	private void cityName() {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onBackClick() {
		finish();
	}


	@Override
	public void onRightBtnClick() {
		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) { 
		case R.id.cb_hotel_choose1:
			// 全日房
			Isdate = true;
			Isclock = false;
			// Both boxes are set explicitly because a click has already toggled the clicked box,
			// so tapping a checked box would otherwise leave neither checked; this keeps exactly
			// one selected.
			cb_hotel_choose1.setChecked(true);
			cb_hotel_choose2.setChecked(false);
			break;
		case R.id.cb_hotel_choose2:
			// 钟点房
			Isclock = true;
			Isdate = false;
			cb_hotel_choose1.setChecked(false);
			cb_hotel_choose2.setChecked(true);
			break;
		case R.id.lay_my_hotel_collect:
			Bundle bun = new Bundle();
			bun.putInt("home_type", 12); // 类型
			// The value 12 is passed as home_type to the region picker, which is expected to store
			// its choice under the city_home_hotel_* keys that getArea reads.
			jumpToPage(Region_Sheng_Hotel_Activity.class, bun,false);
			break;
		case R.id.rl_group_data_chance:
			// 时间选择
			Intent intent = new Intent(this, GroupCalenderMainActivity.class);
			startActivity(intent);
			break;
		case R.id.lay_hotel_bendi:
			// 选择地区
			if(citymyid > 0){
				areaPop = new GroupbuyAreaHotelPopupWindow(this, handler, "" + citymyid);
			}else{
				areaPop = new GroupbuyAreaHotelPopupWindow(this, handler, "" + cityid);
			}
			areaPop.showAtLocation(findViewById(R.id.lay_hotel_bendi),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.btn_hotel_find:
			// 查询
			Intent inte = new Intent(this, ShopListActivity.class);
			// Normally unreachable, because startroom and the checkbox handlers always keep one
			// flag true.
			if (!Isdate && !Isclock) {
				showToastMsg("请选择租房类型");
				return;
			} 
			if (Isdate) {
				inte.putExtra("isDay", "1");
			} else {
				inte.putExtra("isDay", "0");
			}
			if (Isclock) {
				inte.putExtra("isClock", "1");
			} else {
				inte.putExtra("isClock", "0");
			}
			if(citymyid > 0){
				inte.putExtra("cityId", "" + citymyid);
			}else{
				inte.putExtra("cityId", "" + cityid);
			}
			inte.putExtra("father_id", categoryFatherId);
			inte.putExtra("father_name", categoryFatherName);
			// An empty area_id or "0" means no district was picked, so no areaId extra is sent and
			// the list is not narrowed by district.
			if(!StringUtil.isNullOrEmpty(area_id) && !"0".equals(area_id)){
				inte.putExtra("areaId", area_id);
			}
			startActivity(inte);
			// This page is closed so that pressing back from the shop list does not return here.
			finish();
			break;
		default:
			break;
		}
	}

	private void startroom() {
		Isdate = true;
		Isclock = false;
		cb_hotel_choose1.setChecked(true);
		cb_hotel_choose2.setChecked(false);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// A message with what 10051 carries the chosen RegionBean; its name is shown, and its id
		// is kept for the search.
		case 10051:// 地区筛选
			RegionBean area = (RegionBean) msg.obj;
			if(area!=null){
				tv_hotel_juli.setText(area.getRegionName() != null ? area.getRegionName() : "");
				area_id = area.getRegionID()+"";
			}
			
			break;
		default:
			break;
		}
		
	}
	
	

	@Override
	protected void findViews() {
		top_hotel_title=(MyTitleViewLeft) findViewById(R.id.top_hotel_title);
		top_hotel_title.setVisibility(View.VISIBLE);
		top_hotel_title.setBackListener(this);
		top_hotel_title.setLeftText("日期筛选");
		rl_group_data_chance = (RelativeLayout) findViewById(R.id.rl_group_data_chance);
		lay_my_hotel_collect = (RelativeLayout) findViewById(R.id.lay_my_hotel_collect);
		lay_hotel_bendi = (RelativeLayout) findViewById(R.id.lay_hotel_bendi);
		tv_ruzhu_time = (TextView) findViewById(R.id.tv_ruzhu_time);
		tv_lidian_time = (TextView) findViewById(R.id.tv_lidian_time);
		tv_hotel_city = (TextView) findViewById(R.id.tv_hotel_city);
		tv_hotel_juli = (TextView) findViewById(R.id.tv_hotel_juli);
		cb_hotel_choose1 = (CheckBox) findViewById(R.id.cb_hotel_choose1);
		cb_hotel_choose2 = (CheckBox) findViewById(R.id.cb_hotel_choose2);
		btn_hotel_find = (Button) findViewById(R.id.btn_hotel_find);
		tv_lidian = (TextView) findViewById(R.id.tv_lidian);
	}

	@Override
	protected void setListeners() {
		lay_hotel_bendi.setOnClickListener(this);
		lay_my_hotel_collect.setOnClickListener(this);
		btn_hotel_find.setOnClickListener(this);
		rl_group_data_chance.setOnClickListener(this);
		cb_hotel_choose1.setOnClickListener(this);
		cb_hotel_choose2.setOnClickListener(this);
	}


	
	private String area_id = "";
	private Integer provinceId = 0;
	private String provinceName = "省";
	/**
	 * A zero id means no city is set; citymyid is the hotel-specific city and beats cityid
	 * whenever it is greater than zero.
	 */
	private Integer  cityid = 0 , citymyid = 0;
	private String cityname = "市" , citymyname = "市";
	
	private String city_name_pinyin = "shi";
	private String city_my_name_pinyin = "";
	
	public void getArea() {
		PreferencesManager manager = PreferencesManager.getInstance();
		// Missing keys give id "0", which leaves the hotel city unset, so the home city from
		// startArea stays in effect.
		provinceId = Integer.valueOf(manager.getString("province_home_hotel_id", "0"));
		provinceName = manager.getString("province_home_hotel_name", "1");
		Integer oldCityMyId = citymyid;
		citymyid = Integer.valueOf(manager.getString("city_home_hotel_id", "0"));
		citymyname = manager.getString("city_home_hotel_name", "1");
		city_my_name_pinyin = manager.getString("city_home_hotel_pinyin", "1");
		
		System.out.println("=====city_name_pinyin=====>"+city_name_pinyin);
		if(citymyid > 0){
			tv_hotel_city.setText(citymyname);
			// equals compares Integer values, not references; for example, a change from 0 to 5
			// resets the district label and clears area_id, because the old district belongs to
			// another city.
			if(!citymyid.equals(oldCityMyId)){
				tv_hotel_juli.setText("选择区域");
				area_id = "";
			}
		}
	}


	private void startArea(){
		PreferencesManager manager = PreferencesManager.getInstance();
		// The home city is read only once, in onCreate, so tv_hotel_city shows it until getArea
		// finds a hotel-specific city.
		cityid = Integer.valueOf(manager.getString("city_home_id", "0"));
		cityname = manager.getString("city_home_name", "1");
		city_name_pinyin = manager.getString("city_home_pinyin", "1");
		
		System.out.println("=====city_name_pinyin=====>"+city_name_pinyin);
		if(cityid > 0){
			tv_hotel_city.setText(cityname);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the hotel-specific city when the page goes away, so the next visit falls back
		// to the home city unless the region picker writes a new id.
		PreferencesManager.getInstance().putString("city_home_hotel_id", "0");
		PreferencesManager.getInstance().putString("city_home_hotel_name", "1");
		PreferencesManager.getInstance().putString("city_home_hotel_pinyin",
				"1");
	}
	
	/**
	 * This removes the hotel province and city keys entirely, while onDestroy writes the defaults
	 * "0" and "1" for the city keys instead.
	 */
	public void clearArea() {
		PreferencesManager manager = PreferencesManager.getInstance();
		manager.clearData("city_home_hotel_pinyin");
		manager.clearData("province_home_hotel_id");
		manager.clearData("province_home_hotel_name");
		manager.clearData("city_home_hotel_id");
		manager.clearData("city_home_hotel_name");
	}

}
