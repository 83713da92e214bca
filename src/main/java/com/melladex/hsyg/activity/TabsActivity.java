/*
 * Hosts the app's five bottom tabs, each running its own activity, and tracks which one is
 * showing. Tabs are added in a fixed order, so positions 0 to 4 are home, classify, more, cart and
 * space, and every other part of the class refers to tabs by these positions. Other code picks a
 * tab by setting index_ before this activity is created or resumed, or by sending CHANGE_TAB to
 * handler_ with the position in arg1.
 */
package com.melladex.hsyg.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.AccountActivity;
import com.melladex.hsyg.activity.show.Show_Activity;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.UserUtil;
import com.umeng.update.UmengUpdateAgent;

public class TabsActivity extends TabActivity implements
		TabHost.OnTabChangeListener {
	static final String TAG = "TabsActivity";
	
	public static final int AUTO_LOGIN = 123456;
	
	public static final int CHANGE_TAB = 213;
	
	/**
	 * 上一个标签索引
	 */
	public static int lastTabIndex_ = 0;

	/** 当前标签索引 */
	public static int currentTabIndex_ = 0;
	
	/**
	 * Assigned in onCreate, so it is null until this activity has been created once.
	 */
	public static Handler handler_ = null;
	
	private TabHost tabHost_ = null;
	private TabWidget tabWidget_ = null;

	/**
	 * Position requested for the next create or resume; it is read once and reset to 0, so each
	 * request applies only one time, and 0 means no request.
	 */
	public static int index_; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//　加载切换动画
		overridePendingTransition(R.anim.translate_to_left, R.anim.translate_to_left_hide);
		
		setContentView(R.layout.activity_tabs);
		tabHost_ = this.getTabHost();
		tabWidget_ = tabHost_.getTabWidget();
		LayoutInflater _inflater = LayoutInflater.from(this);
		_inflater.inflate(R.layout.tab_shopping_cart, null);
		View _view = _inflater.inflate(R.layout.tab_home, null);
		tabHost_.addTab(tabHost_
				.newTabSpec("home")
				.setIndicator(_view)
				.setContent(new Intent(this, HomeActivity.class)));
		
		_view = _inflater.inflate(R.layout.tab_jingpin_tuijian, null);
		tabHost_.addTab(tabHost_
				.newTabSpec("classify")
				.setIndicator(_view)
				.setContent(new Intent(this, ClassifyActivity.class)));
				
		_view = _inflater.inflate(R.layout.tab_more, null);
		tabHost_.addTab(tabHost_
				.newTabSpec("more")
				.setIndicator(_view)
				.setContent(new Intent(this, Show_Activity.class)));

		_view = _inflater.inflate(R.layout.tab_shopping_cart, null);
		tabHost_.addTab(tabHost_
				.newTabSpec("cart")
				.setIndicator(_view)
				.setContent(new Intent(this, ShoppingCartActivity.class)));

		_view = _inflater.inflate(R.layout.tab_acount, null);
		tabHost_.addTab(tabHost_
				.newTabSpec("space")
				.setIndicator(_view)
				.setContent(new Intent(this, AccountActivity.class)));

		// Trims five pixels off the bottom padding and keeps the other sides as they are.
		tabHost_.setPadding(tabHost_.getPaddingLeft(), tabHost_.getPaddingTop(), tabHost_.getPaddingRight(), tabHost_.getPaddingBottom()-5);
		tabHost_.setOnTabChangedListener(this);

		// Built with the looper of the thread running onCreate, so setCurrentTab runs on that
		// thread; messages other than CHANGE_TAB are ignored.
		handler_ = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case CHANGE_TAB:
					tabHost_.setCurrentTab(msg.arg1);
					LogUtil.showPrint("CHANGE_TAB:"+msg.arg1);
					break;
				}
				return false;
			}
		});
		
		// Setting a click listener on the tab view replaces the tab host's own one, so a tap
		// switches only after the login check; otherwise login opens and the current tab stays.
		tabWidget_.getChildTabViewAt(4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUtil.isLogin(TabsActivity.this)) {
					lastTabIndex_ = currentTabIndex_;
					currentTabIndex_ = 4;
					tabHost_.setCurrentTab(4);
				} else {
					// 跳转登录
					UserUtil.jumpToLogin(TabsActivity.this);
				}
			}
		});

		// Same login guard for the cart tab at position 3.
		tabWidget_.getChildTabViewAt(3).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (UserUtil.isLogin(TabsActivity.this)) {
							lastTabIndex_ = currentTabIndex_;
							currentTabIndex_ = 3;
							tabHost_.setCurrentTab(3);
						} else {
							// 跳转登录
							UserUtil.jumpToLogin(TabsActivity.this);
						}
					}
				});
		
		// For example, index_ = 3 opens the cart tab and resets index_ to 0, while any value of 0
		// or below opens home.
		if (index_>0) {
			tabHost_.setCurrentTab(index_);
			index_ = 0;
		} else {
			tabHost_.setCurrentTab(0);
		}
		initService();
	}

	
	@Override
	public void onTabChanged(String tabId) {
		// Runs on every switch, including those made through handler_ and index_, so both static
		// indexes follow each change.
		lastTabIndex_ = currentTabIndex_;
		currentTabIndex_ = tabHost_.getCurrentTab();
		LogUtil.showLog(TAG, tabId);
		LogUtil.showLog(TAG, "currentTab index:"+currentTabIndex_);
	}

	@Override
	protected void onDestroy() {
		LogUtil.showPrint(" tables Ondestroy");
		super.onDestroy();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Applies a tab requested while this activity was in the background; for example, index_ =
		// 2 shows the more tab and clears the request.
		if (tabHost_!=null&&index_>0) {
			tabHost_.setCurrentTab(index_);
			index_ = 0;
		}
	}


/************************************************************************************************************************
 * 	初始化服务配置
 ***********************************************************************************************************************/

	private void initService() {
		LogUtil.showPrint(" initService ");
		// Allows the update check on any network, not only Wi-Fi, then starts it.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
	}
}
