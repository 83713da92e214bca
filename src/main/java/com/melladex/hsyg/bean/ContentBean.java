/*
 * ORMLite entity with three string columns and an integer id; ShareDBUtils stores and reads it.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;

public class ContentBean extends BaseBean {

	@DatabaseField
	private String apk_url;
	@DatabaseField
	private String apk_img;
	@DatabaseField
	private String apk_content;
	/**
	 * id is the primary key, so createOrUpdate replaces the row that has the same id instead of
	 * adding another one.
	 */
	@DatabaseField(id = true)
	private int id;

	public String getApk_url() {
		return apk_url;
	}

	public void setApk_url(String apk_url) {
		this.apk_url = apk_url;
	}

	public String getApk_img() {
		return apk_img;
	}

	public void setApk_img(String apk_img) {
		this.apk_img = apk_img;
	}

	public String getApk_content() {
		return apk_content;
	}

	public void setApk_content(String apk_content) {
		this.apk_content = apk_content;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
