/*
 * Holds one goods order: receiver contact and address, payment card and method, money amounts,
 * status codes, staff ids, and nested lists of goods and shipping status plus a pickup location.
 * It only stores and returns values. No method derives one field from another, so sum, pay_money,
 * card_money and peisong_fee are whatever the caller set, and nothing here checks them against
 * each other or against goods. The money fields mix types: pay_money is a float, while card_money,
 * peisong_fee and sum are Strings.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 商品订单
 */
public class GoodOrderBean extends BaseBean {

	private static final long serialVersionUID = 1898524L;
	
	private String id; //订单ID
	/**
	 * user_id, card_id, status and goods_number are primitive ints, so an order built without them
	 * reports 0 rather than null.
	 */
	private int user_id;
	private String order_number;	//订单号
	private String ship_method;//是否送货
	private String area_id;
	private String receiver_name;
	private String receiver_phone;
	private String receiver_addr;
	private String book_time;	//送达时间
	private int card_id;//支付卡id
	private String card_money;//支付卡扣款金额
	private String pay_method;//支付方式
	private String ps;//送货时间
	private float pay_money;//支付总金额
	private int status;
	private String wuliu_status;
	private String peisong_ID;
	private String kefu_ID;	//客服ID

	private String create_time;//创建时间
	private String shelf_id;
	private int goods_number;//商品数量
	/**
	 * Each new instance starts with "android". It keeps that value unless setOs_type overwrites
	 * it.
	 */
	private String os_type="android";
	private String is_receipt;//是否开发票(否:0;是:1)
	private String receipt_tittle;//发票抬头
	private String peisong_fee;//配送费
	private String sum;//商品订单的总价
	
	
	/**
	 * goods, self_location and ship_status are null until their setters run. The getters return
	 * the stored references, not copies.
	 */
	private List<GoodsBean> goods;//商品数组
	private SelfLocation self_location;//自提点地址
	private List<WuliuBean> ship_status;
	
	
	public String getPs() {
		return ps;
	}
	public void setPs(String ps) {
		this.ps = ps;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getShip_method() {
		return ship_method;
	}
	public void setShip_method(String ship_method) {
		this.ship_method = ship_method;
	}
	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public String getReceiver_name() {
		return receiver_name;
	}
	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}
	public String getReceiver_phone() {
		return receiver_phone;
	}
	public void setReceiver_phone(String receiver_phone) {
		this.receiver_phone = receiver_phone;
	}
	public String getReceiver_addr() {
		return receiver_addr;
	}
	public void setReceiver_addr(String receiver_addr) {
		this.receiver_addr = receiver_addr;
	}
	public String getBook_time() {
		return book_time;
	}
	public void setBook_time(String book_time) {
		this.book_time = book_time;
	}
	public int getCard_id() {
		return card_id;
	}
	public void setCard_id(int card_id) {
		this.card_id = card_id;
	}
	public String getPay_method() {
		return pay_method;
	}
	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}
	public float getPay_money() {
		return pay_money;
	}
	public void setPay_money(float pay_money) {
		this.pay_money = pay_money;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getWuliu_status() {
		return wuliu_status;
	}
	public void setWuliu_status(String wuliu_status) {
		this.wuliu_status = wuliu_status;
	}
	public String getPeisong_ID() {
		return peisong_ID;
	}
	public void setPeisong_ID(String peisong_ID) {
		this.peisong_ID = peisong_ID;
	}
	public String getKefu_ID() {
		return kefu_ID;
	}
	public void setKefu_ID(String kefu_ID) {
		this.kefu_ID = kefu_ID;
	}
	
	
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getShelf_id() {
		return shelf_id;
	}
	public void setShelf_id(String shelf_id) {
		this.shelf_id = shelf_id;
	}

	
	public String getOs_type() {
		return os_type;
	}
	public void setOs_type(String os_type) {
		this.os_type = os_type;
	}
	public List<GoodsBean> getGoods() {
		return goods;
	}
	public void setGoods(List<GoodsBean> goods) {
		this.goods = goods;
	}
	public String getSum() {
		return sum;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	/**
	 * The field is goods_number, but its accessors are getGood_number and setGood_number, so
	 * bean-property tools see the property as "good_number".
	 */
	public int getGood_number() {
		return goods_number;
	}
	public void setGood_number(int good_number) {
		this.goods_number = good_number;
	}
	public List<WuliuBean> getShip_status() {
		return ship_status;
	}
	public void setShip_status(List<WuliuBean> ship_status) {
		this.ship_status = ship_status;
	}
	public String getCard_money() {
		return card_money;
	}
	public void setCard_money(String card_money) {
		this.card_money = card_money;
	}
	public String getIs_receipt() {
		return is_receipt;
	}
	public void setIs_receipt(String is_receipt) {
		this.is_receipt = is_receipt;
	}
	public String getReceipt_tittle() {
		return receipt_tittle;
	}
	public void setReceipt_tittle(String receipt_tittle) {
		this.receipt_tittle = receipt_tittle;
	}

	public String getPeisong_fee() {
		return peisong_fee;
	}
	public void setPeisong_fee(String peisong_fee) {
		this.peisong_fee = peisong_fee;
	}
	public SelfLocation getSelf_location() {
		return self_location;
	}
	public void setSelf_location(SelfLocation self_location) {
		this.self_location = self_location;
	}
	@Override
	public String toString() {
		// The label reads "OrderBean" rather than the class name. Nested goods, self_location and
		// ship_status are printed through their own toString.
		return "OrderBean [id=" + id + ", user_id=" + user_id
				+ ", order_number=" + order_number + ", ship_method="
				+ ship_method + ", area_id=" + area_id + ", receiver_name="
				+ receiver_name + ", receiver_phone=" + receiver_phone
				+ ", receiver_addr=" + receiver_addr + ", book_time="
				+ book_time + ", card_id=" + card_id + ", card_money="
				+ card_money + ", pay_method=" + pay_method + ", pay_money="
				+ pay_money + ", status=" + status + ", wuliu_status="
				+ wuliu_status + ", peisong_ID=" + peisong_ID + ", kefu_ID="
				+ kefu_ID + ", create_time=" + create_time + ", shelf_id="
				+ shelf_id + ", os_type=" + os_type + ", peisong_fee="
				+ peisong_fee + ", sum=" + sum + ", goods_number="
				+ goods_number + ", is_receipt=" + is_receipt
				+ ", receipt_tittle=" + receipt_tittle + ", goods=" + goods
				+ ", self_location=" + self_location + ", ship_status="
				+ ship_status + "]";
	}



	
	
	
	

	
	
}
