/*
 * Holds one comment's nickname, create_time, content, images and header as Strings, with plain
 * getters and setters.
 */
package com.melladex.hsyg.bean;

/**
 * 商品评论
 */
public class GoodsComment extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String nickname;
	/**
	 * create_time is text; no date format is enforced, so ordering comments by it needs parsing.
	 */
	private String create_time;
	private String content;
	/**
	 * images is one String, not a list.
	 */
	private String images;
	private String header;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

}
