/*
 * Shows the order-confirmation screen for the goods passed in the "goods" intent extra, with the
 * delivery address as a list header above the per-shop goods. On creation it requests both a price
 * calculation for those goods and the user's default address, and handleMsg fills the screen as
 * the message codes come back. The user can pick another address (result code 11) or a voucher for
 * one shop (result code 110), and the shown total is recomputed locally. Submitting rebuilds a
 * trimmed order from the calculation result and the chosen address, and a successful reply opens
 * PaymentActivity with the returned pay bean.
 */
package com.melladex.hsyg.activity.good.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.account.address.AddressActivity;
import com.melladex.hsyg.adapter.GoodsMakeOrderAdapter;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.Cart_payBean;
import com.melladex.hsyg.bean.GoodsOrderCacoResp;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.ShopAddressBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 提交订单页
 * 
 */
@SuppressLint("ResourceAsColor")
public class MakeOrderActivity extends BaseActivity implements OnClickListener,
		BackListener {
	private final String TAG = "MakeOrderActivity";

	/** 上下文对象 */
	private Context mContext;

	private MyTitleViewLeft mMyTitleViewLeft;

	private Button btn_goumai;

	private GoodsMakeOrderAdapter adapter;

	private ListView lv_goods;

	private GoodsOrderCacoResp cacoResp;

	private LinearLayout lay_addr;

	/**
	 * Pattern "######0.00" keeps two decimals and at least one integer digit, so 5 shows as "5.00"
	 * and 0.5 as "0.50".
	 */
	DecimalFormat df;
	private TextView tv_name, tv_phone, tv_address, tv_zongjia;
	private TextView tv_peisongfei;

	private GoodsOrderListBean cartGoodsBean;
	
	/**
	 * Refilled from cacoResp.getShops() each time the calculation or a voucher choice changes,
	 * then handed to the adapter.
	 */
	private List<GoodsOrderListBean> cacolist = new ArrayList<GoodsOrderListBean>();

	Map<Integer, EditText> listEdite;

	float sum;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_good_sure_order);
		mContext = this;

		df = new DecimalFormat("######0.00");

		cartGoodsBean = (GoodsOrderListBean) getIntent().getSerializableExtra(
				"goods");

		findViews();
		setListeners();

		// The adapter must exist before setData and the calculation call, because the replies that
		// fill it can arrive at any time after.
		adapter = new GoodsMakeOrderAdapter(this, 1, handler);
		lv_goods.setAdapter(adapter);

		setData();

		showProgressDialog();
		// The calculation request sends the whole incoming goods bean as JSON; its reply fills
		// cacoResp and is required before makeOrder can submit.
		GoodsApi.goodorderAddCaclo(handler, this,
				GsonUtil.getJson(cartGoodsBean), URLS.SUBMIT_GOODS_ORDER_CALC);
		
		// Kept static so a message with what 10133 and arg1 23 sent to it closes this screen; any
		// other message is ignored.
		handler_ = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10133:
					if (msg.arg1 == 23) {
						finish();
					}
					break;

				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	private void setData() {

		getDefaultAddress();

	}

	private void getOrderDetail() {
		showProgressDialog();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 7039:
			// The default address becomes the selected address; if it is missing, or has neither
			// name nor phone, the user is prompted to choose one.
			ShopAddressBean_ = (ShopAddressBean) msg.obj;
			if (ShopAddressBean_ != null) {
				tv_name.setText("收货人:"
						+ (ShopAddressBean_.getName() != null ? ShopAddressBean_
								.getName() : ""));
				tv_phone.setText(ShopAddressBean_.getPhone() != null ? ShopAddressBean_
						.getPhone() : "");
				tv_address.setText("收货地址："
						+ (ShopAddressBean_.getAddress() != null ? ShopAddressBean_
								.getAddress() : "")
						+ (ShopAddressBean_.getHouse_number() != null ? ShopAddressBean_
								.getHouse_number() : ""));

				if (StringUtil.isNullOrEmpty(ShopAddressBean_.getName())
						&& StringUtil.isNullOrEmpty(ShopAddressBean_.getPhone())) {

					wudizhi();

				}
			} else {
				wudizhi();
			}
			break;
		case 7040:

			wudizhi();
			break;
		case 7107:
			// Submit succeeded, so the buy button is re-enabled and the screen moves on to payment
			// with pay_type 1 and the returned pay bean.
			dismissProgressDialog();
			btn_goumai.setClickable(true);

			UserBean user1 = new UserDBUtils(mContext).getDbUserData();
			if (user1 != null) {
				// A user whose is_new flag is "1" gets a session refresh requested before leaving
				// this screen.
				if ("1".equals(user1.getIs_new())) {
					UserApi.refreshUser(handler, this,user1.getSessionid(), URLS.REFRESH_USER);
				}
			}
			
			final Cart_payBean resp = (Cart_payBean) msg.obj;
			Bundle bun = new Bundle();
			bun.putInt("pay_type", 1);
			bun.putSerializable("goods_cart_order", resp);
			jumpToPage(PaymentActivity.class, bun, true);

			break;
		case 7108:
			// Submit failed: re-enable the buy button that makeOrder disabled and show the
			// returned text.
			dismissProgressDialog();
			btn_goumai.setClickable(true);
			showToastMsg(msg.obj.toString());
			break;
		case 7109:
			dismissProgressDialog();
			cacoResp = (GoodsOrderCacoResp) msg.obj;
			if (cacoResp != null && cacoResp.getShops() != null) {

				// The shop list is replaced, not appended, so repeated calculations never show a
				// shop twice.
				cacolist.clear();
				cacolist.addAll(cacoResp.getShops());
				adapter.setLocal_or_global(cacoResp.getLocal_or_global());
				adapter.setData(cacolist);
				adapter.notifyDataSetChanged();
				// Total and shipping fee come straight from the server's calculation, before any
				// voucher is applied.
				tv_zongjia.setText(df.format(cacoResp.getSum()));
				tv_peisongfei.setText("运费:"
						+ df.format(cacoResp.getTotal_ship_fee()));

			}
			break;
		case 7110:
			dismissProgressDialog();
			if (msg.obj != null)
				showToastMsg(msg.obj.toString());
			break;
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("确认订单");

		// Inflated with a null parent because it is added as a ListView header rather than into
		// the activity layout.
		lay_addr = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.item_addr_title, null);

		tv_name = (TextView) lay_addr.findViewById(R.id.tv_name);
		tv_phone = (TextView) lay_addr.findViewById(R.id.tv_phone);
		tv_address = (TextView) lay_addr.findViewById(R.id.tv_arddess);

		lv_goods = (ListView) findViewById(R.id.lv_goods);
		lv_goods.addHeaderView(lay_addr);

		tv_zongjia = (TextView) findViewById(R.id.tv_zongjia);
		tv_peisongfei = (TextView) findViewById(R.id.tv_peisongfei);
		btn_goumai = (Button) findViewById(R.id.btn_goumai);

	}

	@Override
	protected void setListeners() {
		btn_goumai.setOnClickListener(this);

		lay_addr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bun = new Bundle();
				bun.putBoolean("isBack", true);
				bun.putInt("type", 1);
				// Opens the address picker; its result comes back through onActivityResult with
				// result code 11.
				jumpToPage(AddressActivity.class, bun, true, 11, false);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_goumai:
			makeOrder();
			break;

		}

	}

	private void getDefaultAddress() {
		// Assumes a user row is stored locally; its session id is sent as text.
		UserBean user = new UserDBUtils(this).getDbUserData();

		AddressApi.getDefaultShopAddress(handler, mContext,
				user.getSessionid() + "", URLS.GETDEFAULT_SHOP_ADDRESS);
	}

	/**
	 * The address the order will be delivered to; it stays null until a default address arrives or
	 * one is picked, and makeOrder refuses to submit while it is null.
	 */
	private ShopAddressBean ShopAddressBean_;

	/****
	 * 从地址管理页或优惠券选择页返回时触发
	 * 
	 * @param requestCode
	 *            请求码
	 * @param resultCode
	 *            结果码，11为收货地址，110为优惠券
	 * @param data
	 *            返回的数据
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, and expects data to carry extras for both
		// handled codes.
		switch (resultCode) {

		case 11: // 收货地址选择

			ShopAddressBean_ = (ShopAddressBean) data.getExtras()
					.getSerializable("addr");

			if (ShopAddressBean_ != null) {

				tv_name.setText("收货人:"
						+ (ShopAddressBean_.getName() != null ? ShopAddressBean_
								.getName() : ""));
				tv_phone.setText(ShopAddressBean_.getPhone() != null ? ShopAddressBean_
						.getPhone() : "");
				tv_address.setText("收货地址："
						+ (ShopAddressBean_.getAddress() != null ? ShopAddressBean_
								.getAddress() : "")
						+ (ShopAddressBean_.getHouse_number() != null ? ShopAddressBean_
								.getHouse_number() : ""));
			}

			break;
		case 110:
			VouChersBean vouChers = (VouChersBean) data
					.getSerializableExtra("VouChersBean");
			System.out.println("------vouChers--------->" + vouChers);
			
			if (vouChers != null) {
				if (cacoResp != null && cacoResp.getShops() != null
						&& cacoResp.getShops().size() > 0) {

					boolean flag = true;
					// 判断当前优惠卷是否已被选择
					for (int i = 0; i < cacoResp.getShops().size(); i++) {
						// Every other shop's voucher is compared with the new one by id, and the
						// shop at the voucher's own position is skipped so reselecting the same
						// voucher there is allowed.
						if (cacoResp.getShops().get(i).getVouChers() != null && cacoResp.getShops().get(i).getVouChers().getPosition() != vouChers.getPosition()) {
							if (cacoResp.getShops().get(i).getVouChers().getId() == vouChers.getId()) {
								flag = false;
								showToastMsg("该优惠卷已被选中");
							}
						}
					}
					if (flag) {
						// The voucher's position is used as an index into the shop list, so it
						// must lie within the shop list's bounds.
						cacoResp.getShops().get(vouChers.getPosition()).setVouChers(vouChers);
						cacoResp.getShops().get(vouChers.getPosition()).setCard_id(vouChers.getId());
	
						cacolist.clear();
						cacolist.addAll(cacoResp.getShops());
						adapter.setLocal_or_global(cacoResp.getLocal_or_global());
						adapter.setData(cacolist);
						adapter.notifyDataSetChanged();
						double youhuijuan_money = 0;
						double cut_money = 0;
						// Only shops holding a voucher count; for each, its voucher money is
						// subtracted and its cut is added, e.g. sum 100, one voucher of 10 with
						// cut 2, shows "92.00".
						for (int i = 0; i < cacoResp.getShops().size(); i++) {
							if (cacoResp.getShops().get(i).getVouChers() != null) {
								youhuijuan_money += cacoResp.getShops().get(i).getVouChers().getMoney();
								cut_money += cacoResp.getShops().get(i).getCut();
							}
						}
						tv_zongjia.setText(df.format(cacoResp.getSum() - youhuijuan_money + cut_money));
					}
				}
			}
			
			break;
		}
	}

	/***
	 * 下单
	 */
	private void makeOrder() {

		if (ShopAddressBean_ == null) {
			showToastMsg("未设置收货地址");
			return;
		} else {
			// Reads back the header text, so the name and address values include the label
			// prefixes set above.
			String phone = tv_phone.getText().toString();
			String reciver_ = tv_name.getText().toString();
			String address = tv_address.getText().toString();

			if (StringUtil.isNullOrEmpty(phone)
					&& StringUtil.isNullOrEmpty(reciver_)) {
				wudizhi();
			} else {
				if (cacoResp == null) {
					showToastMsg("预算失败");
					return;
				}
				//本地购商品下单，仅支持当前城市的地址进行送货
				if ("0".equals(cacoResp.getLocal_or_global())) {
					String cityId = PreferencesManager.getInstance().getString("city_home_id", "");
					if (!cityId.equals(ShopAddressBean_.getCity_id() + "")) {
						showToastMsg("本地购商品下单，仅支持当前城市的收货地址进行送货");
						return;
					}
				}

				if (cacoResp.getShops() != null) {

					// Only the address id, the local/global flag and each shop's id, goods and
					// chosen card id are sent, not the full calculation result.
					GoodsOrderCacoResp temResp = new GoodsOrderCacoResp();
					temResp.setLocal_or_global(cacoResp.getLocal_or_global()
							+ "");
					temResp.setAddress_id(ShopAddressBean_.getId() + "");

					List<GoodsOrderListBean> shops = new ArrayList<GoodsOrderListBean>();
					for (int j = 0; j < cacoResp.getShops().size(); j++) {
						GoodsOrderListBean shop = new GoodsOrderListBean();
						shop.setId(cacoResp.getShops().get(j).getId());
						shop.setGoods(cacoResp.getShops().get(j).getGood());
						shop.setCard_id(cacoResp.getShops().get(j).getCard_id());
						shops.add(shop);
					}
					temResp.setShops(shops);

					showProgressDialog();
					UserBean user = new UserDBUtils(mContext).getDbUserData();
					GoodsApi.goodorderAdd(handler, this, user.getSessionid(),
							GsonUtil.getJson(temResp), URLS.SUBMIT_GOODS_ORDER);
					// Disabled until the reply arrives so repeated taps cannot send the order
					// twice.
					btn_goumai.setClickable(false);
				}
			}
		}
	}

	/**
	 * 没有地址
	 * 
	 */
	public void wudizhi() {

		// The dialog must be shown before its window's content view is replaced, so the custom
		// layout's views exist for the lookups below.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.dialog_check_kaitong);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);

		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		tv_content.setText("暂无默认收货地址，快去选择一个吧");

		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);

		left.setTextColor(Color.BLUE);
		left.setText("确定");

		// Only the single confirm button is visible; it opens the address picker with the same
		// extras and request code 11 as the header tap.
		right.setVisibility(View.GONE);

		// 确认按钮跳转到收货地址选择页
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bun = new Bundle();
				bun.putBoolean("isBack", true);
				bun.putInt("type", 1);
				jumpToPage(AddressActivity.class, bun, true, 11, false);
				dlg.dismiss();

			}
		});

		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Same custom dialog as wudizhi, but its confirm button closes this screen as well as the
	 * dialog.
	 */
	public void showOk() {

		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.dialog_check_kaitong);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);

		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		tv_content.setText("恭喜您，提交订单成功，我们会尽快为您发货的！");

		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);

		left.setTextColor(Color.BLUE);
		left.setText("确定");

		right.setVisibility(View.GONE);

		// 确认按钮关闭当前页面
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				dlg.dismiss();

			}
		});

		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}

	
	public static Handler handler_ = null;
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Cleared so the static reference no longer keeps this destroyed activity reachable
		// through its anonymous Handler.
		handler_=null;
	}
}
