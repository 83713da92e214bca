/*
 * A TopView whose checked text and underline use a yellow-orange highlight color in place of the
 * red default.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 选项卡标签（黄色高亮），和 TopView 一样用法
 */
public class TopYellowView extends TopView {

	public TopYellowView(Context context) {
		this(context, null);
	}

	public TopYellowView(Context context, AttributeSet attrs) {
		super(context, attrs, Color.parseColor("#FFA800"));
	}
}
