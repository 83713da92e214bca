/*
 * Shows the user's group-buy orders as five swipeable pages, with a row of five tab views above
 * them. onCreate builds all five fragments up front, hands them to a pager adapter and opens the
 * page given by the type extra. setOnPageSelect keeps one tab checked for the shown page. It is
 * called at start-up, on tab clicks and from the indicator's page-change listener, so the tabs
 * follow both taps and swipes.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class GroupbuyIsAppointmentOrderActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	ViewPager viewpager;
	Context context;
	TabPageIndicator indicator;
	private TopView ll_groupbuyall;
	private TopView ll_no_groupbuypay;
	private TopView ll_no_groupbuyspending;
	private TopView ll_no_groupbuycomment;
	private TopView ll_groupbuyrefund;

	/**
	 * Serves the fragments built in onCreate by position and creates none itself, so the page
	 * count and order are those of the list it is given.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		public int getCount() {

			return list.size();

		}

		public Fragment getItem(int index) {

			LogUtil.showPrint("getItem:" + index);

			return list.get(index);

		}
	}

	/**
	 * Pages 0 to 3 are GroupbuyOrderFragment instances and page 4 is the return-money fragment.
	 */
	Fragment frag0, frag1, frag2, frag3, frag4;
	private ArrayList<Fragment> fragmentList;;
	
	/**
	 * Page to open first, taken from the type extra; values outside 0 to 4 fall back to page 0.
	 */
	private int position;
	private Intent intent;
	private String good_id;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_groupbuy_order_list);
		position = getIntent().getIntExtra("type", 0);
		intent = getIntent();
		good_id = intent.getStringExtra("goodsid");
		// findViews has to run first, because the pager and indicator used below and the tab views
		// wired in setListeners are all looked up there.
		findViews();
		setListeners();
		context = this;

		fragmentList = new ArrayList<Fragment>();

		// The codes passed do not follow the page index: page 1 gets code 4, while pages 0, 2 and
		// 3 get 0, 2 and 3. All four get the goodsid extra, which is null when the intent lacks
		// it.
		frag0 = GroupbuyOrderFragment.newInstance(0,good_id);

		frag1 = GroupbuyOrderFragment.newInstance(4,good_id);

		frag2 = GroupbuyOrderFragment.newInstance(2,good_id);

		frag3 = GroupbuyOrderFragment.newInstance(3,good_id);
		
		frag4 = GroupbuyReturnMoneyFragment.newInstance();

		fragmentList.add(frag0);

		fragmentList.add(frag1);

		fragmentList.add(frag2);

		fragmentList.add(frag3);
		
		fragmentList.add(frag4);

		viewpager
				.setAdapter(new MyFragmentPagerAdapter(
						getSupportFragmentManager(), fragmentList));
		// A limit of 4 with five pages keeps every page alive while any one is shown, so switching
		// tabs does not rebuild fragments.
		viewpager.setOffscreenPageLimit(4);
		indicator.setViewPager(viewpager);
		// The listener goes on the indicator, which has been given the pager, so a swipe to a new
		// page also updates the tab views.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				setOnPageSelect(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		// For example, type 4 opens the refund page, while type 7 or -1 opens page 0.
		if(position <= 4 && position >= 0){
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		}else{
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}
	}
	/**
	 * Checks the tab for the given page and clears the other four. A value outside 0 to 4 matches
	 * no case and leaves the tabs as they were.
	 */
	public void setOnPageSelect(int item){
		switch (item) {
		case 0:
			ll_groupbuyall.setChecked(true);
			ll_no_groupbuypay.setChecked(false);
			ll_no_groupbuyspending.setChecked(false);
			ll_no_groupbuycomment.setChecked(false);
			ll_groupbuyrefund.setChecked(false);
			break;
		case 1:
			ll_groupbuyall.setChecked(false);
			ll_no_groupbuypay.setChecked(true);
			ll_no_groupbuyspending.setChecked(false);
			ll_no_groupbuycomment.setChecked(false);
			ll_groupbuyrefund.setChecked(false);
			break;
		case 2:
			ll_groupbuyall.setChecked(false);
			ll_no_groupbuypay.setChecked(false);
			ll_no_groupbuyspending.setChecked(true);
			ll_no_groupbuycomment.setChecked(false);
			ll_groupbuyrefund.setChecked(false);
			break;
		case 3:
			ll_groupbuyall.setChecked(false);
			ll_no_groupbuypay.setChecked(false);
			ll_no_groupbuyspending.setChecked(false);
			ll_no_groupbuycomment.setChecked(true);
			ll_groupbuyrefund.setChecked(false);
			break;
		case 4:
			ll_groupbuyall.setChecked(false);
			ll_no_groupbuypay.setChecked(false);
			ll_no_groupbuyspending.setChecked(false);
			ll_no_groupbuycomment.setChecked(false);
			ll_groupbuyrefund.setChecked(true);
			break;	
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_groupbuyall:
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
			break;
		case R.id.ll_no_groupbuypay:
			setOnPageSelect(1);
			viewpager.setCurrentItem(1);
			break;
		case R.id.ll_no_groupbuyspending:
			setOnPageSelect(2);
			viewpager.setCurrentItem(2);
			break;
		case R.id.ll_no_groupbuycomment:
			setOnPageSelect(3);
			viewpager.setCurrentItem(3);
			break;
		case R.id.ll_groupbuyrefund:
			setOnPageSelect(4);
			viewpager.setCurrentItem(4);
			break;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_groupbuytitle);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("团购订单");
		viewpager = (ViewPager) findViewById(R.id.pvr_groupbuy_user_pager);
		ll_groupbuyall = (TopView) findViewById(R.id.ll_groupbuyall);
		ll_no_groupbuypay = (TopView) findViewById(R.id.ll_no_groupbuypay);
		ll_no_groupbuyspending = (TopView) findViewById(R.id.ll_no_groupbuyspending);
		ll_no_groupbuycomment = (TopView) findViewById(R.id.ll_no_groupbuycomment);
		ll_groupbuyrefund = (TopView) findViewById(R.id.ll_groupbuyrefund);
		ll_groupbuyall.setText("全部");
		ll_no_groupbuypay.setText("未付款");
		ll_no_groupbuyspending.setText("未消费");
		ll_no_groupbuycomment.setText("待评价");
		ll_groupbuyrefund.setText("退款");
		indicator = (TabPageIndicator) findViewById(R.id.tb_groupindicator);
		
	}

	@Override
	protected void setListeners() {
		ll_groupbuyall.setOnClickListener(this);
		ll_no_groupbuypay.setOnClickListener(this);
		ll_no_groupbuyspending.setOnClickListener(this);
		ll_no_groupbuycomment.setOnClickListener(this);
		ll_groupbuyrefund.setOnClickListener(this);
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
