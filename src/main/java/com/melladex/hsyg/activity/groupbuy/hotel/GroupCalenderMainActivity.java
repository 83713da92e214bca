/*
 * Builds a 60-day grid starting today and lets the user tap a check-in day and then a checkout
 * day. onCreate fills two parallel lists, display labels for the adapter and yyyy-M-d strings for
 * comparison and storage, so one grid position indexes both. chooseDay keeps the pending check-in
 * in inday. Once a second tap passes the comparison, both days go to PreferencesManager and the
 * activity finishes.
 */
package com.melladex.hsyg.activity.groupbuy.hotel;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.DateAdapter;
import com.melladex.hsyg.bean.GetGoodsDateBean;
import com.melladex.hsyg.util.DateUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 酒店入住、离店日期选择：先选入住日期，再选离店日期，保存后返回
 */
public class GroupCalenderMainActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener {

	/** 可选的天数（从今天起） */
	private static final int DAY_COUNT = 60;

	private MyTitleViewLeft mMyTitleViewLeft;
	private TextView tv_calender_inday, tv_calender_outday, tv_calender_tishi;
	private GridView gv_calender;
	private DateAdapter adapter;
	private List<GetGoodsDateBean> list;
	/** 与列表对应的日期，yyyy-M-d */
	private List<String> days;
	/**
	 * Pending check-in in yyyy-M-d form; it is null until the first tap, and while it is null
	 * every tap is treated as a check-in.
	 */
	private String inday;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_calender_main);
		findViews();
		setListeners();

		list = new ArrayList<GetGoodsDateBean>();
		days = new ArrayList<String>();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
		Calendar cal = Calendar.getInstance();
		for (int i = 0; i < DAY_COUNT; i++) {
			GetGoodsDateBean bean = new GetGoodsDateBean();
			// Calendar.MONTH is zero-based, hence the +1: month index 0 with day 5 gives the label
			// 1月5日.
			bean.setDate((cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日");
			list.add(bean);
			days.add(df.format(cal.getTime()));
			// Calendar carries day overflow into the month and year, so the 60 entries run
			// correctly across month ends.
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		adapter = new DateAdapter(this);
		adapter.setData(list);
		gv_calender.setAdapter(adapter);
	}

	/**
	 * 点选日期：第一次为入住，第二次晚于入住则为离店并保存返回，否则重新作为入住日期
	 */
	private void chooseDay(int position) {
		String day = days.get(position);
		// A tap counts as checkout only when a check-in exists and DateUtil.compareDate(inday,
		// day) is positive. Any other tap, including the same day again, restarts the selection as
		// a new check-in.
		if (inday != null && DateUtil.compareDate(inday, day) > 0) {
			// No cells are cleared on this path, so the check-in cell and the checkout cell both
			// stay marked.
			list.get(position).setChecked(true);
			adapter.notifyDataSetChanged();
			tv_calender_outday.setText(day);
			// Both days are saved before finish, and the hotel detail page reads them back in its
			// onResume.
			PreferencesManager.getInstance().setHotelInday(inday);
			PreferencesManager.getInstance().setHotelOutday(day);
			finish();
			return;
		}
		// Clears every mark so that only the new check-in cell is checked.
		for (GetGoodsDateBean bean : list) {
			bean.setChecked(false);
		}
		list.get(position).setChecked(true);
		adapter.notifyDataSetChanged();
		inday = day;
		tv_calender_inday.setText(day);
		tv_calender_outday.setText("请选择");
		tv_calender_tishi.setText("请选择离店日期");
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("选择日期");
		tv_calender_inday = (TextView) findViewById(R.id.tv_calender_inday);
		tv_calender_outday = (TextView) findViewById(R.id.tv_calender_outday);
		tv_calender_tishi = (TextView) findViewById(R.id.tv_calender_tishi);
		gv_calender = (GridView) findViewById(R.id.gv_calender);
	}

	@Override
	protected void setListeners() {
		gv_calender.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chooseDay(position);
			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
