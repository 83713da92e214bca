/*
 * Builds a title bar entirely in code inside a RelativeLayout: a back-arrow button pinned left, a
 * single-line title centered, and on the right a row holding an optional second icon followed by
 * an icon with a red badge text laid over its top-right corner. Only clicks on the left button and
 * the right-most icon are forwarded, to LeftBtnListener and RightBtnListener; nothing in this
 * class forwards clicks on iv_right2. Both right icons and the badge start hidden and appear only
 * after their visibility setters are called.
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
 * 标题栏：中间标题，左边一个按钮，右边两个按钮（右边第一个带角标），控件在代码里搭建
 */
public class MyTitleView extends RelativeLayout {

	/**
	 * Public: callers can change the title text view and the second right icon directly, in
	 * addition to the setters.
	 */
	public TextView tv_title;
	public ImageView iv_right2;
	private ImageView iv_left;
	private ImageView iv_right;
	private TextView tv_right_jiaobiao;

	private LeftBtnListener leftBtnListener;
	private RightBtnListener rightBtnListener;

	public MyTitleView(Context context) {
		this(context, null);
	}

	public MyTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getBackground() == null) { // 布局里给了背景（如摇一摇的红底白字）就用布局的
			setBackgroundColor(Color.WHITE);
		}
		// Minimum height 48dp; each button below is a 44dp square with 10dp padding, leaving a
		// 24dp area for the icon.
		setMinimumHeight(UIUtil.dip2px(getContext(), 48));
		int pad = UIUtil.dip2px(getContext(), 10);

		iv_left = new ImageView(context);
		iv_left.setImageResource(R.drawable.back_black);
		iv_left.setPadding(pad, pad, pad, pad);
		// The left button shows the back_black drawable by default; setLeftBackGround replaces it.
		LayoutParams lp = new LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44));
		lp.addRule(ALIGN_PARENT_LEFT);
		lp.addRule(CENTER_VERTICAL);
		addView(iv_left, lp);

		tv_title = new TextView(context);
		tv_title.setTextColor(Color.parseColor("#333333"));
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv_title.setSingleLine(true);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(CENTER_IN_PARENT);
		addView(tv_title, lp);

		// 右边按钮：右2在左，右1（带角标）在最右
		LinearLayout right = new LinearLayout(context);
		// The right side is a LinearLayout, so a GONE iv_right2 takes no space and the row shrinks
		// to the badge icon alone, still pinned to the right edge.
		right.setOrientation(LinearLayout.HORIZONTAL);
		right.setGravity(Gravity.CENTER_VERTICAL);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(CENTER_VERTICAL);
		addView(right, lp);

		iv_right2 = new ImageView(context);
		iv_right2.setPadding(pad, pad, pad, pad);
		iv_right2.setVisibility(View.GONE);
		right.addView(iv_right2, new LinearLayout.LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44)));

		// rightBox is a RelativeLayout so the badge can be layered over iv_right, which fills the
		// box.
		RelativeLayout rightBox = new RelativeLayout(context);
		right.addView(rightBox, new LinearLayout.LayoutParams(UIUtil.dip2px(getContext(), 44), UIUtil.dip2px(getContext(), 44)));
		iv_right = new ImageView(context);
		iv_right.setPadding(pad, pad, pad, pad);
		iv_right.setVisibility(View.GONE);
		rightBox.addView(iv_right, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Badge: white 10sp text on red, at least 16dp square; its text comes from
		// setTv_right_jiaobiaoText.
		tv_right_jiaobiao = new TextView(context);
		tv_right_jiaobiao.setTextColor(Color.WHITE);
		tv_right_jiaobiao.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		tv_right_jiaobiao.setBackgroundColor(Color.parseColor("#E8383D"));
		tv_right_jiaobiao.setGravity(Gravity.CENTER);
		tv_right_jiaobiao.setMinWidth(UIUtil.dip2px(getContext(), 16));
		tv_right_jiaobiao.setMinHeight(UIUtil.dip2px(getContext(), 16));
		tv_right_jiaobiao.setVisibility(View.GONE);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(ALIGN_PARENT_TOP);
		lp.topMargin = lp.rightMargin = UIUtil.dip2px(getContext(), 4); // 压在图标右上角
		rightBox.addView(tv_right_jiaobiao, lp);

		// The listener is read at click time, so it may be set or replaced after construction;
		// with none set, a click does nothing.
		iv_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftBtnListener != null) {
					leftBtnListener.onLeftBtnClick();
				}
			}
		});
		// Same rule for the right-most icon; it starts GONE, so it can only be clicked after
		// setRightButtonVisibility shows it.
		iv_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightBtnListener != null) {
					rightBtnListener.onRightBtnClick();
				}
			}
		});
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setTitleSize(int size) {
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setTitleTextColor(int color) {
		tv_title.setTextColor(color);
	}

	/** 标题栏背景，参数是颜色资源 */
	public void setTopTitleGround(int colorRes) {
		// Takes a resource id, not a color int.
		setBackgroundResource(colorRes);
	}

	public void setLeftBtnListener(LeftBtnListener l) {
		leftBtnListener = l;
	}

	public void setLeftButtonVisibility(int visibility) {
		iv_left.setVisibility(visibility);
	}

	public void setLeftBackGround(int resId) {
		iv_left.setImageResource(resId);
	}

	public void setRightBtnListener(RightBtnListener l) {
		rightBtnListener = l;
	}

	public void setRightButtonVisibility(int visibility) {
		iv_right.setVisibility(visibility);
	}

	public void setRightBackGround(int resId) {
		iv_right.setImageResource(resId);
	}

	public void setRight2BackGround(int resId) {
		iv_right2.setImageResource(resId);
	}

	public void setRight2ButtonVisibility(int visibility) {
		iv_right2.setVisibility(visibility);
	}

	/**
	 * Sets the badge text only; the badge stays hidden until setTv_right_jiaobiaoVisibility shows
	 * it.
	 */
	public void setTv_right_jiaobiaoText(String text) {
		tv_right_jiaobiao.setText(text);
	}

	public void setTv_right_jiaobiaoVisibility(int visibility) {
		tv_right_jiaobiao.setVisibility(visibility);
	}

	public interface LeftBtnListener {
		void onLeftBtnClick();
	}

	public interface RightBtnListener {
		void onRightBtnClick();
	}
}
