/*
 * Binds a list of group-buy films to rows showing a poster and a film name, reusing inflated rows
 * through a ViewHolder stored as the view's tag. setData swaps the backing list by reference and
 * ignores null. Each bind loads the poster asynchronously with ImageTools' movie options and
 * installs a row click handler that only writes a log line.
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
import com.melladex.hsyg.bean.GroupFilmBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购电影列表适配器
 */
public class GroupbuyFilmeListAdapter extends BaseAdapter {

	private Context context;
	private List<GroupFilmBean> data;
	private LayoutInflater li;
	private ImageLoader imageLoader;
	private View childVuiew;
	private LayoutInflater mLayoutInflater;
	public GroupbuyFilmeListAdapter(Context context) {
		super();
		this.context = context;
		li = LayoutInflater.from(this.context);
		data = new ArrayList<GroupFilmBean>();
		imageLoader = ImageLoader.getInstance();
	}
	/**
	 * A null list is ignored, so data is never null and getCount stays safe.
	 */
	public void setData(List<GroupFilmBean> data) {
		if(null != data) {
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are inflated only when no recycled view is offered; otherwise the cached holder is
		// reused.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = li.inflate(R.layout.item_groupbuy_film_list,
					null);
			holder.tv_filme_name = (TextView) convertView.findViewById(R.id.tv_filme_name);
			holder.iv_film_pic = (ImageView) convertView.findViewById(R.id.iv_film_pic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GroupFilmBean tag = data.get(position);
		imageLoader.displayImage(tag.getPic_url(), holder.iv_film_pic, ImageTools.getMovieOptions());
		// A null name becomes an empty string, so a recycled row never keeps the previous film's
		// title.
		holder.tv_filme_name.setText(tag.getMovie_name() != null ? tag.getMovie_name() : "");
		// A new listener replaces the old one on every bind; the only thing it does is log.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("电影", "----------------------");
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		ImageView iv_film_pic;
		TextView tv_filme_name;
	}
	
}
