/*
 * Wraps a list of RegionBean entries; the list is stored and returned as given and is null until
 * set.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 地区列表
 */
public class RegionListResp extends BaseBean {

	private static final long serialVersionUID = 1L;

	private List<RegionBean> data;

	public List<RegionBean> getData() {
		return data;
	}

	public void setData(List<RegionBean> data) {
		this.data = data;
	}

}
