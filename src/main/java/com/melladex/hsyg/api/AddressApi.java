/*
 * Wraps the address, region and community endpoints of a backend. Each static method builds form
 * parameters, posts them to the url the caller gives through FinalHttp, and reports back only by
 * sending an android Message to the caller's Handler; nothing is returned. Every response body is
 * parsed into ResultBaseBean, and the exact code "1" counts as success, whose data may be parsed
 * again into a typed bean or list. Any other code, a parse exception or a transport failure
 * becomes a failure message whose obj is a String. Each method has a success and a failure what
 * code that the caller's Handler must switch on, and updateAddress and updateShopAddress share
 * theirs.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.RegionListResp;
import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.bean.ShopAddressBean;
import com.melladex.hsyg.bean.ShopAddressBeanResp;
import com.melladex.hsyg.bean.TakeoutAddressBeanResp;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 地址相关接口，结果通过 handler 消息返回
 */
public class AddressApi {
	
	/**
	 * Single static Message slot shared by every callback in this class. Each callback assigns it
	 * and sends it within the same block, so whatever it holds between callbacks carries no
	 * meaning.
	 */
	static Message msg_ = null;
	
	/**
	 * Asks whether the city given by name is open. A success with data sends 7062 with a
	 * RegionBean obj. A success without data, a non-"1" code, a parse error and a network failure
	 * all send 7063 with a String obj, so the handler must cast obj according to what.
	 */
	public static void getIsOpenCity(final Handler handler,final Context mContext,String name,final String url){
		// A new FinalHttp is made per call and not kept anywhere, so nothing in this class can
		// cancel a request once it is posted.
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("name", name);
		// The anonymous callback uses handler and url, which is why both parameters are final; it
		// posts its result only through handler.
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						// t is already a String, so toString() gives the same text. GsonUtil turns
						// it into the envelope whose code, desc and data fields drive the branches
						// below.
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						// Only the exact string "1" counts as success. A null code throws here,
						// and the catch then sends the failure what with the fixed parse-failure
						// text.
						if(result!=null && result.getCode().equals("1")){
							if(null!=result.getData()){
								RegionBean id = GsonUtil.getObject(result.getData(), RegionBean.class);
								// Of all the methods here, only this one checks data for null
								// before parsing it, so a success without data reaches the handler
								// as 7063 rather than as a null bean.
								msg_=handler.obtainMessage(7062,id);
							}else{
								msg_=handler.obtainMessage(7063,result.getDesc());

							}
						}else{
							// If GsonUtil returned null for an empty or unparseable body,
							// result.getDesc() throws here. That case ends in the catch with the
							// fixed text rather than in this branch.
							msg_=handler.obtainMessage(7063,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7063,"抱歉，加载失败，我们仍需努力。");;
					}
					// Sent once after the try/catch, so a single message leaves onSuccess
					// whichever branch set msg_.
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7063,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * Loads the open-city list, sending 7027 with a RegionListResp on success and 7028 with a
	 * String otherwise.
	 */
	public static void getAllOpenCity(final Handler handler,final Context mContext,final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Only pageSize "1000" is sent and no page number, so the caller gets whatever a single
		// request returns.
		params.put("pageSize", "1000");
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							// Unlike getIsOpenCity, data is not null-checked here. What GsonUtil
							// returns for null data decides whether 7027 carries null or the catch
							// sends 7028.
							RegionListResp resp = GsonUtil.getObject(result.getData(), RegionListResp.class);
							msg_=handler.obtainMessage(7027,resp);
						}else{
							msg_=handler.obtainMessage(7028,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7028,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7028,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * Loads the child regions of fatherId, filtered by type and isOpen. On success it sends 10001
	 * with a List<RegionBean> built by GsonUtil.getRegionList; every failure sends 90002 with a
	 * String. These two codes do not follow the 7000-range pairs of the nearby methods, so
	 * handlers must list them on their own.
	 */
	public static void getArea(final Handler handler,final Context mContext,String type,String fatherId,String isOpen
			,final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("type", type);
		params.put("fatherId", fatherId);
		// All three filters are put exactly as the caller passed them; no defaults are filled in
		// here.
		params.put("isOpen", isOpen);		
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							
							List<RegionBean> allRegions_ = GsonUtil.getRegionList(result.getData());
							msg_=handler.obtainMessage(10001,allRegions_);
						}else{
							msg_=handler.obtainMessage(90002,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(90002,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(90002,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * Creates an address record. Both the ids and the display names of province, city, area and
	 * community are posted, each under its own key, so the server receives both forms together
	 * with receiver, phone, postcode, detail address and the isDefault flag.
	 */
	public static void saveAddress(final Handler handler,final Context mContext,String userId,String phone, String postCode
			,String provinceId, String cityId, String areaId, String communityId, String isDefault, String detailAddr
			,String receiverName, String province,String city,String area,String community,final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("phone", phone);
		params.put("postCode", postCode);
		
		params.put("provinceId", provinceId);
		params.put("cityId", cityId);
		params.put("areaId", areaId);
		params.put("communityId", communityId);
		
		params.put("isDefault", isDefault);
		params.put("detailAddr", detailAddr);
		params.put("receiverName", receiverName);
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		params.put("community", community);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							// Only desc is forwarded on success and data is ignored, so the
							// handler gets message text in 7033 but no saved record; failures send
							// 7034.
							msg_=handler.obtainMessage(7033,result.getDesc());
						}else{
							msg_=handler.obtainMessage(7034,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7034,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7034,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * Posts the same fields as saveAddress plus addressId, which names the record to change.
	 * Success sends 7035 and failure 7036, each with a String obj.
	 */
	public static void updateAddress(final Handler handler,final Context mContext,String addressId,String userId,String phone, String postCode
			,String provinceId, String cityId, String areaId, String communityId, String isDefault, String detailAddr
			,String receiverName, String province,String city,String area,String community,final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// addressId is the only key that saveAddress lacks; the rest of the key set is identical,
		// in the same camelCase form.
		params.put("addressId", addressId);
		params.put("userId", userId);
		params.put("phone", phone);
		params.put("postCode", postCode);
		
		params.put("provinceId", provinceId);
		params.put("cityId", cityId);
		params.put("areaId", areaId);
		params.put("communityId", communityId);
		
		params.put("isDefault", isDefault);
		params.put("detailAddr", detailAddr);
		params.put("receiverName", receiverName);
		params.put("province", province);
		params.put("city", city);
		params.put("area", area);
		params.put("community", community);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							msg_=handler.obtainMessage(7035,result.getDesc());
						}else{
							msg_=handler.obtainMessage(7036,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7036,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7036,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * Posts userId and communityId. The code reads no data from the reply, only desc, sending 7066
	 * on code "1" and 7067 on anything else.
	 */
	public static void userInCommunity(final Handler handler,final Context mContext,String userId,String communityId,final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("communityId", communityId);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							msg_=handler.obtainMessage(7066,result.getDesc());
						}else{
							msg_=handler.obtainMessage(7067,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7067,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7067,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 获取当前位置的外卖默认地址
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param longitude
	 * @param latitude
	 * @param url
	 */
	public static void getDefaultTakeOutAddress(final Handler handler,final Context mContext,String sessionid,String longitude, 
			String latitude, final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		// Location goes under the short keys lon and lat here, while updateTakeoutAddress posts
		// latitude and longitude, so each key name belongs to its own endpoint.
		params.put("lon", longitude);
		params.put("lat",latitude);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							// Data is parsed into the same TakeoutAddressBeanResp type that
							// getTakeoutAddressList uses, then sent as 10111. Every failure path
							// sends 10112 with a String.
							TakeoutAddressBeanResp address=GsonUtil.getObject(result.getData(), TakeoutAddressBeanResp.class);
							msg_=handler.obtainMessage(10111,address);
						}else{
							msg_=handler.obtainMessage(10112,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(10112,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(10112,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 获取超市默认地址
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param url
	 */
	public static void getDefaultShopAddress(final Handler handler,final Context mContext,String sessionid, final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// Only the session id is sent; unlike the takeout default lookup, no location is involved.
		params.put("sessionid", sessionid);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							
							// Data is parsed into a single ShopAddressBean and sent as 7039.
							// Failures send 7040.
							ShopAddressBean address=GsonUtil.getObject(result.getData(), ShopAddressBean.class);
							
							msg_=handler.obtainMessage(7039,address);
						}else{
							msg_=handler.obtainMessage(7040,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7040,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7040,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 超市地址列表
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param page_no
	 * @param url
	 */
	public static void getShopAddressList(final Handler handler,final Context mContext,String sessionid,String page_no, final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		// page_no is passed through as the caller's string; this method neither counts nor checks
		// pages.
		params.put("page_no", page_no);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						
						if(result!=null && result.getCode().equals("1")){
							// getData().toString() throws when data is null. So a success code
							// with no data sends 9042 with the fixed parse-failure text instead of
							// 9041.
							ShopAddressBeanResp resp= GsonUtil.getObject(result.getData().toString(), ShopAddressBeanResp.class);
							msg_=handler.obtainMessage(9041,resp);
						}else{
							msg_=handler.obtainMessage(9042,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(9042,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(9042,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 外卖地址列表
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param latitude
	 * @param longitude
	 * @param page_no
	 * @param url
	 */
	public static void getTakeoutAddressList(final Handler handler,final Context mContext,String sessionid,String latitude,String longitude, String page_no, final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		// Latitude and longitude are each sent only when not null or empty, so a caller without a
		// location can still list addresses. Each is checked on its own, so one can be sent
		// without the other.
		if(!StringUtil.isNullOrEmpty(latitude)){
			params.put("lat", latitude);
		}
		if(!StringUtil.isNullOrEmpty(longitude)){
			params.put("lon", longitude);
		}
		params.put("page_no", page_no);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							// As in getShopAddressList, null data makes toString() throw, and the
							// catch then sends 8042 instead of 8041 with the parsed
							// TakeoutAddressBeanResp.
							TakeoutAddressBeanResp resp=GsonUtil.getObject(result.getData().toString(), TakeoutAddressBeanResp.class);
							msg_=handler.obtainMessage(8041,resp);
						}else{
							msg_=handler.obtainMessage(8042,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(8042,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(8042,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 修改外卖地址
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param id
	 * @param name
	 * @param gender
	 * @param address
	 * @param latitude
	 * @param longitude
	 * @param house_number
	 * @param phone
	 * @param isdefault
	 * @param url
	 */
	public static void updateTakeoutAddress(final Handler handler,final Context mContext,
			String sessionid,String id,String name,String gender, String address, String latitude,String longitude, 
			String house_number,String phone,String isdefault,final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		params.put("id", id);
		params.put("name", name);
		params.put("gender", gender);
		params.put("address",address);
		// This endpoint takes the long keys latitude and longitude, unlike the lat and lon keys
		// that the takeout lookups in this class use.
		params.put("latitude", latitude);
		params.put("longitude",longitude);
		params.put("house_number",house_number);
		params.put("phone", phone);
		params.put("isdefault", isdefault);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							// Success sends 8035 with desc, and every failure path sends 8036. The
							// takeout update and delete codes match the shop ones in their last
							// two digits, for example 8035 against 7035.
							msg_=handler.obtainMessage(8035,result.getDesc());
						}else{
							msg_=handler.obtainMessage(8036,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(8036,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(8036,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 修改超市地址
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param id
	 * @param name
	 * @param phone
	 * @param post_code
	 * @param address
	 * @param house_number
	 * @param isdefault
	 * @param province_id
	 * @param city_id
	 * @param area_id
	 * @param url
	 */
	public static void updateShopAddress(final Handler handler,final Context mContext,
			String sessionid,String id,String name,String phone, String post_code, String address, String house_number
			,String isdefault,String province_id, String city_id, String area_id,final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		
		params.put("id", id);
		params.put("name", name);
		params.put("phone", phone);
		// Shop address fields use snake_case keys here (post_code, province_id, city_id, area_id),
		// while saveAddress and updateAddress use camelCase; keep each key in the form its
		// endpoint receives.
		params.put("post_code", post_code);
		
		params.put("address", address);
		params.put("house_number", house_number);
		params.put("isdefault", isdefault);
		
		params.put("province_id", province_id);
		params.put("city_id", city_id);
		params.put("area_id", area_id);
		
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							// Reuses 7035 and 7036 from updateAddress, so a Handler that has both
							// requests in flight cannot tell from what alone which one finished.
							msg_=handler.obtainMessage(7035,result.getDesc());
						}else{
							msg_=handler.obtainMessage(7036,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7036,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7036,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 删除超市地址
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param id
	 * @param url
	 */
	public static void deleteShopAddress(final Handler handler,final Context mContext,String sessionid,String id, final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		// Posts only the session id and the record id. The reply's desc goes out as 7037 on
		// success and as 7038 on failure.
		params.put("id", id);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							msg_=handler.obtainMessage(7037,result.getDesc());
						}else{
							msg_=handler.obtainMessage(7038,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(7038,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(7038,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
	/**
	 * 删除外卖地址
	 * @param handler
	 * @param mContext
	 * @param sessionid
	 * @param id
	 * @param url
	 */
	public static void deleteTakeoutAddress(final Handler handler,final Context mContext,String sessionid,String id, final String url){
		final FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("sessionid", sessionid);
		// Posts the session id and the record id of the takeout address to remove, in the same
		// shape as deleteShopAddress.
		params.put("id", id);
		fh.post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					LogUtil.showPrint("url:"+url);
					LogUtil.showPrint("onSuccess:"+t);
					try {
						ResultBaseBean result=GsonUtil.getObject(t.toString(), ResultBaseBean.class);
						if(result!=null && result.getCode().equals("1")){
							// Success sends 8037 and failure 8038, both with String objs; no data
							// from the reply is read.
							msg_=handler.obtainMessage(8037,result.getDesc());
						}else{
							msg_=handler.obtainMessage(8038,result.getDesc());
						}
					} catch (Exception e) {
						e.printStackTrace();
						msg_=handler.obtainMessage(8038,"抱歉，加载失败，我们仍需努力。");;
					}
					msg_.sendToTarget();
					
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					LogUtil.showPrint("onFailure:errorNo="+errorNo+" strMsg="+strMsg+" url="+url);
					msg_=handler.obtainMessage(8038,"暂无数据，请检查网络或稍候再试");
					msg_.sendToTarget();
				}
			});
	}
	
}
