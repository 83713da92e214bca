/*
 * Shows the signed-in user's in-store spending orders for one calendar month as a paged list with
 * pull-to-refresh and load-more. A list header holds the month picker, a money label and an
 * empty-state block. Picking a month rewrites start_time and end_time and reloads from page 1.
 * Each request goes through UserApi with the current page, and the reply arrives in handleMsg,
 * which replaces the list on page 1, appends on later pages, and turns load-more on or off from
 * the total page count. onResume calls onRefresh, so coming back to the screen reloads page 1.
 */
package com.melladex.hsyg.activity.erqi.toshoppay;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.ToShopPayOrderListAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.bean.ToShopPayOrderBeanResp;
import com.melladex.hsyg.bean.ToShopPayOrderBeanResp_;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DateUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;
import com.melladex.hsyg.widget.YearMonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的到店消费订单列表
 */
public class ToShopPayOrderListActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, XListView.IXListViewListener, YearMonthView.OnMonthChangeListener {

	private Context context;

	private XListView listview;
	private MyTitleViewLeft mMyTitleViewLeft;
	
	/**
	 * Page to request next, counted from 1; onRefresh resets it to 1, and handleMsg reads it to
	 * choose between replacing and appending rows.
	 */
	private int cureentPage_ = 1;
	/**
	 * Set from each reply; once cureentPage_ reaches it, load-more is switched off.
	 */
	private int totalPageCount_;
	private String totalCount_ = "";
	
	private ToShopPayOrderListAdapter adapter;
	/**
	 * Backing list handed to the adapter; it is created in onCreate, so it exists before onResume
	 * issues the first request.
	 */
	private List<ToShopPayOrderBean> list;
	
	/**
	 * Inclusive month bounds in yyyy-MM-dd form, sent with every request; setDate always rewrites
	 * both together.
	 */
	private String start_time; 
	private String end_time;
	
	private View list_no_data_lay;  //无数据状态列表头
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	
	private TextView tv_money;
	
	UserBean user;

	private YearMonthView ym_date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_shop_pay_order_list);
		context = this;
		// Read once from the local database; getData later needs it for the user id.
		user = new UserDBUtils(this).getDbUserData();
		findViews();
		setListeners();
		
		list = new ArrayList<ToShopPayOrderBean>();
		adapter = new ToShopPayOrderListAdapter(context);
		listview.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		onRefresh();
	}
	
	private void getData(){
		// handleMsg dismisses this dialog on both the success and the failure message.
		showProgressDialog();
		UserApi.toShopPayOrderList(handler, context, user.getId()+"", start_time, end_time, cureentPage_+"", URLS.TO_SHOP_PAY_ORDER_LIST);
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("我的到店消费");

		listview = (XListView) findViewById(R.id.lv_myposts);
		
		// The picker, total and empty-state views sit in a list header, so they scroll with the
		// list and stay visible when it has no rows.
		View header = LayoutInflater.from(context).inflate(R.layout.item_to_shop_pay_order_list_header, null);
		ym_date = (YearMonthView) header.findViewById(R.id.ym_date);  
		tv_money = (TextView) header.findViewById(R.id.tv_money);
		list_no_data_lay = (RelativeLayout) header.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
		listview.addHeaderView(header);
		
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1 below; March, for example, is passed as 3.
		int month = c.get(Calendar.MONTH);
		ym_date.setOnMoneyChangeListener(this);
		ym_date.setDate(year, month+1);
		
		// Sets the request range to the current month before onResume triggers the first load.
		setDate(year, month+1);
	}
	
	/**
	 * Expects a 1-based month; for month 3 in a 31-day month this gives start_time Y-03-01 and
	 * end_time Y-03-31.
	 */
	private void setDate(int year, int month){
		int day_conut = DateUtil.getDaysByYearMonth(year, month);
		String m = month+"";
		// Pads a single-digit month to two digits so the date strings keep the yyyy-MM-dd form.
		if(month >= 0 && month <= 9){
			m = "0"+month;
		}
		start_time = year+"-"+m+"-01";
		end_time = year+"-"+m+"-"+day_conut;
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 makes handleMsg replace the list instead of appending to it.
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request. A failed load-more response steps it back.
		cureentPage_ = cureentPage_ + 1;
		getData();
	}
	
	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		//到店消费订单列表返回
		case 10144:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			ToShopPayOrderBeanResp_ resp_ = (ToShopPayOrderBeanResp_) msg.obj;
			// The response's desc text is shown in the money label.
			tv_money.setText(resp_.getDesc());
			ToShopPayOrderBeanResp resp = resp_.getData();
			// An empty reply clears the list and shows the empty state only on page 1; an empty
			// later page keeps the rows already loaded.
			if(resp.getData() == null || resp.getData().size() == 0){
				if(cureentPage_ == 1){
					list.clear();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("本月尚无订单");
				}
			}else{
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
				list_no_data_lay.setVisibility(View.GONE);
			}
			totalCount_ = resp.getTotal_count()+"";
			totalPageCount_ = resp.getTotal_page_count();
			// Example: with 3 pages in total, load-more stays on after pages 1 and 2 and is
			// switched off once page 3 arrives.
			if(cureentPage_ >= totalPageCount_){
				listview.setPullLoadEnable(false);
			}else {
				listview.setPullLoadEnable(true);
			}
			break;
		//到店消费订单列表失败
		case 10145:
			// On failure the money label is reset and the list is cleared only for page 1.
			tv_money.setText("0.0");
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			if(cureentPage_ == 1){
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("本月尚无订单");
			}else{
				// Steps back the page that onLoadMore advanced, so the next load-more asks for the
				// same page again.
				cureentPage_ = cureentPage_ - 1;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more starts off; handleMsg turns it on only when a reply shows more pages remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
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

	/**
	 * Called by the month picker; reads its 1-based month, rebuilds the range and reloads from
	 * page 1.
	 */
	@Override
	public void returnDate() {
		setDate(ym_date.getYear(), ym_date.getMonth());
		onRefresh();
	}
}
