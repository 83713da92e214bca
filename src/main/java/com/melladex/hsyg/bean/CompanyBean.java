/*
 * Holds a company's id, name, addr and content as Strings with plain accessors.
 */
package com.melladex.hsyg.bean;

/**
 * 公司信息
 */
public class CompanyBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String addr;
	private String content;

	/**
	 * Leaves every field null, so the object can be filled through its setters.
	 */
	public CompanyBean() {
	}

	/**
	 * Fills name, addr and content but leaves id null; call setId afterwards if an id is needed.
	 */
	public CompanyBean(String name, String addr, String content) {
		this.name = name;
		this.addr = addr;
		this.content = content;
	}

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

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
