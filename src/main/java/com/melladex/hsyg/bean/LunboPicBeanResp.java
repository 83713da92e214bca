/*
 * Wraps a list of LunboPicBean entries; unlike the other list holders here it has no total_count
 * or total_page_count.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 轮播图列表
 */
public class LunboPicBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<LunboPicBean> data;

	public List<LunboPicBean> getData() {
		return data;
	}

	public void setData(List<LunboPicBean> data) {
		this.data = data;
	}

}
