/*
 * Links one entry to two goods objects of different types, a GroupbuyGoodsBean in good and a
 * GoodsBean in goodbean, along with cut_price, local_or_global and a String good_id.
 */
package com.melladex.hsyg.bean;

/**
 * 活动商品
 */
public class GroupbuyHuodongBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private GroupbuyGoodsBean good;
	private GoodsBean goodbean;
	private double cut_price;
	/**
	 * A plain int with no check on its range; it reads 0 when never set.
	 */
	private int local_or_global;
	private String good_id;

	public GroupbuyGoodsBean getGood() {
		return good;
	}

	public void setGood(GroupbuyGoodsBean good) {
		this.good = good;
	}

	public GoodsBean getGoodbean() {
		return goodbean;
	}

	public void setGoodbean(GoodsBean goodbean) {
		this.goodbean = goodbean;
	}

	public double getCut_price() {
		return cut_price;
	}

	public void setCut_price(double cut_price) {
		this.cut_price = cut_price;
	}

	public int getLocal_or_global() {
		return local_or_global;
	}

	public void setLocal_or_global(int local_or_global) {
		this.local_or_global = local_or_global;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

}
