package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.MyCollectAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.MyCollectBean;
import com.melladex.hsyg.bean.MyCollectBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏（商城商家/商品、外卖商家、团购商家/商品）
 */
public class MyCollectActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
		XListView.IXListViewListener {

	/** 商品详情“去购物车”时通知关闭：10133 arg1 23 */
	public static Handler handler_ = null;

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private XListView listview;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private MyCollectAdapter adapter;
	private List<MyCollectBean> list = new ArrayList<MyCollectBean>();
	private UserBean user;
	private String longitude = "0.0";
	private String latitude = "0.0";

	private int cureentPage_ = 1;
	private int totalPageCount_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_refund_order_list);
		context = this;
		findViews();
		setListeners();
		adapter = new MyCollectAdapter(context);
		listview.setAdapter(adapter);
		startBaiduLocation();
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10133:
					if (msg.arg1 == 23)
						finish();
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从详情返回时可能已取消收藏，重新加载
		onRefresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler_ = null;
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("我的收藏");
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
		user = new UserDBUtils(context).getDbUserData();
		if (user == null) {
			return;
		}
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
		}
		showProgressDialog();
		// type 为空：全部类型
		UserApi.getMyCollectList(handler, context, user.getId() + "", "", longitude, latitude,
				cureentPage_ + "", URLS.GET_MY_COLLECT_LIST);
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
		case 10081:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			MyCollectBeanResp resp = (MyCollectBeanResp) msg.obj;
			if (cureentPage_ == 1) {
				list.clear();
			}
			if (resp != null && resp.getData() != null) {
				list.addAll(resp.getData());
			}
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			if (list.size() == 0) {
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无收藏");
			} else {
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			totalPageCount_ = resp != null ? resp.getTotal_page_count() : 0;
			listview.setPullLoadEnable(cureentPage_ < totalPageCount_);
			break;
		case 10082:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			if (cureentPage_ == 1) {
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无收藏");
			} else {
				cureentPage_--;
			}
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
