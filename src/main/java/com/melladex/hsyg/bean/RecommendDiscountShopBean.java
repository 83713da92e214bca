/*
 * Holds an int type, a shop_id and three nested shop references, goodshop_bean, groupon_shop_bean
 * and merchant, each with its own getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 附近优惠商家（type 1 商城店铺，2 团购店铺）
 */
public class RecommendDiscountShopBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here enforces which reference is filled for a given type; an unset type reads 0,
	 * which matches neither 1 nor 2.
	 */
	private int type;
	private String shop_id;
	private GoodsShopBean goodshop_bean;
	private GroupbuyShopBean groupon_shop_bean;
	private ToShopPayBean merchant;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public GoodsShopBean getGoodshop_bean() {
		return goodshop_bean;
	}

	public void setGoodshop_bean(GoodsShopBean goodshop_bean) {
		this.goodshop_bean = goodshop_bean;
	}

	public GroupbuyShopBean getGroupon_shop_bean() {
		return groupon_shop_bean;
	}

	public void setGroupon_shop_bean(GroupbuyShopBean groupon_shop_bean) {
		this.groupon_shop_bean = groupon_shop_bean;
	}

	public ToShopPayBean getMerchant() {
		return merchant;
	}

	public void setMerchant(ToShopPayBean merchant) {
		this.merchant = merchant;
	}

}
