/*
 * Holds one reply of the nearby-address lookup: the list of MapDetailsBean places and its PageBean
 * paging info, both read by BdActivity.handleMsg.
 */
package com.melladex.hsyg.map;

import com.melladex.hsyg.bean.BaseBean;

import java.util.List;

public class MapDetailsBeanResp extends BaseBean {
	private static final long serialVersionUID = 111111156L;
	private List<MapDetailsBean> data;
	private PageBean pageinfo;

	public List<MapDetailsBean> getData() {
		return data;
	}

	public void setData(List<MapDetailsBean> data) {
		this.data = data;
	}

	public PageBean getPageinfo() {
		return pageinfo;
	}

	public void setPageinfo(PageBean pageinfo) {
		this.pageinfo = pageinfo;
	}
}
