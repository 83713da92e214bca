/*
 * Shows a food shop in three swipeable pages (ordering, reviews, shop) and keeps a favourite star
 * in sync with the server. onCreate reads the shop id from the "foodshopid" extra and builds one
 * TakeoutFrament and two CommentdFrament pages. It ties the ViewPager, the tab indicator and three
 * TopView tab buttons together, so a swipe or a tap both moves the pager and goes through
 * setOnPageSelect to mark one tab checked. onResume asks the server for the favourite status, the
 * star button asks it to toggle, and both replies arrive in handleMsg, which updates is_shoucang
 * and the star image.
 */
package com.melladex.hsyg.activity.waimai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class WaiMaiMainActivity extends BaseWebViewActivity implements MyTitleViewLeft.BackListener,View.OnClickListener {
	
	/**
	 * Pages in the order they are added to fragmentList; indices 0, 1 and 2 match the tab numbers
	 * used by setOnPageSelect and onClick.
	 */
	Fragment frag0,frag1,frag2;
    TabPageIndicator indicator;
   
	ViewPager viewpager;
	private ImageView iv_takeout_fanghui;
    private TopView ll_takeout_groupbuyall;
    private TopView ll_takeout_no_groupbuypay;
    private TopView ll_takeout_no_groupbuyspending;
    
    private ImageView tv_takeout_my;
    private UserBean user;

	private ArrayList<Fragment> fragmentList;
	Context context;
	
	private int shop_id;
	
	private String good_id;
	/**
	 * Set to "" in onCreate and onResume and to null in onPause and onDestroy, so a non-null value
	 * means the screen is between resume and pause.
	 */
	public static String instance;
	
	/**
	 * Favourite state of the shop as last reported in handleMsg; shoucangOR draws the star from
	 * it.
	 */
	private Boolean is_shoucang = false;
	
	private Intent intent;
	/**
	 * Starting tab taken from the "type" extra, 0 when absent.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance="";
		setContentView(R.layout.activity_takeout_main);
		position = getIntent().getIntExtra("type", 0);
		intent= getIntent();
		// findViews must run before setListeners, which attaches handlers to the views it looks
		// up.
		findViews();
		setListeners();
		
		context= this;
		// A null user or an id of 0 counts as logged out; onRight1Click checks this before sending
		// a toggle request.
		user = new UserDBUtils(context).getDbUserData();
		fragmentList = new ArrayList<Fragment>();
		// A missing "foodshopid" falls back to "1"; a present but non-numeric value makes
		// Integer.parseInt throw NumberFormatException here.
		shop_id= Integer.parseInt(getIntent().getStringExtra("foodshopid")!=null?getIntent().getStringExtra("foodshopid"):"1");
		frag0 = TakeoutFrament.newInstance(0,shop_id);
		
		// Each comment fragment is created right after its own initWebView call and receives
		// webview_ as it stands at that moment, so the call order pairs each page with its own
		// call.
		initWebView();
		frag1= CommentdFrament.newInstance(1,shop_id,webview_);
		initWebView();
		frag2= CommentdFrament.newInstance(2,shop_id,webview_);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
		// A limit of 3 with only three pages keeps every page alive, so switching tabs never
		// recreates a fragment.
		viewpager.setOffscreenPageLimit(3);
		indicator.setViewPager(viewpager);
		
		// Swipes reach setOnPageSelect through the indicator, which was given the pager in
		// setViewPager just above.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				setOnPageSelect(position);
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
					
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// Values outside the checked range fall back to tab 0; for example type 5 opens the
		// ordering page.
		if(position>3 || position < 0){
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}else{
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		instance="";
		
		user = new UserDBUtils(context).getDbUserData();
		if (user != null) {
			UserApi.collectOR(handler, context, user.getSessionid(), "3",shop_id+"",
					URLS.COLLECT_OR);
		}
	}
	/**
	 * Checks exactly one of the three tab buttons; an item other than 0, 1 or 2 leaves them
	 * unchanged.
	 */
	public void setOnPageSelect(int item){
		switch(item){
		case 0:
			ll_takeout_groupbuyall.setChecked(true);
	        ll_takeout_no_groupbuypay.setChecked(false);
	        ll_takeout_no_groupbuyspending.setChecked(false);
			break;
		case 1:
			ll_takeout_groupbuyall.setChecked(false);
	        ll_takeout_no_groupbuypay.setChecked(true);
	        ll_takeout_no_groupbuyspending.setChecked(false);
			break;
		case 2:
			ll_takeout_groupbuyall.setChecked(false);
	        ll_takeout_no_groupbuypay.setChecked(false);
	        ll_takeout_no_groupbuyspending.setChecked(true);
			break;
			
		}
	}

	/**
	 * Serves the prebuilt fragments by index instead of creating new ones, so getItem(1) returns
	 * frag1.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter{
		ArrayList<Fragment> list;
		public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> list) {
			super(fm);
			this.list=list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			LogUtil.showPrint("getItem:"+position);
			return list.get(position);
		}
		
	}

	
	/**
	 * A tap sets the highlight directly and also moves the pager; if the page changes,
	 * onPageSelected then applies the same state again.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.ll_takeout_groupbuyall:
        	setOnPageSelect(0);
        	viewpager.setCurrentItem(0);
            break;

        case R.id.ll_takeout_no_groupbuypay:
        	setOnPageSelect(1);
        	viewpager.setCurrentItem(1);
            break;

        case R.id.ll_takeout_no_groupbuyspending:
        	setOnPageSelect(2);
        	viewpager.setCurrentItem(2);
            break;
			
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// "1" and "0" set the favourite state, any other text keeps the previous one, and the star
		// is redrawn in every case with a non-null reply.
		case 10079:
			
			if (msg.obj != null) {
				String or = msg.obj.toString().trim();
				if(or.equals("1")){
					is_shoucang=true;
				}else if(or.equals("0")){
					is_shoucang=false;
				}
				shoucangOR(is_shoucang);
			}
			break;

		// Any non-null reply is shown as a toast and taken as a completed toggle, so the local
		// state flips without rereading it; for example false becomes true and the lit star is
		// shown.
		case 10008:
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
				is_shoucang = is_shoucang?false:true;
				shoucangOR(is_shoucang);
			}
			break;
		}
	}

	@Override
	protected void findViews() {
		viewpager = (ViewPager) findViewById(R.id.pvr_takeout_groupbuy_user_pager);
		ll_takeout_groupbuyall = (TopView) findViewById(R.id.ll_takeout_groupbuyall);
		ll_takeout_no_groupbuypay = (TopView) findViewById(R.id.ll_takeout_no_groupbuypay);
		ll_takeout_no_groupbuyspending = (TopView) findViewById(R.id.ll_takeout_no_groupbuyspending);
		ll_takeout_groupbuyall.setTop_viewTextSize(17);
		ll_takeout_no_groupbuypay.setTop_viewTextSize(17);
		ll_takeout_no_groupbuyspending.setTop_viewTextSize(17);
		ll_takeout_groupbuyall.setText("点餐");
		ll_takeout_no_groupbuypay.setText("评价");
		ll_takeout_no_groupbuyspending.setText("商家");
		iv_takeout_fanghui=(ImageView) findViewById(R.id.iv_takeout_fanghui);
		indicator = (TabPageIndicator) findViewById(R.id.tb_takeout_groupindicator);
		tv_takeout_my = (ImageView) findViewById(R.id.tv_takeout_my);
	}

	@Override
	protected void setListeners() {
		tv_takeout_my.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onRight1Click();
			}
		});
		
		iv_takeout_fanghui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_takeout_groupbuyall.setOnClickListener(this);
		ll_takeout_no_groupbuypay.setOnClickListener(this);
		ll_takeout_no_groupbuyspending.setOnClickListener(this);
	}
	
	private void shoucangOR(Boolean is_shoucang) {
		if(is_shoucang){
			tv_takeout_my.setBackgroundResource(R.drawable.shoucang_liang);
		}else{
			tv_takeout_my.setBackgroundResource(R.drawable.shoucang);
		}
	}

	// 收藏 未收藏执行收藏 已收藏执行取消收藏
	public void onRight1Click() {
		if (user == null || user.getId() == 0) {
			Toast.makeText(context_, "请先登录", Toast.LENGTH_LONG).show();
			jumpToPage(LoginActivity.class);
		} else {

			// The same "3" and shop id as the status query in onResume identify the favourite; the
			// reply is delivered to handler.
			UserApi.collectToggle(handler, context, user.getSessionid(), "3",
					shop_id+"", URLS.COLLECT_TOGGLE);
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance=null;
	}
	@Override
	protected void onPause() {
		super.onPause();
		instance=null;
	}

}
