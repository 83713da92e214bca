/*
 * Holds a date as unparsed text together with a checked flag that starts false.
 */
package com.melladex.hsyg.bean;

/**
 * 取货日期
 */
public class GetGoodsDateBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * No format is enforced on date.
	 */
	private String date;
	private boolean checked;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
