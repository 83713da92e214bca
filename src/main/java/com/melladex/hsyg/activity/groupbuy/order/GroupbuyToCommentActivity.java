/*
 * Lets the user rate a group-buy order, write a review and attach up to three cropped photos, then
 * submits everything through GroupbuyApi. onCreate reads the order and user, binds views and
 * listeners, and fills the header from the order. Tapping a photo slot records its number in type
 * and opens a popup whose buttons call back into onClick, which starts the camera (request 22) or
 * the gallery (request 11). Both paths lead to the crop request 112, whose bitmap is stored as a
 * base64 string in imgs at that slot. Submitting joins the filled slots with "|", and handleMsg
 * closes the screen on success.
 */
package com.melladex.hsyg.activity.groupbuy.order;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.HeadImgPopupWindow;
import com.melladex.hsyg.util.FileUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;

public class GroupbuyToCommentActivity extends BaseActivity implements MyTitleViewLeft.BackListener, View.OnClickListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private Button btn_ensure_comment;
	private RatingBar rb_goods,rb_sender;
	private TextView tv_group_comment_content;
	private ImageView img_comment1,img_comment2,img_comment3,iv_shop;
	private GroupOrderBean order;
	private TextView tv_group_comment_title,tv_group_comment_money,tv_group_comment_desc;
	private Intent intent;
	private HeadImgPopupWindow imgPop;
	/**
	 * Starts as the "type" intent extra, then each slot tap overwrites it with "1", "2" or "3" so
	 * the crop result knows which slot to fill.
	 */
	private String type;
	/**
	 * Index 0 to 2 matches img_comment1 to img_comment3; unfilled slots stay null and are skipped
	 * when joining.
	 */
	String[] imgs=new String[3];
	String images="";
	private ImageLoader imageloader_;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_to_comment);
		context=this;
		intent=getIntent();
		// Null when the "groupbuyorder" extra is absent; setData then only shows a toast.
		order=(GroupOrderBean) intent.getSerializableExtra("groupbuyorder");
		user = new UserDBUtils(context).getDbUserData();
		type=getIntent().getStringExtra("type");
		imageloader_=ImageLoader.getInstance();
		findViews();
		setListeners();
		setData();
	}
	
	private void setData(){
		if(order!=null){
			// Null title, total or abstract fields are shown as empty text rather than "null".
			imageloader_.displayImage(order.getLogo(), iv_shop, ImageTools.getDefaultOptions());
			tv_group_comment_title.setText(order.getTitle()!=null?order.getTitle():"");
			tv_group_comment_money.setText("总价："+(order.getTotal_money()!=null?order.getTotal_money():""));
			tv_group_comment_desc.setText(order.getAbstr()!=null?order.getAbstr():"");
		}else{
			showToastMsg("未获取到订单信息");
		}
	}
	
	@Override
	protected void setListeners() {
		rb_goods.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
			}
		});
		btn_ensure_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Joins only the non-empty slots, so imgs = {A, null, C} gives images = "A|C".
				int img_count = 0;
				for (int j = 0; j < imgs.length; j++) {
					if(!StringUtil.isNullOrEmpty(imgs[j])){
						if(img_count==0){
							img_count=1;
							images=imgs[j];
						}else{
							images+="|"+imgs[j];
						}
					}
				}
				
				// Only the review text is required; the rating and photos are optional.
				if (StringUtil.isNullOrEmpty(tv_group_comment_content.getText().toString())) {
					showToastMsg("请填写商品评价");
				} else {
					showProgressDialog();
					// Sends order id, text, goods rating as a string (4.5 becomes "4.5"), joined
					// images, user id, good id, shop id and a fixed "1"; the reply arrives in
					// handleMsg as 10075 or 10076.
					GroupbuyApi.savaGroupbuyFoodComment(handler, context, order.getId()
	    				 +"", tv_group_comment_content.getText().toString(),
	    				 rb_goods.getRating() + "", images, user.getId() + "",order.getGood_id()
	    				 +"",order.getShop_id()+"","1" ,URLS.SAVE_GROUP_ORDER_COMMENT_COMMENT);
				}
			
			}
		});
		img_comment1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The slot number must be set before the popup opens, because the crop result
				// reads it later.
				type="1";
				// Built once and reused by all three slots; this activity is its click listener,
				// so its buttons land in onClick below.
				if(imgPop==null){
					imgPop =new HeadImgPopupWindow(GroupbuyToCommentActivity.this,GroupbuyToCommentActivity.this);
				}
				imgPop.showAtLocation(findViewById(R.id.img_comment1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				
			}
		});
		img_comment2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type="2";
				if(imgPop==null){
					imgPop =new HeadImgPopupWindow(GroupbuyToCommentActivity.this,GroupbuyToCommentActivity.this);
				}
				imgPop.showAtLocation(findViewById(R.id.img_comment2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				
			}
		});
		img_comment3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type="3";
				if(imgPop==null){
					imgPop =new HeadImgPopupWindow(GroupbuyToCommentActivity.this,GroupbuyToCommentActivity.this);
				}
				imgPop.showAtLocation(findViewById(R.id.img_comment3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				
			}
		});
		
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("团购订单评价");
		btn_ensure_comment=(Button) findViewById(R.id.btn_ensure_comment);
		rb_goods=(RatingBar) findViewById(R.id.rb_goods);
		tv_group_comment_content=(EditText) findViewById(R.id.tv_group_comment_content);
		img_comment1=(ImageView) findViewById(R.id.img_comment1);
		img_comment2=(ImageView) findViewById(R.id.img_comment2);
		img_comment3=(ImageView) findViewById(R.id.img_comment3);
		iv_shop=(ImageView) findViewById(R.id.iv_shop);
		tv_group_comment_title=(TextView) findViewById(R.id.tv_group_comment_title);
		tv_group_comment_money=(TextView) findViewById(R.id.tv_group_comment_money);
		tv_group_comment_desc=(TextView) findViewById(R.id.tv_group_comment_desc);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// On success any message is shown, the progress dialog is closed and the screen finishes.
		case 10075://提交评价成功
			if(msg.obj!=null){
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			finish();
			break;
		case 10076://提交评价失败
			// Calls toString on msg.obj, so a failure message needs an object attached; the screen
			// stays open for a retry.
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
	
	
	//拍照获得 & 相册获取
    	public void OpenCamera2() {
    		// The camera opens only when external storage is mounted; otherwise the call just
    		// logs.
    		if (Environment.getExternalStorageState().equals(
    				Environment.MEDIA_MOUNTED)) {
    			Intent intent = new Intent(
    					MediaStore.ACTION_IMAGE_CAPTURE);
    			File outDir = Environment
    					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    			if (!outDir.exists()) {
    				outDir.mkdirs();
    			}
    			// The photo gets a name from the current time in milliseconds, and its path is
    			// kept in picFileFullName so request 22 can find the file the camera writes.
    			File outFile = new File(outDir, System.currentTimeMillis()
    					+ ".jpg");
    			picFileFullName = outFile.getAbsolutePath();
    			intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(outFile));
    			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
    			// Handled in onActivityResult under case 22.
    			this.startActivityForResult(intent, 22);
    		} else {
    			Log.e("GroupbuyToCommentActivity", "请确认已经插入SD卡");
    		}
    	}
    	
    	/**
    	 * 裁剪图片
    	 * 
    	 * @param uri
    	 */
    	public void startPhotoZoom1(Uri uri) {
    		// Requests a 1:1 crop scaled to 200 by 200 with return-data true, so the bitmap comes
    		// back in the "data" extra under request 112.
    		Intent intent = new Intent("com.android.camera.action.CROP");
    		intent.setDataAndType(uri, "image/*");
    		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    		intent.putExtra("crop", "true");
    		intent.putExtra("aspectX", 1);
    		intent.putExtra("aspectY", 1);
    		intent.putExtra("outputX", 200);
    		intent.putExtra("outputY", 200);
    		intent.putExtra("return-data", true);
    		// 用intent调用裁剪功能
    		startActivityForResult(intent, 112);
    	}
    	
    	/**
    	 * 打开相册
    	 */
    	public void OpenAlbum1() {
    		// Gallery pick; the chosen URI comes back under request 11 and goes to cropping.
    		Intent intent = new Intent(Intent.ACTION_PICK, null);
    		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
    				"image/*");
    		this.startActivityForResult(intent, 11);
    	}
    	
    	public String bitmapToString(Bitmap bm) {
    		String imgBase64 = "";
    		// Prefixes the base64 text of the bitmap with "data:.png;base64,".
    		imgBase64 = "data:.png;base64," + FileUtil.Bitmap2StrByBase64(bm);
    		return imgBase64;
    	}

    	UserBean user;

    	@Override
    	public void onActivityResult(int requestCode, int resultCode, Intent data) {
    		super.onActivityResult(requestCode, resultCode, data);
    		switch (requestCode) {
    		case 11:// 相册选择
    			// Only a result with an intent is sent on to cropping.
    			if (data != null) {
    				this.startPhotoZoom1(data.getData());
    			}
    			break;

    		case 22:// 拍照
    			if (resultCode != RESULT_OK) {
    				break;
    			}
    			// When no path was recorded, a timestamped name under Contents.TEMP_PIC_PATH is
    			// used, and the file is created if absent so the crop gets a URI.
    			if (picFileFullName == null) {
    				picFileFullName = Contents.TEMP_PIC_PATH + System.currentTimeMillis() + ".jpg";
    			}
    			File temp = new File(picFileFullName);
    			if (!temp.exists()) {
    				try {
    					temp.createNewFile();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    			this.startPhotoZoom1(getFileUri(temp));
    			break;
    		case 112:
    			if (data != null) {
    				Bundle extras = data.getExtras();
    				if (extras != null) {
    					// Both imgs and the slot thumbnail are updated; cropping the same slot
    					// again replaces the earlier image.
    					Bitmap picPhoto = extras.getParcelable("data");
    					if("1".equals(type)){
    						imgs[0]=bitmapToString(picPhoto);
    						img_comment1.setImageBitmap(picPhoto);
    					}else if(type.equals("2")){
    						imgs[1]=bitmapToString(picPhoto);
    						img_comment2.setImageBitmap(picPhoto);
    					}else if(type.equals("3")){
    						imgs[2]=bitmapToString(picPhoto);
    						img_comment3.setImageBitmap(picPhoto);
    					}
    				}
    			}
    			break;
    		}
    	}
    	/**
    	 * Popup buttons: each dismisses the popup first, then opens the camera or the album.
    	 */
    	@Override
    	public void onClick(View v) {
    		switch (v.getId()) {
    		case R.id.paizhao:
    			if (imgPop != null) {
    				imgPop.dismiss();
    			}
    			this.OpenCamera2();
    			break;

    		case R.id.xiangce:
    			if (imgPop != null) {
    				imgPop.dismiss();
    			}
    			this.OpenAlbum1();
    			break;
    		}
    	}
    	private static Context context;
    	
}
