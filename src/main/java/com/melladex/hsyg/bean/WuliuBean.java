/*
 * Holds one logistics step: a status text, its time, and a checked flag.
 */
package com.melladex.hsyg.bean;

/**
 * 物流bean
 * 
 */
public class WuliuBean extends BaseBean {

	private static final long serialVersionUID = 331l;

	private String status; // 物流状态
	private String create_time; // 时间

	/**
	 * getName and setName read and write status, and getTime and setTime read and write
	 * create_time.
	 */
	public String getName() {
		return status;
	}

	public void setName(String name) {
		this.status = name;
	}

	public String getTime() {
		return create_time;
	}

	public void setTime(String time) {
		this.create_time = time;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	private boolean isChecked;

}
