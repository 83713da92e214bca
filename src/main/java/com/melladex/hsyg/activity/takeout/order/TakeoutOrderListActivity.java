/*
 * Shows the signed-in user's takeout orders as a paged, pull-to-refresh list. onResume and a tap
 * on the empty-state image reset to page 1 and call getData, which asks FoodApi for the current
 * page with the user's session id. The reply comes back through the handler into handleMsg as
 * message 10036 (carrying a TakeoutOrderListBeanResp) or 10037 (whose msg.obj is not read). Page 1
 * replaces the shared list and later pages append to it. Pull-to-load-more is enabled only while
 * the current page is below the server's total page count.
 */
package com.melladex.hsyg.activity.takeout.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.TakeoutOrderListAdapter;
import com.melladex.hsyg.api.FoodApi;
import com.melladex.hsyg.bean.TakeoutOrderListBean;
import com.melladex.hsyg.bean.TakeoutOrderListBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;
import com.melladex.hsyg.widget.XListView;
import com.melladex.hsyg.widget.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖订单列表
 */
public class TakeoutOrderListActivity extends BaseActivity implements
		BackListener, IXListViewListener {

	/**
	 * Set to this activity in onCreate and passed to UserDBUtils, the adapter and FoodApi.
	 */
	private static Context context;

	private TextView list_no_data_tv;
	private ImageView list_no_data_imv;

	/**
	 * 1-based page number sent to the server: onRefresh resets it to 1, onLoadMore increments it,
	 * and a 10037 reply on a later page decrements it again.
	 */
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	/**
	 * Taken from each 10036 reply and compared with cureentPage_ to switch load-more on or off.
	 */
	private int totalPageCount_;

	private MyTitleViewLeft mMyTitleViewLeft;

	private int type_;
	private int status;

	private XListView listview;
	private View list_no_data_lay;
	private TakeoutOrderListAdapter adapter;
	/**
	 * Rows gathered across all loaded pages, handed to the adapter after each change.
	 */
	private List<TakeoutOrderListBean> list;

	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_goods_refund_order_list);

		context = this;

		this.showProgressDialog();

		// getData reads this user's session id on every request.
		user = new UserDBUtils(context).getDbUserData();

		findViews();
		setListeners();

		list = new ArrayList<TakeoutOrderListBean>();
		adapter = new TakeoutOrderListAdapter(context, type_);
		listview.setAdapter(adapter);

	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first load happens here, and returning
		// to this screen reloads page 1.
		onRefresh();
	}

	// 获取数据
	private void getData() {

		this.showProgressDialog();

		FoodApi.getTakeoutOrderList(handler, context, user.getSessionid(),
				cureentPage_ + "", URLS.GET_TAKEOUT_ORDER_LIST);

	}

	@Override
	protected void setListeners() {

		listview.setPullRefreshEnable(true);
		// Load-more stays off until a reply shows that more pages exist.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}

		});

		list_no_data_imv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Lets the user retry from page 1 while the empty view is showing.
				onRefresh();
			}
		});

	}

	@Override
	protected void findViews() {

		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("外卖订单");

		listview = (XListView) findViewById(R.id.lv_myposts);

		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.list_no_data_tv);

	}

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();

	}

	@Override
	public void onLoadMore() {
		cureentPage_++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10036: // 获取外卖订单列表

			dismissProgressDialog();
			// Both indicators are stopped because either a refresh or a load-more may have sent
			// the request.
			listview.stopRefresh();
			listview.stopLoadMore();

			TakeoutOrderListBeanResp resp = (TakeoutOrderListBeanResp) msg.obj;

			if (resp.getData() == null || resp.getData().size() == 0) {

				// An empty later page leaves the loaded rows in place, and only an empty first
				// page swaps in the empty view.
				if (cureentPage_ == 1) {
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无该类型的订单");
				}

			} else {
				if (cureentPage_ == 1 && resp.getData().size() > 0) {

					list.clear();
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();

				}
				if (cureentPage_ > 1 && resp.getData().size() > 0) {

					list.addAll(resp.getData());
					adapter.setData(list);

					adapter.notifyDataSetChanged();

				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}

			totalCount_ = resp.getTotal_count() + "";
			totalPageCount_ = resp.getTotal_page_count();

			// With total_page_count 3, page 2 keeps load-more on, and page 3 turns it off since 3
			// >= 3; a count of 0 turns it off on page 1.
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}

			break;

		case 10037: {// 获取外卖订单列表

			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();

			// A 10037 reply on page 1 empties the list and shows the empty view with the
			// order_no_data image.
			if (cureentPage_ == 1) {

				list.clear();
				adapter.notifyDataSetChanged();

				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.order_no_data);
				list_no_data_tv.setText("尚无该类型的订单");
			} else {
				// Undoes the increment from onLoadMore so the next load-more asks for the same
				// page again.
				cureentPage_--;
			}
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

}
