/*
 * Lists the user's goods orders in two tabs, type 0 and type 1, loaded page by page into an
 * XListView. setTab rebuilds the adapter for a tab, and onRefresh or onLoadMore fetches one page
 * through getData. The reply, 10085 or 10086, replaces or appends the list and turns load-more on
 * only while pages remain. The adapter posts row actions through the same handler: 10001 opens
 * payment, while 10002 and 10003 open a confirm dialog whose request ends in 10004, which
 * refreshes the list, or 10005, which shows a message. Every resume reloads page 1.
 */
package com.melladex.hsyg.activity.good.order;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.adapter.GoodsOrderListAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GoodsOrderListBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopView;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :   我的商品订单列表（本地购/全网购）
 */
public class GoodsOrderActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, XListView.IXListViewListener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private TopView top_view1, top_view2;
	private XListView listview;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;

	private GoodsOrderListAdapter adapter;
	private UserBean user;
	/**
	 * Sent as a string both in the list request and in order operations, so the dialog always acts
	 * under the currently selected tab.
	 */
	private int local_or_global = 0;// 0本地购 1全网购
	/**
	 * 1-based page number: reset by onRefresh, raised by onLoadMore, and lowered again when a
	 * later page fails.
	 */
	private int cureentPage_ = 1;
	private int totalPageCount_;
	private List<GoodsOrderListBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_order);
		context = this;
		// Read once; getData and the dialog both take the session id from this user.
		user = new UserDBUtils(context).getDbUserData();
		findViews();
		setListeners();
		list = new ArrayList<GoodsOrderListBean>();
		// setTab only resets the list and adapter; the first fetch happens in onResume through
		// onRefresh.
		setTab(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading page 1 on each resume shows status changes made on the payment or detail
		// screens.
		onRefresh();
	}

	/** 切换本地购/全网购，列表的adapter按订单类型重建 */
	private void setTab(int lg) {
		local_or_global = lg;
		top_view1.setChecked(lg == 0);
		top_view2.setChecked(lg == 1);
		list.clear();
		// A new adapter is needed because the order type is fixed at construction; it also
		// receives the handler for posting row actions.
		adapter = new GoodsOrderListAdapter(context, lg, handler);
		adapter.setData(list);
		listview.setAdapter(adapter);
	}

	private void getData() {
		showProgressDialog();
		// The two arguments between the type and the page are fixed values; only the type and the
		// page number vary.
		GoodsApi.getGoodsOrderList(handler, context, user.getSessionid(),
				local_or_global + "", "", "1", cureentPage_ + "",
				URLS.GET_GOODS_ORDER_LIST);
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("商品订单");
		top_view1 = (TopView) findViewById(R.id.top_view1);
		top_view2 = (TopView) findViewById(R.id.top_view2);
		top_view1.setText("本地购");
		top_view2.setText("全网购");
		top_view1.setTop_viewTextSize(17);
		top_view2.setTop_viewTextSize(17);
		listview = (XListView) findViewById(R.id.lv_myposts);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	@Override
	protected void setListeners() {
		mMyTitleViewLeft.setBackListener(this);
		listview.setPullRefreshEnable(true);
		// Kept off until a reply shows more than one page.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		top_view1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab(0);
				onRefresh();
			}
		});
		top_view2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setTab(1);
				onRefresh();
			}
		});
		// Tapping the empty-state image retries page 1.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Raised before the request; reply 10086 lowers it again so the next pull asks for the
		// same page.
		cureentPage_++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10085:// 订单列表
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			GoodsOrderListBeanResp resp = (GoodsOrderListBeanResp) msg.obj;
			// Page 1 replaces the rows and later pages append. Example: with 3 total pages,
			// load-more stays on after pages 1 and 2 (1<3, 2<3) and turns off after page 3 (3<3 is
			// false).
			if (cureentPage_ == 1) {
				list.clear();
			}
			if (resp.getData() != null) {
				list.addAll(resp.getData());
			}
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			showList(list.size() > 0);
			totalPageCount_ = resp.getTotal_page_count();
			listview.setPullLoadEnable(cureentPage_ < totalPageCount_);
			break;
		case 10086:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// A failed first page empties the list and shows the empty state, while a failed later
			// page keeps the loaded rows.
			if (cureentPage_ == 1) {
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				showList(false);
			} else {
				cureentPage_--;
			}
			break;
		case 10001:// 付款
			// The order bean and the flags pay_type 2 and where_goodslist_order 1 tell
			// PaymentActivity what is being paid and where it was started from.
			Bundle bun = new Bundle();
			bun.putInt("pay_type", 2);
			bun.putSerializable("goodslist_order", (GoodsOrderListBean) msg.obj);
			bun.putInt("where_goodslist_order", 1);
			jumpToPage(PaymentActivity.class, bun, false);
			break;
		case 10002:// 取消订单
			// The concatenation turns the order id into a String; a null id becomes the text
			// "null".
			showDialog(msg.obj + "", "取消订单");
			break;
		case 10003:// 确认收货
			showDialog(msg.obj + "", "确认收货");
			break;
		case 10004:// 订单操作成功
			dismissProgressDialog();
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			// Reloads page 1 so the changed order shows its new state.
			onRefresh();
			break;
		case 10005:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	/**
	 * The empty-state text is set every time, whether or not the list is shown.
	 */
	private void showList(boolean has) {
		listview.setVisibility(has ? View.VISIBLE : View.GONE);
		list_no_data_lay.setVisibility(has ? View.GONE : View.VISIBLE);
		list_no_data_tv.setText("尚无该类型的订单");
	}

	/** 取消订单/确认收货的确认对话框（同订单详情页） */
	private void showDialog(final String id, final String type) {
		// The dialog is shown first so that its window exists before the custom layout replaces
		// its content.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_tishi = (TextView) window.findViewById(R.id.tv_tishi);
		// The type text chooses both the prompt here and the operation code sent below.
		if ("取消订单".equals(type)) {
			tv_tishi.setVisibility(View.GONE);
			tv_title.setText("确定要取消该订单吗？");
		} else {
			tv_tishi.setVisibility(View.VISIBLE);
			tv_title.setText("确认收货？");
		}
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 操作类型：1取消订单 2确认收货，结果10004/10005
				showProgressDialog();
				// Operation "1" cancels and "2" confirms receipt; the progress dialog opened above
				// is closed by reply 10004 or 10005.
				GoodsApi.goodsOrderOperaton(handler, context, user.getSessionid(),
						local_or_global + "", id, "取消订单".equals(type) ? "1" : "2",
						URLS.GOODS_ORDER_OPERATION);
				dlg.dismiss();
			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
