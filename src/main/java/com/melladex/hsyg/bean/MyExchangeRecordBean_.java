/*
 * Pairs a list of MyExchangeRecordBean entries with a String desc; unlike the other list holders
 * it carries no total_count or total_page_count.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 兑换记录列表
 */
public class MyExchangeRecordBean_ extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<MyExchangeRecordBean> data;
	private String desc;

	public List<MyExchangeRecordBean> getData() {
		return data;
	}

	public void setData(List<MyExchangeRecordBean> data) {
		this.data = data;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

}
