/*
 * Wraps a single String field, images, behind a plain getter and setter; it stays null until set.
 */
package com.melladex.hsyg.bean;

/**
 * 商家图片
 */
public class GroupbuyShopImgesBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String images;

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

}
