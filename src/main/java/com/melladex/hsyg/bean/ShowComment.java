/*
 * Represents one comment: the commenter's name and image, the comment text and a creation time,
 * all Strings stored and returned unchanged; it has no id field linking it to a post.
 */
package com.melladex.hsyg.bean;

/**
 * 晒单评论
 */
public class ShowComment extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String user_name;
	private String user_image;
	private String content;
	private String create_time;

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_image() {
		return user_image;
	}

	public void setUser_image(String user_image) {
		this.user_image = user_image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

}
