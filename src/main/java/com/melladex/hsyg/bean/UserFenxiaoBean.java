/*
 * Carries three level counts, a yongjin_money amount kept as text, an invite_code, a header string
 * and a qr_code string. It is a plain BaseBean with getters and setters and no logic.
 */
package com.melladex.hsyg.bean;

/**
 * 我的邀请（分销）信息
 */
public class UserFenxiaoBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * The level counts are ints and stay 0 until set, so 0 cannot tell an empty level from an
	 * unset one.
	 */
	private int first_level_count;
	private int second_level_count;
	private int third_level_count;
	/**
	 * The amount is held as a String, so no rounding or formatting happens here and the value
	 * stays as given.
	 */
	private String yongjin_money;
	private String invite_code;
	private String header;
	private String qr_code;

	public int getFirst_level_count() {
		return first_level_count;
	}

	public void setFirst_level_count(int first_level_count) {
		this.first_level_count = first_level_count;
	}

	public int getSecond_level_count() {
		return second_level_count;
	}

	public void setSecond_level_count(int second_level_count) {
		this.second_level_count = second_level_count;
	}

	public int getThird_level_count() {
		return third_level_count;
	}

	public void setThird_level_count(int third_level_count) {
		this.third_level_count = third_level_count;
	}

	public String getYongjin_money() {
		return yongjin_money;
	}

	public void setYongjin_money(String yongjin_money) {
		this.yongjin_money = yongjin_money;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getQr_code() {
		return qr_code;
	}

	public void setQr_code(String qr_code) {
		this.qr_code = qr_code;
	}

}
