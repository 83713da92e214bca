/*
 * Groups what is sent to create a takeout order: session, shop, address, send time, note, invoice
 * flag and title, pay type, and the list of ordered item beans. Every scalar is a String, so
 * callers format numbers and flags before setting them.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 
 * @ClassName: FoodsOrderCacoResp 
 * @Description: 生成外卖订单所需的对象实现类
 */
public class FoodsOrderCacoResp extends BaseBean{

	/**
	 * Declares its own serialization version, separate from BaseBean's.
	 */
	private static final long serialVersionUID = 3453185L;
	private String sessionid;
	private String shop_id;
	private String address_id;
	private String send_time;
	private String descr;
	private String is_piao;
	private String piao_tou;
	private String pay_type;
	/**
	 * Stored and returned by reference, not copied; serializing this bean also needs the list and
	 * its items to be serializable.
	 */
	private List<FoodOrderListBean> takeouts;
	
	
	
	public String getPay_type() {
		return pay_type;
	}
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getAddress_id() {
		return address_id;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public String getSend_time() {
		return send_time;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getIs_piao() {
		return is_piao;
	}
	public void setIs_piao(String is_piao) {
		this.is_piao = is_piao;
	}
	public String getPiao_tou() {
		return piao_tou;
	}
	public void setPiao_tou(String piao_tou) {
		this.piao_tou = piao_tou;
	}
	public List<FoodOrderListBean> getTakeouts() {
		return takeouts;
	}
	public void setTakeouts(List<FoodOrderListBean> takeouts) {
		this.takeouts = takeouts;
	}
	
	
}
