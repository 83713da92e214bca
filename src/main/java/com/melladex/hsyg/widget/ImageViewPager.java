/*
 * A ViewPager subclass for viewing large images; both constructors only pass their arguments to
 * ViewPager and add no behavior.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 看大图用的 ViewPager
 */
public class ImageViewPager extends ViewPager {

	public ImageViewPager(Context context) {
		super(context);
	}

	public ImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
