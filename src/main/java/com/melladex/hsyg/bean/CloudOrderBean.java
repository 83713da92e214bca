/*
 * Holds one shipment order as a flat record: item details, sender and receiver addresses, names
 * and phones, fees, images, codes, times, area ids and a numeric status. Every field except status
 * is a String, so amounts, weights and times arrive and leave as text with no parsing or checks.
 * Each instance field has one getter and one setter that simply read or replace it, and no method
 * reads another field.
 */
package com.melladex.hsyg.bean;

/**
 * 寄件订单
 */
public class CloudOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * fetch_time is kept as text; no format is enforced, so comparing or sorting times needs
	 * parsing elsewhere.
	 */
	private String fetch_time;
	private String item_type;
	private String item_name;
	/**
	 * item_weight, item_cost and fee are text; a caller doing arithmetic must parse them, e.g.
	 * Double.parseDouble("2.5") gives 2.5, while an empty or non-numeric string throws
	 * NumberFormatException.
	 */
	private String item_weight;
	private String item_cost;
	private String ship_type;
	/**
	 * from_addr and from are two separate fields; setting one leaves the other as it was.
	 */
	private String from_addr;
	private String from;
	private String to_addr;
	private String to;
	private String fee;
	private String from_name;
	private String from_phone;
	private String to_name;
	private String to_phone;
	private String descr;
	/**
	 * images1 and images2 are independent; each is null until its own setter runs.
	 */
	private String images1;
	private String images2;
	/**
	 * code is stored as given, with no trimming or case change.
	 */
	private String code;
	/**
	 * time2 and time8 are separate text values with no ordering enforced between them.
	 */
	private String time2;
	private String time8;
	private String sender_header;
	private String sender_nickname;
	private String sender_phone;
	private String from_header;
	/**
	 * pay_type is free text; no set of allowed values is checked here.
	 */
	private String pay_type;
	/**
	 * from_area_id and to_area_id are text, so "007" and "7" stay distinct values.
	 */
	private String from_area_id;
	private String to_area_id;
	/**
	 * ID_card keeps its capitalised prefix, so its accessors are getID_card and setID_card.
	 */
	private String ID_card;
	/**
	 * status is the only numeric field; unset it reads 0, indistinguishable from a status
	 * explicitly set to 0.
	 */
	private int status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFetch_time() {
		return fetch_time;
	}

	public void setFetch_time(String fetch_time) {
		this.fetch_time = fetch_time;
	}

	public String getItem_type() {
		return item_type;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getItem_weight() {
		return item_weight;
	}

	public void setItem_weight(String item_weight) {
		this.item_weight = item_weight;
	}

	public String getItem_cost() {
		return item_cost;
	}

	public void setItem_cost(String item_cost) {
		this.item_cost = item_cost;
	}

	public String getShip_type() {
		return ship_type;
	}

	public void setShip_type(String ship_type) {
		this.ship_type = ship_type;
	}

	public String getFrom_addr() {
		return from_addr;
	}

	public void setFrom_addr(String from_addr) {
		this.from_addr = from_addr;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo_addr() {
		return to_addr;
	}

	public void setTo_addr(String to_addr) {
		this.to_addr = to_addr;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFrom_name() {
		return from_name;
	}

	public void setFrom_name(String from_name) {
		this.from_name = from_name;
	}

	public String getFrom_phone() {
		return from_phone;
	}

	public void setFrom_phone(String from_phone) {
		this.from_phone = from_phone;
	}

	public String getTo_name() {
		return to_name;
	}

	public void setTo_name(String to_name) {
		this.to_name = to_name;
	}

	public String getTo_phone() {
		return to_phone;
	}

	public void setTo_phone(String to_phone) {
		this.to_phone = to_phone;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getImages1() {
		return images1;
	}

	public void setImages1(String images1) {
		this.images1 = images1;
	}

	public String getImages2() {
		return images2;
	}

	public void setImages2(String images2) {
		this.images2 = images2;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public String getTime8() {
		return time8;
	}

	public void setTime8(String time8) {
		this.time8 = time8;
	}

	public String getSender_header() {
		return sender_header;
	}

	public void setSender_header(String sender_header) {
		this.sender_header = sender_header;
	}

	public String getSender_nickname() {
		return sender_nickname;
	}

	public void setSender_nickname(String sender_nickname) {
		this.sender_nickname = sender_nickname;
	}

	public String getSender_phone() {
		return sender_phone;
	}

	public void setSender_phone(String sender_phone) {
		this.sender_phone = sender_phone;
	}

	public String getFrom_header() {
		return from_header;
	}

	public void setFrom_header(String from_header) {
		this.from_header = from_header;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getFrom_area_id() {
		return from_area_id;
	}

	public void setFrom_area_id(String from_area_id) {
		this.from_area_id = from_area_id;
	}

	public String getTo_area_id() {
		return to_area_id;
	}

	public void setTo_area_id(String to_area_id) {
		this.to_area_id = to_area_id;
	}

	public String getID_card() {
		return ID_card;
	}

	public void setID_card(String ID_card) {
		this.ID_card = ID_card;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Any int is accepted; no range is checked.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

}
