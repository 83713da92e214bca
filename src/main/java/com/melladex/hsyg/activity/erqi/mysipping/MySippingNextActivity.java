/*
 * Builds a delivery order from a form: sender and receiver names and phones, an ID number, a
 * description and up to four cropped photos. onCreate reads a "bean" and an "order" CloudOrderBean
 * from the launching Intent and shows the bean's fee. Tapping one of four image slots records the
 * slot in type and opens a shared popup. Its camera or album choice comes back through onClick,
 * and the picked image is sent to a crop request. The cropped bitmap returns to onActivityResult,
 * which stores it base64-encoded in imgs. sendOrder joins the stored images, validates the fields
 * in a fixed order and copies them into bean before disabling the publish button.
 */
package com.melladex.hsyg.activity.erqi.mysipping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.CloudOrderBean;
import com.melladex.hsyg.bean.CloudPopChooseBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.HeadImgPopupWindow;
import com.melladex.hsyg.util.FileUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布快递
 */
public class MySippingNextActivity extends BaseActivity implements
		View.OnClickListener {

	private Context mContext;
	/**
	 * Holds the most recently created instance; onCreate sets it and nothing in this class clears
	 * it.
	 */
	public static MySippingNextActivity instance;
	private Display currDisplay;
	public int displayWidth;

	LinearLayout mParentLay;
	private TextView mTitleTxt;
	private ImageView mLeftImv;

	/**
	 * Starts true, so the agreement box counts as ticked until the user taps it; isAgreeProtocal
	 * flips it and sendOrder rejects the form while it is false.
	 */
	private boolean IsAgreeProtocal = true; // 自动同意协议
	private ImageView iv_pickup_select; // 同意协议复选框
	private ImageView img_comment1;
	private ImageView img_comment2;
	private ImageView img_comment3;
	private ImageView img_comment4;
	private TextView mProtocal;
 
	private TextView tv_pickup_yunfei;// 运费金额
	EditText et_pickup_fromname,et_pickup_fromphone,et_pickup_toname,et_pickup_tophone,et_pickup_shuoming;//各种文字
	private EditText et_ID_card;
	LinearLayout ll_pickup_yunfei,ll_pickup_xieyi; // 金额以及协议
	Button btn_publish; // 发布按钮
	CloudOrderBean orderBean;

	private static InputMethodManager imm;
	/**
	 * Filled only by setData, with the pieces of the order's images1 string split on semicolons.
	 */
	List<String> baseData = new ArrayList<String>(); // 缓存图片

	private CloudPopChooseBean payBean;
	private UserBean user;
	private CloudOrderBean bean;
	private String image = "";

	private int position = 0;
	private String orderId = "";
	private String payType = "";
	/**
	 * Holds "1" to "4" for the image slot whose photo is being picked; set by the slot click
	 * handlers and read when the crop result arrives.
	 */
	private String type;
	private CloudOrderBean order;
	/**
	 * One entry per image slot, index = type - 1; a null or empty entry means that slot has no
	 * photo and sendOrder skips it.
	 */
	String[] imgs = new String[4];
	private String images;
	private HeadImgPopupWindow imgPop;
	private String mPicPath;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysippingnext);
		mContext = this;
		instance = this;
		// Either extra may be absent, so bean and order can be null; each use below checks for
		// null first.
		bean = (CloudOrderBean) getIntent().getSerializableExtra("bean");
		order = (CloudOrderBean) getIntent().getSerializableExtra("order");
		currDisplay = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		displayWidth = currDisplay.getWidth(); // 屏幕宽度

		findViews();
		setListeners();
		// bean may be null, so the fee label is filled only when it was passed in.
		if(bean!=null){
			tv_pickup_yunfei.setText("￥"+bean.getFee());
		}
	}
	 
	/**
	 * Copies the order's fee, names, phones and description into the views and splits images1 on
	 * ";" into baseData. It needs order and its images1 to be non-null, because neither is
	 * checked.
	 */
	private void setData(){
		setTextData(tv_pickup_yunfei, order.getFee());	//金额
		setTextData(et_pickup_fromname, order.getFrom_name());//发货人姓名
		setTextData(et_pickup_fromphone, order.getFrom_phone());//     发货人电话
		setTextData(et_pickup_toname, order.getTo_name());//   收货人姓名
		setTextData(et_pickup_tophone, order.getTo_phone());//  收货人电话
		setTextData(et_pickup_shuoming, order.getDescr());//   描述信息
		setTextData(tv_pickup_yunfei, order.getFee());//  金额
		payBean = new CloudPopChooseBean();
		String[] images=order.getImages1().split(";");
		for (int i = 0; i < images.length; i++) {
			baseData.add(images[i]);
		}
		
	}
 
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the stored user from the local database on every resume, so the value reflects
		// changes made on other screens.
		user = new UserDBUtils(mContext).getDbUserData();
	}

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		// Expects msg.obj to be non-null. An empty string result shows the failure toast and
		// returns early.
		if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
			showToastMsg("获取数据失败");
			return;
		}
	}
	 

	@Override
	protected void findViews() {
		 
		mParentLay = (LinearLayout) findViewById(R.id.send_order_next_lay);
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mTitleTxt.setText("我要发单");
		 
		iv_pickup_select = (ImageView) findViewById(R.id.iv_pickup_select); // 是否同意协议
		
		tv_pickup_yunfei = (TextView) findViewById(R.id.tv_pickup_yunfei); // 运费
		tv_pickup_yunfei.requestFocus();//获取焦点,使其文字在开头
		ll_pickup_yunfei = (LinearLayout) findViewById(R.id.ll_pickup_yunfei);	//运费
		ll_pickup_xieyi = (LinearLayout) findViewById(R.id.ll_pickup_xieyi); // 点击事件
		
		et_pickup_fromname = (EditText) findViewById(R.id.et_pickup_from_name);
		et_pickup_fromphone = (EditText) findViewById(R.id.et_pickup_from_phone);
		et_pickup_toname = (EditText) findViewById(R.id.et_pickup_to_name);
		et_pickup_tophone = (EditText) findViewById(R.id.et_pickup_to_phone);
		et_pickup_shuoming = (EditText) findViewById(R.id.et_pickup_shuoming);
		et_ID_card = (EditText) findViewById(R.id.et_ID_card);
		
		img_comment1 = (ImageView) findViewById(R.id.img_comment1);
		img_comment2 = (ImageView) findViewById(R.id.img_comment2);
		img_comment3 = (ImageView) findViewById(R.id.img_comment3);
		img_comment4 = (ImageView) findViewById(R.id.img_comment4);
		
		btn_publish = (Button) findViewById(R.id.btn_publish);	//发布
		mProtocal = (TextView) findViewById(R.id.protocol_txt);
		// Each of the four thumbnails gets a quarter of the screen width after a 10 dp margin;
		// e.g. 1080 px at density 3 gives (1080 - 30) / 4 = 262 px per square side, with integer
		// division.
		int width = (displayWidth - UIUtil.dip2px(mContext, 10))/4;
		//imageView的大小
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		img_comment1.setLayoutParams(params);
		img_comment1.setPadding(5, 0, 5, 0);	//imageview间距
		
		img_comment2.setLayoutParams(params);
		img_comment2.setPadding(5, 0, 5, 0);

		img_comment3.setLayoutParams(params);
		img_comment3.setPadding(5, 0, 5, 0);

		img_comment4.setLayoutParams(params);
		img_comment4.setPadding(5, 0, 5, 0);
  
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		ll_pickup_yunfei.setOnClickListener(this);
		ll_pickup_xieyi.setOnClickListener(this);
		btn_publish.setOnClickListener(this);
		iv_pickup_select.setOnClickListener(this);
		mProtocal.setOnClickListener(this);
		

		img_comment1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = "1";
				// The popup is created on first use and then shared by all four slots. onClick
				// handles its paizhao and xiangce ids, dismissing it before opening the camera or
				// the album.
				if (imgPop == null) {
					imgPop = new HeadImgPopupWindow(MySippingNextActivity.this,
							MySippingNextActivity.this);
				}
				imgPop.showAtLocation(MySippingNextActivity.this
						.findViewById(R.id.img_comment1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
						0, 0);
			}
		});

		img_comment2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "2";
				if (imgPop == null) {
					imgPop = new HeadImgPopupWindow(MySippingNextActivity.this,
							MySippingNextActivity.this);
				}
				imgPop.showAtLocation(MySippingNextActivity.this
						.findViewById(R.id.img_comment2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
						0, 0);
			}
		});

		img_comment3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "3";
				if (imgPop == null) {
					imgPop = new HeadImgPopupWindow(MySippingNextActivity.this,
							MySippingNextActivity.this);
				}
				imgPop.showAtLocation(MySippingNextActivity.this
						.findViewById(R.id.img_comment3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
						0, 0);
			}
		});

		img_comment4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				type = "4";

				if (imgPop == null) {
					imgPop = new HeadImgPopupWindow(MySippingNextActivity.this,
							MySippingNextActivity.this);
				}
				imgPop.showAtLocation(MySippingNextActivity.this
						.findViewById(R.id.img_comment4), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
						0, 0);
			}
		});
	}

	/**
	 * Request 11 (album) and request 22 (camera) both end in startPhotoZoom1, which issues request
	 * 112. Request 112 receives the cropped bitmap and places it in the slot named by type.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 11:
			// A cancelled album pick returns null data, so no crop is started.
			if (data != null) {
				//修剪图片
				startPhotoZoom1(data.getData());
			}
			break;
		case 22:
			// picFileFullName is normally set by OpenCamera2 before request 22 starts; if it is
			// still null, a timestamped path under the temp directory is used instead.
			if (picFileFullName == null)
				picFileFullName = Contents.TEMP_PIC_PATH
						+ System.currentTimeMillis() + ".jpg";

			File temp = new File(picFileFullName);

			// An empty file is created so the crop intent always gets a Uri for a file that exists.
			if (!temp.exists()) {
				try {
					temp.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Crops the file the camera wrote, through the Uri that getFileUri gives for it.
			startPhotoZoom1(getFileUri(temp));
			break;
		case 112:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Return-data was requested in startPhotoZoom1, so the cropped image comes
					// back as a Bitmap in the "data" extra rather than as a file.
					Bitmap photo = extras.getParcelable("data");
					// Any type other than "1" to "4" matches no branch, and the photo is dropped.
					if ("1".equals(type)) {
						// Picking again for a slot overwrites that slot's earlier encoded image.
						imgs[0] = bitmapToString(photo);
						img_comment1.setImageBitmap(photo);
					} else if ("2".equals(type)) {
						imgs[1] = bitmapToString(photo);
						img_comment2.setImageBitmap(photo);
					} else if ("3".equals(type)) {
						imgs[2] = bitmapToString(photo);
						img_comment3.setImageBitmap(photo);
					} else if ("4".equals(type)) {
						imgs[3] = bitmapToString(photo);
						img_comment4.setImageBitmap(photo);
					}
				}
			}
			break;
	default:
		break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.iv_pickup_select:
			isAgreeProtocal();
			break;
		case R.id.btn_publish: // 发布
			sendOrder();
			break;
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
		default:
			break;
		}
	}
	/**
	 * The camera writes its full-size image to a timestamped file in the public Pictures
	 * directory. The path is saved in picFileFullName so that request 22 can crop the same file.
	 */
	public void OpenCamera2() {
		// When external storage is not mounted, nothing is launched and only a log line is
		// written.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			picFileFullName = file.getAbsolutePath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(file));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent, 22);
		} else {
			Log.e("GroupbuyToCommentActivity", "请确认已经插入SD卡");
		}
	}
	//裁剪
	public void startPhotoZoom1(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Lets the crop activity read the image Uri, which belongs to this app or the gallery.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 112);
	}
 
	/**
	 * The album's result Uri arrives as data.getData() under request 11.
	 */
	public void OpenAlbum1() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 11);
	}
	/**
	 * Prepends a fixed data-URI style prefix to the Base64 text that FileUtil produces for the
	 * bitmap.
	 */
	public String bitmapToString(Bitmap bm) {
		String string = "data:.png;base64," + FileUtil.Bitmap2StrByBase64(bm);
		return string;
	}

	/**
	 * Flips the agreement flag and swaps the checkbox image to match.
	 */
	private void isAgreeProtocal() {
		IsAgreeProtocal = !IsAgreeProtocal;
		if (IsAgreeProtocal == true) {
			iv_pickup_select.setImageResource(R.drawable.xuanzhong);
		} else {
			iv_pickup_select.setImageResource(R.drawable.weixuanzhong);
		}
	}

	/**
	 * @describe 发布快递
	 * 
	 */
	private void sendOrder() {
		// img_count marks whether the first non-empty image has been taken. Later ones are
		// appended with a "|" separator, so imgs = {A, null, C, ""} gives images = "A|C".
		int img_count=0;
		for (int j = 0; j < imgs.length; j++) {
			// If every slot is empty, images keeps its earlier value, which is null before any
			// image has been joined.
			if (!StringUtil.isNullOrEmpty(imgs[j])) {
				if (img_count == 0) {
					img_count=1;
					images = imgs[j];
				} else {
					images = images + "|" + imgs[j];
				}
			}
		}
		// The checks run top to bottom and only the first failure's toast is shown. Phones must be
		// non-empty and pass isMobiPhoneNum, and the ID number is checked only after the agreement
		// box.
		if (StringUtil.isNullOrEmpty(et_pickup_fromname.getText().toString())) {
			showToastMsg("请填写发货人姓名");
		} else if (StringUtil.isNullOrEmpty(et_pickup_fromphone.getText().toString())) {
			showToastMsg("请填写发货人手机号码");
		} else if (!StringUtil.isMobiPhoneNum(et_pickup_fromphone.getText()
				.toString())) {
			showToastMsg("请填写有效的发货人手机号码");
		} else if (StringUtil.isNullOrEmpty(et_pickup_toname.getText().toString())) {
			showToastMsg("请填写收货人姓名");
		} else if (StringUtil.isNullOrEmpty(et_pickup_tophone.getText()
				.toString())) {
			showToastMsg("请填写收货人手机号码");
		} else if (!StringUtil.isMobiPhoneNum(et_pickup_tophone.getText()
				.toString())) {
			showToastMsg("请填写有效的收货人手机号码");
		} else if (!IsAgreeProtocal) {
			showToastMsg("请阅读并同意该协议");
		} else if (StringUtil.isNullOrEmpty(et_ID_card.getText().toString())) {
			showToastMsg("请填写身份证号");
		} else {
			// The form values and joined images are written into bean only when bean was passed
			// in; without it, only the progress dialog and the button change.
			if (bean != null) {
				bean.setFrom_name(et_pickup_fromname.getText().toString());
				bean.setFrom_phone(et_pickup_fromphone.getText().toString());
				bean.setTo_name(et_pickup_toname.getText().toString());
				bean.setTo_phone(et_pickup_tophone.getText().toString());
				bean.setID_card(et_ID_card.getText().toString());
				bean.setDescr(et_pickup_shuoming.getText().toString());
				bean.setImages1(images);
			}
			if (order != null) {
				new StringBuilder(String.valueOf(order.getId()))
						.toString();
			}
			showProgressDialog();
			// Disables further taps on publish once validation passes. Nothing in this class makes
			// the button clickable again.
			btn_publish.setClickable(false);
			System.out.println("---------bean----->"+bean);
		}

	}

	/**
	 * @describe 关闭键盘事件
	 * 
	 */
	private void dismissKeyBoard() {
		// Caches the input method service in the static imm and hides the keyboard using the
		// sender-name field's window token.
		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_pickup_fromname.getWindowToken(), 0);
	}
	 
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
