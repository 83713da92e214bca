/*
 * Shows the stored user's avatar and nickname above a single-row strip of that user's show images,
 * and reloads both each time the screen resumes. getData reads the stored user, sends a user
 * refresh and a show-list request with the shared handler, and shows the progress dialog.
 * handleMsg consumes the replies: user data fills the header, and a show list fills the strip,
 * which is sized to one 120dp cell per image. Index i of showBeans and index i of the URL list
 * refer to the same show, so a tapped cell maps back to its show.
 */
package com.melladex.hsyg.activity.show;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.ImgImagLoaderAdapter;
import com.melladex.hsyg.api.ShowApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.bean.ShowRegionBean;
import com.melladex.hsyg.bean.ShowsListResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class MyShowAcountActivity extends BaseActivity implements
		View.OnClickListener {
	private Context context;
	private ImageView iv_back, iv_account_img, iv_zhengmian;
	private TextView tv_account_name, tv_jifen, tv_yue, tv_haoyou;

	private View lay_user_info, list_no_data_lay;
	private LinearLayout lay_tupian, mUpLay, mDownLay;
	private GridView grid_view,gv_goodimg;
	public int displayWidth;
	private Display currDisplay;
	private ImageLoader imageloader_;
	private TextView list_no_data_tv;
	private ImageView list_no_data_imv;
	private ShowRegionBean reg;
	private String cityId;
	protected int type;
	List<String> list;
	private ImgImagLoaderAdapter adapter;

	private UserBean user;
	List<ShowBean> showBeans;
	private String img;
	private int cureentPage_ = 1;
	private View mUpLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_account);
		context = this;
		cityId = PreferencesManager.getInstance().getString("city_home_id",
				"41");// 当前城市id
		user = new UserDBUtils(context).getDbUserData();
		currDisplay = getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		imageloader_ = ImageLoader.getInstance();

		findViews();
		setListeners();
		  user = new UserDBUtils(this).getDbUserData();
		
		list=new ArrayList<String>();
		adapter = new ImgImagLoaderAdapter(context,handler);
		gv_goodimg.setAdapter(adapter);
	}

	/**
	 * Divides by the screen density and rounds half up, so 300px at density 2.0 gives (150 + 0.5)
	 * truncated to 150.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// 7002 starts a fresh load of both the user and the show list.
		case 7002:
			getData();
			break;

			// Show-list reply: takes each show's first image in order, so list stays index-aligned
			// with showBeans.
			case 10018: {
				dismissProgressDialog();
				ShowsListResp resp = (ShowsListResp) msg.obj;
				showBeans = resp.getData();
				// Cleared even when the reply has no shows, so an empty result leaves an empty
				// strip instead of old images.
				list.clear();

				if (showBeans != null && showBeans.size() > 0) {
						for (int i = 0; i < showBeans.size(); i++) {
							list.add(showBeans.get(i).getImage1());
					}
				
				}

				adapter.setImages(list);
				
				
			    LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) gv_goodimg.getLayoutParams(); //取gv_goodimg当前的布局参数
				linearParams2.width = adapter.getCount()*dip2px(context, 120);// 宽度按图片数量计算，每张120dp
			
			
				linearParams2.height = dip2px(context, 120); // 控件的高强制设成120dp
			
				gv_goodimg.setLayoutParams(linearParams2); //使设置好的布局参数应用到gv_goodimg
				// One column per image keeps every cell on one row; 4 images give a 480dp-wide
				// grid with 4 columns.
				gv_goodimg.setNumColumns(list.size());
				adapter.notifyDataSetChanged();
				break;
			}
			
			// 10019 and 7016 only close the progress dialog and leave the screen as it was.
			case 10019: {
				dismissProgressDialog();
				break;
			}
	
		// 7015 carries the refreshed UserBean, which replaces the stored copy for the header.
		case 7015: {
			dismissProgressDialog();
			user = (UserBean) msg.obj;
			setData();
			break;
		}
		case 7016: {
			dismissProgressDialog();
			break;
		}

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		cityId = PreferencesManager.getInstance().getString("city_home_id",
				"41");// 当前城市id
		getData();
	}

	/**
	 * Reads the stored user on every call. Both requests share one progress dialog, and whichever
	 * reply arrives first dismisses it.
	 */
	private void getData() {
		user = new UserDBUtils(context).getDbUserData();
		UserApi.refreshUser(handler, context, user.getSessionid() + "",
				URLS.REFRESH_USER);
		// cureentPage_ is never changed in this class, so the request always asks for page 1,
		// filtered by the user's id and the current city.
		ShowApi.getShowList(handler, context, "", cureentPage_ + "",
				user.getId() + "", "20", "1", cityId, URLS.GET_SHOW_LIST);
		showProgressDialog();
	}

	/**
	 * A null user leaves the header untouched, and a null nickname is replaced by a fixed default
	 * name.
	 */
	private void setData() {
		if (user != null) {
			SetImg(user);
			tv_account_name
					.setText(user.getNickname() != null ? user.getNickname()
							: "\u534e\u5c1a\u6613\u8d2d\u7528\u6237");
		}

	}

	/**
	 * Loads the avatar asynchronously and, on success, replaces it with a round-cropped copy of
	 * the bitmap; progress is only logged.
	 */
	private void SetImg(UserBean user) {
		ImageLoader.getInstance().displayImage(user.getHeader(),
				iv_account_img, ImageTools.getDefaultOptions(),
				new SimpleImageLoadingListener() {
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
						if (loadedImage != null) {
							iv_account_img.setImageBitmap(ImageTools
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
	protected void findViews() {
		iv_account_img = (ImageView) findViewById(R.id.iv_account_img);
		tv_account_name = (TextView) findViewById(R.id.tv_account_name);
		lay_tupian = (LinearLayout) findViewById(R.id.lay_tupian);
		gv_goodimg = (GridView) findViewById(R.id.gv_goodimg);
		iv_zhengmian = (ImageView) findViewById(R.id.iv_zhengmian);
		
		tv_jifen = (TextView) findViewById(R.id.tv_jifen);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setVisibility(View.VISIBLE);
		// The transparent selector hides the grid's default press highlight.
		gv_goodimg.setSelector(new ColorDrawable(Color.TRANSPARENT));
	
	}

	@Override
	protected void setListeners() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gv_goodimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Depends on showBeans matching the grid order; the show id is passed to the
				// detail screen as a string under "id".
				String showId = showBeans.get(position).getId() + "";
				Intent intent = new Intent(context, ShowDetailActivity.class);
				intent.putExtra("id", showId);
				startActivity(intent);
			}
		});
		iv_zhengmian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				jumpToPage(PublishShow.class);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

}
