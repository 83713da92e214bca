/*
 * Holds an order price summary: item count, sum, per-shop entries and total shipping fee, plus an
 * address id and a local_or_global marker. Both amounts are stored as doubles, and each has a
 * second setter that takes a float.
 */
package com.melladex.hsyg.bean;

import java.util.List;

public class GoodsOrderCacoResp extends BaseBean {

	private static final long serialVersionUID = 3453185L;
	
	private String address_id;
	
	private String local_or_global;
	
	private int number;
	
	private double sum;

	private List<GoodsOrderListBean> shops;

	private double total_ship_fee;
	

	public double getTotal_ship_fee() {
		return total_ship_fee;
	}

	public void setTotal_ship_fee(double total_ship_fee) {
		this.total_ship_fee = total_ship_fee;
	}

	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}

	/**
	 * Float overload: the argument widens to double, so 0.1f is stored as 0.10000000149011612, not
	 * 0.1.
	 */
	public void setTotal_ship_fee(float total_ship_fee) {
		this.total_ship_fee = total_ship_fee;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * Widens like the float setTotal_ship_fee overload. A double argument binds to setSum(double),
	 * and a float variable binds here.
	 */
	public void setSum(float sum) {
		this.sum = sum;
	}

	public List<GoodsOrderListBean> getShops() {
		return shops;
	}

	public void setShops(List<GoodsOrderListBean> shops) {
		this.shops = shops;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	public String getLocal_or_global() {
		return local_or_global;
	}

	public void setLocal_or_global(String local_or_global) {
		this.local_or_global = local_or_global;
	}
	
	
}
