/*
 * Combines a refund code and a String status with two nested objects, a GroupbuyShopBean in shop
 * and a GroupOrderBean in groupon_order.
 */
package com.melladex.hsyg.bean;

/**
 * 团购退款详情
 */
public class GroupReturnMoneyOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String code;
	private String status;
	private GroupbuyShopBean shop;
	/**
	 * Both nested references stay null until set, so reading their fields needs a null check
	 * first.
	 */
	private GroupOrderBean groupon_order;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public GroupbuyShopBean getShop() {
		return shop;
	}

	public void setShop(GroupbuyShopBean shop) {
		this.shop = shop;
	}

	public GroupOrderBean getGroupon_order() {
		return groupon_order;
	}

	public void setGroupon_order(GroupOrderBean groupon_order) {
		this.groupon_order = groupon_order;
	}

}
