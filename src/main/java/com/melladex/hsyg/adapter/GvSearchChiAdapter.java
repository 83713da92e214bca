/*
 * Feeds a grid of plain text cells from a list of strings, each cell inflated from gv_text, and
 * gives the first cell an orange text colour.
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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GvSearchChiAdapter extends BaseAdapter {

	List<String> tv_list = new ArrayList<String>();
	
	private Context context;
	
	private  ImageLoader imageloader_;

	/**
	 * The list passed in replaces the empty default and is read directly by getCount and getView.
	 * setIv_list swaps it later.
	 */
	public GvSearchChiAdapter(Context context,List<String> iv_list) {
		this.context = context;
		this.tv_list = iv_list;
		
		imageloader_ =  ImageLoader.getInstance();
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<String> getIv_list() {
		return tv_list;
	}

	public void setIv_list(List<String> iv_list) {
		this.tv_list = iv_list;
	}

	@Override
	public int getCount() {
		return tv_list.size();
	}

	@Override
	public Object getItem(int position) {

		return tv_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so cells can only be told apart by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gv_text, null);
			holder.tv_chi = (TextView)convertView.findViewById(R.id.tv_chi);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String photo = tv_list.get(position);
		// Only the cell at position 0 is recoloured. The other cells keep whatever text colour
		// their view already has.
		if(position == 0){
			holder.tv_chi.setTextColor(Color.parseColor("#ff9e05"));
			holder.tv_chi.setText(photo);
		}else{
			holder.tv_chi.setText(photo);
		}

		return convertView;
	}

	class ViewHolder {
		
		public TextView tv_chi;
	}
	
	

}
