/*
 * Declares no fields of its own beyond serialVersionUID, only what BaseBean provides.
 */
package com.melladex.hsyg.bean;

/**
 * 外卖订单商品
 */
public class FoodOrderListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

}
