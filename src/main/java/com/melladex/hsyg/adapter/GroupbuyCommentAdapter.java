/*
 * Binds group-buy comments to list rows, each showing nickname, time, text, star rating, a strip
 * of comment images and an avatar. setData swaps the backing list by reference. getView inflates a
 * row once and caches its child views in a ViewHolder kept as the view's tag, then rebinds every
 * field for the bean at that position. Comment images and the avatar load asynchronously through
 * the shared ImageLoader singleton. The avatar uses headerOptions from the constructor and is
 * rounded again in SetImg's completion callback. setData does not call notifyDataSetChanged, so
 * the caller has to call it after swapping the list.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GroupbuyCommentBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购评论适配器
 */
public class GroupbuyCommentAdapter extends BaseAdapter {

	private Context context;
	private List<GroupbuyCommentBean> data;
	private LayoutInflater li;
	private ImageLoader imageloader_;
	
	/**
	 * Avatar display options: cached in memory and on disk, decoded as RGB_565 (two bytes per
	 * pixel), with default_head_img shown while loading, on failure and for an empty URI; the
	 * RoundedBitmapDisplayer radius is 0.
	 */
	private DisplayImageOptions headerOptions;
	public GroupbuyCommentAdapter(Context context) {
		super();
		this.context = context;
		li = LayoutInflater.from(this.context);
		data = new ArrayList<GroupbuyCommentBean>();
		imageloader_ = ImageLoader.getInstance();

		headerOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true).considerExifParams(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.default_head_img)
		.showImageOnFail(R.drawable.default_head_img)
		.showImageForEmptyUri(R.drawable.default_head_img)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	
	
	/**
	 * A null list is ignored, so data is never null and getCount stays safe; a non-null list is
	 * kept by reference, so later changes to it show after the next notify.
	 */
	public void setData(List<GroupbuyCommentBean> data) {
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
		// The position doubles as the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the list has no recycled row to reuse, so one is inflated and
		// its lookups are cached; otherwise the cached holder is reused.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = li.inflate(R.layout.item_groupbuy_comment_details,
					null);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			holder.img_touxiang = (ImageView) convertView
					.findViewById(R.id.img_touxiang);
			holder.lay_tupian = (LinearLayout) convertView.findViewById(R.id.lay_tupian);
			holder.rb_comment = (RatingBar) convertView.findViewById(R.id.rb_comment);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GroupbuyCommentBean tag = data.get(position);
		holder.tv_name.setText(tag.getNick_name());
		holder.tv_time.setText(tag.getCreate_time());
		holder.tv_comment.setText(tag.getContent());
		holder.rb_comment.setRating(tag.getStar());
		// 评论图片，多张以分号分隔
		if(StringUtil.isNullOrEmpty(tag.getImages())) {
			// A null or empty image string hides the whole strip; the old child ImageViews stay in
			// it until the next row with images clears them.
			holder.lay_tupian.setVisibility(View.GONE);
		}else {
			// The holder may belong to a recycled row, so earlier images are removed first;
			// without this, every rebind would append more ImageViews.
			holder.lay_tupian.removeAllViewsInLayout();
			// Each thumbnail is a 57dp square, converted to pixels for this device; all thumbnails
			// in the row share one params object.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtil.dip2px(context, 57), UIUtil.dip2px(context, 57));
			if(tag.getImages().contains(";")) {
				// For example "a.jpg;b.jpg" gives two thumbnails; String.split drops trailing
				// empty pieces, so "a.jpg;" gives only one.
				String[] imas = tag.getImages().split(";");
				for (int i = 0; i < imas.length; i++) {
					ImageView imageView = new ImageView(context);
					// Only the multi-image branch adds 5px of padding on each side to space the
					// thumbnails; the single image gets none.
					imageView.setPadding(5, 0, 5, 0);
					imageView.setLayoutParams(lp);
					holder.lay_tupian.addView(imageView);
					imageloader_.displayImage(imas[i], imageView, ImageTools.getDefaultOptions());
				}
			}else {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(lp);
				holder.lay_tupian.addView(imageView);
				imageloader_.displayImage(tag.getImages(), imageView, ImageTools.getDefaultOptions());
			}
			holder.lay_tupian.setVisibility(View.VISIBLE);
		}
		// 设置用户头像
		if (!StringUtil.isNullOrEmpty(tag.getHeader())) {
			// The avatar is loaded only for a non-empty URL.
			SetImg(tag.getHeader(), holder);
		} else {
			// Resetting to the default keeps a recycled row from showing the previous commenter's
			// avatar.
			holder.img_touxiang.setImageResource(R.drawable.default_head_img);
		}
		
		return convertView;
	}
	class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		TextView tv_comment;
		RatingBar rb_comment;
		LinearLayout lay_tupian;
		ImageView img_touxiang;
	}
	
	/**
	 * Loads the URL into the row's avatar view with headerOptions. On completion it replaces the
	 * displayed bitmap with ImageTools.toRoundBitmap of the loaded image, and it logs each
	 * progress callback. The holder is captured by the callbacks, so they write to whatever row
	 * that holder is bound to when they fire.
	 */
	private void SetImg(String url, final ViewHolder holder) {
		ImageLoader.getInstance().displayImage(
				url,
				holder.img_touxiang, headerOptions,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// A null bitmap leaves the placeholder or failure image from headerOptions
						// in place.
						if (loadedImage != null) {
							holder.img_touxiang
									.setImageBitmap(ImageTools
											.toRoundBitmap(loadedImage));
						}

					}
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String arg0, View arg1,
							int arg2, int arg3) {

						LogUtil.showPrint("arg2,:" + arg2 + ",arg3:" + arg3);
					}
				});

	}

}
