/*
 * Displays a set of image URLs in a grid, sizing each cell by how many images there are and
 * loading pictures through the shared Universal Image Loader instance. Tapping an image opens
 * ImagePagerActivity with the whole list and the tapped position. The screen size is read once in
 * the constructor through the window manager, so the context passed in must be an Activity.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumImgAdapter extends BaseAdapter {
	protected LayoutInflater mInfater;
	private Context context_;
	private Handler handler_;

	private Point mPoint = new Point(0, 0);
	private String TAG = "ShowImageAdapter";
	ImageLoader imagLoader;
	private List<String> list;
	/**
	 * Read once in the constructor from the default display; getView derives every cell size from
	 * the width.
	 */
	public int displayWidth,displayHeight;// 屏幕宽高
	private Display currDisplay;
	private GridView mGridView;

	public ForumImgAdapter(Context context, Handler handler) {

		this.context_ = context;
		this.handler_ = handler;
		mInfater = LayoutInflater.from(context_);
		list = new ArrayList<String>();
		currDisplay = ((Activity) context_).getWindowManager()
				.getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		displayHeight = currDisplay.getHeight();
		imagLoader = ImageLoader.getInstance();
	}

	/**
	 * Null is ignored and the previous list is kept. Any other list is held by reference, and
	 * getView's sizing rule depends on its size.
	 */
	public void setData(List<String> data) {
		if (data != null) {
			this.list = data;
			Log.v(TAG, data.toString());
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.e(TAG, "position" + position);

		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInfater.inflate(R.layout.item_pic, null);
			viewHolder = new ViewHolder();
			viewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.iv_img1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Sizing by count, taking displayWidth 1080 and density 3.0 as an example. Two to four
		// images give cells 540 minus 45 = 495 wide by 540 high. Five or more give 360 by 360. One
		// image gives 1080 by 900 (180 × 5). The casts need the image in item_pic to sit in a
		// LinearLayout.
		if (list.size() > 1 && list.size() <= 4) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mImageView
					.getLayoutParams();
			params.width = (displayWidth / 2) - dip2px(context_, 15.0f);
			params.height = displayWidth / 2;
			viewHolder.mImageView.setLayoutParams(params);
		} else if (list.size() > 4) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mImageView
					.getLayoutParams();
			params.width = displayWidth / 3;
			params.height = displayWidth / 3;
			viewHolder.mImageView.setLayoutParams(params);
		} else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mImageView
					.getLayoutParams();
			params.width = displayWidth;
			params.height = (displayWidth / 6) * 5;
			viewHolder.mImageView.setLayoutParams(params);
		}
		// The ImageLoader singleton must be initialized before any cell binds. The display options
		// come from ImageTools.
		imagLoader.displayImage(list.get(position), viewHolder.mImageView,
				ImageTools.getDefaultOptions());
		// The listener is set again on each call, so a recycled cell opens the pager at the
		// position it currently shows.
		viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imageBrower(position, list);
			}
		});
		return convertView;
	}

	/**
	 * Clears AppApplication.isClear before starting the pager. The list travels as a Serializable
	 * extra, so the list given to setData must be a serializable type such as ArrayList, or the
	 * cast fails.
	 */
	protected void imageBrower(int position, List<String> list2) {
		AppApplication.isClear = false;
		Intent intent = new Intent(context_, ImagePagerActivity.class);
		intent.putExtra("list", (Serializable) list2);
		intent.putExtra("position", position);
		context_.startActivity(intent);
	}

	/**
	 * Converts dp to pixels by density, adding 0.5 before truncating to round half up; for
	 * example, 15dp at density 2.0 gives 30.5, which becomes 30.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static class ViewHolder {
		public ImageView mImageView;
	}
}
