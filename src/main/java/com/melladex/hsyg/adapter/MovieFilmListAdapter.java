/*
 * Binds MovieBean items to rows that show a poster and a movie name. setData swaps in a new list,
 * ignoring null, and getView inflates or reuses a row through a ViewHolder, loads the poster URL
 * with the shared ImageLoader and sets the name, using "" when it is missing. Tapping a row only
 * writes a log line.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.MovieBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MovieFilmListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private List<MovieBean> data;
	private LayoutInflater mLayoutInflater;
	private View childVuiew;
	private ImageLoader imageLoader;

	public MovieFilmListAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<MovieBean>();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * A null list is ignored, so data is never null. Callers must call notifyDataSetChanged
	 * afterwards for the list to redraw.
	 */
	public void setData(List<MovieBean> dataList) {
		if (dataList != null) {
			this.data = dataList;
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

		final ViewHolder holder;
		// A new row caches its views in a ViewHolder tag, and recycled rows read them back, so
		// lookups run once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li
					.inflate(R.layout.item_groupbuy_film_list, null);
			holder.tv_filme_name = (TextView) convertView
					.findViewById(R.id.tv_filme_name);
			holder.iv_film_pic=(ImageView) convertView.findViewById(R.id.iv_film_pic);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MovieBean tag = data.get(position);
		
		
		// The poster is reloaded on every bind, so a recycled row's old image is replaced by the
		// loader.
		imageLoader.displayImage(tag.getPic_url(), holder.iv_film_pic, ImageTools.getDefaultOptions());

		holder.tv_filme_name.setText(tag.getMovieName() != null ? tag.getMovieName() : "");
        
        
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("电影", "----------------------");
			}
		});

		return convertView;
	}

	class ViewHolder {
         TextView tv_filme_name;
         ImageView iv_film_pic;
	}

}
