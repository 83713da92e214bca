/*
 * Describes a delivery address with recipient details, coordinates and a distance, and maps each
 * field to a column of an ORMLite table so the same object can be stored locally. The
 * three-argument constructor fills only the address and coordinates, leaving the Strings null and
 * the numbers 0.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 外卖送货地址（也存本地表，address/is_default 列）
 */
@DatabaseTable
public class TakeoutAddressBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * With allowGeneratedIdInsert, an insert keeps an id already set on the object, while an id
	 * left at 0 is generated by the database.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private int id;
	@DatabaseField
	private String name;
	@DatabaseField
	private String phone;
	@DatabaseField
	private String gender;
	@DatabaseField
	private String address;
	@DatabaseField
	private String house_number;
	/**
	 * isdefault (a String) and is_default (an int) are two separate columns; setting one does not
	 * change the other.
	 */
	@DatabaseField
	private String isdefault;
	@DatabaseField
	private int is_default;
	@DatabaseField
	private double latitude;
	@DatabaseField
	private double longitude;
	/**
	 * distance is a stored column that this class never computes; it stays 0 until set.
	 */
	@DatabaseField
	private double distance;

	/**
	 * ORMLite needs this no-argument constructor to build objects from table rows.
	 */
	public TakeoutAddressBean() {
	}

	public TakeoutAddressBean(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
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

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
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

	public int getIs_default() {
		return is_default;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

}
