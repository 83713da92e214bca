/*
 * Shows service entries with a logo, title, description, call count and pinned marker, and lets
 * the user call the service or open its detail. setData supplies the list, and getView fills
 * recycled rows from a ViewHolder. Images load through SetImg with rounded options and are rounded
 * again once loaded. Tapping the call area runs dial, which confirms in a dialog, opens the dialer
 * and reports to the constructor's handler. Tapping elsewhere opens
 * ConvenienceServiceDetailActivity with the service id.
 */
package com.melladex.hsyg.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.erqi.seekjob.ConvenienceServiceDetailActivity;
import com.melladex.hsyg.bean.ServiceListBean;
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
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends BaseAdapter {

	private String TAG = "HomeRecommendAdapter==";
	private LayoutInflater inflater;
	DisplayImageOptions options;
	private Context context;
	private Handler handler_;
	List<ServiceListBean> data;
	public HomeRecommendAdapter(Context context, Handler handler) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		handler_ = handler;
		data = new ArrayList<>();
		
		// These image options are shared by every row. Images are cached in memory and on disk,
		// decoded as RGB_565, stretched to the view and drawn with corner radius 20.
		// default_head_img shows while loading, for an empty URL and on failure.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
		.showImageOnLoading(R.drawable.default_head_img)
		.showImageForEmptyUri(R.drawable.default_head_img)
		.showImageOnFail(R.drawable.default_head_img)
		.displayer(new RoundedBitmapDisplayer(20))
		.build();
		
	}

	/**
	 * A null list is ignored and the old one is kept. Otherwise the list is used as is and logged,
	 * and the view refreshes only after notifyDataSetChanged.
	 */
	public void setData(List<ServiceListBean> logisticsBeans) {
		if (logisticsBeans != null){
			data = logisticsBeans;
			LogUtil.showPrint(TAG + logisticsBeans.toString());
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
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_home_recommend_goods, null);
			holder.lay_call = (LinearLayout)convertView.findViewById(R.id.lay_call);
			holder.tv_desc = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_call_count = (TextView)convertView.findViewById(R.id.tv_call_count);
			holder.iv_logo = (ImageView)convertView.	findViewById(R.id.iv_logo);
			holder.mUpToTopTxt = (TextView)convertView.findViewById(R.id.up_to_top_imv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ServiceListBean service = data.get(position);
		// images may hold several URLs separated by ';'. Only the first one is shown. When images
		// is null or empty the default image is shown.
		if(!StringUtil.isNullOrEmpty(service.getImages())){
			String imgs = service.getImages();
			if(imgs.contains(";")){
				String img[] = imgs.split(";");
				SetImg(img[0], holder.iv_logo);
			}else{
				SetImg(imgs, holder.iv_logo);
			}
		}else{
			SetImg(null, holder.iv_logo);
		}
		// Visibility is set both ways because a recycled row may still show an earlier service's
		// marker.
		if(service.getOn_top()){
			holder.mUpToTopTxt.setVisibility(View.VISIBLE);
		}else{
			holder.mUpToTopTxt.setVisibility(View.GONE);
		}
		holder.tv_name.setText(service.getTitle());
		holder.tv_desc.setText(service.getDescr());
		
		holder.tv_call_count.setText("拨打"+service.getCall_count()+"次");
		
		//拨打电话
		holder.lay_call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// A null or empty phone shows a toast instead of the dialog, so dial gets a
					// non-empty number from here.
					if(!StringUtil.isNullOrEmpty(service.getPhone())){
						dial(service.getPhone(),service.getId());
					}else{
						ToastUtil.showToast(context, "未获取到商家联系方式");
					}
				
			}
		});

		// The listener is rebound on each call so a recycled row opens the service it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent  =new Intent(context, ConvenienceServiceDetailActivity.class);
				intent.putExtra("serviceId", service.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		NetworkImageView goods_imv;
		private ImageView iv_logo;
		private LinearLayout lay_call;
		private TextView tv_desc,tv_name,tv_call_count;
		public TextView mUpToTopTxt;
		
	}
	/**
	 * When a bitmap arrives, it is replaced by the output of ImageTools.toRoundBitmap. A null
	 * bitmap leaves what the loader displayed. Progress is only logged, and failures keep the
	 * listener's default handling.
	 */
	private void SetImg(String imgurl,final ImageView img){
		
		ImageLoader.getInstance().displayImage(imgurl,img ,options, new SimpleImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				
				if(loadedImage!=null){
					img.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
				}
				
			}

		}, new ImageLoadingProgressListener() {

			@Override
			public void onProgressUpdate(String imageUri, View view, int current, int total) {
				LogUtil.showPrint("arg2,:"+current+",arg3:"+total);
			}
		});	
	}
	
	
		
		/**
		 * Asks for confirmation before dialling. id reaches the handler only after the user
		 * confirms.
		 */
		public void dial(final String phone, final String id){
			
			// The window content is set after show, because AlertDialog installs its own layout
			// when first shown, which would replace a layout set earlier. The dialog views are
			// found only after setContentView.
			final AlertDialog dlg = new AlertDialog.Builder(context).create();
			dlg.show();
			Window window = dlg.getWindow();
			
			window.setContentView(R.layout.dialog_check_kaitong);
			TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
			TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
			tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
			tv_title.setText("提示");
			tv_title.setTextColor(Color.BLACK);
			tv_content.setText("确认拨打电话？");
			
			Button left = (Button) window.findViewById(R.id.btn_left);
			Button right = (Button) window.findViewById(R.id.btn_right);
			// The right container is made visible so both buttons appear: left confirms and right
			// cancels.
			window.findViewById(R.id.lay_right).setVisibility(View.VISIBLE);
			left.setTextColor(Color.BLUE);
			left.setText("确定");
			right.setVisibility(View.VISIBLE);
			left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// ACTION_DIAL opens the dialer with the number filled in rather than placing
					// the call. NEW_TASK lets the start work from a non-Activity context. handler_
					// then gets message 10181 with the id as obj, and the dialog closes.
					Intent intent = new Intent(
							Intent.ACTION_DIAL,
							Uri.parse("tel:" + (phone!= null ? phone : "")));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					
					Message msg = handler_.obtainMessage(10181, id);
					msg.sendToTarget();
					dlg.dismiss();
				}
			});
			right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dlg.dismiss();
				}
			});
		}

}
