package com.melladex.hsyg.alipay.wx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;

/**
 * 微信支付。结果以 10124 发给 PaymentActivity.handler_：arg1 110 成功，101 失败。
 * 本应用内没有微信客户端与微信支付SDK（WeiXinConfig 中的 APP_ID、MCH_ID 也未配置），
 * 支付无法发起，按未支付处理。
 */
public class WeiXinPayActivity extends BaseActivity {

	private WeiXinPayBean payBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payBean = (WeiXinPayBean) getIntent().getSerializableExtra("pay");
		pay();
	}

	private void pay() {
		boolean paid = false;// 未能调起微信支付：未支付
		Handler h = PaymentActivity.handler_;
		if (h != null) {
			h.obtainMessage(10124, paid ? 110 : 101, 0).sendToTarget();
		}
		showToastMsg("微信支付未完成" + (payBean != null ? "：" + payBean.getOrder_number() : ""));
		finish();
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void handleMsg(Message msg) {
	}
}
