/*
 * Hosts two AddressFragment pages in a ViewPager, page 0 of type 1 (takeout addresses) and page 1
 * of type 2 (shopping addresses), and keeps the title bar's two tab labels in step with the pager.
 * The starting page comes from the "type" intent extra. Tab clicks, swipes and that start value
 * all go through setOnPageSelect, which highlights the matching label and records the page in
 * position. The title bar's right button then opens the add screen for that recorded page.
 */
package com.melladex.hsyg.activity.account.address;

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
import com.melladex.hsyg.widget.MyTitleViewTop;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 
 * ClassName: AddressActivity 
 * Description: 地址管理
 *
 */
public class AddressActivity extends BaseActivity implements MyTitleViewTop.Top_BackListener,MyTitleViewTop.Top_view1Listener,MyTitleViewTop.Top_view2Listener,MyTitleViewTop.Top_Right1Listener {

	private  MyTitleViewTop mMyTitleViewTop;
	ViewPager viewpager;
	TabPageIndicator  indicator;
	private ArrayList<Fragment> fragmentList;
	Fragment frag0;
	Fragment frag1;
	/**
	 * Selected page, 0 or 1; set by setOnPageSelect and read by onTop_Right1Click to choose which
	 * add screen to open.
	 */
	private int position;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_shouhuo_arddess);
		findViews();
		setListeners();
		
		context = this;
		
		fragmentList = new ArrayList<Fragment>();
		
		// List order fixes the page indexes: index 0 is the type 1 fragment and index 1 the type 2
		// fragment, matching the two title tabs.
		frag0 = AddressFragment.newInstance(1, null);
		frag1 = AddressFragment.newInstance(2, null);
		
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragmentList));
		
		position = getIntent().getIntExtra("type", 0);
		
		// With only two pages, a limit of one keeps the neighbouring page alive, so both fragments
		// stay created while swiping.
		viewpager.setOffscreenPageLimit(1);// 设置预加载的界面数
		indicator.setViewPager(viewpager);
		
		// Swipes reach setOnPageSelect here, so the title highlight and position follow the
		// visible page.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {
				setOnPageSelect(page);
			}

			@Override
			public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// Values outside 0..1 fall back to the first page; for example a type extra of 5, or the
		// default 0 when the extra is absent, both open page 0.
		if (position <= 1 && position >= 0) {
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		} else {
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}
	}
	
	/**
	 * Updates only the title highlight and position; callers move the pager themselves. Any item
	 * other than 0 or 1 changes nothing.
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

		default:
			break;
		}
	}
	
	/**
	 * Serves the prebuilt fragments by index; getCount is the list size, so the pager has as many
	 * pages as the list holds.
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
		public Fragment getItem(int index) {
			LogUtil.showPrint("getItem:" + index);
			return list.get(index);
		}
	}
	
	/**
	 * handler回掉
	 * 
	 * @param msg
	 */
	@Override
	protected void handleMsg(Message msg) {

	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void findViews() {
		mMyTitleViewTop = (MyTitleViewTop) findViewById(R.id.top_title);
		mMyTitleViewTop.setVisibility(View.VISIBLE);// 标题显示相关
		mMyTitleViewTop.setTop_BackListener(this);
		mMyTitleViewTop.setTop_view1Listener(this);
		mMyTitleViewTop.setTop_view2Listener(this);
		mMyTitleViewTop.setTop_Right1BtnListener(this);
		mMyTitleViewTop.setRight1BackGround(R.drawable.top_tianjia);
		mMyTitleViewTop.setTop_view1Text("外卖地址");
		mMyTitleViewTop.setTop_view1TextSize(17f);
		mMyTitleViewTop.setTop_view2TextSize(17f);
		mMyTitleViewTop.setTop_view2Text("购物地址");
		
		// Initial highlight only; onCreate overwrites it through setOnPageSelect for the starting
		// page.
		mMyTitleViewTop.setTop_view1TextColor(false);
		mMyTitleViewTop.setTop_view2TextColor(true);
		
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		
	}

	@Override
	protected void setListeners() {

	}

	/**
	 * 顶部返回按钮
	 */
	@Override
	public void onTop_BackClick() {
		finish();
	}

	/**
	 * 顶部第一栏选项卡点击事件
	 */
	@Override
	public void onTop_view1Click() {
		setOnPageSelect(0);
		viewpager.setCurrentItem(0);
	}

	/**
	 * 顶部第二栏选项卡点击事件
	 */
	@Override
	public void onTop_view2Click() {
		setOnPageSelect(1);
		viewpager.setCurrentItem(1);
	}

	@Override
	public void onTop_Right1Click() {
		// Opens the add screen for the current page, passing addresswhat 0 in both cases.
		switch (position) {
		case 0:
			Intent intent = new Intent(context,AddNewTakeoutArddessActivity.class);
			intent.putExtra("addresswhat", 0);
			context.startActivity(intent);
			break;
		case 1:
			Intent intent2 = new Intent(context,AddNewShoppingArddessActivity.class);
			intent2.putExtra("addresswhat", 0);
			context.startActivity(intent2);
			break;
		default:
			break;
		}
	}
}
