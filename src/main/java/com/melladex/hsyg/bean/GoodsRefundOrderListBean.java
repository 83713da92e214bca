/*
 * Holds one refund order: id, code, an int status, three String name and phone fields, a list of
 * GoodsBean and a nested GoodsOrderListBean. Each getter returns exactly what its setter last
 * stored, with no copying or validation.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 退款订单
 */
public class GoodsRefundOrderListBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String code;
	/**
	 * Primitive int, so it reads 0 when never set and cannot tell an unset status from a real 0.
	 */
	private int status;
	private String shop_name;
	private String shop_phone;
	private String pingtai_phone;
	/**
	 * Both references stay null until set; setGoods keeps the caller's list, so later edits to
	 * that list show through getGoods.
	 */
	private List<GoodsBean> goods;
	private GoodsOrderListBean goodorder_bean;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}

	public String getPingtai_phone() {
		return pingtai_phone;
	}

	public void setPingtai_phone(String pingtai_phone) {
		this.pingtai_phone = pingtai_phone;
	}

	public List<GoodsBean> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsBean> goods) {
		this.goods = goods;
	}

	public GoodsOrderListBean getGoodorder_bean() {
		return goodorder_bean;
	}

	public void setGoodorder_bean(GoodsOrderListBean goodorder_bean) {
		this.goodorder_bean = goodorder_bean;
	}

}
