/*
 * Adds nothing to BaseBean except its serialVersionUID constant.
 */
package com.melladex.hsyg.bean;

/**
 * 影院
 */
public class MovieShopBean extends BaseBean {

	private static final long serialVersionUID = 1L;

}
