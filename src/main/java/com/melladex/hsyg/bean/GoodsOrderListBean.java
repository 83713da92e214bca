/*
 * Holds an order record with its goods lists, pricing and shipping figures, discount and voucher,
 * shop and delivery contact details, payment data, status, times and codes. Every instance field
 * has a plain getter and setter, and no method computes one field from others, so totals, fees and
 * payable amounts must be set consistently by whoever fills the object. Money uses a mix of float
 * and double fields.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 商品订单（按店铺）
 */
public class GoodsOrderListBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * sessionid is stored like any other String; no method here uses it.
	 */
	private String sessionid;
	/**
	 * goods, gogs, good and goodbean are four independent lists of GoodsBean; setting one leaves
	 * the others unchanged, and each is null until set.
	 */
	private List<GoodsBean> goods;
	private List<GoodsBean> gogs;
	private List<GoodsBean> good;
	private List<GoodsBean> goodbean;
	/**
	 * local_or_global is an int; unset it reads 0.
	 */
	private int local_or_global;
	/**
	 * checked starts false; nothing here links it to the checked flags of the contained GoodsBean
	 * items.
	 */
	private boolean checked;
	/**
	 * total_price, local_free_ship_limit, ship_fee, local_ship_fee and globel_fee are floats,
	 * while cut, money, sum, pay_money and card_price are doubles; mixing them widens the floats
	 * with their rounding error, e.g. (double) 0.1f is 0.10000000149011612.
	 */
	private float total_price;
	/**
	 * No method here compares total_price with this limit or picks between ship_fee and
	 * local_ship_fee.
	 */
	private float local_free_ship_limit;
	private float ship_fee;
	private float local_ship_fee;
	private float globel_fee;
	/**
	 * card_id is an int here, so a value of 0 also means unset.
	 */
	private int card_id;
	/**
	 * vouChers is a single reference, null until setVouChers is called.
	 */
	private VouChersBean vouChers;
	private double cut;
	private String type;
	private String name;
	/**
	 * cut_limit is text though cut is a double, so comparing them needs a parse, e.g.
	 * Double.parseDouble("50") gives 50.0.
	 */
	private String cut_limit;
	private String ship_fee_comment;
	private double money;
	/**
	 * number is an int while total_number is a String; the two are stored separately and not kept
	 * in step.
	 */
	private int number;
	private double sum;
	private String shop_name;
	private String shop_id;
	private String shop_phone;
	/**
	 * status reads 0 both when unset and when set to 0.
	 */
	private int status;
	private String address;
	private String phone;
	/**
	 * pay_money is set directly, never derived from sum, cut or the fees.
	 */
	private double pay_money;
	/**
	 * pay_order_code is kept as given with no format check.
	 */
	private String pay_order_code;
	/**
	 * time1 and time2 are unparsed text with no ordering checked between them.
	 */
	private String time1;
	private String time2;
	private double card_price;
	private String sender_name;
	private String sender_phone;
	private String wuliu_name;
	/**
	 * wuliu_name and wuliuid are independent Strings.
	 */
	private String wuliuid;
	private String localcode;
	private String total_number;
	private String return_location;
	/**
	 * code and localcode are separate fields; setting one leaves the other as it was.
	 */
	private String code;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public List<GoodsBean> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsBean> goods) {
		this.goods = goods;
	}

	public List<GoodsBean> getGogs() {
		return gogs;
	}

	public void setGogs(List<GoodsBean> gogs) {
		this.gogs = gogs;
	}

	public List<GoodsBean> getGood() {
		return good;
	}

	public void setGood(List<GoodsBean> good) {
		this.good = good;
	}

	public List<GoodsBean> getGoodbean() {
		return goodbean;
	}

	public void setGoodbean(List<GoodsBean> goodbean) {
		this.goodbean = goodbean;
	}

	public int getLocal_or_global() {
		return local_or_global;
	}

	public void setLocal_or_global(int local_or_global) {
		this.local_or_global = local_or_global;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public float getTotal_price() {
		return total_price;
	}

	public void setTotal_price(float total_price) {
		this.total_price = total_price;
	}

	public float getLocal_free_ship_limit() {
		return local_free_ship_limit;
	}

	public void setLocal_free_ship_limit(float local_free_ship_limit) {
		this.local_free_ship_limit = local_free_ship_limit;
	}

	public float getShip_fee() {
		return ship_fee;
	}

	public void setShip_fee(float ship_fee) {
		this.ship_fee = ship_fee;
	}

	public float getLocal_ship_fee() {
		return local_ship_fee;
	}

	public void setLocal_ship_fee(float local_ship_fee) {
		this.local_ship_fee = local_ship_fee;
	}

	public float getGlobel_fee() {
		return globel_fee;
	}

	public void setGlobel_fee(float globel_fee) {
		this.globel_fee = globel_fee;
	}

	public int getCard_id() {
		return card_id;
	}

	public void setCard_id(int card_id) {
		this.card_id = card_id;
	}

	public VouChersBean getVouChers() {
		return vouChers;
	}

	public void setVouChers(VouChersBean vouChers) {
		this.vouChers = vouChers;
	}

	public double getCut() {
		return cut;
	}

	public void setCut(double cut) {
		this.cut = cut;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCut_limit() {
		return cut_limit;
	}

	public void setCut_limit(String cut_limit) {
		this.cut_limit = cut_limit;
	}

	public String getShip_fee_comment() {
		return ship_fee_comment;
	}

	public void setShip_fee_comment(String ship_fee_comment) {
		this.ship_fee_comment = ship_fee_comment;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_phone() {
		return shop_phone;
	}

	public void setShop_phone(String shop_phone) {
		this.shop_phone = shop_phone;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public double getPay_money() {
		return pay_money;
	}

	public void setPay_money(double pay_money) {
		this.pay_money = pay_money;
	}

	public String getPay_order_code() {
		return pay_order_code;
	}

	public void setPay_order_code(String pay_order_code) {
		this.pay_order_code = pay_order_code;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public double getCard_price() {
		return card_price;
	}

	public void setCard_price(double card_price) {
		this.card_price = card_price;
	}

	public String getSender_name() {
		return sender_name;
	}

	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}

	public String getSender_phone() {
		return sender_phone;
	}

	public void setSender_phone(String sender_phone) {
		this.sender_phone = sender_phone;
	}

	public String getWuliu_name() {
		return wuliu_name;
	}

	public void setWuliu_name(String wuliu_name) {
		this.wuliu_name = wuliu_name;
	}

	public String getWuliuid() {
		return wuliuid;
	}

	public void setWuliuid(String wuliuid) {
		this.wuliuid = wuliuid;
	}

	public String getLocalcode() {
		return localcode;
	}

	public void setLocalcode(String localcode) {
		this.localcode = localcode;
	}

	public String getTotal_number() {
		return total_number;
	}

	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}

	public String getReturn_location() {
		return return_location;
	}

	public void setReturn_location(String return_location) {
		this.return_location = return_location;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
