/*
 * Feeds a ListView with posts showing author name and picture, time, text, like and comment
 * counts, and up to four images in a NoScrollGridView through a ForumImgAdapter. Like and comment
 * taps are not handled here. They send a Message to the Handler given to the constructor, or open
 * LoginActivity when UserUtil reports no login. Tapping the row opens ShowDetailActivity with the
 * post id. The screen width read in the constructor sizes the image grid, and dip2px converts dp
 * margins to pixels.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.show.ShowDetailActivity;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ShowAdapter extends BaseAdapter {

	/**
	 * Starts empty, so the list can be attached before setData. setData replaces it by reference
	 * and never copies it.
	 */
	private List<ShowBean> data = new ArrayList<ShowBean>();
	

	private Display currDisplay;// 当前设备的屏幕数据
	/**
	 * Read once in the constructor, so a later rotation or resize is not reflected in the grid
	 * sizes.
	 */
	public int displayWidth;
	public int displayHeight;
	private ImageLoader imagLoader;
	private Context mContext_;
	private Handler handler_;

	private LayoutInflater inflater;
	
	/**
	 * The context must be an Activity, because it is cast to one to reach the window manager. Any
	 * other Context throws ClassCastException here.
	 */
	public ShowAdapter(Context context, Handler handler) {
		mContext_ = context;
		handler_ = handler;
		inflater = LayoutInflater.from(mContext_);
		currDisplay = ((Activity) mContext_).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		displayHeight = currDisplay.getHeight();
		imagLoader = ImageLoader.getInstance();
	}

	/**
	 * A null list is ignored. The caller must call notifyDataSetChanged after changing the data.
	 */
	public void setData(List<ShowBean> data) {
		if (data != null) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        // Views are looked up only when a row is inflated. Recycled rows take them from the
        // ViewHolder in the tag.
        if(convertView == null){
        	convertView = LayoutInflater.from(mContext_).inflate(R.layout.item_show, null);
        	holder = new ViewHolder();
        	holder.mUserHeadPic = (ImageView)convertView.findViewById(R.id.user_pic_imv);
        	holder.mUserName = (TextView)convertView.findViewById(R.id.user_name);
        	holder.mPostTime = (TextView)convertView.findViewById(R.id.post_time);
        	holder.mPostContent = (TextView)convertView.findViewById(R.id.post_content);
        	
        	holder.lay_zan = convertView.findViewById(R.id.lay_zan);
        	holder.lay_comment = convertView.findViewById(R.id.lay_comment);
        	holder.tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
        	holder.tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);
        	holder.post_pic_or_video = (FrameLayout)convertView.findViewById(R.id.post_pic_or_video);
    		holder.gv_showimg_img = (NoScrollGridView) convertView.findViewById(R.id.gv_showimg_img);
        	convertView.setTag(holder);
        }else{
        	holder = (ViewHolder) convertView.getTag();
        }
        // A fresh ForumImgAdapter is created on every bind, recycled or not, so the grid never
        // shows images of the item the row held before.
        holder.adapter = new ForumImgAdapter(mContext_, handler_);
        // A final copy of the holder, so the comment listener below can reach this row's
        // comment-count view.
        final ViewHolder holder1 = holder;
       
        final ShowBean bean = data.get(position);
        
		holder.mUserName.setText(bean.getUser_name() != null ? bean.getUser_name() : "");
        holder.mPostTime.setText(bean.getCreate_time() != null ? bean.getCreate_time() : "");
        holder.mPostContent.setText(bean.getContent() != null ? bean.getContent() : "");
        
        if(!StringUtil.isNullOrEmpty(bean.getUser_image())){
        	SetImg(bean,holder.mUserHeadPic);
		}else{
			holder.mUserHeadPic.setImageResource(R.drawable.default_head_img);
		}
        
        // Concatenating with an empty string turns the like count into text.
        holder.tv_zan_num.setText(bean.getTop_count() + "");
        holder.tv_comment_num.setText(bean.getComment_num());
        
        final TextView tv_ding = holder.tv_zan_num;
		final View lv_ding = holder.lay_zan;
		// Without a login the tap only opens LoginActivity, and no message is sent.
		holder.lay_zan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (!UserUtil.isLogin(mContext_)) {
					Intent intent = new Intent(mContext_,LoginActivity.class);
					mContext_.startActivity(intent);
				} else {
					// The handler receives message 8033 with the post id in obj, and updating the
					// count is left to it.
					Message msg = handler_.obtainMessage();
					// 点赞消息
					msg.what = 8033;
					msg.obj = bean.getId();
					msg.sendToTarget();
					StringUtil.isNullOrEmpty(bean.getTop_count());
					// After sending, the like area stops taking clicks, and the count currently
					// shown is copied back into the bean.
					lv_ding.setClickable(false);
					bean.setTop_number(tv_ding.getText().toString());
					data.set(position, bean);

				}

			}
		});
        //图片
        List<String> list = new ArrayList<String>();
		// Only non-empty URLs are collected, in slot order, so the list holds from zero to four
		// images.
		if (!StringUtil.isNullOrEmpty(bean.getImage1())) {
			list.add(bean.getImage1());
		}
		if (!StringUtil.isNullOrEmpty(bean.getImage2())) {
			list.add(bean.getImage2());
		}
		if (!StringUtil.isNullOrEmpty(bean.getImage3())) {
			list.add(bean.getImage3());
		}
		if (!StringUtil.isNullOrEmpty(bean.getImage4())) {
			list.add(bean.getImage4());
		}

        // One image fills a single column at full screen width. Its height is five sixths of the
        // width, divided first in integers: a width of 1080 gives 1080/6*5 = 900.
        if (list.size() == 1) {
            holder.gv_showimg_img.setNumColumns(1);
            
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.gv_showimg_img.getLayoutParams();
			params.width = displayWidth;
			params.height = displayWidth/6*5;
			params.setMargins(0, 0, 0, 0);
			holder.gv_showimg_img.setLayoutParams(params);
			holder.gv_showimg_img.setHorizontalSpacing(0);
			holder.gv_showimg_img.setVerticalSpacing(0);
			holder.gv_showimg_img.setVisibility(View.VISIBLE);
		} else if (list.size() <= 4 && list.size() > 1) {
			// Two to four images use two columns, narrowed by 15dp. Two images make one row of
			// height width/2, and three or four make two rows whose height equals the width.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.gv_showimg_img.getLayoutParams();
			params.width = displayWidth-dip2px(mContext_, 15);
			holder.gv_showimg_img.setNumColumns(2);
			if (list.size() > 1 && list.size() <= 2) {
				params.height = displayWidth/2;

			} else if (list.size() > 2 && list.size() <= 4) {
				params.height = displayWidth;
			}
			params.setMargins(20, 20, 20, 20);
			holder.gv_showimg_img.setLayoutParams(params);
			holder.gv_showimg_img.setHorizontalSpacing(10);
			holder.gv_showimg_img.setVerticalSpacing(20);
			holder.gv_showimg_img.setVisibility(View.VISIBLE);
		} else {
        	FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.gv_showimg_img.getLayoutParams();
        	params.width = displayWidth-dip2px(mContext_, 15);
        	params.height = displayWidth;
        	params.setMargins(20, 20, 20, 20);
        	holder.gv_showimg_img.setLayoutParams(params);
        	holder.gv_showimg_img.setNumColumns(3);
        	holder.gv_showimg_img.setHorizontalSpacing(10);
			holder.gv_showimg_img.setVerticalSpacing(20);
			holder.gv_showimg_img.setVisibility(View.GONE);
        }
 
        // The list is bound after the layout is set, so the grid and its adapter show the current
        // post's images.
        holder.adapter.setData(list);
        holder.gv_showimg_img.setAdapter(holder.adapter);
        holder.adapter.notifyDataSetChanged();
        
		holder.lay_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!UserUtil.isLogin(mContext_)) {
					Intent intent = new Intent(mContext_, LoginActivity.class);
					mContext_.startActivity(intent);
				} else {

					// 评论消息
					Message msg = handler_.obtainMessage(8014);
					// Message 8014 carries the comment-count TextView in obj, the post id in arg1
					// and the row position in arg2. The handler thus gets both the view and the
					// list position.
					msg.obj = holder1.tv_comment_num;
					msg.arg1 = bean.getId();
					msg.arg2 = position;
					msg.sendToTarget();

				}
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppApplication.isClear = false;
				Intent intent = new Intent(mContext_,ShowDetailActivity.class);
				Bundle b = new Bundle();
				// The detail screen gets the post id as a String, not an int, under the key "id".
				b.putString("id", bean.getId()+"");
				intent.putExtras(b);
				mContext_.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		public ImageView mUserHeadPic;
		public TextView mUserName;
		public TextView mPostTime;
		public TextView mPostContent;
		public NoScrollGridView gv_showimg_img;

		public View lay_zan, lay_comment;
		public TextView tv_zan_num;
		public TextView tv_comment_num;
		public FrameLayout post_pic_or_video;
		public ForumImgAdapter adapter;
	}
	
	
	/**
	 * 点赞动画
	 */
	public void topAnim(final ImageView imageView) {
		// Shows show_zan when the animation starts and show_zan_press when it ends, using the
		// animation loaded from R.anim.post_add_or_delete.
		Animation mAnimation = AnimationUtils.loadAnimation(mContext_,R.anim.post_add_or_delete);
		imageView.startAnimation(mAnimation);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				imageView.setImageResource(R.drawable.show_zan);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				imageView.setImageResource(R.drawable.show_zan_press);
				
			}
		});
	}
	
	/**
	 * 单位转换
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		// Multiplies by the screen density and adds 0.5 before truncating, which rounds to the
		// nearest pixel. For example, 15dp at density 2.0 gives 30.5, cast to 30, and at 3.0 gives
		// 45.5, cast to 45.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	private void SetImg(ShowBean bean,final ImageView imageView) {
		
		// Loads the author picture with ImageTools.getDefaultOptions, then replaces it with a
		// rounded copy from ImageTools.toRoundBitmap once loading completes.
		ImageLoader.getInstance().displayImage(bean.getUser_image(),
				imageView,
				ImageTools.getDefaultOptions(),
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
							imageView.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current,
							int total) {
					}
				});
	}


}
