/*
 * Subclasses GoodsShopBean without adding fields, so it carries exactly what that class defines.
 */
package com.melladex.hsyg.bean;

/**
 * 商城店铺（店铺页接口返回的店铺，字段与 GoodsShopBean 相同）
 */
public class GoodShop extends GoodsShopBean {

	private static final long serialVersionUID = 1L;
}
