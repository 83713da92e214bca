/*
 * Holds a String id and name plus a boolean checked flag, each with a plain getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 团购商家分类
 */
public class GroupbuyShopCategoryBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * Starts false on every new instance.
	 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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
