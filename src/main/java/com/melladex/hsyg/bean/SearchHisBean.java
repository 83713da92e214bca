/*
 * Maps a search keyword and a long time value to a row of an ORMLite table with a generated
 * integer id.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索记录（本地表，按 time 倒序取最近记录）
 */
@DatabaseTable
public class SearchHisBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String key_word;
	/**
	 * The time column is a long, so rows can be ordered numerically by it.
	 */
	@DatabaseField
	private long time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey_word() {
		return key_word;
	}

	public void setKey_word(String key_word) {
		this.key_word = key_word;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
