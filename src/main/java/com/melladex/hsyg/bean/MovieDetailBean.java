/*
 * Holds seven String fields describing one movie, from rating and title to runtime, release_date
 * and poster, each behind a direct getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 影片详情
 */
public class MovieDetailBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text, so sorting or comparing ratings numerically requires parsing first.
	 */
	private String rating;
	private String title;
	private String genres;
	private String film_locations;
	/**
	 * runtime and release_date are raw Strings; this class parses neither, so any unit or date
	 * format is whatever the setter received.
	 */
	private String runtime;
	private String release_date;
	private String poster;

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGenres() {
		return genres;
	}

	public void setGenres(String genres) {
		this.genres = genres;
	}

	public String getFilm_locations() {
		return film_locations;
	}

	public void setFilm_locations(String film_locations) {
		this.film_locations = film_locations;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public String getRelease_date() {
		return release_date;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

}
