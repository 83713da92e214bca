/*
 * Keeps a response's code, desc and data as three Strings; because data is typed as String, any
 * structured content in it stays unparsed in this class.
 */
package com.melladex.hsyg.bean;

/**
 * 接口返回的统一结构 {"code":"1","desc":"...","data":...}，data 保存原始 JSON 文本
 */
public class ResultBaseBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String code;
	private String desc;
	private String data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
