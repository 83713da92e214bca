/*
 * Lets the user write a forum post, pick one of four categories, attach up to four pictures and
 * submit them to the server. Picked image file paths collect in list, which feeds ImgAdapter and
 * sizes the horizontal GridView; the adapter and the network call both report back through the
 * shared handler, read in handleMsg. On submit the category code in showtype, the content text,
 * cityId and the images are sent through ShowApi.saveShow. Camera and album picks go through
 * request codes 22 and 11, both lead to a crop with code 112, and onActivityResult routes each
 * step.
 */
package com.melladex.hsyg.activity.show;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.ImgAdapter;
import com.melladex.hsyg.api.ShowApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.HeadImgPopupWindow;
import com.melladex.hsyg.util.FileUtil;
import com.melladex.hsyg.util.ImageCompress;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * 发布帖子
 */
public class PublishShow extends BaseActivity implements BackListener,OnClickListener{

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private EditText et_content,et_name;
	private RelativeLayout rl_choose_type;
	private TextView tv_choose_type;
	private Button tv_post;// 发布
	private ImageView iv_zhengmian;// 添加图片
	GridView gv_goodimg;
	private UserBean user;
	/**
	 * Ordered file paths of attached images; its order decides which of img1 to img4 each image
	 * fills on submit.
	 */
	List<String> list ;
	ImgAdapter adapter;
	private HeadImgPopupWindow imgPop;
	/**
	 * City id read from preferences at start and sent with every post.
	 */
	protected String cityId;

	private int type=0;
	/**
	 * Base64 data-URI strings of up to four images, rebuilt from list on each submit.
	 */
	private String img1="";
	private String img2="";
	private String img3="";
	private String img4="";
	private String str_header;

	/**
	 * Category code "1" to "4" set by the type dialog; the empty string means no category is
	 * chosen yet, which blocks submission.
	 */
	private String showtype="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feadback);
		context = this;
		// Falls back to "41" when no home city id is stored.
		cityId = PreferencesManager.getInstance().getString("city_home_id", "41");
		// Views must be found before setListeners attaches click handlers to them.
		findViews();
		setListeners();
		list = new ArrayList<String>();
		// The adapter gets the activity's handler, so messages it posts arrive in handleMsg.
		adapter = new ImgAdapter(context, handler);
		gv_goodimg.setAdapter(adapter);
		user = new UserDBUtils(context).getDbUserData();
		
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// Codes 10012 and 10013 come back from the save call and both re-enable the submit button
		// disabled on click; 8001 removes one attached image.
		switch (msg.what) {
		case 10012:
			tv_post.setClickable(true);
			if(msg.obj != null){
				showToastMsg(msg.obj.toString());
				// Only a success message with text closes the screen; without text the user stays
				// on the form.
				finish();
			}
			break;
		case 10013:
			tv_post.setClickable(true);
			if(msg.obj != null){
				showToastMsg(msg.obj.toString());
			}
			break;
		case 8001:
			// msg.obj carries the index in list of the image to remove.
			int position = (Integer) msg.obj;
			try{
				// Below four images there is room again, so the add-picture button is shown.
				iv_zhengmian.setVisibility(View.VISIBLE);
				list.remove(position);
				adapter.setImages(list);
				LinearLayout.LayoutParams linearParams2 =(LinearLayout.LayoutParams) gv_goodimg.getLayoutParams(); //取控件当前的布局参数
				// An empty grid keeps a 10 dp sliver; otherwise the width is one 120 dp cell per
				// image, e.g. 2 images give 240 dp converted to pixels, with 2 columns.
				if(adapter.getCount() == 0){
					linearParams2.width = dip2px(context, 10); 
				}else{
					linearParams2.width = adapter.getCount()*dip2px(context, 120); 
				}
				linearParams2.height = dip2px(context, 120);  //控件的高设为120dp
				gv_goodimg.setLayoutParams(linearParams2); //使设置好的布局参数应用到控件
				gv_goodimg.setNumColumns(list.size());
				adapter.notifyDataSetChanged();
			}catch(Exception e){

			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft)findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRightDeleteVisibility(View.GONE);	
		mMyTitleViewLeft.setLeftText("发布帖子");	
		
		iv_zhengmian = (ImageView) findViewById(R.id.iv_zhengmian);
		gv_goodimg = (GridView) findViewById(R.id.gv_goodimg);
		et_name=(EditText) findViewById(R.id.et_name);
		rl_choose_type=(RelativeLayout) findViewById(R.id.rl_choose_type);
		tv_choose_type=(TextView) findViewById(R.id.tv_choose_type);
		et_name.setHint("发表标题");
		et_content=(EditText) findViewById(R.id.et_content);
		et_content.setHint("发表内容");
		tv_post = (Button) findViewById(R.id.tv_post);
		tv_post.setText("提交");
		TextView tvTishi = (TextView) findViewById(R.id.tv_tishi);
		tvTishi.setText(getResources().getString(R.string.show_save));
		// The title field stays hidden, so only the content text is posted.
		et_name.setVisibility(View.GONE);
	}

	@Override
	protected void setListeners() {

		rl_choose_type.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds a fresh dialog on each tap; every button stores its category code, shows
				// its label and closes the dialog.
				View myView = LayoutInflater.from(context).inflate(R.layout.dialog_show_type, null);
				final Button btn_show_food = (Button) myView.findViewById(R.id.btn_show_food);
				Button btn_show_takeout = (Button) myView.findViewById(R.id.btn_show_takeout);
				Button btn_show_group=(Button) myView.findViewById(R.id.btn_show_group);
				Button btn_show_other=(Button) myView.findViewById(R.id.btn_show_other);
				
				final Dialog dialog = new AlertDialog.Builder(context).setView(myView).create();
				dialog.show();
				
				btn_show_food.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showtype="1";
						tv_choose_type.setText("美食");
						dialog.dismiss();
					}
				});
				
				
				btn_show_takeout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showtype="2";
						tv_choose_type.setText("外卖");
						dialog.dismiss();
					}
				});
				
				
				btn_show_group.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showtype="3";
						tv_choose_type.setText("团购");
						
						dialog.dismiss();
					}
				});
				
				
				btn_show_other.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showtype="4";
						tv_choose_type.setText("其他");
						dialog.dismiss();
					}
				});
				
				
			}
		});
		
		tv_post.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				et_name.getText().toString();
				String content = et_content.getText().toString();
				// The category is checked before the content, so with both missing only the
				// category prompt shows.
				if(showtype.equals("")){
					showToastMsg("请选择论坛发布分类");
				}else if(StringUtil.isNullOrEmpty(content)){
					showToastMsg("请填写内容");
				}else{
					showProgressDialog();
					// Disabled until handleMsg receives 10012 or 10013, preventing a double submit
					// while the request runs.
					tv_post.setClickable(false);
					img1 = img2 = img3 = img4 = "";// 上次提交失败后删过图片时，不再带上旧图
					// Each picked path is compressed and encoded into the matching img1 to img4
					// slot in list order; with an empty list all slots stay empty.
					if(list.size()==1){
						Bitmap bitmap1 = ImageCompress.getImageBitmap(list.get(0));
						img1 = bitmapToString(bitmap1);
					}else if(list.size()==2){
						Bitmap bitmap1 = ImageCompress.getImageBitmap(list.get(0));
						img1 = bitmapToString(bitmap1);
						
						Bitmap bitmap2 = ImageCompress.getImageBitmap(list.get(1));
						img2= bitmapToString(bitmap2);
						
					}else if(list.size()==3){
						Bitmap bitmap1 = ImageCompress.getImageBitmap(list.get(0));
						img1 = bitmapToString(bitmap1);
						
						Bitmap bitmap2 = ImageCompress.getImageBitmap(list.get(1));
						img2 = bitmapToString(bitmap2);
						
						Bitmap bitmap3 = ImageCompress.getImageBitmap(list.get(2));
						img3 = bitmapToString(bitmap3);
					}else if(list.size()==4){
						Bitmap bitmap1 = ImageCompress.getImageBitmap(list.get(0));
						img1 = bitmapToString(bitmap1);
						
						Bitmap bitmap2 = ImageCompress.getImageBitmap(list.get(1));
						img2 = bitmapToString(bitmap2);
						
						Bitmap bitmap3 = ImageCompress.getImageBitmap(list.get(2));
						img3 = bitmapToString(bitmap3);
						
						Bitmap bitmap4 = ImageCompress.getImageBitmap(list.get(3));
						img4 = bitmapToString(bitmap4);
					}
					// The user is reread from the local database right before sending, and its id
					// is turned into a string by concatenating it with "".
					user = new UserDBUtils(context).getDbUserData();
					ShowApi.saveShow(handler, context, user.getId()+"", content,showtype+"", cityId, img1, img2, img3, img4, URLS.SAVE_SHOW);
				}
			}
		});
		iv_zhengmian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				type=0;
				showBigImgDialog();
			}
		});
	}
	
    public void OpenCamera2() {
		// Capture runs only with mounted external storage; otherwise nothing starts and only a log
		// line is written.
		if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			if (!file.exists()) {
				file.mkdirs();
			}
			// A millisecond timestamp names the file, and its path is kept in picFileFullName so
			// the result for code 22 can find the photo the camera wrote.
			File out = new File(file, System.currentTimeMillis() + ".jpg");
			picFileFullName = out.getAbsolutePath();
			intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(out));
			intent.putExtra("android.intent.extra.videoQuality", 1);
			startActivityForResult(intent, 22);
		} else {
			Log.e("GroupbuyToCommentActivity", "请确认已经插入SD卡");
		}
	}
    
    public void startPhotoZoom1(Uri uri) {
    	// Asks a crop activity for a 1:1 square scaled to 200 by 200; with return-data set the
    	// cropped Bitmap comes back in the result extras under "data", handled as code 112.
    	Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Lets the crop activity read the given uri.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 112);
	}
    public void OpenAlbum1() {
		// The picked image's uri comes back as code 11 and goes straight to cropping.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 11);

	}
    public String bitmapToString(Bitmap bm){
		String str;
		// Prefixes the Base64 text of the bitmap from FileUtil with "data:png;base64,", giving a
		// data-URI string.
		str = "data:png;base64,"+FileUtil.Bitmap2StrByBase64(bm);
		return str;
	}

    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 11:
			if (data != null){
				startPhotoZoom1(data.getData());
			}
			break;
		case 22:
			// With no path kept from OpenCamera2, a new timestamped path under
			// Contents.TEMP_PIC_PATH is used, and an empty file is created if none exists so a uri
			// can be built.
			if (picFileFullName == null) {
				picFileFullName = Contents.TEMP_PIC_PATH+System.currentTimeMillis()+".jpg";
			}
        	File temp = new File(picFileFullName);
			if (!temp.exists()) {
				try {
					temp.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Uri uri = getFileUri(temp); // 获取uri
			
			startPhotoZoom1(uri);
			break;
		case 112:
			// A cancelled crop returns null data or extras, and then nothing is stored.
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {

					Bitmap picPhoto = (Bitmap) extras.getParcelable("data");
					str_header = bitmapToString(picPhoto);
				}
			}
			break;
		}
	}
	@Override
	public void saveFile(Bitmap bm, String fileName) throws IOException { 
		// Runs the base save first, then records a non-empty file name as a new attached image.
		super.saveFile(bm, fileName);
		if(!StringUtil.isNullOrEmpty(fileName)){
			list.add(fileName);
			// At four images the add button hides, so no more can be picked; removal through 8001
			// shows it again.
			if(list.size()>=4){
				iv_zhengmian.setVisibility(View.GONE);
			}
			adapter.setImages(list);
			LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) gv_goodimg.getLayoutParams(); //取控件当前的布局参数
			// The grid grows by one 120 dp cell per image, e.g. three images give 360 dp converted
			// to pixels and three columns.
			linearParams2.width = adapter.getCount()*dip2px(context, 120); 
			linearParams2.height = dip2px(context, 120);  //控件的高设为120dp
			gv_goodimg.setLayoutParams(linearParams2); //使设置好的布局参数应用到控件
			gv_goodimg.setNumColumns(list.size());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same list and grid update as the override above, but for a file name alone without calling
	 * the base save.
	 */
	public void saveFile(String fileName) throws IOException { 
		if(!StringUtil.isNullOrEmpty(fileName)){
			list.add(fileName);
			if(list.size()>=4){
				iv_zhengmian.setVisibility(View.GONE);
			}
			adapter.setImages(list);
			LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) gv_goodimg.getLayoutParams(); //取控件当前的布局参数
			linearParams2.width = adapter.getCount()*dip2px(context, 120); 
			linearParams2.height = dip2px(context, 120);  //控件的高设为120dp
			gv_goodimg.setLayoutParams(linearParams2); //使设置好的布局参数应用到控件
			gv_goodimg.setNumColumns(list.size());
			adapter.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public void onBackClick() {
		finish();
	}
	@Override
	public void onClick(View v) {
		// Handles the camera and album choices: any open picture popup is closed before the
		// matching intent starts.
		switch (v.getId()) {
		case R.id.paizhao:				
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenCamera2();
			break;
		case R.id.xiangce:
			if (imgPop != null) {
				imgPop.dismiss();							
			}
			OpenAlbum1();
			break;
		default:
			break;
		}
	}



}
