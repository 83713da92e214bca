/*
 * Confirms a takeout food order: reads the cart list and the shop's fee and reduction parameters
 * from the launching Intent, loads the user's default delivery address, shows the priced order and
 * submits it as JSON through FoodApi. Network results come back to handleMsg by message code
 * (10111/10112 address, 10109/10110 submission, 10115 chosen send time). The chosen address,
 * voucher, remark and invoice text come back to onActivityResult by result code. The payment flags
 * are shared state: setTotalPrice applies reductions only on the Alipay path, and makeOrder turns
 * them into pay_type. A successful submission opens PaymentActivity (Alipay) or
 * FoodOrderDetailActivity, then closes this screen.
 */
package com.melladex.hsyg.activity.waimai.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.account.address.AddressActivity;
import com.melladex.hsyg.activity.groupbuy.order.VarCharActivity;
import com.melladex.hsyg.activity.takeout.order.FoodOrderDetailActivity;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.api.FoodApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.FoodsOrderCacoResp;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.bean.TakeoutAddressBeanResp;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.ChooseFoodSendTimePop;
import com.melladex.hsyg.util.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 下订单
 */
public class MakeOrderActivity extends BaseActivity implements
		OnClickListener {
	private final String TAG = "MakeOrderActivity";

	private Context mContext;

	private RelativeLayout ll_bill;

	private ImageView mBackImv;
	private TextView mTitleTxt;

	/**
	 * Points at the most recently created instance; assigned in onCreate.
	 */
	public static MakeOrderActivity instance;

	private ChooseFoodSendTimePop pop;

	private TextView tv_receivername;
	private TextView tv_receivermobile;
	private TextView tv_address;
	private TextView tv_orderbeizhu;
	private TextView tv_peisong_time;
	private TextView tv_price;
	private TextView tv_canhe_price;
	private TextView tv_peisong_fei;
	private TextView tv_isorder;
	private TextView tv_youhuijuan_number;

	private TakeoutAddressBean TakeoutAddressBean_;

	private LinearLayout ll_peisong_time;
	private LinearLayout addr_lay;
	private LinearLayout ll_zhifubao;
	private LinearLayout ll_yue;
	private LinearLayout ll_goods;
	private RelativeLayout ll_remark;
	private CheckBox cb_zhifubao;
	private CheckBox cb_weixin;
	private CheckBox cb_yinlian;
	private CheckBox cb_yue;

	private LinearLayout lay_canhefei;
	private LinearLayout lay_peisong_fei;
	private Button btn_post;
	/**
	 * Passed to ChooseFoodSendTimePop and parsed as "kk:mm" by checkSendTime.
	 */
	private String startTime, endTime;
	String shipfee;
	/**
	 * Intent pricing inputs used by setTotalPrice: ship_free and box_free are added to the total,
	 * cut_free is subtracted for a new user whose subtotal reaches limit, and limit1/cut1 and
	 * limit2/cut2 are the two reduction tiers.
	 */
	private double ship_free;
	private double cut_free;
	private double box_free;
	private double limit;
	private double limit1;
	private double limit2;
	private double cut1;
	private double cut2;
	float sum;
	double box_fee = 0.0;
	/**
	 * is_fu == 1 shows the Alipay row and preselects it, otherwise balance is preselected; is_piao
	 * == 1 shows the invoice row.
	 */
	private int is_fu;
	private int is_piao;
	private TakeoutAddressBeanResp resp_;
	/**
	 * Compared against the default address distance in handleMsg and forwarded to AddressActivity.
	 */
	private double send_scope;
	private float food_price;
	private String latitude;
	private String longitude;
	Date currentTime;

	/**
	 * set() and the two payment-row clicks each leave exactly one of these flags true.
	 */
	private boolean IsalipayPay = false;
	private boolean IsWeiXinPay = false;
	private boolean IsYinLianPay = false;
	private boolean IsBalancePay = false;
	/**
	 * Becomes true once a voucher comes back with result code 110, which switches setTotalPrice
	 * from the new-user and tier reductions to the voucher amount.
	 */
	private boolean IsChooseYouhuijuan = false;
	/**
	 * Overwritten by both the remark screen and the invoice screen; rematk_taitou is sent as
	 * piao_tou when an invoice is requested.
	 */
	private String remark = "";
	private String rematk_taitou = "";
	private String sendFee = "";
	private String type = "";
	private int total_num;
	private String food_totleprivice;

	private VouChersBean vouChers;
	private String shop_id;
	private LinearLayout lay_cut_youhui;
	private LinearLayout lay_cut_fei;
	private TextView tv_youhui_type;
	private TextView tv_cut_fei;
	private TextView tv_cut_youhui;
	/**
	 * Food subtotal before fees and reductions, written by setTotalPrice and sent to
	 * VarCharActivity as "money".
	 */
	private double money_;
	private RelativeLayout ll_youhuijian;
	FoodsOrderCacoResp cacoResp;
	private UserBean user;
	private int card_id;
	int food_totlenum;
	private double total_price;

	/**
	 * Replaced in getIntentData by the serialized "list" extra.
	 */
	private List<FoodBean> list = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_add_order_food);

		mContext = this;

		// Loaded before anything else because setTotalPrice reads user.getIs_new() and makeOrder
		// reads the session id.
		user = new UserDBUtils(mContext).getDbUserData();
		getIntentData();

		instance = this;
		// Views must be bound before setListeners, set, setTotalPrice and setGoodsData, which all
		// touch them.
		findViews();
		setListeners();
		// Asynchronous; the outcome arrives later in handleMsg as 10111 or 10112.
		getDefaultAddress();
		set();
		// Runs after set() so the preselected payment flag decides whether reductions are shown.
		setTotalPrice();
		setGoodsData();
	}

	/**
	 * Missing numeric extras default to 0, which hides the matching fee row or disables the
	 * matching reduction (for example limit1 of 0 skips both tiers).
	 */
	private void getIntentData() {
		list = (List<FoodBean>) getIntent().getSerializableExtra("list");
		shop_id = getIntent().getStringExtra("shop_id");
		ship_free = getIntent().getDoubleExtra("ship_free", 0.0);
		cut_free = getIntent().getDoubleExtra("cut_free", 0.0);
		limit = getIntent().getDoubleExtra("limit", 0.0);
		box_free = getIntent().getDoubleExtra("box_free", 0.0);
		limit1 = getIntent().getDoubleExtra("limit1", 0.0);
		limit2 = getIntent().getDoubleExtra("limit2", 0.0);
		cut1 = getIntent().getDoubleExtra("cut1", 0.0);
		cut2 = getIntent().getDoubleExtra("cut2", 0.0);
		is_fu = getIntent().getIntExtra("is_fu", 0);
		is_piao = getIntent().getIntExtra("is_piao", 0);
		send_scope = getIntent().getDoubleExtra("send_scope", 0.0);
		latitude = getIntent().getStringExtra("latitude");
		longitude = getIntent().getStringExtra("longitude");
	
	}

	/**
	 * Chooses the initial payment method from is_fu and shows the invoice row only when is_piao is
	 * 1.
	 */
	private void set() {

		if (is_fu == 1) {
			ll_zhifubao.setVisibility(View.VISIBLE);
			IsalipayPay = true;
			IsWeiXinPay = false;
			IsYinLianPay = false;
			IsBalancePay = false;
			cb_zhifubao.setChecked(true);
			cb_yue.setChecked(false);
		} else {
			ll_zhifubao.setVisibility(View.GONE);
			IsalipayPay = false;
			IsWeiXinPay = false;
			IsYinLianPay = false;
			IsBalancePay = true;
			cb_zhifubao.setChecked(false);
			cb_yue.setChecked(true);
		}

		if (is_piao == 1) {
			ll_bill.setVisibility(View.VISIBLE);
		} else {
			ll_bill.setVisibility(View.GONE);
		}
	}

	/**
	 * Recomputes the displayed total. Example: items 12×2 and 8×1 give a subtotal of 32; on Alipay
	 * with no voucher, a new user with limit 20 gets cut_free 5; 32−5=27 reaches limit1 25 but not
	 * limit2 40, so cut1 3 applies; with ship_free 4 and box_free 2 the total is 4+32+2−5−3 = 30,
	 * shown as "总计: 30.00元".
	 */
	public void setTotalPrice() {
		
		
		// Always two decimals with at least one integer digit, so 5 becomes "5.00".
		DecimalFormat df = new DecimalFormat("######0.00");
		double food_price = 0;
		double new_cut_freee = 0;
		double limit_cut_freee = 0;
		double youhui_cut_freee = 0;
		// These locals shadow the fields of the same names, so the sums computed here leave those
		// fields untouched.
		int total_num = 0;
		money_ = 0;
		
		if (list != null) {
		
			for (int i = 0; i < list.size(); i++) {
				FoodBean goods = list.get(i);
				// Entries with a quantity of 0 or less add nothing to the price or the count.
				if (goods.getNum() > 0) {
					food_price += goods.getPrice() * goods.getNum();
					total_num += goods.getNum();
					
				}
			}

			if (IsalipayPay) {
				if (!IsChooseYouhuijuan) {
					// A null is_new leaves the new-user reduction at 0.
					if (user.getIs_new() != null){
					 if (user.getIs_new().equals("1") && food_price >= limit) {
					     new_cut_freee = cut_free;
					} else {
					     new_cut_freee = 0;
					}
				  }
					if (new_cut_freee <= 0) {
						lay_cut_fei.setVisibility(View.GONE);
					} else {
						lay_cut_fei.setVisibility(View.VISIBLE);
						tv_cut_fei.setText("￥-" + new_cut_freee);
					}

					// Tiers are measured on the subtotal after the new-user reduction; cut2
					// replaces cut1 only when limit2 is above limit1 and is also reached.
					if (limit1 > 0 && food_price - new_cut_freee >= limit1) {
						if (!(limit2 > limit1 && food_price - new_cut_freee >= limit2)) {
							limit_cut_freee = cut1;
						} else {
							limit_cut_freee = cut2;
						}
						lay_cut_youhui.setVisibility(View.VISIBLE);
						tv_youhui_type.setText("立减活动");
						tv_cut_youhui.setText("￥-" + df.format(limit_cut_freee));
					} else {
						limit_cut_freee = 0;
						lay_cut_youhui.setVisibility(View.GONE);
					}
				} else {
					lay_cut_fei.setVisibility(View.GONE);
					if (vouChers != null && vouChers.getMoney() > 0) {
						youhui_cut_freee = vouChers.getMoney();
						lay_cut_youhui.setVisibility(View.VISIBLE);
						tv_youhui_type.setText("优惠卷");
						tv_cut_youhui.setText("￥-"
								+ df.format(vouChers.getMoney()));
					} else {
						youhui_cut_freee = 0;
						lay_cut_youhui.setVisibility(View.GONE);
					}
				}
			} else {
				// Balance payment gets no reductions, so the total is subtotal plus fees.
				lay_cut_fei.setVisibility(View.GONE);
				lay_cut_youhui.setVisibility(View.GONE);
			}
			// Stored even when no reduction applies, so the voucher screen always receives the
			// current subtotal.
			money_ = food_price;

			double total_price = ship_free + food_price + box_free
					- new_cut_freee - limit_cut_freee - youhui_cut_freee;

			if (ship_free > 0) {
				tv_peisong_fei.setText("￥" + df.format(ship_free));
				lay_peisong_fei.setVisibility(View.VISIBLE);
			} else {
				lay_peisong_fei.setVisibility(View.GONE);
			}

			if (box_free > 0) {
				lay_canhefei.setVisibility(View.VISIBLE);
				tv_canhe_price.setText("￥" + df.format(box_free));
			} else {
				lay_canhefei.setVisibility(View.GONE);
			}

			tv_price.setText("总计: " + df.format(total_price) + "元");
		} else {
			// With no list, no row or total is updated.
			showToastMsg("未获取到订单信息");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	// 获取数据后显示
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10111: // 默认收货地址
			resp_ = (TakeoutAddressBeanResp) msg.obj;
			// Only the first returned address is treated as the default.
			if (resp_.getData().size() > 0) {
				if (resp_ != null) {
					TakeoutAddressBean_ = resp_.getData().get(0);
					// The address is shown only if its distance is within send_scope; otherwise
					// the out-of-range dialog asks for another address.
					if (send_scope >= TakeoutAddressBean_.getDistance()) {
						tv_receivername.setText(resp_.getData().get(0)
								.getName());
						tv_receivermobile.setText("手机号:"
								+ resp_.getData().get(0).getPhone());

						tv_address.setText("收货地址："
								+ (resp_.getData().get(0).getAddress() != null ? resp_
										.getData().get(0).getAddress()
										+ resp_.getData().get(0)
												.getHouse_number() : ""));
						// Even after filling the fields, a blank name, phone or address still
						// raises the no-address dialog.
						if (StringUtil.isNullOrEmpty(TakeoutAddressBean_
								.getName())
								|| StringUtil.isNullOrEmpty(TakeoutAddressBean_
										.getPhone())
								|| StringUtil.isNullOrEmpty(TakeoutAddressBean_
										.getAddress())) {
							wudizhi(0);
						}

					} else {
						wudizhi(1);
					}
				} else {
					wudizhi(0);
				}
			} else {
				wudizhi(0);
			}

			break;
		case 10112: // 获取默认地址失败
			wudizhi(0);
			break;
		
		case 10109: // 提交订单成功
			dismissProgressDialog();
			// Re-enables the button disabled in makeOrder.
			btn_post.setClickable(true);
			// Only a user flagged as new has their data refreshed after ordering.
			if ("1".equals(user.getIs_new())) {
				UserApi.refreshUser(handler, this, user.getSessionid(),
						URLS.REFRESH_USER);
			}
			addData();
			TakeoutOrderDestailsBean food_order = (TakeoutOrderDestailsBean) msg.obj;
			if (IsalipayPay) {
				Intent intent = new Intent(this, PaymentActivity.class);
				intent.putExtra("food_order", food_order);
				// Alipay orders go on to PaymentActivity with pay_type 3; balance orders open the
				// order detail by id.
				intent.putExtra("pay_type", 3);
				startActivity(intent);
			} else {

				Intent intent = new Intent(this, FoodOrderDetailActivity.class);
				intent.putExtra("foodorderid", food_order.getId() + "");
				startActivity(intent);
			}
			finish();
			break;
		case 10110: // 提交订单失败
			// Failure keeps this screen open; msg.obj carries the text shown to the user.
			dismissProgressDialog();
			btn_post.setClickable(true);
			showToastMsg(msg.obj.toString());
			break;

		case 10115: // 选择的配送时间
			// Sent by ChooseFoodSendTimePop, which was handed this activity's handler.
			if (msg.obj != null) {
				tv_peisong_time.setText(msg.obj.toString());
			}
			break;
		}
	}
	
	/**
	 * Stores "foods" = "1" in PreferencesManager after a successful submission.
	 */
	private void addData() {
		PreferencesManager.getInstance().putString("foods", "1");
		
	}

	@Override
	protected void findViews() {
		// Binds every view used elsewhere; must run before any method that touches these fields.
		mBackImv = (ImageView) super.findViewById(R.id.left_imv);

		mTitleTxt = (TextView) super.findViewById(R.id.title_center_txt);

		tv_receivername = (TextView) findViewById(R.id.tv_receivername);
		tv_receivermobile = (TextView) findViewById(R.id.tv_receivermobile);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_peisong_time = (TextView) findViewById(R.id.tv_peisong_time);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_canhe_price = (TextView) findViewById(R.id.tv_canhe_price);
		tv_peisong_fei = (TextView) findViewById(R.id.tv_peisong_fei);
		tv_isorder = (TextView) findViewById(R.id.tv_isorder);
		tv_orderbeizhu = (TextView) findViewById(R.id.tv_orderbeizhu);
		tv_youhuijuan_number = (TextView) findViewById(R.id.tv_youhuijuan_number);

		ll_peisong_time = (LinearLayout) findViewById(R.id.ll_peisong_time);
		addr_lay = (LinearLayout) findViewById(R.id.addr_lay);
		ll_zhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
		ll_yue = (LinearLayout) findViewById(R.id.ll_yue);

		ll_remark = (RelativeLayout) findViewById(R.id.ll_remark);
		ll_bill = (RelativeLayout) findViewById(R.id.ll_bill);
		ll_youhuijian = (RelativeLayout) findViewById(R.id.ll_youhuijian);

		lay_cut_youhui = (LinearLayout) findViewById(R.id.lay_cut_youhui);
		tv_cut_youhui = (TextView) findViewById(R.id.tv_cut_youhui);
		lay_cut_fei = (LinearLayout) findViewById(R.id.lay_cut_fei);
		tv_cut_fei = (TextView) findViewById(R.id.tv_cut_fei);
		tv_youhui_type = (TextView) findViewById(R.id.tv_youhui_type);

		lay_peisong_fei = (LinearLayout) findViewById(R.id.lay_peisong_fei);
		lay_canhefei = (LinearLayout) findViewById(R.id.lay_canhefei);

		cb_zhifubao = (CheckBox) findViewById(R.id.cb_zhifubao);
		cb_yinlian = (CheckBox) findViewById(R.id.cb_yinlian);
		cb_yue = (CheckBox) findViewById(R.id.cb_yue);

		ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
		btn_post = (Button) findViewById(R.id.btn_post);
		mTitleTxt.setText("提交订单");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);

		addr_lay.setOnClickListener(this);
		ll_peisong_time.setOnClickListener(this);
		ll_zhifubao.setOnClickListener(this);
		ll_yue.setOnClickListener(this);
		ll_remark.setOnClickListener(this);
		ll_bill.setOnClickListener(this);
		btn_post.setOnClickListener(this);
		ll_youhuijian.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Bundle bun;
		switch (v.getId()) {
		case R.id.btn_post:
			// A user id of 0 is treated as not logged in and routes to LoginActivity instead of
			// submitting.
			if (user.getId() != 0) {
             	    makeOrder();
			} else {
				jumpToPage(LoginActivity.class);
			}
			break;
		case R.id.addr_lay:
			bun = new Bundle();
			bun.putBoolean("isBack", true);
			bun.putDouble("send_scope", send_scope);
			bun.putString("latitude", latitude);
			bun.putString("longitude", longitude);
			// The chosen address returns to onActivityResult under result code 12.
			jumpToPage(AddressActivity.class, bun, true, 12, false);
			break;
		case R.id.ll_zhifubao:
			IsalipayPay = true;
			IsWeiXinPay = false;
			IsYinLianPay = false;
			IsBalancePay = false;
			cb_zhifubao.setChecked(true);
			
			cb_yue.setChecked(false);
			// Switching payment recomputes the total because reductions depend on the Alipay flag.
			setTotalPrice();
			break;
		case R.id.ll_yue:
			IsalipayPay = false;
			IsWeiXinPay = false;
			IsYinLianPay = false;
			IsBalancePay = true;
			cb_zhifubao.setChecked(false);
			cb_yue.setChecked(true);
			setTotalPrice();
			break;
		case R.id.ll_peisong_time:
			pop = new ChooseFoodSendTimePop(mContext, handler, startTime,
					endTime);
			pop.showAtLocation(findViewById(R.id.lay_add_order),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ll_remark:
			Intent intent = new Intent(mContext, FoodOrderRemarkActivity.class);
			// Result handling in onActivityResult matches on result code, so the remark screen
			// must return 2001 (and the invoice screen 2002) for its text to be read.
			startActivityForResult(intent, 2001);
			break;
		case R.id.ll_bill:
			Intent inte = new Intent(mContext, LiuYanActivity.class);
			startActivityForResult(inte, 2002);
			break;
		case R.id.ll_youhuijian:
			Bundle bundle = new Bundle();
			bundle.putInt("type", 2);
			bundle.putDouble("money", money_);
			// Type 2 and the current subtotal go to the voucher screen; a chosen voucher returns
			// with result code 110.
			jumpToPage(VarCharActivity.class, bundle, true, 666, false);
			break;
		case R.id.left_imv:
			finish();
			break;
		}
	}

	private void getDefaultAddress() {
		// Reads the stored user again rather than using the field; its session id is sent with the
		// shop's coordinates.
		UserBean user = new UserDBUtils(this).getDbUserData();

		AddressApi.getDefaultTakeOutAddress(handler, mContext,
				user.getSessionid() + "", longitude, latitude,
				URLS.GETDEFAULT_TAKEOUT_ADDRESS);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on resultCode, not requestCode, and reads data directly, so each handled case
		// expects the child screen to return an Intent.
		switch (resultCode) {
		case 12:
			TakeoutAddressBean_ = (TakeoutAddressBean) data.getExtras()
					.getSerializable("addr");
			Log.i("TakeoutAddressBean_------------------------", ""
					+ TakeoutAddressBean_);
			if (TakeoutAddressBean_ != null) {
				tv_receivername.setText(TakeoutAddressBean_.getName());
				// Unlike handleMsg, this path shows the phone without the "手机号:" prefix and does
				// not check distance.
				tv_receivermobile.setText(TakeoutAddressBean_.getPhone());
				Log.i("Takeout------------------------", ""
						+ tv_receivername);

				tv_address.setText("收货地址："
						+ (TakeoutAddressBean_.getAddress() != null ? TakeoutAddressBean_
								.getAddress()
								+ TakeoutAddressBean_.getHouse_number()
								: ""));
			}
			break;
		case 110:
			vouChers = (VouChersBean) data
					.getSerializableExtra("VouChersBean");
			// Only a non-null voucher triggers a recalculation; a null one clears the flag without
			// recomputing.
			if (vouChers != null) {
				IsChooseYouhuijuan = true;
				setTotalPrice();
				tv_youhuijuan_number.setText("已选择优惠卷");
			} else {
				IsChooseYouhuijuan = false;
			}
			break;
		case 2001:
			remark = data.getStringExtra("remark");
			tv_orderbeizhu.setText(remark);
			break;
		case 2002:
			remark = data.getStringExtra("remark");
			rematk_taitou = data.getStringExtra("remark_taitou");
			// tv_isorder holds the invoice text; makeOrder treats "否" as no invoice.
			tv_isorder.setText(remark);
			break;
		}
	}

	/**
	 * Builds the order JSON: a foods array of {id, number}, pay_type, sessionid, shop_id, optional
	 * card_id, address_id, send_time, optional descr, and the invoice fields, then posts it.
	 */
	private void makeOrder() {
		JsonArray foods = new JsonArray();
		JsonObject order = new JsonObject();

		// Every list entry is sent, including those with a quantity of 0 that setTotalPrice skips.
		for (int i = 0; i < list.size(); i++) {
			JsonObject food = new JsonObject();
			food.addProperty("id", list.get(i).getId());
			food.addProperty("number", list.get(i).getNum());
			foods.add(food);
		}
		String phone = tv_receivermobile.getText().toString();
		String addrs = tv_address.getText().toString();
		String reciver_ = tv_receivername.getText().toString();

		// Validation reads the displayed texts, so the address check passes whenever the label has
		// been filled.
		if (StringUtil.isNullOrEmpty(phone)
				|| StringUtil.isNullOrEmpty(reciver_)
				|| StringUtil.isNullOrEmpty(addrs)) {
			wudizhi(0);
		} else {
			order.add("foods", foods);
			if (!IsalipayPay && !IsBalancePay && !IsWeiXinPay && !IsYinLianPay) {
				showToastMsg("请选择支付方式");
			} else {
				if (IsalipayPay) {
					order.addProperty("pay_type", "1");// 1支付宝 5余额
				} else if (IsBalancePay) {
					order.addProperty("pay_type", "5");
				}

				order.addProperty("sessionid", user.getSessionid());
				order.addProperty("shop_id", shop_id);
				// A voucher with id 0 is not attached.
				if (vouChers != null && vouChers.getId() != 0) {
					order.addProperty("card_id", vouChers.getId());
				}

				// TakeoutAddressBean_ is set either by the default-address response or by an
				// address returned with result code 12.
				order.addProperty("address_id", TakeoutAddressBean_.getId() + "");// 地址ID
				Log.i("TakeoutAddressBean_.getId()",TakeoutAddressBean_.getId()+"---------------");
				order.addProperty("send_time", tv_peisong_time.getText()
						.toString());// 配送时间
				
				// The description is omitted while the remark still shows its placeholder text.
				if (!"请填写备注".equals(tv_orderbeizhu.getText().toString())) {
					order.addProperty("descr", tv_orderbeizhu.getText()
							.toString());
				}

				// 发票
				if (tv_isorder.getText().toString().equals("否")) {
					order.addProperty("is_piao", "0");
				} else {
					order.addProperty("is_piao", "1");
					order.addProperty("piao_tou", rematk_taitou);
				}
                 
				FoodApi.savaFoodOrder(handler, mContext, order.toString(),
						URLS.SAVE_FOOD_ORDER);
				// Disabled until handleMsg receives 10109 or 10110, so repeated taps cannot submit
				// twice.
				btn_post.setClickable(false);
				
				// If an order detail screen has registered its static handler, it is sent message
				// 10134 with arg1 1001 right after the request is queued, before the server
				// answers.
				if (FoodOrderDetailActivity.handler_ != null) {
					Message m = FoodOrderDetailActivity.handler_
							.obtainMessage(10134);
					m.arg1 = 1001;
					m.sendToTarget();
				}

			}
		}

	}

	/**
	 * Shows a one-button notice: type 0 means no usable default address, type 1 means the default
	 * is outside send_scope; other values keep the layout's own text. Confirming opens
	 * AddressActivity with type 0 and closes the dialog.
	 */
	public void wudizhi(int type) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_takeout_kaitong);
		TextView tv_title = (TextView) window
				.findViewById(R.id.tv_takeout_title);
		TextView tv_content = (TextView) window
				.findViewById(R.id.tv_takeout_content);

		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		if (type == 0) {
			tv_content.setText("暂无默认收货地址，快去选择一个吧");
		} else if (type == 1) {
			tv_content.setText("默认收货地址，不在配送范围内，请重新选择收货地址");
		}
		Button left = (Button) window.findViewById(R.id.btn_takeout_left);
		Button right = (Button) window.findViewById(R.id.btn_takeout_right);
		left.setTextColor(Color.BLUE);
		left.setText("确定");
		// The second button is hidden, so its listener is never reachable from this dialog.
		right.setVisibility(View.GONE);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bun = new Bundle();
				bun.putBoolean("isBack", true);
				bun.putInt("type", 0);
				bun.putDouble("send_scope", send_scope);
				bun.putString("latitude", latitude);
				bun.putString("longitude", longitude);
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
	 * Shows a success notice whose single button closes both the dialog and this activity.
	 */
	public void showOk() {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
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

	/**
	 * Returns true only when both times are present, parse as "kk:mm" and the end time is not
	 * earlier than now; e.g. end "21:30" against now "20:15" gives true. Missing times show a
	 * toast, and a parse failure prints the stack trace; both return false.
	 */
	@SuppressLint("SimpleDateFormat")
	private boolean checkSendTime() {
		boolean z = false;
		if (!StringUtil.isNullOrEmpty(startTime)
				&& !StringUtil.isNullOrEmpty(endTime)) {

			String currentTime = getCurrentTime();
			try {
				// Both strings are parsed with the same pattern, so only hour and minute are
				// compared.
				SimpleDateFormat formart = new SimpleDateFormat("kk:mm");
				Date end = formart.parse(endTime);
				Date current = formart.parse(currentTime);

				if (end.compareTo(current) >= 0) {
					z = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			showToastMsg("未获取到起止配送时间");
		}
		return z;
	}

	/**
	 * Formats the current local time with "kk:mm", where the hour field runs from 1 to 24.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTime() {
		Date currentTime = new Date();
		SimpleDateFormat format = new SimpleDateFormat("kk:mm");
		String time = format.format(currentTime);
		return time;
	}

	/**
	 * Rebuilds the item list from scratch, one row per list entry, showing the name and a price
	 * line like " ￥12.00*2".
	 */
	public void setGoodsData() {
		LayoutInflater inflater = this.getLayoutInflater();
		// Clearing first keeps rows from being duplicated if this is called again.
		ll_goods.removeAllViews();
		FoodBean bean;
		DecimalFormat df = new DecimalFormat("######0.00");
		
	
		for (int i = 0; i < list.size(); i++) {

			bean = list.get(i);
			View layout = inflater.inflate(R.layout.item_checked_food_list,
					null);
			TextView tv_good_name = (TextView) layout
					.findViewById(R.id.tv_waimainame);
			TextView tv_good_number = (TextView) layout
					.findViewById(R.id.tv_waimainum);
			String name = bean.getFoodName();
			tv_good_number.setText(" ￥"	+ df.format(bean.getPrice()) + "*"+ bean.getNum());
			tv_good_name.setText(name);
			

			ll_goods.addView(layout);
		}
	}

}
