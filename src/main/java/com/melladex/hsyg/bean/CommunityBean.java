/*
 * Maps a community's int id and name onto an ORMLite table.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 社区（本地表，见 db/CommunityDBUtils）
 */
@DatabaseTable
public class CommunityBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * id = true makes this the primary key, so ids must be unique.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private String name;

	/**
	 * ORMLite creates objects for query rows through this no-argument constructor.
	 */
	public CommunityBean() {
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
}
