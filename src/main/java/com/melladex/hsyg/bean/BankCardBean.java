/*
 * Holds one bank card record as five String fields, id, name, bank_name, card_id and open_branch,
 * with plain getters and setters.
 */
package com.melladex.hsyg.bean;

/**
 * 银行卡
 */
public class BankCardBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String bank_name;
	/**
	 * Kept as a String, so leading zeros and long digit runs survive that a numeric type would
	 * drop or overflow.
	 */
	private String card_id;
	private String open_branch;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getCard_id() {
		return card_id;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public String getOpen_branch() {
		return open_branch;
	}

	public void setOpen_branch(String open_branch) {
		this.open_branch = open_branch;
	}

}
