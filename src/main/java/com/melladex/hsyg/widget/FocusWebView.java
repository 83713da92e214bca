/*
 * A WebView that always reports itself focused, whatever the actual focus, to any code that calls
 * isFocused.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FocusWebView extends WebView {

	public FocusWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FocusWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusWebView(Context context) {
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
