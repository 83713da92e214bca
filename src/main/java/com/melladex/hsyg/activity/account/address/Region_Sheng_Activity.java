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
 * 选择省、市、区县（购物收货地址），结果写入 provinceId/Name、cityId/Name、areaId/areaName
 */
public class Region_Sheng_Activity extends BaseActivity implements MyTitleViewLeft.BackListener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private ListView lv_name;
	private ArrayAdapter<String> adapter;
	private List<String> names = new ArrayList<String>();
	private List<RegionBean> regions = new ArrayList<RegionBean>();
	/** 当前层级：1 省，2 市，3 区县 */
	private int level = 1;
	/**
	 * sheng and shi hold the province and city tapped at levels 1 and 2. The level-3 tap writes
	 * both out, so they must be set before level 3 is reached.
	 */
	private RegionBean sheng, shi;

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
				} else if (level == 2) {
					shi = bean;
					getData(3, bean.getRegionID());
				} else {
					PreferencesManager se = PreferencesManager.getInstance();
					se.putString("provinceId", sheng.getRegionID());
					se.putString("provinceName", sheng.getRegionName());
					se.putString("cityId", shi.getRegionID());
					se.putString("cityName", shi.getRegionName());
					se.putString("areaId", bean.getRegionID());
					se.putString("areaName", bean.getRegionName());
					finish();
				}
			}
		});
	}

	/** type 1 省、2 市、3 区县 */
	private void getData(int type, String fatherId) {
		showProgressDialog();
		// level changes as soon as the request is sent, before the reply replaces the rows on
		// screen.
		level = type;
		mMyTitleViewLeft.setLeftText(type == 1 ? "选择省份" : type == 2 ? "选择城市" : "选择区县");
		// Sends "0" where the hotel picker sends "1" for opened areas only.
		AddressApi.getArea(handler, context, type + "", fatherId, "0", URLS.GET_AREA);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10001:
			dismissProgressDialog();
			List<RegionBean> list = (List<RegionBean>) msg.obj;
			// regions and names are cleared and filled together, so a row position indexes the
			// same bean in both. names backs the adapter.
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
		// 返回上一级
		if (level == 3) {
			// From districts, back reloads the cities of the stored province. shi stays set until
			// the next city tap replaces it.
			getData(2, sheng.getRegionID());
		} else if (level == 2) {
			getData(1, "0");
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// System back climbs one level instead of closing the page.
		onBackClick();
	}
}
