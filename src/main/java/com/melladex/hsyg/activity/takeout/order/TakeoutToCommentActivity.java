/*
 * Lets the user rate and review one takeout order, received as the "foodorder" extra. Up to three
 * photos can be attached. Tapping a slot records its number in type and opens HeadImgPopupWindow,
 * with this activity as the popup's click listener. Both the camera and the album path end in the
 * system crop activity, and the cropped bitmap is base64-encoded into imgs at that slot.
 * Submitting joins the filled slots with "|" and sends the text, ratings and photos through
 * FoodApi. handleMsg then either closes the screen (10042) or shows the message (10043). The
 * courier rating row and value are used only when the order has a sender id.
 */
package com.melladex.hsyg.activity.takeout.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.FoodApi;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.HeadImgPopupWindow;
import com.melladex.hsyg.util.FileUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;

import java.io.File;
import java.io.IOException;

/**
 * 外卖评价
 */
public class TakeoutToCommentActivity extends BaseActivity implements
		BackListener, OnClickListener {

	private static Context context;

	private MyTitleViewLeft mMyTitleViewLeft;

	private Intent intent;

	// UI控件
	private Button btn_ensure_comment;
	private RatingBar rb_sender, rb_goods;
	private TextView tv_comment;

	private ImageView img_comment1, img_comment2, img_comment3;

	private LinearLayout lay_sender;

	/**
	 * One encoded photo per slot, at index slot number minus 1; an entry stays null until its slot
	 * gets a cropped picture.
	 */
	String[] imgs = new String[3];
	/**
	 * Joined photo string sent with the comment.
	 */
	String images = "";

	private HeadImgPopupWindow imgPop;

	/**
	 * The order under review; its id goes into the request and its sender id chooses which ratings
	 * are sent.
	 */
	private TakeoutOrderDestailsBean tag;

	// 当前选择的图片位置 "1" / "2" / "3"
	private String type;

	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_food_to_comment);

		context = this;

		intent = getIntent();
		// Must be present before findViews, which reads its sender id straight away.
		tag = (TakeoutOrderDestailsBean) intent
				.getSerializableExtra("foodorder");
		user = new UserDBUtils(context).getDbUserData();

		findViews();

		setListeners();
	}

	@Override
	protected void setListeners() {

		rb_sender
				.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {

					}
				});

		btn_ensure_comment.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// flag records whether a first photo has been written, so each later one gets a
				// "|" in front; with slots 1 and 3 filled, the result is "a|c".
				boolean flag = false;

				for (int i = 0; i < 3; i++) {
					if (!StringUtil.isNullOrEmpty(imgs[i])) {
						if (!flag) {
							flag = true;
							images = imgs[i];
						} else {
							images = images + "|" + imgs[i];
						}
					}
				}

				// Only the text is required; the ratings and photos may be left as they are.
				if (StringUtil.isNullOrEmpty(tv_comment.getText().toString())) {
					showToastMsg("请填写商品评价");
				} else {
					showProgressDialog();

					// With no sender the courier rating is sent as an empty string; otherwise
					// RatingBar's float is appended, so 4 stars becomes "4.0".
					if (StringUtil.isNullOrEmpty(tag.getSender_id())) {
						FoodApi.savaFoodComment(handler, context, user
								.getSessionid(), tag.getId() + "", tv_comment
								.getText().toString(), images, "", rb_goods
								.getRating()
								+ "", URLS.SAVE_TAKEOUT_SHOP_COMMENT);
					} else {

						FoodApi.savaFoodComment(handler, context, user
								.getSessionid(), tag.getId() + "", tv_comment
								.getText().toString(), images, rb_sender
								.getRating()
								+ "", rb_goods.getRating() + "",
								URLS.SAVE_TAKEOUT_SHOP_COMMENT);
					}

				}

			}
		});

		img_comment1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// onActivityResult for request 112 uses type to choose which slot gets the cropped
				// image.
				type = "1";

				// The popup is created once and reused by all three slots.
				if (imgPop == null) {
					imgPop = new HeadImgPopupWindow(
							TakeoutToCommentActivity.this,
							TakeoutToCommentActivity.this);
				}

				imgPop.showAtLocation(findViewById(R.id.img_comment1),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		img_comment2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				type = "2";

				if (imgPop == null) {
					imgPop = new HeadImgPopupWindow(
							TakeoutToCommentActivity.this,
							TakeoutToCommentActivity.this);
				}

				imgPop.showAtLocation(findViewById(R.id.img_comment2),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		img_comment3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				type = "3";

				if (imgPop == null) {
					imgPop = new HeadImgPopupWindow(
							TakeoutToCommentActivity.this,
							TakeoutToCommentActivity.this);
				}

				imgPop.showAtLocation(findViewById(R.id.img_comment3),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}
		});
	}

	@Override
	protected void findViews() {

		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("外卖订单评价");

		btn_ensure_comment = (Button) findViewById(R.id.btn_ensure_comment);

		rb_sender = (RatingBar) findViewById(R.id.rb_sender);
		rb_goods = (RatingBar) findViewById(R.id.rb_goods);
		tv_comment = (EditText) findViewById(R.id.tv_comment);

		img_comment1 = (ImageView) findViewById(R.id.img_comment1);
		img_comment2 = (ImageView) findViewById(R.id.img_comment2);
		img_comment3 = (ImageView) findViewById(R.id.img_comment3);

		lay_sender = (LinearLayout) findViewById(R.id.lay_sender);

		// Hides the courier rating row when the order has no sender, matching the branch used on
		// submit.
		if (StringUtil.isNullOrEmpty(tag.getSender_id())) {
			lay_sender.setVisibility(View.GONE);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10042: // 保存外卖订单评价成功
			// On success the server text is shown if present, and the screen closes.
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			finish();
			break;
		case 10043: // 保存外卖订单评价失败
			// On failure the screen stays open so the user can resubmit.
			showToastMsg(msg.obj.toString());
			dismissProgressDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * 打开照相机
	 */
	public void OpenCamera2() {
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			File fileDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			// Timestamped file in the public Pictures folder; its path is kept in picFileFullName
			// so request 22 can find what the camera wrote.
			File pic = new File(fileDir, System.currentTimeMillis() + ".jpg");
			picFileFullName = pic.getAbsolutePath();
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(pic));
			cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(cameraIntent, 22);
		} else {
			Log.e("GroupbuyToCommentActivity", "请确认已经插入SD卡");
		}
	}

	/**
	 * 切图
	 */
	public void startPhotoZoom1(Uri uri) {
		// Asks the crop activity for a 1:1, 200x200 result with return-data true, so the bitmap
		// comes back in the extras under "data" for request 112.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		// Request 112 is handled in onActivityResult.
		startActivityForResult(intent, 112);
	}

	/**
	 * 打开相册
	 */
	// 调用系统相册-选择图片
	public void OpenAlbum1() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 11);
	}

	public String bitmapToString(Bitmap bm) {
		// Prefixes the base64 text of the bitmap; this string is what gets stored in imgs and sent
		// with the comment.
		String picStr = "data:.png;base64,"
				+ FileUtil.Bitmap2StrByBase64(bm);
		return picStr;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final Intent fData = data;
		// Request codes: 11 is the album pick, 22 the camera and 112 the crop; the first two both
		// lead into the crop.
		switch (requestCode) {
		case 11:// 选择相册
			// Crops only when the picker returned an intent.
			if (data != null) {
				startPhotoZoom1(data.getData());
			}
			break;
		case 112: { // 裁剪后
			Bitmap picPhoto = null;
			if (fData != null) {
				Bundle extras = fData.getExtras();
				if (extras != null) {
					picPhoto = extras.getParcelable("data");
					// type, set by the slot that was tapped, chooses both the imgs index and the
					// preview view.
					if ("1".equals(type)) {
						imgs[0] = bitmapToString(picPhoto);
						img_comment1.setImageBitmap(picPhoto);
					} else if (type.equals("2")) {
						imgs[1] = bitmapToString(picPhoto);
						img_comment2.setImageBitmap(picPhoto);

					} else if (type.equals("3")) {
						imgs[2] = bitmapToString(picPhoto);
						img_comment3.setImageBitmap(picPhoto);
					}
				}
			}
		}
			break;
		case 22: // 拍照
			// Falls back to a timestamped path under Contents.TEMP_PIC_PATH, and creates an empty
			// file if none exists, so the crop always receives a file Uri.
			if (picFileFullName == null) {
				picFileFullName = Contents.TEMP_PIC_PATH + System.currentTimeMillis()
						+ ".jpg";
			}
			File picture = new File(picFileFullName);
			if (!picture.exists()) {
				try {
					picture.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			startPhotoZoom1(getFileUri(picture));

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// These ids come from the photo popup, which is dismissed before the camera or album is
		// launched.
		switch (v.getId()) {
		case R.id.paizhao:

			if (imgPop != null)
				imgPop.dismiss();
			OpenCamera2();

			break;

		case R.id.xiangce:

			if (imgPop != null)
				imgPop.dismiss();
			OpenAlbum1();

			break;
		}
	}

}
