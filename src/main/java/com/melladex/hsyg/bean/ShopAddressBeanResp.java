/*
 * Carries a list of ShopAddressBean entries with a total count and a total page count, each
 * returned exactly as last set.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 商城收货地址列表
 */
public class ShopAddressBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<ShopAddressBean> data;
	/**
	 * Both totals are ints that stay 0 until set.
	 */
	private int total_count;
	private int total_page_count;

	public List<ShopAddressBean> getData() {
		return data;
	}

	public void setData(List<ShopAddressBean> data) {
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
