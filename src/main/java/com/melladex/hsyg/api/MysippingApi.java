/*
 * Fetches category choices and a city's shipping price from a server and reports the outcome to an
 * Android Handler. Each method posts its parameters asynchronously with FinalHttp and parses the
 * reply into a ResultBaseBean. A code of "1" leads to a success message with the parsed data;
 * anything else leads to a failure message with a String. Unlike FoodApi, a parse exception here
 * gives the same network text as a null result or a failed request. Both methods share the static
 * msg_ field.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.bean.CityMysippingPriceBean;
import com.melladex.hsyg.bean.CloudPopChooseBean;
import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class MysippingApi {
	
	/**
	 * Written and then sent inside each callback, and shared by both methods' requests.
	 */
	static Message msg_ = null;

	
	/**
	 * Posts an empty parameter set. Success (10149) carries a List of CloudPopChooseBean, and
	 * failures (10150) carry a String.
	 */
	public static void getCategory(final Handler handler, Context context,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Turns the data string into a list through GsonUtil.getMsCategoryList
							// rather than the single-object getObject used elsewhere.
							List<CloudPopChooseBean> res = GsonUtil.getMsCategoryList(result.getData());
							msg_ = handler.obtainMessage(10149,
									res);
						} else {
							// A non-"1" code forwards the server's desc unchanged as the message
							// object.
							msg_ = handler.obtainMessage(10150,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10150,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					// Parse errors reuse the network text, so the receiver cannot tell them apart
					// from a failed request.
					e.printStackTrace();
					msg_ = handler.obtainMessage(10150,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10150,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * Posts city_id. Success (10154) carries a CityMysippingPriceBean, and every failure path
	 * sends 10155 with a String.
	 */
	public static void getCitySendPrice(final Handler handler, Context context, String city_id, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("city_id", city_id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data field is parsed a second time, from its own JSON string
							// into the price bean.
							CityMysippingPriceBean res = GsonUtil.getObject(result.getData(),
									CityMysippingPriceBean.class);
							msg_ = handler.obtainMessage(10154,
									res);
						} else {
							msg_ = handler.obtainMessage(10155,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10155,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10155,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				// Uses the same code as a server-side refusal, so only the text differs between
				// the two.
				msg_ = handler.obtainMessage(10155,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
}
