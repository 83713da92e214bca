/*
 * Wraps a list of BankCardBean under data; setData keeps the caller's list itself, so later
 * changes to that list show through getData.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 银行列表
 */
public class BankBeanResp extends BaseBean {

	private static final long serialVersionUID = 1L;
	private List<BankCardBean> data;

	public List<BankCardBean> getData() {
		return data;
	}

	public void setData(List<BankCardBean> data) {
		this.data = data;
	}

}
