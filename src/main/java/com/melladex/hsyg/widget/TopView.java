/*
 * Builds, in code, a vertical tab label: centered text over a 2dp underline. setChecked switches
 * both together, using checkedColor for the text and showing the line, or restoring the normal
 * color and hiding it. The highlight color is fixed at construction, and subclasses choose it
 * through the protected constructor.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选项卡标签：文字加下划线，选中时文字和下划线高亮，控件在代码里搭建
 */
public class TopView extends LinearLayout {

	private static final int COLOR_NORMAL = Color.parseColor("#333333");

	private TextView tv_text;
	private View v_line;
	private int checkedColor;

	public TopView(Context context) {
		this(context, null);
	}

	public TopView(Context context, AttributeSet attrs) {
		this(context, attrs, Color.parseColor("#E8383D"));
	}

	/**
	 * Protected so a subclass can supply its highlight color; the public constructors pass the red
	 * default.
	 */
	protected TopView(Context context, AttributeSet attrs, int checkedColor) {
		super(context, attrs);
		this.checkedColor = checkedColor;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = (int) (10 * getResources().getDisplayMetrics().density);

		tv_text = new TextView(context);
		tv_text.setGravity(Gravity.CENTER);
		tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv_text.setTextColor(COLOR_NORMAL);
		tv_text.setPadding(0, pad, 0, pad);
		addView(tv_text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		v_line = new View(context);
		v_line.setBackgroundColor(checkedColor);
		// INVISIBLE rather than GONE keeps the line's 2dp reserved, so checking a tab does not
		// change its height.
		v_line.setVisibility(View.INVISIBLE);
		addView(v_line, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * getResources().getDisplayMetrics().density)));
	}

	public void setText(String text) {
		tv_text.setText(text);
	}

	/**
	 * Each tab is independent; the caller must uncheck the other tabs itself.
	 */
	public void setChecked(boolean checked) {
		tv_text.setTextColor(checked ? checkedColor : COLOR_NORMAL);
		v_line.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTop_viewTextSize(int size) {
		tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
}
