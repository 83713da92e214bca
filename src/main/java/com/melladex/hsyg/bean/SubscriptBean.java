/*
 * Holds five independent counters, one per feature named in the field comments, with plain
 * accessors and no arithmetic; unlike the other beans here, it declares no serialVersionUID of its
 * own.
 */
package com.melladex.hsyg.bean;

public class SubscriptBean extends BaseBean {
	/**
	 * Every counter is an int that reads 0 until set, and no setter rejects negative values.
	 */
	private int push_count;// 推送订阅
	private int go_count;// 预见购物
	private int gpo_count;// 市场营销
	private int card_count;// 我的名片
	private int hongbao_count;// 商家红包

	public int getPush_count() {
		return push_count;
	}

	public void setPush_count(int push_count) {
		this.push_count = push_count;
	}

	public int getGo_count() {
		return go_count;
	}

	public void setGo_count(int go_count) {
		this.go_count = go_count;
	}

	public int getGpo_count() {
		return gpo_count;
	}

	public void setGpo_count(int gpo_count) {
		this.gpo_count = gpo_count;
	}

	public int getCard_count() {
		return card_count;
	}

	public void setCard_count(int card_count) {
		this.card_count = card_count;
	}

	public int getHongbao_count() {
		return hongbao_count;
	}

	public void setHongbao_count(int hongbao_count) {
		this.hongbao_count = hongbao_count;
	}
}
