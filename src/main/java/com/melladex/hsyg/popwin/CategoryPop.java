/*
 * Shows a full-screen category picker that loads its own entries. The constructor starts
 * SeekJobApi.getJobCategory with resultHandler. A 10161 reply rebuilds list as a leading entry
 * with id 0 followed by the fetched items, and a 10162 reply shows its obj text as a toast. Until
 * a reply arrives, list is empty and there is nothing to tap. Tapping a row checks only that row,
 * sends it with 10163 to SeekWorkerListActivity.handler_ or JobListActivity.handler_ depending on
 * type, and dismisses.
 */
package com.melladex.hsyg.popwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.erqi.seekjob.JobListActivity;
import com.melladex.hsyg.activity.erqi.seekjob.SeekWorkerListActivity;
import com.melladex.hsyg.adapter.CategoryAdapter;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.CategoryOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 找工作/招聘工作 职位分类选择popupwindow，选中后以10163发给对应列表页的handler_
 */
public class CategoryPop extends PopupWindow {

	private View mMenuView;
	private ListView lv_category;
	private CategoryAdapter adapter;
	private Context mContext;
	private String type;// "找工作" 或 "招聘工作"
	/**
	 * Shared by the adapter, the reply handler and the click listener. It is refilled in place,
	 * never reassigned, so the adapter keeps pointing at the same list.
	 */
	private List<CategoryOrderBean> list = new ArrayList<CategoryOrderBean>();
	private Handler resultHandler;

	public CategoryPop(Context context, String type) {
		super(context);
		this.mContext = context;
		this.type = type;

		mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_groupbuy_area_or_sort, null);
		lv_category = (ListView) mMenuView.findViewById(R.id.lv_area_or_sort);
		adapter = new CategoryAdapter(context, type);
		adapter.setData(list);
		lv_category.setAdapter(adapter);

		// A no-arg Handler binds to the constructing thread's Looper, so the popup must be built
		// on the UI thread; replies then update the adapter there.
		resultHandler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10161:
					List<CategoryOrderBean> res = (List<CategoryOrderBean>) msg.obj;
					// 第一行为"全部分类"，id为0
					CategoryOrderBean all = new CategoryOrderBean();
					all.setId(0);
					all.setName("全部分类");
					// Clearing before adding means a repeated reply replaces the entries instead
					// of duplicating them; a null result leaves only the leading id-0 entry.
					list.clear();
					list.add(all);
					if (res != null) {
						list.addAll(res);
					}
					adapter.notifyDataSetChanged();
					break;
				case 10162:
					if (msg.obj != null) {
						Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		};
		// Fired from the constructor, before the popup is shown; the list fills whenever the reply
		// arrives.
		SeekJobApi.getJobCategory(resultHandler, mContext, URLS.GET_JOB_CATEGORY_LIST);

		lv_category.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setChecked(i == position);
				}
				adapter.notifyDataSetChanged();
				// Only the exact text routes to the worker list handler; any other type, null
				// included, goes to JobListActivity.
				Handler target = "招聘工作".equals(CategoryPop.this.type) ? SeekWorkerListActivity.handler_
						: JobListActivity.handler_;
				// With no live handler the pick is dropped, but the checked flags and dismissal
				// still happen.
				if (target != null) {
					target.obtainMessage(10163, list.get(position)).sendToTarget();
				}
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// 点击列表以下的区域关闭
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A release with y greater than pop_layout's top edge dismisses; returning true
				// keeps the whole gesture so ACTION_UP is delivered.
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
