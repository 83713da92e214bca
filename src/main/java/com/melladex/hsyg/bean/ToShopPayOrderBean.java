/*
 * Represents one pay-at-shop order: id, code, a money amount as a double, a cut_limit string, shop
 * name and logo, a String status, and creation and payment times.
 */
package com.melladex.hsyg.bean;

/**
 * 到店付订单（status "2" 已付款）
 */
public class ToShopPayOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String code;
	/**
	 * money is the only numeric field; cut_limit stays text, so comparing the two requires parsing
	 * cut_limit and handling null.
	 */
	private double money;
	private String cut_limit;
	private String shop_name;
	private String shop_logo;
	/**
	 * status is a String, so a check for the paid value must compare text, as in
	 * "2".equals(status), which also copes with a null status.
	 */
	private String status;
	private String create_time;
	private String pay_time;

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

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getCut_limit() {
		return cut_limit;
	}

	public void setCut_limit(String cut_limit) {
		this.cut_limit = cut_limit;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_logo() {
		return shop_logo;
	}

	public void setShop_logo(String shop_logo) {
		this.shop_logo = shop_logo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getPay_time() {
		return pay_time;
	}

	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}

}
