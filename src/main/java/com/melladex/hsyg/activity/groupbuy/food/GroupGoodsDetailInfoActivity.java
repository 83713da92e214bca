/*
 * Shows one group-buy item: header, prices, the shop's distance, two HTML sections, rating, latest
 * comments and recommended items. onCreate reads the item id and cut_type and reads the location.
 * onResume then sends four requests each time: favourite state (type "5"), item detail, the first
 * comment page and recommendations. Their replies fill the screen in handleMsg, and the title bar
 * star toggles the favourite. onClick does nothing until the detail has arrived, then opens
 * ordering, all comments, the shop, the dialler, the picture-and-text page or the image pager.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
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
import com.melladex.hsyg.activity.good.js.ShopTuwenDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.adapter.GroupbuyTuijianGoodsAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GroupbuyCommentBeanRespBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 团购商品详情：抢购、评论、商家、收藏、推荐商品
 */
public class GroupGoodsDetailInfoActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener,
		MyTitleViewLeft.Right1Listener, MyTitleViewLeft.Right2Listener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private ImageView iv_home_top_vp; // 商品图片
	private TextView tv_home_top_shop_name, tv_home_top_goods_desc; // 商品名称、简介
	private TextView tv_price, tv_old_price, tv_sell_number;
	private RelativeLayout btn_rob_buy; // 购买按钮
	private LinearLayout lay_goods_shop; // 商家
	private TextView tv_shop_name, tv_shop_address, tv_juli;
	private ImageView iv_shop_phone;
	private TextView tv_cut_money, tv_expiry_date, tv_use_time, tv_facility;
	private LinearLayout lay_template; // 图文详情
	private WebView web_lay_taocan, web_lay_goumaixuzhi; // 套餐、购买须知
	private RatingBar rb_star;
	private TextView tv_star, tv_comment_count, tv_comment_number;
	private LinearLayout lay_comments, lay_comments_jinru;
	private ListView lv_tuijian_goods;
	private GroupbuyTuijianGoodsAdapter adapter;
	private List<GroupbuyGoodsBean> list;

	private String goods_id;
	/**
	 * Not used on this screen; passed unchanged to GroupSubmitOrderActivity.
	 */
	private int cut_type;
	/**
	 * Null until reply 10107; every click handler checks this first.
	 */
	private GroupbuyGoodsBean goods;
	private UserBean user;
	private ImageLoader imageloader_;
	private Boolean is_shoucang = false;
	/**
	 * Fallback coordinates, used in every request when no location fix is available.
	 */
	private String longitude = "113.5";
	private String latitude = "34.1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_goods_detail_info);
		// Started before getBaiduLocationResult reads a fix further down in onCreate.
		startBaiduLocation();
		context = this;
		goods_id = getIntent().getStringExtra("groupbuygoodsid");
		cut_type = getIntent().getIntExtra("cut_type", 0);
		imageloader_ = ImageLoader.getInstance();
		// Closed when the detail reply, 10107 or 10108, arrives.
		showProgressDialog();
		findViews();
		setListeners();
		// Runs before onResume, so the first requests already use any fix found here.
		getBaiduLocationResult();
		list = new ArrayList<GroupbuyGoodsBean>();
		adapter = new GroupbuyTuijianGoodsAdapter(this);
		lv_tuijian_goods.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume. With no stored user the favourite query is skipped, and the star
		// keeps its current icon.
		user = new UserDBUtils(context).getDbUserData();
		if (user != null) {
			UserApi.collectOR(handler, context, user.getSessionid(), "5",
					goods_id, URLS.COLLECT_OR);
		}
		// The coordinates let the server fill in the shop distance that setData shows.
		GroupbuyApi.getGrouybuyGoodsDetails(handler, this, goods_id, longitude,
				latitude, URLS.GET_GROUPBUY_GOODS_DETAILS);
		// Comments are asked for by item id with a null shop id, the reverse of the shop detail
		// screen.
		GroupbuyApi.getGrouybuyComment(handler, this, null, goods_id, "0", "1",
				"1", URLS.GET_GROUPBUY_COMMENT);
		// This call takes latitude before longitude, unlike the detail call above.
		GroupbuyApi.getTuijianGoods(handler, this, latitude, longitude,
				URLS.GET_GROUPBUY_TUIJIAN_GOODS);
	}

	/**
	 * Requires goods to be non-null; null text fields become "" or the default title.
	 */
	private void setData() {
		mMyTitleViewLeft.setLeftText(goods.getTitle() != null ? goods.getTitle() : "团购详情");
		imageloader_.displayImage(goods.getLogo(), iv_home_top_vp,
				ImageTools.getDefaultOptions());
		tv_home_top_shop_name.setText(goods.getTitle() != null ? goods.getTitle() : "");
		tv_home_top_goods_desc.setText(goods.getAbstr() != null ? goods.getAbstr() : "");
		tv_price.setText("￥" + goods.getNow_price());
		tv_old_price.setText("￥" + goods.getOld_price());
		tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加横在原价
		tv_sell_number.setText("已售" + goods.getSell_num());
		// The discount line is only made visible for a positive amount; otherwise its visibility
		// is left as the layout defines.
		if (goods.getCut_money() > 0) {
			tv_cut_money.setText("立减￥" + goods.getCut_money());
			tv_cut_money.setVisibility(View.VISIBLE);
		}
		tv_expiry_date.setText("有效期：" + (goods.getExpiry_date() != null ? goods.getExpiry_date() : ""));
		// 预约时间（酒店为入住时段，钟点房为停留时间）
		if (!StringUtil.isNullOrEmpty(goods.getAppointmen_start_time())) {
			// Example: start "10:00", end "22:00", is_clock "1" and stay_time "4" give
			// "使用时间：10:00-22:00  可停留4小时".
			String time = "使用时间：" + goods.getAppointmen_start_time() + "-"
					+ (goods.getAppointmen_end_time() != null ? goods.getAppointmen_end_time() : "");
			if ("1".equals(goods.getIs_clock()) && !StringUtil.isNullOrEmpty(goods.getStay_time())) {
				time += "  可停留" + goods.getStay_time() + "小时";
			}
			tv_use_time.setText(time);
			tv_use_time.setVisibility(View.VISIBLE);
		}
		// The facility line appears only when the text is non-empty.
		if (!StringUtil.isNullOrEmpty(goods.getFacility())) {
			tv_facility.setText("设施：" + goods.getFacility());
			tv_facility.setVisibility(View.VISIBLE);
		}
		tv_star.setText(goods.getStar() + "分");
		rb_star.setRating(goods.getStar());
		tv_comment_count.setText(goods.getComment_num() + "人评论");
		tv_comment_number.setText("查看全部" + goods.getComment_num() + "条评论");
		if (goods.getShop() != null) {
			tv_shop_name.setText(goods.getShop().getName() != null ? goods.getShop().getName() : "");
			tv_shop_address.setText(goods.getShop().getAddress() != null ? goods.getShop().getAddress() : "");
			// Above 1000 m the distance is shown in km, cut to one decimal: 1234 gives 1234/100 =
			// 12.34, cast to 12, then 12/10f = 1.2, so "1.2km". From 0 to 1000 the raw double is
			// shown, so 850 gives "850.0m". At 0 or below the text is not set.
			double distance = goods.getShop().getDistance();
			if (distance > 1000) {
				tv_juli.setText(((int) (distance / 100)) / 10f + "km");
			} else if (distance > 0) {
				tv_juli.setText(distance + "m");
			}
		}
		// This header is put in front of both HTML fragments so the page fits the device width and
		// images fill the width.
		String style = "<head><meta name='viewport' content='width=device-width,initial-scale=1.0'/>"
				+ "<style type='text/css'>img{display: block;margin: 10px 0; width: 100%;}</style></head>";
		// With a WebViewClient set, links open inside the WebView rather than being handed to an
		// outside browser.
		web_lay_taocan.setWebViewClient(new WebViewClient());
		web_lay_taocan.loadDataWithBaseURL(null, style + (goods.getDetail() != null ? goods.getDetail() : ""),
				"text/html", "utf-8", null);
		web_lay_goumaixuzhi.setWebViewClient(new WebViewClient());
		web_lay_goumaixuzhi.loadDataWithBaseURL(null, style + (goods.getDescribe() != null ? goods.getDescribe() : ""),
				"text/html", "utf-8", null);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10107:// 商品详情
			dismissProgressDialog();
			if (msg.obj != null) {
				// Replaced on every resume, since the detail is requested each time.
				goods = (GroupbuyGoodsBean) msg.obj;
				setData();
			}
			break;
		case 10108:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;
		case 10059:// 评论
			GroupbuyCommentBeanRespBean resp = (GroupbuyCommentBeanRespBean) msg.obj;
			if (resp.getComment() != null && resp.getComment().getData() != null
					&& resp.getComment().getData().size() > 0) {
				// Uses the shared static helper, which clears the container first; an empty reply
				// leaves the comments already shown.
				GuoupGoodsShopDetailInfoActivity.addComments(context, lay_comments, resp.getComment().getData());
			}
			break;
		case 10060:
		case 10065:
			showToastMsg(msg.obj.toString());
			break;
		case 10064:// 推荐商品
			List<GroupbuyGoodsBean> data = (List<GroupbuyGoodsBean>) msg.obj;
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lv_tuijian_goods
					.getLayoutParams();
			// The list gets a height of 113 dp per row so every row shows without the list
			// scrolling on its own; 3 items give 339 dp in pixels.
			param.height = UIUtil.dip2px(this, 113) * data.size();
			lv_tuijian_goods.setLayoutParams(param);
			list.clear();
			list.addAll(data);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			break;
		case 10008:// 收藏开关
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
				// Flipped locally, assuming the toggle reverses the state last reported.
				is_shoucang = !is_shoucang;
				shoucangOR(is_shoucang);
			}
			break;
		case 10079:// 是否收藏
			if (msg.obj != null) {
				// Any reply other than "1" counts as not a favourite.
				is_shoucang = "1".equals(msg.obj.toString());
				shoucangOR(is_shoucang);
			}
			break;
		case 10009:
		case 10080:
			showToastMsgLong(msg.obj.toString());
			break;
		}
	}

	private void shoucangOR(Boolean is_shoucang) {
		mMyTitleViewLeft.setRight1BackGround(is_shoucang ? R.drawable.shoucang_liang
				: R.drawable.shoucang);
	}

	@Override
	public void onClick(View v) {
		if (goods == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_rob_buy:// 抢购
			// type_where 3 and the full item bean go to the order page along with the id and
			// cut_type.
			Intent intent = new Intent(context, GroupSubmitOrderActivity.class);
			intent.putExtra("type_where", 3);
			intent.putExtra("orderbean", goods);
			intent.putExtra("groupbuygoodsid", goods_id);
			intent.putExtra("cut_type", cut_type);
			startActivity(intent);
			break;
		case R.id.lay_comments_jinru:
			Bundle bun = new Bundle();
			bun.putInt("type", 0);
			bun.putString("item_type", "1");
			bun.putString("goods_id", goods_id);
			jumpToPage(GroupbuyCommentActivity.class, bun, false);
			break;
		// Category 2 opens the hotel shop page and every other category opens the general shop
		// page.
		case R.id.lay_goods_shop:// 商家详情，酒店(2)进酒店详情
			if (goods.getShop() != null) {
				Intent intentShop = new Intent(context,
						goods.getShop().getCategory_father_id() == 2 ? GuoupHotelShopDetailInfoActivity.class
								: GuoupGoodsShopDetailInfoActivity.class);
				intentShop.putExtra("groupbuyshopid", goods.getShop().getId() + "");
				startActivity(intentShop);
			}
			break;
		case R.id.iv_shop_phone:
			if (goods.getShop() != null) {
				DialPhoneUtil.dial(context, goods.getShop().getTelephone());
			}
			break;
		case R.id.lay_template:// 图文详情
			Bundle bundle = new Bundle();
			bundle.putSerializable("GroupbuyGoodsBean", goods);
			bundle.putInt("type_tuwen", 5);
			jumpToPage(ShopTuwenDetailsActivity.class, bundle, false);
			break;
		case R.id.iv_home_top_vp:// 商品多图
			// The image string is split on ";", so "a.jpg;b.jpg" gives two pages, and the pager
			// starts at the first.
			if (!StringUtil.isNullOrEmpty(goods.getImages())) {
				Intent intentImg = new Intent(context, ImagePagerActivity.class);
				intentImg.putExtra("list", new ArrayList<String>(Arrays.asList(goods.getImages().split(";"))));
				intentImg.putExtra("position", 0);
				startActivity(intentImg);
			}
			break;
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		// Title bar listeners are attached here rather than in setListeners.
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight1Listener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		// Only the favourite button is shown; the share listener is attached but onRight2nClick
		// does nothing.
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("团购详情");
		iv_home_top_vp = (ImageView) findViewById(R.id.iv_home_top_vp);
		tv_home_top_shop_name = (TextView) findViewById(R.id.tv_home_top_shop_name);
		tv_home_top_goods_desc = (TextView) findViewById(R.id.tv_home_top_goods_desc);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_old_price = (TextView) findViewById(R.id.tv_old_price);
		tv_sell_number = (TextView) findViewById(R.id.tv_sell_number);
		btn_rob_buy = (RelativeLayout) findViewById(R.id.btn_rob_buy);
		lay_goods_shop = (LinearLayout) findViewById(R.id.lay_goods_shop);
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
		tv_juli = (TextView) findViewById(R.id.tv_juli);
		iv_shop_phone = (ImageView) findViewById(R.id.iv_shop_phone);
		tv_cut_money = (TextView) findViewById(R.id.tv_cut_money);
		tv_expiry_date = (TextView) findViewById(R.id.tv_expiry_date);
		tv_use_time = (TextView) findViewById(R.id.tv_use_time);
		tv_facility = (TextView) findViewById(R.id.tv_facility);
		lay_template = (LinearLayout) findViewById(R.id.lay_template);
		web_lay_taocan = (WebView) findViewById(R.id.web_lay_taocan);
		web_lay_goumaixuzhi = (WebView) findViewById(R.id.web_lay_goumaixuzhi);
		rb_star = (RatingBar) findViewById(R.id.rb_star);
		tv_star = (TextView) findViewById(R.id.tv_star);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
		tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
		lay_comments = (LinearLayout) findViewById(R.id.lay_comments);
		lay_comments_jinru = (LinearLayout) findViewById(R.id.lay_comments_jinru);
		lv_tuijian_goods = (ListView) findViewById(R.id.lv_tuijian_goods);
	}

	@Override
	protected void setListeners() {
		btn_rob_buy.setOnClickListener(this);
		lay_comments_jinru.setOnClickListener(this);
		lay_goods_shop.setOnClickListener(this);
		iv_shop_phone.setOnClickListener(this);
		lay_template.setOnClickListener(this);
		iv_home_top_vp.setOnClickListener(this);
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
		// The toggle uses the user loaded in onResume; the reply comes back as 10008.
		if (!UserUtil.isLogin(context)) {
			UserUtil.jumpToLogin(context);
			Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
		} else {
			UserApi.collectToggle(handler, context, user.getSessionid(), "5",
					goods_id, URLS.COLLECT_TOGGLE);
		}
	}

	/**
	 * 获取百度定位的数据
	 */
	private void getBaiduLocationResult() {
		// A null result keeps the fallback coordinates set in the field initialisers.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
		}
	}
}
