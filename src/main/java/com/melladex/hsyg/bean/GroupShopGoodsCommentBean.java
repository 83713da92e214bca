/*
 * Holds four String fields for one comment: header, nick_name, create_time and content, each with
 * a direct getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 团购商品评论
 */
public class GroupShopGoodsCommentBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String header;
	private String nick_name;
	/**
	 * Kept as raw text; this class does no date parsing or formatting, so callers format it
	 * themselves.
	 */
	private String create_time;
	private String content;

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
