/*
 * Shows the result of a successful in-store payment: the amount, the order code and the payment
 * method, taken from the intent extras toshoppay_order and pay_way. onCreate calls setData after
 * findViews, so the TextViews are bound before they are written. The view-order button closes this
 * screen and opens the order list, which reloads its first page on resume.
 */
package com.melladex.hsyg.activity.erqi.toshoppay;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 支付成功
 *
 */
public class ToShopPayPaymentOKActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener {

	private MyTitleViewLeft mMyTitleViewLeft;
	
	private TextView tv_pay_money, tv_order_code, tv_pay_way;
	private Button btn_look_order;
	
	private ToShopPayOrderBean toshoppay_order;	//到店消费订单
	private int pay_way;	//支付方式：4，账户余额；3，微信；2，网银；1，支付宝

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_shop_pay_payment_ok);
		
		toshoppay_order = (ToShopPayOrderBean) getIntent().getSerializableExtra("toshoppay_order");
		// Defaults to 0 when the extra is absent; 0 matches no case in setData, so the method
		// label keeps its layout text.
		pay_way = getIntent().getIntExtra("pay_way", 0);
		
		findViews();
		setListeners();
		setData();
	}
	
	private void setData() {
		// Without an order no label is filled and only a toast is shown.
		if(toshoppay_order != null){
			// Concatenating with an empty string turns the amount into a String before it reaches
			// setText.
			tv_pay_money.setText(toshoppay_order.getMoney()+"");
			tv_order_code.setText(toshoppay_order.getCode() != null ? toshoppay_order.getCode() : "");
			// Codes follow the pay_way field comment; any other value leaves tv_pay_way unchanged.
			switch (pay_way) {
			case 1:
				tv_pay_way.setText("支付宝支付");
				break;
			case 2:
				tv_pay_way.setText("网银支付");
				break;
			case 3:
				tv_pay_way.setText("微信支付");
				break;
			case 4:
				tv_pay_way.setText("账户余额支付");
				break;
			default:
				break;
			}
		}else {
			showToastMsg("未获取到订单信息");
		}
		
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("支付成功");
		
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		tv_order_code = (TextView) findViewById(R.id.tv_order_code);
		tv_pay_way = (TextView) findViewById(R.id.tv_pay_way);
		btn_look_order = (Button) findViewById(R.id.btn_look_order);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void setListeners() {
		btn_look_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing before opening the list keeps this screen off the back stack, so
				// pressing back from the list does not return here.
				finish();
				jumpToPage(ToShopPayOrderListActivity.class);
			}
		});
	}
}
