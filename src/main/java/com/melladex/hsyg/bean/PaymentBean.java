/*
 * Bundles a payment type string, a string-to-string map of Alipay data, and the goods order being
 * paid.
 */
package com.melladex.hsyg.bean;

import java.util.Map;

public class PaymentBean extends BaseBean{

	private String type;
	
	private Map<String,String> alipayData_;
	
	/**
	 * The field has the same name as its type. In an expression inside this class, GoodOrderBean
	 * means the field; in a declaration it means the type.
	 */
	private GoodOrderBean GoodOrderBean;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, String> getAlipayData_() {
		return alipayData_;
	}

	public void setAlipayData_(Map<String, String> alipayData_) {
		this.alipayData_ = alipayData_;
	}

	public GoodOrderBean getGoodOrderBean() {
		return GoodOrderBean;
	}

	public void setGoodOrderBean(GoodOrderBean GoodOrderBean) {
		this.GoodOrderBean = GoodOrderBean;
	}
	
	
}
