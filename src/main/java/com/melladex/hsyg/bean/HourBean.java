/*
 * Pairs a time-range text with a checked flag.
 */
package com.melladex.hsyg.bean;

public class HourBean extends BaseBean{

	private String from_to;
	
	/**
	 * A boxed Boolean, so it is null until set. Using getIsChecked() directly as an if condition
	 * while it is null throws NullPointerException.
	 */
	private Boolean isChecked;

	public String getFrom_to() {
		return from_to;
	}

	public void setFrom_to(String from_to) {
		this.from_to = from_to;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	
	
}
