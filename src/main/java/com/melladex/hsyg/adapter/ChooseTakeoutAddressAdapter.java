/*
 * Fills a list with takeout delivery addresses, one row per TakeoutAddressBean, showing name, form
 * of address, phone and full address. setData replaces the list by reference and ignores null, so
 * data is never null. It does not refresh the list, so callers call notifyDataSetChanged
 * afterwards.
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
 * 选择外卖地址：我的外卖收货地址（每行 81dp）
 */
public class ChooseTakeoutAddressAdapter extends BaseAdapter {

	private List<TakeoutAddressBean> data;
	private LayoutInflater li;

	public ChooseTakeoutAddressAdapter(Context context) {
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

	/**
	 * Holds the row's four TextViews in the row's tag, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tv_name, tv_gender, tv_phone, tv_address;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_choose_takeout_address, null);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_gender = (TextView) convertView.findViewById(R.id.tv_gender);
			vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			vh.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		TakeoutAddressBean tag = data.get(position);
		vh.tv_name.setText(tag.getName() != null ? tag.getName() : "");
		// "女" becomes "女士" and "男" becomes "先生". Any other value, including null, leaves the field
		// empty.
		vh.tv_gender.setText("女".equals(tag.getGender()) ? "女士" : "男".equals(tag.getGender()) ? "先生" : "");
		vh.tv_phone.setText(tag.getPhone() != null ? tag.getPhone() : "");
		// Street address and house number are joined with no separator, and a null part counts as
		// empty.
		vh.tv_address.setText((tag.getAddress() != null ? tag.getAddress() : "")
				+ (tag.getHouse_number() != null ? tag.getHouse_number() : ""));
		return convertView;
	}
}
