/*
 * Feeds a ListView with waiter rows showing a name, a star rating from getStar and a head picture.
 * A tap opens ToCommentWaiterActivity with the whole WaiterBean passed as a Serializable under the
 * key "WaiterBean". setData swaps the backing list, and getView binds rows through a ViewHolder in
 * each view's tag. SetImg loads head pictures with the Universal Image Loader singleton and the
 * options built in the constructor.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.erqi.toshoppay.ToCommentWaiterActivity;
import com.melladex.hsyg.bean.WaiterBean;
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

public class ShopWaiterListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	/**
	 * Empty at construction, so the list can be attached before setData. A list passed to setData
	 * is kept by reference, not copied.
	 */
	private List<WaiterBean> data;
	
	DisplayImageOptions options;
	private ImageLoader imageloader_;

	public ShopWaiterListAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<WaiterBean>();
		imageloader_ = ImageLoader.getInstance();
		// Built once for all rows. Images are cached in memory and on disk and decoded as RGB_565.
		// The default head image stands in while loading, for an empty URI and on failure.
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
	 * A null list is ignored and the old one kept. Nothing here notifies the view, so the caller
	 * must call notifyDataSetChanged after a change.
	 */
	public void setData(List<WaiterBean> list) {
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
		// The position serves as the id, so ids shift when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A fresh row inflates the layout and looks up its views once. A recycled row reads them
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_shop_waiter_list, null);
			
			holder.tv_waiter_name = (TextView)convertView.findViewById(R.id.tv_waiter_name);
			holder.rb_comment_waiter = (RatingBar)convertView.findViewById(R.id.rb_comment_waiter);
			holder.iv_waiter_header = (ImageView)convertView.findViewById(R.id.iv_waiter_header);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//服务员信息
		final WaiterBean tag = data.get(position);
		
		// A null name becomes an empty string, so a recycled row does not show the previous
		// waiter's name.
		holder.tv_waiter_name.setText(tag.getName() != null ? tag.getName() : "");
		// The rating is set on every bind, so a recycled row shows this waiter's stars.
		holder.rb_comment_waiter.setRating(tag.getStar());		//设置星级评分
		
		//加载图片
		if(!StringUtil.isNullOrEmpty(tag.getHeader())){
			SetImg(tag.getHeader(), holder.iv_waiter_header);
		}else{//默认头像
			// Setting the default explicitly clears any picture left from the item the recycled
			// row held before.
			holder.iv_waiter_header.setImageResource(R.drawable.default_head_img);
		}
		
		//对服务员评价
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Passing the bean through a Bundle requires WaiterBean to be Serializable. The
				// receiving activity reads it back under the same key.
				Bundle bundle = new Bundle();
				bundle.putSerializable("WaiterBean", tag);
				
				Intent commentIntent = new Intent(context, ToCommentWaiterActivity.class);
				commentIntent.putExtras(bundle);
				context.startActivity(commentIntent);
				
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		
		TextView tv_waiter_name;
		RatingBar rb_comment_waiter;
		ImageView iv_waiter_header;
	}
	
	

	/**** 设置图片 ****/
	private void SetImg(String imageUrl,final ImageView img) {
		// Loads imageUrl into img. A non-null result is then replaced by the rounded copy from
		// ImageTools.toRoundBitmap. Progress is only logged through LogUtil.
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
