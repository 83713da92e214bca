/*
 * Holds an int id, a String money, a String create_time and an int status, each behind a direct
 * getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 红包
 */
public class HongBaoBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Kept as text, so totals over several entries need each value parsed first.
	 */
	private String money;
	private String create_time;
	private int status;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
