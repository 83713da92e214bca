/*
 * Represents one shared-order post: an int id, title and content, the poster's name and image, a
 * creation time, several counters and flags kept as Strings, and four separate image fields.
 */
package com.melladex.hsyg.bean;

/**
 * 晒单帖子
 */
public class ShowBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * An int, so a post without an id reads as 0.
	 */
	private int id;
	private String title;
	private String content;
	private String user_name;
	private String user_image;
	/**
	 * The creation time stays as the text received; no date parsing happens here.
	 */
	private String create_time;
	/**
	 * top_count, top_number, is_top and comment_num are all Strings; none is parsed here, and none
	 * is kept in step with another.
	 */
	private String top_count;
	private String top_number;
	private String is_top;
	private String comment_num;
	/**
	 * Images sit in four fixed fields rather than a list, so a fifth image has no slot and an
	 * unused slot is simply null.
	 */
	private String image1;
	private String image2;
	private String image3;
	private String image4;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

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

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getTop_count() {
		return top_count;
	}

	public void setTop_count(String top_count) {
		this.top_count = top_count;
	}

	public String getTop_number() {
		return top_number;
	}

	public void setTop_number(String top_number) {
		this.top_number = top_number;
	}

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getImage2() {
		return image2;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public String getImage3() {
		return image3;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}

	public String getImage4() {
		return image4;
	}

	public void setImage4(String image4) {
		this.image4 = image4;
	}

}
