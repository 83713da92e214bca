/*
 * Carries the paging info of a nearby-address reply as four strings, set and read through plain
 * getters and setters. toString formats all four, and that string is what BdActivity prints after
 * a list arrives.
 */
package com.melladex.hsyg.map;

import com.melladex.hsyg.bean.BaseBean;

public class PageBean extends BaseBean {
	private String nums;
	private String pnums;
	private String current;
	private String pageall;
	public String getNums() {
		return nums;
	}
	public void setNums(String nums) {
		this.nums = nums;
	}
	public String getPnums() {
		return pnums;
	}
	public void setPnums(String pnums) {
		this.pnums = pnums;
	}
	public String getCurrent() {
		return current;
	}
	public void setCurrent(String current) {
		this.current = current;
	}
	public String getPageall() {
		return pageall;
	}
	public void setPageall(String pageall) {
		this.pageall = pageall;
	}
	@Override
	public String toString() {
		return "PageBean [nums=" + nums + ", pnums=" + pnums + ", current="
				+ current + ", pageall=" + pageall + "]";
	}
	
}
