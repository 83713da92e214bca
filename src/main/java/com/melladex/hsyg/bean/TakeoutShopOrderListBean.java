/*
 * Describes one takeout shop as listed for ordering: identity, category, flags, ratings, delivery
 * terms, hours, location, contact details and images, plus the shop's list of
 * TakeoutFoodShopListbean entries. Each field has a getter and setter that store and return the
 * value as given, with no checks or conversion. Only id and the two category ids are ints;
 * everything else, including numbers such as the fee, ratings and coordinates, is text that
 * callers must parse before comparing or computing.
 */
package com.melladex.hsyg.bean;

import java.util.List;

public class TakeoutShopOrderListBean extends BaseBean {

	/**
	 * Unset String fields read as null and unset int fields read as 0, so an id of 0 cannot be
	 * told apart from a missing one.
	 */
	private String name;
	/**
	 * The father and son category ids are separate ints; nothing here checks that the son id
	 * belongs to the father id.
	 */
	private int shop_category_father_id;
	private int shop_category_son_id;
	/**
	 * These four flags are text rather than booleans, so callers compare strings and must decide
	 * for themselves how null or an unexpected value is treated.
	 */
	private String is_fu;
	private String is_zheng;
	private String is_piao;
	private String is_pei;
	/**
	 * star, start_ship_limit, ship_fee, sell_number, limit and cut stay as text, so "5" and "5.0"
	 * are different strings even when they mean the same amount.
	 */
	private String star;
	private String start_ship_limit;
	private String ship_fee;
	private String sell_number;
	private String limit;
	private String cut;
	private String average_duration;
	private String sender_id;
	private String logo;
	/**
	 * Coordinates are strings, so a distance calculation must parse both; a null or malformed
	 * value fails at that parse, not when it is set here.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Start and end times are plain text; comparing them with the clock needs parsing by the
	 * caller.
	 */
	private String start_time;
	private String end_time;
	/**
	 * phone and telephone are two independent fields with their own accessors, so setting one
	 * leaves the other unchanged.
	 */
	private String phone;
	private String is_work;
	private int id;
	/**
	 * total_star, ship_star and quality_star are stored separately; total_star is not computed
	 * from the other two.
	 */
	private String total_star;
	private String ship_star;
	private String quality_star;
	private String lincenses;
	private String scenery_image;
	private String telephone;
	private String province_id;
	private String province_name;
	private String city_name;
	private String area_name;

	public int getShop_category_father_id() {
		return shop_category_father_id;
	}

	public void setShop_category_father_id(int shop_category_father_id) {
		this.shop_category_father_id = shop_category_father_id;
	}

	public int getShop_category_son_id() {
		return shop_category_son_id;
	}

	public void setShop_category_son_id(int shop_category_son_id) {
		this.shop_category_son_id = shop_category_son_id;
	}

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

	public String getIs_zheng() {
		return is_zheng;
	}

	public void setIs_zheng(String is_zheng) {
		this.is_zheng = is_zheng;
	}

	public String getIs_fu() {
		return is_fu;
	}

	public void setIs_fu(String is_fu) {
		this.is_fu = is_fu;
	}

	public String getIs_piao() {
		return is_piao;
	}

	public void setIs_piao(String is_piao) {
		this.is_piao = is_piao;
	}

	public String getIs_pei() {
		return is_pei;
	}

	public void setIs_pei(String is_pei) {
		this.is_pei = is_pei;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStart_ship_limit() {
		return start_ship_limit;
	}

	public void setStart_ship_limit(String start_ship_limit) {
		this.start_ship_limit = start_ship_limit;
	}

	public String getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(String ship_fee) {
		this.ship_fee = ship_fee;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getCut() {
		return cut;
	}

	public void setCut(String cut) {
		this.cut = cut;
	}

	public String getAverage_duration() {
		return average_duration;
	}

	public void setAverage_duration(String average_duration) {
		this.average_duration = average_duration;
	}

	public String getSender_id() {
		return sender_id;
	}

	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTotal_star() {
		return total_star;
	}

	public void setTotal_star(String total_star) {
		this.total_star = total_star;
	}

	public String getShip_star() {
		return ship_star;
	}

	public void setShip_star(String ship_star) {
		this.ship_star = ship_star;
	}

	public String getQuality_star() {
		return quality_star;
	}

	public void setQuality_star(String quality_star) {
		this.quality_star = quality_star;
	}

	public String getLincenses() {
		return lincenses;
	}

	public void setLincenses(String lincenses) {
		this.lincenses = lincenses;
	}

	public String getScenery_image() {
		return scenery_image;
	}

	public void setScenery_image(String scenery_image) {
		this.scenery_image = scenery_image;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getIs_work() {
		return is_work;
	}

	public void setIs_work(String is_work) {
		this.is_work = is_work;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Declared after the accessors but part of the bean like the other fields; it is null until
	 * set, not an empty list.
	 */
	private List<TakeoutFoodShopListbean> foodcategory_bean;

	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this bean's
	 * list.
	 */
	public List<TakeoutFoodShopListbean> getFoodcategory_bean() {
		return foodcategory_bean;
	}

	public void setFoodcategory_bean(
			List<TakeoutFoodShopListbean> foodcategory_bean) {
		this.foodcategory_bean = foodcategory_bean;
	}

}
