/*
 * Adds nothing to BaseBean except its own serialVersionUID.
 */
package com.melladex.hsyg.bean;

/**
 * 外卖商家菜品分类
 */
public class TakeoutFoodShopListbean extends BaseBean {

	private static final long serialVersionUID = 1L;

}
