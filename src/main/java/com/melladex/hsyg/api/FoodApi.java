/*
 * Sends takeout food requests to a server and hands the results to an Android Handler as messages.
 * Each method puts its arguments into AjaxParams and posts them asynchronously with FinalHttp to
 * the URL the caller gives. The reply is parsed with GsonUtil into a ResultBaseBean, and a code of
 * "1" counts as success. Every method has its own pair of message codes, one for success and one
 * for failure. Success messages carry the parsed data or the server's description, and failure
 * messages carry a text for the user. All callbacks in the class write to the one static msg_
 * field before sending.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.bean.FoodShopGoods;
import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.TakeoutOrderListBeanResp;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FoodApi {
	/**
	 * Shared by every callback of every method here: each callback assigns it and then sends it
	 * within the same call, so nothing reads it between requests.
	 */
	static Message msg_ = null;

	/**
	 * Posts shop_id. If the code is "1", the data is parsed into FoodShopGoods and sent as what
	 * 10113. Otherwise 10114 is sent with the server's desc, or with a fixed text when parsing
	 * gives null, throws, or the request fails.
	 */
	public static void getFoodList(final Handler handler, Context mContext,
			String shop_id, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("shop_id", shop_id);
		// Adds the params' string form to the URL only for the log; the request itself is a POST
		// with the params as form fields.
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				// Anything thrown while parsing lands in the catch, including a malformed body, or
				// a null code, where the equals call below throws NullPointerException.
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						// This is a string comparison, so "01" or " 1" counts as failure and goes
						// to the desc branch.
						if (result.getCode().equals("1")) {
							FoodShopGoods res = GsonUtil.getObject(
									result.getData(), FoodShopGoods.class);
							// obtainMessage sets what and obj and targets this handler, which is
							// why sendToTarget below reaches the caller's handler.
							msg_ = handler.obtainMessage(
									10113, res);
						} else {
							msg_ = handler.obtainMessage(
									10114, result
											.getDesc());
						}
					} else {
						// A reply that GsonUtil could not turn into a bean is treated like a
						// network problem and gets the same text as onFailure.
						msg_ = handler.obtainMessage(
								10114, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse exception gets the "load failed" text rather than the network text,
					// though it uses the same what code.
					msg_ = handler.obtainMessage(
							10114, "抱歉，加载失败，我们仍需努力。");
				}
				// Each branch above assigns msg_ before this point, so each response ends in
				// exactly one message.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				// Uses the same what as a server refusal, so the receiver can tell a transport
				// failure from a rejected request only by the text.
				msg_ = handler.obtainMessage(10114,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 保存订单方法
	 * 
	 * @param handler
	 * @param mContext
	 * @param order
	 * @param url
	 */
	public static void savaFoodOrder(final Handler handler, Context mContext,
			String order, final String url) {

		// Sends the caller's order string as the single "order" field. Success (10109) carries a
		// parsed TakeoutOrderDestailsBean, and every failure path uses 10110.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("order", order);
		LogUtil.showPrint("url:" + url + "&" + params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// This local order shadows the String parameter of the same name, so
							// from here on order is the parsed bean, not the request text.
							TakeoutOrderDestailsBean order = GsonUtil
									.getObject(result.getData(),
											TakeoutOrderDestailsBean.class);
							msg_ = handler.obtainMessage(
									10109, order);
						} else {
							msg_ = handler.obtainMessage(
									10110,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								10110, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10110, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10110,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 订单详情
	 */
	public static void getFoodOrderDetail(final Handler handler,
			Context mContext, String sessionid, String order_id,
			final String url) {
		// Posts sessionid and order_id and expects the order's details back. Success is 10038 with
		// a TakeoutOrderDestailsBean, and failure is 10039.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("order_id", order_id);

		// Logs only the URL, not the params, unlike the two methods above.
		LogUtil.showPrint("url:" + url);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							TakeoutOrderDestailsBean list = GsonUtil
									.getObject(result.getData(),
											TakeoutOrderDestailsBean.class);
							msg_ = handler.obtainMessage(
									10038,
									list);
						} else {
							msg_ = handler.obtainMessage(
									10039,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								10039,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10039,
							"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(
						10039, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 外卖订单分页列表
	 */
	public static void getTakeoutOrderList(final Handler handler,
			Context context, String sessionid, String page_no, final String url) {
		// Posts sessionid and page_no, where the page number is passed as a string. The data is
		// parsed into TakeoutOrderListBeanResp for 10036, and failures use 10037.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("page_no", page_no);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The URL is logged only once a reply arrives, not before the request; on failure
				// onFailure logs it instead.
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							TakeoutOrderListBeanResp res = GsonUtil.getObject(
									result.getData(),
									TakeoutOrderListBeanResp.class);
							msg_ = handler.obtainMessage(
									10036,
									res);
						} else {
							msg_ = handler.obtainMessage(
									10037,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								10037,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10037,
							"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(
						10037, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 外卖订单后续操作，由 type 指定
	 */
	public static void foodOrderOperaton(final Handler handler, Context mContext,
			String sessionid, String id, String type, final String url) {

		// Posts sessionid, the order id and a type string that picks the operation on the server
		// side. No data is parsed: success 10040 and failure 10041 both carry a String.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("id", id);
		params.put("type", type);
		LogUtil.showPrint("url:" + url);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The success message passes the server's desc text, not result data,
							// so the receiver gets a String for both codes.
							msg_ = handler.obtainMessage(
									10040,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(
									10041,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								10041,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10041,
							"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(
						10041,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 外卖订单评价
	 */
	public static void savaFoodComment(final Handler handler,
			Context mContext, String sessionid, String order_id,
			String content, String images, String ship_star,
			String quality_star, final String url) {

		// Posts a comment with its text, images and two star ratings. Success is 10042 and failure
		// is 10043, and both carry a String.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("order_id", order_id);
		params.put("content", content);
		// The images value is sent as one string; whatever encoding of several images the server
		// expects must already be applied by the caller.
		params.put("images", images);
		// The ship_star argument goes out under the key "sender_star", so the Java name and the
		// form field name differ.
		params.put("sender_star", ship_star);
		params.put("quality_star", quality_star);
		LogUtil.showPrint("url:" + url);
		LogUtil.showPrint("images:" + images);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(
									10042,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(
									10043,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(
								10043,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10043,
							"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10043,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

}
