/*
 * Carries a list of ServiceListBean entries and a total page count; both are returned as given,
 * with the list null and the count 0 until set.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 便民服务列表
 */
public class ServiceListBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<ServiceListBean> data;
	private int total_page_count;

	public List<ServiceListBean> getData() {
		return data;
	}

	public void setData(List<ServiceListBean> data) {
		this.data = data;
	}

	public int getTotal_page_count() {
		return total_page_count;
	}

	public void setTotal_page_count(int total_page_count) {
		this.total_page_count = total_page_count;
	}

}
