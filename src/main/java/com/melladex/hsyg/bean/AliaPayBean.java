package com.melladex.hsyg.bean;

import java.util.Map;

/**
 * 支付宝支付对象
 */
public class AliaPayBean extends BaseBean {
	private static final long serialVersionUID = 1L;
	private Map<String, String> alipayData_; // 返回的需要的支付信息对象
	private String type;
	private FoodOrderListBean foodOrderBean;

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
	
}
