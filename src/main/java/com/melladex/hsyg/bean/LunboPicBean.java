/*
 * Wraps a single String field, image, with a direct getter and setter; it stays null until set.
 */
package com.melladex.hsyg.bean;

/**
 * 轮播图
 */
public class LunboPicBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
