/*
 * Pairs a list of GoodsOrderListBean entries with two int counters, total_count and
 * total_page_count, each set and read on its own with no check against the list.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 商品订单列表
 */
public class GoodsOrderListBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until setData is called, and the setter keeps the caller's list rather than a
	 * copy.
	 */
	private List<GoodsOrderListBean> data;
	private int total_count;
	private int total_page_count;

	public List<GoodsOrderListBean> getData() {
		return data;
	}

	public void setData(List<GoodsOrderListBean> data) {
		this.data = data;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getTotal_page_count() {
		return total_page_count;
	}

	public void setTotal_page_count(int total_page_count) {
		this.total_page_count = total_page_count;
	}

}
