/*
 * Pairs a name with a list of FoodBean under foods; setFoods keeps the given list itself, so null
 * stays null.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 外卖商品分类
 */
public class FoodcategoryBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String name;
	private List<FoodBean> foods;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<FoodBean> getFoods() {
		return foods;
	}

	public void setFoods(List<FoodBean> foods) {
		this.foods = foods;
	}

}
