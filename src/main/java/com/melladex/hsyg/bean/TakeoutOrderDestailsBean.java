/*
 * Represents a full takeout order. It holds the id and code, an int status and pay type, shop and
 * customer details, the send time and a note, the sender, eight time strings, six money amounts as
 * doubles, and a list of FoodBean items. Every accessor reads or writes its field directly, so
 * this class computes no total and checks no status.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 外卖订单详情（status 1-8，pay_type 0-6）
 */
public class TakeoutOrderDestailsBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * code is a String separate from id, and the class treats both as opaque text.
	 */
	private String code;
	/**
	 * Neither status nor pay_type is range-checked here. An unset value reads as 0, which falls
	 * outside the documented status range but inside the pay_type range.
	 */
	private int status;
	private int pay_type;
	private String shop_id;
	private String shop_name;
	private String shop_phone;
	private String name;
	private String phone;
	private String address;
	private String send_time;
	private String descr;
	/**
	 * sender_id and sender_info are separate Strings, and nothing here keeps them consistent.
	 */
	private String sender_id;
	private String sender_info;
	/**
	 * time1 through time8 are eight separate Strings kept as text; none is parsed as a date, and
	 * no code here maps a status to a time field.
	 */
	private String time1;
	private String time2;
	private String time3;
	private String time4;
	private String time5;
	private String time6;
	private String time7;
	private String time8;
	/**
	 * The six amounts are doubles, so adding them can show binary rounding; for example, 0.1 + 0.2
	 * evaluates to 0.30000000000000004 in Java. The class never combines them, so how sum relates
	 * to box_fee, ship_fee, cut, cut_fee and card_price is not defined here.
	 */
	private double sum;
	private double box_fee;
	private double ship_fee;
	private double cut;
	private double cut_fee;
	private double card_price;
	/**
	 * The setter keeps the caller's own list object, so later changes to that list show through
	 * getFoods; the list is null until set.
	 */
	private List<FoodBean> foods;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPay_type() {
		return pay_type;
	}

	public void setPay_type(int pay_type) {
		this.pay_type = pay_type;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getSender_id() {
		return sender_id;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}

	public String getSender_info() {
		return sender_info;
	}

	public void setSender_info(String sender_info) {
		this.sender_info = sender_info;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public String getTime3() {
		return time3;
	}

	public void setTime3(String time3) {
		this.time3 = time3;
	}

	public String getTime4() {
		return time4;
	}

	public void setTime4(String time4) {
		this.time4 = time4;
	}

	public String getTime5() {
		return time5;
	}

	public void setTime5(String time5) {
		this.time5 = time5;
	}

	public String getTime6() {
		return time6;
	}

	public void setTime6(String time6) {
		this.time6 = time6;
	}

	public String getTime7() {
		return time7;
	}

	public void setTime7(String time7) {
		this.time7 = time7;
	}

	public String getTime8() {
		return time8;
	}

	public void setTime8(String time8) {
		this.time8 = time8;
	}

	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}

	public double getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(double box_fee) {
		this.box_fee = box_fee;
	}

	public double getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(double ship_fee) {
		this.ship_fee = ship_fee;
	}

	public double getCut() {
		return cut;
	}

	public void setCut(double cut) {
		this.cut = cut;
	}

	public double getCut_fee() {
		return cut_fee;
	}

	public void setCut_fee(double cut_fee) {
		this.cut_fee = cut_fee;
	}

	public double getCard_price() {
		return card_price;
	}

	public void setCard_price(double card_price) {
		this.card_price = card_price;
	}

	public List<FoodBean> getFoods() {
		return foods;
	}

	public void setFoods(List<FoodBean> foods) {
		this.foods = foods;
	}

}
