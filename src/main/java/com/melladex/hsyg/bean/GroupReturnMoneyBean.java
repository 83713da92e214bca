/*
 * Holds six String fields for one refund entry: id, logo, title, total_num, money and status, each
 * behind a direct getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 团购退款
 */
public class GroupReturnMoneyBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String logo;
	private String title;
	private String total_num;
	/**
	 * Kept as text, so sums or comparisons need parsing first, and Double.parseDouble throws on
	 * null or non-numeric input.
	 */
	private String money;
	private String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
