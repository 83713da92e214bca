/*
 * Plain holder for four double price settings, each read and written through its own getter and
 * setter, with a toString that prints all four.
 */
package com.melladex.hsyg.bean;

/**
 * 
 * @ClassName: CityMysippingPriceBean 
 * @Description: 获得年货公式数据的JavaBean对象
 */
public class CityMysippingPriceBean extends BaseBean {
	
	private double same_area_price;//同区域商品价格
	private double diff_area_price;//不同区域商品价格
	/**
	 * Like the other three values, stays 0.0 until its setter is called.
	 */
	private double free_limit;//包邮限制
	private double weight_divide_price;//重量分界线
	public double getSame_area_price() {
		return same_area_price;
	}
	public void setSame_area_price(double same_area_price) {
		this.same_area_price = same_area_price;
	}
	public double getDiff_area_price() {
		return diff_area_price;
	}
	public void setDiff_area_price(double diff_area_price) {
		this.diff_area_price = diff_area_price;
	}
	public double getFree_limit() {
		return free_limit;
	}
	public void setFree_limit(double free_limit) {
		this.free_limit = free_limit;
	}
	public double getWeight_divide_price() {
		return weight_divide_price;
	}
	public void setWeight_divide_price(double weight_divide_price) {
		this.weight_divide_price = weight_divide_price;
	}
	/**
	 * Prints fields in declaration order, e.g. CityMysippingPriceBean [same_area_price=5.0,
	 * diff_area_price=8.0, free_limit=99.0, weight_divide_price=1.0].
	 */
	@Override
	public String toString() {
		return "CityMysippingPriceBean [same_area_price=" + same_area_price
				+ ", diff_area_price=" + diff_area_price + ", free_limit="
				+ free_limit + ", weight_divide_price=" + weight_divide_price
				+ "]";
	}
	
}
