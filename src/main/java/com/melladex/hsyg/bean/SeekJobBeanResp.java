/*
 * Holds a list of SeekJobBean entries and a total page count; the list is null and the count 0
 * until set.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 求职信息列表
 */
public class SeekJobBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<SeekJobBean> data;
	private int total_page_count;

	public List<SeekJobBean> getData() {
		return data;
	}

	public void setData(List<SeekJobBean> data) {
		this.data = data;
	}

	public int getTotal_page_count() {
		return total_page_count;
	}

	public void setTotal_page_count(int total_page_count) {
		this.total_page_count = total_page_count;
	}

}
