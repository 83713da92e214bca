/*
 * Holds payment request parameters in six String fields with plain getters and setters; nothing is
 * validated, so any value set is returned as is.
 */
package com.melladex.hsyg.alipay.wx;

import com.melladex.hsyg.bean.BaseBean;

/**
 * 微信支付参数
 */
public class WeiXinPayBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String order_number;
	/**
	 * Stored as text, so no rounding happens here; a caller must parse it before doing arithmetic,
	 * and a non-numeric value only fails at that parse.
	 */
	private String price;
	private String sub;
	private String detail;
	/**
	 * type_ is returned exactly as set, and is null until setType_ runs.
	 */
	private String type_;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrder_number() {
		return order_number;
	}

	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSub() {
		return sub;
	}

	public void setSub(String sub) {
		this.sub = sub;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getType_() {
		return type_;
	}

	public void setType_(String type_) {
		this.type_ = type_;
	}

}
