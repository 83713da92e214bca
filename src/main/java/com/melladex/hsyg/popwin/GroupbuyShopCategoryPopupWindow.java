/*
 * Shows a full-screen, focusable two-level picker for group-buy categories, each level in its own
 * ListView with its own list and adapter. The constructor sets up dataHandler and then requests
 * the first level. Replies with what 10120 fill list_shop_one and 10118 fill list_shop_two, each
 * behind a synthetic root row with id "0", while 10050 and 10119 show their text as a toast.
 * Tapping a first-level row reports it to the caller as what 10057. The root row then closes the
 * popup, and any other row loads its children by id. Tapping a second-level row reports it as what
 * 10058 and closes.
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
import com.melladex.hsyg.adapter.ListAdapter;
import com.melladex.hsyg.adapter.ListsAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupbuyShopCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购列表的商品选类PopupWindow
 * 
 * 
 */
public class GroupbuyShopCategoryPopupWindow extends PopupWindow {
	
	private View mMenuView;
	private Context mContext;
	private String typeName;
	private String typeId;
	ListView lv_shop_category_one;
	ListView lv_shop_category_two;
	/**
	 * After a reply, each list starts with its root row, so a reply of n items yields n+1 rows
	 * with the root at position 0.
	 */
	private List<GroupbuyShopCategoryBean> list_shop_one;
	private List<GroupbuyShopCategoryBean> list_shop_two;
	ListsAdapter adapter;
	ListAdapter listAdapter;
	private GroupbuyShopCategoryBean category;
	private final int CATEGORY_TYPE = 2;
	private Handler handler;
	
	public GroupbuyShopCategoryPopupWindow(final Activity context, Handler handler) {
		super(context);
		mContext = context;
		this.handler = handler;
		
		mMenuView = LayoutInflater.from(context).inflate(
				R.layout.pop_groupbuy_shop_category, null);
		lv_shop_category_one = (ListView) mMenuView
				.findViewById(R.id.lv_shop_category_one);
		lv_shop_category_two = (ListView) mMenuView
				.findViewById(R.id.lv_shop_category_two);
		
		list_shop_one = new ArrayList<GroupbuyShopCategoryBean>();
		list_shop_two = new ArrayList<GroupbuyShopCategoryBean>();
		
		adapter = new ListsAdapter(context);
		listAdapter = new ListAdapter(context, CATEGORY_TYPE);
		
		lv_shop_category_one.setAdapter(adapter);
		lv_shop_category_two.setAdapter(listAdapter);
		
		// Handler() binds to the constructing thread's Looper. The field declared below has no
		// initializer, so this assignment stands.
		dataHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10120:
					List<GroupbuyShopCategoryBean> temp = (List<GroupbuyShopCategoryBean>) msg
							.obj;
					GroupbuyShopCategoryBean rootC = new GroupbuyShopCategoryBean();
					rootC.setId("0");
					rootC.setName("全部分类");
					// The level is rebuilt even for a null or empty reply, which leaves only the
					// root row.
					list_shop_one.clear();
					list_shop_one.add(rootC);
					if (temp != null && temp.size() > 0) {
						list_shop_one.addAll(temp);
					}
					
					adapter.setData(list_shop_one);
					adapter.notifyDataSetChanged();
					break;
				case 10118:
					List<GroupbuyShopCategoryBean> temp1 = (List<GroupbuyShopCategoryBean>) msg
							.obj;
					GroupbuyShopCategoryBean rootC1 = new GroupbuyShopCategoryBean();
					rootC1.setId("0");
					rootC1.setName("全部");
					// Same rebuild for the second level. Its root row has a different label but
					// also carries id "0".
					list_shop_two.clear();
					list_shop_two.add(rootC1);
					if (temp1 != null && temp1.size() > 0) {
						list_shop_two.addAll(temp1);
					}
					listAdapter.setData(list_shop_two);
					listAdapter.notifyDataSetChanged();
					break;

				case 10050:
					((BaseActivity) context).showToastMsg(msg.obj.toString());
					break;
				case 10119:
					((BaseActivity) context).showToastMsg(msg.obj.toString());
					break;
				}
			}
		};
		
		lv_shop_category_one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Checks only the tapped first-level row, redraws it, and records its name and id.
				setCheckedOrder(position);
				adapter.notifyDataSetChanged();
				typeName = list_shop_one.get(position).getName();
				typeId = list_shop_one.get(position).getId();
				// Old children are dropped before the new request, so stale rows never stay beside
				// a new parent. The adapter is told of the change at once.
				list_shop_two.clear();
				listAdapter.notifyDataSetChanged();
				
				// Position 0 is the root row added in dataHandler, so it reports and closes at
				// once. E.g. tapping position 3 reports the fourth entry of list_shop_one and
				// requests children for its id.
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
					// The children come back through dataHandler into list_shop_two, which was
					// cleared above.
					getSecondCategry(list_shop_one.get(position).getId());
				}
			}
		});
		
		lv_shop_category_two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Flags just the tapped row checked, hands its bean to the caller as what 10058,
				// and closes.
				GroupbuyShopCategoryBean category = list_shop_two.get(position);
				list_shop_two.get(position).setChecked(true);
				
				if (handler != null) {
					Message msg = handler.obtainMessage(10058, category);
					msg.sendToTarget();
				}
				dismiss();
			}
		});
		
		// Must run after dataHandler is assigned, since the request is given that handler.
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
				
				// A release whose y is greater than pop_layout's top offset dismisses the popup.
				// Returning true consumes every touch on this view.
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
		// Leaves one row checked: position 1 in three rows sets row 1 and clears rows 0 and 2.
		if (list_shop_one != null) {
			for (int i = 0; i < list_shop_one.size(); i++) {
				GroupbuyShopCategoryBean re = list_shop_one.get(i);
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
	
	// 获取一级菜单
	public void getFirstCategry() {
		// Both levels use the same URL. The second-level call differs by passing the parent row's
		// id.
		GroupbuyApi.getGroupbuyFirstCategory(dataHandler, mContext,
				URLS.GET_GROUPBUY_CATEGORY);
	}
	
	// 获取二级菜单
	public void getSecondCategry(String id) {
		GroupbuyApi.getGroupbuyCategory(dataHandler, mContext,
				id, URLS.GET_GROUPBUY_CATEGORY);
	}
	
}
