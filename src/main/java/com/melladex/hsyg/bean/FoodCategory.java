/*
 * Groups a named list of FoodBean items under data with a checked flag; the list is stored by
 * reference, so changes made through getData affect this object.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 外卖左侧分类
 */
public class FoodCategory extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String name;
	private List<FoodBean> data;
	private boolean checked;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<FoodBean> getData() {
		return data;
	}

	public void setData(List<FoodBean> data) {
		this.data = data;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
