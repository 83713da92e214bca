/*
 * Shows one kind of saved address list, chosen by type_: 1 loads takeout addresses and 2 loads
 * shopping addresses, each fetched page by page through AddressApi. Every resume restarts at page
 * 1 via onRefresh and getData. handleMsg acts on the reply codes 8041/8042 (takeout) and 9041/9042
 * (shopping): it fills or clears the list, toggles the empty-state layout and decides whether
 * load-more stays on. When the hosting activity was started with isBack true, tapping a row
 * returns that address as the activity result and closes the activity. A takeout address is
 * returned only if it lies within send_scope.
 */
package com.melladex.hsyg.activity.account.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.adapter.ShopAddressAdapter;
import com.melladex.hsyg.adapter.TakeoutAddressAdapter;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.bean.GoodOrderBean;
import com.melladex.hsyg.bean.ShopAddressBean;
import com.melladex.hsyg.bean.ShopAddressBeanResp;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.bean.TakeoutAddressBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * ClassName: AddressFragment 
 * Description: 地址管理
 *
 */
public class AddressFragment extends BaseFragment implements
		XListView.IXListViewListener {
	
	private XListView listview;
	/**
	 * 没有数据时设置
	 */
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	
	private int type_;
	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	/**
	 * Static, so every instance shares one value, reassigned in each onCreateView.
	 */
	private static Context context;
	private static Map<String, String> mapData;

	/** 分页加载 */
	private int cureentPage_ = 1;
	/** 列表总件数 */
	private String totalCount_ = "";
	/** 列表总页数 */
	private int totalPageCount_;
	
	/**
	 * Only the type is stored; onSaveInstanceState and onCreateView carry it across recreation.
	 */
	public static AddressFragment newInstance(int type, Map<String, String> data) {	    
	    AddressFragment f = new AddressFragment();
	    f.setType_(type);
	    return f;
	  }
	
	
	private List<ShopAddressBean> list_shop = new ArrayList<ShopAddressBean>();
	private List<TakeoutAddressBean> list_takeout = new ArrayList<TakeoutAddressBean>();
	private TakeoutAddressAdapter takeoutadapter;
	private ShopAddressAdapter shopadapter;
	/**
	 * Delivery range, compared in checkAddress against each takeout address's distance; stays 0
	 * unless the takeout page runs in selection mode.
	 */
	private double send_scope;
	private String longitude;
	private String latitude;
	
	Boolean isBack_;
	Intent intent;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type_", type_);
	}


	/**
	 * Hands the chosen shopping address back to the caller. It is added to the activity's own
	 * intent and returned with result code 11. That intent is captured in onCreateView, so this
	 * must run after it.
	 */
	public void checkAddr(ShopAddressBean addr) {
		Bundle b = new Bundle();
		b.putSerializable("addr", addr);
		intent.putExtras(b);
		getActivity().setResult(11, intent);
		getActivity().finish();
	}
	
	public void checkAddress(TakeoutAddressBean addr) {
		// Example: a send_scope of 3.0 accepts a distance of 2.5 and returns result code 12, while
		// a distance of 3.5 only shows the out-of-range toast. With send_scope 0, any positive
		// distance is rejected.
		if (send_scope >= addr.getDistance()) {
			Bundle b = new Bundle();
			b.putSerializable("addr", addr);
			intent.putExtras(b);
			getActivity().setResult(12, intent);
			getActivity().finish();
		} else {
			showToastMsg("该收货地址不在配送范围内");
		}
	}

	private View layoutView;
	private UserBean user;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Restores the page kind after recreation, falling back to the value set by newInstance.
		if (savedInstanceState != null) {
			type_ = savedInstanceState.getInt("type_", type_);
		}
		layoutView = inflater.inflate(R.layout.fragment_goodorder, container, false);
		showProgressDialog();
		
		user = new UserDBUtils(context).getDbUserData();
		
		intent = getActivity().getIntent();
		isBack_ = intent.getBooleanExtra("isBack", false);

		// Range and coordinates are read only for the takeout page in selection mode; otherwise
		// latitude and longitude stay null when getData sends them.
		if (isBack_ && type_ == 1) {
			send_scope = intent.getDoubleExtra("send_scope", 0);
			latitude = intent.getStringExtra("latitude");
			longitude = intent.getStringExtra("longitude");
		}
						
		findViews(layoutView);
		
		list_shop = new ArrayList<ShopAddressBean>();
		list_takeout = new ArrayList<TakeoutAddressBean>();
		// Must follow the block above, since the adapter is built with the send_scope read there.
		takeoutadapter = new TakeoutAddressAdapter(context,send_scope,isBack_);
		shopadapter = new ShopAddressAdapter(context);
		setListeners();
		
		return layoutView;
	}
	
	/**
	 * Reloads on every resume, so returning from the add screens shows the new address.
	 * The list is reloaded from page 1.
	 */
	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
	}
	
	private void getData() {
		// Without a login no request is sent; the user is taken to the login screen instead.
		if (!UserUtil.isLogin(getActivity())) {
    		UserUtil.jumpToLogin(getActivity());
    	} else {
    		user = new UserDBUtils(context).getDbUserData();
    		// The page number is sent as a string; a type other than 1 or 2 makes no request.
    		if (type_ == 2) {

				AddressApi.getShopAddressList(handler, context,
						user.getSessionid(), cureentPage_ + "", URLS.GET_USER_SHOP_ADDRESS_LIST);

			} else if (type_ == 1) {
				AddressApi.getTakeoutAddressList(handler,
						context,user.getSessionid(), latitude, longitude, cureentPage_
								+ "", URLS.GET_USER_TAKEOUT_ADDRESS_LIST);
			}
    	}
	}
	
	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more starts off; handleMsg turns it on once a reply reports more pages than the
		// current one.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 列表有下拉刷新头部，下标需减一
				if (isBack_ && list_shop != null && type_ == 2) {
					// Rows map to a list only in selection mode, and the type check makes each
					// page read its own list; for example, row position 1 is list index 0.
					checkAddr(list_shop.get(position - 1));
				}
				
				if (isBack_ && list_takeout != null && type_ == 1) {
					checkAddress(list_takeout.get(position - 1));
				}
			}
		});
		
		// Tapping the empty-state image retries from page 1.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	/** 初始化view */
	protected void findViews(View layoutView) {

		listview = (XListView) layoutView.findViewById(R.id.lv_myposts);
		list_no_data_lay = (RelativeLayout) layoutView.findViewById(R.id.list_no_data_lay);
		list_no_data_imv  = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh and every resume restart from the first page, which handleMsg then
		// treats as a replace rather than an append.
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Advances the page before requesting, so handleMsg sees the new page number and appends.
		cureentPage_++;
		getData();
	}

	/**
	 * handler回掉
	 * 
	 * @param msg
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		/**9041 ：获取购物收货地址列表*/
		case 9041:
			// The adapter is attached on every reply, so the list shows shopping rows once this
			// reply arrives.
			listview.setAdapter(shopadapter);
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();

			ShopAddressBeanResp resp = (ShopAddressBeanResp) msg.obj;
			/** 没数据处理 */
			if (resp.getData() == null || resp.getData().size() == 0) {
				
				// 没数据处理 赋值给列表
				if (cureentPage_ == 1) {
					// An empty later page leaves the existing rows on screen; only an empty first
					// page shows the no-data layout.
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无购物收货地址");
				}
			} else {
				if (type_ == 2) {
					// 赋值给列表
					if (cureentPage_ == 1 && resp.getData().size() > 0) {
						// Page 1 replaces the list so a refresh does not duplicate rows; later
						// pages append below.
						list_shop.clear();
						list_shop.addAll(resp.getData());
						shopadapter.setData(list_shop);
						shopadapter.notifyDataSetChanged();
					}

					// 赋值给列表
					if (cureentPage_ > 1 && resp.getData().size() > 0) {
						list_shop.addAll(resp.getData());
						shopadapter.setData(list_shop);
						shopadapter.notifyDataSetChanged();
					}
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
				
			}
			
			totalCount_ = String.valueOf(resp.getTotal_count());
			totalPageCount_ = resp.getTotal_page_count();
			
			// Example: with total_page_count 3, page 3 turns load-more off and page 1 keeps it on;
			// a total of 0 also turns it off at page 1.
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}
			
			break;
		case 9042:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			
			/** 没数据处理 */
			// 没数据处理 赋值给列表
			if (cureentPage_ == 1) {
				// On 9042 only a first-page request empties the list and shows the no-data layout;
				// at a later page the rows already shown stay.
				list_shop.clear();
				shopadapter.setData(list_shop);
				shopadapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无购物收货地址");
			}
			
			break;
		case 8041:
			// Same flow as 9041, for takeout addresses, using the takeout adapter and list.
			listview.setAdapter(takeoutadapter);
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();

			TakeoutAddressBeanResp resp_ = (TakeoutAddressBeanResp) msg.obj;
			/** 没数据处理 */
			if (resp_.getData() == null || resp_.getData().size() == 0) {
				
				// 没数据处理 赋值给列表
				if (cureentPage_ == 1) {
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无外卖收货地址");
				}
			} else {
				if (type_ == 1) {
					// 赋值给列表
					if (cureentPage_ == 1 && resp_.getData().size() > 0) {
						list_takeout.clear();
						list_takeout.addAll(resp_.getData());
						takeoutadapter.setData(list_takeout);
						takeoutadapter.notifyDataSetChanged();
					}

					// 赋值给列表
					if (cureentPage_ > 1 && resp_.getData().size() > 0) {
						list_takeout.addAll(resp_.getData());
						takeoutadapter.setData(list_takeout);
						takeoutadapter.notifyDataSetChanged();
					}
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
				
			}
			
			totalCount_ = String.valueOf(resp_.getTotal_count());
			totalPageCount_ = resp_.getTotal_page_count();
			
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}
			
			break;
		case 8042:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			
			/** 没数据处理 */
			// 没数据处理 赋值给列表
			if (cureentPage_ == 1) {
				// Takeout counterpart of the 9042 handling.
				list_takeout.clear();
				takeoutadapter.setData(list_takeout);
				takeoutadapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无外卖收货地址");
			}
			
			break;
		
		}
		
	}
	
	public void showDeleteDialog(GoodOrderBean bean) {

	}

	public void showTellDialog(GoodOrderBean bean) {

	}
	
}
