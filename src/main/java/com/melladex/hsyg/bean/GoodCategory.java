/*
 * Holds one goods category as plain state, plus a checked flag kept alongside the category data.
 * Every field except isChecked is a String, so numeric-looking values such as order_number and the
 * two payment switches stay as text, and callers compare them as strings.
 */
package com.melladex.hsyg.bean;

public class GoodCategory extends BaseBean {
	
	private String id;
	private String category_name;
	private String parent_id;
	private String image_url;
	/**
	 * Kept as a String, so any ordering done on it directly is by text: "10" sorts before "9".
	 */
	private String order_number;
	private String is_internet_pay;//是否允许线上支付(否:0;是:1)
	private String is_pay_after;//是否允许货到付款(否:0;是:1)
	/**
	 * The accessors are isChecked and setChecked, so bean-property tools see this property as
	 * "checked", not "isChecked". It defaults to false.
	 */
	private boolean isChecked;
	private String root_id;//根栏目ID
	
	/**
	 * Sets only the id, the name and the checked flag. Every other field stays null until its own
	 * setter is called.
	 */
	public GoodCategory(String id, String category_name, boolean isChecked) {
		super();
		this.id = id;
		this.category_name = category_name;
		this.isChecked = isChecked;
	}

	public GoodCategory() {
		super();
	}
	
	
	@Override
	public String toString() {
		return "GoodCategory [id=" + id + ", category_name=" + category_name
				+ ", parent_id=" + parent_id + ", image_url=" + image_url
				+ ", order_number=" + order_number + ", is_internet_pay="
				+ is_internet_pay + ", is_pay_after=" + is_pay_after
				+ ", isChecked=" + isChecked + ", root_id=" + root_id + "]";
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getIs_internet_pay() {
		return is_internet_pay;
	}
	public void setIs_internet_pay(String is_internet_pay) {
		this.is_internet_pay = is_internet_pay;
	}
	public String getIs_pay_after() {
		return is_pay_after;
	}
	public void setIs_pay_after(String is_pay_after) {
		this.is_pay_after = is_pay_after;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getRoot_id() {
		return root_id;
	}

	public void setRoot_id(String root_id) {
		this.root_id = root_id;
	}
	
	
	
}
