/*
 * Lists earlier takeout addresses, binding only the address text of each TakeoutAddressBean to a
 * single TextView. That TextView is looked up again on every call. setData replaces the list by
 * reference and ignores null.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.TakeoutAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择外卖地址：本地历史记录（每行 55dp）
 */
public class TakeoutAddrLishijiluAdapter extends BaseAdapter {

	private List<TakeoutAddressBean> data;
	private LayoutInflater li;

	public TakeoutAddrLishijiluAdapter(Context context) {
		li = LayoutInflater.from(context);
		data = new ArrayList<TakeoutAddressBean>();
	}

	public void setData(List<TakeoutAddressBean> list) {
		if (list != null) {
			data = list;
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
			convertView = li.inflate(R.layout.item_takeout_addr_lishijilu, null);
		}
		TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
		TakeoutAddressBean tag = data.get(position);
		// Only the address is shown here; house number, name and phone are not used. A null
		// address shows blank.
		tv_address.setText(tag.getAddress() != null ? tag.getAddress() : "");
		return convertView;
	}
}
