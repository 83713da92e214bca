/*
 * An ImageButton that always reports itself focused, so any code that checks isFocused treats it
 * as focused.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FocusImageButton extends ImageButton {

	public FocusImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FocusImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusImageButton(Context context) {
		super(context);
	}

	/**
	 * Ignores the real focus state.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

}
