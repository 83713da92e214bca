/*
 * Declares no fields of its own beyond serialVersionUID, so it adds nothing to what BaseBean
 * carries.
 */
package com.melladex.hsyg.map.lbs;

import com.melladex.hsyg.bean.BaseBean;

/**
 * 百度LBS检索结果
 */
public class LBSMapDetailsBean extends BaseBean {

	private static final long serialVersionUID = 1L;

}
