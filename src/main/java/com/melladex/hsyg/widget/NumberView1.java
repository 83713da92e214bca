/*
 * Works as the same counter as NumberView, but the minus, count and plus row lives in an inner
 * LinearLayout wrapped by this RelativeLayout. Clicks on plus and minus go through changeNum,
 * which stores, shows and reports the count, while setNum changes count and text without
 * notifying. Getters expose the inner row and both icons for positioning or restyling; the class
 * has no getter for the count.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;

/**
 * 数量加减器（外卖购物车用）：外层 RelativeLayout 里放一行减号、数量、加号，
 * getView() 返回这一行，数量不小于0，变化时回调 OnNumberChangeListener，控件在代码里搭建
 */
public class NumberView1 extends RelativeLayout {

	/**
	 * Inner row returned by getView; added with wrap_content and no placement rules, so it sits at
	 * the top-left of this layout.
	 */
	private LinearLayout view;
	private ImageView iv_del;
	private TextView tv_num;
	private ImageView iv_add;
	private int num = 0;
	private OnNumberChangeListener listener;

	public NumberView1(Context context) {
		this(context, null);
	}

	public NumberView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		int size = (int) (30 * getResources().getDisplayMetrics().density);

		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER_VERTICAL);
		// The row's layout params are RelativeLayout ones, so callers can add rules to them
		// through getView to place the row.
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		iv_del = new ImageView(context);
		iv_del.setImageResource(R.drawable.food_iv_del);
		view.addView(iv_del, new LinearLayout.LayoutParams(size, size));

		tv_num = new TextView(context);
		tv_num.setGravity(Gravity.CENTER);
		tv_num.setTextColor(Color.parseColor("#333333"));
		tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// Width 0 with weight 1: the count takes whatever width the row has left after the two
		// 30dp icons.
		view.addView(tv_num, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		iv_add = new ImageView(context);
		iv_add.setImageResource(R.drawable.food_iv_add);
		view.addView(iv_add, new LinearLayout.LayoutParams(size, size));

		iv_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minus stops at zero; plus has no upper bound.
				if (num > 0) {
					changeNum(num - 1);
				}
			}
		});
		iv_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeNum(num + 1);
			}
		});
		// Shows 0 at start without calling the listener.
		setNum(0);
	}

	private void changeNum(int n) {
		setNum(n);
		if (listener != null) {
			listener.onChange(num);
		}
	}

	public void setNum(int n) {
		num = n;
		tv_num.setText(String.valueOf(n));
	}


	/** 减号、数量、加号所在的一行（父布局是 RelativeLayout） */
	public View getView() {
		return view;
	}

	/**
	 * Calling setOnClickListener on a returned icon replaces the counting listener set in the
	 * constructor, so that icon no longer changes the count.
	 */
	public ImageView getIv_add() {
		return iv_add;
	}

	public ImageView getIv_del() {
		return iv_del;
	}

	public void setOnNumberChangeListener(OnNumberChangeListener l) {
		listener = l;
	}

	public interface OnNumberChangeListener {
		void onChange(int num);
	}
}
