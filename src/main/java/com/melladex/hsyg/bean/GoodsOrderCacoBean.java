/*
 * Holds an item count, a float sum, a list of per-shop order entries and a float total shipping
 * fee. No accessors are declared here.
 */
package com.melladex.hsyg.bean;

import java.util.List;

public class GoodsOrderCacoBean extends BaseBean {

	private static final long serialVersionUID = 3453185L;
	
	private int number;
	
	private float sum;

	private List<GoodsOrderListBean> shops;

	private float total_ship_fee;
	
}
