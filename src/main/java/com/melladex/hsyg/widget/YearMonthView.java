/*
 * Shows a year and month between two arrow labels and moves one month back or forward per tap,
 * wrapping across year ends. The year and month fields are written only by setDate and read by the
 * tap handlers. Taps go through changeDate, which also calls the one registered listener, while a
 * direct setDate call does not. Until setDate runs both fields are 0, so a first tap on > shows
 * year 0, month 01.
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
 * 年月选择条："<  2024年02月  >"，点左右箭头换到上一个/下一个月并回调 returnDate()，控件在代码里搭建
 */
public class YearMonthView extends LinearLayout {

	private TextView tv_pre;
	private TextView tv_date;
	private TextView tv_next;
	private int year;
	private int month; // 1-12
	private OnMonthChangeListener listener;

	public YearMonthView(Context context) {
		this(context, null);
	}

	public YearMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// 10 dp converted to pixels and truncated; at density 1.5 that is 15 px on every side of
		// each label.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);

		tv_pre = newText(context, pad, "<");
		tv_date = newText(context, pad, "");
		tv_next = newText(context, pad, ">");
		addView(tv_pre);
		addView(tv_date);
		addView(tv_next);

		tv_pre.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back from January wraps to December of the year before, e.g. 2024/1
				// becomes 2023/12.
				if (month == 1) {
					changeDate(year - 1, 12);
				} else {
					changeDate(year, month - 1);
				}
			}
		});
		tv_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going forward from December wraps to January of the next year, e.g. 2024/12
				// becomes 2025/1.
				if (month == 12) {
					changeDate(year + 1, 1);
				} else {
					changeDate(year, month + 1);
				}
			}
		});
	}

	private TextView newText(Context context, int pad, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(Color.parseColor("#333333"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	/**
	 * The view is updated before the listener runs, so returnDate can read the new values through
	 * getYear and getMonth.
	 */
	private void changeDate(int y, int m) {
		setDate(y, m);
		if (listener != null) {
			listener.returnDate();
		}
	}

	/** month 为 1-12 */
	public void setDate(int year, int month) {
		this.year = year;
		this.month = month;
		// Months below 10 get a leading zero: setDate(2024, 2) shows 2024年02月.
		tv_date.setText(year + "年" + (month < 10 ? "0" : "") + month + "月");
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public void setOnMoneyChangeListener(OnMonthChangeListener l) {
		listener = l;
	}

	public interface OnMonthChangeListener {
		void returnDate();
	}
}
