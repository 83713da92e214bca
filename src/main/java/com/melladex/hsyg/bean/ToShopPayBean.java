/*
 * Describes a shop for paying at the shop: id and name, a cuts value as a double, an explanation
 * string, an int mandatory_comment_server value, and a list of WaiterBean servers.
 */
package com.melladex.hsyg.bean;

import java.util.List;

/**
 * 到店付商家信息（cuts 为折扣）
 */
public class ToShopPayBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String shop_name;
	/**
	 * A double with no range check; this class never applies it to any amount.
	 */
	private double cuts;
	private String shop_cut_explain;
	private int mandatory_comment_server;
	/**
	 * Null until set; setServers keeps the given list object rather than copying it.
	 */
	private List<WaiterBean> servers;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public double getCuts() {
		return cuts;
	}

	public void setCuts(double cuts) {
		this.cuts = cuts;
	}

	public String getShop_cut_explain() {
		return shop_cut_explain;
	}

	public void setShop_cut_explain(String shop_cut_explain) {
		this.shop_cut_explain = shop_cut_explain;
	}

	public int getMandatory_comment_server() {
		return mandatory_comment_server;
	}

	public void setMandatory_comment_server(int mandatory_comment_server) {
		this.mandatory_comment_server = mandatory_comment_server;
	}

	public List<WaiterBean> getServers() {
		return servers;
	}

	public void setServers(List<WaiterBean> servers) {
		this.servers = servers;
	}

}
