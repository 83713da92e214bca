package com.melladex.hsyg.activity.account.address;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店搜索选择城市（省→市，home_type 12），结果写入 province_home_hotel_*、city_home_hotel_*
 */
public class Region_Sheng_Hotel_Activity extends BaseActivity implements MyTitleViewLeft.BackListener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private ListView lv_name;
	private ArrayAdapter<String> adapter;
	private List<String> names = new ArrayList<String>();
	private List<RegionBean> regions = new ArrayList<RegionBean>();
	/** 当前层级：1 省，2 市 */
	private int level = 1;
	/**
	 * The province tapped at level 1. The level-2 tap saves it with the city.
	 */
	private RegionBean sheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_xlistview);
		context = this;
		findViews();
		setListeners();
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
		lv_name.setAdapter(adapter);
		getData(1, "0");
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("选择省份");
		lv_name = (ListView) findViewById(R.id.lv_name);
	}

	@Override
	protected void setListeners() {
		lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Taps at a position past regions are ignored, so regions.get cannot throw.
				if (position >= regions.size()) {
					return;
				}
				RegionBean bean = regions.get(position);
				if (level == 1) {
					sheng = bean;
					getData(2, bean.getRegionID());
				} else {
					PreferencesManager se = PreferencesManager.getInstance();
					se.putString("province_home_hotel_id", sheng.getRegionID());
					se.putString("province_home_hotel_name", sheng.getRegionName());
					se.putString("city_home_hotel_id", bean.getRegionID());
					se.putString("city_home_hotel_name", bean.getRegionName());
					// Only this picker also saves the city pinyin.
					se.putString("city_home_hotel_pinyin", bean.getPinyin());
					finish();
				}
			}
		});
	}

	/** type 1 省、2 市；只取已开通的 */
	private void getData(int type, String fatherId) {
		showProgressDialog();
		level = type;
		mMyTitleViewLeft.setLeftText(type == 1 ? "选择省份" : "选择城市");
		// "1" restricts the list to opened areas, so the hotel choice never lists unopened
		// provinces or cities.
		AddressApi.getArea(handler, context, type + "", fatherId, "1", URLS.GET_AREA);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10001:
			dismissProgressDialog();
			List<RegionBean> list = (List<RegionBean>) msg.obj;
			// regions and names are cleared and filled together, so positions stay aligned. A null
			// list leaves both empty and shows the toast.
			regions.clear();
			names.clear();
			if (list != null) {
				regions.addAll(list);
				for (RegionBean r : list) {
					names.add(r.getRegionName());
				}
			}
			adapter.notifyDataSetChanged();
			if (regions.size() == 0) {
				showToastMsg("暂无数据");
			}
			break;
		case 90002:
			dismissProgressDialog();
			if (msg.obj != null)
				showToastMsg(msg.obj.toString());
			break;
		}
	}

	@Override
	public void onBackClick() {
		// From cities, back reloads the provinces. From provinces, it closes the page.
		if (level == 2) {
			getData(1, "0");
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// System back follows the same level logic as the title bar back.
		onBackClick();
	}
}
