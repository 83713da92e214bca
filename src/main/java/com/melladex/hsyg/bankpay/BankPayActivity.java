/*
 * Shows a bank-card payment page in a web view for one order. onCreate reads the order number, pay
 * type and amount from the launching Intent and binds the views. phoneIsConnectInternet then
 * either shows a no-network panel or loads a signing URL built from those values. The retry button
 * reruns that check, and the static handler_ lets other code close the page by message while it is
 * alive.
 */
package com.melladex.hsyg.bankpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.util.Util;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 
 * @ClassName: BankPayActivity
 * @Description: 付款
 */
public class BankPayActivity extends BaseWebViewActivity implements MyTitleViewLeft.BackListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private WebView wb_pay;
	private String city_name_pinyin;
	private String urls = "http://m.shop.example/app/phone/wangYin_paySign.action?";//银联支付签名地址
	private String ors = "orderNumber=";
	private String ms = "tradeAmount=";
	/**
	 * Static so other classes can post to this page; it is null before onCreate and after
	 * onDestroy, so senders must check it.
	 */
	public static Handler handler_ = null;
	private int pay_type; // 支付类型
	private String order_code; // 订单号
	private String sum; // 订单支付的总金额。
	private LinearLayout lay_fenlei_goods; // 网页内容布局
	private View list_no_wifi_lay; // 无数据显示布局
	private ImageView list_no_wifi_imv; // 无数据显示类型图片
	private TextView list_no_wifi_tv; // 无数据显示文本
	private Button list_no_wifi_btn; // 无数据显示重新连接按钮

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_bank_pay);
		city_name_pinyin = PreferencesManager.getInstance().getString(
				"city_home_pinyin", "1");
		
		// Defaults to 0 when the extra is absent; a missing order_code or sum stays null and is
		// concatenated into the URL as the text null.
		pay_type = getIntent().getIntExtra("pay_type", 0);
		order_code = getIntent().getStringExtra("order_code"); // 订单号
		sum = getIntent().getStringExtra("sum"); // 支付总价。
		// Views must be bound before setListeners and phoneIsConnectInternet, which both use them.
		findViews();
		setListeners();
		handler_ = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10153:// 银联支付
					// A message with what 10153 closes the page only when arg1 is 123; every other
					// message is ignored.
					if (msg.arg1 == 123) {
						finish();
					}
					break;
				}

			}

		};
		phoneIsConnectInternet();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 判断手机是否连接上互联网
	 */
	private void phoneIsConnectInternet() {
		if (!Util.isConnectInternet(this)) { // 无网络连接

			lay_fenlei_goods.setVisibility(View.GONE);
			list_no_wifi_lay.setVisibility(View.VISIBLE);
		} else { // 有网络连接
			lay_fenlei_goods.setVisibility(View.VISIBLE);
			list_no_wifi_lay.setVisibility(View.GONE);
			// Clears the container first so a retry can add webview_ again without it still having
			// a parent.
			lay_fenlei_goods.removeAllViews();
			lay_fenlei_goods.addView(webview_);
			// With order_code "A1", pay_type 2 and sum "9.5" this yields urls followed by
			// orderNumber=A12&tradeAmount=9.5, the pay type digits joined straight onto the order
			// number.
			String uls = urls + ors+order_code+pay_type+"&"+ms+sum; // 最外层URL
			
			setUrl(uls);
			System.out.println("------------------uls--------"+uls);
		}

	}
	
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("银联支付");

		// The no-network panel must be a RelativeLayout in the layout, or this cast throws
		// ClassCastException.
		list_no_wifi_lay = (RelativeLayout) findViewById(R.id.list_no_wifi_lay); // 无网络连接显示
		list_no_wifi_imv = (ImageView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_imv);
		list_no_wifi_tv = (TextView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_tv);
		list_no_wifi_btn = (Button) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_btn);
		lay_fenlei_goods = (LinearLayout) findViewById(R.id.lay_fenlei_goods); // 网页内容布局
	}

	@Override
	protected void setListeners() {
		list_no_wifi_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				phoneIsConnectInternet();
			}
		});

	}

	@Override
	public void onBackClick() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Also clears the static handler_ below so it stops pointing at this finished page.
		super.onDestroy();
		// 支付成功由网页通知（type 28）发出，关闭页面不算支付成功
		handler_ = null;
	}

}
