/*
 * Declares the two setup steps a UI class implements: finding views and attaching listeners.
 */
package com.melladex.hsyg.util;

public interface InitUIView {
	
	/** 初始化UI接口 */
	abstract void findViews();
	
	/** 初始化监听接口 */
	abstract void setListeners();
	
}
