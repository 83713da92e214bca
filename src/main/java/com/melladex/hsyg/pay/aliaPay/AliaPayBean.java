/*
 * Wraps the key/value data used to start an Alipay payment together with a type string and slots
 * for several kinds of order bean, from cart and takeout orders to group, pay-at-shop and account
 * recharge. Nothing in this class links type to any one slot or checks which are set, so any
 * getter may return null. It is Serializable through BaseBean, so the map and every filled slot
 * must be serializable too.
 */
package com.melladex.hsyg.pay.aliaPay;

import java.util.Map;

import com.melladex.hsyg.bean.AccountRechargeMoneyBean;
import com.melladex.hsyg.bean.BaseBean;
import com.melladex.hsyg.bean.Cart_payBean;
import com.melladex.hsyg.bean.FoodOrderListBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.ToShopPayOrderBean;

/**
 * 支付宝支付对象
 */
public class AliaPayBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Held by reference; the getter returns the same map, so changes made through it alter this
	 * bean.
	 */
	private Map<String, String> alipayData_; // 返回的需要的支付信息对象
	/**
	 * Free text with no check here on allowed values.
	 */
	private String type;
	private FoodOrderListBean foodOrderBean;
	private Cart_payBean goods_order;
	/**
	 * goods_order and goodsOrderListBean are separate slots of different types and may both be
	 * filled.
	 */
	private GoodsOrderListBean goodsOrderListBean;
	private TakeoutOrderDestailsBean food_order;
	private GroupOrderBean group_order;
	private ToShopPayOrderBean toshoppay_order;
	private AccountRechargeMoneyBean accountRecharge;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, String> getAlipayData_() {
		return alipayData_;
	}

	public void setAlipayData_(Map<String, String> alipayData_) {
		this.alipayData_ = alipayData_;
	}

	public FoodOrderListBean getFoodOrderBean() {
		return foodOrderBean;
	}

	public void setFoodOrderBean(FoodOrderListBean foodOrderBean) {
		this.foodOrderBean = foodOrderBean;
	}

	public Cart_payBean getGoods_order() {
		return goods_order;
	}

	public void setGoods_order(Cart_payBean goods_order) {
		this.goods_order = goods_order;
	}

	public GoodsOrderListBean getGoodsOrderListBean() {
		return goodsOrderListBean;
	}

	public void setGoodsOrderListBean(GoodsOrderListBean goodsOrderListBean) {
		this.goodsOrderListBean = goodsOrderListBean;
	}

	public TakeoutOrderDestailsBean getFood_order() {
		return food_order;
	}

	public void setFood_order(TakeoutOrderDestailsBean food_order) {
		this.food_order = food_order;
	}

	public GroupOrderBean getGroup_order() {
		return group_order;
	}

	public void setGroup_order(GroupOrderBean group_order) {
		this.group_order = group_order;
	}

	public ToShopPayOrderBean getToshoppay_order() {
		return toshoppay_order;
	}

	public void setToshoppay_order(ToShopPayOrderBean toshoppay_order) {
		this.toshoppay_order = toshoppay_order;
	}

	public AccountRechargeMoneyBean getAccountRecharge() {
		return accountRecharge;
	}

	public void setAccountRecharge(AccountRechargeMoneyBean accountRecharge) {
		this.accountRecharge = accountRecharge;
	}

}
