/*
 * Maps a search keyword and an integer category to a row of an ORMLite table that has a generated
 * integer id.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 搜索历史词（本地表，type 区分搜索类别）
 */
@DatabaseTable
public class SearchCiBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * generatedId has the database assign id on insert, so the two-argument constructor leaves it
	 * at 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String key_word;
	@DatabaseField
	private int type;

	/**
	 * ORMLite needs this no-argument constructor to build objects from table rows.
	 */
	public SearchCiBean() {
	}

	public SearchCiBean(String key_word, int type) {
		this.key_word = key_word;
		this.type = type;
	}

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
