/*
 * Shows a grid of hotel facilities. Each cell takes a drawable resource id from iv_list as its
 * image background and the name at the same index from the name list given to the constructor. The
 * cell count comes only from iv_list, which starts empty, so the grid stays empty until setIv_list
 * is called. The name list must hold at least as many entries as iv_list.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotelFacilityDescAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Obtained in the constructor, but getView sets images straight from resource ids and does not
	 * use it.
	 */
	private ImageLoader imageloader_;

	/**
	 * Drawable resource ids, one per cell. Index i pairs with index i of list_facility_name.
	 */
	List<Integer> iv_list = new ArrayList<Integer>();
	List<String> list_facility_name = new ArrayList<String>();

	public HotelFacilityDescAdapter(Context context, List<String> list_facility_name) {
		super();
		this.context = context;
		this.list_facility_name= list_facility_name;
		imageloader_ = ImageLoader.getInstance();

	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<Integer> getIv_list() {
		return iv_list;
	}

	public void setIv_list(List<Integer> iv_list) {
		this.iv_list = iv_list;
	}

	@Override
	public int getCount() {

		return iv_list.size();
	}

	@Override
	public Object getItem(int position) {
		return iv_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A cell is inflated once and its two child views are cached in a tag; a recycled cell
		// reuses them.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gv_hotel_facilty_desc, null);
			holder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int photo =iv_list.get(position);
		// The id is applied as the view's background, not its image content, so the drawable is
		// drawn to the view's bounds.
		holder.iv_photo.setBackgroundResource(photo);
		
		holder.tv_name.setText(list_facility_name.get(position));
		return convertView;
	}

	class ViewHolder {
		public ImageView iv_photo;
		public TextView tv_name;
	}
}
