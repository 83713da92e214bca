/*
 * Holds one takeout shop's details together with its goods categories: the same kinds of shop data
 * as FoodShop plus work status, two extra discount tiers, ship and box fees, delivery scope,
 * distance, comment count, parent and child category ids, a list of FoodcategoryBean and a
 * Foodshopcategory. Extending BaseBean makes it Serializable, so the list and the category object
 * it holds must also be serializable for serialization to succeed. Types differ from FoodShop: the
 * tag flags are ints, money and limits are doubles and total_star is a String, so copying between
 * the two classes needs conversion.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 
 * @ClassName: FoodShopGoods 
 * @Description: 商家的商品信息数据信息，比商家的自身信息多了类别信息，分类下的商品信息
 */
public class FoodShopGoods extends BaseBean{

	private String id; // 外卖商家id
	private String name; // 商家名
							// 商家标签：0否，1是。is_zheng：正品保证，is_fu：到付，is_piao：发票，is_pei：专业配送
	private int is_zheng; // 商家的正品商品
	/**
	 * Flags are ints here, 1 or 0 per the notes, so compare with == 1; FoodShop keeps the same
	 * flags as strings.
	 */
	private int is_fu; // 商家是否支持样品，1：支持，0：不支持
	private int is_piao; // 商家是否提供发票，1：提供， 0：不提供
	private int is_pei; // 商家是否专业配送，1：专业配送，0：非专业配送
	
	/**
	 * Defaults to 0 until set, so an unset bean reads the same as one explicitly marked 0.
	 */
	private int is_work;//商家是否休息，1:是，0：否

	private float star; // 商家的大众评分
	/**
	 * Like every double here it is 0.0 until set, which cannot be told apart from a real zero.
	 */
	private double start_ship_limit; // 满多少元进行起送
	/**
	 * Monthly sales count kept as text, unlike comment_number, which is an int.
	 */
	private String sell_number; // 外卖商家月销售量
	private double limit; // 店铺优惠金额
	private double cut; // 店铺满减优惠多少钱
	private String average_duration; // 商家平均配送时间
	private String shop_category_id; // 商家种类ID
	private String logo; // 商家logo
	
	//店铺折扣信息
	private double limit1;//优惠限定1
	/**
	 * The limit1/cut1 and limit2/cut2 pairs sit beside limit and cut; this class stores them
	 * without checking that limit2 exceeds limit1 or that a cut stays below its limit.
	 */
	private double cut1;//优惠金额1
	private double limit2;//优惠限定2
	private double cut2;//优惠金额2
	private double ship_fee;//配送费
	private double box_fee;//餐盒费
	
	private double send_scope;//配送范围

	/**
	 * Coordinates are strings even though distance is a double; parse them before any geometry.
	 */
	private String longitude; // 商家的地理坐标
	private String latitude;
	private String start_time; // 营业开始时间
	private String end_time; // 营业结束时间
	private String phone; // 商家电话号码
	private String is_limit_cut; // 店铺是否参加满就享立减活动
	private String address; // 商家地址
	
	/**
	 * Distance in kilometres per the note; nothing here computes or rounds it.
	 */
	private double distance;//用户距离商家的位置距离,单位公里
	private int comment_number;//评价数量

	private String telephone; // 客服电话
	private String fetch_location; // 自提点地址

	/**
	 * Ratings are strings here while star is a float, and FoodShop keeps total_star as a float, so
	 * conversions are needed between them.
	 */
	private String total_star; // 综合评分
	private String ship_star; // 配送评分
	private String quality_star; // 质量评分

	private String kdy_fee; // 专送费
	private String balance; // 搜索子类的时候需要
	private String lincenses; // 营业执照图片
	private String ps; // 配送给
	private String scenery_image; // 店铺风景照

	/**
	 * Region ids and names are independent fields with no check here that they match.
	 */
	private String province_id;  //省份id
	private String city_id;      //市级区域id
	private String area_id;      //乡级id

	/**
	 * Parent and child category ids are kept apart from shop_category_id, and nothing here relates
	 * the three.
	 */
	private String shop_category_father_id; // 商家的分类父类id
	private String shop_category_son_id; // 商家的分类子类id
	/**
	 * Holds the list reference as given; the getter returns that same list, so changes made
	 * through it alter this bean.
	 */
	private List<FoodcategoryBean> foodcategory_bean; // 外卖商家商品分类数据
	
	private String province_name;//省份
	private String city_name;//城市
	private String area_name;//区县
	/**
	 * Null until set; nothing in this class fills it.
	 */
	private Foodshopcategory category;//店铺的分类信息
	
	
	
	
	/**
	 * Returns 0.0 when never set, which equals a real zero distance.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getLimit1() {
		return limit1;
	}

	public void setLimit1(double limit1) {
		this.limit1 = limit1;
	}

	public double getLimit2() {
		return limit2;
	}

	public void setLimit2(double limit2) {
		this.limit2 = limit2;
	}

	public double getCut1() {
		return cut1;
	}

	public void setCut1(double cut1) {
		this.cut1 = cut1;
	}

	public double getCut2() {
		return cut2;
	}

	public void setCut2(double cut2) {
		this.cut2 = cut2;
	}

	/**
	 * Returns the stored object reference directly, null until set.
	 */
	public Foodshopcategory getCategory() {
		return category;
	}

	public void setCategory(Foodshopcategory category) {
		this.category = category;
	}

	/**
	 * Fee getters return 0.0 when never set.
	 */
	public double getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(double ship_fee) {
		this.ship_fee = ship_fee;
	}

	public double getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(double box_fee) {
		this.box_fee = box_fee;
	}

	public double getSend_scope() {
		return send_scope;
	}

	public void setSend_scope(double send_scope) {
		this.send_scope = send_scope;
	}

	public int getComment_number() {
		return comment_number;
	}

	public void setComment_number(int comment_number) {
		this.comment_number = comment_number;
	}

	public String getShop_category_father_id() {
		return shop_category_father_id;
	}

	public void setShop_category_father_id(String shop_category_father_id) {
		this.shop_category_father_id = shop_category_father_id;
	}

	public String getShop_category_son_id() {
		return shop_category_son_id;
	}

	public void setShop_category_son_id(String shop_category_son_id) {
		this.shop_category_son_id = shop_category_son_id;
	}

	/**
	 * Returns the stored list itself, not a copy, and null when no list was set.
	 */
	public List<FoodcategoryBean> getFoodcategory_bean() {
		return foodcategory_bean;
	}

	/**
	 * Keeps the caller's list, so later edits to that list show up here too.
	 */
	public void setFoodcategory_bean(List<FoodcategoryBean> foodcategory_bean) {
		this.foodcategory_bean = foodcategory_bean;
	}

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

	public int getIs_zheng() {
		return is_zheng;
	}

	public void setIs_zheng(int is_zheng) {
		this.is_zheng = is_zheng;
	}

	public int getIs_fu() {
		return is_fu;
	}

	public void setIs_fu(int is_fu) {
		this.is_fu = is_fu;
	}

	public int getIs_piao() {
		return is_piao;
	}

	public void setIs_piao(int is_piao) {
		this.is_piao = is_piao;
	}

	public int getIs_pei() {
		return is_pei;
	}

	public void setIs_pei(int is_pei) {
		this.is_pei = is_pei;
	}

	/**
	 * 0 when never set, the same as an explicit 0.
	 */
	public int getIs_work() {
		return is_work;
	}

	public void setIs_work(int is_work) {
		this.is_work = is_work;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public double getStart_ship_limit() {
		return start_ship_limit;
	}

	public void setStart_ship_limit(double start_ship_limit) {
		this.start_ship_limit = start_ship_limit;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

	public double getLimit() {
		return limit;
	}

	public void setLimit(double limit) {
		this.limit = limit;
	}

	public double getCut() {
		return cut;
	}

	public void setCut(double cut) {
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
	 * Returns raw text; parse it before comparing scores numerically, and expect parsing to fail
	 * on null or empty values.
	 */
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
	 * Every setter here only assigns its field, with no validation or change notice.
	 */
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

}
