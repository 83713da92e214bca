package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.MyExchangeRecordAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.MyExchangeRecordBean;
import com.melladex.hsyg.bean.MyExchangeRecordBean_;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录
 */
public class MyExchangeRecordActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
		XListView.IXListViewListener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private XListView listview;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private MyExchangeRecordAdapter adapter;
	private List<MyExchangeRecordBean> list = new ArrayList<MyExchangeRecordBean>();
	private UserBean user;
	private int cureentPage_ = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_refund_order_list);
		context = this;
		user = new UserDBUtils(context).getDbUserData();
		findViews();
		setListeners();
		adapter = new MyExchangeRecordAdapter(context);
		listview.setAdapter(adapter);
		onRefresh();
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("兑换记录");
		listview = (XListView) findViewById(R.id.lv_myposts);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	@Override
	protected void setListeners() {
		listview.setPullRefreshEnable(true);
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	private void getData() {
		if (user == null) {
			return;
		}
		showProgressDialog();
		// 不限时间段
		UserApi.myJifenExchangeRecordList(handler, context, user.getId() + "", "", "",
				cureentPage_ + "", URLS.MY_JIFEN_EXCHANGE_RECORD_LIST);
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
		case 10195:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			MyExchangeRecordBean_ bean = (MyExchangeRecordBean_) msg.obj;
			List<MyExchangeRecordBean> page = bean != null ? bean.getData() : null;
			if (cureentPage_ == 1) {
				list.clear();
			}
			if (page != null) {
				list.addAll(page);
			}
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			if (list.size() == 0) {
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无兑换记录");
			} else {
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			// 返回不带总页数：本页有数据就允许继续加载
			listview.setPullLoadEnable(page != null && page.size() > 0);
			break;
		case 10196:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			if (cureentPage_ == 1) {
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无兑换记录");
			} else {
				cureentPage_--;
			}
			if (msg.obj != null)
				showToastMsg(msg.obj.toString());
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
