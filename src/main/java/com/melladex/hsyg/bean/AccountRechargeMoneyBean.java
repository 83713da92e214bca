/*
 * Describes one recharge amount option: id, money and prise as Strings plus a chenked flag, all
 * plain fields with getters and setters.
 */
package com.melladex.hsyg.bean;

/**
 * 充值金额选项
 */
public class AccountRechargeMoneyBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String money;
	private String prise;
	/**
	 * Starts false and changes only through setChenked; isChenked is its getter.
	 */
	private boolean chenked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getPrise() {
		return prise;
	}

	public void setPrise(String prise) {
		this.prise = prise;
	}

	public boolean isChenked() {
		return chenked;
	}

	public void setChenked(boolean chenked) {
		this.chenked = chenked;
	}

}
