/*
 * Adds nothing to BaseBean except its serialVersionUID constant.
 */
package com.melladex.hsyg.bean;

/**
 * 团购提交订单结果
 */
public class GroupbuySubmitOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;

}
