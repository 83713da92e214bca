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
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择当前城市的区县（extras：cityId、region_name），结果写入 areaId/areaName
 */
public class Region_Xian_Activity extends BaseActivity implements MyTitleViewLeft.BackListener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private ListView lv_name;
	private ArrayAdapter<String> adapter;
	private List<String> names = new ArrayList<String>();
	private List<RegionBean> regions = new ArrayList<RegionBean>();
	/**
	 * Parent id for the district request. It is null if the caller passed no "cityId" extra.
	 */
	private String cityId;
	private String region_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_xlistview);
		context = this;
		cityId = getIntent().getStringExtra("cityId");
		region_name = getIntent().getStringExtra("region_name");
		findViews();
		setListeners();
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names);
		lv_name.setAdapter(adapter);
		showProgressDialog();
		// Requests level 3 directly under cityId. There is no province or city step here.
		AddressApi.getArea(handler, context, "3", cityId, "0", URLS.GET_AREA);
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		// The caller's region_name becomes the title. An empty or missing name falls back to
		// "选择区县".
		mMyTitleViewLeft.setLeftText(StringUtil.isNullOrEmpty(region_name) ? "选择区县" : region_name);
		lv_name = (ListView) findViewById(R.id.lv_name);
	}

	@Override
	protected void setListeners() {
		lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= regions.size()) {
					return;
				}
				RegionBean bean = regions.get(position);
				PreferencesManager se = PreferencesManager.getInstance();
				// Only areaId and areaName are written. Any stored province and city keys are left
				// as they were.
				se.putString("areaId", bean.getRegionID());
				se.putString("areaName", bean.getRegionName());
				finish();
			}
		});
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10001:
			dismissProgressDialog();
			List<RegionBean> list = (List<RegionBean>) msg.obj;
			// regions and names are refilled together, so a tapped position maps to the right
			// bean.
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
		// Back closes at once, since this page has no upper level.
		finish();
	}
}
