/*
 * Maps a user profile to an ORMLite table through @DatabaseTable, and @DatabaseField persists
 * every field as a column. Besides profile data, one row carries the session id, a password string
 * and a login_state flag. A single bean therefore describes the user and also records whether a
 * session is active. Accessors only read and write fields, and nothing here validates or converts
 * values.
 */
package com.melladex.hsyg.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户信息（本地表，只存当前登录用户）
 */
@DatabaseTable
public class UserBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * id = true makes this column the primary key, so two beans with the same id refer to the same
	 * row.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private String sessionid;
	@DatabaseField
	private String password;
	/**
	 * Stored as a boolean column; a new bean holds false until setLogin_state is called.
	 */
	@DatabaseField
	private boolean login_state;
	@DatabaseField
	private String nickname;
	@DatabaseField
	private String header;
	@DatabaseField
	private String phone;
	@DatabaseField
	private String gender;
	@DatabaseField
	private String birthday;
	/**
	 * Kept as a String, so any arithmetic on the amount needs a numeric parse by the caller.
	 */
	@DatabaseField
	private String money;
	@DatabaseField
	private int integral;
	@DatabaseField
	private int yyy_number;
	/**
	 * A String rather than a boolean, so callers must compare text values to test it.
	 */
	@DatabaseField
	private String is_new;
	@DatabaseField
	private String invite_code;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isLogin_state() {
		return login_state;
	}

	public void setLogin_state(boolean login_state) {
		this.login_state = login_state;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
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

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public int getYyy_number() {
		return yyy_number;
	}

	public void setYyy_number(int yyy_number) {
		this.yyy_number = yyy_number;
	}

	public String getIs_new() {
		return is_new;
	}

	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

}
