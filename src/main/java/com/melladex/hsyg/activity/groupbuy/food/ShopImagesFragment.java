/*
 * Splits a shop's photos into three tabbed pages, each a ShopImagesListFragment that loads one
 * image category for the shop. The shop id and screen width arrive through setters from
 * newInstance and are written out in onSaveInstanceState. onCreate reads them back, and because it
 * runs before onCreateView builds the child pages, recreated pages get the same values. Two
 * controls move between pages: the three TopView tabs, whose clicks call setOnPageSelect and then
 * move the pager, and swipes, which reach setOnPageSelect through the indicator's page listener.
 * setOnPageSelect checks the one tab that matches the visible page and unchecks the rest.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class ShopImagesFragment extends BaseFragment implements View.OnClickListener {
	private View layoutView;
	private TopView ll_groupimg_argument;
	private TopView ll_groupimg_other;
	private TopView ll_groupimg_all;
	Fragment frag0;
	Fragment frag1;
	Fragment frag2;
	private ArrayList<Fragment> fragmentList;
	private int position;
	private String shop_id;
	ViewPager viewpager;
	TabPageIndicator indicator;
	private int type_;
	int displayWidth;

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	/**
	 * Values are passed through setters, not fragment arguments, so they are kept across
	 * recreation by the system through the saved instance state.
	 */
	public static ShopImagesFragment newInstance(String shop_id, int displayWidth) {
		ShopImagesFragment fragment = new ShopImagesFragment();
		fragment.setShop_id(shop_id);
		fragment.setDisplayWidth(displayWidth);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null bundle means a first creation, so the values set through newInstance stay in
		// place.
		if (savedInstanceState != null) {
			shop_id = savedInstanceState.getString("shop_id");
			displayWidth = savedInstanceState.getInt("displayWidth");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("shop_id", shop_id);
		outState.putInt("displayWidth", displayWidth);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutView = inflater.inflate(R.layout.fragment_groupby_shop_imageslist, container, false);
		findViews(layoutView);
		setListeners();
		fragmentList = new ArrayList<Fragment>();
		
		// Page order differs from type order: page 0 loads type 1, page 1 loads type 2 and page 2
		// loads type 0. This matches the argument, other and all tabs in setOnPageSelect.
		frag0 = ShopImagesListFragment.newInstance(1, shop_id, null,
				displayWidth);
		frag1 = ShopImagesListFragment.newInstance(2, shop_id, null,
				displayWidth);
		frag2 = ShopImagesListFragment.newInstance(0, shop_id, null,
				displayWidth);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		// The child fragment manager ties the pages to this fragment's lifecycle, which matters
		// because this fragment is itself a page in the activity's pager.
		viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
		// A limit of 3 covers both neighbours of any of the three pages, so all three stay created
		// and each list requests its images when its view is built.
		viewpager.setOffscreenPageLimit(3);

		//初始化显示
		indicator.setViewPager(viewpager);
		// Swipes arrive here through the indicator, which keeps the tab check state in step with
		// the page the user lands on.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setOnPageSelect(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		// Sets the tab state before moving the pager, because the first page shown may not fire
		// onPageSelected.
		if(position <= 3 && position >= 0){
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		}else{
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}
		return layoutView;
	}

	/**
	 * Maps a page index to the tab that should look checked and unchecks the other two; any index
	 * outside 0 to 2 leaves all three as they are.
	 */
	public void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			ll_groupimg_argument.setChecked(true);
			ll_groupimg_other.setChecked(false);
			ll_groupimg_all.setChecked(false);
			break;
		case 1:
			ll_groupimg_argument.setChecked(false);
			ll_groupimg_other.setChecked(true);
			ll_groupimg_all.setChecked(false);
			break;
		case 2:
			ll_groupimg_argument.setChecked(false);
			ll_groupimg_other.setChecked(false);
			ll_groupimg_all.setChecked(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Updates the tab state first and then moves the pager; when the page changes,
		// onPageSelected sets the same state again.
		switch (v.getId()) {
		case R.id.ll_groupimg_argument:
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
			break;
		case R.id.ll_groupimg_other:
			setOnPageSelect(1);
			viewpager.setCurrentItem(1);
			break;
		case R.id.ll_groupimg_all:
			setOnPageSelect(2);
			viewpager.setCurrentItem(2);
			break;
		}
	}

	protected void findViews(View view) {
		ll_groupimg_argument = (TopView) view
				.findViewById(R.id.ll_groupimg_argument);
		ll_groupimg_other = (TopView) view
				.findViewById(R.id.ll_groupimg_other);
		ll_groupimg_all = (TopView) view.findViewById(R.id.ll_groupimg_all);
		// These labels name the pages in the same order that setOnPageSelect uses, 0 to 2.
		ll_groupimg_argument.setText("环境");
		ll_groupimg_other.setText("其他");
		ll_groupimg_all.setText("全部");
		viewpager = (ViewPager) view.findViewById(R.id.pvr_groupimgs_pager);
		indicator = (TabPageIndicator) view
				.findViewById(R.id.tp_groupimgs_indicator);
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	protected void setListeners() {
		ll_groupimg_argument.setOnClickListener(this);
		ll_groupimg_other.setOnClickListener(this);
		ll_groupimg_all.setOnClickListener(this);
	}

	/**
	 * The same fixed-list adapter as in ShopImagesActivity, used here with the child fragment
	 * manager.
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
