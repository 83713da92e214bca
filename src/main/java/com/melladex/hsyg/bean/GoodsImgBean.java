/*
 * Wraps a single url String, settable through the constructor or setUrl.
 */
package com.melladex.hsyg.bean;

/**
 * 商品图片
 */
public class GoodsImgBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String url;

	/**
	 * Leaves url null.
	 */
	public GoodsImgBean() {
	}

	public GoodsImgBean(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
