/*
 * Shows a bottom-animated, focusable popup with two action buttons and a close button. The two
 * action buttons share the caller's click listener, which must tell them apart by view, while
 * close only dismisses. A release above the top of pop_headimg_layout also dismisses.
 */
package com.melladex.hsyg.popwin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.melladex.hsyg.R;

/**
 * 
 * 修改头像的弹出窗口
 * 
 */
public class HeadImgPopupWindow extends PopupWindow {
	
	private View mMenuView;
	private Button paizhao,xiangce,close;
	
	public HeadImgPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		
		mMenuView = inflater.inflate(R.layout.popwin_headimg, null);
		close = (Button) mMenuView
				.findViewById(R.id.close);
		paizhao = (Button) mMenuView
				.findViewById(R.id.paizhao);
		xiangce = (Button) mMenuView
				.findViewById(R.id.xiangce);
		// 取消按钮
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置按钮监听
		paizhao.setOnClickListener(itemsOnClick);
		// Neither action button dismisses the popup here, so itemsOnClick has to close it if that
		// is wanted.
		xiangce.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			// Returns true for every event, so this view consumes all touches it receives.
			public boolean onTouch(View v, MotionEvent event) {
				
				int height = mMenuView.findViewById(R.id.pop_headimg_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Unlike the other popups, a release with y less than the layout's top
					// dismisses here, i.e. a tap above the panel. Touches at or below it keep the
					// popup open.
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		
	}
	
}
