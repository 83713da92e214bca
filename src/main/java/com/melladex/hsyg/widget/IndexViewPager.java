/*
 * A ViewPager subclass for the home page category pages; its two constructors just forward to
 * ViewPager without changes.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页分类页用的 ViewPager
 */
public class IndexViewPager extends ViewPager {

	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
