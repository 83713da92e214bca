/*
 * Stores an id and name plus a boolean flag cheched, which is read through isCheched.
 */
package com.melladex.hsyg.bean;

/**
 * 规格值
 */
public class GoodsStandardValue extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	/**
	 * Defaults to false until setCheched(true) is called.
	 */
	private boolean cheched;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCheched() {
		return cheched;
	}

	public void setCheched(boolean cheched) {
		this.cheched = cheched;
	}

}
