/*
 * Holds one message's fields: a String id, an is_read flag, create_time and content text, item_id,
 * and two int codes push_type and local_or_global.
 */
package com.melladex.hsyg.bean;

/**
 * 消息
 */
public class MessageBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Defaults to false until setIs_read(true) is called.
	 */
	private boolean is_read;
	private String create_time;
	private String content;
	private String item_id;
	/**
	 * push_type and local_or_global are ints with no range check here; both read 0 when unset.
	 */
	private int push_type;
	private int local_or_global;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean getIs_read() {
		return is_read;
	}

	public void setIs_read(boolean is_read) {
		this.is_read = is_read;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public int getPush_type() {
		return push_type;
	}

	public void setPush_type(int push_type) {
		this.push_type = push_type;
	}

	public int getLocal_or_global() {
		return local_or_global;
	}

	public void setLocal_or_global(int local_or_global) {
		this.local_or_global = local_or_global;
	}

}
