/*
 * Pairs a display name with a checked flag that starts false; both are plain fields with a getter
 * and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 寄件类型
 */
public class CloudPopChooseBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String name;
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
