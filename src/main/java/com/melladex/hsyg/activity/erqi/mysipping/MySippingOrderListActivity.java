/*
 * Shows the user's shipping orders in a pull-to-refresh XListView with page-based loading.
 * onResume and pull-to-refresh call onRefresh, which resets cureentPage_ to 1. Pull-up loading
 * calls onLoadMore, which advances it. Both then call getData, which shows the progress dialog.
 * handleMsg handles message 10036 (a TakeoutOrderListBeanResp) and 10037 (failure): it stops the
 * list's spinners, switches between the list and the empty-state view, and turns load-more on only
 * while pages remain.
 */
package com.melladex.hsyg.activity.erqi.mysipping;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.MysippingOrderAdapter;
import com.melladex.hsyg.bean.CloudOrderBean;
import com.melladex.hsyg.bean.TakeoutOrderListBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发单
 */
public class MySippingOrderListActivity extends BaseActivity implements MyTitleViewLeft.BackListener,XListView.IXListViewListener {

	/**
	 * Static, so it keeps the last created instance of this activity until another one replaces
	 * it.
	 */
	private static Context context;
	
	private XListView listview;
	private List<CloudOrderBean> list;
	private MysippingOrderAdapter adapter;
	private View list_no_data_lay;	//没有订单
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private int status;
	private int type_;
	private MyTitleViewLeft mMyTitleViewLeft;
	/**
	 * Pages are counted from 1; page 1 means the list is replaced, not extended.
	 */
	private int cureentPage_=1;
	private int totalPageCount_;
	private String totalCount_="";
	private UserBean user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_refund_order_list);
		context = this;

		showProgressDialog();
		
		user = new UserDBUtils(context).getDbUserData();
		findViews();
		setListeners();	
		
		list = new ArrayList<CloudOrderBean>();
		// The adapter receives this activity's handler, so messages it posts arrive in handleMsg.
		adapter = new MysippingOrderAdapter(context, handler);
		listview.setAdapter(adapter);
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		
		onRefresh();
	}

	private void getData() {
		showProgressDialog();
	}

	@Override
	protected void setListeners() {
		
		listview.setPullRefreshEnable(true);
		// Load-more starts off and is turned on by handleMsg only when the current page is below
		// the total page count.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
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
	

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("我的发单");
		
		listview = (XListView) findViewById(R.id.lv_myposts);
		listview.setDividerHeight(0);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	
	@Override
	protected void handleMsg(Message msg) {		
		switch (msg.what) {
		
		case 10036: // 订单列表获取成功
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			TakeoutOrderListBeanResp takeoutOrderListBeanResp = (TakeoutOrderListBeanResp) msg.obj;
			
			// A null data list and an empty one are treated the same way; on a page after the
			// first, an empty result leaves the current list on screen.
			if (takeoutOrderListBeanResp.getData() != null && takeoutOrderListBeanResp.getData().size() != 0) {
				// On page 1 the shared list is cleared before it is given to the adapter, so
				// earlier rows do not stay after a refresh.
				if(cureentPage_==1 && takeoutOrderListBeanResp.getData().size()>0){
					list.clear();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				if(cureentPage_>1 && takeoutOrderListBeanResp.getData().size()>0){
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			} else {
				if(cureentPage_==1){
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无该类型的订单");
				}
			}
			
			totalCount_ = takeoutOrderListBeanResp.getTotal_count()+"";
			totalPageCount_ = takeoutOrderListBeanResp.getTotal_page_count();
			// Example: on page 2 of 3 load-more stays on; on page 3 of 3, or when the total is 0,
			// it is turned off.
			if (cureentPage_ >= totalPageCount_) {	//已经到底了
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}
						
			break;
		case 10037: // 订单列表获取失败
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			
			// A failure on a later page leaves the rows already shown; only a page-1 failure
			// clears them and shows the empty-state view.
			if(cureentPage_==1){
				list.clear();
				adapter.notifyDataSetChanged();
				
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.order_no_data);
				list_no_data_tv.setText("尚无该类型的订单");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
	
	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		cureentPage_ = cureentPage_ + 1;
		getData();
	}
	
}
