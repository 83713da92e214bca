/*
 * Shows a shop's photos on a paged screen that holds a single ShopImagesFragment page. onCreate
 * reads a shop id and an entry type from the launching intent and measures the screen width. It
 * passes the id and width to the page fragment, which builds its own tabbed image lists. The
 * pager, its adapter and the tab indicator are all wired in onCreate, and the entry type only
 * picks the starting page.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 
 * @ClassName: ShopImagesActivity
 * @Description: 商店实景图
 */
public class ShopImagesActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener {
	private MyTitleViewLeft mMyTitleView;
	private int position;
	Fragment frag0;
	Context context;
	private int status;
	private String shopid;// 商家
	ViewPager viewpager;
	TabPageIndicator indicator;
	private ArrayList<Fragment> fragmentList;
	private Display currDisplay;
	private int displayWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupby_shopimager);
		context = this;
		// The "type" extra picks the starting page; a missing extra gives 0.
		position = getIntent().getIntExtra("type", 0);//进入类型
		shopid = getIntent().getStringExtra("shop_id");
		currDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// Pixel width of the default display, handed down to the page fragment and on to its image
		// lists.
		displayWidth = currDisplay.getWidth();
		findViews();
		setListeners();
		fragmentList = new ArrayList<Fragment>();
		
		frag0 = ShopImagesFragment.newInstance(shopid,displayWidth);
		fragmentList.add(frag0);
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragmentList));
		viewpager.setOffscreenPageLimit(2);
		// The indicator is bound to the pager before a page listener is given to it, because the
		// indicator registers itself with the pager and forwards page events to the listener set
		// next.
		indicator.setViewPager(viewpager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Only 0 and 1 are used as start pages; for example, a type of 5 or -1 opens page 0.
		if(position <= 1 && position >= 0){
			viewpager.setCurrentItem(position);
		}else{
			viewpager.setCurrentItem(0);
		}
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleViewLeft) findViewById(R.id.top_groupby_shopimag_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setBackListener(this);
		mMyTitleView.setLeftText("商店实景图");
		viewpager = (ViewPager) findViewById(R.id.pvr_shopimages_pager);
		indicator = (TabPageIndicator) findViewById(R.id.tab_shopimage_indicator);
	}

	@Override
	protected void setListeners() {
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Serves fragments that were built in advance in a list. FragmentPagerAdapter calls getItem
	 * only when its fragment manager holds no fragment for that position yet.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {
			LogUtil.showPrint("getItem:" + position);
			return list.get(position);
		}

	}
}
