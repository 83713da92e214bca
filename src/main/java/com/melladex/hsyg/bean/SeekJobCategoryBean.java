/*
 * Carries one category's integer id, name, description text and icon string, each read and written
 * with no checks or conversions.
 */
package com.melladex.hsyg.bean;

/**
 * 便民服务分类
 */
public class SeekJobCategoryBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * An int, so an unset id reads as 0 rather than null.
	 */
	private int id;
	private String name;
	private String descr;
	private String icon;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

}
