/*
 * Maps one takeout shop to an ORMLite table row: each @DatabaseField field becomes a column, id is
 * the primary key, and getters and setters give plain access to every column. Unlike FoodShopGoods
 * it does not extend BaseBean, so it is not Serializable. It keeps every value as a String,
 * including prices, times, coordinates and the 0/1 tag flags, except total_star, which is a float.
 * Moving data between this class and FoodShopGoods needs type conversion for those fields.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 
 * @ClassName: FoodShop
 * @Description: 外卖商铺内容数据JavaBean
 */
public class FoodShop {
	/**
	 * Primary key column, so no two stored shops can share an id and a lookup by id returns at
	 * most one row.
	 */
	@DatabaseField(id = true)
	private String id; // 外卖商家id
	/**
	 * ORMLite takes column names from field names, so renaming any annotated field here renames
	 * its column and stops rows stored under the old name from being read into it.
	 */
	@DatabaseField
	private String name; // 商家名
							// 商家标签：0否，1是。is_zheng：正品保证，is_fu：到付，is_piao：发票，is_pei：专业配送
	@DatabaseField
	private String is_zheng; // 商家的各种商品特色标签
	/**
	 * is_fu and the other tag flags are text, so test them with "1".equals(...) rather than as
	 * booleans or numbers.
	 */
	@DatabaseField
	private String is_fu;
	@DatabaseField
	private String is_piao;
	@DatabaseField
	private String is_pei;
	@DatabaseField
	private String star; // 商家的大众评分
	/**
	 * Amounts such as this threshold and ship_fee are strings and must be parsed before any
	 * arithmetic; parsing throws on empty or null values.
	 */
	@DatabaseField
	private String start_ship_limit; // 满多少元进行起送
	@DatabaseField
	private String ship_fee; // 没有达到起送金额时的起送费
	@DatabaseField
	private String sell_number; // 外卖商家月销售量
	@DatabaseField
	private String limit; // 店铺优惠金额
	@DatabaseField
	private String cut; // 店铺满减优惠多少钱
	@DatabaseField
	private String average_duration; // 商家平均配送时间
	@DatabaseField
	private String shop_category_id; // 商家种类ID
	@DatabaseField
	private String logo; // 商家logo
	/**
	 * Coordinates are text; convert them before any distance calculation.
	 */
	@DatabaseField
	private String longitude; // 商家的地理坐标
	@DatabaseField
	private String latitude;
	/**
	 * Opening and closing times are kept as raw strings with no format check here.
	 */
	@DatabaseField
	private String start_time; // 营业开始时间
	@DatabaseField
	private String end_time; // 营业结束时间
	@DatabaseField
	private String phone; // 商家电话号码
	@DatabaseField
	private String is_limit_cut; // 店铺是否参加满就享立减活动
	@DatabaseField
	private String address; // 商家地址

	@DatabaseField
	private String telephone; // 客服电话
	@DatabaseField
	private String fetch_location; // 自提点地址

	/**
	 * The only float column; ship_star and quality_star beside it are strings, so the three
	 * ratings need different handling.
	 */
	@DatabaseField
	private float total_star; // 综合评分
	@DatabaseField
	private String ship_star; // 配送评分
	@DatabaseField
	private String quality_star; // 质量评分

	/**
	 * kdy_fee, balance, lincenses, ps and scenery_image are all free-text columns with no parsing
	 * in this class.
	 */
	@DatabaseField
	private String kdy_fee; // 专送费
	@DatabaseField
	private String balance; // 搜索子类的时候需要
	@DatabaseField
	private String lincenses; // 营业执照图片
	@DatabaseField
	private String ps; // 配送给
	@DatabaseField
	private String scenery_image; // 店铺风景照

	/**
	 * Region ids and names are stored side by side with no check here that they agree.
	 */
	@DatabaseField
	private String province_id;

	@DatabaseField
	private String city_id;

	@DatabaseField
	private String area_id;
	@DatabaseField
	private String province_name;
	@DatabaseField
	private String city_name;
	@DatabaseField
	private String area_name;

	public String getFetch_location() {
		return fetch_location;
	}

	public void setFetch_location(String fetch_location) {
		this.fetch_location = fetch_location;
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

	/**
	 * Returns the primary key as set; null until assigned.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the flag text unchanged, which may be null for rows stored without it.
	 */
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

	public String getShop_category_id() {
		return shop_category_id;
	}

	public void setShop_category_id(String shop_category_id) {
		this.shop_category_id = shop_category_id;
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

	public String getIs_limit_cut() {
		return is_limit_cut;
	}

	public void setIs_limit_cut(String is_limit_cut) {
		this.is_limit_cut = is_limit_cut;
	}

	/**
	 * Returns 0.0f when never set, since float fields default to zero.
	 */
	public float getTotal_star() {
		return total_star;
	}

	public void setTotal_star(float total_star) {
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

	public String getKdy_fee() {
		return kdy_fee;
	}

	public void setKdy_fee(String kdy_fee) {
		this.kdy_fee = kdy_fee;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getLincenses() {
		return lincenses;
	}

	public void setLincenses(String lincenses) {
		this.lincenses = lincenses;
	}

	public String getPs() {
		return ps;
	}

	public void setPs(String ps) {
		this.ps = ps;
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

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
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

	/**
	 * Like every setter here it only changes the field; the stored row keeps its old value until
	 * the object is written through a DAO again.
	 */
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

}
