/*
 * Holds a response envelope with errNum, retMsg and retData, all as Strings.
 */
package com.melladex.hsyg.map.lbs;

import com.melladex.hsyg.bean.BaseBean;

/**
 * 百度 LBS 接口返回结构，retData 保存原始 JSON 文本
 */
public class ResultLBSMapBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Text, not a number, so compare it with equals rather than numerically.
	 */
	private String errNum;
	private String retMsg;
	/**
	 * Left unparsed, so callers decode it into their own types.
	 */
	private String retData;

	public String getErrNum() {
		return errNum;
	}

	public void setErrNum(String errNum) {
		this.errNum = errNum;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public String getRetData() {
		return retData;
	}

	public void setRetData(String retData) {
		this.retData = retData;
	}

}
