/*
 * Holds one shop's details: identity and contact text, category fields, location and rating
 * numbers, display counts kept as Strings, and a list of GroupbuyGoodsBean. Every accessor stores
 * or returns its field directly, so no value is computed, rounded or checked here.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 团购商家
 */
public class GroupbuyShopBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so a shop never given an id reads 0.
	 */
	private int id;
	private String name;
	private String logo;
	private String address;
	private String telephone;
	/**
	 * category_son_name holds text while category_father_id is an int that reads 0 when unset.
	 */
	private String category_son_name;
	private int category_father_id;
	/**
	 * Stored as given; this class never derives it from longitude and latitude, so it can disagree
	 * with them.
	 */
	private double distance;
	private double cuts;
	/**
	 * longitude and latitude are plain doubles reading 0.0 when unset, which is itself a valid
	 * coordinate pair, so 0.0 cannot mark a missing location.
	 */
	private double longitude;
	private double latitude;
	private float star;
	/**
	 * per_price, images_number and comment_num are Strings, so any sorting or arithmetic on them
	 * needs parsing first.
	 */
	private String per_price;
	private String images_number;
	private String comment_num;
	/**
	 * Null until setGoods runs; the setter keeps the caller's list, not a copy.
	 */
	private List<GroupbuyGoodsBean> goods;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCategory_son_name() {
		return category_son_name;
	}

	public void setCategory_son_name(String category_son_name) {
		this.category_son_name = category_son_name;
	}

	public int getCategory_father_id() {
		return category_father_id;
	}

	public void setCategory_father_id(int category_father_id) {
		this.category_father_id = category_father_id;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getCuts() {
		return cuts;
	}

	public void setCuts(double cuts) {
		this.cuts = cuts;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public String getPer_price() {
		return per_price;
	}

	public void setPer_price(String per_price) {
		this.per_price = per_price;
	}

	public String getImages_number() {
		return images_number;
	}

	public void setImages_number(String images_number) {
		this.images_number = images_number;
	}

	public String getComment_num() {
		return comment_num;
	}

	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}

	public List<GroupbuyGoodsBean> getGoods() {
		return goods;
	}

	public void setGoods(List<GroupbuyGoodsBean> goods) {
		this.goods = goods;
	}

}
