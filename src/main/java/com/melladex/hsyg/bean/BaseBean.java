/*
 * Common Serializable base that the data beans extend, declaring one serialVersionUID.
 */
package com.melladex.hsyg.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 59211131L;
	
}
