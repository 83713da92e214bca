// Plain stand-in for the WeChat open SDK's WXAPIFactory (the SDK and the WeChat app are not to be had
// here): a billing service, so the pay request that sendReq takes is answered unpaid (errCode -2, user
// cancelled) through handleIntent; only a test may set it to answer paid (errCode 0) through
// setAnswerPaid(true).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {

	private static volatile boolean answerPaid = false;

	/** Test hook only: the app never calls it. */
	public static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			private BaseReq sent;

			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				sent = req;
				return true;
			}

			// The intent is ignored here; the WeChat SDK reads its answer from it.
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (sent == null) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = answerPaid ? 0 : -2;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
