/*
 * Wraps a list of GoodCategory items, an id and a total count for one category result.
 */
package com.melladex.hsyg.bean;

import java.util.List;

public class GoodCategoryResp extends BaseBean {

	private static final long serialVersionUID = 89461L;
	
	
	private String id;
	private List<GoodCategory> data;
	
	/**
	 * Set on its own, apart from data, so it can differ from data.size(). It is 0 when never set.
	 */
	private int total_count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<GoodCategory> getData() {
		return data;
	}

	public void setData(List<GoodCategory> data) {
		this.data = data;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	/**
	 * Static accessor for the serialization constant, so it returns 89461 for every instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "GoodCategoryResp [id=" + id + ", data=" + data
				+ ", total_count=" + total_count + "]";
	}
	
	
}
