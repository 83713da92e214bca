/*
 * Pairs a ToShopPayOrderBeanResp page, held in data, with a free-text desc string; neither field
 * is checked or derived.
 */
package com.melladex.hsyg.bean;

/**
 * 到店付订单列表及当月合计（desc）
 */
public class ToShopPayOrderBeanResp_ extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Nested page object, so callers reach the order list through getData().getData().
	 */
	private ToShopPayOrderBeanResp data;
	private String desc;

	public ToShopPayOrderBeanResp getData() {
		return data;
	}

	public void setData(ToShopPayOrderBeanResp data) {
		this.data = data;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
