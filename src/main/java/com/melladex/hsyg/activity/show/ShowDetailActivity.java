/*
 * Shows one post's detail as a list header above a paged, pull-to-refresh comment list, and lets a
 * signed-in user like or comment on it. getData sends two requests through ShowApi: one for a page
 * of comments and one for the post itself. Replies come back as Messages to handleMsg, which fills
 * the header through setHeaderData or merges comment pages into list. cureentPage_ is the shared
 * paging state: onCreate, onResume and onRefresh reset it to 1, onLoadMore advances it, and
 * handleMsg reads it to choose between replacing and appending. A like click posts message 8033 to
 * the same handler, which sends the like request; the result messages show a toast and reload page
 * 1.
 */
package com.melladex.hsyg.activity.show;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.adapter.ForumImgAdapter;
import com.melladex.hsyg.adapter.ShowCommentAdapter;
import com.melladex.hsyg.api.ShowApi;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.bean.ShowComment;
import com.melladex.hsyg.bean.ShowCommentListResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.NoScrollGridView;
import com.melladex.hsyg.widget.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailActivity extends BaseActivity implements
		XListView.IXListViewListener, MyTitleView.LeftBtnListener,
		MyTitleView.RightBtnListener, MyTitleViewLeft.BackListener {
	/**
	 * Set to this activity in onCreate and used as the Context for API calls, adapters, intents
	 * and login checks.
	 */
	private static Context context;
	/**
	 * One-based index of the comment page last requested; handleMsg compares it with
	 * totalPageCount_.
	 */
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	/**
	 * Page total from the latest comment reply; load-more stays enabled only while cureentPage_ is
	 * below it.
	 */
	private int totalPageCount_;
	private XListView listview;
	private ShowCommentAdapter adapter;
	/**
	 * Comments shown so far; replaced on page 1 and appended to on later pages.
	 */
	private List<ShowComment> list;
	private View list_no_data_lay;
	private RelativeLayout mTitleLay;
	private MyTitleViewLeft mMyTitleViewLeft;
	private MyTitleView mMyTitleView;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private View header;
	/**
	 * Post id read from the "id" Intent extra; sent with both requests and passed on to
	 * ShowCommentActivity.
	 */
	private String id = "";
	ImageView mUserHeadPic;
	TextView mUserName;
	TextView mPostTime;
	TextView mPostContent;
	View lay_zan;
	View lay_comment;
	TextView tv_zan_num;
	TextView tv_comment_num;
	private ShowBean showBean;
	FrameLayout post_pic_or_video;
	ImageView iv_zan;
	NoScrollGridView gv_showimg_img;
	ForumImgAdapter imgadapter;
	public int displayWidth;
	public int displayHeight;
	/**
	 * User loaded from the local database; null when none is stored, and reread on each getData
	 * call.
	 */
	private UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show);
		context = this;
		// The dialog is dismissed by handleMsg when a comment-list reply arrives.
		showProgressDialog();
		user = new UserDBUtils(context).getDbUserData();
		// findViews must run before setListeners, which uses listview and list_no_data_imv that
		// findViews looks up.
		findViews();
		setListeners();
		list = new ArrayList<ShowComment>();
		adapter = new ShowCommentAdapter(context);
		listview.setAdapter(adapter);
		// onResume, which Android calls right after onCreate, fetches again from page 1.
		id = getIntent().getStringExtra("id");
		getData();
		// Display size is stored for setHeaderData, which sizes the image grid from displayWidth.
		currDisplay = getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		displayHeight = currDisplay.getHeight();
		imagLoader = ImageLoader.getInstance();
		// Avatar options: the default head image is shown while loading, for an empty URI and on
		// failure, and the bitmap is cached in memory and on disc.
		optionHeader = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_head_img)
				.showImageForEmptyUri(R.drawable.default_head_img)
				.showImageOnFail(R.drawable.default_head_img)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

	public void onResume() {
		super.onResume();
		// Returning to the screen, e.g. after ShowCommentActivity, reloads from page 1 so new
		// comments and counts appear.
		cureentPage_ = 1;
		getData();
	}

	private void getData() {
		// Rereads the user first so a login done in LoginActivity is reflected in the user id sent
		// and in the like request.
		user = new UserDBUtils(this).getDbUserData();
		// Page size is fixed at 10 and the page number is sent as a string.
		ShowApi.getShowCommentList(handler, context, id, cureentPage_ + "",
				"10", URLS.GET_COMMENT_LIST);
		// Without a stored user an empty user id is sent.
		ShowApi.getShowDetails(handler, context, id, user == null ? "" : user.getId() + "",
				URLS.GET_SHOW_INFO);
	}

	@Override
	public void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more starts off and is turned on by handleMsg only after a reply shows more pages
		// remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
			}
		});

		// Tapping the empty-list image retries from page 1.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	@Override
	protected void findViews() {
		mTitleLay = (RelativeLayout) findViewById(R.id.title_lay);
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("评价详情");
		listview = (XListView) findViewById(R.id.lv_myposts);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.list_no_data_tv);
		// The post is rendered in the item_show layout inflated as the list's header, so it
		// scrolls with the comments.
		header = LayoutInflater.from(this).inflate(R.layout.item_show, null);
		inintHeader();
		listview.addHeaderView(header);
		listview.setAdapter(adapter);
		mTitleLay.setVisibility(View.GONE);
	}

	public void inintHeader() {
		mUserHeadPic = (ImageView) header.findViewById(R.id.user_pic_imv);
		mUserName = (TextView) header.findViewById(R.id.user_name);
		mPostTime = (TextView) header.findViewById(R.id.post_time);
		mPostContent = (TextView) header.findViewById(R.id.post_content);
		lay_zan = header.findViewById(R.id.lay_zan);
		iv_zan = (ImageView) header.findViewById(R.id.iv_zan);
		lay_comment = header.findViewById(R.id.lay_comment);
		tv_zan_num = (TextView) header.findViewById(R.id.tv_zan_num);
		tv_comment_num = (TextView) header.findViewById(R.id.tv_comment_num);
		post_pic_or_video = (FrameLayout) header
				.findViewById(R.id.post_pic_or_video);
		gv_showimg_img = (NoScrollGridView) header
				.findViewById(R.id.gv_showimg_img);
		// The grid adapter is given the activity's handler.
		imgadapter = new ForumImgAdapter(context, handler);
	}

	/**
	 * Fills the header from the post detail; null text fields become empty strings. The image grid
	 * is shaped by how many of the four image fields are non-empty, and the like button is wired
	 * differently for signed-in and signed-out users.
	 */
	public void setHeaderData(final ShowBean bean) {
		mUserName.setText(bean.getUser_name() != null ? bean.getUser_name()
				: "");
		mPostTime
				.setText(bean.getCreate_time() != null ? bean.getCreate_time()
						: "");
		mPostContent.setText(bean.getContent() != null ? bean.getContent() : "");
		if (!StringUtil.isNullOrEmpty(bean.getUser_image())) {
			SetImg(bean, mUserHeadPic);
		} else {
			mUserHeadPic.setImageResource(R.drawable.default_head_img);
		}
		tv_zan_num.setText(bean.getTop_count() + "");
		tv_comment_num.setText(bean.getComment_num());
		List<String> list = new ArrayList<String>();
		if (!StringUtil.isNullOrEmpty(bean.getImage1())) {
			list.add(bean.getImage1());
		}
		if (!StringUtil.isNullOrEmpty(bean.getImage2())) {
			list.add(bean.getImage2());
		}
		if (!StringUtil.isNullOrEmpty(bean.getImage3())) {
			list.add(bean.getImage3());
		}
		if (!StringUtil.isNullOrEmpty(bean.getImage4())) {
			list.add(bean.getImage4());
		}

		// One image spans the full display width at five-sixths of it in height: for a 1080 px
		// width that is 1080 / 6 * 5 = 900 px, with no margins or spacing.
		if (list.size() == 1) {
			gv_showimg_img.setNumColumns(1);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gv_showimg_img
					.getLayoutParams();
			params.width = displayWidth;
			params.height = ((displayWidth / 6) * 5);
			params.setMargins(0, 0, 0, 0);
			gv_showimg_img.setLayoutParams(params);
			gv_showimg_img.setHorizontalSpacing(0);
			gv_showimg_img.setVerticalSpacing(0);
			gv_showimg_img.setVisibility(View.VISIBLE);
		} else if (list.size() <= 4 && list.size() > 1) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gv_showimg_img
					.getLayoutParams();
			params.width = displayWidth - dip2px(context, 15.0F);
			gv_showimg_img.setNumColumns(2);
			if (list.size() > 1 && list.size() <= 2) {
				params.height = displayWidth / 2;
			} else if (list.size() > 2 && list.size() <= 4) {
				params.height = displayWidth;
			}
			params.setMargins(20, 20, 20, 20);
			gv_showimg_img.setLayoutParams(params);
			gv_showimg_img.setHorizontalSpacing(15);
			gv_showimg_img.setVerticalSpacing(15);
			gv_showimg_img.setVisibility(View.VISIBLE);
		} else {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gv_showimg_img
					.getLayoutParams();
			params.width = displayWidth - dip2px(context, 15.0F);
			params.height = displayWidth;
			params.setMargins(20, 20, 20, 20);
			gv_showimg_img.setLayoutParams(params);
			gv_showimg_img.setNumColumns(3);
			gv_showimg_img.setHorizontalSpacing(15);
			gv_showimg_img.setVerticalSpacing(15);
			gv_showimg_img.setVisibility(View.GONE);
		}
		// The adapter receives the list even when it is empty.
		imgadapter.setData(list);
		gv_showimg_img.setAdapter(imgadapter);
		imgadapter.notifyDataSetChanged();
	
		// For a signed-in user the like button is clickable unless getIs_top() is "0".
		if (UserUtil.isLogin(context)) {
			if("0".equals(bean.getIs_top())){
				lay_zan.setClickable(false);
			}else{
				lay_zan.setClickable(true);
				lay_zan.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
		
						// Login is checked again at click time because the session can change
						// after the header was built.
						if (!UserUtil.isLogin(context)) {
							Intent intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
						} else {
							// The like request itself is sent from handleMsg case 8033, with the
							// post id as msg.obj.
							Message msg = handler.obtainMessage();
							msg.what = 8033;
							msg.obj = bean.getId();
							msg.sendToTarget();
							if(!StringUtil.isNullOrEmpty(bean.getTop_number())){
								// Shows the new count locally before the server replies, e.g. "5"
								// becomes "6"; a non-numeric value makes parseInt throw
								// NumberFormatException. Clickable is then set false so a second
								// tap cannot send a second like.
								tv_zan_num.setText((Integer.parseInt(bean.getTop_number())+1)+"");
							}else{
								tv_zan_num.setText("1");
							}
							
							lay_zan.setClickable(false);
						}
				
					}
				});
			}
			
			
		} else {
			// Signed-out users see a grey count, and a tap opens LoginActivity unless they have
			// signed in meanwhile.
			tv_zan_num.setTextColor(Color.parseColor("#646464"));
			lay_zan.setClickable(true);
			lay_zan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
	
					if (!UserUtil.isLogin(context)) {
						Intent intent = new Intent(context, LoginActivity.class);
						startActivity(intent);
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 8033;
						msg.obj = bean.getId();
						msg.sendToTarget();
						if(!StringUtil.isNullOrEmpty(bean.getTop_number())){
							tv_zan_num.setText((Integer.parseInt(bean.getTop_number())+1)+"");
						}else{
							tv_zan_num.setText("1");
						}
						// Turns the icon to its pressed form and the count red once the like is
						// sent.
						iv_zan.setBackgroundResource(R.drawable.show_zan_press);
						tv_zan_num.setTextColor(Color
								.parseColor("#ff0000"));
						lay_zan.setClickable(false);
					}
			
				}
			});
			
			
		}
		lay_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (!UserUtil.isLogin(context)) {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(context,
							ShowCommentActivity.class);
					// Type "2" and the post id are the extras ShowCommentActivity receives for the
					// new comment.
					intent.putExtra("type", "2");
					intent.putExtra("id", id);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Advances the page before fetching; the detail request is repeated as well.
		cureentPage_++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Cases 1112 and 1114 only close the dialog and stop the refresh and load-more indicators.
		case 1112:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			break;
		case 1113:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// Comment page reply. A null or empty page leaves list unchanged and neither shows the
			// list nor hides the empty view.
			ShowCommentListResp rSet = (ShowCommentListResp) msg.obj;
			if (rSet.getData() != null && rSet.getData().size() != 0) {
				if (cureentPage_ == 1 && rSet.getData().size() > 0) {
					list.clear();
					list.addAll(rSet.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				if (cureentPage_ > 1 && rSet.getData().size() > 0) {
					list.addAll(rSet.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			totalCount_ = rSet.getTotal_count() + "";
			totalPageCount_ = rSet.getTotal_page_count();
			// Example: on page 2 of 3 load-more stays on; on page 3 it turns off. A page count of
			// 0 also turns it off.
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}
			break;
		case 1114:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			break;
		case 1111:
			// Post detail reply; a null bean leaves the header as it was.
			showBean = (ShowBean) msg.obj;
			if (showBean != null) {
				setHeaderData(showBean);
			}
			break;
		case 8033:
			showProgressDialog();
			// msg.obj must be an Integer here, as set from bean.getId() in the like listeners.
			int id_ = (Integer) msg.obj;
			ShowApi.topFoodShow(handler, context, id_ + "", user.getId() + "",
					URLS.TOP_FOOD_SHOW);

			break;
		// Cases 10014 and 10015 show the server's message and reload page 1, which rebuilds the
		// header and like state.
		case 10014:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			onRefresh();
			break;
		case 10015:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			onRefresh();
			break;
		}
	}

	@Override
	public void onRightBtnClick() {
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	/**
	 * Plays the post_add_or_delete animation on the given icon, showing show_zan when it starts
	 * and show_zan_press when it ends.
	 */
	public void topAnim(final ImageView image) {
		Animation mAnimation = AnimationUtils.loadAnimation(this,
				R.anim.post_add_or_delete);
		image.startAnimation(mAnimation);
		mAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				image.setImageResource(R.drawable.show_zan);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				image.setImageResource(R.drawable.show_zan_press);
			}
		});
	}

	DisplayImageOptions optionHeader;
	private ImageLoader imagLoader;
	private Display currDisplay;

	/**
	 * Loads the poster's avatar with optionHeader; once loaded, the bitmap is passed through
	 * ImageTools.toRoundBitmap before display, and on failure the default head image set in
	 * optionHeader stays.
	 */
	private void SetImg(final ShowBean bean, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(bean.getUser_image(), imageView,
				optionHeader, new SimpleImageLoadingListener() {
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
						imageView.setImageBitmap(ImageTools
								.toRoundBitmap(loadedImage));
					}
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							final int current, final int total) {
					}
				});
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
