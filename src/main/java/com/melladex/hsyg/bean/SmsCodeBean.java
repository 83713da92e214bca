/*
 * Carries a single SMS verification code as text, read and written through getSmscode and
 * setSmscode.
 */
package com.melladex.hsyg.bean;

/**
 * 短信验证码bean
 *
 */
public class SmsCodeBean extends BaseBean {

	private static final long serialVersionUID = 9658121L;
	private String sms_code;
	public String getSmscode() {
		return sms_code;
	}
	public void setSmscode(String smscode) {
		this.sms_code = smscode;
	}

}
