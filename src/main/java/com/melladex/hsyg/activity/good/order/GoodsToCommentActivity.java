/*
 * Builds an order review screen. It reads the order bean from the launching intent and inflates
 * one row per goods item, each with a rating bar, a text box and three photo slots, plus one
 * rating for the sender. Tapping a slot records its row in view_id_ and its slot in type. The
 * camera or album result then goes through a 200x200 crop, and onActivityResult stores the bitmap
 * as a base64 string in that row's entry of list. On submit, saveComment walks the rows by index
 * and posts one JSON body through GoodsApi. handleMsg then closes the screen on success or
 * re-enables the button on failure.
 */
package com.melladex.hsyg.activity.good.order;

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
import android.view.LayoutInflater;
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
import com.melladex.hsyg.adapter.ImgAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.HeadImgPopupWindow;
import com.melladex.hsyg.util.FileUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价页面
 */
public class GoodsToCommentActivity extends BaseActivity implements OnClickListener,
		BackListener {
	
	/**
	 * Static, and reassigned to the current instance in each onCreate.
	 */
	private static Context context;
	ImgAdapter adapter;
	private MyTitleViewLeft mMyTitleViewLeft;
	private UserBean user;
	private Button btn_ensure_comment;
	private ImageLoader imageloader_;
	private LayoutInflater inflater;
	private RatingBar rb_sender;
	private LinearLayout lay_comment;
	private HeadImgPopupWindow imgPop;
	private Intent intent;
	/**
	 * view_id_ is the row index of the last tapped photo slot, read back in onActivityResult; a
	 * type_where of 1 makes rows come from getGogs instead of getGoods.
	 */
	private int view_id,view_id_,type_where;
	/**
	 * Slot marker "1", "2" or "3" for the last tapped photo slot, which picks the array index and
	 * ImageView that receive the cropped picture.
	 */
	private String type;
	private GoodsOrderListBean tag;
	private int type_,status;
	/**
	 * ratingBars, editeTexts and list are parallel: index i always belongs to row i, in the order
	 * setData added the rows.
	 */
	private List<RatingBar> ratingBars = new ArrayList<RatingBar>();
	private List<EditText> editeTexts = new ArrayList<EditText>();
	/**
	 * Each entry holds three base64 image strings, one per photo slot; a slot stays null until a
	 * picture is cropped for it.
	 */
	private List<String[]> list = new ArrayList<String[]>();
	List<ViewChild> child = new ArrayList<ViewChild>();
	String[] imgs = new String[3];
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_good_to_comment);
		context= this;
		imageloader_ = ImageLoader.getInstance();
		intent=getIntent();
		// Can be null; setData then only shows a toast and builds no rows, so saveComment sends
		// nothing.
		tag=(GoodsOrderListBean) intent.getSerializableExtra("goodsorder");
		type_where=intent.getIntExtra("type_where", 0);
		user=new UserDBUtils(context).getDbUserData();
		// findViews must run before setListeners, which attaches to the views it finds; setData
		// comes last because it adds rows into lay_comment.
		findViews();
		setListeners();
		setData();
	}

	@Override
	protected void setListeners() {
		rb_sender.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
			}
		});
		btn_ensure_comment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveComment();
			}
		});
		
		
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("评价订单");
	
		btn_ensure_comment = (Button) findViewById(R.id.btn_ensure_comment);
		
		rb_sender = (RatingBar) findViewById(R.id.rb_sender);
		
		lay_comment = (LinearLayout) findViewById(R.id.lay_comment);
		
	}
	/**
	 * 对页面进行相应的赋值操作
	 */
	private void setData() {
		if (tag == null) {// 没有商品

			showToastMsg("未获取到商品信息");

		} else {// 获取到了商品信息

			inflater = getLayoutInflater();
			List<GoodsBean> gdList;
			// saveComment makes this same choice again so that its row indices match the lists
			// filled here.
			if(type_where==1){
				gdList=tag.getGogs();
			}else {
				gdList=tag.getGoods();
			}
			
			if(gdList!=null && gdList.size()>0){
				for(int i=0;i<gdList.size();i++){
					child.add(new ViewChild());
					// Inflated without a parent and attached to lay_comment at the end of the
					// iteration.
					final View childVuiew = inflater.inflate(R.layout.item_good_to_comment, null);
					child.get(i).img_goods=(ImageView) childVuiew.findViewById(R.id.img_goods);
					child.get(i).tv_goods_name=(TextView) childVuiew.findViewById(R.id.tv_goods_name);
					child.get(i).tv_goods_price=(TextView) childVuiew.findViewById(R.id.tv_goods_price);
					child.get(i).tv_good_details=(TextView) childVuiew.findViewById(R.id.tv_good_details);
					child.get(i).tv_goods_count=(TextView) childVuiew.findViewById(R.id.tv_goods_count);
					child.get(i).tv_comment=(EditText) childVuiew.findViewById(R.id.tv_comment);
					child.get(i).img_comment1=(ImageView) childVuiew.findViewById(R.id.img_comment1);
					child.get(i).img_comment2=(ImageView) childVuiew.findViewById(R.id.img_comment2);
					child.get(i).img_comment3=(ImageView) childVuiew.findViewById(R.id.img_comment3);
					child.get(i).lay_good_details=(LinearLayout) childVuiew.findViewById(R.id.lay_good_details);
					child.get(i).rb_goods = (RatingBar) childVuiew.findViewById(R.id.rb_goods);
					
					// The row index is stored as the view tag so the shared click logic can tell
					// which row was tapped.
					child.get(i).img_comment1.setTag(i);
					child.get(i).img_comment1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							view_id_=(Integer) v.getTag();
							type="1";
							// One popup is created on the first tap and reused for every slot of
							// every row; the activity is its click listener, so its buttons reach
							// onClick below.
							if (imgPop == null) {
								imgPop = new HeadImgPopupWindow(
										GoodsToCommentActivity.this, GoodsToCommentActivity.this);
								
							}
							imgPop.showAtLocation((View) childVuiew.findViewById(R.id.img_comment1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
									0, 0);
						}
					});
					
					child.get(i).img_comment2.setTag(i);
					child.get(i).img_comment2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							view_id_=(Integer) v.getTag();
							type="2";
							if (imgPop == null) {
								imgPop = new HeadImgPopupWindow(
										GoodsToCommentActivity.this, GoodsToCommentActivity.this);
								
							}
							imgPop.showAtLocation((View) childVuiew.findViewById(R.id.img_comment2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
									0, 0);
						}
					});
					
					child.get(i).img_comment3.setTag(i);
					child.get(i).img_comment3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							view_id_=(Integer) v.getTag();
							type="3";
							if (imgPop == null) {
								imgPop = new HeadImgPopupWindow(
										GoodsToCommentActivity.this, GoodsToCommentActivity.this);
								
							}
							imgPop.showAtLocation((View) childVuiew.findViewById(R.id.img_comment3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
									0, 0);
						}
					});
					
					imageloader_.displayImage(gdList.get(i).getLogo(),
							child.get(i).img_goods, ImageTools.getDefaultOptions());
					child.get(i).tv_goods_name.setText(gdList.get(i).getName());
					// Concatenating with "" makes this setText(CharSequence); passing a number
					// would call the setText(int) overload, which looks up a string resource.
					child.get(i).tv_goods_price.setText(gdList.get(i).getPrice()+"");
					child.get(i).tv_good_details.setText(gdList.get(i).getStandards());
					// For example, a number of 2 displays as "X2".
					child.get(i).tv_goods_count.setText("X"+gdList.get(i).getNumber());
					
					ratingBars.add(child.get(i).rb_goods);
					editeTexts.add(child.get(i).tv_comment);
					// Three empty slots for this row, filled later in onActivityResult.
					list.add(new String[3]);
					
					lay_comment.addView(childVuiew);
				}
				
			}
		}
	}


	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Success: shows the server text if any, then closes the screen.
		case 10034:// 保存评论成功
			if(msg.obj!=null){
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			finish();
			break;
		// Failure: re-enables the submit button that saveComment disabled.
		case 10035:// 保存评论失败
			showToastMsg(msg.obj.toString());
			dismissProgressDialog();
			btn_ensure_comment.setClickable(true);
			break;

		}
	}
	/**
	 * 保存评论
	 */
	private void saveComment() {
		JsonArray commentList = new JsonArray();
		JsonObject commentJS=null;
		// The body is built only when rows exist and both lists have the same size; otherwise
		// commentJS stays null and nothing is sent.
		if (ratingBars.size() > 0 && editeTexts.size() > 0
				&& editeTexts.size() == ratingBars.size()) {
			List<GoodsBean> gdList = type_where == 1 ? tag.getGogs() : tag.getGoods();// 与显示的行一致
			for (int i = 0; i < gdList.size(); i++) {
				GoodsBean goodsBean = gdList.get(i);
				JsonObject commentGoodsJS = new JsonObject();
				String gog_id = gdList.get(i).getId() + "";
				String id = goodsBean.getGoodid() + "";
				String comment = editeTexts.get(i).getText().toString() + "";
				// getRating returns a float, so 4 stars is sent as "4.0".
				String star = ratingBars.get(i).getRating() + "";
				String images = null;
				int img_count=0;
				// Non-empty slots are joined with "|", skipping empty ones: slots [null, "a", "b"]
				// give "a|b". If no slot is filled, images stays null, and Gson stores it as a
				// JSON null.
				for(int j=0;j<3;j++){
					if(!StringUtil.isNullOrEmpty(list.get(i)[j])){
							if(img_count==0){
								img_count=1;
							images=list.get(i)[j];
							}else{
								images=images+"|"+list.get(i)[j];
							}
					}
					
				}
					
				// A blank comment on any row aborts the whole submit and discards the rows already
				// built.
				if (StringUtil.isNullOrEmpty(comment)) {
					showToastMsg("请填写商品评价");
					return;
				}
			
				commentGoodsJS.addProperty("id", id);
				commentGoodsJS.addProperty("gog_id", gog_id);
				commentGoodsJS.addProperty("comment", comment);
				commentGoodsJS.addProperty("good_star", star);
				commentGoodsJS.addProperty("images", images);

				commentList.add(commentGoodsJS);
			}
			// Resulting shape: {"goods":[{id, gog_id, comment, good_star, images}, ...],
			// "orderid":..., "sender_star":...}.
			commentJS = new JsonObject();
			commentJS.add("goods", commentList);
			commentJS.addProperty("orderid", tag.getId() + "");
			commentJS.addProperty("sender_star", rb_sender.getRating() + "");
			
		}
		if (commentJS != null && commentJS.toString().length() > 0) {
			GoodsApi.savaComment(handler, this,user.getSessionid(), commentJS.toString(),
					URLS.SAVE_GOODS_COMMENT);
			// Blocks repeated taps while the request runs; the 10034 and 10035 branches of
			// handleMsg end this state.
			btn_ensure_comment.setClickable(false);
			showProgressDialog(); 
			
		}

	}
	@Override
	public void onBackClick() {
		finish();
		
	}
	public void OpenCamera2() {
		String status = Environment.getExternalStorageState();
		// The capture is only started when external storage is mounted; otherwise the message is
		// just logged.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File file = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES);
			if (!file.exists()) {
				file.mkdirs();
			}
			// The name is the current time in milliseconds plus ".jpg", so each capture gets a new
			// file; the path is kept so request 22 can find it.
			File toFile = new File(file,System.currentTimeMillis()+".jpg");
			picFileFullName = toFile.getAbsolutePath();
			// "output" is the capture intent's output key, so the camera writes the full image to
			// this file rather than returning a thumbnail.
			intent1.putExtra("output", getFileUri(toFile));
			intent1.putExtra("android.intent.extra.videoQuality", 1);
			startActivityForResult(intent1, 22);
		} else {
			Log.e("GroupbuyToCommentActivity", "请确认已经插入SD卡");
		}
	}
	public void startPhotoZoom1(Uri uri) {
		// Asks a crop activity for a 1:1 crop scaled to 200x200. Because return-data is true, the
		// bitmap comes back in the "data" extra, which request 112 reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 112);
	}
	
	public void OpenAlbum1() {
		// Picks from external image storage; request 11 passes the chosen Uri on to the crop step.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 11);
	}
	//Bitmap转换成String
	public String bitmapToString(Bitmap bm){
		// The prefix is followed by the base64 text of the bitmap, giving
		// "data:.png;base64,<encoded>".
		String res="data:.png;base64,";
		String result=FileUtil.Bitmap2StrByBase64(bm);
		res+=result;
		return res;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Flow by request code: 22 (camera) and 11 (album) both lead to the crop, and 112 (crop)
		// stores the result.
		switch (requestCode) {
		case 112:
			if (data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap picPhoto = extras.getParcelable("data");
						// Row and slot come from the last tap: with view_id_ 1 and type "2", the
						// string goes to list.get(1)[1] and the bitmap shows in row 1's
						// img_comment2.
						if("1".equals(type)){							
							list.get(view_id_)[0]=bitmapToString(picPhoto);
							child.get(view_id_).img_comment1.setImageBitmap(picPhoto);
						}else if (type.equals("2")) {
							list.get(view_id_)[1]=bitmapToString(picPhoto);
							child.get(view_id_).img_comment2.setImageBitmap(picPhoto);
						}else if (type.equals("3")) {
							list.get(view_id_)[2]=bitmapToString(picPhoto);
							child.get(view_id_).img_comment3.setImageBitmap(picPhoto);
						}
				}
			}
			break;
		case 11:
			if (data != null) {
				startPhotoZoom1(data.getData());
			}
			break;
		// If no capture path was recorded, a timestamped name under Contents.TEMP_PIC_PATH is
		// used. An empty file is created when none exists so the crop still gets a Uri for a real file.
		case 22:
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
		}
	}
	/**
	 * Holds the views of one inflated goods row; setData keeps one instance per row in child, at
	 * the row's index.
	 */
	class ViewChild{
		
		ImageView img_goods;
		TextView tv_goods_name;
		TextView tv_goods_price;
		TextView tv_good_details;
		TextView tv_goods_count;
		ImageView img_comment1;
		ImageView img_comment2;
		ImageView img_comment3;
		RatingBar rb_goods;
		LinearLayout lay_good_details;
		LinearLayout lay_good_order_details;
		EditText tv_comment;
		
		
	}
	@Override
	public void onClick(View v) {
		// Handles the popup's two buttons, closing the popup before starting the camera or album.
		switch (v.getId()) {
		case R.id.paizhao:// 拍照上传
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenCamera2();
			break;
		case R.id.xiangce:// 从相册上传
			if (imgPop != null) {
				imgPop.dismiss();
			}
			OpenAlbum1();
			break;

		}
		
	}
}
