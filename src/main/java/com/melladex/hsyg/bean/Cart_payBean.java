/*
 * Carries the order number and total amount for a cart order; AliaPayBean holds one as
 * goods_order, and sum is 0.0 until set.
 */
package com.melladex.hsyg.bean;

/**
 * 
 * @ClassName: Cart_payBean 
 * @Description: 购物车生成订单后的订单编号和总金额
 */
public class Cart_payBean extends BaseBean {
	private String pay_order_code;//订单编号
	private double sum;//购物车合算金额

	public String getPay_order_code() {
		return pay_order_code;
	}

	public void setPay_order_code(String pay_order_code) {
		this.pay_order_code = pay_order_code;
	}

	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}
	
	
	
}
