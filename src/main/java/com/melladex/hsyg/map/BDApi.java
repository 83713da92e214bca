/*
 * Runs two nearby-place lookups over HTTP and reports each outcome to a caller's Handler.
 * getMapList posts a form built from a LatLng and a key, while getBaiduMapList sends a GET with a
 * caller-given location, radius and filters. Both parse the JSON reply through GsonUtil. They send
 * message what 10048 with the parsed data on success, or 10049 with a text on any failure. The
 * message field is static and shared by both methods, and each callback assigns it and sends it
 * itself.
 */
package com.melladex.hsyg.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.melladex.hsyg.map.lbs.LBSMapDetailsBean;
import com.melladex.hsyg.map.lbs.ResultLBSMapBean;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class BDApi {

	static Message msg_ = null;
	
	/**
	 * 获取地图检索
	 * @param pt 经纬度
	 * @param APPKEY 密匙
	 */
	public static void getMapList(final Handler handler,LatLng pt,String APPKEY,final Context context,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();

		params.put("lng", new StringBuilder(String.valueOf(pt.longitude)).toString());// 经度
		params.put("lat", new StringBuilder(String.valueOf(pt.latitude)).toString());// 纬度

		// Radius, category and page are fixed values, so every call asks for the same page of the
		// same category around the given point.
		params.put("r","1000");
		params.put("cid", "44");
		params.put("page", "2");
		params.put("pnums", "");
		params.put("key", APPKEY);
	
		params.put("dtype", "");

		fh.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					System.out.println(t.toString());
					ResultMapBean result = GsonUtil.getMapString(t);
					if (result != null) {
						// Success is the text code "200". The result field is then parsed a second
						// time into MapDetailsBeanResp and sent as the message object.
						if (result.getResultcode().equals("200")) {
							MapDetailsBeanResp data = (MapDetailsBeanResp) GsonUtil.getObject(result.getResult(), MapDetailsBeanResp.class);
							msg_ = handler.obtainMessage(
									10048, data);
						}else {
							msg_ = handler.obtainMessage(
									10049, result.getReason());
						}
				   }else {
					msg_ = handler.obtainMessage(
							10049, result.getReason());
				   }
				} catch (Exception e) {
					// Any exception while parsing or reading the reply ends in the generic
					// load-failure text, so no exception reaches the caller.
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10049,"抱歉，加载失败，我们仍需努力。");
				}
				// Every branch above assigns msg_, so each response delivers exactly one message
				// to the handler.
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				// Network failures send the same what code as parse failures, so the handler can
				// only tell them apart by the text.
				msg_ = handler.obtainMessage(
						10049,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});	
	}
	
	
	/**
	 * 获取百度地图检索
	 * @param location 注意顺序 纬度在前 经度在后
	 * @param radius 范围米
	 * @param query 检索类型 多个以逗号分隔
	 * @param scope 当前为详细结检索果，需要详细的POI信息时设置为2
	 * @param filter 过滤条件
	 * @param url 必填字段
	 */
	public static void getBaiduMapList(final Handler handler,final Context context,String apikey,String location,String radius,String query,String tag,String scope,String filter,final String url) {
		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();

		params.put("location", location);// 纬度在前 经度在后
		params.put("radius", radius);// 范围米
		params.put("query",query);//检索类型
		params.put("tag", tag);
		params.put("scope", scope);//当前为详细结检索果，需要详细的POI信息时设置为2
		params.put("filter", filter);//过滤条件
		fh.get(url, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				LogUtil.showPrint("url:"+url);
				LogUtil.showPrint("onSuccess:" + t);
				try {
					System.out.println(t.toString());
					ResultLBSMapBean result = GsonUtil.getLBSMapString(t);
					System.out.println("=================>"+result);
					if (result != null) {
						// This service signals success with errNum "0". retData is then turned
						// into a list of LBSMapDetailsBean, and any other code sends its retMsg
						// under 10049.
						if (result.getErrNum().equals("0")) {
							List<LBSMapDetailsBean> data = GsonUtil.getLBSMapDetailsList(result.getRetData());
							msg_ = handler.obtainMessage(
									10048, data);
						}else {
							msg_ = handler.obtainMessage(
									10049, result.getRetMsg());
						}
				   }else {
					msg_ = handler.obtainMessage(
							10049, result.getRetMsg());
				   }
				} catch (Exception e) {
					e.printStackTrace();
					msg_ = handler.obtainMessage(
							10049,"抱歉，加载失败，我们仍需努力。");
				}
				msg_.sendToTarget();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
				msg_ = handler.obtainMessage(
						10049,"暂无数据，请检查网络或稍候再试");
				msg_.sendToTarget();
			}

		});	
	}
		
	
}
