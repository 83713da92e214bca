/*
 * Stores weidu and jingdu as doubles together with String date and type; the two-argument
 * constructor fills just the two doubles.
 */
package com.melladex.hsyg.bean;

/**
 * 轨迹点：纬度、经度，及该点的时间和类型
 */
public class JingWeiDu extends BaseBean {

	private static final long serialVersionUID = 1L;
	private double weidu;
	private double jingdu;
	private String date;
	private String type;

	public JingWeiDu() {
	}

	/**
	 * Takes weidu first and jingdu second; swapping the arguments still compiles since both are
	 * double, and date and type stay null.
	 */
	public JingWeiDu(double weidu, double jingdu) {
		this.weidu = weidu;
		this.jingdu = jingdu;
	}

	public double getWeidu() {
		return weidu;
	}

	public void setWeidu(double weidu) {
		this.weidu = weidu;
	}

	public double getJingdu() {
		return jingdu;
	}

	public void setJingdu(double jingdu) {
		this.jingdu = jingdu;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
