/*
 * Shows a plain list of strings, one per row. setData replaces the list by reference and ignores
 * null. getItem returns the string itself.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行文字列表（排序弹窗）
 */
public class TextListAdapter extends BaseAdapter {

	private LayoutInflater li;
	private List<String> data;

	public TextListAdapter(Context context) {
		li = LayoutInflater.from(context);
		data = new ArrayList<String>();
	}

	public void setData(List<String> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_goodsthree_list, null);
			holder.tv_three_list = (TextView) convertView.findViewById(R.id.tv_three_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each string is shown as given, and a null entry shows as empty text.
		holder.tv_three_list.setText(data.get(position));
		return convertView;
	}

	/**
	 * Holds the single TextView in the row's tag so recycled rows skip the lookup.
	 */
	class ViewHolder {
		TextView tv_three_list;
	}
}
