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
import com.melladex.hsyg.adapter.MessageListAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.MessageBean;
import com.melladex.hsyg.bean.MessageResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心（未登录时只取公共消息）
 */
public class MessageListActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
		XListView.IXListViewListener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private XListView listview;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private MessageListAdapter adapter;
	private List<MessageBean> list = new ArrayList<MessageBean>();

	private int cureentPage_ = 1;
	private int totalPageCount_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_refund_order_list);
		context = this;
		findViews();
		setListeners();
		adapter = new MessageListAdapter(context, handler);
		listview.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 返回时刷新，已读状态随之更新
		onRefresh();
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("消息中心");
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
		showProgressDialog();
		String userId = "";
		UserBean user = new UserDBUtils(context).getDbUserData();
		if (UserUtil.isLogin(context) && user != null) {
			userId = user.getId() + "";
		}
		GoodsApi.getMessageList(handler, userId, cureentPage_ + "", URLS.URL_GET_MESSAGE_LIST);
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
		case 7163:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			MessageResp resp = (MessageResp) msg.obj;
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
				list_no_data_tv.setText("暂无消息");
			} else {
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			totalPageCount_ = resp != null ? resp.getTotal_page_count() : 0;
			listview.setPullLoadEnable(cureentPage_ < totalPageCount_);
			break;
		case 7164:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			if (cureentPage_ == 1) {
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("暂无消息");
			} else {
				cureentPage_--;
			}
			break;
		case 10188:// 已标记为已读
		case 10189:
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
