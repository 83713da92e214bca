/*
 * Holds two Strings, movieName and pic_url, each with a direct getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 影片
 */
public class MovieBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Camel case here but underscored in pic_url, so the accessors read getMovieName and
	 * getPic_url.
	 */
	private String movieName;
	private String pic_url;

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

}
