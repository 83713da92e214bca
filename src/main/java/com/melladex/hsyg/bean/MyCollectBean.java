/*
 * Holds one saved entry as an int type, a String item_id and five nested references of different
 * shop and goods types. Nothing here ties type to which reference is filled, so callers must pick
 * the field to read by type and null-check it.
 */
package com.melladex.hsyg.bean;

/**
 * 我的收藏
 */
public class MyCollectBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private int type;
	private String item_id;
	/**
	 * All five references start null, and each setter stores its argument with no effect on the
	 * other four.
	 */
	private GoodsShopBean good_shop;
	private GoodsBean good;
	private FoodShop food_shop;
	private GroupbuyShopBean groupon_shop;
	private GroupbuyGoodsBean groupon_good;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public GoodsShopBean getGood_shop() {
		return good_shop;
	}

	public void setGood_shop(GoodsShopBean good_shop) {
		this.good_shop = good_shop;
	}

	public GoodsBean getGood() {
		return good;
	}

	public void setGood(GoodsBean good) {
		this.good = good;
	}

	public FoodShop getFood_shop() {
		return food_shop;
	}

	public void setFood_shop(FoodShop food_shop) {
		this.food_shop = food_shop;
	}

	public GroupbuyShopBean getGroupon_shop() {
		return groupon_shop;
	}

	public void setGroupon_shop(GroupbuyShopBean groupon_shop) {
		this.groupon_shop = groupon_shop;
	}

	public GroupbuyGoodsBean getGroupon_good() {
		return groupon_good;
	}

	public void setGroupon_good(GroupbuyGoodsBean groupon_good) {
		this.groupon_good = groupon_good;
	}

}
