/*
 * Base screen that the app's activities extend. onCreate registers the activity with AppManager
 * and looks up the shared location listener and the system LocationManager, and onDestroy closes
 * the loading dialog before unregistering. Messages posted to handler go to the subclass's
 * handleMsg. Taking a picture is a chain: showBigImgDialog records picFileFullName and starts the
 * camera or gallery, then onActivityResult decodes the result and hands it to saveFile. Payment
 * needs setpaymentAli_ before payAli, whose worker thread reports to PaymentActivity's static
 * handler rather than to this screen.
 */
package com.melladex.hsyg.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.text.Transliterator;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.AppManager;
import com.melladex.hsyg.Contents;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.map.LocationInfo;
import com.melladex.hsyg.activity.map.MyBDLocationListener;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.pay.aliaPay.AliaPayBean;
import com.melladex.hsyg.util.ImageCompress;
import com.melladex.hsyg.util.ReleaseBitmap;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 所有界面的基类：消息 handler、提示、加载框、跳转、定位、拍照选图、分享、支付宝支付
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 拍照、相册(showBigImgDialog) */
	private static final int REQUEST_BIG_IMG_CAMERA = 301;
	/**
	 * These two request codes are the only ones onActivityResult acts on. Any other result is left
	 * to super and to subclasses.
	 */
	private static final int REQUEST_BIG_IMG_ALBUM = 302;

	/** 两次返回键退出 */
	private static boolean isExit = false;

	/**
	 * Set to this in onCreate, so it is still null in field initialisers and constructors.
	 */
	protected Context context_;

	/** 收到的消息交给 handleMsg */
	protected Handler handler = new Handler() {
		// The handler is built while the activity is constructed on the main thread, and the
		// no-argument constructor binds it to that thread's Looper. So handleMsg runs on the UI
		// thread whichever thread sends the message.
		@Override
		public void handleMessage(Message msg) {
			handleMsg(msg);
		}
	};

	/** 百度定位 */
	protected MyBDLocationListener baiDuLocationListener;
	protected LocationManager lm;
	protected LocationInfo locationInfo_;
	protected String longitude_ = "0";
	protected String latitude_ = "0";

	/** 拍照保存路径 */
	protected String picFileFullName;

	/** 图片加载监听，销毁时回收图片 */
	protected ReleaseBitmap releaseBitmap = new ReleaseBitmap();

	/**
	 * Created the first time showProgressDialog is called and reused for the life of the activity.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Must be set through setpaymentAli_ before payAli reads it.
	 */
	private AliaPayBean paymentAli_;

	/**
	 * Receives every message sent to handler, on the main thread.
	 */
	protected abstract void handleMsg(Message msg);

	protected abstract void findViews();

	protected abstract void setListeners();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context_ = this;
		// This is paired with removeActivity in onDestroy. exitBy2Click later asks AppManager to
		// finish all activities added here.
		AppManager.getAppManager().addActivity(this);
		// The listener comes from the application object rather than being made for each screen.
		// startBaiduLocation fetches it again before starting it.
		baiDuLocationListener = AppApplication.getInstance().getBaiDuLocationListener();
		lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before super.onDestroy so that one still showing does not
		// outlive the activity's window when the screen closes mid-load.
		dismissProgressDialog();
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/** 按 View 返回(API 26 起为泛型，代码按旧签名调用，如 showAtLocation(findViewById(..)...)) */
	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	/*************************** 跳转 ***************************/

	public void jumpToPage(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void jumpToPage(Class<?> cls, Bundle bundle, boolean isFinish) {
		// Passes isReturn false, so the requestCode 0 is never used and no result comes back.
		jumpToPage(cls, bundle, false, 0, isFinish);
	}

	public void jumpToPage(Class<?> cls, Bundle bundle, boolean isReturn, int requestCode,
			boolean isFinish) {
		Intent intent = new Intent(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (isReturn) {
			startActivityForResult(intent, requestCode);
		} else {
			startActivity(intent);
		}
		// finish is called only after the start call, so the next screen is already launched when
		// this one closes.
		if (isFinish) {
			finish();
		}
	}

	/*************************** 提示与加载框 ***************************/

	/** 任何线程都可调用 */
	public void showToastMsg(final String msg) {
		// runOnUiThread lets worker threads, such as the payment thread, show a toast. On the main
		// thread it runs at once. The application context keeps the toast from holding on to this
		// activity.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void showToastMsgLong(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/** 已在显示时不再弹出 */
	public void showProgressDialog() {
		// Only the first call builds the dialog. setCanceledOnTouchOutside(false) ignores taps
		// outside it, but the back key can still cancel it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("加载中...");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// The isShowing check makes repeated calls show a single dialog, and one
		// dismissProgressDialog hides it for all of them.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		// If showProgressDialog was never called the field is null and this does nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/*************************** 工具 ***************************/

	public static void setTextData(TextView tv, Object text) {
		// Null is shown as an empty text instead of "null". Other objects show their toString, for
		// example Integer 3 shows as "3".
		tv.setText(text == null ? "" : text.toString());
	}

	/** 时间戳(秒或毫秒)显示为 yyyy-MM-dd HH:mm，其他格式原样返回 */
	public static String setTime(String createTime) {
		// Only an all-digit string is read as a timestamp. Null and text such as an already
		// formatted date come back unchanged.
		if (createTime == null || !createTime.matches("\\d+")) {
			return createTime;
		}
		long time = Long.parseLong(createTime);
		// Up to 10 digits are read as seconds and scaled to milliseconds: "1500000000" becomes
		// 1500000000000. A 13-digit millisecond value is used as it is.
		if (createTime.length() <= 10) {
			time = time * 1000;
		}
		// Locale.CHINA fixes the formatting, but the time zone is the device default.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	public static int dip2px(Context context, float dpValue) {
		return UIUtil.dip2px(context, dpValue);
	}

	/** 重新开始百度定位 */
	protected void startBaiduLocation() {
		baiDuLocationListener = AppApplication.getInstance().getBaiDuLocationListener();
		baiDuLocationListener.startListener();
	}

	/** 2秒内按两次返回键退出程序 */
	protected void exitBy2Click() {
		// isExit is static, so a first press on one screen and a second press on another within 2
		// seconds still count as a pair.
		if (!isExit) {
			isExit = true;
			showToastMsg("再按一次退出程序");
			// After 2000 ms this resets the flag, so a later press starts over with the toast.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			isExit = false;
			AppManager.getAppManager().finishAllActivity();
			// getParent is non-null only for an activity embedded in another one, and that parent
			// is finished too.
			if (getParent() != null) {
				getParent().finish();
			}
		}
	}

	/** 没有拼音的城市按名称补上拼音(排序用) */
	protected List<RegionBean> getRegionPinYin(List<RegionBean> list) {
		Transliterator t = null;
		for (RegionBean bean : list) {
			if (StringUtil.isNullOrEmpty(bean.getPinyi()) && bean.getRegionName() != null) {
				// The transliterator is built only when the first bean that lacks pinyin and has a
				// name appears. A list already filled in never creates one.
				if (t == null) {
					t = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
				}
				// Han-Latin turns Chinese characters into space-separated syllables, Latin-ASCII
				// drops accent marks and Lower lowercases the text. Removing the spaces gives one
				// word, for example "北京" becomes "beijing". The beans are changed in place and the
				// same list is returned.
				bean.setPinyi(t.transliterate(bean.getRegionName()).replace(" ", ""));
			}
		}
		return list;
	}

	/** 清除图片磁盘缓存 */
	protected void onClearDiskClick(View view) {
		ImageLoader.getInstance().clearDiskCache();
	}

	/** 清除图片内存缓存 */
	protected void onClearMemoryClick(View view) {
		ImageLoader.getInstance().clearMemoryCache();
	}

	/*************************** 拍照、相册 ***************************/

	/** A content:// address for a file of this app, which the camera and crop apps may open. */
	protected Uri getFileUri(File file) {
		// The authority is the package name plus ".fileprovider" and must match the provider the
		// app declares. getUriForFile throws IllegalArgumentException for a file outside that
		// provider's configured folders.
		return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
	}

	/** 选择拍照或相册，得到的图片交给 saveFile */
	protected void showBigImgDialog() {
		new AlertDialog.Builder(this).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 is "拍照" (camera). Any other item opens the album.
						if (which == 0) {
							File out = new File(Contents.TEMP_PIC_PATH, System.currentTimeMillis() + ".jpg");
							// The path is stored before launching because the camera writes to the
							// EXTRA_OUTPUT file and onActivityResult reads it back from
							// picFileFullName.
							picFileFullName = out.getAbsolutePath();
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(out));
							startActivityForResult(intent, REQUEST_BIG_IMG_CAMERA);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK, null);
							// ACTION_PICK on the external images collection returns the chosen
							// picture as a content URI in data.getData().
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							startActivityForResult(intent, REQUEST_BIG_IMG_ALBUM);
						}
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first so fragments still get their results. After that only a RESULT_OK
		// result for one of the two codes goes on.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK
				|| (requestCode != REQUEST_BIG_IMG_CAMERA && requestCode != REQUEST_BIG_IMG_ALBUM)) {
			return;
		}
		try {
			Bitmap bm = null;
			if (requestCode == REQUEST_BIG_IMG_CAMERA) {
				bm = ImageCompress.getImageBitmap(picFileFullName);
			} else if (data != null && data.getData() != null) {
				InputStream in = getContentResolver().openInputStream(data.getData());
				bm = BitmapFactory.decodeStream(in);
				in.close();
			}
			if (bm != null) {
				// The default saveFile only writes the picture to disk. Subclasses can override it
				// to use the picked image.
				saveFile(bm, Contents.TEMP_PIC_PATH + System.currentTimeMillis() + ".jpg");
			}
		} catch (IOException e) {
			// An IOException from opening the stream or saving ends in a toast, and the picture is
			// dropped.
			showToastMsg("图片保存失败");
		}
	}

	/** 图片存为 JPEG 文件(fileName 为完整路径) */
	public void saveFile(Bitmap bm, String fileName) throws IOException {
		File file = new File(fileName);
		if (file.getParentFile() != null) {
			// mkdirs is harmless when the folder already exists, so it runs on every call.
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		// Always written as JPEG at quality 80 out of 100, whatever format the source had.
		bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.flush();
		out.close();
	}

	/*************************** 分享 ***************************/

	protected void sharekongjian() {
		share(SHARE_MEDIA.QZONE);
	}

	protected void shareXinlang() {
		share(SHARE_MEDIA.SINA);
	}

	protected void sharePenyou() {
		share(SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	private void share(SHARE_MEDIA media) {
		UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).postShare(this,
				media, new SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
						// Only eCode 200 counts as success, which calls shareOk. Any other code
						// shows the failure toast.
						if (eCode == 200) {
							shareOk();
						} else {
							showToastMsg("分享失败");
						}
					}
				});
	}

	/** 分享成功后调用 */
	public void shareOk() {
		// The default only shows a toast. Subclasses may override it.
		showToastMsg("分享成功");
	}

	/*************************** 支付宝 ***************************/

	protected void setpaymentAli_(AliaPayBean paymentAli_) {
		this.paymentAli_ = paymentAli_;
	}

	/** 支付宝支付，结果以 10124 发给 PaymentActivity：arg1 110 成功，101 失败 */
	protected void payAli() {
		Map<String, String> data = paymentAli_.getAlipayData_();
		// Builds quoted key=value pairs joined by '&'. For example sub "苹果", type "1" and price
		// "25" give subject="苹果"&body="1"&total_fee="25".
		final String orderInfo = "subject=\"" + data.get("sub") + "\"&body=\"" + paymentAli_.getType()
				+ "\"&total_fee=\"" + data.get("price") + "\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// PayTask.pay does not return until the payment flow ends, so it runs on this new
				// thread and not on the UI thread.
				String result = new PayTask(BaseActivity.this).pay(orderInfo, true);
				// Only a result containing resultStatus={9000} counts as paid. A null result or
				// any other status is reported as a failure.
				boolean paid = result != null && result.contains("resultStatus={9000}");
				// The payment screen puts its handler in this static field while it lives. When
				// the field is null the result is dropped.
				Handler h = PaymentActivity.handler_;
				if (h != null) {
					h.obtainMessage(10124, paid ? 110 : 101, 0).sendToTarget();
				}
			}
		}).start();
	}

	/*************************** ViewPager ***************************/

	public static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The caller's list is kept, not copied. After changing it, notifyDataSetChanged is needed
		 * before the pager sees the change.
		 */
		private List<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
}
