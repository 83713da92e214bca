/*
 * Adds no fields or methods to BaseBean beyond its serialVersionUID.
 */
package com.melladex.hsyg.bean;

/**
 * 影片场次
 */
public class MovieBroadcastBean extends BaseBean {

	private static final long serialVersionUID = 1L;

}
