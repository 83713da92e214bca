/*
 * Shows a three-tab screen: tabs 0 and 1 are HuodongListFragment pages and tab 2 is a
 * RecommendDiscountShopListFragment page, and all three get the item_type from the launching
 * intent. Three TopView headers act as tab buttons. setOnPageSelect keeps one of them checked, and
 * it is driven both by page swipes reported through the indicator and by header clicks. The title
 * text is chosen from item_type. The static handler_ lets other code close this screen by sending
 * what 10190 with arg1 124, and it is cleared in onDestroy.
 */
package com.melladex.hsyg.activity.groupbuy.KTV;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class HuoDongListActivity extends BaseActivity implements MyTitleViewLeft.BackListener,View.OnClickListener{
	Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	ViewPager  viewpager;
	TabPageIndicator  indicator;
	Fragment frag0,frag1,frag2;
	private TopView ll_shop,ll_groupbuyall,ll_no_groupbuypay;//打折商家+团购+商品
    private String longitude = "113.5";
	private String latitude = "34.1";
	private int position;//位置
	private int item_type;//区分：生日专区2，新用户专享1，活动版块3
    private ArrayList<Fragment> fragmentList;
	public static Handler handler_ = null;
	@Override
	protected void onCreate(Bundle arg0) { 
		super.onCreate(arg0);
		setContentView(R.layout.activity_huodong_list);
		context = this;
		// A missing extra falls back to 1, so the title becomes "新用户专享".
		item_type = getIntent().getIntExtra("item_type", 1);
		// Location is requested before the views are built and read afterwards in
		// getBaiduLocationResult. If that read finds nothing, longitude and latitude keep their
		// initial strings.
		startBaiduLocation();

		// This must run before setListeners and the adapter setup, because it assigns viewpager,
		// indicator and the three headers.
		findViews();
		setListeners();  
		getBaiduLocationResult();
		fragmentList = new ArrayList<Fragment>();
		frag0 = HuodongListFragment.newInstance(0,item_type);
		frag1 = HuodongListFragment.newInstance(1,item_type);
		frag2 = RecommendDiscountShopListFragment.newInstance(2,item_type);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		// The list index is the tab position, which must match the cases in setOnPageSelect and
		// onClick.
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList)); 
        // With three pages, a limit of 2 keeps every page alive, so switching tabs never recreates
        // a fragment or reloads its list.
        viewpager.setOffscreenPageLimit(2);
		indicator.setViewPager(viewpager);
		// The listener is set on the indicator after setViewPager, since the indicator takes over
		// the pager's page-change callback and passes it on.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int arg0) {
				setOnPageSelect(arg0);
			}
		});
		// Page 0 is shown first without any onPageSelected call, so the headers are synced by
		// hand.
		setOnPageSelect(0);
		viewpager.setCurrentItem(0);
		// handler_ is static and is replaced on every onCreate. Only what 10190 together with arg1
		// 124 has an effect; any other message is ignored.
		handler_ = new Handler(){
			@Override
			public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 10190:// 关闭页面
			     if(msg.arg1==124){ 
			    	finish();
			     }
			   break;
			}
		  };
		};
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, senders see null and have to check before posting.
		handler_ = null;
	}
	class MyFragmentPagerAdapter extends FragmentPagerAdapter
	{
		ArrayList<Fragment> list;
		public  MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> list)
		{
			super(fm);
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Fragment getItem(int arg0) {
			// The FragmentManager calls this only when it has no fragment for the position, and it
			// hands back the instance built in onCreate.
			LogUtil.showPrint("getItem:"+arg0);
			return list.get(arg0);
		}
	}
	/**
	 * Only the header check states change here, not the page. 0 is 团购, 1 is 商品, 2 is 打折商家, and any
	 * other value changes nothing.
	 */
	public void setOnPageSelect(int item)
	{
	  switch (item) {
	  case 0:
		  ll_groupbuyall.setChecked(true);
		  ll_no_groupbuypay.setChecked(false);
		  ll_shop.setChecked(false);
		  break;
	  case 1:
		  ll_groupbuyall.setChecked(false);
		  ll_shop.setChecked(false);
		  ll_no_groupbuypay.setChecked(true);
		  break;
	  case 2:
		  ll_groupbuyall.setChecked(false); 
		  ll_no_groupbuypay.setChecked(false); 
		  ll_shop.setChecked(true);
		  break;
	  default:
		  break;
	  }
	}
	  @Override
  	protected void handleMsg(Message msg) {
		
	}
	  
	  private void getBaiduLocationResult(){
			// When the result is null, the coordinate fields are left as they were.
			locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
			if (locationInfo_ != null) {// 说明定位成功
				longitude = locationInfo_.getLongitude();
				latitude = locationInfo_.getLatitude();
				System.out.println("--------------->"+ longitude + "," + latitude);
				LogUtil.showLog("-------获取定位-------:", locationInfo_.getLongitude()+ locationInfo_.getLatitude() + ",城市："+ locationInfo_.getCity());
	 		}
		}
	  
	@Override
	public void onClick(View v) {
		// Each header checks itself and moves the pager. If the page actually changes,
		// onPageSelected calls setOnPageSelect again with the same index.
		switch (v.getId()) {
		case R.id.ll_groupbuyall:
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
			break;
		case R.id.ll_no_groupbuypay:
			setOnPageSelect(1);
			viewpager.setCurrentItem(1);
			break;
		case R.id.ll_shop:
			setOnPageSelect(2);
			viewpager.setCurrentItem(2);
			break;
		}		
	} 

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_groupbuytitle);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		// An item_type other than 1, 2 or 3 leaves the title text as the layout sets it.
		if(item_type==2){
			mMyTitleViewLeft.setLeftText("生日专区");
		}else if (item_type==1) {
			mMyTitleViewLeft.setLeftText("新用户专享");
		}else if (item_type==3) {
			mMyTitleViewLeft.setLeftText("活动版块");
		}
		viewpager = (ViewPager) findViewById(R.id.pvr_groupbuy_user_pager);
		ll_groupbuyall = (TopView)findViewById(R.id.ll_groupbuyall);
		ll_no_groupbuypay = (TopView)findViewById(R.id.ll_no_groupbuypay);
		ll_shop = (TopView)findViewById(R.id.ll_shop);
		ll_shop.setTop_viewTextSize(15);
		ll_groupbuyall.setTop_viewTextSize(15);
		ll_no_groupbuypay.setTop_viewTextSize(15);
		ll_groupbuyall.setText("团购");
		ll_no_groupbuypay.setText("商品");
		ll_shop.setText("打折商家");
		indicator = (TabPageIndicator) findViewById(R.id.tb_groupindicator);
	}

	@Override
	protected void setListeners() {
		ll_groupbuyall.setOnClickListener(this);
		ll_no_groupbuypay.setOnClickListener(this);
		ll_shop.setOnClickListener(this);
		
	}
	@Override
	public void onBackClick() {
		// The back button in the title bar closes the whole screen, including all three tabs.
		this.finish();
	}
}
