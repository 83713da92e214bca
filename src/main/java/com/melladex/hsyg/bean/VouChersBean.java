/*
 * Describes one voucher: an id, an int type, name and descr text, three double amounts (money,
 * price, limit_price), an integral value, a status code, two time strings and a position. Amounts
 * are doubles, so a value such as 0.1 is not stored exactly, and sums may need rounding before
 * display.
 */
package com.melladex.hsyg.bean;

/**
 * 优惠券（type 1 为现金）
 */
public class VouChersBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	/**
	 * Type codes are not interpreted here; code that uses the voucher compares against them
	 * itself.
	 */
	private int type;
	private String name;
	private String descr;
	private double money;
	private double price;
	private double limit_price;
	private int integral;
	private int status;
	/**
	 * Both time fields are raw strings with no parsing, so any ordering or expiry check needs a
	 * conversion first.
	 */
	private String receive_time;
	private String invalid_time;
	/**
	 * Defaults to 0, and nothing here keeps it in step with a list index, so whoever calls the
	 * setter owns that value.
	 */
	private int position;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getLimit_price() {
		return limit_price;
	}

	public void setLimit_price(double limit_price) {
		this.limit_price = limit_price;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(String receive_time) {
		this.receive_time = receive_time;
	}

	public String getInvalid_time() {
		return invalid_time;
	}

	public void setInvalid_time(String invalid_time) {
		this.invalid_time = invalid_time;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
