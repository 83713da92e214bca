/*
 * Adds nothing to BaseBean except its own serialVersionUID.
 */
package com.melladex.hsyg.bean;

/**
 * 外卖店铺分类
 */
public class Foodshopcategory extends BaseBean {

	private static final long serialVersionUID = 1L;

}
