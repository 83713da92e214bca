/*
 * Pairs a list of GoodsRefundOrderListBean entries with total_count and total_page_count; the
 * counters are plain ints that nothing here derives from or checks against the list.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 退款订单列表
 */
public class GoodsRefundOrderListBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<GoodsRefundOrderListBean> data;
	private int total_count;
	/**
	 * Reads 0 until setTotal_page_count runs.
	 */
	private int total_page_count;

	public List<GoodsRefundOrderListBean> getData() {
		return data;
	}

	public void setData(List<GoodsRefundOrderListBean> data) {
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
