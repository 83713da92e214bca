/*
 * Describes one region as an ORMLite-persisted row: every field except the serial number is a
 * database column, and id is the table key. Two sets of accessors reach the same columns,
 * getRegionID/getId, getRegionName/getName and getPinyi/getPinyin, so a value set through one is
 * read back through the other. No constructor is declared, so ORMLite builds rows through the
 * implicit no-argument one.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;

/**
 * 地区bean
 */
public class ShowRegionBean extends BaseBean {

	private static final long serialVersionUID = 113416l;
	/**
	 * As the id column, this string is what ORMLite uses to find, update and delete a row; two
	 * beans with the same id address the same row.
	 */
	@DatabaseField(id = true)
	private String id;

	@DatabaseField
	private String name;

	/**
	 * Public as well as reachable through getPinyi and getPinyin, so direct writes bypass both
	 * setters.
	 */
	@DatabaseField
	public String pinyin;

	public String getRegionID() {
		return id;
	}

	public void setRegionID(String regionID) {
		this.id = regionID;
	}

	public String getRegionName() {
		return name;
	}

	public void setRegionName(String regionName) {
		this.name = regionName;
	}

	public String getPinyi() {
		return pinyin;
	}

	public void setPinyi(String pinyi) {
		this.pinyin = pinyi;
	}

	/**
	 * The check state is a stored column, so a selection saved with the bean comes back when it is
	 * reloaded.
	 */
	@DatabaseField
	private boolean isChecked_;

	public boolean isChecked_() {
		return isChecked_;
	}

	public void setChecked_(boolean isChecked_) {
		this.isChecked_ = isChecked_;
	}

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

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFather() {
		return father;
	}

	public void setFather(String father) {
		this.father = father;
	}

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public String getIs_send() {
		return is_send;
	}

	public void setIs_send(String is_send) {
		this.is_send = is_send;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	@DatabaseField
	private String city;
	@DatabaseField
	private String father;

	@DatabaseField
	private String is_open;

	@DatabaseField
	private String is_send;

	@DatabaseField
	private String money;

	@DatabaseField
	private String gift;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Unlike is_open and is_send, which are stored as text, this flag is an int column and reads 0
	 * until set.
	 */
	@DatabaseField
	private int is_open_shichi;

	public int getIs_open_shichi() {
		return is_open_shichi;
	}

	public void setIs_open_shichi(int is_open_shichi) {
		this.is_open_shichi = is_open_shichi;
	}

	@Override
	public String toString() {
		return "ShowRegionBean [id=" + id + ", name=" + name + ", pinyin="
				+ pinyin + ", isChecked_=" + isChecked_ + ", city=" + city
				+ ", father=" + father + ", is_open=" + is_open + ", is_send="
				+ is_send + ", money=" + money + ", gift=" + gift
				+ ", is_open_shichi=" + is_open_shichi + "]";
	}

}
