/*
 * Lets a logged-in user compose a convenience-service post and send it as JSON through SeekJobApi.
 * The post holds a title, a category picked in JobTypeActivity, a contact name and phone, a city
 * and county, a description, and three to five pictures. Each picture goes through a shoot-or-pick
 * popup and then a 200x200 square crop. The cropped bitmap is kept as a base64 string in the img
 * slot named by type_pz. The county is read from the areaId and areaName preferences on every
 * resume, and those keys are removed in onDestroy. handleMsg receives the server reply and either
 * returns result 222 to the caller or shows the message so the user can try again.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.address.Region_Xian_Activity;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.HeadImgPopupWindow;
import com.melladex.hsyg.util.FileUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UserUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

/**
 * 便民发布
 */
public class ConvenienceServiceInfoActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private TextView mTitleTxt,mSalary;
	private ImageView mBackImv, img1, img2, img3, img4, img5;
	private LinearLayout mSalaryLay,lay_area;
	private Button mPublishJobBtn;

	private UserBean user;
	private EditText mContacts;
	private EditText et_desc,et_title,mPhone;

	private String id,name; // id:便民id name：便民类别
	private String jobType;
	private TextView tv_area;
	/**
	 * cityId and cityName are replaced in onCreate from the home-city preferences, and areaId and
	 * areaName by getArea on each resume, so these defaults only hold until then.
	 */
	private String provinceId = "", provinceName = "省", cityId = "", cityName = "市",
			areaId = "", areaName = "县";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_contenience_service_info);
		mContext = this;

		// Guests are sent to login and the screen closes before any view is looked up, so every
		// later method can rely on user having been loaded.
		if(!UserUtil.isLogin(mContext)) {
			UserUtil.jumpToLogin(mContext);
			showToastMsg("请先登录");
			finish();
			return;
		}

		user = new UserDBUtils(mContext).getDbUserData();

		// displayWidth has to be set before findViews runs, because findViews sizes the picture
		// slots from it.
		currDisplay = getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		PreferencesManager manager = PreferencesManager.getInstance();
		cityId = manager.getString("city_home_id", "");
		cityName = manager.getString("city_home_name", "");
		
		// The category id arrives as an int extra and is kept as text, so a missing extra becomes
		// "0"; a category chosen later replaces it with a string extra.
		id = getIntent().getIntExtra("id", 0)+"";
		name = getIntent().getStringExtra("name");

		findViews();
		setListeners();

		// mSalary shows the category name, and saveWorkerInfo refuses to publish while it is
		// empty.
		mSalary.setText(name);
	}

	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		
		// The publish button is re-enabled for every reply, so after a failure the user can submit
		// again.
		mPublishJobBtn.setClickable(true);

		if(msg.obj.toString() == null) {
			showToastMsg("数据加载失败");
			return;
		}

		switch (msg.what) {
			// For 10184 the server text is shown and the caller gets result code 222 with the
			// category id before the screen closes; 10185 only shows the text and leaves the form
			// as it is.
			case 10184:
				showToastMsg(msg.obj.toString());

				Intent intent = new Intent(mContext,
						ConvenienceServiceActivity.class);
				intent.putExtra("id", id);
				setResult(222,intent);
				finish();
				break;
			case 10185:
				showToastMsg(msg.obj.toString());
				break;
			default:
				break;
		}
	}

	private void publishSuccess() {

	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		et_desc = (EditText) findViewById(R.id.et_desc);
		et_title = (EditText) findViewById(R.id.et_title);
		mSalary = (TextView) findViewById(R.id.salary);
		tv_area = (TextView) findViewById(R.id.tv_area);
		
		mContacts = (EditText) findViewById(R.id.contacts);
		mPhone = (EditText) findViewById(R.id.contacts_phone);
		
		lay_area = (LinearLayout) findViewById(R.id.lay_area);
		mSalaryLay = (LinearLayout) findViewById(R.id.salary_lay);
		mPublishJobBtn = (Button) findViewById(R.id.submit_job_info_btn);

		mTitleTxt.setText("便民信息发布");
		
		// Each slot is a fifth of the screen width after 20dp of margin; for example, a 1080px
		// screen where 20dp is 60px gives (1080-60)/5 = 204px squares.
		int wight = (displayWidth - UIUtil.dip2px(mContext, 20)) / 5;
		// All five views share one params object, so they are always the same size.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wight,wight);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);
		img5 = (ImageView) findViewById(R.id.img5);
		 
		img1.setPadding(5, 5, 5, 5);
		img1.setLayoutParams(params);
		img2.setPadding(5, 5, 5, 5);
		img2.setLayoutParams(params);
		img3.setPadding(5, 5, 5, 5);
		img3.setLayoutParams(params);
		img4.setPadding(5, 5, 5, 5);
		img4.setLayoutParams(params);
		img5.setPadding(5, 5, 5, 5);
		img5.setLayoutParams(params);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSalaryLay.setOnClickListener(this);
		mPublishJobBtn.setOnClickListener(this);
		lay_area.setOnClickListener(this);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// The area screen gets the current city id and name; the chosen county is not returned
		// here but is picked up from preferences by getArea in onResume.
		case R.id.lay_area:
			Bundle bundle = new Bundle();
			bundle.putString("cityId", cityId);
			bundle.putString("region_name", cityName);
			jumpToPage(Region_Xian_Activity.class, bundle, false);
			break;
		case R.id.salary_lay:
			Intent intent = new Intent(mContext, JobTypeActivity.class);
			intent.putExtra("type", "便民分类");
			startActivityForResult(intent, 21008);
			break;
		// type_pz records which slot the next cropped picture fills; it is read when the crop
		// result 112 arrives.
		case R.id.img1:
			type_pz = 1;
			popupWindow = new HeadImgPopupWindow(this, this);
			popupWindow.showAtLocation(findViewById(R.id.img1), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.img2:
			// Slots 2 and 3 open only when the slot before them holds a picture; img4 and img5 are
			// made visible only once slots 3 and 4 are filled.
			if(!StringUtil.isNullOrEmpty(img[0])) {
				type_pz = 2;
				popupWindow = new HeadImgPopupWindow(this, this);
				popupWindow.showAtLocation(findViewById(R.id.img1), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				showToastMsg("请先传第一张");
			}
			break;
		case R.id.img3:
			if(!StringUtil.isNullOrEmpty(img[1])) {
				type_pz = 3;
				popupWindow = new HeadImgPopupWindow(this, this);
				popupWindow.showAtLocation(findViewById(R.id.img1), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				showToastMsg("请先传第二张");
			}
			break;
		case R.id.img4:
			type_pz = 4;
			popupWindow = new HeadImgPopupWindow(this, this);
			popupWindow.showAtLocation(findViewById(R.id.img1), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.img5:
			type_pz = 5;
			popupWindow = new HeadImgPopupWindow(this, this);
			popupWindow.showAtLocation(findViewById(R.id.img1), Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.submit_job_info_btn:
			saveWorkerInfo();
			break;
		case R.id.left_imv:
			finish();
			break;
		// These two ids are not registered in setListeners; they belong to the popup, which is
		// dismissed after the camera or album is launched.
		case R.id.paizhao:
			OpenCamera2();
			if (popupWindow != null)
				popupWindow.dismiss();
			break;
		case R.id.xiangce:
			OpenAlbum1();
			if (popupWindow != null)
				popupWindow.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * The photo is written to a timestamped JPEG in the public Pictures directory, and its path is
	 * kept in picFileFullName because the result for request 22 is read from that file, not from
	 * the returned Intent.
	 */
	public void OpenCamera2() {
		Intent intent;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			intent = new Intent("android.media.action.IMAGE_CAPTURE");// 启动照相程序
			File outDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!outDir.exists())
				outDir.mkdirs();
			File outFile = new File(outDir, System.currentTimeMillis() + ".jpg");
			picFileFullName = outFile.getAbsolutePath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(outFile));
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			startActivityForResult(intent, 22);
		} else {
			Log.e("GroupbuyToCommentActivity", "请确认已经插入SD卡");
		}// 开启照相
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom1(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// The crop app is allowed to read the image Uri, which may belong to this app.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		// return-data makes the crop app put the bitmap in the "data" extra, which the request 112
		// handling reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 112);
	}

	public void OpenAlbum1() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		// The picked image's Uri comes back under request 11 and is passed on to the crop step.
		startActivityForResult(intent, 11);
	}

	// 将图片后缀名、base64字符串，拼接成固定格式
	public String bitmapToString(Bitmap bm) {
		 
		// Each picture is sent to the server as this fixed prefix followed by the base64 text from
		// FileUtil.
		String imgPreFix = "data:.png;base64,";

		String strBase64 = imgPreFix+FileUtil.Bitmap2StrByBase64(bm);

		return strBase64;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the album (11) and the camera (22) feed into the crop (112), which fills a picture
		// slot; 21008 carries the category choice.
		switch (requestCode) {
		case 11:
			if (data != null) {
				Uri uri = data.getData();
				startPhotoZoom1(uri);
			}
			break;
		case 21008:
			// A null Intent means the category screen was left without a choice, so the previous
			// category is kept.
			if (data == null) break;// 未选择直接返回
			name = data.getStringExtra("便民分类");
			id = data.getStringExtra("convenienceServiceId");
			mSalary.setText(name);
			break;
		case 22:
			// If no path was recorded, a new name under Contents.TEMP_PIC_PATH is used, and a
			// missing file is created empty so a Uri can still be built for the crop.
			if (picFileFullName == null) {
				picFileFullName = Contents.TEMP_PIC_PATH + System.currentTimeMillis()
						+ ".jpg";
			}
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
		case 112:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// type_pz chooses the slot; for example, type_pz 3 fills img[2], shows the
					// picture in img3, and reveals img4.
					Bitmap picPhoto = (Bitmap) extras.getParcelable("data");
					if(type_pz == 1) {
						img[0] = bitmapToString(picPhoto);
						img1.setImageBitmap(picPhoto);
					} else if(type_pz == 2) {
						img[1] = bitmapToString(picPhoto);
						img2.setImageBitmap(picPhoto);
					} else if(type_pz == 3) {
						img[2] = bitmapToString(picPhoto);
						img3.setImageBitmap(picPhoto);
						img4.setVisibility(View.VISIBLE);
					} else if(type_pz == 4) {
						img[3] = bitmapToString(picPhoto);
						img4.setImageBitmap(picPhoto);
						img5.setVisibility(View.VISIBLE);
					} else if(type_pz == 5) {
						img[4] = bitmapToString(picPhoto);
						img5.setImageBitmap(picPhoto);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getArea();
	}
	
	/**
	 * The label changes only when an area id is stored; otherwise it keeps its previous text.
	 */
	public void getArea() {
		PreferencesManager manager = PreferencesManager.getInstance();
		areaId = manager.getString("areaId", "");
		areaName = manager.getString("areaName", "");
		if(!StringUtil.isNullOrEmpty(areaId))
			tv_area.setText(areaName);
		System.out.println(tv_area.getText().toString());
	}
	
	public void clearArea() {
		PreferencesManager manager = PreferencesManager.getInstance();
		manager.clearData("areaName");
		manager.clearData("areaId");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The stored area is removed so the next time this screen opens it starts without a
		// county.
		clearArea();
	}

	private String jobId;
	private HeadImgPopupWindow popupWindow;
	/**
	 * Slot number 1 to 5 set in onClick before the popup opens.
	 */
	private int type_pz;
	// base64 data of the selected pictures, one slot per image view
	private String img[] = new String[5];
	private Display currDisplay;
	private int displayWidth;
	/**
	 * The pictures joined by saveWorkerInfo and sent as the images field.
	 */
	private String images;

	/**
	 * The checks run in order and stop at the first one that fails, showing its toast.
	 */
	private void saveWorkerInfo() {
		if(StringUtil.isNullOrEmpty(et_title.getText().toString())) {
			showToastMsg("请填写标题");
			return;
		}

		if(StringUtil.isNullOrEmpty(mSalary.getText().toString())) {
			showToastMsg("请选择便民类别");
			return;
		}

		if(StringUtil.isNullOrEmpty(mContacts.getText().toString())) {
			showToastMsg("请填写联系人");
			return;
		}

		if(StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
			showToastMsg("请填写联系电话");
			return;
		}

		// Both ids are required: the city comes from the home-city preference and the area from
		// getArea.
		if(StringUtil.isNullOrEmpty(areaId) || StringUtil.isNullOrEmpty(cityId)) {
			showToastMsg("请选择工作地点");
			return;
		}

		if(StringUtil.isNullOrEmpty(et_desc.getText().toString())) {
			showToastMsg("请填写简介");
			return;
		}
		
		// Non-empty slots are joined with "|" in slot order and gaps are skipped; for example,
		// slots 1, 2 and 4 filled give "a|b|d" with a count of 3.
		int img_count = 0;
		for (int i = 0; i < img.length; i++) {
			if(!StringUtil.isNullOrEmpty(img[i])) {
				if(img_count==0) {
					img_count++;
					images = img[i];
				} else {
					img_count++;
					images += "|" + img[i];
				}
			}
		}
		
		// Fewer than three pictures stops the publish, even when images already holds some text.
		if(StringUtil.isNullOrEmpty(images) || img_count<3) {
			showToastMsg("请上传三~五张图片");
			return;
		}

		JsonObject jo = new JsonObject();
		jo.addProperty("userId",user.getId());
		jo.addProperty("categoryId",id);
		jo.addProperty("title",et_title.getText().toString());
		jo.addProperty("phone",mPhone.getText().toString());
		jo.addProperty("contact",mContacts.getText().toString());
		jo.addProperty("descr",et_desc.getText().toString());
		jo.addProperty("cityId",cityId);
		jo.addProperty("areaId",areaId);
		jo.addProperty("images",images);

		// The request is sent with handler; the progress dialog and disabled button set below are
		// undone when handleMsg receives the reply.
		SeekJobApi.saveConvenienceServiceInfo(handler, mContext,jo.toString(),
				URLS.SAVA_CONVENIENCE_SERVICE);
		showProgressDialog();
		mPublishJobBtn.setClickable(false);
	}
}
