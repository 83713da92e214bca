/*
 * Describes one dish: its name, shop id, sales number, current and old price, description and
 * image as Strings, plus an embedded FoodShopGoods object for its shop.
 */
package com.melladex.hsyg.bean;

/**
 * 外卖菜品详情（shop_bean 为所属商家）
 */
public class TakeOutFoods extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * shop_id and shop_bean are set independently, so nothing here ties this id to the embedded
	 * shop object.
	 */
	private String shop_id;
	private String sell_number;
	/**
	 * Prices are text, so comparing price with old_price requires parsing first and a guard
	 * against null.
	 */
	private String price;
	private String old_price;
	private String descr;
	private String image;
	private FoodShopGoods shop_bean;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getSell_number() {
		return sell_number;
	}

	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOld_price() {
		return old_price;
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public FoodShopGoods getShop_bean() {
		return shop_bean;
	}

	public void setShop_bean(FoodShopGoods shop_bean) {
		this.shop_bean = shop_bean;
	}

}
