/*
 * Binds a list of category beans to rows that show only the name, shading the row and recoloring
 * its text when the bean is checked. The list is given at construction and held by reference, so
 * changes to the beans, such as a new checked item, appear once the list view is refreshed.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.CategoryOrderBean;

import java.util.List;

public class CategoryOrderAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<CategoryOrderBean> listBean;
	private String type;

	public CategoryOrderAdapter(Activity mContext,
			List<CategoryOrderBean> listBean, String type) {
		this.mContext = mContext;
		this.listBean = listBean;
		this.type = type;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// listBean has to be non-null from construction on, since its size is read here without a
		// check.
		return listBean.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_category_order, null);

			holder.mCategoryLay = (LinearLayout) convertView
					.findViewById(R.id.item_category_order_lay);
			holder.mCategoryTxt = (TextView) convertView
					.findViewById(R.id.item_category_order_txt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bean is read by position on each bind. Both branches below set the background and
		// the text color, so a reused row drops the previous item's look.
		holder.mCategoryTxt.setText(listBean.get(position).getName());
		if (listBean.get(position).isChecked()) {
			holder.mCategoryLay.setBackgroundColor(Color.parseColor("#f0f0f0"));
			holder.mCategoryTxt.setTextColor(Color.parseColor("#25b6ed"));
		} else {
			holder.mCategoryLay.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.mCategoryTxt.setTextColor(Color.parseColor("#646464"));
		}
		return convertView;
	}

	class ViewHolder {
		LinearLayout mCategoryLay;
		TextView mCategoryTxt;
	}
}
