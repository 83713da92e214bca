/*
 * Holds one food item with its shop id, images, price figures, fees, counts and flags, all behind
 * plain getters and setters with no logic. Money values mix a float price with double old_price,
 * box_fee, ship_fee, cut and start_ship_limit, and counts mix String sell_number with int num and
 * number.
 */
package com.melladex.hsyg.bean;

/**
 * 外卖商品
 */
public class FoodBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * name and foodName are separate fields; setting one never updates the other.
	 */
	private String id;
	private String name;
	private String foodName;
	private String shop_id;
	private String icon;
	private String ipgUrl;
	/**
	 * sell_number is text, unlike the int num and number fields.
	 */
	private String sell_number;
	/**
	 * price is a float while the other amounts are double; widening a float to double keeps its
	 * rounding error, e.g. (double) 0.1f is 0.10000000149011612, so sums with the double fields
	 * can show extra digits.
	 */
	private float price;
	private double old_price;
	private double box_fee;
	private double ship_fee;
	private double cut;
	private double start_ship_limit;
	/**
	 * is_piao is an int rather than a boolean, so any int value can be stored; unset it reads 0.
	 */
	private int is_piao;
	private int type;
	private String tittle;
	private int num;
	private int number;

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

	public String getFoodName() {
		return foodName;
	}

	public void setFoodName(String foodName) {
		this.foodName = foodName;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIpgUrl() {
		return ipgUrl;
	}

	public void setIpgUrl(String ipgUrl) {
		this.ipgUrl = ipgUrl;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public double getOld_price() {
		return old_price;
	}

	public void setOld_price(double old_price) {
		this.old_price = old_price;
	}

	public double getBox_fee() {
		return box_fee;
	}

	public void setBox_fee(double box_fee) {
		this.box_fee = box_fee;
	}

	public double getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(double ship_fee) {
		this.ship_fee = ship_fee;
	}

	public double getCut() {
		return cut;
	}

	public void setCut(double cut) {
		this.cut = cut;
	}

	public double getStart_ship_limit() {
		return start_ship_limit;
	}

	public void setStart_ship_limit(double start_ship_limit) {
		this.start_ship_limit = start_ship_limit;
	}

	public int getIs_piao() {
		return is_piao;
	}

	public void setIs_piao(int is_piao) {
		this.is_piao = is_piao;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTittle() {
		return tittle;
	}

	public void setTittle(String tittle) {
		this.tittle = tittle;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
