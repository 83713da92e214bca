/*
 * Feeds a ListView with job-category rows. Each row shows a name, a description and an icon, and a
 * tap opens ConvenienceServiceActivity with that category's id and name. setData swaps in the list
 * that getCount, getItem and getView read. getView reuses rows through a ViewHolder kept in each
 * view's tag. It hands non-empty icon URLs to SetImg, which loads them with the Universal Image
 * Loader singleton and the options built in the constructor.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.erqi.seekjob.ConvenienceServiceActivity;
import com.melladex.hsyg.bean.SeekJobCategoryBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class SeekJobCategoryListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	/**
	 * Starts empty, so getCount returns 0 before any setData call. setData stores the caller's
	 * list by reference, not a copy.
	 */
	private List<SeekJobCategoryBean> data;
	
	DisplayImageOptions options;
	private ImageLoader imageloader_;

	public SeekJobCategoryListAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<SeekJobCategoryBean>();
		imageloader_ = ImageLoader.getInstance();
		// Built once and reused for every row. Images are cached in memory and on disk and decoded
		// as RGB_565. The default head image is shown while loading, for an empty URI and on
		// failure.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageOnLoading(R.drawable.default_head_img) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_head_img)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.default_head_img)
				.displayer(new RoundedBitmapDisplayer(20)) // 是否设置为圆角，弧度为多少
				.build();
	}

	/**
	 * A null list is ignored and the current one is kept. The method does not call
	 * notifyDataSetChanged, so the caller must do that for the list to redraw.
	 */
	public void setData(List<SeekJobCategoryBean> list) {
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
		// The position doubles as the id, so an id changes whenever items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a freshly inflated row looks up its three views. A recycled row gets them back from
		// the ViewHolder in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_seekjob_category_list, null);
			
			holder.tv_desc = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.tv_category_name = (TextView)convertView.findViewById(R.id.tv_category_name);
			holder.iv_category_logo = (ImageView)convertView.findViewById(R.id.iv_category_logo);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Captured as final so the click listener below reads the category bound in this call.
		final SeekJobCategoryBean tag = data.get(position);
		
		// A null name or description becomes an empty string, so a recycled row does not keep the
		// previous item's text.
		holder.tv_category_name.setText(tag.getName() != null ? tag.getName() : "");
		holder.tv_desc.setText(tag.getDescr() != null ? tag.getDescr() : "");
		
		//加载图片
		if(!StringUtil.isNullOrEmpty(tag.getIcon())){
			SetImg(tag.getIcon(), holder.iv_category_logo);
		}else{
			// Set explicitly for an empty icon, so a recycled row drops the image of the item it
			// showed before.
			holder.iv_category_logo.setImageResource(R.drawable.default_head_img);
		}
		
		
		//点击跳转
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent convenienceService = new Intent(context, ConvenienceServiceActivity.class);
				
				convenienceService.putExtra("id", tag.getId());
				convenienceService.putExtra("name", tag.getName());
				context.startActivity(convenienceService);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		
		ImageView iv_category_logo;
		TextView tv_category_name;
		TextView tv_desc;
	}
	
	
	/**** 设置图片 ****/
	private void SetImg(String imageUrl,final ImageView img) {
		// Loads imageUrl into img. When a non-null bitmap arrives, it is replaced by the rounded
		// copy from ImageTools.toRoundBitmap. Progress updates only go to LogUtil.
		ImageLoader.getInstance().displayImage(imageUrl, img,options,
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
					public void onLoadingComplete(String imageUri,
							View view, Bitmap loadedImage) {
						if (loadedImage != null)
							img.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
					}
				},
				new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
						LogUtil.showPrint("arg2,:"+current+",arg3:"+total);
					}
				});
	}
}
