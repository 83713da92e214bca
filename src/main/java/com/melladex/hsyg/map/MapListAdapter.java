/*
 * Feeds MapDetailsBean rows to the address ListView and turns a tap into the activity's result.
 * Each row shows a title and an address, with null replaced by an empty string, and row 0 is
 * prefixed as the current location. Tapping a row stores its bean in the intent passed to the
 * constructor, sets it as the result and finishes the activity.
 */
package com.melladex.hsyg.map;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;

import java.util.ArrayList;
import java.util.List;

public class MapListAdapter extends BaseAdapter {

	private Activity context;
	private LayoutInflater li;

	private List<MapDetailsBean> data; 
	private Intent intent;
	public MapListAdapter(Activity context, Intent intent) {
		super();
		this.context = context;
		this.intent = intent;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<MapDetailsBean>();
	}
	/**
	 * A null list is ignored and the old rows stay. Otherwise the list is kept by reference, so
	 * later changes by the caller show after notifyDataSetChanged.
	 */
	public void setData(List<MapDetailsBean> list) {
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
		ViewHolder holder;
		// A recycled row reuses its ViewHolder, so findViewById runs only once per inflated view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_map_list, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final MapDetailsBean tag = data.get(position);
		// Row 0 is where BdActivity.setData puts the reverse-geocoded map centre when it has one.
		if (position == 0) {
			holder.tv_title.setText("[当前]"+
		    		  (tag.getTitle() != null ? tag.getTitle() : ""));
			 holder.tv_address.setText(tag.getAddress() != null ? tag.getAddress() : "");

		} else {
			holder.tv_title.setText(tag.getTitle() != null ? tag.getTitle() : "");
			holder.tv_address.setText(tag.getAddress() != null ? tag.getAddress() : "");
		}
		 
		// The listener is set again on every bind, so a recycled view reports the bean at its new
		// position, captured in the final tag.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same intent object is reused, so each tap overwrites the previous extra.
				intent.putExtra("MapDetailsBean", tag);
				context.setResult(2222, intent);
				context.finish();
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_address;
	}

}
