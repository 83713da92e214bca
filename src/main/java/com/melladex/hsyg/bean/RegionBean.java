/*
 * Stores a region's id, display name, pinyin and a checked flag, and every accessor reads or
 * writes its field directly.
 */
package com.melladex.hsyg.bean;

/**
 * 地区（省、市、区）
 */
public class RegionBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * This one field backs both getPinyin/setPinyin and getPinyi/setPinyi, so a write through
	 * either pair is seen by both.
	 */
	private String pinyin;
	private boolean isChecked_;

	public String getRegionID() {
		return id;
	}

	public void setRegionID(String id) {
		this.id = id;
	}

	public String getRegionName() {
		return name;
	}

	public void setRegionName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public boolean isChecked_() {
		return isChecked_;
	}

	public void setChecked_(boolean isChecked_) {
		this.isChecked_ = isChecked_;
	}

	/** 排序用的拼音，与 pinyin 同一字段 */
	public String getPinyi() {
		return pinyin;
	}

	public void setPinyi(String pinyi) {
		this.pinyin = pinyi;
	}

}
