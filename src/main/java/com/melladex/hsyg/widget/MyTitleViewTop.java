/*
 * Builds, in code, a title bar with a back arrow on the left, two tab labels side by side in the
 * center and an icon button on the right. Each of the four controls reports clicks through its own
 * listener interface, and unset listeners make clicks do nothing. The tabs do not track selection
 * themselves: a caller highlights one with setTop_view1TextColor(true) or
 * setTop_view2TextColor(true) and must reset the other with false, since each call changes only
 * one label.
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
import com.melladex.hsyg.util.UIUtil;

/**
 * 标题栏：左边返回键，中间两个可切换的标签文字，右边一个按钮，控件在代码里搭建
 */
public class MyTitleViewTop extends RelativeLayout {

	/**
	 * Highlight and normal colors shared by both tabs; selecting a tab is only a text color
	 * switch.
	 */
	private static final int COLOR_SELECTED = Color.parseColor("#E8383D");
	private static final int COLOR_NORMAL = Color.parseColor("#333333");

	private ImageView iv_back;
	private TextView tv_view1;
	private TextView tv_view2;
	private ImageView iv_right1;

	private Top_BackListener backListener;
	private Top_view1Listener view1Listener;
	private Top_view2Listener view2Listener;
	private Top_Right1Listener right1Listener;

	public MyTitleViewTop(Context context) {
		this(context, null);
	}

	public MyTitleViewTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The white background is set after super reads the attributes, so it replaces any
		// background given in XML.
		setBackgroundColor(Color.WHITE);
		setMinimumHeight(UIUtil.dip2px(getContext(), 48));
		int pad = UIUtil.dip2px(getContext(), 10);

		iv_back = new ImageView(context);
		iv_back.setImageResource(R.drawable.back_black);
		iv_back.setPadding(pad, pad, pad, pad);
		LayoutParams lp = new LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44));
		lp.addRule(ALIGN_PARENT_LEFT);
		lp.addRule(CENTER_VERTICAL);
		addView(iv_back, lp);

		// The tabs sit in their own row, centered in the bar as one unit, so the pair stays
		// centered whatever the widths of their texts.
		LinearLayout center = new LinearLayout(context);
		center.setOrientation(LinearLayout.HORIZONTAL);
		center.setGravity(Gravity.CENTER_VERTICAL);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(center, lp);
		tv_view1 = newTab(context, pad);
		center.addView(tv_view1);
		tv_view2 = newTab(context, pad);
		center.addView(tv_view2);

		// Unlike the right buttons of the other title bars, iv_right1 starts visible, with no
		// image until setRight1BackGround is called.
		iv_right1 = new ImageView(context);
		iv_right1.setPadding(pad, pad, pad, pad);
		lp = new LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44));
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(CENTER_VERTICAL);
		addView(iv_right1, lp);

		iv_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backListener != null) {
					backListener.onTop_BackClick();
				}
			}
		});
		tv_view1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (view1Listener != null) {
					view1Listener.onTop_view1Click();
				}
			}
		});
		tv_view2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (view2Listener != null) {
					view2Listener.onTop_view2Click();
				}
			}
		});
		iv_right1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (right1Listener != null) {
					right1Listener.onTop_Right1Click();
				}
			}
		});
	}

	/**
	 * Both tabs share this style: 16sp text in the normal color with 10dp padding on all sides,
	 * which also enlarges the touch area.
	 */
	private TextView newTab(Context context, int pad) {
		TextView tv = new TextView(context);
		tv.setTextColor(COLOR_NORMAL);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setPadding(pad, pad, pad, pad);
		return tv;
	}

	public void setTop_BackListener(Top_BackListener l) {
		backListener = l;
	}

	public void setTop_view1Listener(Top_view1Listener l) {
		view1Listener = l;
	}

	public void setTop_view2Listener(Top_view2Listener l) {
		view2Listener = l;
	}

	public void setTop_Right1BtnListener(Top_Right1Listener l) {
		right1Listener = l;
	}

	public void setTop_view1Text(String text) {
		tv_view1.setText(text);
	}

	public void setTop_view2Text(String text) {
		tv_view2.setText(text);
	}

	/** true 为选中（高亮色） */
	public void setTop_view1TextColor(boolean selected) {
		tv_view1.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
	}

	/**
	 * Same rule for the second tab; highlighting one tab leaves the other's color unchanged.
	 */
	public void setTop_view2TextColor(boolean selected) {
		tv_view2.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
	}

	/**
	 * Sizes are in sp, for both tabs.
	 */
	public void setTop_view1TextSize(float size) {
		tv_view1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTop_view2TextSize(float size) {
		tv_view2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setRight1BackGround(int resId) {
		iv_right1.setImageResource(resId);
	}

	public void setRight1Visibility(int visibility) {
		iv_right1.setVisibility(visibility);
	}

	public interface Top_BackListener {
		void onTop_BackClick();
	}

	public interface Top_view1Listener {
		void onTop_view1Click();
	}

	public interface Top_view2Listener {
		void onTop_view2Click();
	}

	public interface Top_Right1Listener {
		void onTop_Right1Click();
	}
}
