/*
 * Sends form-encoded POST requests for a posts-and-comments feature and turns each reply into an
 * Android Message for the caller's Handler. Every public method takes the target URL from its
 * caller, fills AjaxParams and posts through FinalHttp. The anonymous AjaxCallBack then parses the
 * body as a ResultBaseBean envelope. A code of "1" yields the method's success what-value. Any
 * other code, a null parse, an exception or a transport failure yields the method's error
 * what-value with a text payload. Replies arrive asynchronously and every callback writes into the
 * shared static msg_ before sending, so callers learn the outcome only through the Handler.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.bean.ShowCommentListResp;
import com.melladex.hsyg.bean.ShowsListResp;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ShowApi {
	
	/**
	 * Shared by every callback of every method; each branch assigns it and the same callback sends
	 * it right away, so its value matters only between those two steps.
	 */
	static Message msg_ = null;
	
	/**
	 * 操作点赞数
	 * @param id forunmId或replyId
	 * @param type 1.forunmId点赞 2.replyId点赞
	 */
	public static void removeNumber(final Handler handler, Context context,String id,String type,final String url) {
		// Posts id and type; a successful reply sends what 10010 with the server's desc, and every
		// other outcome sends 10011.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		params.put("id", id);
		params.put("type", type);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					// The whole body is read as the envelope first; if GsonUtil returns null, the
					// else branch sends the fixed fallback text instead of the server's desc.
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						// Only the exact string "1" counts as success; if getCode() returns null,
						// equals throws, and the catch reports 10011 with the fallback text.
						if(result.getCode().equals("1")){
							msg_ = handler.obtainMessage(10010,result.getDesc());
						}else{
							msg_ = handler.obtainMessage(10011,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(10011,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10011,"暂无数据，请检查网络或稍候再试");
				}
				// Every branch above assigns msg_, so each reply produces exactly one message;
				// obtainMessage already bound it to this handler, which is why sendToTarget needs
				// no target argument.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				// Network or HTTP failures reuse the same error code and fallback text as a
				// rejected reply, so the handler can tell them apart only by the payload string.
				msg_ = handler.obtainMessage(10011,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * 晒一晒查询
	 * @param handler
	 * @param context
	 * @param type 
	 * 1.最新 ，2.最热，3.我的
	 * @param pageSize 
	 * @param pageNo 
	 * @param userId 
	 * @param userType 
	 */
	public static void getShowList(final Handler handler, Context context,String type,String pageNo,String userId,String pageSize,String userType,String cityId,final String url) {
		// Posts the paging and filter values unchanged as strings; pageNo and pageSize are passed
		// through without any checks here.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		params.put("type", type);
		params.put("pageNo", pageNo);
		params.put("userId", userId);
		params.put("pageSize", pageSize);
		params.put("userType", userType);
		params.put("cityId", cityId);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if(result.getCode().equals("1")){
							// Success takes two steps: the envelope's data string is parsed again
							// into ShowsListResp. For a reply with code "1", what 10018 carries
							// that object; if this second parse throws, the catch sends 10019 with
							// the fallback text instead.
							ShowsListResp resp = (ShowsListResp) GsonUtil.getObject(
									result.getData(), ShowsListResp.class);
							// If the second parse returns null, 10018 is still sent, with a null
							// obj, so the handler has to check it before use.
							LogUtil.showPrint("user:"+resp);
							msg_ = handler.obtainMessage(10018,resp);
						}else{
							msg_ = handler.obtainMessage(10019,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(10019,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10019,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				msg_ = handler.obtainMessage(10019,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * 晒一晒 详情
	 * @param handler
	 * @param context
	 * @param forumId 
	 * @param userId
	 */
	public static void getShowDetails(final Handler handler, Context context,String forumId,String userId,final String url) {
		// Looks up one item by forumId for userId, reporting 1111 on success and 1112 otherwise;
		// on success the data field is parsed into a ShowBean.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		params.put("forumId", forumId);
		params.put("userId", userId);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if(result.getCode().equals("1")){
							// As in getShowList, a null result from this parse is still sent as a
							// success (1111), with a null obj.
							ShowBean resp = (ShowBean) GsonUtil.getObject(
									result.getData(), ShowBean.class);
							msg_ = handler.obtainMessage(1111,resp);
						}else{
							msg_ = handler.obtainMessage(1112,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(1112,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1112,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				msg_ = handler.obtainMessage(1112,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	
	/**
	 * 晒一晒 评论
	 * @param handler
	 * @param context
	 * @param forumId
	 * @param url
	 * @param pageNo
	 * @param pageSize 
	 */
	public static void getShowCommentList(final Handler handler, Context context,String forumId,String pageNo,String pageSize,final String url) {
		// Fetches one page of comments for forumId; 1113 carries a ShowCommentListResp and 1114
		// carries a text.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		params.put("forumId", forumId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if(result.getCode().equals("1")){
							ShowCommentListResp resp = (ShowCommentListResp) GsonUtil.getObject(
									result.getData(), ShowCommentListResp.class);
							LogUtil.showPrint("user:"+resp);
							msg_ = handler.obtainMessage(1113,resp);
						}else{
							msg_ = handler.obtainMessage(1114,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(1114,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(1114,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				msg_ = handler.obtainMessage(1114,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	
	/**
	 * 晒一晒 发布
	 * @param handler
	 * @param context
	 * @param userId
	 * @param content 
	 * @param type
	 * 1.新鲜事，2.做推荐，3.问成都
	 * @param image1
	 * @param image2
	 * @param image3
	 * @param image4 
	 */
	public static void saveShow(final Handler handler, Context context,String userId,String content,String type,String cityId,String image1,String image2,String image3,String image4,final String url) {
		// Posts new content with up to four image values, each sent as given; success 10012 and
		// failure 10013 both carry text, since no data field is parsed.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		params.put("userId", userId);
		params.put("content", content);
		params.put("type", type);
		params.put("image1", image1);
		params.put("image2", image2);
		params.put("image3", image3);
		params.put("image4", image4);
		params.put("cityId", cityId);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if(result.getCode().equals("1")){
							// The envelope's desc becomes the payload; its data field is never
							// read, so anything the server returns there is dropped.
							msg_ = handler.obtainMessage(10012,result.getDesc());
						}else{
							msg_ = handler.obtainMessage(10013,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(10013,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10013,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				msg_ = handler.obtainMessage(10013,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	

	
	
	/**
	 * 意见反馈
	 */
	public static void saveFeedback(final Handler handler, Context context,String userId,String content,String title,String cityId,String image1,String image2,String image3,String image4,final String url) {
		// Uses the same envelope handling with codes 7018 and 7019; unlike saveShow, it posts a
		// title in place of a type.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		// The posted userId, cityId and images all come from the arguments.
		params.put("userId", userId);
		params.put("content", content);
		params.put("title", title);
		params.put("cityId", cityId);
		params.put("image1", image1);
		params.put("image2", image2);
		params.put("image3", image3);
		params.put("image4", image4);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if(result.getCode().equals("1")){
							msg_ = handler.obtainMessage(7018,result.getDesc());
						}else{
							msg_ = handler.obtainMessage(7019,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(7019,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(7019,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				msg_ = handler.obtainMessage(7019,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * 置顶
	 * @param forumId
	 * @param userId
	 */
	public static void topFoodShow(final Handler handler, Context context,String forumId,String userId,final String url) {
		// Posts forumId and userId, sending 10014 on code "1" and 10015 otherwise; both carry a
		// text payload.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		params.put("forumId", forumId);
		params.put("userId", userId);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if(result.getCode().equals("1")){
							msg_ = handler.obtainMessage(10014,result.getDesc());
						}else{
							msg_ = handler.obtainMessage(10015,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(10015,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10015,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				msg_ = handler.obtainMessage(10015,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * @param url
	 * @param userId
	 * @param forumId
	 * @param content
	 */
	public static void disFoodShow(final Handler handler, Context context,String forumId,String userId,String content,final String url) {
		// Posts content against forumId for userId; 10016 carries the server's desc on success,
		// and 10017 covers every failure path.
		FinalHttp fh = new FinalHttp();
		AjaxParams params  = new AjaxParams();
		params.put("forumId", forumId);
		params.put("userId", userId);
		params.put("content", content);
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(
							t.toString(), ResultBaseBean.class);
					if (result != null) {
						if(result.getCode().equals("1")){
							msg_ = handler.obtainMessage(10016,result.getDesc());
						}else{
							msg_ = handler.obtainMessage(10017,result.getDesc());
						}
						
					}else{
						msg_ = handler.obtainMessage(10017,"暂无数据，请检查网络或稍候再试");
					}

				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10017,"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg+" url="+url);
				// The error message is sent even when strMsg is null, because the payload is the
				// fixed text rather than strMsg.
				msg_ = handler.obtainMessage(10017,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	

}
