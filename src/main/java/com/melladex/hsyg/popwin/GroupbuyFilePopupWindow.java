/*
 * Shows a full-screen, focusable popup with one list of film categories fetched over the network.
 * The constructor builds the list and adapter, creates dataHandler, and only then calls
 * getFirstCategry, which hands dataHandler to the request. A reply with what 10097 fills the list
 * behind a leading all-categories row, and 10098 shows its text as a toast. A tapped row goes to
 * the caller's handler as what 10058 and the popup closes. A release below the top of pop_layout
 * also closes it.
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
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.ListsFilmAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupFilmBean;

import java.util.ArrayList;
import java.util.List;

public class GroupbuyFilePopupWindow extends PopupWindow {

	
	private View mMenuView;
	private Context mContext;
	private String typeName;
	private String typeId;
	ListView lv_shop_category_one;
	/**
	 * Rows shown by the adapter. Once data arrives, index 0 is the synthetic all-categories row,
	 * so server item k sits at position k+1.
	 */
	private List<GroupFilmBean> list_shop_one;
	ListsFilmAdapter adapter;
	private GroupFilmBean category;
	private final int CATEGORY_TYPE = 2;
	private Handler handler;
	
	public GroupbuyFilePopupWindow(final Activity context, Handler handler) {
		super(context);
		mContext = context;
		this.handler = handler;
		
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.pop_groupbuy_shop_category, null);
		lv_shop_category_one = (ListView) mMenuView
				.findViewById(R.id.lv_shop_category_one);
		
		list_shop_one = new ArrayList<GroupFilmBean>();
		
		adapter = new ListsFilmAdapter(context, CATEGORY_TYPE);
		
		lv_shop_category_one.setAdapter(adapter);
		
		// Handler() binds to the Looper of the thread running the constructor, so replies are
		// handled there. The field is declared further down with no initializer, so this
		// assignment is not overwritten.
		dataHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10097:
					List<GroupFilmBean> temp = (List<GroupFilmBean>) msg.obj;
					// A null or empty reply leaves the previous rows as they are. Otherwise the
					// list is rebuilt from scratch, e.g. three films give four rows with the root
					// at position 0.
					if (temp != null && temp.size() > 0) {
						GroupFilmBean rootC = new GroupFilmBean();
						rootC.setMovie_id("0");
						rootC.setMovie_name("全部分类");
						list_shop_one.clear();
						list_shop_one.add(rootC);
						list_shop_one.addAll(temp);
						
						adapter.setData(list_shop_one);
						adapter.notifyDataSetChanged();
					}
					break;

				case 10098:
					((BaseActivity) context).showToastMsg(msg.obj.toString());
					break;
				}
			}
		};
		
		lv_shop_category_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setCheckedOrder(position);
				adapter.notifyDataSetChanged();
				typeName = list_shop_one.get(position).getMovie_name();
				typeId = list_shop_one.get(position).getMovie_id();
				
				if (position == 0) {
					if (handler != null) {
						Message msg = handler.obtainMessage(10057,
								list_shop_one.get(position));
						msg.sendToTarget();
					}
					
					dismiss();
				} else {
					if (handler != null) {
						Message msg = handler.obtainMessage(10057,
								list_shop_one.get(position));
						msg.sendToTarget();
					}
				}
			}
		});
		
		// Flags the tapped row checked, then passes its bean to the caller's handler as what 10058
		// and closes the popup. With a null handler the tap only closes it.
		lv_shop_category_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				GroupFilmBean category = list_shop_one.get(position);
				list_shop_one.get(position).setChecked(true);
				
				if (handler != null) {
					Message msg = handler.obtainMessage(10058, category);
					msg.sendToTarget();
				}
				dismiss();
			}
		});
		
		// Must come after dataHandler is assigned, because the request is given that handler to
		// reply to.
		getFirstCategry();
		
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
				
				// With y growing downward, a release lower than pop_layout's top offset dismisses
				// the popup. Returning true consumes every touch this view receives.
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

	/*
	 * 修改选中的方法
	 */
	public void setCheckedOrder(int position) {
		// Leaves exactly one row checked: for position 2 in four rows, rows 0, 1 and 3 are cleared
		// and row 2 is set. A position outside the list clears them all.
		if (list_shop_one != null) {
			for (int i = 0; i < list_shop_one.size(); i++) {
				GroupFilmBean re = list_shop_one.get(i);
				if (i == position) {
					re.setChecked(true);
				} else {
					re.setChecked(false);
				}
				list_shop_one.set(i, re);
			}
			
		}
	}
	
	private Handler dataHandler;
	
	private void setData() {
	
	}
	
	/**
	 * Passes the fixed argument "41" and the film list URL. The result comes back through
	 * dataHandler, not as a return value.
	 */
	public void getFirstCategry() {
		GroupbuyApi.getGroupbuyFilmList(dataHandler, mContext, "41", URLS.GET_GROUPBUY_FILM_LIST);

	}
	
}
