/*
 * Hosts four ShowListFragment pages (types 1 to 4) in a ViewPager, with a TabPageIndicator and
 * four TopView tabs kept in step. The "type" extra picks the start page, and any value outside 0–3
 * falls back to page 0. Tab clicks and swipes both go through setOnPageSelect, so exactly one tab
 * is checked. The title buttons open the publish page or the user's own show page when logged in,
 * and otherwise open login. Back goes through exitBy2Click.
 */
package com.melladex.hsyg.activity.show;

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
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class Show_Activity extends BaseActivity implements MyTitleView.RightBtnListener, 
													View.OnClickListener,
													MyTitleView.LeftBtnListener{

	ViewPager viewpager;
	
	private MyTitleView mMyTitleView;
	
	private TopView ll_food;
	private TopView ll_takeout;
	private TopView ll_groupbuying;
	private TopView ll_other;
	
	Context context;
	
	Fragment frag0;
	Fragment frag1;
	Fragment frag2;
	Fragment frag3;
	
	private ArrayList<Fragment> fragmentList;
	
	private String good_id;
	
	private int position;
	
	TabPageIndicator indicator;
	
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_list);
		
		intent = getIntent();

		findViews();
		setListeners();
		
		context = this;

		fragmentList = new ArrayList<Fragment>();
		
		// Page index i holds the fragment for type i + 1.
		frag0 = ShowListFragment.newInstance(1, good_id);
		frag1 = ShowListFragment.newInstance(2, good_id);
		frag2 = ShowListFragment.newInstance(3, good_id);
		frag3 = ShowListFragment.newInstance(4, good_id);
		
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		fragmentList.add(frag3);
		
		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		
		// Here "type" is a 0-based page index, defaulting to 0.
		position=getIntent().getIntExtra("type", 0);
		
		
		// With four pages and a limit of 3, every page stays attached once built, so swiping
		// between them does not recreate the fragments.
		viewpager.setOffscreenPageLimit(3);
		indicator.setViewPager(viewpager);
		// The indicator is bound to the pager, so swipes reach this listener and keep the tab
		// checks matching the visible page.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			
			public void onPageSelected(int page) {
				setOnPageSelect(page);
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
		// For example, type 5 or -1 opens page 0.
		if (position > 3 || position < 0) {
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		} else {
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		}
	}
	
	/**
	 * Checks one tab and unchecks the other three; an item outside 0–3 leaves all tabs unchanged.
	 */
	public void setOnPageSelect(int item){
		switch(item){
			case 0://美食论坛
				ll_food.setChecked(true);
				ll_takeout.setChecked(false);
				ll_groupbuying.setChecked(false);
				ll_other.setChecked(false);
				break;
			case 1://外卖论坛
				ll_food.setChecked(false);
				ll_takeout.setChecked(true);
				ll_groupbuying.setChecked(false);
				ll_other.setChecked(false);
				break;
			case 2://团购论坛
				ll_food.setChecked(false);
				ll_takeout.setChecked(false);
				ll_groupbuying.setChecked(true);
				ll_other.setChecked(false);
				break;
			case 3://其它论坛
				ll_food.setChecked(false);
				ll_takeout.setChecked(false);
				ll_groupbuying.setChecked(false);
				ll_other.setChecked(true);
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_food:
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
			break;
		case R.id.ll_takeout:
			setOnPageSelect(1);
			viewpager.setCurrentItem(1);
			break;
		case R.id.ll_groupbuying:
			setOnPageSelect(2);
			viewpager.setCurrentItem(2);
			break;
		case R.id.ll_other:
			setOnPageSelect(3);
			viewpager.setCurrentItem(3);
			break;
		}
	}
	
	@Override
	protected void handleMsg(Message msg) {
		
	}
	
	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setRightBtnListener(this);
		mMyTitleView.setTitle("论坛");
		mMyTitleView.setRightBackGround(R.drawable.xiugai);
		mMyTitleView.setRightButtonVisibility(View.VISIBLE);
		
		mMyTitleView.setLeftBackGround(R.drawable.fabu);
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		
		viewpager=  (ViewPager) findViewById(R.id.pvr_user_pager);
		
		ll_food=(TopView) findViewById(R.id.ll_food);
		ll_takeout=(TopView) findViewById(R.id.ll_takeout);
		ll_groupbuying=(TopView) findViewById(R.id.ll_groupbuying);
		ll_other=(TopView) findViewById(R.id.ll_other);
		
		ll_food.setText("美食论坛");
		ll_takeout.setText("外卖论坛");
		ll_groupbuying.setText("团购论坛");
		ll_other.setText("其它论坛");
		
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
	}

	@Override
	protected void setListeners() {
		ll_food.setOnClickListener(this);
		ll_takeout.setOnClickListener(this);
		ll_groupbuying.setOnClickListener(this);
		ll_other.setOnClickListener(this);
	}
	
	/**
	 * Returns the prebuilt fragments by index. FragmentPagerAdapter calls getItem only for pages
	 * it does not already hold.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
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

	@Override
	public void onRightBtnClick() {
		if (UserUtil.isLogin(context)) {
			jumpToPage(PublishShow.class, null, false);
		} else {
			UserUtil.jumpToLogin(context);
		}
	}
	
	@Override
	public void onLeftBtnClick() {
		if (UserUtil.isLogin(context)) {
			jumpToPage(MyShowAcountActivity.class, null, false);
		} else {
			UserUtil.jumpToLogin(context);
		}
	}
	
	@Override
	public void onBackPressed() {
		// exitBy2Click decides when Back leaves the screen.
		exitBy2Click();
	}
}
