/*
 * Groups a cinema's info with two movie lists and a checked flag that defaults to false.
 */
package com.melladex.hsyg.bean;

import java.util.List;

public class MovieResp extends BaseBean {

	private static final long serialVersionUID = 18989L;
	private boolean checked;
	private MovieShopBean cinema_info;
	private List<MovieBroadcastBean> movieName;
	/**
	 * The field is named lists, but it is exposed through getList and setList, so bean-property
	 * tools see "list". toString also prints it under "list".
	 */
	private List<MovieBean> lists;
	
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public MovieShopBean getCinema_info() {
		return cinema_info;
	}
	public void setCinema_info(MovieShopBean cinema_info) {
		this.cinema_info = cinema_info;
	}
	public List<MovieBroadcastBean> getMovieName() {
		return movieName;
	}
	public void setMovieName(List<MovieBroadcastBean> movieName) {
		this.movieName = movieName;
	}
	public List<MovieBean> getList() {
		return lists;
	}
	public void setList(List<MovieBean> list) {
		this.lists = list;
	}
	@Override
	public String toString() {
		return "MovieResp [cinema_info=" + cinema_info + ", movieName="
				+ movieName + ", checked=" + checked + ", list=" + lists
				+ "]";
	}
	
}
