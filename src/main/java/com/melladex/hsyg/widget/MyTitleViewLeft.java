/*
 * Builds, in code, a horizontal title bar: a back arrow, a single-line text that takes all
 * leftover width, then two optional icon buttons and an optional text button whose label defaults
 * to "删除". Each of the five children forwards its clicks to its own listener interface, set by a
 * matching setter; a click with no listener set is ignored. The right-side controls start GONE, so
 * each one appears only after its visibility setter is called.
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
import com.melladex.hsyg.util.UIUtil;

/**
 * 标题栏：左边返回键和标题文字，右边两个图标按钮和一个文字按钮（删除等），控件在代码里搭建
 */
public class MyTitleViewLeft extends LinearLayout {

	private ImageView iv_back;
	private TextView tv_left;
	private ImageView iv_right1;
	private ImageView iv_right2;
	private TextView tv_delete;

	private BackListener backListener;
	private Right1Listener right1Listener;
	private Right2Listener right2Listener;
	private RightDeleteListener rightDeleteListener;
	private LeftTvListener leftTvListener;

	public MyTitleViewLeft(Context context) {
		this(context, null);
	}

	public MyTitleViewLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The white background is applied after super reads the attributes, so it replaces any
		// background given in XML.
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setMinimumHeight(UIUtil.dip2px(getContext(), 48));
		int pad = UIUtil.dip2px(getContext(), 10);

		iv_back = new ImageView(context);
		iv_back.setImageResource(R.drawable.back_black);
		iv_back.setPadding(pad, pad, pad, pad);
		addView(iv_back, new LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44)));

		tv_left = new TextView(context);
		tv_left.setTextColor(Color.parseColor("#333333"));
		tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv_left.setSingleLine(true);
		// Width 0 with weight 1 makes the text absorb the remaining space, pushing the right-hand
		// controls to the right edge; long text is cut to one line.
		addView(tv_left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		// Added before iv_right1, so right2 sits to the left of right1 in the row.
		iv_right2 = new ImageView(context);
		iv_right2.setPadding(pad, pad, pad, pad);
		iv_right2.setVisibility(View.GONE);
		addView(iv_right2, new LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44)));

		iv_right1 = new ImageView(context);
		iv_right1.setPadding(pad, pad, pad, pad);
		iv_right1.setVisibility(View.GONE);
		addView(iv_right1, new LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44)));

		// Default label; setDeleteText and setDeleteTextColor change it, and the button sizes to
		// its text plus 10dp padding on each side.
		tv_delete = new TextView(context);
		tv_delete.setText("删除");
		tv_delete.setTextColor(Color.parseColor("#333333"));
		tv_delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv_delete.setPadding(pad, pad, pad, pad);
		tv_delete.setVisibility(View.GONE);
		addView(tv_delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backListener != null) {
					backListener.onBackClick();
				}
			}
		});
		// The left text is clickable too, reporting to LeftTvListener rather than BackListener.
		tv_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftTvListener != null) {
					leftTvListener.onLeftTvClick();
				}
			}
		});
		iv_right1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (right1Listener != null) {
					right1Listener.onRight1Click();
				}
			}
		});
		// Calls onRight2nClick, the method name the Right2Listener interface declares.
		iv_right2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (right2Listener != null) {
					right2Listener.onRight2nClick();
				}
			}
		});
		tv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightDeleteListener != null) {
					rightDeleteListener.onRightDeleteClick();
				}
			}
		});
	}

	public void setLeftText(String text) {
		tv_left.setText(text);
	}

	public void setBackListener(BackListener l) {
		backListener = l;
	}

	public void setLeftTvListener(LeftTvListener l) {
		leftTvListener = l;
	}

	public void setRight1BackGround(int resId) {
		iv_right1.setImageResource(resId);
	}

	public void setRight1Visibility(int visibility) {
		iv_right1.setVisibility(visibility);
	}

	public void setRight1Listener(Right1Listener l) {
		right1Listener = l;
	}

	public void setRight2BackGround(int resId) {
		iv_right2.setImageResource(resId);
	}

	public void setRight2Visibility(int visibility) {
		iv_right2.setVisibility(visibility);
	}

	public void setRight2Listener(Right2Listener l) {
		right2Listener = l;
	}

	public void setRightDeleteVisibility(int visibility) {
		tv_delete.setVisibility(visibility);
	}

	public void setRightDeleteListener(RightDeleteListener l) {
		rightDeleteListener = l;
	}

	public void setDeleteText(String text) {
		tv_delete.setText(text);
	}

	public void setDeleteTextColor(int color) {
		tv_delete.setTextColor(color);
	}

	public interface BackListener {
		void onBackClick();
	}

	public interface Right1Listener {
		void onRight1Click();
	}

	public interface Right2Listener {
		void onRight2nClick();
	}

	public interface RightDeleteListener {
		void onRightDeleteClick();
	}

	public interface LeftTvListener {
		void onLeftTvClick();
	}
}
