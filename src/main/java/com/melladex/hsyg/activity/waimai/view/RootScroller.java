/*
 * A LinearLayout scrolled from outside: scrollByFather moves it by a vertical delta clamped
 * between 0 and its own height, and isInTop and isInBottom report the two ends of that range.
 */
package com.melladex.hsyg.activity.waimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 列表上方可收起的头部：ChildLisView 把竖直拖动交给它，先移动头部，
 * 头部最多向上收起自身高度（收起到顶为 isInTop，完全展开为 isInBottom）
 */
public class RootScroller extends LinearLayout {

	public RootScroller(Context context) {
		super(context);
	}

	public RootScroller(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 头部已完全收起 */
	public boolean isInTop() {
		return getScrollY() >= getHeight();
	}

	/** 头部已完全展开 */
	public boolean isInBottom() {
		return getScrollY() <= 0;
	}

	/** 由子列表带动滚动，滚动范围限制在 0 到自身高度之间 */
	public void scrollByFather(int x, int y) {
		// Example: with height 200 and scrollY 180, a y of 50 gives 230, clamped to 200. A y of
		// -300 gives 0.
		int target = Math.max(0, Math.min(getHeight(), getScrollY() + y));
		scrollTo(getScrollX(), target);
	}
}
