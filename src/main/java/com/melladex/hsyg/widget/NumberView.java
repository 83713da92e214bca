/*
 * Builds, in code, a row of a minus icon, a count text and a plus icon. Clicking plus or minus
 * goes through changeNum, which stores the count, updates the text and notifies the listener.
 * setNum updates count and text without notifying, so changes made by the caller do not come back
 * through the listener.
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
import android.widget.TextView;

import com.melladex.hsyg.R;

/**
 * 数量加减器：减号、数量、加号，数量不小于0，变化时回调 OnNumberChangeListener，控件在代码里搭建
 */
public class NumberView extends LinearLayout {

	private ImageView iv_del;
	private TextView tv_num;
	private ImageView iv_add;
	private int num = 0;
	private OnNumberChangeListener listener;

	public NumberView(Context context) {
		this(context, null);
	}

	public NumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 30dp square buttons; the count text gets 1.5 times that width, e.g. 90px buttons and
		// 135px text at density 3.
		int size = (int) (30 * getResources().getDisplayMetrics().density);

		iv_del = new ImageView(context);
		iv_del.setImageResource(R.drawable.food_iv_del);
		addView(iv_del, new LayoutParams(size, size));

		tv_num = new TextView(context);
		tv_num.setGravity(Gravity.CENTER);
		tv_num.setTextColor(Color.parseColor("#333333"));
		tv_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		addView(tv_num, new LayoutParams(size + size / 2, LayoutParams.WRAP_CONTENT));

		iv_add = new ImageView(context);
		iv_add.setImageResource(R.drawable.food_iv_add);
		addView(iv_add, new LayoutParams(size, size));

		iv_del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minus stops at zero; plus has no upper bound, and setNum accepts any value,
				// negatives included.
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

	/**
	 * The listener receives the new count after the text is updated.
	 */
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

	public int getNum() {
		return num;
	}

	public void setOnNumberChangeListener(OnNumberChangeListener l) {
		listener = l;
	}

	public interface OnNumberChangeListener {
		void onChange(int num);
	}
}
