/*
 * Shows a full-screen, focusable area list for one city and reports the picked area to the caller.
 * The constructor prepares dataHandler and then calls getArae, which passes that handler, city_id
 * and fixed arguments to the area request. A reply with what 10001 replaces the rows, and 90002
 * shows its text as a toast. A tap sends the row's RegionBean as what 10151 when type is 1, else
 * as 10152, and closes the popup.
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
import com.melladex.hsyg.adapter.AreaAdapter;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域选择PopupWindow
 * 
 * 
 */
public class MySippingAreaPopupWindow extends PopupWindow {
	
	private View mMenuView;
	private Context mContext;
	ListView lv_area;
	List<RegionBean> list_area;
	AreaAdapter listAdapter;
	private Handler handler;
	String city_id;
	/**
	 * Selects the message code a tap sends: 1 gives 10151, and any other value, such as 0 or 2,
	 * gives 10152.
	 */
	private int type_;
	
	public MySippingAreaPopupWindow(Activity context, Handler handler,
			String city_id, int type) {
		super(context);
		mContext = context;
		this.handler = handler;
		this.city_id = city_id;
		type_ = type;
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.pop_groupbuy_hotel_area_or_sort, null);
		lv_area = (ListView) mMenuView
				.findViewById(R.id.lv_hotel_area_or_sort);
		list_area = new ArrayList<RegionBean>();
		listAdapter = new AreaAdapter(context);
		lv_area.setAdapter(listAdapter);
		
		// Handler() binds to the Looper of the constructing thread. The field declared below has
		// no initializer, so this assignment stands.
		dataHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10001:
					List<RegionBean> temp1 = (List<RegionBean>) msg.obj;
					
					// A null or empty reply keeps the areas already shown.
					if (temp1 != null && temp1.size() > 0) {
						list_area.clear();
						list_area.addAll(temp1);
						listAdapter.setData(list_area);
						listAdapter.notifyDataSetChanged();
					}
					break;
				case 90002:
					((BaseActivity) context).showToastMsg(msg.obj.toString());
					break;
				}
			}
		};
		
		// Called after dataHandler is set, since the request is given it. Until a non-empty reply
		// arrives, list_area has no rows to tap.
		getArae();
		
		lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// With a null handler the tap only dismisses the popup.
				if (handler != null) {
					if (type_ == 1) {
						Message msg = handler.obtainMessage(10151,
								list_area.get(position));
						msg.sendToTarget();
					} else {
						Message msg = handler.obtainMessage(10152,
								list_area.get(position));
						msg.sendToTarget();
					}
					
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
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				
				// A release whose y is greater than pop_hotel_layout's top offset dismisses.
				// Returning true consumes every touch on this view.
				int height = mMenuView.findViewById(R.id.pop_hotel_layout).getTop();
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
	
	private Handler dataHandler;
	
	/**
	 * city_id is the constructor argument, passed on as given, alongside the fixed arguments "3"
	 * and "0".
	 */
	public void getArae() {
		AddressApi.getArea(dataHandler, mContext, "3", city_id, "0",
				URLS.GET_AREA);
	}
}
