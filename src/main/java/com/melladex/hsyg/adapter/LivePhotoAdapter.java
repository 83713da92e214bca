/*
 * Shows a list of image URLs as square thumbnail cells and opens ImagePagerActivity when one is
 * tapped. getView sizes each cell from displayWidth, loads the URL into it through the shared
 * ImageLoader, and attaches a click handler. The handler passes the whole list and the tapped
 * position to imageBrower, which starts the viewer.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LivePhotoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Backing list of image URL strings, set by the constructor or setIv_list and read both when
	 * binding and when a cell is tapped.
	 */
	List<String> iv_list = new ArrayList<String>();
	private ImageLoader imageloader_;
	/**
	 * Width in pixels that cells are sized from: each cell takes half of it minus a small margin.
	 */
	private int displayWidth;

	public LivePhotoAdapter(Context context, List<String> iv_list,
			int displayWidth) {
		this.context = context;
		this.iv_list = iv_list;
		this.displayWidth = displayWidth;
		imageloader_ = ImageLoader.getInstance();

	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public List<String> getIv_list() {
		return iv_list;
	}

	public void setIv_list(List<String> iv_list) {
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
		return 0L;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its ImageView cached in a ViewHolder tag, while a recycled row
		// reuses the cached view, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gv_image, null);
			holder.iv_photo = (ImageView) convertView
					.findViewById(R.id.iv_photo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		int paddingwidth = UIUtil.dip2px(context, 5);
		// Example: with displayWidth 1080 and dip2px returning 15 for 5, each side is 1080 / 2 -
		// 15 = 525, so the cell is 525 by 525.
		int width = displayWidth / 2 - paddingwidth;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);

		final String photo = iv_list.get(position);
		holder.iv_photo.setLayoutParams(layoutParams);
		holder.iv_photo.setPadding(5, 5, 5, 5);
		// Appending "" turns a null entry into the text "null" before it is handed to the loader.
		imageloader_.displayImage(photo + "", holder.iv_photo,
				ImageTools.getDefaultOptions());

		// The listener is set again on every bind, so a recycled view opens the position it now
		// shows, not the one it showed before.
		holder.iv_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageBrower(position, iv_list);
			}

		});
		return convertView;
	}

	class ViewHolder {
		public ImageView iv_photo;

		ViewHolder() {
		}
	}

	/**
	 * 打开图片查看器
	 * 
	 * @param position
	 * @param list2
	 */
	protected void imageBrower(int position, List<String> list2) {
		// Clears the shared AppApplication.isClear flag before the viewer opens.
		AppApplication.isClear = false;
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// The cast requires the list to be Serializable, as ArrayList is; any other List type
		// throws ClassCastException here.
		intent.putExtra("list", (Serializable) list2);
		intent.putExtra("position", position);	
		context.startActivity(intent);
	}

}
