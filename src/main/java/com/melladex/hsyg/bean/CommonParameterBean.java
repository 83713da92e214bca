/*
 * Carries a single String content value, null until setContent is called.
 */
package com.melladex.hsyg.bean;

/**
 * 通用参数
 */
public class CommonParameterBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
