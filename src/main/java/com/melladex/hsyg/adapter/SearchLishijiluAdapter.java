/*
 * Shows search history, one keyword per row taken from each SearchCiBean. setData replaces the
 * list by reference and ignores null.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.SearchCiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录列表
 */
public class SearchLishijiluAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SearchCiBean> data = new ArrayList<SearchCiBean>();

	public SearchLishijiluAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<SearchCiBean> data) {
		if (data != null) {
			this.data = data;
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
		// Rows are reused when possible, but the TextView is looked up again on every bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search_lishi, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		String key = data.get(position).getKey_word();
		// A null keyword shows as a blank row rather than the text "null".
		tv_name.setText(key != null ? key : "");
		return convertView;
	}
}
