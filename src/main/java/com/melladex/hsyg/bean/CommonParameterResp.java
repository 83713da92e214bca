/*
 * Wraps a list of CommonParameterBean under data; the list passed to setData is kept by reference,
 * not copied.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 通用参数列表
 */
public class CommonParameterResp extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<CommonParameterBean> data;

	public List<CommonParameterBean> getData() {
		return data;
	}

	public void setData(List<CommonParameterBean> data) {
		this.data = data;
	}

}
