/*
 * Holds one comment as five String fields plus a float star, each exposed through a direct getter
 * and setter without validation.
 */
package com.melladex.hsyg.bean;

/**
 * 团购评论
 */
public class GroupbuyCommentBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String nick_name;
	private String create_time;
	private String content;
	private String header;
	/**
	 * A single String, not a list; this class does not split it into parts.
	 */
	private String images;
	/**
	 * Primitive float with no range check, so any value passed to setStar, negatives included, is
	 * stored; it reads 0.0 when unset.
	 */
	private float star;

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

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

}
