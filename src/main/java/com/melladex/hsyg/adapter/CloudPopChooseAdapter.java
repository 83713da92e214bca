/*
 * Backs a single-choice list in a popup. Each row shows a bean's name and a selected or unselected
 * round icon, chosen by isChecked. The choice is stored in the beans, so click handling outside
 * changes isChecked and refreshes the adapter. type holds the code passed to the constructor.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.CloudPopChooseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗单选列表（物品类型等），选中项显示选中图标
 */
public class CloudPopChooseAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CloudPopChooseBean> data = new ArrayList<CloudPopChooseBean>();
	private int type;// 所在弹窗的回传消息码，如10148

	public CloudPopChooseAdapter(Context context, int type) {
		inflater = LayoutInflater.from(context);
		this.type = type;
	}

	public void setData(List<CloudPopChooseBean> data) {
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
		// There is no ViewHolder, so both views are looked up on every call, for new and recycled
		// rows alike.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cloud_pop_choose, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
		CloudPopChooseBean bean = data.get(position);
		tv_name.setText(bean.getName() != null ? bean.getName() : "");
		// The icon is set in both states, so a recycled row never keeps the previous row's choice.
		iv_check.setImageResource(bean.isChecked() ? R.drawable.round_xuanzhong
				: R.drawable.round_weixuanzhong);
		return convertView;
	}
}
