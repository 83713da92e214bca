/*
 * Shows a payment-failed screen for an in-store order and lets the user try paying again. The
 * order comes in as the serializable extra toshoppay_order. When the retry button is tapped, it is
 * forwarded with pay_type 5 to PaymentActivity.
 */
package com.melladex.hsyg.activity.erqi.toshoppay;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 到店消费支付失败界面
 *
 */
public class ToShopPayPaymentFailActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener {

	private MyTitleViewLeft mMyTitleViewLeft;
	
	private Button btn_again;
	
	private ToShopPayOrderBean toshoppay_order;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_shop_pay_payment_fail);
		
		// Read before setListeners so the retry listener can forward it; it is null when the extra
		// is absent.
		toshoppay_order = (ToShopPayOrderBean) getIntent().getSerializableExtra("toshoppay_order");
		
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("支付失败");
		
		btn_again = (Button) findViewById(R.id.btn_again);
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
		btn_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("pay_type", 5);
				// The outgoing key is ToShopPayOrderBean, not the toshoppay_order key this screen
				// reads.
				bundle.putSerializable("ToShopPayOrderBean", toshoppay_order);
				jumpToPage(PaymentActivity.class, bundle, true);
			}
		});
	}
	
}
