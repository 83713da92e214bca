/*
 * Starts a WeChat Pay payment as soon as it opens and closes once the SDK reports the result.
 * onCreate reads a WeiXinPayBean from the "pay" extra. pay builds a PayReq from that bean and
 * WeiXinConfig, signs it, and sends it through the WeChat open SDK. onResp passes the outcome to
 * PaymentActivity through its static handler_, when one is set, and then finishes. A missing "pay"
 * extra leaves payBean null, and pay then throws NullPointerException.
 */
package com.melladex.hsyg.alipay.wx;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。由 WeiXinPayBean 的订单(订单号、金额/分、标题、详情、类型)与 WeiXinConfig 的账户、商户号
 * 生成支付请求，以 API_KEY 签名后交给微信支付SDK；SDK 的结果以 10124 发给 PaymentActivity.handler_：
 * arg1 110 成功，101 失败。
 */
public class WeiXinPayActivity extends BaseActivity implements IWXAPIEventHandler {

	private WeiXinPayBean payBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payBean = (WeiXinPayBean) getIntent().getSerializableExtra("pay");
		pay();
	}

	private void pay() {
		PayReq req = new PayReq();
		req.appId = WeiXinConfig.APP_ID;
		req.partnerId = WeiXinConfig.MCH_ID;
		// 订单包，参数按名排序
		req.packageValue = "attach=" + payBean.getType_() + "&body=" + payBean.getSub() + "&detail="
				+ payBean.getDetail() + "&notify_url=" + URLS.WEIXIN_NOTIFY_URL + "&out_trade_no="
				+ payBean.getOrder_number() + "&total_fee=" + payBean.getPrice();
		// A random UUID with its dashes removed gives a 32-character hex nonce.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// The timestamp is in whole seconds: milliseconds divided by 1000, with the remainder
		// dropped.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// 签名：参数按名排序，加 &key=API_KEY 取 MD5，转大写
		String s = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&timestamp=" + req.timeStamp + "&key=" + WeiXinConfig.API_KEY;
		try {
			// Any failure here, such as the MD5 algorithm being unavailable, is rethrown unchecked
			// and escapes from onCreate.
			byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			// new BigInteger(1, md5) reads the 16 bytes as a positive number. %032X prints it in
			// uppercase hex padded to 32 digits, so leading zero bytes still appear as zeros.
			req.sign = String.format("%032X", new BigInteger(1, md5));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		IWXAPI api = WXAPIFactory.createWXAPI(this, WeiXinConfig.APP_ID);
		api.registerApp(WeiXinConfig.APP_ID);
		api.sendReq(req);
		// handleIntent passes any SDK result carried by this activity's intent to onReq or onResp,
		// with this activity as the handler.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/** errCode 0 支付成功，其它(-2 用户取消等)未支付 */
	@Override
	public void onResp(BaseResp resp) {
		Handler h = PaymentActivity.handler_;
		if (h != null) {
			// Sends message what 10124 with arg1 set to 110 when errCode is 0 and 101 otherwise;
			// arg2 is 0.
			h.obtainMessage(10124, resp.errCode == 0 ? 110 : 101, 0).sendToTarget();
		}
		// The activity finishes even when no handler is registered; in that case the result goes
		// nowhere.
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
