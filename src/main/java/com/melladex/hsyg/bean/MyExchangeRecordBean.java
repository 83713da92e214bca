/*
 * Holds an int type, a String integral, a String create_time and a nested VouChersBean in
 * integral_bean.
 */
package com.melladex.hsyg.bean;

/**
 * 兑换记录
 */
public class MyExchangeRecordBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int type;
	/**
	 * Kept as text, so arithmetic on it needs parsing first.
	 */
	private String integral;
	private String create_time;
	/**
	 * Null until set, so reading its fields needs a null check.
	 */
	private VouChersBean integral_bean;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public VouChersBean getIntegral_bean() {
		return integral_bean;
	}

	public void setIntegral_bean(VouChersBean integral_bean) {
		this.integral_bean = integral_bean;
	}

}
