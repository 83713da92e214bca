/*
 * Wraps each user and account server call in a static method that builds form parameters, posts
 * them with FinalHttp to the url the caller passes in, and reports the outcome to the caller's
 * Handler as a Message whose what code tells success from failure. Each reply is parsed into a
 * ResultBaseBean envelope. A code of "1" picks the method's success code, often with a bean
 * decoded from the envelope's data field; any other code picks its failure code with the server's
 * desc text. Transport errors and exceptions while parsing fall back to fixed Chinese error texts
 * under the failure code. The callbacks of all methods build their message in the one static msg_
 * field before sending it, and login, alterQQ_WX_WB_Phone and refreshUser also save the returned
 * user in the local database and call UserUtil.inintJiPush.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melladex.hsyg.activity.account.AlterBindPhoneVerifyActivity;
import com.melladex.hsyg.bean.AccountRechargeMoneyBean;
import com.melladex.hsyg.bean.BankBeanResp;
import com.melladex.hsyg.bean.BankCardBeanResp;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.bean.CommonParameterResp;
import com.melladex.hsyg.bean.HongBaoBean;
import com.melladex.hsyg.bean.LunboPicBeanResp;
import com.melladex.hsyg.bean.MyCollectBeanResp;
import com.melladex.hsyg.bean.MyExchangeRecordBean;
import com.melladex.hsyg.bean.MyExchangeRecordBean_;
import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.bean.SubscriptBean;
import com.melladex.hsyg.bean.ToShopPayBean;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.bean.ToShopPayOrderBeanResp;
import com.melladex.hsyg.bean.ToShopPayOrderBeanResp_;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.UserFenxiaoBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.bean.WithdrawBeanResp;
import com.melladex.hsyg.bean.YongJinListBeanResp;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class UserApi {
	
	/**
	 * Shared by every request callback in this class. Each onSuccess or onFailure assigns the
	 * message it is about to send here and then calls sendToTarget on it, so the field only holds
	 * the message most recently built by any request.
	 */
	static Message msg_=null;

	/**
	 * 登录
	 * 
	 * @param handler
	 * @param context
	 * @param phone
	 * @param pwd
	 * @param type
	 * @param wx_number
	 * @param wb_number
	 * @param qq_number
	 * @param url
	 */
	public static void login(final Handler handler, final Context context,
			String phone, String pwd, String type, final String wx_number, final String wb_number,
			final String qq_number,final String name,final String header, final String url) {
		// Posts the login credentials together with the three social account ids. The social ids,
		// nickname and header are also captured by the callback so that a code "93" reply can pass
		// them to the phone binding screen. The caller learns the outcome only through the
		// handler: what 2012 with the server desc on success, 2130 with a text otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("username", phone);
		params.put("password", pwd);
		params.put("type", type);
		params.put("weixin_number", wx_number);
		params.put("weibo_number", wb_number);
		params.put("qq_number", qq_number);
		// The post is asynchronous: this method returns at once, and the callback runs when the
		// reply or the transport error arrives, so callers must wait for the handler message
		// rather than read anything on return.
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:" + t);
				try {
					// The whole body is parsed first as the common envelope; the concrete payload
					// is then decoded separately from the envelope's data field, as the next steps
					// do with UserBean.
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						// Only the exact text "1" counts as success. For example a reply with code
						// "0" sends 2130 carrying that reply's desc, while a reply with no code
						// throws on equals and ends in the catch block with the load-failed text.
						if (result.getCode().equals("1")) {
							UserBean user = (UserBean) GsonUtil.getObject(
									result.getData(), UserBean.class);
							if (user != null) {
								// A missing or empty header is replaced by an empty string before
								// the user is stored, so the stored record carries "" rather than
								// null for it.
								if (StringUtil.isNullOrEmpty(user.getHeader()))
									user.setHeader("");
								// The session id is the user id turned into text; for example an
								// id of 57 gives the session id "57".
								user.setSessionid(user.getId() + "");
								LogUtil.showPrint("userBean:"+user);
								UserDBUtils ubUtils = new UserDBUtils(
										context);
								// The user is written to the local database and push registration
								// is refreshed before the success message is built, so both have
								// been started by the time the handler sees 2012.
								ubUtils.userCreateUpdate(true, user, true);
								UserUtil.inintJiPush(context);
								msg_ = handler.obtainMessage(2012, result.getDesc());
							} else {
								// A success code whose data decodes to null is still reported as a
								// failure, with the load-failed text rather than the server desc.
								msg_ = handler.obtainMessage(2130, "抱歉，加载失败，我们仍需努力。");
							}
						} else {
							// Code "93" skips the handler: the server desc is shown as a toast and
							// the phone binding verification screen is opened, with where_bind set
							// to 3 and the social ids, nickname and header passed along as extras.
							if(result.getCode().equals("93")){
								// A bare Message is stored here, but the return below skips
								// sendToTarget, so the handler receives nothing for this reply and
								// the caller must not wait for 2012 or 2130 in this case.
								msg_ = new Message();
								Toast.makeText(context, result.getDesc(), Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.putExtra("where_bind", 3);
								intent.putExtra("weixin_number", wx_number);
								intent.putExtra("weibo_number", wb_number);
								intent.putExtra("qq_number", qq_number);
								intent.putExtra("nickname", name);
								intent.putExtra("header", header);
								intent.setClass(context, AlterBindPhoneVerifyActivity.class);
								context.startActivity(intent);
								return;
							};
							msg_ = handler.obtainMessage(2130, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(2130, "抱歉，加载失败，我们仍需努力。");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(2130, "抱歉，加载失败，我们仍需努力。");
				}
				// Every path above assigns msg_ except the code "93" path, which has already
				// returned, so exactly one message reaches the handler from each parsed or
				// unparsable reply.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				// Transport failures, whatever errorNo is, are mapped to 2130 with the
				// check-network text; the error details only go to the log together with the url.
				msg_=handler.obtainMessage(2130, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	
	/**
	 * 卡片充值
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void accountExchargeByCard(final Handler handler,
			final Context context, String userId,String cardCode,String cardPassword,final String url) {
		// Posts the card code and password for the given user. The reply carries no payload that
		// is used, so only the server desc is forwarded, under 10210 on code "1" and 10211
		// otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("cardCode", cardCode);
		params.put("cardPassword", cardPassword);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(10210, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10211, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10211, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// An exception thrown while parsing or checking the envelope is reported under
					// 10211 with the load-failed text, the same code as a rejected card, so the
					// handler tells the two apart only by the text.
					msg_ = handler.obtainMessage(10211, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				// The transport error path uses the check-network text, still under 10211.
				msg_=handler.obtainMessage(10211, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * 我的嗨币红包
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getMyHongbaoList(final Handler handler,
			final Context context, String userId,final String url) {
		// Fetches the list for one user and decodes the envelope's data with
		// GsonUtil.getHongBaoBeanList, then sends the resulting List<HongBaoBean> as the message
		// object under 10200; failures send text under 10201.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The decoded list is passed on unchanged, so whatever GsonUtil
							// returns for the data, including an empty list, is what the 10200
							// handler receives.
							List<HongBaoBean> hongBaos = GsonUtil.getHongBaoBeanList(result.getData());
							msg_ = handler.obtainMessage(10200, hongBaos);
						} else {
							msg_ = handler.obtainMessage(10201, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10201, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse exceptions use the load-failed text under 10201, so the handler for
					// 10201 always gets a String object, never a list.
					msg_ = handler.obtainMessage(10201, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10201, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 领取红包
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getMyHongbao(final Handler handler,
			final Context context, String id,final String url) {
		// Claims one entry identified by its id. Unlike the list call, a successful reply is
		// reduced to its desc text and sent under 10203, with 10204 for every kind of failure.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Nothing from the data field is read on success, so any updated
							// balance has to be fetched again by the caller.
							msg_ = handler.obtainMessage(10203, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10204, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10204, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10204, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10204, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 嗨币兑换列表
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getJifenExchangeList(final Handler handler,
			final Context context,final String url) {
		// Sends an empty parameter set, so the result depends only on the url. The decoded
		// List<VouChersBean> goes to the handler under 10193, failures under 10194.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// GsonUtil.getVouChersBeanList decodes the data field directly into
							// the list sent under 10193.
							List<VouChersBean> vouChers = GsonUtil.getVouChersBeanList(result.getData());
							msg_ = handler.obtainMessage(10193, vouChers);
						} else {
							msg_ = handler.obtainMessage(10194, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10194, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10194, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10194, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 嗨币兑换优惠卷
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void jifenExchangeYouhuijuan(final Handler handler,
			final Context context,String userId,String item,String type,final String url) {
		// Posts the user, the chosen item and the type value exactly as given, with no checks on
		// this side. Success and failure both carry only the server desc, under 10198 and 10199.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("item", item);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {

							msg_ = handler.obtainMessage(10198, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10199, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10199, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse exceptions fall back to the load-failed text under the same 10199 code
					// as a server refusal.
					msg_ = handler.obtainMessage(10199, "抱歉，加载失败，我们仍需努力。");
					
				}
				msg_.sendToTarget();
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10199, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 忘记密码、获取验证码
	 * 
	 * @param handler
	 * @param context
	 * @param phone
	 *            手机号
	 * @param type
	 * @param url
	 */
	public static void getRandom(final Handler handler, final Context context,
			String phone, String type, final String url) {
		// Requests a verification code for the phone; the type value is forwarded unchanged. The
		// handler gets 6543 with the desc on code "1", otherwise 6753 with a text.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {

							// Only the server desc is forwarded; the code itself is never returned
							// to the app, so verification happens on the server when the code is
							// posted back by register, findPwd, alterBindPhone or
							// alterQQ_WX_WB_Phone.
							msg_ = handler.obtainMessage(6543, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(6753, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(6753, result.getDesc());
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(6753, "抱歉，加载失败，我们仍需努力。");
					
				}
				msg_.sendToTarget();
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(6753, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 注册
	 * 
	 * @param handler
	 * @param context
	 * @param phone
	 *            注册手机号
	 * @param captcha
	 *            验证码
	 * @param pwd
	 *            密码
	 * @param inviteCode
	 *            邀请码 选填
	 * @param type
	 *            设备类型
	 * @param url
	 */
	public static void register(final Handler handler, final Context context,
			String phone, String captcha, String pwd, String inviteCode,
			String type, final String url) {
		// Posts phone, captcha, password and type. Success reports 3023 and everything else 3234;
		// the check-network text is used both for transport errors and for a reply that could not
		// be read.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("password", pwd);
		params.put("phone", phone);
		params.put("captcha", captcha);
		// The invite code is optional: when null or empty the friend_invite_code parameter is left
		// out of the request entirely instead of being sent blank.
		if (!StringUtil.isNullOrEmpty(inviteCode))
			params.put("friend_invite_code", inviteCode);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(3023, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(3234, result.getDesc());
						}
					} else {
						// A reply that parses to null gets the check-network text, the same as a
						// transport error.
						msg_ = handler.obtainMessage(3234, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(3234, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(3234, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});
	}
	
	/**
	 * 意见反馈
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void savaFeedback(final Handler handler, final Context context, String userId, String content, String type,
			final String url) {
		// Posts feedback text with a user id and a type value; outcomes go under 10044 on success
		// and 10045 otherwise. saveFeedback further down uses prefixed parameter names and the
		// codes 7018 and 7019, so the two cannot be swapped without changing the url and handler
		// as well.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("content", content);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:" + url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(10044, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10045, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10045, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse exceptions use the check-network text here, not the load-failed text
					// used by some other methods in this class.
					msg_ = handler.obtainMessage(10045, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10045, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}
	
	/**
	 * 忘记密码
	 * 
	 * @param handler
	 * @param context
	 * @param phone
	 *            手机号
	 * @param password
	 *            密码
	 * @param captcha
	 *            验证码
	 * @param type
	 * @param url
	 */
	public static void findPwd(final Handler handler, final Context context,
			String phone, String password, String captcha, String type,
			final String url) {
		// Resets the password of the account named by the phone, which is sent under the username
		// key as login does, checked against the captcha. The handler gets 3025 with the desc on
		// success, 3236 otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("username", phone);
		params.put("password", password);
		params.put("captcha", captcha);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The new password is not kept on the device; the user signs in again
							// through login, which stores the user.
							msg_ = handler.obtainMessage(3025, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(3236, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(3236, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(3236, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(3236, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 修改密码
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 * @param old_password
	 *            原密码
	 * @param password
	 *            密码
	 * @param type
	 * @param url
	 */
	public static void alterPwd(final Handler handler, final Context context,
			String sessionid, String old_password, String password,
			String type, final String url) {
		// Changes the password of the session's user and needs both the old and the new password.
		// The reply is reduced to its desc under 4432 or 4543, and the locally stored user is not
		// touched here.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("old_password", old_password);
		params.put("password", password);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(4432, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(4543, result.getDesc());
						}
					} else {
						// A reply that parses to null is reported under 4543 with the
						// check-network text.
						msg_ = handler.obtainMessage(4543, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(4543, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(4543, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 修改绑定手机
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 * @param old_phone
	 *            原手机号
	 * @param phone
	 *            手机号
	 * @param captcha
	 *            验证码
	 * @param url
	 */
	public static void alterBindPhone(final Handler handler,
			final Context context, String sessionid, String old_phone,
			String phone, String captcha, final String url) {
		// Moves the binding from old_phone to phone after a captcha check. Only the desc comes
		// back, under 7007 or 7008, and the local user record is not refreshed by this call, so
		// the caller needs refreshUser to see the new phone locally.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("old_phone", old_phone);
		params.put("phone", phone);
		params.put("captcha", captcha);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(7007, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(7008, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(7008, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(7008, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(7008, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 修改绑定的qq、微信、微博
	 * 
	 * @param handler
	 * @param context
	 * @param phone
	 *            手机号
	 * @param wx_number
	 *            微信openId
	 * @param wb_number
	 *            微博openId
	 * @param qq_number
	 *            qqopenId
	 * @param rand
	 *            验证码
	 * @param name
	 *            昵称
	 * @param header
	 *            头像
	 * @param url
	 */
	public static void alterQQ_WX_WB_Phone(final Handler handler,
			final Context context, String phone, final String wx_number,
			final String wb_number, final String qq_number, String rand,
			final String name, final String header, final String url) {
		// Binds the social ids to the phone account after a captcha check, also sending nickname
		// and header. On success it repeats login's steps: decode the user, blank a missing
		// header, set the session id from the user id, store the user and refresh push, then send
		// 7009; otherwise 7010.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("weixin_number", wx_number);
		params.put("weibo_number", wb_number);
		params.put("qq_number", qq_number);
		params.put("captcha", rand);
		params.put("nickname", name);
		params.put("header", header);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The returned data is a full user, so after this call the stored user
							// is the one the server bound, the same as after a normal login.
							UserBean user = (UserBean) GsonUtil.getObject(
									result.getData(), UserBean.class);
							// Code "1" with data that decodes to null is still reported as 7010,
							// with the load-failed text rather than the server desc.
							if (user != null) {
								if (StringUtil.isNullOrEmpty(user.getHeader()))
									user.setHeader("");
								// Same id to session id rule as login, for example id 57 becomes
								// "57".
								user.setSessionid(user.getId() + "");
								LogUtil.showPrint("userBean:"+user);
								UserDBUtils ubUtils = new UserDBUtils(
										context);
								ubUtils.userCreateUpdate(true, user, true);
								UserUtil.inintJiPush(context);
								msg_ = handler.obtainMessage(7009, result.getDesc());
							} else {
								msg_ = handler.obtainMessage(7010, "抱歉，加载失败，我们仍需努力。");
							}
						} else {
							msg_ = handler.obtainMessage(7010, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(7010, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(7010, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				// Transport failures use the check-network text under 7010.
				msg_ = handler.obtainMessage(7010, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 收藏操作，成功时回传返回的数据
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 * @param type
	 * @param item_id
	 * @param url
	 */
	public static void collectOR(final Handler handler, final Context context,
			String sessionid, String type, String item_id, final String url) {
		// Unlike collectToggle, the success message carries the envelope's data field itself
		// rather than its desc, so the handler for 10079 gets the raw data and must decode it;
		// failures still carry text under 10080.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("type", type);
		params.put("item_id", item_id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data is passed on undecoded, so msg.obj holds whatever type
							// getData returns.
							msg_ = handler.obtainMessage(10079, result.getData());
						} else {
							msg_ = handler.obtainMessage(10080, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10080, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10080, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10080, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}
	
	/**
	 * 收藏、取消收藏
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 * @param type
	 * @param item_id
	 * @param url
	 */
	public static void collectToggle(final Handler handler, final Context context,
			String sessionid, String type,String item_id,final String url) {
		// Sends the same three parameters as collectOR but reports only the desc, under 10008 on
		// success and 10009 otherwise, so callers that need the returned data should use
		// collectOR.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("type", type);
		params.put("item_id", item_id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(10008, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10009, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10009, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10009, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10009, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
				
			}
		});
	}
	
	/**
	 * 
	 * 修改用户信息
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 *            sessionid
	 * @param nickname
	 *            昵称
	 * @param header
	 *            头像
	 * @param birthday
	 *            生日
	 * @param gender
	 *            性别
	 * @param url
	 */
	public static void EditProfile(final Handler handler,
			final Context context, String sessionid, String nickname,
			String header, String birthday, String gender, final String url) {
		// Posts the profile fields exactly as given. The reply's desc goes to the handler under
		// 7002 or 7003, and the local user copy is not updated here; refreshUser reloads and
		// stores it.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("nickname", nickname);
		params.put("header", header);
		params.put("birthday", birthday);
		params.put("gender", gender);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					LogUtil.showLog("result---", result.toString());
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(7002, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(7003, result.getDesc());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse exceptions send the check-network text under 7003.
					msg_ = handler.obtainMessage(7003, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(7003, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}
	
	

	/**
	 * 获取嗨币、关注、赞
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getMessageConunt(final Handler handler,
			final Context context,String userId,final String url) {
		// Fetches the counters for one user and decodes the data into a SubscriptBean, sent as the
		// message object under 10186; any failure sends text under 10187.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The result is a SubscriptBean even though the local variable is
							// named user; the 10186 handler must cast msg.obj to SubscriptBean.
							SubscriptBean user = 
									(SubscriptBean) GsonUtil.getObject(result.getData(), SubscriptBean.class);
							msg_ = handler.obtainMessage(10186, user);
						} else {
							msg_ = handler.obtainMessage(10187, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10187, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10187, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10187, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}

	/**
	 * 更新用户信息
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 * @param url
	 */
	public static void refreshUser(final Handler handler,
			final Context context, String sessionid, final String url) {
		// Reloads the session's user from the server. On code "1" it stores the user locally and
		// then hands the same UserBean to the handler under 7015; failures send text under 7016.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							UserBean user = (UserBean) GsonUtil.getObject(
									result.getData(), UserBean.class);

							LogUtil.showPrint("user:"+user);
							LogUtil.showPrint(" 是登录用户将信息保存到数据库   userBean:"+user);
							// Same id to session id rule as login, for example id 57 gives "57".
							// There is no null check on the decoded user here, so data that
							// decodes to null ends in the catch block and is reported as 7016 with
							// the check-network text. Unlike login, an empty header is not
							// replaced with "".
							user.setSessionid(user.getId() + "");
							// Push setup runs before the database write here, the reverse of the
							// order in login and alterQQ_WX_WB_Phone; both finish before the 7015
							// message is built.
							UserUtil.inintJiPush(context);
							UserDBUtils ubUtils = new UserDBUtils(
									context);
							ubUtils.userCreateUpdate(true, user, true);
							// The message object is the same UserBean that was just stored, so the
							// handler sees exactly the values saved to the database.
							msg_ = handler.obtainMessage(7015, user);
						} else {
							msg_ = handler.obtainMessage(7016, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(7016, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(7016, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(7016, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}

	/**
	 * 我的邀请
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 * @param url
	 */
	public static void myInvite(final Handler handler,
			final Context context, String sessionid, final String url) {
		// Loads invitation data for the session as a UserFenxiaoBean, sent under 7217, with
		// failures under 7216. Here the success code is the larger of the pair, unlike most
		// methods in this class.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The decoded object is a UserFenxiaoBean, not a UserBean, and it is
							// not written to the local database.
							UserFenxiaoBean user = (UserFenxiaoBean) GsonUtil.getObject(
									result.getData(), UserFenxiaoBean.class);
							LogUtil.showPrint("user:"+user);
							msg_ = handler.obtainMessage(7217, user);
						} else {
							msg_ = handler.obtainMessage(7216, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(7216, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(7216, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(7216, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}
		
	/**
	 * 保存绑定银行、支付宝
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 *            sessionid
	 * @param type
	 * @param bank_name
	 *            银行名称
	 * @param open_branch
	 *            开户行名称
	 * @param name
	 *            持卡人姓名
	 * @param phone
	 *            银行预留手机号
	 * @param card_id
	 *            银行卡号
	 * @param url
	 */
	public static void saveBindBankcard(final Handler handler,
			final Context context, String sessionid, String type,
			String bank_name, String open_branch, String name, String phone,
			String card_id, final String url) {
		// Saves an account binding with bank name, branch, holder name, reserved phone and card
		// number; the type value is forwarded as given. Only the desc returns, 10020 on success
		// and 10021 otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("type", type);
		params.put("bank_name", bank_name);
		params.put("open_branch", open_branch);
		params.put("name", name);
		params.put("phone", phone);
		params.put("card_id", card_id);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// No id of the new binding is read from the reply; callers reload the
							// list with getBankCardList to get it.
							msg_ = handler.obtainMessage(10020, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10021, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10021, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10021, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10021, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 获取银行列表
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getBankList(final Handler handler,
			final Context context, final String url) {
		// Posts no parameters and decodes the data into a BankBeanResp, sent under 10030, with
		// 10031 for failures.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The decoded BankBeanResp is named user here but holds the bank list
							// response; the 10030 handler casts msg.obj to BankBeanResp.
							BankBeanResp user = (BankBeanResp) GsonUtil
									.getObject(result.getData(),
											BankBeanResp.class);
							LogUtil.showPrint("user:"+user);
							msg_ = handler.obtainMessage(10030, user);
						} else {
							msg_ = handler.obtainMessage(10031, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10031, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10031, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10031, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}

	/**
	 * 获取银行卡列表
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 *            sessionid
	 * @param type
	 * @param page_no
	 *            页数
	 * @param url
	 */
	public static void getBankCardList(final Handler handler,
			final Context context, String sessionid, String type,
			String page_no, final String url) {
		// Pages through the session's saved accounts. page_no is sent as text exactly as given,
		// the decoded BankCardBeanResp goes out under 10022, and failures under 10023.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("type", type);
		params.put("page_no", page_no);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							BankCardBeanResp resp = (BankCardBeanResp) GsonUtil
									.getObject(result.getData(),
											BankCardBeanResp.class);
							// The whole response bean is sent, so paging details it holds stay
							// available to the handler along with the items.
							msg_ = handler.obtainMessage(10022, resp);
						} else {
							msg_ = handler.obtainMessage(10023, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10023, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10023, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10023, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}

	/**
	 * 获取提现记录列表
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 *            sessionid
	 * @param type
	 * @param page_no
	 *            页数
	 * @param url
	 */
	public static void getWithdrawList(final Handler handler,
			final Context context, String sessionid, String type,
			String page_no, final String url) {
		// Same request shape as getBankCardList, with sessionid, type and page_no, but the data is
		// decoded into a WithdrawBeanResp and sent under 10026, with 10027 for failures.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("type", type);
		params.put("page_no", page_no);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							WithdrawBeanResp resp = (WithdrawBeanResp) GsonUtil
									.getObject(result.getData(),
											WithdrawBeanResp.class);
							msg_ = handler.obtainMessage(10026, resp);
						} else {
							msg_ = handler.obtainMessage(10027, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10027, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10027, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10027, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}

	/**
	 * 获取佣金记录列表
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 *            sessionid
	 * @param page_no
	 *            页数
	 * @param url
	 */
	public static void getYongJinMoneyList(final Handler handler,
			final Context context, String sessionid, String page_no,
			final String url) {
		// Pages through records for the session; unlike the two list calls above there is no type
		// parameter. The decoded YongJinListBeanResp goes out under 10046, failures under 10047.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("page_no", page_no);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							YongJinListBeanResp resp = (YongJinListBeanResp) GsonUtil
									.getObject(result.getData(),
											YongJinListBeanResp.class);
							msg_ = handler.obtainMessage(10046, resp);
						} else {
							msg_ = handler.obtainMessage(10047, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10047, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10047, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10047, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}

	/**
	 * 申请提现
	 * 
	 * @param handler
	 * @param context
	 * @param sessionid
	 *            sessionid
	 * @param type
	 * @param bank_card_id
	 *            提现账号id
	 * @param money
	 *            提现金额
	 * @param url
	 */
	public static void applyForWithdraw(final Handler handler,
			final Context context, String sessionid, String type,
			String bank_card_id, String money, final String url) {
		// Submits a request with the account id and the amount, both passed as strings with no
		// local checks, so an amount such as "100.50" reaches the server exactly as typed. The
		// server's desc comes back under 10024 or 10025.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("type", type);
		params.put("bank_card_id", bank_card_id);
		params.put("money", money);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(10024, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10025, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10025, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse exceptions are reported under 10025 with the check-network text.
					msg_ = handler.obtainMessage(10025, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10025, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}

	/**
	 * 获取我的收藏列表
	 * 
	 * @param handler
	 * @param context
	 * @param userid
	 * @param type
	 * @param page_no
	 *            页数
	 * @param url
	 */
	public static void getMyCollectList(final Handler handler,
			final Context context, String userid, String type,String longitude,String latitude,
			String page_no, final String url) {
		// Sends the user id under the lowercase key userid, unlike the userId key used by most
		// calls here, along with type, longitude, latitude and page number. The decoded
		// MyCollectBeanResp goes out under 10081, failures under 10082.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userid", userid);
		params.put("type", type);
		// Coordinates are posted as the caller's strings; nothing here converts or checks them.
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("page_no", page_no);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							MyCollectBeanResp resp = (MyCollectBeanResp) GsonUtil
									.getObject(result.getData(),
											MyCollectBeanResp.class);
							
							msg_ = handler.obtainMessage(10081, resp);
						} else {
							msg_ = handler.obtainMessage(10082, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10082, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10082, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(10082, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();

			}
		});
	}
	
	/**
	 * 意见反馈
	 * 
	 * @param handler
	 * @param content
	 *            内容
	 * @param contactNumber
	 *            联系方式
	 * @param url
	 */
	public static void saveFeedback(final Handler handler,
			final Context context, String userId, String content,
			String contactNumber, final String url) {
		// Parameter names carry the feedbackBean. prefix, for example feedbackBean.content, unlike
		// savaFeedback's plain names. Outcomes go under 7018 on success and 7019 otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("feedbackBean.userId", userId);
		params.put("feedbackBean.content", content);
		params.put("feedbackBean.contactNumber", contactNumber);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(7018, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(7019, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(7019, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse exceptions report the check-network text under 7019.
					msg_ = handler.obtainMessage(7019, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_ = handler.obtainMessage(7019, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 支付金额
	 * 
	 * @param handler
	 * @param context
	 * @param ordercode
	 *            订单号
	 * @param url
	 */
	public static void payMoney(final Handler handler,
			final Context context,String ordercode,
			final String url) {
		// Posts only the order code. The reply's desc is sent under 10083 on success and 10084
		// otherwise.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("ordercode", ordercode);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(10083, result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10084, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10084, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse exception uses the load-failed text, while a null envelope and
					// transport errors use the check-network text, so the handler for 10084 may
					// receive either.
					msg_ = handler.obtainMessage(10084, "抱歉，加载失败，我们仍需努力。");
					
				}
				msg_.sendToTarget();
				
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10084, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 获取轮播图
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getLunboPic(final Handler handler,
			final Context context,String position,String city_id,String typeURL,
			final String url) {
		// Requests images for a position and city; typeURL is posted as an ordinary form field.
		// The decoded LunboPicBeanResp is sent under 10099, and every failure under the six-digit
		// code 100101.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("position", position);
		params.put("city_id", city_id);
		params.put("typeURL", typeURL);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The reply is logged under a login prefix as well as the general one, so the same
				// text appears twice in the log.
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							LunboPicBeanResp beanResp = (LunboPicBeanResp) GsonUtil
									.getObject(result.getData(),
											LunboPicBeanResp.class);
							msg_ = handler.obtainMessage(10099, beanResp);
						} else {
							msg_ = handler.obtainMessage(100101, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(100101, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(100101, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(100101, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * 获取参数设置
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getCommonParams(final Handler handler,
			final Context context,String id,
			final String url) {
		// Fetches one parameter record by id as a CommonParameterBean under 100103, failures under
		// 100104. getCommonParamsList uses the same two codes for a CommonParameterResp, so a
		// handler receiving 100103 must know which call it made before casting msg.obj.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The data decodes into a single CommonParameterBean here, against the
							// list response type used by getCommonParamsList.
							CommonParameterBean beanResp = (CommonParameterBean) GsonUtil
									.getObject(result.getData(),
											CommonParameterBean.class);
							msg_ = handler.obtainMessage(100103, beanResp);
						} else {
							msg_ = handler.obtainMessage(100104, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(100104, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(100104, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(100104, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 首页参数设置
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getCommonParamsS(final Handler handler,
			final Context context,String id,
			final String url) {
		// Same request and bean type as getCommonParams but with codes 10001 and 90002. 90002 is
		// also the failure code of saveYYYCOUT, so a handler serving both cannot tell the sources
		// apart by the what code alone.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Success sends the decoded CommonParameterBean as the message object
							// under 10001.
							CommonParameterBean beanResp = (CommonParameterBean) GsonUtil
									.getObject(result.getData(),
											CommonParameterBean.class);
							msg_ = handler.obtainMessage(10001, beanResp);
						} else {
							msg_ = handler.obtainMessage(90002, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(90002, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(90002, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(90002, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 参数设置
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getCommonParamsList(final Handler handler,
			final Context context,String id,
			final String url) {
		// Same request as getCommonParams, but the data decodes into a CommonParameterResp and is
		// sent under the shared codes 100103 and 100104.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							CommonParameterResp beanResp = (CommonParameterResp) GsonUtil
									.getObject(result.getData(),
											CommonParameterResp.class);
							msg_ = handler.obtainMessage(100103, beanResp);
						} else {
							msg_ = handler.obtainMessage(100104, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(100104, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(100104, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(100104, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * 嗨币抽奖、分享成功存入服务器
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void saveYYYCOUT(final Handler handler,
			final Context context,final String userId,final String shareType,final String jf,final String type,
			final String url) {
		// Records an event with the user id, share type, jf value and type, all forwarded as
		// given. Success sends the desc under 7174, while every failure reuses 90002, the failure
		// code of getCommonParamsS.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("shareType", shareType);
		params.put("jf", jf);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(7174, result.getDesc());
						} else {
							// A refusal from the server carries its desc under 90002, while null
							// envelopes, parse exceptions and transport errors carry the
							// check-network text under the same code.
							msg_ = handler.obtainMessage(90002, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(90002, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(90002, "暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(90002, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 获取到店支付信息
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getToShopPay(final Handler handler,
			final Context context,String shop_id,String type,
			final String url) {
		// Loads payment details for a shop and type into a ToShopPayBean, sent under 10138, with
		// failures under 10139. getToShopPay_ produces the same codes and bean from parameters
		// given in a map.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("shop_id", shop_id);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							ToShopPayBean beanResp = (ToShopPayBean) GsonUtil
									.getObject(result.getData(),
											ToShopPayBean.class);
							msg_ = handler.obtainMessage(10138, beanResp);
						} else {
							msg_ = handler.obtainMessage(10139, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10139, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10139, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// The transport error log also includes the throwable, which the other methods
				// leave out.
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url+"--t-->"+t);
				msg_=handler.obtainMessage(10139, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 获取到店支付信息，请求参数取自map
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getToShopPay_(final Handler handler,
			final Context context,Map map,
			final String url) {
		// Copies the map entries into the form parameters; with a null map the request is posted
		// with no parameters at all.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		if(map!=null){
			for(Object key:map.keySet()){
				// Each key and value is turned into text with toString, so every value must be
				// non-null; a null value throws NullPointerException before any request is made.
				params.put(key.toString(), map.get(key).toString());
			}
			// A second pass puts the same keys again, this time casting each key and value to
			// String, so every entry must hold String keys and values or a ClassCastException is
			// thrown here. For String values toString returns the same text, so both passes put
			// identical pairs.
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				params.put(key, value);
			}
			// The url is logged only when a map was given.
			LogUtil.showPrint(url);
		}
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The reply is decoded exactly as in getToShopPay, so handlers can
							// treat 10138 from either method the same way.
							ToShopPayBean beanResp = (ToShopPayBean) GsonUtil
									.getObject(result.getData(),
											ToShopPayBean.class);
							msg_ = handler.obtainMessage(10138, beanResp);
						} else {
							msg_ = handler.obtainMessage(10139, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10139, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10139, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url+"--t-->"+t);
				msg_=handler.obtainMessage(10139, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 去商家、吧主消费
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void toShopPayMakeOrder(final Handler handler,
			final Context context,String shop_id,String type,String user_id,String star,
			String server_id,String money,String cut_limit,String pay_money,
			final String url) {
		// Creates an order for a shop with the user, star, server id and three money values, all
		// forwarded as text with no arithmetic done here. The decoded ToShopPayOrderBean goes out
		// under 10142, failures under 10143.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("shop_id", shop_id);
		params.put("type", type);
		params.put("user_id", user_id);
		params.put("star", star);
		params.put("server_id", server_id);
		params.put("money", money);
		// money, cut_limit and pay_money are sent independently; nothing here checks that they
		// agree, so any relation between them is up to the caller and the server.
		params.put("cut_limit", cut_limit);
		params.put("pay_money", pay_money);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The order bean is built from the data field and sent whole; the desc
							// of a successful reply is dropped.
							ToShopPayOrderBean beanResp = (ToShopPayOrderBean) GsonUtil
									.getObject(result.getData(),
											ToShopPayOrderBean.class);
							msg_ = handler.obtainMessage(10142, beanResp);
						} else {
							msg_ = handler.obtainMessage(10143, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10143, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10143, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10143, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 去商家、吧主消费，部分请求参数取自map
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void toShopPayMakeOrder_(final Handler handler,
			final Context context,Map map,String user_id,String star,
			String server_id,String money,String cut_limit,String pay_money,
			final String url) {
		// Same as toShopPayMakeOrder except that the shop-side parameters come from the map, which
		// must meet the same non-null String entry rules as in getToShopPay_.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		if(map!=null){
			for(Object key:map.keySet()){
				params.put(key.toString(), map.get(key).toString());
			}
			Iterator it = map.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				params.put(key, value);
			}
			LogUtil.showPrint(url);
		}
		
		// The fixed fields are put after the map entries, so when the map holds one of these keys,
		// such as money, the explicit argument is the later put for that key.
		params.put("user_id", user_id);
		params.put("star", star);
		params.put("server_id", server_id);
		params.put("money", money);
		params.put("cut_limit", cut_limit);
		params.put("pay_money", pay_money);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// Decoding and codes match toShopPayMakeOrder, so either method can
							// feed the same 10142 and 10143 handler.
							ToShopPayOrderBean beanResp = (ToShopPayOrderBean) GsonUtil
									.getObject(result.getData(),
											ToShopPayOrderBean.class);
							msg_ = handler.obtainMessage(10142, beanResp);
						} else {
							msg_ = handler.obtainMessage(10143, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10143, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10143, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10143, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 获取消费订单列表
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void toShopPayOrderList(final Handler handler,
			final Context context,String userid,String startTime,String endTime,String page_no,
			final String url) {
		// Lists orders for a user between startTime and endTime, one page at a time, with all four
		// values sent as text exactly as given.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userid);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("page_no", page_no);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							ToShopPayOrderBeanResp beanResp = (ToShopPayOrderBeanResp) GsonUtil
									.getObject(result.getData(),
											ToShopPayOrderBeanResp.class);
							// On success the decoded ToShopPayOrderBeanResp is wrapped together
							// with the envelope's desc in a ToShopPayOrderBeanResp_, so the
							// handler for 10144 receives both the page and the server message in
							// one object; failures go under 10145.
							ToShopPayOrderBeanResp_ bean = new ToShopPayOrderBeanResp_();
							bean.setData(beanResp);
							bean.setDesc(result.getDesc());
							msg_ = handler.obtainMessage(10144, bean);
						} else {
							msg_ = handler.obtainMessage(10145, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10145, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10145, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10145, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 获取兑换记录列表
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void myJifenExchangeRecordList(final Handler handler,
			final Context context,String userid,String startTime,String endTime,String page_no,
			final String url) {
		// Lists exchange records for a user, one page at a time.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userid);
		// The start and end arguments are sent under the keys receiveTime and invalidTime, not
		// startTime and endTime as in toShopPayOrderList.
		params.put("receiveTime", startTime);
		params.put("invalidTime", endTime);
		params.put("page_no", page_no);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The list from GsonUtil.getMyExchangeRecordBeanList and the
							// envelope's desc are wrapped in a MyExchangeRecordBean_, mirroring
							// toShopPayOrderList, and sent under 10195; failures go under 10196.
							List<MyExchangeRecordBean> beanResp = GsonUtil
									.getMyExchangeRecordBeanList(result.getData());
							MyExchangeRecordBean_ bean = new MyExchangeRecordBean_();
							bean.setData(beanResp);
							bean.setDesc(result.getDesc());
							msg_ = handler.obtainMessage(10195, bean);
						} else {
							msg_ = handler.obtainMessage(10196, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10196, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10196, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10196, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 获取充值金额列表
	 * 
	 * @param handler
	 * @param context
	 * @param url
	 */
	public static void getRechargeMoneyList(final Handler handler,
			final Context context,
			final String url) {
		// Posts no parameters, so the result depends only on the url. The decoded
		// List<AccountRechargeMoneyBean> is sent under 10205, failures under 10206.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("login onSuccess:"+t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil
							.getObject(t.toString(), ResultBaseBean.class);
					if (result != null) {
						if (result.getCode().equals("1")) {
							// The list comes straight from
							// GsonUtil.getAccountRechargeMoneyBeanList and is passed to the
							// handler as it is, without a wrapper or the desc.
							List<AccountRechargeMoneyBean> bean = GsonUtil
									.getAccountRechargeMoneyBeanList(result.getData());
							msg_ = handler.obtainMessage(10205, bean);
						} else {
							msg_ = handler.obtainMessage(10206, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10206, "暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Parse exceptions use the load-failed text under 10206, while a null envelope
					// and transport errors use the check-network text under the same code.
					msg_ = handler.obtainMessage(10206, "抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:" + "errorNo=" + errorNo
						+ " strMsg=" + strMsg + " url=" + url);
				msg_=handler.obtainMessage(10206, "暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
}
