/*
 * Holds a waiter record: a String id, a name, a header string and a float star value.
 */
package com.melladex.hsyg.bean;

/**
 * 到店付服务员
 */
public class WaiterBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String header;
	/**
	 * A float, so fractional values such as 4.5 are kept; it stays 0 until set.
	 */
	private float star;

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

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

}
