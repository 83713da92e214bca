/*
 * Shows movie names in the same one-column layout and mode scheme as ListAdapter, with
 * GroupFilmBean items. Mode 1 (ORDER_TYPE) highlights the checked movie in red on grey and resets
 * the others to dark on white. Mode 2 (CATEGORY_TYPE) only applies a grey background when a cell
 * is inflated. Items arrive through setData, and each bean's checked flag is read on every bind.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GroupFilmBean;

import java.util.ArrayList;
import java.util.List;

public class ListsFilmAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private List<GroupFilmBean> data;
	private final int ORDER_TYPE = 1;
	private final int CATEGORY_TYPE = 2;
	private int type;

	public ListsFilmAdapter(Context context,int type) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<GroupFilmBean>();
		this.type = type;
	}

	/**
	 * A null list is ignored and the current data kept.
	 */
	public void setData(List<GroupFilmBean> list) {
		if (list != null) {
			this.data = list;
		}
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =  li.inflate(R.layout.item_goodsthree_list, null);
			holder.tv_three_list=(TextView)convertView.findViewById(R.id.tv_three_list);
			// This background is set only at inflation. In mode 1 it is replaced on every bind,
			// and any type other than 1 or 2 keeps the layout's own background.
			if(type == ORDER_TYPE){
				holder.tv_three_list.setBackgroundColor(Color.parseColor("#ffffff"));
			}else if(type == CATEGORY_TYPE){
				holder.tv_three_list.setBackgroundColor(Color.parseColor("#f0f0f0"));
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupFilmBean tag = data.get(position);
		// The displayed label is the movie name, not a category name.
		holder.tv_three_list.setText(tag.getMovie_name());
		// In mode 1, both branches set text and background colours, so a recycled cell drops an
		// earlier highlight. Mode 2 never changes colours here.
		if(type == ORDER_TYPE && tag.isChecked()){
			holder.tv_three_list.setTextColor(Color.parseColor("#df0428"));
			holder.tv_three_list.setBackgroundColor(Color.parseColor("#f0f0f0"));
		}else if(type == ORDER_TYPE && !tag.isChecked()){
			holder.tv_three_list.setTextColor(Color.parseColor("#323232"));
			holder.tv_three_list.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		return convertView;
	}
		
	class ViewHolder {
		TextView tv_three_list;
	}

}
