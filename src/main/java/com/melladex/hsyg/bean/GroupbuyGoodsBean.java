/*
 * Holds one group-buy goods listing: title, images and text, current and old price, sales and
 * comment counts, booking and stay-time options, rating, distance, the owning shop and merchant,
 * and a cut type with a cut amount. It only stores values. Nothing here computes the distance, the
 * rating or a price after the cut; each is whatever the caller set. Prices are primitive doubles
 * exposed through boxed Double getters. Flags such as is_day, is_clock and on_shelf stay Strings,
 * while is_appointment is an int.
 */
package com.melladex.hsyg.bean;

/**
 * 团购商品
 */
public class GroupbuyGoodsBean extends BaseBean{

	private int id;
	
	private String title;
	
	private String logo;
	
	/**
	 * Primitive double, so it defaults to 0.0, and getNow_price never returns null even though its
	 * return type is Double. old_price behaves the same way.
	 */
	private double now_price;
	
	private double old_price;
	
	private int sell_num;
	
	private String detail;
	
	private String describe;
	
	private String template;
	
	private String expiry_date;
	
	private String on_shelf;

	/**
	 * shop_id, merchant_id and the nested shop object are set separately. setShop does not update
	 * shop_id, so the two can disagree.
	 */
	private int shop_id;
	
	private int comment_num;// 商品评论数量
	
	private String images;//商品多个图

	private String facility;// 商品提供设施

	/**
	 * An int flag, unlike the String flags below, so an unset value reads as 0.
	 */
	private int is_appointment;// 是否支持预约
	
	private String appointmen_start_time;// 早餐--开始时间
	
	private String appointmen_end_time;// 早餐--结束时间
	
	private String is_day;// 是否是当天
	
	private String is_clock;// 是否固定钟点房
	
	private String stay_time;// 停留时间
	
	private int type;// 商品所属分类
	
	private String abstr;// 产品摘要
	
	private String create_time;// 创建时间
	
	private float star;//评分
	
	private GroupbuyShopBean shop;
	
	private double distance;//距离
	
	private int merchant_id;
	
	/**
	 * cut_type and cut_money are only stored. Nothing in this class subtracts cut_money from
	 * now_price.
	 */
	private String cut_type;// 商品立减的类型
	private double  cut_money;// 商品立减的金额
	
	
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

	public int getMerchant_id() {
		return merchant_id;
	}

	public void setMerchant_id(int merchant_id) {
		this.merchant_id = merchant_id;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * Primitive overload: a double argument such as 19.9 binds here rather than to
	 * setNow_price(Double).
	 */
	public void setNow_price(double now_price) {
		this.now_price = now_price;
	}

	public void setOld_price(double old_price) {
		this.old_price = old_price;
	}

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

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * Autoboxes the field on each call, so two results compared with == are compared as objects.
	 * Compare them with equals or doubleValue instead.
	 */
	public Double getNow_price() {
		return now_price;
	}

	/**
	 * Boxed overload: the value is unboxed into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setNow_price(Double now_price) {
		this.now_price = now_price;
	}

	public Double getOld_price() {
		return old_price;
	}

	/**
	 * Unboxes like setNow_price(Double), so a null argument throws NullPointerException.
	 */
	public void setOld_price(Double old_price) {
		this.old_price = old_price;
	}

	public int getSell_num() {
		return sell_num;
	}

	public void setSell_num(int sell_num) {
		this.sell_num = sell_num;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getExpiry_date() {
		return expiry_date;
	}

	public void setExpiry_date(String expiry_date) {
		this.expiry_date = expiry_date;
	}

	public String getOn_shelf() {
		return on_shelf;
	}

	public void setOn_shelf(String on_shelf) {
		this.on_shelf = on_shelf;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getAppointmen_start_time() {
		return appointmen_start_time;
	}

	public void setAppointmen_start_time(String appointmen_start_time) {
		this.appointmen_start_time = appointmen_start_time;
	}

	public String getAppointmen_end_time() {
		return appointmen_end_time;
	}

	public void setAppointmen_end_time(String appointmen_end_time) {
		this.appointmen_end_time = appointmen_end_time;
	}

	public String getIs_day() {
		return is_day;
	}

	public void setIs_day(String is_day) {
		this.is_day = is_day;
	}

	public String getIs_clock() {
		return is_clock;
	}

	public void setIs_clock(String is_clock) {
		this.is_clock = is_clock;
	}

	public String getStay_time() {
		return stay_time;
	}

	public void setStay_time(String stay_time) {
		this.stay_time = stay_time;
	}

	public int getIs_appointment() {
		return is_appointment;
	}

	public void setIs_appointment(int is_appointment) {
		this.is_appointment = is_appointment;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAbstr() {
		return abstr;
	}

	public void setAbstr(String abstr) {
		this.abstr = abstr;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public float getStar() {
		return star;
	}

	public void setStar(float star) {
		this.star = star;
	}

	public GroupbuyShopBean getShop() {
		return shop;
	}

	public void setShop(GroupbuyShopBean shop) {
		this.shop = shop;
	}

	@Override
	public String toString() {
		// Leaves out merchant_id, cut_type and cut_money. shop is printed through its own
		// toString.
		return "GroupbuyGoodsBean [id=" + id + ", title=" + title + ", logo="
				+ logo + ", now_price=" + now_price + ", old_price="
				+ old_price + ", sell_num=" + sell_num + ", detail=" + detail
				+ ", describe=" + describe + ", template=" + template
				+ ", expiry_date=" + expiry_date + ", on_shelf=" + on_shelf
				+ ", shop_id=" + shop_id + ", comment_num=" + comment_num
				+ ", images=" + images + ", facility=" + facility
				+ ", is_appointment=" + is_appointment
				+ ", appointmen_start_time=" + appointmen_start_time
				+ ", appointmen_end_time=" + appointmen_end_time + ", is_day="
				+ is_day + ", is_clock=" + is_clock + ", stay_time="
				+ stay_time + ", type=" + type + ", abstr=" + abstr
				+ ", create_time=" + create_time + ", star=" + star + ", distance="+distance
				+ ", shop=" + shop + "]";
	}
}
