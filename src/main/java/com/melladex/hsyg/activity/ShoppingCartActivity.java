/*
 * Shows the shopping cart as two swipeable CartListFragment pages, labelled "本地购" and "全网购", with
 * two TopView headers acting as tabs. The headers, the TabPageIndicator and swipes all go through
 * setOnPageSelect, which checks the matching header. The same call syncs the edit label with that
 * page's edit state. The edit button toggles edit mode on whichever fragment is current. The
 * "type" intent extra picks the starting page, and any value outside 0 to 1 falls back to page 0.
 */
package com.melladex.hsyg.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.order.CartListFragment;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity {
	
	private TopView top_view1;
	private TopView top_view2;
	private TextView tv_edit;
	ViewPager viewpager;
	TabPageIndicator indicator;
	private int position;
	private int status;
	
	private ArrayList<Fragment> fragmentList;
	
	Context context;
	
	/**
	 * Kept as direct references to the pages the adapter holds, so the edit button and tab code
	 * can call the fragments without a lookup.
	 */
	Fragment frag0,frag1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_cart);
		position = getIntent().getIntExtra("type", 0);
		// findViews must run before setListeners, because the listeners are attached to the views
		// it looks up.
		findViews();
		setListeners();
		
		context = this;
		
		fragmentList = new ArrayList<Fragment>();
		// Index 0 and 1 fix the page order, which the tab logic relies on: header 1 is page 0 and
		// header 2 is page 1.
		frag0 = CartListFragment.newInstance(0,null);
		frag1 = CartListFragment.newInstance(1,null);
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		viewpager.setAdapter(new MyFragmentPagerAdapter(this.getSupportFragmentManager(),fragmentList));
		// With two pages and a limit of 1, both fragments stay alive, so their edit state survives
		// switching tabs.
		viewpager.setOffscreenPageLimit(1);
		indicator.setViewPager(viewpager);
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int page) {
            	setOnPageSelect(page);
            }
            
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int arg0) {
                
            }
        });
		
		// setOnPageSelect reads frag0 and frag1, so the initial selection can only run after the
		// fragments exist; for example, type 5 opens page 0.
		if (position <= 1 && position >= 0) {
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		}else{
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}
		
	}

	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void findViews() {
		top_view1 = (TopView) findViewById(R.id.top_view1);
		top_view2 = (TopView) findViewById(R.id.top_view2);
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		
		top_view1.setText("本地购");
		top_view2.setText("全网购");
		
		top_view2.setTop_viewTextSize(17);
		top_view1.setTop_viewTextSize(17);
		
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);
	}

	@Override
	protected void setListeners() {
		tv_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The toggle goes to the fragment on screen, and the label is then updated from
				// that fragment's new edit state.
				int itemposition = viewpager.getCurrentItem();
				boolean isEdite;
				if (itemposition == 0) {
					((CartListFragment)frag0).editClick();
					isEdite = ((CartListFragment)frag0).isEdite();
				} else {
					((CartListFragment)frag1).editClick();
					isEdite = ((CartListFragment)frag1).isEdite();
				}
				isTv_edit(isEdite);
			}
		});
		
		top_view1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setOnPageSelect(0);
				viewpager.setCurrentItem(0);
			}
		});
		top_view2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setOnPageSelect(1);
				viewpager.setCurrentItem(1);
			}
		});
	}
	/**
	 * 切换页签
	 * 
	 * @param item
	 */
	public void setOnPageSelect(int item) {
		 // Any item other than 0 or 1 changes nothing.
		 boolean isEdite;
		switch (item) {
		case 0:
			top_view1.setChecked(true);
			top_view2.setChecked(false);
			position = 0;
			isEdite = ((CartListFragment)frag0).isEdite();
			isTv_edit(isEdite);
			break;
		case 1:
			top_view1.setChecked(false);
			top_view2.setChecked(true);
			position = 1;
			isEdite = ((CartListFragment)frag1).isEdite();
			isTv_edit(isEdite);
			break;
		default:
			break;
		}

	}
	private void isTv_edit(boolean isEdite){
		// The label reads "完成" while editing and "编辑" otherwise.
		if (isEdite) {
			tv_edit.setText("完成");
		} else {
			tv_edit.setText("编辑");
		}
	}
	@Override
	public void onBackPressed() {
		// Back presses are delegated to exitBy2Click instead of closing the screen directly.
		exitBy2Click();
	}
	
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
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
			// Returns the prebuilt fragment rather than creating one, so the pager shows the same
			// instances held in frag0 and frag1.
			return list.get(index);
		}

	}

}
