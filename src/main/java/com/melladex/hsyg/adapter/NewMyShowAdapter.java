/*
 * Lays out a list of shows as rows of three square cells, each row drawn from three consecutive
 * entries of the data list. getCount turns the item count into a row count. getView maps row
 * position p to items 3p to 3p+2 and sizes each cell from the screen width read once in the
 * constructor. A cell whose entry has an image opens that show's detail screen, while a cell with
 * an empty image shows an add icon that opens the publishing screen.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.show.PublishShow;
import com.melladex.hsyg.activity.show.ShowDetailActivity;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewMyShowAdapter extends BaseAdapter {

	private Context context_;
	private LayoutInflater mInfater;
	private List<ShowBean> data_ = new ArrayList<ShowBean>();
	private ImageLoader imagLoader;
	/**
	 * Screen width in pixels, read once at construction and reused for every cell size in getView.
	 */
	public int displayWidth;
	private Display currDisplay;
	private int totalPageCount_;
	/**
	 * Cells per row; getCount and the index range in getView both depend on it, and the row layout
	 * has three cell views to match.
	 */
	private int columnNum_ = 3;

	/**
	 * The context must be an Activity, because its window manager is used to read the display
	 * width.
	 */
	public NewMyShowAdapter(Context c) {
		context_ = c;
		mInfater = LayoutInflater.from(c);
		currDisplay = ((Activity) c).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		imagLoader = ImageLoader.getInstance();

	}

	public List<ShowBean> getData() {
		return data_;
	}

	/**
	 * Keeps the caller's list reference as given; a null list is accepted and makes getCount
	 * report zero rows.
	 */
	public void setData(List<ShowBean> data) {
		this.data_ = data;
	}

	@Override
	public int getCount() {
		int count;
		if (data_ != null) {
			// Rounds up to whole rows: 7 items give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows, while 6
			// items give exactly 2.
			count = data_.size() % columnNum_ == 0 ? data_.size()
					/ columnNum_ : data_.size() / columnNum_ + 1; // 计算总行数
		} else {
			count = 0;
			LogUtil.showPrint("------get count 0---");
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return data_.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Log.e("getView", "position" + position);
		ViewHolder holder;
		// A fresh row is inflated and its six views cached in the holder, while a recycled row
		// reuses them. Every visibility, image and listener below is therefore set again on each
		// call.
		if (convertView == null) {
			convertView = mInfater.inflate(R.layout.item_myshow, null);
			holder = new ViewHolder();
			holder.leftIv_ = (ImageView) convertView.findViewById(R.id.iv1);
			holder.midIv_ = (ImageView) convertView.findViewById(R.id.iv2);
			holder.rightIv_ = (ImageView) convertView.findViewById(R.id.iv3);

			holder.leftLay_ = (LinearLayout) convertView.findViewById(R.id.lay1);
			holder.midLay_ = (LinearLayout) convertView.findViewById(R.id.lay2);
			holder.righLay_ = (LinearLayout) convertView
					.findViewById(R.id.lay3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// frist
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.leftLay_
				.getLayoutParams();
		// Each cell is a square taking a third of the screen width after 60dp of margins. At
		// 1080px and density 3, dip2px gives 180, so each side is (1080 - 180) / 3 = 300px.
		layoutParams.width = (displayWidth - dip2px(context_, 60)) / 3;
		layoutParams.height = (displayWidth - dip2px(context_, 60)) / 3;
		holder.leftLay_.setLayoutParams(layoutParams);

		// mid
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.midLay_
				.getLayoutParams();
		layoutParams2.width = (displayWidth - dip2px(context_, 60)) / 3;
		layoutParams2.height = (displayWidth - dip2px(context_, 60)) / 3;
		holder.midLay_.setLayoutParams(layoutParams2);

		// right
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.righLay_
				.getLayoutParams();
		layoutParams3.width = (displayWidth - dip2px(context_, 60)) / 3;
		layoutParams3.height = (displayWidth - dip2px(context_, 60)) / 3;
		holder.righLay_.setLayoutParams(layoutParams3);

		// Row position p covers items 3p, 3p+1 and 3p+2, so for p = 2 that is items 6 to 8.
		for (int i = position * columnNum_; i < position * columnNum_
				+ columnNum_; i++) {

			LogUtil.showPrint("--------------------------data_.size()--------:"
					+ data_.size());
			LogUtil.showPrint("position=" + position);
			LogUtil.showPrint("tmpPosition=" + i);
			LogUtil.showPrint(" i % columnNum_ " + i % columnNum_);
			// Stops at the end of the list, so a short last row fills only its first cells: with 7
			// items, row 2 handles item 6 and then breaks at 7.
			if (i >= data_.size()) {
				LogUtil.showPrint("--------------------break" + "-------:");
				break;
			}
			if (position >= data_.size()) {
				LogUtil.showPrint("--------------------break" + "-------:");
				break;
			}
			final ShowBean video = (ShowBean) data_.get(i);
			LogUtil.showPrint(" NAME :" + video.getTitle());

			// Each cell sets visibility for the whole row, and the last cell processed decides it.
			// A row ending on the left cell shows only that cell, one ending on the middle cell
			// shows two, and a full row shows all three.
			if (i % columnNum_ == 0) {
				LogUtil.showPrint(" 左 :" + video.getTitle());
				holder.leftLay_.setVisibility(View.VISIBLE);
				holder.midLay_.setVisibility(View.INVISIBLE);
				holder.righLay_.setVisibility(View.INVISIBLE);

				// An entry with an image loads it into the cell and opens its detail screen on
				// tap. An empty image field shows the add icon and opens the publishing screen
				// instead.
				if (!StringUtil.isNullOrEmpty(video.getImage1())) {
					imagLoader.displayImage(video.getImage1(), holder.leftIv_,
							ImageTools.getDefaultOptions());

					holder.leftIv_.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							Intent it = new Intent(context_,
									ShowDetailActivity.class);
							Bundle b = new Bundle();
							// Both extras are passed as strings: the show id and a self flag of
							// "1".
							b.putString("id", video.getId() + "");
							b.putString("self", 1+"");
							it.putExtras(b);
							context_.startActivity(it);

						}
					});
				} else {
					holder.leftIv_.setImageResource(R.drawable.iv_jia);
					holder.leftIv_.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							Intent it = new Intent(context_,
									PublishShow.class);
							context_.startActivity(it);

						}
					});
				}
			} else if (i % columnNum_ == 1) {
				LogUtil.showPrint(" 中 :" + video.getTitle());
				holder.leftLay_.setVisibility(View.VISIBLE);
				holder.midLay_.setVisibility(View.VISIBLE);
				holder.righLay_.setVisibility(View.INVISIBLE);
				if (!StringUtil.isNullOrEmpty(video.getImage1())) {
					imagLoader.displayImage(video.getImage1(), holder.midIv_, ImageTools.getDefaultOptions());
					holder.midIv_.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							Intent it = new Intent(context_,
									ShowDetailActivity.class);
							Bundle b = new Bundle();
							b.putString("id", video.getId() + "");
							b.putString("self", 1+"");
							it.putExtras(b);
							context_.startActivity(it);

						}
					});

				} else {
					holder.midIv_.setImageResource(R.drawable.iv_jia);
					holder.midIv_.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							Intent it = new Intent(context_,
									PublishShow.class);
							context_.startActivity(it);

						}
					});
				}
			} else if (i % columnNum_ == 2) {
				LogUtil.showPrint(" 右 :" + video.getTitle());
				holder.leftLay_.setVisibility(View.VISIBLE);
				holder.midLay_.setVisibility(View.VISIBLE);
				holder.righLay_.setVisibility(View.VISIBLE);

				if (!StringUtil.isNullOrEmpty(video.getImage1())) {
					imagLoader.displayImage(video.getImage1(), holder.rightIv_, ImageTools.getDefaultOptions());
					holder.rightIv_.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							Intent it = new Intent(context_,
									ShowDetailActivity.class);
							Bundle b = new Bundle();
							b.putString("id", video.getId() + "");
							b.putString("self", 1+"");
							it.putExtras(b);
							context_.startActivity(it);
						}
					});

				} else {
					holder.rightIv_.setImageResource(R.drawable.iv_jia);
					holder.rightIv_.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {

							Intent it = new Intent(context_,
									PublishShow.class);
							context_.startActivity(it);

						}
					});
				}
			}
		}
		return convertView;
	}

	public static class ViewHolder {
		public ImageView leftIv_, midIv_, rightIv_;
		public LinearLayout leftLay_, midLay_, righLay_;

	}

	/**
	 * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating: 60dp at density
	 * 2.625 is 157.5, which becomes 158.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
