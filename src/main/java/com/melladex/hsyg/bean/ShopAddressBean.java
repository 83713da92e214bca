/*
 * Stores one saved address: recipient name and phone, postal code, street address, house number, a
 * default marker, and province, city and area ids, all as Strings passed through unchanged.
 */
package com.melladex.hsyg.bean;

/**
 * 商城收货地址
 */
public class ShopAddressBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String phone;
	private String post_code;
	private String address;
	private String house_number;
	/**
	 * A String rather than a boolean, so it is tested by comparing text; this class has no logic
	 * for choosing a default address.
	 */
	private String isdefault;
	/**
	 * The three region ids are separate strings, and nothing here checks that the city lies in the
	 * province or the area in the city.
	 */
	private String province_id;
	private String city_id;
	private String area_id;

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPost_code() {
		return post_code;
	}

	public void setPost_code(String post_code) {
		this.post_code = post_code;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHouse_number() {
		return house_number;
	}

	public void setHouse_number(String house_number) {
		this.house_number = house_number;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

}
