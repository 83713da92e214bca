/*
 * Hosts two tabs, 本地购 and 全网购, each a JsGoodsListFragment given its own WebView, in a ViewPager
 * linked to a TabPageIndicator and to the two title-bar labels. createView finds the views, reads
 * the location into static coordinates, builds both fragments and selects tab 0;
 * onRestoreInstanceState runs it again. The tracked position decides which search type the search
 * button opens. A static handler_ closes the screen on message 10123 with arg1 111 and is cleared
 * in onDestroy.
 */
package com.melladex.hsyg.activity.good.js;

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
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.IndexViewPager;
import com.melladex.hsyg.widget.MyTitleViewTop;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * @ClassName: JsGoodsListActivity
 * @Description: 商品列表页面（本地购/全网购）
 */
public class JsGoodsListActivity extends BaseWebViewActivity implements
		MyTitleViewTop.Top_BackListener, MyTitleViewTop.Top_view1Listener,
		MyTitleViewTop.Top_view2Listener, MyTitleViewTop.Top_Right1Listener {

	private MyTitleViewTop mMyTitleViewTop;// 返回按钮

	Fragment frag0, frag1;

	private ArrayList<Fragment> fragmentList;

	Context context;
	/**
	 * Last located coordinates, held in static fields so they outlive this instance; "0" until a
	 * fix arrives.
	 */
	public static String longitude = "0";
	public static String latitude = "0";
	IndexViewPager viewpager;

	TabPageIndicator indicator;

	/**
	 * Index of the shown tab, 0 or 1, used to choose the search type.
	 */
	private int position;
	/**
	 * Static, so it can be reached without a reference to the activity; assigned in createView and
	 * reset to null in onDestroy.
	 */
	public static Handler handler_ = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_js_goods_home);
		createView();
	}

	private void createView() {
		findViews();
		setListeners();
		// Location is started and read before the fragments are built, so the static coordinates
		// are already set when a fix is available.
		startBaiduLocation();
		getBaiduLocationResult();
		context = this;
		fragmentList = new ArrayList<Fragment>();
		// initWebView is called before each newInstance, so each fragment receives the webview_
		// current at that moment.
		initWebView();
		frag0 = JsGoodsListFragment.newInstance(0, webview_);
		initWebView();
		frag1 = JsGoodsListFragment.newInstance(1, webview_);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		position = getIntent().getIntExtra("type", 0);
		// With two pages and one offscreen page allowed, both fragments stay alive while switching
		// tabs.
		viewpager.setOffscreenPageLimit(1);
		indicator.setViewPager(viewpager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {
				setOnPageSelect(page);
			}

			@Override
			public void onPageScrolled(int page, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// findViews highlights the second label, so this call moves the labels and position to tab
		// 0 to match the pager.
		setOnPageSelect(0);
		viewpager.setCurrentItem(0);

		handler_ = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10123:// finish
					// Only arg1 111 closes the screen; other 10123 messages are ignored.
					if (msg.arg1 == 111)
						finish();
					break;
				}
			}
		};
	}

	/**
	 * Keeps the label highlight and position in step with the pager; any value other than 0 or 1
	 * changes nothing.
	 */
	public void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			mMyTitleViewTop.setTop_view1TextColor(true);
			mMyTitleViewTop.setTop_view2TextColor(false);
			position = 0;
			break;

		case 1:
			mMyTitleViewTop.setTop_view1TextColor(false);
			mMyTitleViewTop.setTop_view2TextColor(true);
			position = 1;
			break;
		}
	}

	@Override
	public void onTop_Right1Click() {
		Bundle b = new Bundle();
		// Search type is the tab index plus one: 1 for 本地购, 2 for 全网购.
		b.putInt("type", position + 1);
		jumpToPage(SearchActivity.class, b, false);
	}

	@Override
	public void onTop_view2Click() {
		setOnPageSelect(1);
		viewpager.setCurrentItem(1);
	}

	@Override
	public void onTop_view1Click() {
		setOnPageSelect(0);
		viewpager.setCurrentItem(0);
	}

	@Override
	public void onTop_BackClick() {
		finish();
	}

	protected void handleMsg(Message msg) {
	}

	/**
	 * Serves the prebuilt fragment list by index; the page count is the list size, 2 here.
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

	@Override
	protected void findViews() {
		mMyTitleViewTop = (MyTitleViewTop) findViewById(R.id.top_title);
		mMyTitleViewTop.setVisibility(View.VISIBLE);
		mMyTitleViewTop.setTop_BackListener(this);
		mMyTitleViewTop.setTop_view1Listener(this);
		mMyTitleViewTop.setTop_view2Listener(this);
		mMyTitleViewTop.setTop_Right1BtnListener(this);
		mMyTitleViewTop.setRight1BackGround(R.drawable.sousuo);
		mMyTitleViewTop.setTop_view1Text("本地购");
		mMyTitleViewTop.setTop_view1TextSize(17);
		mMyTitleViewTop.setTop_view2TextSize(17);
		mMyTitleViewTop.setTop_view2Text("全网购");
		mMyTitleViewTop.setTop_view1TextColor(false);
		mMyTitleViewTop.setTop_view2TextColor(true);
		viewpager = (IndexViewPager) findViewById(R.id.pvr_user_pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);

	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler_ = null;
	}

	/**
	 * 百度获取当前地区定位信息
	 */
	private void getBaiduLocationResult() {
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
				this, lm);
		if (locationInfo_ != null) {

			longitude = longitude_ = locationInfo_.getLongitude();
			latitude = latitude_ = locationInfo_.getLatitude();
			LogUtil.showLog("-------获取定位-------:",
					String.valueOf(locationInfo_.getLongitude())
							+ locationInfo_.getLatitude() + ",城市："
							+ locationInfo_.getCity());
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Rebuilds the whole screen after restoring state, including the fragments, the pager
		// wiring and the handler.
		createView();
	}
}
