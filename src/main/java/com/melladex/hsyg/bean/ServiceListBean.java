/*
 * Describes one service listing: id, title, description, contact name and phone, an images string,
 * a call count and an on_top flag, all set and read directly.
 */
package com.melladex.hsyg.bean;

/**
 * 便民服务信息
 */
public class ServiceListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String descr;
	private String contact;
	private String phone;
	/**
	 * Kept as one String; this class does no splitting of it.
	 */
	private String images;
	/**
	 * Stored as text rather than a number, so it is null until set and is never incremented here.
	 */
	private String call_count;
	private boolean on_top;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getCall_count() {
		return call_count;
	}

	public void setCall_count(String call_count) {
		this.call_count = call_count;
	}

	public boolean getOn_top() {
		return on_top;
	}

	public void setOn_top(boolean on_top) {
		this.on_top = on_top;
	}

}
