/*
 * Pairs a list of GroupbuyHuodongBean entries with total_count and total_page_count; nothing here
 * computes the counters from the list.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 活动商品列表
 */
public class GroupbuyHuodongBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setData runs, and the setter stores the caller's list itself rather than a copy.
	 */
	private List<GroupbuyHuodongBean> data;
	private int total_count;
	private int total_page_count;

	public List<GroupbuyHuodongBean> getData() {
		return data;
	}

	public void setData(List<GroupbuyHuodongBean> data) {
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
