/*
 * Holds one product with its cart and shop data, prices, shipping fees, discount settings,
 * comments, images, location and related products. Every field is behind a plain getter and setter
 * with no computation, so derived values such as totals or distances are set from outside rather
 * than worked out here. Prices and fees are doubles, the id fields are Strings except the int
 * cart_id, and comments and random_goods are lists stored by reference.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 商城商品
 */
public class GoodsBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * id and goodid are separate Strings; nothing here keeps them equal.
	 */
	private String id;
	private String goodid;
	/**
	 * cart_id is an int, so an unset value reads 0 and can't be told apart from a real 0.
	 */
	private int cart_id;
	private String name;
	private String logo;
	/**
	 * price and old_price are doubles with binary rounding, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004, so sums of money may need rounding before display or comparison.
	 */
	private double price;
	private double old_price;
	private int number;
	private String standards;
	/**
	 * checked starts false and only setChecked changes it.
	 */
	private boolean checked;
	private String city_id;
	private String shop_id;
	private String merchant_id;
	private String shop_name;
	private String shop_address;
	private String shop_phone;
	/**
	 * local_ship_fee, global_ship_fee, local_fee_ship_limit and cut_money are stored
	 * independently; no method here compares a total against the limit or applies the cut.
	 */
	private double local_ship_fee;
	private double global_ship_fee;
	private double local_fee_ship_limit;
	private double cut_money;
	/**
	 * cut_type is text with no allowed values checked here.
	 */
	private String cut_type;
	/**
	 * is_tishi is an int, not a boolean, and is stored separately from the tishi text.
	 */
	private int is_tishi;
	private String tishi;
	/**
	 * comment_number is text and is not kept in step with the size of comments.
	 */
	private String comment_number;
	/**
	 * The list given to setComments is kept as is; null stays null rather than becoming empty.
	 */
	private List<GoodsComment> comments;
	/**
	 * distance is a whole int, so any fractional part is lost when a caller casts into it, e.g.
	 * (int) 2.9 gives 2.
	 */
	private int distance;
	private String images;
	private String template;
	/**
	 * Each GoodsBean in random_goods can hold its own random_goods, so the data can nest as deep
	 * as it is built.
	 */
	private List<GoodsBean> random_goods;
	/**
	 * longtitude keeps that spelling, so its accessors are getLongtitude and setLongtitude.
	 */
	private double longtitude;
	private double latitude;
	/**
	 * local_or_global and local are two independent ints; nothing keeps them consistent.
	 */
	private int local_or_global;
	private int local;
	private String sell_number;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoodid() {
		return goodid;
	}

	public void setGoodid(String goodid) {
		this.goodid = goodid;
	}

	public int getCart_id() {
		return cart_id;
	}

	public void setCart_id(int cart_id) {
		this.cart_id = cart_id;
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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOld_price() {
		return old_price;
	}

	public void setOld_price(double old_price) {
		this.old_price = old_price;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getStandards() {
		return standards;
	}

	public void setStandards(String standards) {
		this.standards = standards;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(String merchant_id) {
		this.merchant_id = merchant_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}

	public double getLocal_ship_fee() {
		return local_ship_fee;
	}

	public void setLocal_ship_fee(double local_ship_fee) {
		this.local_ship_fee = local_ship_fee;
	}

	public double getGlobal_ship_fee() {
		return global_ship_fee;
	}

	public void setGlobal_ship_fee(double global_ship_fee) {
		this.global_ship_fee = global_ship_fee;
	}

	public double getLocal_fee_ship_limit() {
		return local_fee_ship_limit;
	}

	public void setLocal_fee_ship_limit(double local_fee_ship_limit) {
		this.local_fee_ship_limit = local_fee_ship_limit;
	}

	public double getCut_money() {
		return cut_money;
	}

	public void setCut_money(double cut_money) {
		this.cut_money = cut_money;
	}

	public String getCut_type() {
		return cut_type;
	}

	public void setCut_type(String cut_type) {
		this.cut_type = cut_type;
	}

	public int getIs_tishi() {
		return is_tishi;
	}

	public void setIs_tishi(int is_tishi) {
		this.is_tishi = is_tishi;
	}

	public String getTishi() {
		return tishi;
	}

	public void setTishi(String tishi) {
		this.tishi = tishi;
	}

	public String getComment_number() {
		return comment_number;
	}

	public void setComment_number(String comment_number) {
		this.comment_number = comment_number;
	}

	public List<GoodsComment> getComments() {
		return comments;
	}

	public void setComments(List<GoodsComment> comments) {
		this.comments = comments;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public List<GoodsBean> getRandom_goods() {
		return random_goods;
	}

	public void setRandom_goods(List<GoodsBean> random_goods) {
		this.random_goods = random_goods;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getLocal_or_global() {
		return local_or_global;
	}

	public void setLocal_or_global(int local_or_global) {
		this.local_or_global = local_or_global;
	}

	public int getLocal() {
		return local;
	}

	public void setLocal(int local) {
		this.local = local;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

}
