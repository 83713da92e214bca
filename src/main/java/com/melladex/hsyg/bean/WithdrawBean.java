/*
 * Holds one withdrawal record as four String fields: oprate_time, card_id, bank_name and status.
 */
package com.melladex.hsyg.bean;

/**
 * 提现记录（status 1/2/3）
 */
public class WithdrawBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String oprate_time;
	private String card_id;
	private String bank_name;
	/**
	 * Status is text, not an int, so codes must be compared with equals rather than ==.
	 */
	private String status;

	public String getOprate_time() {
		return oprate_time;
	}

	public void setOprate_time(String oprate_time) {
		this.oprate_time = oprate_time;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
