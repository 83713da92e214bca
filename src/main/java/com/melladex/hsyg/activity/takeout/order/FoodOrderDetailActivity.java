/*
 * Shows one takeout order in two swipeable pages, a status page and a detail page, picked by
 * swiping or by tapping the two TopView headers. onCreate reads the order id from the intent extra
 * "foodorderid", loads the stored user, builds the views and pager and installs a static handler.
 * onResume then requests the order detail with the user's session id. When handleMsg receives the
 * loaded bean it pushes it into both fragments, so the pages fill in after they are created, not
 * from their construction arguments.
 */
package com.melladex.hsyg.activity.takeout.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.FoodApi;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 外卖订单中心 以及订单详情
 */
public class FoodOrderDetailActivity extends BaseActivity implements View.OnClickListener, MyTitleViewLeft.BackListener{
	
	private Context mContext;
	/**
	 * Static, so other code can reach the screen last resumed; it is set on each onResume.
	 */
	public static FoodOrderDetailActivity instance;
	/**
	 * Static entry through which other code can close this screen; it is null before onCreate and
	 * after onDestroy, so senders must check it.
	 */
	public static Handler handler_ = null;
	private MyTitleViewLeft mMyTitleViewLeft;
	private TopView mStateTopView;
	private TopView mDetailTopView;
	private FoodOrderDetailFragment detailFrag;
	private FoodOrderStateFragment stateFrag;
	private ViewPager mOrderVp;
	/**
	 * Static, so the chosen page outlives this instance: reopening the screen starts on the tab
	 * last selected, 0 for status or 1 for detail.
	 */
	public static int mCurrentPageNo = 0;
	private MyPagerAdapter adapter;
	private UserBean user;
	private ArrayList<Fragment> fragmentList;
	private String orderid;
	private TakeoutOrderDestailsBean order_destails;
	private TabPageIndicator indicator;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takeout_order_details);
		mContext = this;
		orderid = getIntent().getStringExtra("foodorderid");
		user = new UserDBUtils(mContext).getDbUserData();
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		findViews();
		setListeners();
		initViewPager();
		
		// Only what 10134 together with arg1 1001 closes the screen; any other message is ignored.
		handler_ = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10134:
					if(msg.arg1 == 1001)
						finish();
					break;
				}
			}
		};
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		instance = this;
		// Runs on every resume, so coming back to this screen refetches the order and refreshes
		// both pages.
		getData();
	}
	
	private void getData(){
		showProgressDialog();
		// FoodApi gets the inherited handler; handleMsg treats what 10038 as the loaded bean and
		// 10039 as an error text, and both close the progress dialog opened above.
		FoodApi.getFoodOrderDetail(handler, mContext, user.getSessionid(), orderid, URLS.GET_TAKEOUT_ORDER_DESTAILS);
	}
	
	public void finishFoodDetail(){
		finish();
	}

	private void initViewPager(){
		// order_destails is still null at this point; the fragments get their data later through
		// setOrder_destails in handleMsg.
		stateFrag = FoodOrderStateFragment.newInstance(order_destails);
		detailFrag = FoodOrderDetailFragment.newInstance(order_destails);
		
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(stateFrag);
		fragmentList.add(detailFrag);
		
		mOrderVp.setAdapter(adapter);
		indicator.setViewPager(mOrderVp);
		// Opens on the page held in the static mCurrentPageNo and brings the header check marks in
		// line with it.
		mOrderVp.setCurrentItem(mCurrentPageNo);
		if (mCurrentPageNo == 0) {
			stateSelected();
		} else if (mCurrentPageNo == 1) {
			detailSelected();
		}
		
		// The listener goes on the indicator, which passes on the pager's page changes, so swipes
		// keep the headers' checked state in step.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					// 状态
					stateSelected();
					break;
				case 1:
					// 详情
					detailSelected();
					break;
					
				default:
					break;
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10038://获取外卖订单详细
			order_destails = (TakeoutOrderDestailsBean)msg.obj;
			if(order_destails != null){
				stateFrag.setOrder_destails(order_destails);
				detailFrag.setOrder_destails(order_destails);
			}
			dismissProgressDialog();
			break;
		case 10039:
			showToastMsg(msg.obj.toString());
			dismissProgressDialog();
			break;
		}
	}
	
	
	
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("外卖订单");
		mStateTopView = (TopView) findViewById(R.id.food_order_state);
		mDetailTopView = (TopView) findViewById(R.id.food_order_detail);
		mOrderVp = (ViewPager)findViewById(R.id.food_order_detail_vp);
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
		
		mStateTopView.setText("订单状态");
		mDetailTopView.setText("订单详情");
	}

	@Override
	protected void setListeners() {
		mStateTopView.setOnClickListener(this);
		mDetailTopView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.food_order_state:
			stateSelected();
			break;
		case R.id.food_order_detail:
			detailSelected();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * stateSelected and detailSelected keep three things in step: the static page number, which
	 * header is checked, and the pager's current item.
	 */
	private void stateSelected(){
		mCurrentPageNo = 0;
		mStateTopView.setChecked(true);
		mDetailTopView.setChecked(false);
		mOrderVp.setCurrentItem(mCurrentPageNo);
	}
	
	private void detailSelected(){
		mCurrentPageNo = 1;
		mStateTopView.setChecked(false);
		mDetailTopView.setChecked(true);
		mOrderVp.setCurrentItem(mCurrentPageNo);
	}

	
	class MyPagerAdapter extends FragmentStatePagerAdapter{
		private int mCount = 2;

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int arg0) {
			if (arg0 == 0) {
				return stateFrag;
			} else if (arg0 == 1) {
				return detailFrag;
			}
			
			return stateFrag;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After state restore the pager may return a recreated fragment instead of calling
			// getItem, so the fields are pointed at the fragment actually shown; otherwise
			// handleMsg would fill instances that are not on screen.
			Object obj = super.instantiateItem(container, position);
			if (position == 0) {
				stateFrag = (FoodOrderStateFragment) obj;
			} else if (position == 1) {
				detailFrag = (FoodOrderDetailFragment) obj;
			}
			return obj;
		}

		@Override
		public int getCount() {
			return mCount;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handler so senders stop reaching a destroyed screen.
		handler_ = null;
	}

}
