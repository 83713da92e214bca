/*
 * Holds a response envelope with resultcode, reason and result, all as Strings.
 */
package com.melladex.hsyg.map;

import com.melladex.hsyg.bean.BaseBean;

/**
 * 聚合数据接口返回结构，result 保存原始 JSON 文本
 */
public class ResultMapBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Text, not a number, so success checks must use equals on the string.
	 */
	private String resultcode;
	private String reason;
	/**
	 * Left unparsed, so callers must decode it into their own types.
	 */
	private String result;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
