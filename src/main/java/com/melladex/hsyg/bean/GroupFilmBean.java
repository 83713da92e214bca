/*
 * Holds movie_id, movie_name and pic_url as Strings plus a boolean checked flag, each exposed
 * through a direct getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 今日影片
 */
public class GroupFilmBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String movie_id;
	private String movie_name;
	private String pic_url;
	/**
	 * Starts false and changes only through setChecked; the String fields stay null until set.
	 */
	private boolean checked;

	public String getMovie_id() {
		return movie_id;
	}

	public void setMovie_id(String movie_id) {
		this.movie_id = movie_id;
	}

	public String getMovie_name() {
		return movie_name;
	}

	public void setMovie_name(String movie_name) {
		this.movie_name = movie_name;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
