/*
 * Shows the signed-in user's red-packet list and lets a row claim a packet. onCreate reads the
 * stored user, sets up the list and calls onRefresh, which sends the list request. Replies come
 * back through the shared handler into handleMsg. A non-empty list reply replaces all rows, while
 * an empty, null or failed reply hides the list and shows the empty-state panel. A row message
 * (10202) starts one claim request at a time, and a successful claim reloads the list.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.MyHongbaoListAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.HongBaoBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyHongbaoListActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, XListView.IXListViewListener, MyTitleViewLeft.RightDeleteListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private XListView listview;
	private MyHongbaoListAdapter adapter;
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	private int totalPageCount_ ;
	private View list_no_data_lay; // 没有数据view
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private List<HongBaoBean> list;

	private Context context;
	private UserBean user;
	/**
	 * Lets only one claim request run at a time: it is set false when a claim is sent and true
	 * again on either claim reply (10203 or 10204), so any 10202 arriving in between is ignored.
	 */
	private boolean get_hongbao = true;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_goods_refund_order_list);
		context = this;
		showProgressDialog();
		// user is read once here and used by every later getData call, so it must be non-null for
		// the requests to be built.
		user = new UserDBUtils(context).getDbUserData();
		findViews();
		setListeners();
		list = new ArrayList<HongBaoBean>();
		// The adapter gets the same handler, so rows can post messages such as 10202 with a
		// HongBaoBean back into handleMsg.
		adapter = new MyHongbaoListAdapter(context,handler);
		listview.setAdapter(adapter);
		onRefresh();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	private void getData(){
		// Only the user id goes into the request; cureentPage_ is not sent, so each call asks for
		// the same list and each reply replaces the rows.
		UserApi.getMyHongbaoList(handler, context, user.getId()+"", URLS.GET_MY_HONGBAO_LIST);
	}
	@Override
	protected void setListeners() {
		listview.setPullRefreshEnable(true);
		// With load-more off, only pull-to-refresh and the empty-state image start a reload.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

			}
		});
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
		mMyTitleViewLeft.setLeftText("我的红包列表");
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
		showProgressDialog();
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
		// Stops both pull indicators whichever gesture started the request, so neither stays
		// spinning.
		case 10200:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			List<HongBaoBean> resp = (List<HongBaoBean>) msg.obj;
			// A null or empty reply shows the empty panel. The old rows stay in the adapter, but
			// the list view is hidden.
			if (resp == null || resp.size() == 0) {
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无红包");
			} else {
				// Clearing and refilling keeps one list instance shared with the adapter.
				list.clear();
				list.addAll(resp);
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			break;
		case 10201:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// On failure the rows are cleared as well, so stale packets cannot show if the list
			// becomes visible again.
			list.clear();
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			listview.setVisibility(View.GONE);
			list_no_data_lay.setVisibility(View.VISIBLE);
			list_no_data_tv.setText("尚无红包");
			break;
		case 10202:
			if(msg.obj!=null&&get_hongbao){
			HongBaoBean hongbao = (HongBaoBean) msg.obj;
			// An id of 0 counts as no packet, and no claim is sent.
			if(hongbao!=null&&hongbao.getId()!=0){
				get_hongbao =false;
				showProgressDialog();
				UserApi.getMyHongbao(handler, context, hongbao.getId()+"", URLS.GET_MY_HONGBAO);
				}
			}
			break;
		case 10203:
			dismissProgressDialog();
			get_hongbao =true;
			// Reloads after a successful claim so the row reflects its claimed state.
			getData();
			showToastMsg("恭喜，领取成功");
			break;
		case 10204:
			dismissProgressDialog();
			get_hongbao =true;
			// msg.obj must be non-null here, because toString is called on it for the toast.
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackClick() {
		this.finish();
	}
	@Override
	public void onRightDeleteClick() {
		// The title's right button opens the exchange-record screen.
		jumpToPage(MyExchangeRecordActivity.class);
	}
}
