/*
 * A plain TextView subclass with the two standard constructors, so layouts can name it.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可复制文字的 TextView（团购验证码弹窗里用，复制由调用处的长按处理）
 */
public class CopyTextView extends TextView {

	public CopyTextView(Context context) {
		super(context);
	}

	public CopyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
