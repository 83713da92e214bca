/*
 * Sends POST requests through FinalHttp and reports each outcome to the caller's Handler as a
 * Message. Each method fills an AjaxParams and posts it to the given url. Its callback reads the
 * body as a ResultBaseBean envelope. Code "1" counts as success, and the envelope's data is then
 * parsed again into the bean or list that call expects; any other outcome sends a failure code
 * with a String. Every method uses its own pair of what codes, all distinct and between 10157 and
 * 10185, so one handler can serve several of these calls by switching on what.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.bean.CategoryOrderBean;
import com.melladex.hsyg.bean.CompanyBean;
import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.bean.SeekJobBean;
import com.melladex.hsyg.bean.SeekJobBeanResp;
import com.melladex.hsyg.bean.SeekJobCategoryBean;
import com.melladex.hsyg.bean.SeekWorkerBean;
import com.melladex.hsyg.bean.SeekWorkerFreshBean;
import com.melladex.hsyg.bean.ServiceListBean;
import com.melladex.hsyg.bean.ServiceListBeanResp;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class SeekJobApi {
	/**
	 * Holds the Message most recently built by any callback in this class; every path assigns it
	 * and then calls sendToTarget on it at once, so no later call depends on what it held before.
	 */
	static Message msg_ = null;

	/**
	 * Posts with no parameters; on code "1" GsonUtil turns the data into a
	 * List<SeekJobCategoryBean> sent as 10157, and every other outcome sends 10158 with a String.
	 */
	public static void getSeekJobCategoryList(final Handler handler,
			final Context context,final String url) {
		// A new FinalHttp and AjaxParams are made for each call, so nothing about one request
		// carries over to the next.
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// The url and raw body are logged before parsing, so a body that later fails to
				// parse can still be read in the log.
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					// The body is first read only as the shared envelope; what getData returns is
					// parsed a second time below into this call's own type.
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					// A null envelope sends the failure code with the fixed fallback text instead
					// of a server desc.
					if (result != null) {
						// Only the exact string "1" counts as success, so "01" or " 1" take the
						// desc branch; a null code throws here and ends in the catch.
						if (result.getCode().equals("1")) {
							List<SeekJobCategoryBean> res = GsonUtil
									.getSeekJobCategoryList(result.getData());
							// obtainMessage(what, obj) puts the list in msg.obj, so the handler
							// must cast obj to List<SeekJobCategoryBean> when what is 10157.
							msg_ = handler.obtainMessage(10157, res);
						} else {
							// For a non-"1" code the server's desc is the payload, so 10158 may
							// carry server text here or the fixed fallback text on the other
							// failure paths.
							msg_ = handler.obtainMessage(10158, result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10158,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					// Any exception from either parse step or from the code check is caught here,
					// so onSuccess still ends by sending one 10158 message rather than none.
					e.printStackTrace();
					msg_ = handler.obtainMessage(10158,
							"暂无数据，请检查网络或稍候再试");
				}
				// The send sits after the try so that success, server error and exception share a
				// single send; sendToTarget delivers the message on the Handler's own thread.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Transport failures only log errorNo and strMsg; the handler gets the same 10158
				// fallback as a parse error and cannot tell the two apart.
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10158,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * Builds a paged job query: cityId, pageNo, pageSize and type are always put, while areaId,
	 * jobId, keyword and userId are put only when non-empty. On code "1" the data becomes a
	 * SeekJobBeanResp sent as 10159; otherwise 10160 with text.
	 */
	public static void getSeekJobList(final Handler handler,
			final Context context, String cityId,String areaId, String pageNo,
			String pageSize, String jobId, String type,String keyword,String userId,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("cityId", cityId);
		// An empty optional value leaves its key out of the request entirely; for example areaId
		// null with cityId "5" sends cityId and no areaId key at all.
		if(!StringUtil.isNullOrEmpty(areaId)) {
			params.put("areaId", areaId);
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		if(!StringUtil.isNullOrEmpty(jobId)) {
			params.put("jobId", jobId);
		}
		params.put("type", type);
		if(!StringUtil.isNullOrEmpty(keyword)) {
			params.put("keyword", keyword);
		}
		if (!StringUtil.isNullOrEmpty(userId)) {
			params.put("userId", userId);
		}
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						// Same success test as the other callbacks: the exact string "1", with a
						// null code falling to the catch and 10160.
						if (result.getCode().equals("1")) {
							// The page object parsed from the envelope's data reaches the handler
							// as msg.obj when what is 10159.
							SeekJobBeanResp res = (SeekJobBeanResp) GsonUtil.getObject(result.getData(),
									SeekJobBeanResp.class);
							msg_ = handler.obtainMessage(10159, res);
						} else {
							msg_ = handler.obtainMessage(10160,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10160,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10160,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10160,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * Posts one caller-supplied string under the key jobProvideBean. Both outcomes carry a String:
	 * desc with 10177 on code "1", desc or the fallback with 10178 otherwise.
	 */
	public static void saveWorkerInfo(final Handler handler,
			final Context context, String jobProvideBean,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("jobProvideBean", jobProvideBean);
		
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// Success here parses no data; the server's desc text is the only
							// payload the handler receives.
							msg_ = handler.obtainMessage(10177,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10178,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10178,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10178,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10178,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * Same flow as saveWorkerInfo, but the parameter named jobProvideBean is sent under the key
	 * convenBean, with 10184 for code "1" and 10185 for every other outcome.
	 */
	public static void saveConvenienceServiceInfo(final Handler handler,
			final Context context, String jobProvideBean,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("convenBean", jobProvideBean);
		
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// As with the other save calls, success carries only desc, so the
							// handler reads a String from obj for both 10184 and 10185.
							msg_ = handler.obtainMessage(10184,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10185,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10185,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10185,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10185,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	/**
	 * Paged service query: cityId, pageNo, pageSize and category_id are always sent, and areaId
	 * and userId only when non-empty. Code "1" yields a ServiceListBeanResp as 10173; anything
	 * else gives 10174.
	 */
	public static void getServiceList(final Handler handler, final Context context, 
			String cityId, String areaId,
			String pageNo, String pageSize, String id, String userId,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("cityId", cityId);
		if (!StringUtil.isNullOrEmpty(areaId)) {
			params.put("areaId", areaId);
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		// The argument id goes under the key category_id, not under id as in the by-id detail
		// calls.
		params.put("category_id", id);
		if (!StringUtil.isNullOrEmpty(userId)) {
			params.put("userId", userId);
		}
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// The paged wrapper type is used here, while
							// getConvenienceServiceDetail maps to a single ServiceListBean.
							ServiceListBeanResp res = (ServiceListBeanResp) GsonUtil.getObject(result.getData(),
									ServiceListBeanResp.class);
							msg_ = handler.obtainMessage(10173, res);
						} else {
							msg_ = handler.obtainMessage(10174,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10174,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10174,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10174,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * A parameterless request like getSeekJobCategoryList, but the data is read by
	 * GsonUtil.getCategoryOrderBeanList into a List<CategoryOrderBean> sent as 10161; failures
	 * send 10162.
	 */
	public static void getJobCategory(final Handler handler, final Context context, final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// A different GsonUtil list helper from the one in
							// getSeekJobCategoryList, so the two category calls give the handler
							// different element types.
							List<CategoryOrderBean> res = GsonUtil
									.getCategoryOrderBeanList(result.getData());
							msg_ = handler.obtainMessage(10161, res);
						} else {
							msg_ = handler.obtainMessage(10162,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10162,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10162,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10162,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}


	/**
	 * Posts a single id; on code "1" desc is sent as 10182, otherwise desc or the fallback as
	 * 10183. The response data is not parsed.
	 */
	public static void updataCallConut(final Handler handler, final Context context, String id,final String url) {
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
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(10182,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10183,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10183,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10183,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10183,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}




	/**
	 * Fetches one record by id; the data is parsed into a SeekJobBean sent as 10167, and every
	 * failure path sends 10168.
	 */
	public static void getSeekJobDetail(final Handler handler, final Context context, String id, final String url) {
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
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// A failed or empty mapping here is not checked, so a null res would
							// reach the handler as obj with 10167 unless GsonUtil throws.
							SeekJobBean res = (SeekJobBean) GsonUtil.getObject(result.getData(),
									SeekJobBean.class);
							msg_ = handler.obtainMessage(10167, res);
						} else {
							msg_ = handler.obtainMessage(10168,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10168,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10168,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10168,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}


	/**
	 * A by-id fetch whose data maps to a SeekWorkerBean, sent with 10171 on code "1" and 10172
	 * otherwise.
	 */
	public static void getSeekWorkerDetail(final Handler handler, final Context context, String id,final String url) {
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
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);
					
					if (result != null) {
						if (result.getCode().equals("1")) {
							SeekWorkerBean res = (SeekWorkerBean) GsonUtil.getObject(result.getData(),
									SeekWorkerBean.class);
							msg_ = handler.obtainMessage(10171, res);
						} else {
							msg_ = handler.obtainMessage(10172,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10172,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10172,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10172,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	/**
	 * A by-id fetch whose data maps to a single ServiceListBean rather than the paged Resp type,
	 * sent with 10179 on success and 10180 otherwise.
	 */
	public static void getConvenienceServiceDetail(final Handler handler, final Context context, String id,final String url) {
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
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							ServiceListBean res = (ServiceListBean) GsonUtil.getObject(result.getData(),
									ServiceListBean.class);
							msg_ = handler.obtainMessage(10179, res);
						} else {
							msg_ = handler.obtainMessage(10180,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10180,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10180,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10180,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}



	/**
	 * Posts the caller's string under the key jobFindBean; 10165 carries desc on code "1", and
	 * 10166 carries desc or the fallback.
	 */
	public static void SaveJobInfo(final Handler handler, final Context context, String jobFindBean,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("jobFindBean", jobFindBean);

		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				
				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							msg_ = handler.obtainMessage(10165,
									result.getDesc());
						} else {
							msg_ = handler.obtainMessage(10166,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10166,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10166,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10166,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}

	/**
	 * Takes and sends the same parameters, with the same rules for skipping empty values, as
	 * getSeekJobList. It differs only in the url the caller passes, the result type
	 * SeekWorkerFreshBean and the codes 10169 and 10170.
	 */
	public static void getSeekWorkerList(final Handler handler,
			final Context context, String cityId,String areaId, String pageNo,
			String pageSize, String jobId, String type,String keyword,String userId,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("cityId", cityId);
		if(!StringUtil.isNullOrEmpty(areaId)) {
			params.put("areaId", areaId);
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		if(!StringUtil.isNullOrEmpty(jobId)) {
			params.put("jobId", jobId);
		}
		params.put("type", type);
		if(!StringUtil.isNullOrEmpty(keyword)) {
			params.put("keyword", keyword);
		}
		if (!StringUtil.isNullOrEmpty(userId)) {
			params.put("userId", userId);
		}
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// Only this call maps the page to SeekWorkerFreshBean, so a handler
							// shared with getSeekJobList must switch on what before casting obj.
							SeekWorkerFreshBean res = (SeekWorkerFreshBean) GsonUtil.getObject(result.getData(),
									SeekWorkerFreshBean.class);
							msg_ = handler.obtainMessage(10169, res);
						} else {
							msg_ = handler.obtainMessage(10170,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10170,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10170,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				msg_ = handler.obtainMessage(10170,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
	
	
	
	/**
	 * Posts userId alone and maps the data to a CompanyBean sent as 10175; any failure sends
	 * 10176.
	 */
	public static void getCompanyInfo(final Handler handler,
			final Context context, String userId,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// userId is put unconditionally, unlike the list queries, where an empty userId is left
		// out of the request.
		params.put("userId", userId);
		
		fh.post(url, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);

				try {
					ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(),
							ResultBaseBean.class);

					if (result != null) {
						if (result.getCode().equals("1")) {
							// As in the other detail calls, the parsed bean goes straight into
							// msg.obj with no further checks on its fields.
							CompanyBean res = (CompanyBean) GsonUtil.getObject(result.getData(),
									CompanyBean.class);
							msg_ = handler.obtainMessage(10175, res);
						} else {
							msg_ = handler.obtainMessage(10176,
									result.getDesc());
						}
					} else {
						msg_ = handler.obtainMessage(10176,
								"暂无数据，请检查网络或稍候再试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(10176,
							"暂无数据，请检查网络或稍候再试");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg="
						+ strMsg+" url="+url);
				// A network failure gives the same 10176 and fallback text as a bad body, matching
				// every other method here.
				msg_ = handler.obtainMessage(10176,
						"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}
		});
	}
}
