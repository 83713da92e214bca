/*
 * Wraps group-buy, voucher, order, refund, comment, category and cinema endpoints, one static
 * method each. Each method posts form parameters to a URL the caller supplies and reports the
 * outcome to a caller-supplied Android Handler. The pattern is the same throughout: fill an
 * AjaxParams map, call FinalHttp.post with an AjaxCallBack, and parse the reply into an envelope
 * bean. If the envelope signals success, its data part is turned into a bean or list and sent as a
 * success message; any other outcome sends a failure message carrying text. Results are told apart
 * only by the Message what code, so the caller's handleMessage has to switch on the codes each
 * method uses. Every callback stores its Message in the shared static msg_ field just before
 * sending it.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.bean.GroupFilmBean;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.GroupOrderListResp;
import com.melladex.hsyg.bean.GroupReturnMoneyBean;
import com.melladex.hsyg.bean.GroupReturnMoneyListResp;
import com.melladex.hsyg.bean.GroupReturnMoneyOrderBean;
import com.melladex.hsyg.bean.GroupbuyCommentBeanRespBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.GroupbuyHuodongBeanResp;
import com.melladex.hsyg.bean.GroupbuyShopBeanResp;
import com.melladex.hsyg.bean.GroupbuyShopCategoryBean;
import com.melladex.hsyg.bean.GroupbuyShopImgesBean;
import com.melladex.hsyg.bean.GroupbuySubmitOrderBean;
import com.melladex.hsyg.bean.MovieDetailBean;
import com.melladex.hsyg.bean.MovieResp;
import com.melladex.hsyg.bean.RecommendDiscountShopBeanResp;
import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.bean.TakeOutFoods;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.map.ResultMapBean;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class GroupbuyApi {
	/**
	 * Scratch slot shared by all callbacks in this class. Each onSuccess or onFailure assigns a
	 * newly obtained Message here and calls sendToTarget on it a few lines later. No code in this
	 * class reads it outside that short window, and it starts as null.
	 */
	static Message msg_ = null;

	/**
	 * 抢购代金券列表
	 */
	public static void getVouCharsList(final Handler handler,final Context mContext,String id,final String url){
		// A new client and a new parameter map are built on every call; apart from msg_, nothing
		// is kept between requests.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		
		// Only the id goes into the form body, passed as given with no check here.
		params.put("id", id);
		

		// The request is a POST, so this ?-joined string only helps when reading logs; it is not
		// the URL that is sent.
		LogUtil.showPrint("url:"+url+"?"+params);
		// The method returns nothing, so the caller learns the result only from one of the two
		// callbacks below, as a Handler message.
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					// Parses the whole reply body into the common envelope of code, desc and data.
					// A body that cannot be parsed throws here and ends up in the catch, which
					// sends 10096.
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// Only the exact string "1" counts as success, and a null code throws and
						// is caught below. Example: code "1" sends 10095 with the list built from
						// data, while code "0" with desc "X" sends 10096 carrying "X".
						if(result.getCode().equals("1")){
							// GsonUtil turns data into a list of VouChersBean, and that list
							// object becomes Message.obj, which the receiver has to cast back.
							List<VouChersBean> list=GsonUtil.getGroupVouCherList(result.getData());
							msg_ = handler.obtainMessage(
									10095,list);
						}else{
							msg_ = handler.obtainMessage(
									10096,result.getDesc());
						}
					}else{
						// If GsonUtil.getObject returned no envelope, the reply is treated as no
						// data and the generic network text is sent.
						msg_ = handler.obtainMessage(
								10096,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					// Any exception thrown while parsing, including one from the list conversion,
					// is caught here, so a message still goes out below.
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10096,"抱歉，加载失败，我们仍需努力。");
				}
				// Single send point for every branch above; each branch assigns msg_ first, so
				// msg_ is set by the time it is sent here.
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The errorNo and strMsg from the HTTP layer are only logged. The handler gets the
				// fixed no-data text under 10096, the same code used when the server refuses the
				// request.
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10096,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 抢购代金券领取
	 */
	public static void getVouChars(final Handler handler,final Context mContext,String userId,String code,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		
		// The user id and voucher code are posted as given with no blank check, unlike
		// savaFoodOrder, which leaves out an empty code.
		params.put("userId", userId);
		params.put("code", code);
		
		
		LogUtil.showPrint("url:"+url+"?"+params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// On code "1" the message carries only the server's desc text under 10191,
						// with no bean parsed from data.
						if(result.getCode().equals("1")){
							
							msg_ = handler.obtainMessage(
									10191,result.getDesc());
						}else{
							// A refusal passes the server's own desc text through under 10192, so
							// whatever the server wrote reaches the receiver unchanged.
							msg_ = handler.obtainMessage(
									10192,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10192,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					// A parse error sends the load-failure text, which differs from the no-data
					// text that onFailure sends under the same 10192.
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10192,"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// Transport failure: the HTTP error details stay in the log and the receiver gets
				// the fixed text.
				msg_ = handler.obtainMessage(
						10192,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 抢购取消订单
	 */
	public static void getGroupCancleOrderDetail(final Handler handler,final Context mContext,String id,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		
		// Only the order id is posted.
		params.put("id", id);
		

		LogUtil.showPrint("url:"+url+"?"+params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// Both outcomes carry text: 10093 with the server desc when the code is
						// "1", and 10094 otherwise.
						if(result.getCode().equals("1")){
							
							msg_ = handler.obtainMessage(
									10093,result.getDesc());
						}else{
							msg_ = handler.obtainMessage(
									10094,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10094,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					// Parse errors send the load-failure text, while a network failure below sends
					// the no-data text, both under 10094.
					msg_ = handler.obtainMessage(
							10094,"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10094,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	
	/**
	 * 申请退款订单详情
	 */
	public static void getReturnMoneyOrderDetail(final Handler handler,final Context mContext,String id,String longitude,String latitude,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		
		params.put("id", id);
		// The coordinates are posted as strings next to the id, with no format or range check
		// here.
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		

		LogUtil.showPrint("url:"+url+"?"+params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							
							// On success, data is converted into a GroupReturnMoneyOrderBean and
							// sent as obj of 10091. If that conversion throws, the catch sends
							// 10092 instead.
							GroupReturnMoneyOrderBean bean = (GroupReturnMoneyOrderBean) GsonUtil.getObject(result.getData(), GroupReturnMoneyOrderBean.class);
							msg_ = handler.obtainMessage(
									10091,bean);
						}else{
							msg_ = handler.obtainMessage(
									10092,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10092,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10092,"抱歉，加载失败，我们仍需努力。");
				}
				// Exactly one of 10091 or 10092 goes out from this callback, whichever branch ran.
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10092,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	
	/**
	 * 团购订单详情
	 */
	public static void getGroupOrderDetail(final Handler handler,final Context mContext,String id,String longitude,String latitude,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		
		// Posts the same three fields as getReturnMoneyOrderDetail; only the target bean and the
		// codes 10089/10090 differ.
		params.put("id", id);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		

		LogUtil.showPrint("url:"+url+"?"+params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							
							// Success sends the order as a GroupOrderBean under 10089.
							GroupOrderBean bean = (GroupOrderBean) GsonUtil.getObject(result.getData(), GroupOrderBean.class);
							msg_ = handler.obtainMessage(
									10089,bean);
						}else{
							msg_ = handler.obtainMessage(
									10090,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10090,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10090,"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10090,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	
	
	/**
	 *申请退款
	 */
	public static void getReturnMoney(final Handler handler,final Context mContext,String id,String reason,String type,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// id, reason and type are posted without validation. Unlike the methods above, the URL is
		// logged only after a reply arrives.
		params.put("id", id);
		params.put("reason", reason);
		params.put("type", type);
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							System.out.println("--------->>");
							// On code "1", data becomes a GroupReturnMoneyBean sent under 10078's
							// partner code 10077.
							GroupReturnMoneyBean bean=(GroupReturnMoneyBean) GsonUtil.getObject(result.getData(), GroupReturnMoneyBean.class);
							msg_ = handler.obtainMessage(
									10077,bean);
						}else{
							msg_ = handler.obtainMessage(
									10078,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10078,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					// Here a parse error sends the same text as a network failure, so a 10078
					// message carries that one text in both cases.
					msg_ = handler.obtainMessage(
							10078,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10078,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 保存抢购点评
	 */
	public static void savaGroupbuyFoodComment(final Handler handler,final Context mContext,String orderId,String comtent ,String star,String iamges,String userId,String goodId,String shopId,String type,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		
		// The form keys are exactly the strings written here, such as "comtent" and "iamges".
		// Changing one of these literals changes the request, while renaming the Java parameters
		// does not.
		params.put("orderId", orderId);
		params.put("comtent", comtent);
		params.put("star", star);
		// The images value is posted as a single string; any joining of several images happens
		// before this method.
		params.put("iamges", iamges);
		params.put("userId", userId);
		params.put("goodId", goodId);
		params.put("shopId", shopId);
		params.put("type", type);
		
		// Joins the URL and params with & only for the debug log.
		LogUtil.showPrint("url:"+url+"&"+params);
		LogUtil.showPrint("images:"+iamges);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						// On code "1" the outcome is reported as the server's desc text under
						// 10075.
						if(result.getCode().equals("1")){
							GroupbuySubmitOrderBean object = (GroupbuySubmitOrderBean) GsonUtil.getObject(result.getData(), GroupbuySubmitOrderBean.class);
							msg_ = handler.obtainMessage(
									10075, result.getDesc());
						}else{
							msg_ = handler.obtainMessage(
									10076,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10076,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					// Parse errors send the load-failure text under 10076, the same code as a
					// server refusal or a transport failure.
					msg_ = handler.obtainMessage(
							10076,"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10076,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 订单提交
	 */
	public static void savaFoodOrder(final Handler handler,final Context mContext,String type ,String userType,String code ,String order,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		
		// type, order and userType are always posted; order is sent exactly as the caller's
		// prebuilt string.
		params.put("type", type);
		params.put("order", order);
		params.put("userType", userType);
		// code is added only when StringUtil.isNullOrEmpty(code) returns false. When that check is
		// true the form has three keys, otherwise it has four.
		if (!StringUtil.isNullOrEmpty(code)) {
			params.put("code", code);
		}
		
		LogUtil.showPrint("url:"+url+"&"+params);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// The created order comes back as a GroupOrderBean under 10073, the
							// same bean type that getGroupOrderDetail sends under 10089.
							GroupOrderBean resp = (GroupOrderBean) GsonUtil.getObject(result.getData(), GroupOrderBean.class);
							msg_ = handler.obtainMessage(
									10073, resp);
						}else{
							msg_ = handler.obtainMessage(
									10074,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10074,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10074,"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10074,"暂无数据，请检查网络或稍候再试");
				// A transport failure reaches the receiver as 10074 with the fixed text.
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取退款申请列表
	 */
	public static void getGroupReturnMoneyList(final Handler handler,final Context context,String userId,String page_no,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// No paging state is kept here: each call fetches only the one page named by page_no.
		params.put("userId", userId);
		params.put("page_no", page_no);
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							
							// The page of refund requests is mapped to GroupReturnMoneyListResp
							// and sent under 10087.
							GroupReturnMoneyListResp resp= (GroupReturnMoneyListResp) GsonUtil.getObject(result.getData(),GroupReturnMoneyListResp.class);
							msg_ = handler.obtainMessage(
									10087, resp);
						}else{
							msg_ = handler.obtainMessage(
									10088,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10088,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					// Parse errors and network failures both send 10088 with the same no-data
					// text.
					msg_ = handler.obtainMessage(
							10088,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10088,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	/**
	 * 获取团购订单
	 */
	public static void getGroupbuOrderList(final Handler handler,final Context context,String status,String userId ,String orderType,String page_no,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// All four values are posted as given, with no check before put.
		params.put("status", status);
		params.put("userId", userId);
		params.put("orderType", orderType);
		params.put("page_no", page_no);
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// On code "1" the page is mapped to GroupOrderListResp and sent under
							// 10068; every other outcome sends 10069.
							GroupOrderListResp resp = (GroupOrderListResp) GsonUtil.getObject(result.getData(), GroupOrderListResp.class);
							msg_ = handler.obtainMessage(
									10068,resp);
						}else{
							msg_ = handler.obtainMessage(
									10069,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10069,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10069,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10069,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取抢购详情图片
	 */
	public static void getGroupbuyShopImgs(final Handler handler,final Context context,String id ,String type ,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The id and type are posted together.
		params.put("id", id);
		params.put("type", type);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// The codes 10066/10067 are also used by getHuodongGoods, so a handler
							// serving both calls receives either bean under 10066.
							GroupbuyShopImgesBean resp = (GroupbuyShopImgesBean) GsonUtil.getObject(result.getData(), GroupbuyShopImgesBean.class);
							msg_ = handler.obtainMessage(
									10066,resp);
						}else{
							msg_ = handler.obtainMessage(
									10067,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10067,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10067,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10067,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取抢购频道二级分类
	 */
	public static void getGroupbuyCategory(final Handler handler,final Context context,String id ,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The id argument is sent under the key father_id, not id.
		params.put("father_id", id);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// Child categories are built by the same GsonUtil list helper as
							// getGroupbuyFirstCategory; only the codes differ, 10118/10119 here
							// and 10120/10050 there.
							List<GroupbuyShopCategoryBean> data =GsonUtil.getGroupbuyCategoryList( result.getData());
							msg_ = handler.obtainMessage(
									10118,data);
						}else{
							msg_ = handler.obtainMessage(
									10119,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10119,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10119,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10119,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	/**
	 * 获取抢购频道一级分类
	 */
	public static void getGroupbuyFirstCategory(final Handler handler,final Context context,final String url){
		FinalHttp fh = new FinalHttp();
		// No parameters are put, so the request goes out with an empty AjaxParams.
		AjaxParams params = new AjaxParams();
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// Success here is 10120, but failure is 10050 rather than an adjacent
							// number, so the handler has to match both exact values.
							List<GroupbuyShopCategoryBean> data =GsonUtil.getGroupbuyCategoryList( result.getData());
							msg_ = handler.obtainMessage(
									10120,data);
						}else{
							msg_ = handler.obtainMessage(
									10050,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10050,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10050,"暂无数据，请检查网络或稍候再试");
				}
				// Every path in this callback sends either 10120 with a list or 10050 with text.
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10050,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取外卖商品详情
	 */
	public static void getTakeOutGoodsDetails(final Handler handler,final Context context,String id,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Only the id is posted.
		params.put("id", id);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							System.out.println("--------->>");
							// The reply becomes a TakeOutFoods bean sent under the six-digit code
							// 100105, with 100106 for every failure.
							TakeOutFoods resp =(TakeOutFoods) GsonUtil.getObject( result.getData(),TakeOutFoods.class);
							// String concatenation prints "null" when resp is null, so this debug
							// line does not throw.
							LogUtil.showPrint("user:"+resp);
							msg_ = handler.obtainMessage(
									100105,resp);
						}else{
							msg_ = handler.obtainMessage(
									100106,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								100106,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							100106,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						100106,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取团购商品详情
	 */
	public static void getGrouybuyGoodsDetails(final Handler handler,final Context context,String id,String longitude,String latitude,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The id and the caller's coordinates are posted.
		params.put("id", id);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							System.out.println("--------->>");
							// The goods detail is mapped to GroupbuyGoodsBean and sent under
							// 10107, with 10108 for failures.
							GroupbuyGoodsBean resp =(GroupbuyGoodsBean) GsonUtil.getObject( result.getData(),GroupbuyGoodsBean.class);
							LogUtil.showPrint("user:"+resp);
							msg_ = handler.obtainMessage(
									10107,resp);
						}else{
							msg_ = handler.obtainMessage(
									10108,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10108,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10108,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10108,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	/**
	 * 获取团购商家列表
	 */
	public static void getGroupbuyShopList(final Handler handler,final Context context,String cityId,String longitude ,String latitude,String categoryFatherId,String categorySonId,String areaId,String title,String orderBy,String is_day,String is_clock,String is_recommend,String page_no,String page_size,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Thirteen filter and paging values are posted as given, so null or empty filters are
		// passed through and not dropped.
		params.put("cityId", cityId);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("categoryFatherId", categoryFatherId);
		params.put("categorySonId", categorySonId);
		params.put("areaId", areaId);
		// The title argument goes under the key key_word.
		params.put("key_word", title);
		params.put("orderBy", orderBy);
		params.put("is_day", is_day);
		params.put("is_clock", is_clock);
		params.put("is_recommend", is_recommend);
		params.put("page_no", page_no);
		params.put("page_size", page_size);
		
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// The paged shop result is mapped to GroupbuyShopBeanResp and sent
							// under 10055.
							GroupbuyShopBeanResp resp =(GroupbuyShopBeanResp) GsonUtil.getObject( result.getData(),GroupbuyShopBeanResp.class);
							LogUtil.showPrint("user:"+resp);
							msg_ = handler.obtainMessage(
									10055,resp);
						}else{
							msg_ = handler.obtainMessage(
									10056,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10056,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10056,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// A network failure sends 10056 with the fixed text.
				msg_ = handler.obtainMessage(
						10056,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	/**
	 * 获取影院列表
	 */
	public static void getGroupbuyCinimaListOfFilm(final Handler handler,final Context context,String cityId,String longitude ,String latitude,String categoryFatherId,String categorySonId,String areaId,String title,String orderBy,String is_day,String is_clock,String page_no,String movieId,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Posts the same filter set as getGroupbuyShopList but without is_recommend and page_size,
		// and adds movieId.
		params.put("cityId", cityId);
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("categoryFatherId", categoryFatherId);
		params.put("categorySonId", categorySonId);
		params.put("areaId", areaId);
		params.put("key_word", title);
		params.put("orderBy", orderBy);
		params.put("is_day", is_day);
		params.put("is_clock", is_clock);
		params.put("page_no", page_no);
		params.put("movieId", movieId);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// The reply is parsed into the same GroupbuyShopBeanResp and sent
							// under the same 10055/10056 codes as the shop list, so a handler
							// serving both receives both under one code.
							GroupbuyShopBeanResp resp =(GroupbuyShopBeanResp) GsonUtil.getObject( result.getData(),GroupbuyShopBeanResp.class);
							LogUtil.showPrint("user:"+resp);
							msg_ = handler.obtainMessage(
									10055,resp);
						}else{
							msg_ = handler.obtainMessage(
									10056,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10056,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10056,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10056,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	/**
	 * 获取影院影片列表
	 */
	public static void getGroupbuyFilmList(final Handler handler,final Context context,String cityId,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Only cityId is posted.
		params.put("cityId", cityId);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// The film list is built by GsonUtil.getGroupFilmList and sent as a
							// List under 10097.
							List<GroupFilmBean> list = GsonUtil.getGroupFilmList(result.getData());
							LogUtil.showPrint("user:"+list);
							msg_ = handler.obtainMessage(
									10097,list);
						}else{
							msg_ = handler.obtainMessage(
									10098,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10098,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10098,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10098,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取指定影院影片场次
	 */
	public static void getGroupbuyFilmChangciList(final Handler handler,final Context context,String cinemaid,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The key is lowercase cinemaid.
		params.put("cinemaid", cinemaid);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					// This reply uses a different envelope: it is parsed by GsonUtil.getMapString
					// into ResultMapBean, and success is the reason string "success" instead of
					// code "1".
					ResultMapBean result = GsonUtil.getMapString(t);
					if(result!=null){
						if(result.getReason().equals("success")){
							// getResult() is mapped to MovieResp and sent under 10097, the code
							// getGroupbuyFilmList also uses, so a handler serving both gets either
							// a MovieResp or a List under 10097.
							MovieResp resp=(MovieResp)GsonUtil.getObject(result.getResult(),MovieResp.class);
							LogUtil.showPrint("resp:"+resp);
							msg_ = handler.obtainMessage(
									10097,resp);
						}else{
							// Any reason other than "success" sends 10098 with an empty string
							// instead of server text.
							msg_ = handler.obtainMessage(
									10098,"");
						}
					}else{
						msg_ = handler.obtainMessage(
								10098,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10098,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10098,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	/**
	 * 获取指定影片信息
	 */
	public static void getMovieDetailById(final Handler handler,final Context context,String movieId,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Only movieId is posted.
		params.put("movieId", movieId);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					if(result!=null){
						if(result.getCode().equals("1")){
							// On code "1" the film details are mapped to MovieDetailBean and sent
							// under 10001.
							MovieDetailBean resp=(MovieDetailBean)GsonUtil.getObject(result.getData(),MovieDetailBean.class);
							LogUtil.showPrint("resp:"+resp);
							msg_ = handler.obtainMessage(
									10001,resp);
						}else{
							// A refusal from the server sends 90002 with an empty string, dropping
							// the server's desc.
							msg_ = handler.obtainMessage(
									90002,"");
						}
					}else{
						msg_ = handler.obtainMessage(
								90002,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10098,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// A transport failure sends 90002 with the fixed text.
				msg_ = handler.obtainMessage(
						90002,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取抢购点评列表
	 */
	public static void getGrouybuyComment(final Handler handler,final Context context,String shopId,String goodId,String hava_image,String type,String page_no,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("shopId", shopId);
		params.put("goodId", goodId);
		// The parameter hava_image is posted under the key have_image; the server sees the key,
		// not the Java name.
		params.put("have_image", hava_image);
		params.put("type", type);
		params.put("page_no", page_no);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					System.out.println("-----data---->>"+result.getData());
					if(result!=null){
						if(result.getCode().equals("1")){
							System.out.println("--------->>");
							// On code "1" the comment page is mapped to
							// GroupbuyCommentBeanRespBean and sent under 10059.
							GroupbuyCommentBeanRespBean resp =(GroupbuyCommentBeanRespBean) GsonUtil.getObject( result.getData(),GroupbuyCommentBeanRespBean.class);
							msg_ = handler.obtainMessage(
									10059,resp);
						}else{
							msg_ = handler.obtainMessage(
									10060,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10060,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10060,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// A network failure sends 10060 with the fixed text.
				msg_ = handler.obtainMessage(
						10060,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	
	/**
	 * 获取推荐抢购商品
	 */
	public static void getTuijianGoods(final Handler handler,final Context context,String latitude,String longitude,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Only the coordinates are posted.
		params.put("latitude", latitude);
		params.put("longitude", longitude);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					System.out.println("-----data---->>"+result.getData());
					if(result!=null){
						if(result.getCode().equals("1")){
							System.out.println("--------->>");
							// Recommended goods come back as a list of GroupbuyGoodsBean under
							// 10064, the same bean type that getGrouybuyGoodsDetails sends under
							// 10107.
							List<GroupbuyGoodsBean> resp =GsonUtil.getTuijianGoodsList( result.getData());
							msg_ = handler.obtainMessage(
									10064,resp);
						}else{
							msg_ = handler.obtainMessage(
									10065,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10065,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10065,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// A transport failure sends 10065 with the fixed text.
				msg_ = handler.obtainMessage(
						10065,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取活动商品
	 */
	public static void getHuodongGoods(final Handler handler,final Context context,String cityId,String type, String page_no,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The city goes under the key city_id here, while the shop and film lists use cityId.
		params.put("city_id", cityId);
		params.put("type", type);
		params.put("page_no", page_no);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					System.out.println("-----data---->>"+result.getData());
					if(result!=null){
						if(result.getCode().equals("1")){
							System.out.println("--------->>");
							// The result is mapped to GroupbuyHuodongBeanResp and sent under
							// 10066, a code shared with getGroupbuyShopImgs.
							GroupbuyHuodongBeanResp resp =(GroupbuyHuodongBeanResp) GsonUtil.getObject( result.getData(),GroupbuyHuodongBeanResp.class);
							msg_ = handler.obtainMessage(
									10066,resp);
						}else{
							msg_ = handler.obtainMessage(
									10067,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10067,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10067,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10067,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
	/**
	 * 获取推荐折扣店铺
	 */
	public static void getRecommendDiscountShop(final Handler handler,final Context context,String cityId,String type, String page_no,final String url){
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Only city_id and page_no are put into the form.
		params.put("city_id", cityId);
		params.put("page_no", page_no);
		
		fh.post(url,params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:"+t);
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
					System.out.println("-----data---->>"+result.getData());
					if(result!=null){
						if(result.getCode().equals("1")){
							System.out.println("--------->>");
							// On code "1" the page of shops is mapped to
							// RecommendDiscountShopBeanResp and sent under 10208, with 10209 for
							// every failure path.
							RecommendDiscountShopBeanResp resp =(RecommendDiscountShopBeanResp) GsonUtil.getObject( result.getData(),RecommendDiscountShopBeanResp.class);
							msg_ = handler.obtainMessage(
									10208,resp);
						}else{
							msg_ = handler.obtainMessage(
									10209,result.getDesc());
						}
					}else{
						msg_ = handler.obtainMessage(
								10209,"暂无数据，请检查网络或稍候再试");
					}
				}catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10209,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10209,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});

	}
}
