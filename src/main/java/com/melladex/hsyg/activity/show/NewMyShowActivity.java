/*
 * Shows the user's avatar and nickname in a header above a pull-to-refresh, load-more list of show
 * entries. On every resume, getData sends a user refresh through UserApi and getList shows the
 * progress dialog. handleMsg receives the replies: 7015 fills the header, and 7045 merges a page
 * of shows into list according to currentPage. Page 1 replaces the list and later pages append to
 * it. Each 7045 merge puts a ShowBean with an empty first image as the last item before the
 * adapter is updated.
 */
package com.melladex.hsyg.activity.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.NewMyShowAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.bean.ShowRegionBean;
import com.melladex.hsyg.bean.ShowsListResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class NewMyShowActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private Context context;
	private Display currDisplay;
	public int displayWidth;
	ShowRegionBean reg;
	XListView lv_myposts;
	ImageView iv_account_img;
	ImageView iv_back;
	TextView tv_account_name;
	UserBean user;
	private List<ShowBean> list;
	private NewMyShowAdapter adapter;
	/**
	 * One-based page number. onRefresh resets it to 1 and onLoadMore increments it, and 7045 reads
	 * it to decide whether to replace or append.
	 */
	private int currentPage = 1;
	/**
	 * Total pages from the last 7045 reply, used to decide whether load-more stays enabled.
	 */
	private int totalPageCount_;
	View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshow);
		context = this;
		findViews();
		setListeners();
		list = new ArrayList<ShowBean>();
		adapter = new NewMyShowAdapter(context);
		lv_myposts.setAdapter(adapter);
		currDisplay = this.getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The 7015 or 7016 reply to the user refresh dismisses the dialog that getList shows.
		getData();
		getList();
	}

	private void getList() {
		showProgressDialog();
	}

	private void getData() {
		user = new UserDBUtils(context).getDbUserData();
		UserApi.refreshUser(handler, context, user.getSessionid(),
				URLS.REFRESH_USER);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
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
		// Both list indicators stop first, so the list leaves its refreshing or loading state
		// whatever the reply holds.
		case 7045: {
			dismissProgressDialog();
			lv_myposts.stopRefresh();
			lv_myposts.stopLoadMore();
			ShowsListResp resp = (ShowsListResp) msg.obj;
			// An empty page 1 leaves only the empty-image entry; an empty later page leaves the
			// list unchanged.
			if (resp.getData() == null || resp.getData().size() == 0) {
				if (currentPage == 1) {
					list.clear();
					ShowBean _video = new ShowBean();
					_video.setImage1("");
					list.add(_video);
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
			} else {
				if (currentPage == 1 && resp.getData().size() > 0) {
					list.clear();
					list.addAll(resp.getData());
					ShowBean _video = new ShowBean();
					_video.setImage1("");
					list.add(_video);
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				if (currentPage > 1 && resp.getData().size() > 0) {
					// The previous trailing entry is dropped before appending, so exactly one
					// stays at the end: 10 shows plus the entry, then 10 more, gives 20 shows plus
					// the entry.
					list.remove(list.size() - 1);
					list.addAll(resp.getData());
					ShowBean _video = new ShowBean();
					_video.setImage1("");
					list.add(_video);
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
			}
			totalPageCount_ = resp.getTotal_page_count();
			// Load-more stays on only while pages remain: page 2 of 3 keeps it on, and page 3 of 3
			// turns it off.
			if (currentPage >= totalPageCount_) {
				lv_myposts.setPullLoadEnable(false);
			} else {
				lv_myposts.setPullLoadEnable(true);
			}

			break;
		}
		// A failed page reply empties the list, including the trailing empty-image entry.
		case 7046:
			dismissProgressDialog();
			if (list == null) {
				list = new ArrayList<ShowBean>();
			}
			list.clear();
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			break;

		}
	}

	private void setData() {

		// Uses the bundled default head image when the user has no header URL.
		if (!StringUtil.isNullOrEmpty(user.getHeader())) {
			SetImg(user);
		} else {
			iv_account_img.setImageResource(R.drawable.default_head_img);
		}

		tv_account_name.setText(user.getNickname() != null ? user.getNickname()
				: "\u534e\u5c1a\u6613\u8d2d\u7528\u6237");
	}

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
		lv_myposts = (XListView) findViewById(R.id.lv_myposts);
		// The header is inflated without a parent and added to the list, so the back button,
		// avatar and name scroll with the rows. findViews runs before onCreate sets the adapter.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_myshowhearder, null);
		iv_account_img = (ImageView) headerView
				.findViewById(R.id.iv_account_img);
		iv_back = (ImageView) headerView.findViewById(R.id.iv_back);
		tv_account_name = (TextView) headerView
				.findViewById(R.id.tv_account_name);
		lv_myposts.addHeaderView(headerView);
	}

	@Override
	protected void setListeners() {
		lv_myposts.setPullRefreshEnable(true);
		// Load-more starts disabled and is turned on only by a 7045 reply that reports further
		// pages.
		lv_myposts.setPullLoadEnable(false);
		lv_myposts.setXListViewListener(NewMyShowActivity.this);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_account_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next 7045 reply replace the list instead of appending to
		// it.
		currentPage = 1;
		getList();
	}

	@Override
	public void onLoadMore() {
		// Incremented before any reply arrives, so the next 7045 reply is appended as a later
		// page.
		currentPage++;
		getList();
	}
}
