/*
 * Binds a list of FoodBean rows into the right-hand food list and keeps a pinned category header
 * and a left-hand category list in step with it. Each row shows image, name, sold count and price,
 * plus a category title where the type changes. The add-to-cart icon posts message 10116 to the
 * supplied handler, and tapping a row opens TakeoutGoodsDetailInfoActivity. As scroll listener it
 * passes the first visible row to a PinnedHeaderListView, while getPinnedHeaderState and
 * configurePinnedHeader answer that list's header queries, the latter also highlighting a
 * left-list row once setLeftListView has supplied the list and a map.
 */
package com.melladex.hsyg.activity.waimai.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.waimai.fragment.TakeoutFrament;
import com.melladex.hsyg.activity.waimai.fragment.TakeoutGoodsDetailInfoActivity;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class CustomAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {

	private static final String TAG = CustomAdapter.class.getSimpleName();
	private List<FoodBean> mData;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private Context context;
	private Handler handler_;
	private TakeoutFrament takeoutFristFrament;
	private ListView leftListView;
	/**
	 * Set only by the two-argument setLeftListView; only its values are consulted, as the set of
	 * types allowed to highlight a left-list row, and while it is null the pinned header
	 * highlights nothing.
	 */
	private HashMap<Integer, Integer> hash;

	UserBean user;

	/**
	 * Leaves hash untouched, so if hash is still null configurePinnedHeader never highlights.
	 */
	public void setLeftListView(ListView leftListView) {
		this.leftListView = leftListView;
	}

	private class ViewHolder {
		TextView tv_foodstitle;// 分类名称
		TextView tv_foodsprice;// 金额
		TextView tv_foodsname;// 名称
		TextView tv_foodsnums;// 已售份数
		ImageView vy_imgSrc;// 图片
		ImageView food_add_to_shopping_cart_img;

	}

	private ImageLoader imageLoader;

	public CustomAdapter(Context pContext, List<FoodBean> pData,
			TakeoutFrament takeoutFristFrament, Handler handler_) {
		this.context = pContext;
		this.mData = pData;
		this.handler_ = handler_;
		mLayoutInflater = LayoutInflater.from(pContext);
		this.takeoutFristFrament = takeoutFristFrament;

		imageLoader = ImageLoader.getInstance();

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A fresh row is inflated and its views cached in a ViewHolder tag; a recycled row reuses
		// that holder, so every field below must be set on each call or it keeps the previous
		// item's value.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.right_baseadapter, null);
			holder = new ViewHolder();
			holder.tv_foodstitle = (TextView) convertView
					.findViewById(R.id.tv_foodstitle);
			holder.vy_imgSrc = (ImageView) convertView
					.findViewById(R.id.vy_imgSrc);
			holder.tv_foodsprice = (TextView) convertView
					.findViewById(R.id.tv_foodsprice);
			holder.tv_foodsname = (TextView) convertView
					.findViewById(R.id.tv_foodsname);
			holder.tv_foodsnums = (TextView) convertView
					.findViewById(R.id.tv_foodsnums);
			holder.food_add_to_shopping_cart_img = (ImageView) convertView
					.findViewById(R.id.food_add_to_shopping_cart_img);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		final FoodBean itemEntity = (FoodBean) getItem(position);
		// 设置图片的路径
		imageLoader.displayImage(itemEntity.getIpgUrl(), holder.vy_imgSrc,
				ImageTools.getDefaultOptions());
		holder.tv_foodsname.setText(itemEntity.getFoodName());
		holder.tv_foodsnums.setText("已售" + itemEntity.getSell_number() + "份");
		holder.tv_foodsprice.setText("￥" + itemEntity.getPrice());
		// The title is shown at position 0 or where the type changes from the row before, and
		// explicitly hidden otherwise so a recycled view drops an old title.
		if (needTitle(position)) {
			holder.tv_foodstitle.setText(itemEntity.getTittle());
			holder.tv_foodstitle.setVisibility(View.VISIBLE);
		} else {
			holder.tv_foodstitle.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind so a recycled view acts on the item now at this
		// position, captured as the final itemEntity.
		holder.food_add_to_shopping_cart_img
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
						v.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
						Message msg = handler_
								.obtainMessage(10116);
						// arg1 and arg2 carry the icon's x and y in the window, obj carries the
						// tapped item.
						msg.arg1 = start_location[0];
						msg.arg2 = start_location[1];
						msg.obj = itemEntity;
						msg.sendToTarget();
					}
				});
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("type_where", 1);
				bundle.putSerializable("groupbuyorder", itemEntity);
				bundle.putString("groupbuyorderid", itemEntity.getId() + "");

				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(context, TakeoutGoodsDetailInfoActivity.class);
				context.startActivity(intent);

				Log.i("box_fee1",
						itemEntity.getBox_fee() + "---------------------");
				Log.i("ship_free1",
						itemEntity.getShip_fee() + "--------------------");
			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there is no data or the position is at or past the end, which lets
		// isMove probe the next row without a bounds check of its own.
		return mData != null && position < getCount() ? mData.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView is told the first visible row; other lists are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public int getPinnedHeaderState(int position) {
		// Returns 0 for an empty list or a negative position, 2 when the next row starts another
		// category, else 1. With types [3,3,5], position 1 gives 2, position 0 gives 1, and
		// position 2 gives 1 because it has no next row.
		if (getCount() == 0 || position < 0) {
			return 0;
		}
		if (isMove(position)) {
			return 2;
		}
		return 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpaha) {
		final FoodBean itemEntity = (FoodBean) getItem(position);
		String headerValue = itemEntity.getTittle();
		int type = itemEntity.getType();

		Log.e(TAG, "header = " + headerValue);
		// A null or empty title leaves the header text unchanged and skips the left-list update.
		if (!TextUtils.isEmpty(headerValue)) {
			TextView textView = (TextView) header.findViewById(R.id.header);
			textView.setText(headerValue);
			// The row's type, not its position, is passed on; for example type 4 found among the
			// map's values highlights left-list position 3.
			if (hash != null && hash.containsValue(type)) {
				changeLeftBackGroud(type);
			}

		}
	}

	/**
	 * 左边列表改变背景
	 * 
	 * @param currentposition
	 *            当前滑动位置
	 */
	public void changeLeftBackGroud(int currentposition) {
		// Walks only the left list's child views that exist right now, so index i is a visible
		// row; the first visible position is added to compare it with the category.
		if (leftListView != null) {
			int count = leftListView.getChildCount();

			View item = null;
			Log.i("huoying", "currentposition:" + currentposition);
			System.out.println("<--------------右侧滑动---------------->");
			// With the left list's first visible position 3 and currentposition 6, only child
			// index 2 is highlighted and every other visible row is reset to the grey style.
			for (int i = 0; i < count; i++) {
				item = leftListView.getChildAt(i);
				RelativeLayout layout = (RelativeLayout) item;
				TextView tv_type_food_name = (TextView) layout
						.findViewById(R.id.tv_type_food_name);
				ImageView iv_item_left = (ImageView) layout
						.findViewById(R.id.iv_item_left);
				ImageView iv_item_top = (ImageView) layout
						.findViewById(R.id.iv_item_top);
				ImageView iv_item_bottom = (ImageView) layout
						.findViewById(R.id.iv_item_bottom);

				ColorStateList seller_bg_green = context.getResources()
						.getColorStateList(R.color.seller_bg_green);
				ColorStateList seller_list_no_check = context.getResources()
						.getColorStateList(R.color.seller_list_no_check);
				// The highlighted row is currentposition minus one, so a value of 1 marks the
				// first category and 0 marks none.
				if (i + leftListView.getFirstVisiblePosition() == currentposition - 1) {// 注意这里是 currentposition-1
					// Selected style: white row, green-state text and the three marker views in
					// the accent colour; the other branch paints all of them in the light grey
					// background.
					layout.setBackgroundColor(Color.parseColor("#ffffff"));
					tv_type_food_name.setTextColor(seller_bg_green);
					iv_item_left.setBackgroundColor(Color
							.parseColor("#06c1ae"));
					iv_item_top.setBackgroundColor(Color
							.parseColor("#06c1ae"));
					iv_item_bottom.setBackgroundColor(Color
							.parseColor("#06c1ae"));
					Log.i("huoying", "success");
				} else {

					layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
					tv_type_food_name.setTextColor(seller_list_no_check);
					iv_item_left.setBackgroundColor(Color
							.parseColor("#f0f0f0"));
					iv_item_bottom.setBackgroundColor(Color
							.parseColor("#f0f0f0"));
					iv_item_top.setBackgroundColor(Color
							.parseColor("#f0f0f0"));
				}
			}
		}
	}

	private boolean needTitle(int position) {
		if (position == 0) {// 第一个总是显示标签
			return true;
		}
		if (position < 0) {
			return false;
		}
		// 与前一项的分类不同时显示标题
		final FoodBean currentEntity = (FoodBean) getItem(position);
		final FoodBean previousEntity = (FoodBean) getItem(position - 1);
		if (null == currentEntity || null == previousEntity) {
			return false;
		}
		final int currentTitle = currentEntity.getType();
		final int previousTitle = previousEntity.getType();
		// Type 0 counts as no category, so a row next to a 0 never gets a title. With types
		// [2,2,4], position 1 gives false and position 2 gives true.
		if (previousTitle == 0 || currentTitle == 0) {
			return false;
		} else if (currentTitle == previousTitle) {
			return false;
		}
		return true;
	}

	/**
	 * 当前一个分类的最后一个item的部分和后一个分类的标题接近时,需要移动当前的标题
	 */
	private boolean isMove(int position) {
		// True only when this row and the next both have non-zero types that differ, that is, this
		// is the last row of its category; the end of the data or a type of 0 gives false.
		boolean moveFlag = false;
		final FoodBean currentEntity = (FoodBean) getItem(position);
		final FoodBean nextEntity = (FoodBean) getItem(position + 1);
		if (null == currentEntity || null == nextEntity) {
			return false;
		}
		final int currentTitle = currentEntity.getType();
		final int nextTitle = nextEntity.getType();
		if (currentTitle == 0 || nextTitle == 0) {
			return false;
		} else if (currentTitle != nextTitle) {
			moveFlag = true;
		}
		return moveFlag;
	}

	public void setLeftListView(ListView lv_Left,
			HashMap<Integer, Integer> hash) {
		// Sets both the left list and the type map that configurePinnedHeader checks before
		// highlighting.
		leftListView = lv_Left;
		this.hash = hash;
	}

}
