/*
 * Lets the user pick a refund reason for a group-buy order, shows the refund amount and submits
 * the refund request. The order comes in as a serializable intent extra. Each time the screen
 * resumes in query mode, getData sends the order id, the current reason and mode 1 to GroupbuyApi,
 * and it also lists the order's unchecked codes. Tapping the submit button sets the shared type
 * field to 2 and calls getData again. handleMsg reads that same field to decide whether a success
 * reply fills in the amount or notifies the order details screen and closes this one.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.VeritifyAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.GroupReturnMoneyBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.List;

public class GroupbuyApplyForRefundActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private CheckBox cb_choose1, cb_choose2, cb_choose3, cb_choose4,
			cb_choose5, cb_choose6, cb_choose7;
	private TextView tv_reason1, tv_reason2, tv_reason3, tv_reason4,
			tv_reason5, tv_reason6, tv_reason7;
	private TextView tv_groupreturn_money;
	private Button bt_return_apply_for_refund;
	/**
	 * Text of the chosen reason label. findViews starts it at the first label's text, so a submit
	 * made without tapping any box still sends the first reason.
	 */
	private String refund_reason;
	private Context context;
	private UserBean user;
	private LinearLayout lay_guoupbuy_goods;
	private LinearLayout lay_guoupbuy_uncheck_corde;
	private Intent intent;

	// 1: query the refund amount, 2: submit the refund request
	private int type = 1;
	private GroupReturnMoneyBean tag;

	/**
	 * Order being refunded, read once in onCreate from the groupbuyorder extra. getData treats
	 * null, or an id of 0, as no order.
	 */
	private GroupOrderBean order;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_groupbuy_apply_for_refund);
		context = this;
		intent = getIntent();
		order = (GroupOrderBean) intent.getSerializableExtra("groupbuyorder");
		System.out.println("要退款的订单：" + order);
		user = new UserDBUtils(context).getDbUserData();
		// findViews must run before setListeners, because the listeners are attached to the views
		// it looks up.
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The button is disabled while a submit is in flight, and here until the amount query
		// replies. A submit still in flight is not sent again on coming back to this screen.
		if (type == 1) {
			bt_return_apply_for_refund.setClickable(false);
			getData();
		}
	}

	/**
	 * Sends one request for the current mode: with type 1 it asks for the amount, and with type 2
	 * it submits the refund with the selected reason. The reply comes back through handler to
	 * handleMsg as 10077 or 10078. The unchecked-code list is rebuilt on every call, so it is
	 * refreshed on each resume in query mode.
	 */
	private void getData() {

		if (order != null && order.getId() != 0) {

			showProgressDialog();
			GroupbuyApi.getReturnMoney(handler, context,
					order.getId() + "", refund_reason, type + "",
					URLS.GET_GROUP_RETURN_MONEY);

			// Only the unchecked codes are passed, so every row gets the flag 0.
			addComments(order.getUncheck_code(), null);

		} else {
			showToastMsg("未获取订单信息！");
		}

	}

	@Override
	protected void findViews() {

		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("订单详情");
		tv_groupreturn_money = (TextView) findViewById(R.id.tv_groupreturn_money);
		bt_return_apply_for_refund = (Button) findViewById(R.id.bt_return_apply_for_refund);
		lay_guoupbuy_uncheck_corde = (LinearLayout) findViewById(R.id.lay_guoupbuy_uncheck_corde);
		cb_choose1 = (CheckBox) findViewById(R.id.cb_choose1);
		cb_choose2 = (CheckBox) findViewById(R.id.cb_choose2);
		cb_choose3 = (CheckBox) findViewById(R.id.cb_choose3);
		cb_choose4 = (CheckBox) findViewById(R.id.cb_choose4);
		cb_choose5 = (CheckBox) findViewById(R.id.cb_choose5);
		cb_choose6 = (CheckBox) findViewById(R.id.cb_choose6);
		cb_choose7 = (CheckBox) findViewById(R.id.cb_choose7);
		tv_reason1 = (TextView) findViewById(R.id.tv_reason1);
		tv_reason2 = (TextView) findViewById(R.id.tv_reason2);
		tv_reason3 = (TextView) findViewById(R.id.tv_reason3);
		tv_reason4 = (TextView) findViewById(R.id.tv_reason4);
		tv_reason5 = (TextView) findViewById(R.id.tv_reason5);
		tv_reason6 = (TextView) findViewById(R.id.tv_reason6);
		tv_reason7 = (TextView) findViewById(R.id.tv_reason7);
		refund_reason = tv_reason1.getText().toString();
		// Looks up the same layout id as lay_guoupbuy_uncheck_corde; addComments fills this
		// field's view.
		lay_guoupbuy_goods = (LinearLayout) findViewById(R.id.lay_guoupbuy_uncheck_corde);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * Builds one list row per semicolon-separated entry. Entries of data are tagged 0 and entries
	 * of datay are tagged 1, in the parallel list data2, and both lists go to a VeritifyAdapter. A
	 * null value, or one with no semicolon, adds no rows: "A1" shows nothing, while "A1;B2" or
	 * "A1;" show two rows and one row.
	 */
	private void addComments(String data, String datay) {
		List<String> data1 = new ArrayList<String>();
		List<String> data2 = new ArrayList<String>();
		if (data != null && data.contains(";")) {
			String[] dataArr = data.split(";");
			for (int i = 0; i < dataArr.length; i++) {
				data1.add(dataArr[i]);
				data2.add("0");
			}
		}
		if (datay != null && datay.contains(";")) {
			String[] datayArr = datay.split(";");
			for (int i = 0; i < datayArr.length; i++) {
				data1.add(datayArr[i]);
				data2.add("1");
			}
		}
		// Clearing first stops the lists added on repeated resumes from stacking up.
		lay_guoupbuy_goods.removeAllViews();
		ViewHolder holder = new ViewHolder();

		View convertView = LayoutInflater.from(context).inflate(
				R.layout.listview_yanzhengma, null);
		holder.listview_yanhengma = (ListView) convertView
				.findViewById(R.id.lew_yanzhengma);
		VeritifyAdapter vadapter = new VeritifyAdapter(context, data1, data2,
				null);
		holder.listview_yanhengma.setAdapter(vadapter);
		// The ListView sits inside another layout, so it gets a fixed height of 39dp per row to
		// show every row at once; for 3 codes that is 117dp, converted to pixels. With no rows,
		// the height from the layout file stays.
		if (data1 != null && data1.size() > 0) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.listview_yanhengma
					.getLayoutParams();
			param.height = UIUtil.dip2px(this, 39) * data1.size();
			holder.listview_yanhengma.setLayoutParams(param);
		}
		lay_guoupbuy_goods.addView(convertView);

	}

	@Override
	protected void handleMsg(Message msg) {
		// Both codes close the progress dialog and re-enable the submit button. What a success
		// means depends on the value of type when the reply arrives.
		switch (msg.what) {

		case 10077:
			dismissProgressDialog();
			bt_return_apply_for_refund.setClickable(true);
			if (type == 1) {
				GroupReturnMoneyBean data = (GroupReturnMoneyBean) msg.obj;
				if (data != null) {
					// A null amount shows as 0元; a null reply leaves the previous text in place.
					tv_groupreturn_money.setText(((data.getMoney() != null ? data.getMoney() : "0")) + "元");
				}
			} else if (type == 2) {
				// If the details screen's static handler exists, it gets what 10136 with arg1 423.
				// This screen then closes whether or not that message was sent.
				if(GroupbuyOrderDetailsActivity.handler_ != null){
					Message m = GroupbuyOrderDetailsActivity.handler_.obtainMessage(10136);
					m.arg1 = 423;
					m.sendToTarget();
				}
				finish();
			}

			break;
		case 10078:
			type = 1;// 提交失败后回到查询，onResume 不再重复提交
			bt_return_apply_for_refund.setClickable(true);
			if (msg.obj != null) {
				// The failure text from the reply is shown as given; with no text, only the button
				// and dialog are reset.
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			LogUtil.showPrint("LOGIN_FAIL");
			break;
		}
	}

	@Override
	protected void setListeners() {
		cb_choose1.setOnClickListener(this);
		cb_choose2.setOnClickListener(this);
		cb_choose3.setOnClickListener(this);
		cb_choose4.setOnClickListener(this);
		cb_choose5.setOnClickListener(this);
		cb_choose6.setOnClickListener(this);
		cb_choose7.setOnClickListener(this);
		System.out.println("团购退款原因：---->" + refund_reason);
		bt_return_apply_for_refund.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// type must be 2 before getData runs, so the request carries mode 2 and handleMsg
				// later treats the reply as a submit.
				type = 2;
				getData();
				// The button is disabled only after getData has been called. It is re-enabled on
				// either reply.
				bt_return_apply_for_refund.setClickable(false);
			}
		});
	}

	/**
	 * Shows a two-button confirm dialog whose title depends on the label passed in; inside this
	 * method the type parameter hides the type field. The left button only closes the dialog. The
	 * right one passes the id to sureGetGood with 1 for the cancel-order label or 2 for the
	 * confirm-receipt label. Any other label keeps the layout's default title and calls nothing.
	 */
	public void showDialog(final String id, final String type) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		if ("取消订单".equals(type)) {
			tv_title.setText("确定要取消该订单吗？");
		} else if ("确认收货".equals(type)) {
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
				if ("取消订单".equals(type)) {
					sureGetGood(id, 1);
				} else if ("确认收货".equals(type)) {
					sureGetGood(id, 2);
				}
				dlg.dismiss();
			}
		});
	}

	private void sureGetGood(String id, int i) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cb_choose1:
			cb_choose1.setChecked(true);
			cb_choose2.setChecked(false);
			cb_choose3.setChecked(false);
			cb_choose4.setChecked(false);
			cb_choose5.setChecked(false);
			cb_choose6.setChecked(false);
			cb_choose7.setChecked(false);
			refund_reason = tv_reason1.getText().toString();
			break;
		case R.id.cb_choose2:
			cb_choose1.setChecked(false);
			cb_choose2.setChecked(true);
			cb_choose3.setChecked(false);
			cb_choose4.setChecked(false);
			cb_choose5.setChecked(false);
			cb_choose6.setChecked(false);
			cb_choose7.setChecked(false);
			refund_reason = tv_reason2.getText().toString();
			break;
		case R.id.cb_choose3:
			cb_choose1.setChecked(false);
			cb_choose2.setChecked(false);
			cb_choose3.setChecked(true);
			cb_choose4.setChecked(false);
			cb_choose5.setChecked(false);
			cb_choose6.setChecked(false);
			cb_choose7.setChecked(false);
			refund_reason = tv_reason3.getText().toString();
			break;
		case R.id.cb_choose4:
			cb_choose1.setChecked(false);
			cb_choose2.setChecked(false);
			cb_choose3.setChecked(false);
			cb_choose4.setChecked(true);
			cb_choose5.setChecked(false);
			cb_choose6.setChecked(false);
			cb_choose7.setChecked(false);
			refund_reason = tv_reason4.getText().toString();
			break;
		case R.id.cb_choose5:
			cb_choose1.setChecked(false);
			cb_choose2.setChecked(false);
			cb_choose3.setChecked(false);
			cb_choose4.setChecked(false);
			cb_choose5.setChecked(true);
			cb_choose6.setChecked(false);
			cb_choose7.setChecked(false);
			refund_reason = tv_reason5.getText().toString();
			break;
		case R.id.cb_choose6:
			cb_choose1.setChecked(false);
			cb_choose2.setChecked(false);
			cb_choose3.setChecked(false);
			cb_choose4.setChecked(false);
			cb_choose5.setChecked(false);
			cb_choose6.setChecked(true);
			cb_choose7.setChecked(false);
			refund_reason = tv_reason6.getText().toString();
			break;
		case R.id.cb_choose7:
			cb_choose1.setChecked(false);
			cb_choose2.setChecked(false);
			cb_choose3.setChecked(false);
			cb_choose4.setChecked(false);
			cb_choose5.setChecked(false);
			cb_choose6.setChecked(false);
			cb_choose7.setChecked(true);
			refund_reason = tv_reason7.getText().toString();
			break;
		}
		System.out.println("团购退款原因：" + refund_reason);
	}

	/**
	 * Holds the ListView found in the inflated layout while addComments sets it up; each call
	 * makes a new one.
	 */
	class ViewHolder {
		ListView listview_yanhengma;
	}
}
