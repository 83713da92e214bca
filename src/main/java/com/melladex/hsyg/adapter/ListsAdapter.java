/*
 * Shows category names as a selectable list in which each row has a bar image beside its text. The
 * checked flag on each bean decides the look on every bind: a checked row gets teal text, a grey
 * background and the blue_bg drawable in its bar, and any other row gets dark text, a white
 * background and the itemline drawable. Data arrives through setData, which ignores null.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GroupbuyShopCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ListsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private List<GroupbuyShopCategoryBean> data;

	public ListsAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<GroupbuyShopCategoryBean>();
	}

	/**
	 * The list is kept by reference, so flags changed by the caller show up on the next redraw.
	 */
	public void setData(List<GroupbuyShopCategoryBean> list) {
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
			convertView =  li.inflate(R.layout.item_goodstwo_list, null);
			holder.tv_two_list=(TextView)convertView.findViewById(R.id.tv_two_list);
			holder.iv_two_bar=(ImageView)convertView.findViewById(R.id.iv_two_bar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupbuyShopCategoryBean tag = data.get(position);
		holder.tv_two_list.setText(tag.getName());
		// Both branches set all three properties, so a recycled row carries over nothing from the
		// row it showed before.
		if(tag.isChecked()){
			holder.tv_two_list.setTextColor(Color.parseColor("#06C1AE"));
			holder.tv_two_list.setBackgroundColor(Color.parseColor("#f0f0f0"));
			holder.iv_two_bar.setImageResource(R.drawable.blue_bg);
		}else{
			holder.iv_two_bar.setImageResource(R.drawable.itemline);
			holder.tv_two_list.setTextColor(Color.parseColor("#323232"));
			holder.tv_two_list.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// The bar is made visible on every bind.
		holder.iv_two_bar.setVisibility(View.VISIBLE);
		
		return convertView;
	}
		
	class ViewHolder {
		TextView tv_two_list;
		ImageView iv_two_bar;
	}

}
