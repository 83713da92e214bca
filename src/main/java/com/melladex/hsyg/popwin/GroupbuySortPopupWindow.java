/*
 * Shows a full-screen, focusable list of four fixed sort options and reports the choice to the
 * caller's handler. The options are built locally, so no request is made. A tap sends what 10052
 * with the row index as arg1 and closes the popup. A release below the top of pop_layout also
 * closes it.
 */
package com.melladex.hsyg.popwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.hsyg.R;
import com.melladex.hsyg.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购列表的排序PopupWindow
 * 
 * 
 */
public class GroupbuySortPopupWindow extends PopupWindow {
	
	private View mMenuView;
	private Context mContext;
	ListView lv_sort;
	private List<String> list_sort;
	TextListAdapter listAdapter;
	private Handler handler;
	
	public GroupbuySortPopupWindow(final Activity context, Handler handler) {
		super(context);
		mContext = context;
		this.handler = handler;
		
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.pop_groupbuy_choose_sort, null);
		lv_sort = (ListView) mMenuView
				.findViewById(R.id.lv_area_or_sort);
		listAdapter = new TextListAdapter(context);
		list_sort = new ArrayList<String>();
		
		// The caller receives only the index, so position 0 is the first string here and position
		// 3 the last. Reordering these lines changes what each index means.
		list_sort.add("智能排序");
		list_sort.add("离我最近");
		list_sort.add("好评优先");
		list_sort.add("销量最高");
		lv_sort.setAdapter(listAdapter);
		
		// The list is filled before it is handed over, and notifyDataSetChanged makes the ListView
		// draw the four rows.
		listAdapter.setData(list_sort);
		listAdapter.notifyDataSetChanged();
		
		lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (handler != null) {
					// arg1 carries the position and arg2 is a fixed 0. E.g. tapping the third
					// option sends arg1 = 2. With a null handler the tap only closes the popup.
					Message msg = handler.obtainMessage(10052,
							position, 0);
					msg.sendToTarget();
				}
				dismiss();
			}
		});
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				// With y growing downward, a release lower than pop_layout's top offset dismisses.
				// Returning true consumes every touch this view receives.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						dismiss();
					}
				}
				return true;
			}
		});
		
	}
	
}
