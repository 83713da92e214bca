/*
 * Holds one record with a nickname, a header string, a money amount and a create_time, all kept as
 * Strings with no parsing.
 */
package com.melladex.hsyg.bean;

/**
 * 佣金记录
 */
public class YongJinListBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String nickname;
	private String header;
	/**
	 * The amount stays as received text, so sorting or summing needs a numeric parse first.
	 */
	private String money;
	private String create_time;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
