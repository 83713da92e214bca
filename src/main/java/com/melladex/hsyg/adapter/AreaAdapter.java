/*
 * Lists RegionBean names as rows and highlights the regions whose checked flag is set. getView
 * binds each name. A checked region gets #df0428 text on a #f0f0f0 background with the
 * goods_fenlei_line bar. Any other region gets #323232 text on white with the itemline bar.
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
import com.melladex.hsyg.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域
 */
public class AreaAdapter extends BaseAdapter {
	private List<RegionBean> data;
	private Context context;
	private LayoutInflater li;

	public AreaAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<RegionBean>();
	}

	/**
	 * A null list is ignored, and the previous list stays in use.
	 */
	public void setData(List<RegionBean> list) {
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

	class ViewHolder {
		TextView tv_two_list;
		ImageView iv_two_bar;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_goodstwo_list, null);
			vh.tv_two_list = (TextView) convertView
					.findViewById(R.id.tv_two_list);
			vh.iv_two_bar = (ImageView) convertView
					.findViewById(R.id.iv_two_bar);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		RegionBean bean = data.get(position);
		vh.tv_two_list.setText(bean.getRegionName());
		// Both branches set the text colour, the background and the bar image, so a recycled row
		// never keeps another region's highlight.
		if (bean.isChecked_()) {
			vh.tv_two_list.setTextColor(Color.parseColor("#df0428"));
			vh.tv_two_list.setBackgroundColor(Color.parseColor("#f0f0f0"));
			vh.iv_two_bar
					.setImageResource(R.drawable.goods_fenlei_line);
		} else {
			vh.iv_two_bar.setImageResource(R.drawable.itemline);
			vh.tv_two_list.setTextColor(Color.parseColor("#323232"));
			vh.tv_two_list.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// The bar is made visible whichever branch ran.
		vh.iv_two_bar.setVisibility(View.VISIBLE);
		return convertView;

	}
}
