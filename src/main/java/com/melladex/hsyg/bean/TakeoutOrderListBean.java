/*
 * Holds a short form of a takeout order: id, shop name, icon, time1, sum, localcode and an int
 * status.
 */
package com.melladex.hsyg.bean;

/**
 * 外卖订单列表项
 */
public class TakeoutOrderListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String shop_name;
	private String icon;
	private String time1;
	/**
	 * sum is a String here while the detail bean keeps it as a double, so moving a value between
	 * them needs parsing and a null check.
	 */
	private String sum;
	private String localcode;
	/**
	 * An int, so an unset status reads as 0.
	 */
	private int status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}

	public String getLocalcode() {
		return localcode;
	}

	public void setLocalcode(String localcode) {
		this.localcode = localcode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
