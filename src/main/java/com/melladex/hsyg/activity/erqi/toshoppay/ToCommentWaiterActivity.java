/*
 * Lets the user rate one waiter received through the intent and reports the rating to two other
 * screens through their static handlers. onCreate reads the WaiterBean and builds the image
 * options before findViews and setData, because setData loads the head image with those options.
 * setData fills in the name and the head picture. The submit listener writes the rating into the
 * bean, asks the waiter list to close and hands the bean to the pay home screen before finishing.
 */
package com.melladex.hsyg.activity.erqi.toshoppay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.WaiterBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ToCommentWaiterActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener {
	private WaiterBean tag;
	private RatingBar rb_comment_waiter;
	private TextView tv_waiter_name;
	private Button btn_ensure_comment;
	private ImageView iv_waiter_header;
	DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	private MyTitleViewLeft mMyTitleViewLeft;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_comment_waiter);
		tag = (WaiterBean) getIntent().getSerializableExtra("WaiterBean");
		// Images are cached in memory and on disk, decoded as RGB_565 and stretched to the view.
		// The default head is shown while loading, for an empty address and on failure. The
		// displayer rounds the corners with a radius of 20.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageOnLoading(R.drawable.default_head_img)
				.showImageForEmptyUri(R.drawable.default_head_img)
				.showImageOnFail(R.drawable.default_head_img)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		findViews();
		setListeners();
		setData();
	}

	private void setData() {
		// A null name shows as blank. A missing head address falls back to the default head image
		// without any network load.
		tv_waiter_name.setText(tag.getName() != null ? tag.getName() : "");
		if (!StringUtil.isNullOrEmpty(tag.getHeader())) {
			// 如果有头像地址
			SetImg(tag.getHeader(), iv_waiter_header);
		} else {
			iv_waiter_header.setImageResource(R.drawable.default_head_img);
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("评价服务员");
		tv_waiter_name = (TextView) findViewById(R.id.tv_waiter_name);
		rb_comment_waiter = (RatingBar) findViewById(R.id.rb_comment_waiter);
		iv_waiter_header = (ImageView) findViewById(R.id.iv_waiter_header);
		btn_ensure_comment = (Button) findViewById(R.id.btn_ensure_comment);

	}

	@Override
	public void onBackClick() {
		finish();
	}

	private void SetImg(String imageUrl, final ImageView img) {
		ImageLoader.getInstance().displayImage(
				imageUrl,
				img,
				options, new SimpleImageLoadingListener() {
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
						// The loaded bitmap is passed through ImageTools.toRoundBitmap, and that
						// result replaces what the options' displayer set. A null bitmap leaves
						// the displayed image as it is.
						if (loadedImage != null) {
							img.setImageBitmap(ImageTools
									.toRoundBitmap(loadedImage));
						}
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
						LogUtil.showPrint("arg2,:" + current + ",arg3:" + total);
					}

				});
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void setListeners() {
		btn_ensure_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 调用主页面的更新
				btn_ensure_comment.setClickable(false);
				tag.setStar(rb_comment_waiter.getRating());
				// Each handler is a static field that may be null, so a message is sent only when
				// its target is set. The list gets what 10141 with arg1 555, which makes it
				// finish. The home screen gets what 10140 with arg1 234 and the rated bean in obj.
				if (ShopWaiterListActivity.handler_ != null) {
					Message m = ShopWaiterListActivity.handler_
							.obtainMessage(10141);
					m.arg1 = 555;
					m.sendToTarget();
				}
				if (ToShopPayHomeActivity.handler_ != null) {
					Message m = ToShopPayHomeActivity.handler_
							.obtainMessage(10140);
					m.arg1 = 234;
					m.obj = tag;
					m.sendToTarget();
				}
				finish();
			}
		});
	}
}
