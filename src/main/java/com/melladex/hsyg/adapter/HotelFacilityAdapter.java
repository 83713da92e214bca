/*
 * Fills a grid from a list of drawable resource ids. Each cell is inflated from gv_hotel_facilty
 * and shows one id as the background of its ImageView.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melladex.hsyg.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HotelFacilityAdapter extends BaseAdapter {

	/**
	 * This list starts empty, so the grid shows nothing until setIv_list supplies ids.
	 */
	List<Integer> iv_list = new ArrayList<Integer>();
	
	private Context context;
	
	private  ImageLoader imageloader_;

	public HotelFacilityAdapter(Context context) {
		this.context = context;
		
		imageloader_ =  ImageLoader.getInstance();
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

	/**
	 * The given list is stored directly, and the grid picks up the change only after
	 * notifyDataSetChanged.
	 */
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gv_hotel_facilty, null);
			holder.iv_photo = (ImageView)convertView.findViewById(R.id.iv_photo);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		int photo = iv_list.get(position);
		
		// Each value must be a drawable resource id. It is applied as the view's background rather
		// than as its image source.
		holder.iv_photo.setBackgroundResource(photo);

		return convertView;
	}

	class ViewHolder {
		public ImageView iv_photo;
	}
	
	

}
