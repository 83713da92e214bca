/*
 * Holds one group order as a flat set of fields plus a nested GroupbuyShopBean in shop.
 * Identifiers mix types: id is an int while good_id, shop_id and user_id are Strings, and status
 * and total_num are Strings too, so numeric comparisons need parsing first. Money fields also mix
 * types, four boxed Double and one primitive double, which changes how an unset value behaves.
 */
package com.melladex.hsyg.bean;

/**
 * 团购订单
 */
public class GroupOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive int, so an order never given an id reads 0 rather than null.
	 */
	private int id;
	private String code;
	private String title;
	private String logo;
	private String abstr;
	private String phone;
	private String time1;
	private String expiry_date;
	/**
	 * Kept as a String, unlike the int status in GoodsRefundOrderListBean and HongBaoBean;
	 * comparing it needs equals, not ==.
	 */
	private String status;
	private String uncheck_code;
	private String check_code;
	private String detail;
	private String describle;
	/**
	 * A String rather than a boolean, so callers compare its text instead of testing it directly.
	 */
	private String is_appointment;
	private String good_id;
	private String shop_id;
	private String user_id;
	/**
	 * Stored as a String, so arithmetic needs parsing first, and Integer.parseInt throws
	 * NumberFormatException on null or non-numeric text.
	 */
	private String total_num;
	/**
	 * order_type and cut_type are primitive ints that read 0 when never set.
	 */
	private int order_type;
	private int cut_type;
	/**
	 * sum, total_money, cut_price and now_price are boxed Double and stay null until set;
	 * assigning one to a double unboxes it and throws NullPointerException when null, e.g. double
	 * d = getSum() on a fresh object.
	 */
	private Double sum;
	private Double total_money;
	private Double cut_price;
	private Double now_price;
	/**
	 * Unlike the four Double fields above, card_price is primitive and reads 0.0 when unset, so a
	 * missing value and a real zero look the same.
	 */
	private double card_price;
	/**
	 * Null until setShop runs; getShop returns the same object, so changes made through it change
	 * this order's shop.
	 */
	private GroupbuyShopBean shop;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public String getAbstr() {
		return abstr;
	}

	public void setAbstr(String abstr) {
		this.abstr = abstr;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getExpiry_date() {
		return expiry_date;
	}

	public void setExpiry_date(String expiry_date) {
		this.expiry_date = expiry_date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUncheck_code() {
		return uncheck_code;
	}

	public void setUncheck_code(String uncheck_code) {
		this.uncheck_code = uncheck_code;
	}

	public String getCheck_code() {
		return check_code;
	}

	public void setCheck_code(String check_code) {
		this.check_code = check_code;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDescrible() {
		return describle;
	}

	public void setDescrible(String describle) {
		this.describle = describle;
	}

	public String getIs_appointment() {
		return is_appointment;
	}

	public void setIs_appointment(String is_appointment) {
		this.is_appointment = is_appointment;
	}

	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public int getCut_type() {
		return cut_type;
	}

	public void setCut_type(int cut_type) {
		this.cut_type = cut_type;
	}

	public Double getSum() {
		return sum;
	}

	public void setSum(Double sum) {
		this.sum = sum;
	}

	public Double getTotal_money() {
		return total_money;
	}

	public void setTotal_money(Double total_money) {
		this.total_money = total_money;
	}

	public Double getCut_price() {
		return cut_price;
	}

	public void setCut_price(Double cut_price) {
		this.cut_price = cut_price;
	}

	public Double getNow_price() {
		return now_price;
	}

	public void setNow_price(Double now_price) {
		this.now_price = now_price;
	}

	public double getCard_price() {
		return card_price;
	}

	public void setCard_price(double card_price) {
		this.card_price = card_price;
	}

	public GroupbuyShopBean getShop() {
		return shop;
	}

	public void setShop(GroupbuyShopBean shop) {
		this.shop = shop;
	}

}
