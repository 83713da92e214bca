/*
 * Shows a group-buy item's detail screen: shop and price info, the first page of comments, nearby
 * recommended goods, and a collect toggle in the title bar. onCreate reads the goods id from the
 * "groupbuygoodsid" extra, wires views and listeners, and takes one location reading. Each
 * onResume fires the detail, comment and recommendation requests, plus a collected-state query
 * when a user is stored. Replies come back as messages keyed by msg.what in handleMsg, which fills
 * the views. State shared across these steps is the goods bean (read by the buy button), the
 * is_shoucang flag, and the coordinates sent with the recommendation request.
 */
package com.melladex.hsyg.activity.groupbuy.film;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupbuyCommentActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.adapter.GroupbuyTuijianGoodsAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GroupbuyCommentBean;
import com.melladex.hsyg.bean.GroupbuyCommentBeanRespBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GroupFilmDesclInfoActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener, MyTitleViewLeft.Right1Listener,
		MyTitleViewLeft.Right2Listener {
	/**
	 * Set only when the 10107 detail reply arrives; the buy button forwards whatever it holds at
	 * click time as the "orderbean" extra.
	 */
	GroupbuyGoodsBean goods;
	/**
	 * The last recommended list received; its size also fixes the list view's height.
	 */
	List<GroupbuyGoodsBean> data;
	private MyTitleViewLeft mMyTitleViewLeft;
	private ImageView iv_home_top_vp; // 商品图片
	private TextView tv_home_top_shop_name;// 商品名称
	private TextView tv_home_top_goods_desc; // 商品简介
	private TextView tv_price; // 商品价格
	private TextView tv_old_price; // 商品原价

	private RelativeLayout btn_rob_buy; // 购买按钮
	/**
	 * Comes from the intent extra and is appended to "" before each request, so an absent extra is
	 * sent as the text "null".
	 */
	private String goods_id;
	private TextView tv_sell_number; // 商品已售数量
	Context context;
	private TextView tv_shop_name;// 店铺名
	private TextView tv_shop_address; // 店铺地址

	private TextView tv_juli; // 商品距离
	private ImageView iv_shop_phone; // 电话
	private LinearLayout lay_template; // 模板
	private DisplayImageOptions imageOptions;
	private ImageLoader imageloader_;
	private RatingBar rb_star; // 评分
	private TextView tv_star; // 评分
	private TextView tv_comment_count; // 评论数

	private TextView tv_comment_number; // 全部评论

	private LinearLayout lay_comments; // 评论列表

	private LinearLayout lay_comments_jinru; // 评论进入

	private WebView web_lay_taocan;// 套餐
	private WebView web_lay_goumaixuzhi; // 购买须知

	private GroupbuyTuijianGoodsAdapter adapter;
	private List<GroupbuyGoodsBean> list;
	private ListView lv_tuijian_goods;

	// 收藏
	private UserBean user;

	/**
	 * Default coordinates, kept when getBaiduLocationResult gets no location info; both are sent
	 * as strings with the recommendation request.
	 */
	private String longitude = "113.5";

	private String latitude = "34.1";

	/**
	 * Local mirror of the server's collected state: set from the 10079 query reply and flipped on
	 * each 10008 toggle success.
	 */
	private Boolean is_shoucang = false;
	/**
	 * Holds the views of one inflated comment row. Rows are never recycled, so one holder is built
	 * per comment, and the avatar listener keeps a reference to it.
	 */
	class ViewHolder {
		TextView tv_name;
		TextView tv_time;
		TextView tv_comment;
		ImageView img_touxiang;
		LinearLayout lay_tupian;
		RatingBar rb_comment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_film_desc_detail);
		// Location is started here so that getBaiduLocationResult, later in this method, can read
		// a result.
		startBaiduLocation();
		context = this;
		goods_id = this.getIntent().getStringExtra("groupbuygoodsid");
		imageloader_ = ImageLoader.getInstance();
		// Only the detail replies (10107 or 10108) dismiss this dialog.
		showProgressDialog();
		// findViews must run before setListeners, which calls methods on btn_rob_buy and
		// lay_comments_jinru.
		findViews();
		setListeners();
		getBaiduLocationResult();
		// The adapter is attached here, before onResume sends requests, so a 10064 reply always
		// has an adapter to fill.
		list = new ArrayList<GroupbuyGoodsBean>();
		adapter = new GroupbuyTuijianGoodsAdapter(this);
		lv_tuijian_goods.setAdapter(adapter);
	}

	protected void onResume() {
		super.onResume();
		// Re-read on every resume so a login done on another screen is picked up; onRight1Click
		// uses this user's session id.
		user = new UserDBUtils(context).getDbUserData();

		if (user != null) {
			UserApi.collectOR(handler, context, user.getSessionid(), "5", goods_id
					+ "", URLS.COLLECT_OR);
		}

		// All three requests repeat on every resume, so coming back from the order or comment
		// screens reloads the page.
		getGoods();
		getComment();
		getTuijianGoods();
	}

	private void getGoods() {
		GroupbuyApi.getGrouybuyGoodsDetails(handler, this, goods_id + "", "2.0", "1.0",
				URLS.GET_GROUPBUY_GOODS_DETAILS);
	}

	private void getComment() {
		GroupbuyApi
				.getGrouybuyComment(handler, this, null, goods_id + "", "0", "1", "1", URLS.GET_GROUPBUY_COMMENT);
	}

	private void getTuijianGoods() {
		GroupbuyApi.getTuijianGoods(handler, this, latitude, longitude,
				URLS.GET_GROUPBUY_TUIJIAN_GOODS);
	}

	/**
	 * 详情的数据
	 * 
	 * @param goods
	 */
	private void setData(GroupbuyGoodsBean goods) {
		// Nothing is shown unless both the bean and its shop are present.
		if (goods != null && goods.getShop() != null) {
			System.out.println("============>在set数据");
			tv_home_top_shop_name
					.setText(goods.getShop().getName() != null ? goods.getShop()
							.getName() : "");// 商店名称
			
			// 店家信息
			tv_shop_name.setText(goods.getShop().getName() != null ? goods
					.getShop().getName() : "");// 商店名称
			tv_shop_address
					.setText(goods.getShop().getAddress() != null ? goods
							.getShop().getAddress() : "");
			
			// Above 1000 the distance is shown in km, truncated to one decimal: 2345 / 100.0 =
			// 23.45, cast to 23, then 23 / 10 = 2.3, giving "2.3km". A value of 1 to 1000 is shown
			// in metres as it is. Zero or a negative value is shown as "1m".
			if (goods.getShop().getDistance() > 0) {
				if (1000 <  goods.getShop().getDistance()) {
					
					int juli = (int)(goods.getShop().getDistance() / 100.0);
					float juli2 = juli/(float)10;
					tv_juli.setText(juli2+"km");
				} else {
					tv_juli.setText(goods.getShop().getDistance() + "m");
				}
				
			} else {
				tv_juli.setText(1+"m");
			}
			
			
			tv_home_top_goods_desc.setText(goods.getAbstr() != null ? goods
					.getAbstr() : "");// 商品简介
			tv_price.setText("￥" + goods.getNow_price());// 商品现价
			tv_old_price.setText("￥" + goods.getOld_price());
			// setFlags replaces the paint's whole flag set with strike-through, which crosses out
			// the original price.
			tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加横在原价
			tv_sell_number.setText("已售" + goods.getSell_num());

			tv_star.setText(goods.getStar() + "分");
			tv_comment_count.setText(goods.getComment_num() + "人评论");

			tv_comment_number.setText("查看全部" + goods.getComment_num() + "条评论");
			rb_star.setRating(goods.getStar());

			imageloader_.displayImage(goods.getLogo(), iv_home_top_vp,
					ImageTools.getDefaultOptions());

			// Setting a WebViewClient makes these WebViews handle link loads themselves instead of
			// handing them to an outside browser.
			web_lay_taocan.setWebViewClient(new WebViewClient());
			web_lay_goumaixuzhi.setWebViewClient(new WebViewClient());

		} else {
			System.out.println("---------有空");
		}

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * The codes come in success/failure pairs: 10107/10108 detail, 10059/10060 comments,
	 * 10064/10065 recommendations, 10008/10009 collect toggle, and 10079/10080 collected query.
	 * Each failure code carries a message to show.
	 */
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10107:// 商品详情
			System.out.println("-------->>>holder 返回成功");
			dismissProgressDialog();
			goods = (GroupbuyGoodsBean) msg.obj;
			setData(goods);
			break;

		case 10108:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());

			break;
		case 10059:// 评论
			System.out.println("-------->>>holder 返回成功");
			GroupbuyCommentBeanRespBean ordersRespBean = (GroupbuyCommentBeanRespBean) msg.obj;
			// Rows are rebuilt only for a non-empty comment list, so an empty reply leaves the
			// previously shown comments in place.
			if (ordersRespBean.getComment() != null
					&& ordersRespBean.getComment().getData().size() != 0
					&& ordersRespBean.getComment().getData().size() > 0) {
				addComments(ordersRespBean.getComment().getData());
			}
			break;
		case 10060:
			showToastMsg(msg.obj.toString());

			break;

		case 10064:// 推荐商品
			data = (List<GroupbuyGoodsBean>) msg.obj;
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lv_tuijian_goods
					.getLayoutParams();
			// The list is sized to fit every row at 113dp per item: 4 items give 452dp, converted
			// to pixels by dip2px. An empty list gets height 0.
			param.height = UIUtil.dip2px(this, 113) * data.size();
			lv_tuijian_goods.setLayoutParams(param);
			// The reply is copied into the activity-owned list, and that list is what the adapter
			// receives.
			list.clear();
			list.addAll(data);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			break;
		case 10065:

			showToastMsg(msg.obj.toString());
			break;

		// 收藏开关
		case 10008:

			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());

				// A toggle success flips the local flag without asking the server again, so the
				// icon stays correct only while the flag matches the server.
				is_shoucang = is_shoucang ? false : true;
				shoucangOR(is_shoucang);

			}
			break;

		case 10009:
			showToastMsgLong(msg.obj.toString());
			break;

		case 10079:// 是否收藏

			if (msg.obj != null) {
				// Only "1" marks the item as collected; any other reply resets the flag.
				is_shoucang = "1".equals(msg.obj.toString());
				shoucangOR(is_shoucang);
			}
			break;

		case 10080:
			showToastMsgLong(msg.obj.toString());
			break;

		}
	}

	/**
	 * 收藏赋值
	 * 
	 * @param is_shoucang
	 */
	private void shoucangOR(Boolean is_shoucang) {
		// Picks the highlighted collect icon when collected and the plain one otherwise.
		if (is_shoucang) {
			mMyTitleViewLeft.setRight1BackGround(R.drawable.shoucang_liang);
		} else {
			mMyTitleViewLeft.setRight1BackGround(R.drawable.shoucang);
		}

	}

	/**
	 * Rebuilds the whole comment section. Existing rows are removed, then one row is inflated per
	 * comment, with name, time, text, star rating, optional photos and avatar.
	 */
	private void addComments(List<GroupbuyCommentBean> data) {
		lay_comments.removeAllViews();
		for (GroupbuyCommentBean tag : data) {
			ViewHolder holder = new ViewHolder();

			View convertView = LayoutInflater.from(context).inflate(
					R.layout.item_groupbuy_comment_details, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_comment = (TextView) convertView
					.findViewById(R.id.tv_comment);
			holder.img_touxiang = (ImageView) convertView
					.findViewById(R.id.img_touxiang);

			holder.lay_tupian = (LinearLayout) convertView
					.findViewById(R.id.lay_tupian);

			holder.rb_comment = (RatingBar) convertView
					.findViewById(R.id.rb_comment);

			holder.tv_name.setText(tag.getNick_name());
			holder.tv_time.setText(tag.getCreate_time());
			holder.tv_comment.setText(tag.getContent());
			// 星星
			holder.rb_comment.setRating(tag.getStar());
			// A comment without images hides its photo strip. Otherwise each image gets its own
			// 57dp square ImageView.
			if (StringUtil.isNullOrEmpty(tag.getImages())) {
				holder.lay_tupian.setVisibility(View.GONE);
			} else {
				holder.lay_tupian.removeAllViewsInLayout();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						UIUtil.dip2px(context, 57), UIUtil.dip2px(context, 57));
				// Image URLs are separated by ";": "a.jpg;b.jpg" gives two views. String.split
				// drops trailing empty pieces, so "a.jpg;" gives one.
				if (tag.getImages().contains(";")) {// 多张图片
					String[] imas = tag.getImages().split(";");
					for (int j = 0; j < imas.length; j++) {
						ImageView image = new ImageView(context);
						image.setLayoutParams(params);
						holder.lay_tupian.addView(image);
						imageloader_.displayImage(imas[j], image,
								ImageTools.getDefaultOptions());
					}
				} else {// 一张图片
					ImageView image = new ImageView(context);
					image.setLayoutParams(params);
					holder.lay_tupian.addView(image);
					imageloader_.displayImage(tag.getImages(), image,
							ImageTools.getDefaultOptions());
				}

				holder.lay_tupian.setVisibility(View.VISIBLE);
			}

			// A non-empty header URL is loaded and rounded by SetImg. Otherwise the default head
			// image is used.
			if (!StringUtil.isNullOrEmpty(tag.getHeader())) {
				SetImg(tag.getHeader(), holder);
			} else {
				holder.img_touxiang.setImageResource(R.drawable.default_head_img);
			}

			lay_comments.addView(convertView);
		}
	}

	/**
	 * Loads the avatar URL into the row's avatar view. When loading completes, it swaps in the
	 * rounded version of the bitmap. Progress updates are only logged.
	 */
	private void SetImg(final String header, final ViewHolder holder) {
		ImageLoader.getInstance().displayImage(header, holder.img_touxiang,
				ImageTools.getDefaultOptions(), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
					}

					@Override
					public void onLoadingComplete(final String imageUri, final View view, Bitmap loadedImage) {
						// The rounded swap happens only when a bitmap was actually delivered.
						// Otherwise the loader's default display stays.
						if (loadedImage != null) {
							holder.img_touxiang.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
						}
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						LogUtil.showPrint("arg2,:" + current + ",arg3:" + total);
					}
				});
	}

	@Override
	protected void findViews() {
		// Both right title buttons are shown. Right1 is the collect toggle, and Right2 has an
		// empty handler.
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight1Listener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		mMyTitleViewLeft.setRight2Visibility(View.VISIBLE);
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("美食");
		iv_home_top_vp = (ImageView) findViewById(R.id.iv_home_top_vp);
		tv_home_top_shop_name = (TextView) findViewById(R.id.tv_home_top_shop_name);
		tv_home_top_goods_desc = (TextView) findViewById(R.id.tv_home_top_goods_desc);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_old_price = (TextView) findViewById(R.id.tv_old_price);

		btn_rob_buy = (RelativeLayout) findViewById(R.id.btn_rob_buy);

		tv_sell_number = (TextView) findViewById(R.id.tv_sell_number);
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
		tv_juli = (TextView) findViewById(R.id.tv_juli);
		iv_shop_phone = (ImageView) findViewById(R.id.iv_shop_phone);
		lay_template = (LinearLayout) findViewById(R.id.lay_template);

		web_lay_taocan = (WebView) findViewById(R.id.web_lay_taocan);
		web_lay_goumaixuzhi = (WebView) findViewById(R.id.web_lay_goumaixuzhi);

		rb_star = (RatingBar) findViewById(R.id.rb_star);
		tv_star = (TextView) findViewById(R.id.tv_star);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);

		lay_comments = (LinearLayout) findViewById(R.id.lay_comments);
		lay_comments_jinru = (LinearLayout) findViewById(R.id.lay_comments_jinru);
		tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
		lv_tuijian_goods = (ListView) findViewById(R.id.lv_tuijian_goods);

	}

	@Override
	protected void setListeners() {
		// Opens the order screen with the current goods bean, a type label, and type_where 3.
		btn_rob_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GroupSubmitOrderActivity.class);
				intent.putExtra("orderbean", goods);
				intent.putExtra("type", "商品团购下订单");
				intent.putExtra("type_where", 3);

				context.startActivity(intent);
			}
		});

		lay_comments_jinru.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the full comment list for this goods id, with type 0 and item_type "1".
				Bundle bun = new Bundle();
				bun.putInt("type", 0);
				bun.putString("item_type", "1");
				bun.putString("goods_id", goods_id + "");
				jumpToPage(GroupbuyCommentActivity.class, bun, false);
			}
		});

	}

	@Override
	public void onBackClick() {
		finish();

	}

	@Override
	public void onRight2nClick() {

	}

	/**
	 * 收藏
	 */
	@Override
	public void onRight1Click() {
		// A user who is not logged in is sent to login with a toast. Otherwise the toggle request
		// uses the session of the user read in onResume.
		if (!UserUtil.isLogin(context)) {
			UserUtil.jumpToLogin(context);
			Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
		} else {
			UserApi.collectToggle(handler, context, user.getSessionid(), "5",
					goods_id + "", URLS.COLLECT_TOGGLE);

		}

	}

	/**
	 * 获取百度定位的数据
	 */
	private void getBaiduLocationResult() {
		// Reads location once, during onCreate. If nothing is available yet, the default
		// coordinates remain for every later recommendation request.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this,
				lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
		}
		if (locationInfo_ != null) {
			LogUtil.showLog(
					"-------获取定位-------:",
					locationInfo_.getLongitude() + locationInfo_.getLatitude()
							+ ",城市：" + locationInfo_.getCity());
		}
	}

}
