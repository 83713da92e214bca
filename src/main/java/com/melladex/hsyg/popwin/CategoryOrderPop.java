/*
 * Shows a full-screen popup listing CategoryOrderBean options over a translucent black backdrop.
 * Tapping a row marks only that row checked and refreshes the adapter. It then sends the row's
 * bean to one of two static list-page handlers, chosen by the type text, and closes. A release
 * below the top edge of pop_layout also closes the popup.
 */
package com.melladex.hsyg.popwin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.erqi.seekjob.JobListActivity;
import com.melladex.hsyg.activity.erqi.seekjob.SeekWorkerListActivity;
import com.melladex.hsyg.adapter.CategoryOrderAdapter;
import com.melladex.hsyg.bean.CategoryOrderBean;

import java.util.List;

/**
 * 排序选择popupwindow，选中后以10164发给对应列表页的handler_
 */
public class CategoryOrderPop extends PopupWindow {

	private View mMenuView;
	private ListView lv_order;
	private CategoryOrderAdapter adapter;

	public CategoryOrderPop(Activity context, final List<CategoryOrderBean> listBean, final String type) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_groupbuy_area_or_sort, null);
		lv_order = (ListView) mMenuView.findViewById(R.id.lv_area_or_sort);
		adapter = new CategoryOrderAdapter(context, listBean, type);
		lv_order.setAdapter(adapter);

		lv_order.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The checked flags are written on the caller's own list objects, so the selection
				// is still in listBean after the popup closes.
				for (int i = 0; i < listBean.size(); i++) {
					listBean.get(i).setChecked(i == position);
				}
				adapter.notifyDataSetChanged();
				// Only the exact text picks SeekWorkerListActivity; any other type, including
				// null, goes to JobListActivity.
				Handler target = "招聘工作".equals(type) ? SeekWorkerListActivity.handler_
						: JobListActivity.handler_;
				// A null handler skips the message, but the popup still closes.
				if (target != null) {
					target.obtainMessage(10164, listBean.get(position)).sendToTarget();
				}
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable, so the popup takes touches and the back key, which dismisses it.
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// 点击列表以下的区域关闭
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Compares the release point with the top edge of pop_layout: a release with y
				// greater than that edge dismisses, and one above it is ignored.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y > height) {
						dismiss();
					}
				}
				// Returns true for every event, including ACTION_DOWN, so the root keeps the
				// gesture and the later ACTION_UP still arrives here.
				return true;
			}
		});
	}
}
