/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, password, birthday,
 * gender, bound phone and shipping address. The user is read from the local database on create,
 * and every onResume asks UserApi to refresh it. The handler's 7015 reply reloads the database
 * copy and fills the views through setData. Birthday, gender and avatar edits first pass a
 * confirmation dialog from showDialog, then send the chosen value through UserApi.EditProfile. A
 * 7002 success reply triggers another refresh, so the screen ends up showing the stored data.
 * Avatar edits go camera or album, then a square crop, then a Base64 upload.
 */
package com.melladex.hsyg.activity.account;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.address.AddressActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.HeadImgPopupWindow;
import com.melladex.hsyg.util.FileUtil;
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

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * 修改个人资料界面
 */
public class AlterAccountDataActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener {

	private MyTitleViewLeft mMyTitleViewLeft;

	private RelativeLayout lay_alter_mima, lay_bind_phone,
			lay_my_shouhuo_address;

	private ImageView iv_my_touxiang;

	private TextView tv_birthday, tv_sex, tv_phone, tv_name;

	private RelativeLayout lay_name, lay_my_touxiang, lay_birthday, lay_sex;

	/**
	 * Local copy of the stored user. Its session id is sent with every request. It is replaced
	 * from the database after each refresh reply and when the date picker opens.
	 */
	UserBean user;

	private HeadImgPopupWindow imgPop;

	/**
	 * Last cropped avatar, as the prefixed Base64 string sent to the server.
	 */
	private String str_header;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_account_data);
		// Used by SetImg. It caches in memory and on disk and decodes as RGB_565, which uses two
		// bytes per pixel. It shows the default head image while loading, for an empty URI and on
		// failure, and rounds corners with radius 20.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.default_head_img) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.default_head_img)// 设置图片Uri为空或是错误的时候显示的图片

				.showImageOnFail(R.drawable.default_head_img)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		// This may be null when no user is stored; onResume and setData both skip their work in
		// that case.
		user = new UserDBUtils(this).getDbUserData();
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every resume, so changes saved while another screen was open show up on
		// return.
		if (user != null) {
			UserApi.refreshUser(handler, AlterAccountDataActivity.this,
					user.getSessionid(), URLS.REFRESH_USER);
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("修改个人资料");

		iv_my_touxiang = (ImageView) findViewById(R.id.iv_my_touxiang);

		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_name = (TextView) findViewById(R.id.tv_name);

		lay_name = (RelativeLayout) findViewById(R.id.lay_name);
		lay_my_touxiang = (RelativeLayout) findViewById(R.id.lay_my_touxiang);
		
		lay_alter_mima = (RelativeLayout) findViewById(R.id.lay_alter_mima);
		lay_birthday = (RelativeLayout) findViewById(R.id.lay_birthday);
		lay_sex = (RelativeLayout) findViewById(R.id.lay_sex);
		lay_bind_phone = (RelativeLayout) findViewById(R.id.lay_bind_phone);
		lay_my_shouhuo_address = (RelativeLayout) findViewById(R.id.lay_my_shouhuo_address);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Avatar, birthday and gender go through a confirmation dialog first; the other rows open
		// their own screens. The paizhao and xiangce ids are not registered in setListeners; they
		// come from the avatar popup, which is built with this activity passed in.
		switch (v.getId()) {
		case R.id.lay_my_touxiang:// 头像
			showDialog("更新头像");
			break;
		case R.id.lay_name:// 名称
			jumpToPage(AlterNameActivity.class);
			break;
		case R.id.lay_alter_mima:// 登录密码
			jumpToPage(AlterPwdActivity.class);
			break;
		case R.id.lay_birthday:// 生日
			// A birthday can be set only once: any non-empty stored value blocks the dialog and
			// shows a toast instead.
			if (!StringUtil.isNullOrEmpty(user.getBirthday())) {
				showToastMsg("您已经设置了生日，无法修改！");
			} else {
				showDialog("设置生日");
			}
			break;
		case R.id.lay_sex:// 性别
			showDialog("修改性别");
			break;
		case R.id.lay_bind_phone:// 绑定手机号码
			jumpToPage(AlterBindPhoneActivity.class);
			break;
		case R.id.lay_my_shouhuo_address:// 我的收货地址
			jumpToPage(AddressActivity.class);
			break;
		// The popup is closed before the camera or gallery opens; their results come back in
		// onActivityResult.
		case R.id.paizhao:// 拍照
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenCamera2();
			break;
		case R.id.xiangce:// 相册
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenAlbum1();
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		// Codes come from UserApi calls made with this activity's handler: 7002 and 7003 answer
		// EditProfile, and 7015 answers refreshUser.
		switch (msg.what) {
		case 7002:// 修改用户资料
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
				// A successful edit starts a new refresh, so the views show the stored values
				// rather than only the text set locally before the request.
				if (user != null) {
					UserApi.refreshUser(handler,
							AlterAccountDataActivity.this,
							user.getSessionid(), URLS.REFRESH_USER);
				}
			}
			// The progress dialog opened before EditProfile is closed whether or not a message
			// object came back.
			dismissProgressDialog();
			break;
		case 7003:// 修改用户资料失败
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			break;
		case 7015:// 刷新用户信息
			// The database copy is read again here; msg.obj is not used.
			user = new UserDBUtils(AlterAccountDataActivity.this).getDbUserData();
			setData();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty birthday and gender show "未设置", an empty nickname shows a default name, and a missing
	 * header shows the default head image. A null phone shows as empty text.
	 */
	private void setData() {
		if(user != null){
			if (!StringUtil.isNullOrEmpty(user.getHeader())) {
				SetImg(user);
			} else {
				iv_my_touxiang.setImageResource(R.drawable.default_head_img);
			}
			tv_birthday.setText(StringUtil.isNullOrEmpty(user.getBirthday()) ? "未设置"
					: user.getBirthday());
			tv_sex.setText(StringUtil.isNullOrEmpty(user.getGender()) ? "未设置"
					: user.getGender());
			tv_phone.setText(user.getPhone()!=null ? user.getPhone() :"");
			tv_name.setText(StringUtil.isNullOrEmpty(user.getNickname()) ? "华尚易购用户"
					: user.getNickname());
		}
	}

	// 用imageloader已设置头像
	private void SetImg(UserBean bean) {
		// Loads the header URL with the shared options. Once it has loaded, the bitmap is replaced
		// by ImageTools.toRoundBitmap, so the final image is that round version instead of the
		// displayer's rounded-corner one. Progress updates are only logged.
		ImageLoader
				.getInstance()
				.displayImage(bean.getHeader(), iv_my_touxiang, options,
						new SimpleImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								super.onLoadingFailed(imageUri, view,
										failReason);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								if (loadedImage != null) {
									iv_my_touxiang.setImageBitmap(ImageTools
											.toRoundBitmap(loadedImage));
								}
							}

						}, new ImageLoadingProgressListener() { // 监听progress

							@Override
							public void onProgressUpdate(String arg0,
									View arg1, int arg2, int arg3) {
								LogUtil.showPrint("arg2,:" + arg2 + ",arg3:"
										+ arg3);
							}
						});
	}

	@Override
	protected void setListeners() {
		lay_alter_mima.setOnClickListener(this);
		lay_bind_phone.setOnClickListener(this);
		lay_my_shouhuo_address.setOnClickListener(this);

		lay_birthday.setOnClickListener(this);
		lay_sex.setOnClickListener(this);
		lay_my_touxiang.setOnClickListener(this);
		lay_name.setOnClickListener(this);
	}

	/*
	 * 显示选择时间
	 */
	private void showMyDateDialog() {
		// Reloaded so the session id sent from onDateSet is the latest stored one.
		user = new UserDBUtils(AlterAccountDataActivity.this).getDbUserData();
		DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker arg0, int year, int monthOfYear,
					int dayOfMonth) {
				String month;
				// monthOfYear is zero-based, so 0..8 becomes the padded 01..09. For example, year
				// 2014, monthOfYear 5, day 7 gives 2014-06-07, and monthOfYear 11, day 25 gives
				// 2014-12-25.
				if (0 <= monthOfYear && monthOfYear <= 8) {// 解决当月份为个位数是，解析后格式是2014-6-7这种类型的
					month = "0" + (monthOfYear + 1);

				} else {
					month = (monthOfYear + 1) + "";
				}
				String day;
				if (1 <= dayOfMonth && dayOfMonth <= 9) {// 当天数为个位数解析后也是2014-6-9这种类型

					day = "0" + dayOfMonth;
				} else {
					day = dayOfMonth + "";
				}

				// The text view is set before the request, and its text is the value EditProfile
				// sends, so it shows the new date even if the request then fails.
				tv_birthday.setText(year + "-" + month + "-" + day);
				showProgressDialog();
				// All other profile arguments are null; only the birthday slot is filled.
				UserApi.EditProfile(handler, AlterAccountDataActivity.this,
						user.getSessionid(), null, null, tv_birthday.getText()
								.toString(), null, URLS.UPDATA_USER);
			}
		};

		// 获取当前时间的年月日,以便初始化对话框
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// The picker starts at today's date.
		Dialog dialog = new DatePickerDialog(this, callBack, year, month, day);
		dialog.show();
	}

	/**
	 * Gender chooser: the positive button picks 男 and the negative button 女. Each sets tv_sex and
	 * then sends that text as the gender argument of EditProfile.
	 */
	protected void AhowDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("请选择");
		builder.setTitle("修改性别");
		builder.setPositiveButton("男", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				tv_sex.setText("男");
				showProgressDialog();
				UserApi.EditProfile(handler, AlterAccountDataActivity.this,
						user.getSessionid(), null, null, null,
						tv_sex.getText().toString(), URLS.UPDATA_USER);
			}
		});
		builder.setNegativeButton("女", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				tv_sex.setText("女");
				showProgressDialog();
				UserApi.EditProfile(handler, AlterAccountDataActivity.this,
						user.getSessionid(), null, null, null,
						tv_sex.getText().toString(), URLS.UPDATA_USER);
			}
		});
		builder.create().show();
	}

	/*
	 * 弹出自定义对话框
	 */
	public void showDialog(final String type) {
		// The window's content is replaced with the confirm layout after show(), once the dialog
		// window exists.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);// 得到文件中的控件

		// type must be one of the three exact strings passed from onClick. Any other value keeps
		// the layout's own title, and the confirm button then only closes the dialog.
		if ("修改性别".equals(type)) {
			tv_title.setText("是否要修改性别吗？");
		} else if ("设置生日".equals(type)) {
			tv_title.setText("是否设置生日，设置后无法修改？");
		}else if("更新头像".equals(type)){
			tv_title.setText("是否修改头像？");
		}

		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("修改性别".equals(type)) {
					AhowDialog();
				} else if ("设置生日".equals(type)) {
					showMyDateDialog();
				}else if("更新头像".equals(type)){
					// The popup is created once and reused for later avatar updates.
					if (imgPop == null) {
						imgPop = new HeadImgPopupWindow(
								AlterAccountDataActivity.this,
								AlterAccountDataActivity.this);
					}
					imgPop.showAtLocation(findViewById(R.id.iv_my_touxiang),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
				// The confirm dialog closes after the follow-up dialog or popup has been shown.
				dlg.dismiss();
			}
		});

	}

	/**
	 * Needs mounted external storage; otherwise it only logs, and no camera starts.
	 */
	public void OpenCamera2() {
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File outDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!outDir.exists()) {
				outDir.mkdirs();
			}
			// The timestamped name keeps each photo distinct. The path is kept in picFileFullName
			// so that case 22 of onActivityResult can find the file the camera writes to
			// EXTRA_OUTPUT.
			File outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
			picFileFullName = outFile.getAbsolutePath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(outFile));
			intent.putExtra("android.intent.extra.videoQuality", 1);
			startActivityForResult(intent, 22);
		} else {
			Log.e("GroupbuyToCommentActivity",
					"请确认已经插入SD卡");
		}
	}

	/**
	 * Asks a crop activity for a 1:1 region scaled to 200 by 200. Because return-data is true, the
	 * bitmap comes back inline, under request code 112.
	 */
	public void startPhotoZoom1(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 112);
	}

	/**
	 * Lets the user pick one image from external media; its URI comes back under request code 11.
	 */
	public void OpenAlbum1() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 11);
	}

	public String bitmapToString(Bitmap bitmap) {
		// A fixed data-URI-style prefix is placed before the bitmap's Base64 text; the result is
		// the header value sent to EditProfile.
		String string = "data:.png;base64," + FileUtil.Bitmap2StrByBase64(bitmap);
		return string;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request codes: 11 is album pick, 22 is camera, 112 is crop. A cancelled camera does not
		// go on to cropping.
		case 11:// 相册选图
			// A null data intent ends the flow here, with no crop started.
			if (data != null) {
				startPhotoZoom1(data.getData());
			}
			break;
		case 22:// 拍照
			if (resultCode != RESULT_OK)
				break;
			// If no path was recorded, a timestamped name under Contents.TEMP_PIC_PATH is used
			// instead. An empty file is created there when none exists, so a URI can be built for
			// the crop.
			if (picFileFullName == null)
				picFileFullName = Contents.TEMP_PIC_PATH + System.currentTimeMillis()
						+ ".jpg";
			File temp = new File(picFileFullName);
			if (!temp.exists()) {
				try {
					temp.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			startPhotoZoom1(getFileUri(temp));
			break;
		case 112:// 裁剪
			if (data != null) {
				// 缩略图
				Bundle extras = data.getExtras();
				if (extras != null) {
					// photo may be null if the crop activity returned no "data" extra; nothing
					// is sent then.
					Bitmap photo = extras.getParcelable("data");

					if (photo != null) {
						// The encoded avatar goes in the header argument; the other profile fields
						// are null.
						str_header = bitmapToString(photo);

						showProgressDialog();
						UserApi.EditProfile(handler, AlterAccountDataActivity.this,
								user.getSessionid(), null, str_header, null, null,
								URLS.UPDATA_USER);
					}

				}
			}
			break;
		default:
			break;
		}
	}

}
