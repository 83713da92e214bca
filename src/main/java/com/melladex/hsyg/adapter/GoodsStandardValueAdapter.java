/*
 * Shows the values of one product specification, one value name per row. A row is highlighted when
 * the value's isCheched flag is set. The adapter only reflects the flags: setting them and
 * refreshing the list happen outside this class.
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
import com.melladex.hsyg.bean.GoodsStandardValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个规格的各个值（横向列表），选中的值高亮
 */
public class GoodsStandardValueAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<GoodsStandardValue> data = new ArrayList<GoodsStandardValue>();

	public GoodsStandardValueAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<GoodsStandardValue> data) {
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_goods_standard_value, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		GoodsStandardValue value = data.get(position);
		tv_name.setText(value.getName() != null ? value.getName() : "");
		// Both branches set the background and text colours, because a recycled row may still
		// carry the other state. Checked rows are white on orange, unchecked rows dark grey on
		// light grey.
		if (value.isCheched()) {
			tv_name.setBackgroundColor(Color.parseColor("#ff6600"));
			tv_name.setTextColor(Color.parseColor("#ffffff"));
		} else {
			tv_name.setBackgroundColor(Color.parseColor("#f0f0f0"));
			tv_name.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}
}
