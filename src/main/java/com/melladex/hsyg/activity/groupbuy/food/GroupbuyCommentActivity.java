/*
 * Hosts two comment lists, all comments and comments with pictures, as GroupbuyCommentFragment
 * pages in a ViewPager with a tab indicator. The two texts in the top title bar act as a second
 * set of tabs: tapping one or swiping calls setOnPageSelect, which recolours the texts and records
 * the current position. Both fragments are given this activity's handler and report their comment
 * counts as message 10063, which handleMsg writes into the title texts. The intent's "type" extra
 * picks the starting page, with any value outside 0 and 1 falling back to page 0.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.content.Context;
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

public class GroupbuyCommentActivity extends BaseActivity implements
		MyTitleViewTop.Top_BackListener, MyTitleViewTop.Top_view2Listener, MyTitleViewTop.Top_view1Listener {

	private MyTitleViewTop mMyTitleViewTop;
	Context context;
	ViewPager viewpager;
	TabPageIndicator indicator;
	/**
	 * Index of the page shown, 0 or 1; updated only by setOnPageSelect.
	 */
	private int position;
	private ArrayList<Fragment> fragmentList; // viewpager所对应的Fragment
													// 集合
	Fragment frag0, frag1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_my_shouhuo_arddess);
		findViews();
		setListeners();
		context = this;
		fragmentList = new ArrayList<Fragment>();

		// Each fragment gets the activity's handler so it can send back the totals shown in the
		// title; fragment 0 lists all comments, fragment 1 only those with pictures.
		frag0 = GroupbuyCommentFragment.newInstance(0, null, handler);
		frag1 = GroupbuyCommentFragment.newInstance(1, null, handler);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));

		// Starting page from the intent, 0 when the extra is absent.
		position = getIntent().getIntExtra("type", 0);
		//viewpager缓存viewpager的页面， 防止因销毁带来的重复加载 
		viewpager.setOffscreenPageLimit(1);
		// The page listener is registered on the indicator after it is attached to the pager;
		// swipes reach setOnPageSelect this way, keeping the title colours in step.
		indicator.setViewPager(viewpager);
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
		// E.g. type 5 or -1 falls back to page 0, so the pager is never asked for an index it
		// doesn't have.
		if (position <= 1 && position >= 0) {
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		} else {
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}

	}

	/**
	 * 通过当前的页面改变顶部的文字颜色
	 * 
	 * @param item
	 */
	public void setOnPageSelect(int item) {
		// Values other than 0 and 1 leave both the colours and position unchanged.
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

	/*****************************************  handle  *****************************************************/
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// arg1 carries the total comment count and arg2 the count with pictures; either fragment
		// can send this, so the latest reply sets the texts.
		case 10063:
		    System.out.println("评论总数和带图评论数接收成功:"+msg.arg1+","+msg.arg2);
			mMyTitleViewTop.setTop_view1Text("评价(" + msg.arg1 + ")");
			mMyTitleViewTop.setTop_view2Text("晒图(" + msg.arg2 + ")");

			break;

		}
	}

	/*****************************************  find/set-listeners  *****************************************************/
	@Override
	protected void findViews() {
		mMyTitleViewTop = (MyTitleViewTop) findViewById(R.id.top_title);
		mMyTitleViewTop.setVisibility(View.VISIBLE);
		mMyTitleViewTop.setRight1Visibility(View.GONE);
		mMyTitleViewTop.setTop_BackListener(this);
		mMyTitleViewTop.setTop_view1Listener(this);
		mMyTitleViewTop.setTop_view2Listener(this);

		mMyTitleViewTop.setTop_view1Text("评价");
		mMyTitleViewTop.setTop_view2Text("晒图");
		// These initial colours are overridden in onCreate by setOnPageSelect once the starting
		// page is known.
		mMyTitleViewTop.setTop_view1TextColor(false);
		mMyTitleViewTop.setTop_view2TextColor(true);
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
	}

	@Override
	protected void setListeners() {

	}

	/**
	 * Returns the prebuilt fragments by index instead of creating new ones, so getCount is the
	 * list size, 2 here.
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
		public Fragment getItem(int arg0) {
			LogUtil.showPrint("getItem:" + arg0);
			return list.get(arg0);
		}
	}

	@Override
	public void onTop_view2Click() {
		// Title taps keep the pager and the title colours in step, just as a swipe does.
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
}
