/*
 * Feeds a list widget with category rows, each showing a name and a count in parentheses, and
 * gives the checked row highlight colors, a shaded background and a visible side bar. The caller
 * passes the list through setData and keeps the checked flags on the beans. getView reads those
 * flags on every bind, so after changing a flag the caller must refresh the list view. The type
 * string given at construction chooses which of the bean's two counts appears.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.CategoryOrderBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private List<CategoryOrderBean> list;
	private Context mContext;
	/**
	 * Compared against two fixed strings in getView; any other value, null included, makes every
	 * row show (0).
	 */
	private String type;
	private LayoutInflater inflater;

	public CategoryAdapter(Context mContext, String type) {
		this.mContext = mContext;
		this.type = type;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * A null list is swapped for an empty one, so getCount returns 0 instead of failing. A
	 * non-null list is held by reference, so later edits to it show on the next refresh. The field
	 * starts unset, so this must run before the adapter is bound.
	 */
	public void setData(List<CategoryOrderBean> list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList<CategoryOrderBean>();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder stored in the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_category, null);

			holder.mCategoryLay = (LinearLayout) convertView
					.findViewById(R.id.item_category_order_lay);
			holder.mLeftImv = (ImageView) convertView
					.findViewById(R.id.item_category_bar_imv);
			holder.mCategory = (TextView) convertView
					.findViewById(R.id.item_category_txt);
			holder.mCategoryCount = (TextView) convertView
					.findViewById(R.id.item_category_num_txt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CategoryOrderBean tag = list.get(position);
		holder.mCategory.setText(tag.getName());
		// For example, with type equal to the first string and getCount1() returning 7, the row
		// shows (7).
		if ("找工作".equals(type)) {
			holder.mCategoryCount.setText("(" + tag.getCount1() + ")");
		} else if ("招聘工作".equals(type)) {
			holder.mCategoryCount.setText("(" + tag.getCount2() + ")");
		} else {
			holder.mCategoryCount.setText("(0)");
		}

		// Both branches set every styled property, because a recycled row may still carry another
		// item's checked look.
		if (tag.isChecked()) {
			holder.mCategory.setTextColor(Color.parseColor("#25b6ed"));
			holder.mCategoryCount.setTextColor(Color.parseColor("#25b6ed"));
			holder.mCategoryLay.setBackgroundColor(Color.parseColor("#f0f0f0"));
			holder.mLeftImv.setVisibility(View.VISIBLE);
		} else {
			holder.mCategory.setTextColor(Color.parseColor("#646464"));
			holder.mCategoryCount.setTextColor(Color.parseColor("#646464"));
			holder.mCategoryLay.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.mLeftImv.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView mCategory;
		TextView mCategoryCount;
		ImageView mLeftImv;
		LinearLayout mCategoryLay;
	}
}
