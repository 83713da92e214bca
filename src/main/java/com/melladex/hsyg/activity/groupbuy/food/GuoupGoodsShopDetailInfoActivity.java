/*
 * Shows a group-buy shop: header data, its items, its latest comments and, for cinemas (category
 * 5), the films now showing. A pager holds three nearby-shop lists. onResume requests favourite
 * state (type "4"), shop info and comments, and handleMsg fills the screen from the replies. The
 * nearby-shop fragments report their counts through the static handler_ as 10156, and the counts
 * label the tabs. The tab buttons work at once, while the other buttons wait until the shop record
 * is in tag. addComments and showShopDialog are static so other detail screens can reuse them.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.GroupShopGoodAdapter;
import com.melladex.hsyg.adapter.MovieFilmListAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GroupbuyCommentBean;
import com.melladex.hsyg.bean.GroupbuyCommentBeanRespBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.MovieResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.HorizontalListView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopYellowView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购商家详情（美食、KTV、休闲、电影院）：商品、评论、图片、电话、收藏、附近商家；影院显示上映影片
 */
public class GuoupGoodsShopDetailInfoActivity extends BaseActivity implements
		View.OnClickListener, MyTitleViewLeft.BackListener,
		MyTitleViewLeft.Right1Listener, MyTitleViewLeft.Right2Listener {

	/** 附近商家列表(GroupByShopFragment)发来 10156：arg1 页签，arg2 数量 */
	public static Handler handler_;

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private TopYellowView ll_foody, ll_xiuxian, ll_ally;
	private ViewPager viewpager;
	private ListView lv_groupgoods;
	private GroupShopGoodAdapter gooddapter;
	private List<GroupbuyGoodsBean> good_List;
	private LinearLayout lay_groupcomments, lay_comments_jinru;
	private LinearLayout ll_shopphone, ll_run_map, ll_cinema_films;
	private HorizontalListView lv_cinema_films;
	private MovieFilmListAdapter filmAdapter;
	private TextView tv_shop_name, tv_shop_address, tv_comment_count, totle_comment,
			tv_comment_cord, tv_avge_privace, tv_rat_fen;
	private RatingBar rb_sender;
	private ImageView iv_logo;
	private Button btn_mor_pic;

	private String shopid;
	/**
	 * Shop record from reply 10053; null until then, which the second switch in onClick checks
	 * for.
	 */
	private GroupbuyShopBean tag;
	private UserBean user;
	private ImageLoader imageloader_;
	private Boolean is_shoucang = false;
	private GroupByShopFragment frag0, frag1, frag2;
	/**
	 * Fallback coordinates, used when no location fix is available; onClick also parses them as
	 * doubles for route planning.
	 */
	private String longitude = "113.5";
	private String latitude = "34.1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_shop_detail_info);
		startBaiduLocation();
		context = this;
		// This instance's handler is published in the static field that nearby-shop lists post
		// 10156 to. There is one static slot, so the most recently created instance receives the
		// messages.
		handler_ = handler;
		imageloader_ = ImageLoader.getInstance();
		shopid = getIntent().getStringExtra("groupbuyshopid");
		findViews();
		setListeners();
		// Must come before the fragments are built below, since each one copies the coordinates
		// when it is created.
		getBaiduLocationResult();

		good_List = new ArrayList<GroupbuyGoodsBean>();
		gooddapter = new GroupShopGoodAdapter(this);
		lv_groupgoods.setAdapter(gooddapter);
		filmAdapter = new MovieFilmListAdapter(this);
		lv_cinema_films.setAdapter(filmAdapter);

		// 附近商家：美食、休闲娱乐、全部
		frag0 = GroupByShopFragment.newInstance("1");
		// The order frag0, frag1, frag2 must match tab indices 0 to 2 and the names array used for
		// reply 10156.
		frag1 = GroupByShopFragment.newInstance("4");
		frag2 = GroupByShopFragment.newInstance();
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		// Coordinates are copied once here; a later fix is not passed on to the fragments.
		for (Fragment f : fragmentList) {
			((GroupByShopFragment) f).setLongitude(longitude);
			((GroupByShopFragment) f).setLatitude(latitude);
		}
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		// A limit of 3 keeps every page's fragment alive while the user swipes between tabs.
		viewpager.setOffscreenPageLimit(3);
		// Swiping keeps the tab highlight in step with the page shown.
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setOnPageSelect(position);
			}
		});
		setOnPageSelect(0);
		showProgressDialog();
	}

	/**
	 * Serves the three fragment instances built in onCreate, in list order.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int index) {
			return list.get(index);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		user = new UserDBUtils(context).getDbUserData();
		if (user != null) {
			// Collection type "4" is used for shops; a null user skips the query.
			UserApi.collectOR(handler, context, user.getSessionid(), "4", shopid, URLS.COLLECT_OR);
		}
		GoodsApi.getShopInfo(handler, context, shopid, "", "", longitude, latitude,
				URLS.GET_GROUP_SHOP_INFO);
		// Comments are asked for by shop id with a null item id, the reverse of the item detail
		// screen.
		GroupbuyApi.getGrouybuyComment(handler, this, shopid, null, "0", "0", "1",
				URLS.GET_GROUPBUY_COMMENT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static field stops later 10156 messages from reaching this finished screen.
		handler_ = null;
	}

	/**
	 * Requires tag to be non-null; a missing name falls back to "商家" for the title, and missing
	 * counts fall back to "0".
	 */
	private void setData() {
		mMyTitleViewLeft.setLeftText(tag.getName() != null ? tag.getName() : "商家");
		tv_shop_name.setText(tag.getName() != null ? tag.getName() : "");
		tv_shop_address.setText(tag.getAddress() != null ? tag.getAddress() : "");
		imageloader_.displayImage(tag.getLogo(), iv_logo, ImageTools.getDefaultOptions());
		rb_sender.setRating(tag.getStar());
		tv_rat_fen.setText(tag.getStar() + "分");
		tv_avge_privace.setText(tag.getPer_price() != null ? "人均￥" + tag.getPer_price() : "");
		btn_mor_pic.setText((tag.getImages_number() != null ? tag.getImages_number() : "0") + "张");
		totle_comment.setText("查看全部" + (tag.getComment_num() != null ? tag.getComment_num() : "0") + "条评价");
		tv_comment_count.setText((tag.getComment_num() != null ? tag.getComment_num() : "0") + "人评价");
		tv_comment_cord.setText(tag.getStar() + "分");
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10053:// 商家信息
			dismissProgressDialog();
			if (msg.obj != null) {
				tag = (GroupbuyShopBean) msg.obj;
				setData();
				good_List.clear();
				// The item list is shown only when there are items, with a height of 105 dp per
				// row so it never scrolls on its own; 2 items give 210 dp in pixels.
				if (tag.getGoods() != null && tag.getGoods().size() > 0) {
					good_List.addAll(tag.getGoods());
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lv_groupgoods
							.getLayoutParams();
					param.height = UIUtil.dip2px(context, 105) * good_List.size();
					lv_groupgoods.setLayoutParams(param);
					lv_groupgoods.setVisibility(View.VISIBLE);
				}
				gooddapter.setData(good_List);
				gooddapter.notifyDataSetChanged();
				// 电影院(5)：取影院上映的影片
				if (tag.getCategory_father_id() == 5) {
					// Only category 5 asks for the film list; the reply is 10097.
					GroupbuyApi.getGroupbuyFilmChangciList(handler, context, shopid,
							URLS.GET_GROUPBUY_FILM_CHANGCI);
				}
			}
			break;
		case 10054:
			dismissProgressDialog();
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			break;
		case 10097:// 影院上映影片
			MovieResp resp = (MovieResp) msg.obj;
			// The film row becomes visible only when at least one film arrives.
			if (resp != null && resp.getList() != null && resp.getList().size() > 0) {
				filmAdapter.setData(resp.getList());
				filmAdapter.notifyDataSetChanged();
				ll_cinema_films.setVisibility(View.VISIBLE);
			}
			break;
		case 10059:// 评论
			GroupbuyCommentBeanRespBean commentResp = (GroupbuyCommentBeanRespBean) msg.obj;
			if (commentResp.getComment() != null && commentResp.getComment().getData() != null
					&& commentResp.getComment().getData().size() > 0) {
				addComments(context, lay_groupcomments, commentResp.getComment().getData());
			}
			break;
		case 10060:
			showToastMsg(msg.obj.toString());
			break;
		case 10156:// 附近商家数量
			// arg1 indexes both arrays, so it must be 0, 1 or 2; arg1 1 with arg2 8 labels the
			// second tab "休闲娱乐(8)".
			String[] names = { "美食", "休闲娱乐", "全部" };
			TopYellowView[] tabs = { ll_foody, ll_xiuxian, ll_ally };
			tabs[msg.arg1].setText(names[msg.arg1] + "(" + msg.arg2 + ")");
			break;
		case 10008:// 收藏开关
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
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

	/**
	 * 评论内容（团购商品、商家和酒店详情共用）
	 */
	public static void addComments(Context context, LinearLayout lay, List<GroupbuyCommentBean> data) {
		// Existing rows are removed first, so the request made on every resume does not duplicate
		// comments.
		lay.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				UIUtil.dip2px(context, 57), UIUtil.dip2px(context, 57));
		// Each comment gets its own inflated row; the one LayoutParams object sizes all comment
		// images at 57 dp square.
		for (GroupbuyCommentBean comment : data) {
			View convertView = LayoutInflater.from(context).inflate(
					R.layout.item_groupbuy_comment_details, null);
			((TextView) convertView.findViewById(R.id.tv_name)).setText(comment.getNick_name());
			((TextView) convertView.findViewById(R.id.tv_time)).setText(comment.getCreate_time());
			((TextView) convertView.findViewById(R.id.tv_comment)).setText(comment.getContent());
			((RatingBar) convertView.findViewById(R.id.rb_comment)).setRating(comment.getStar());
			LinearLayout lay_tupian = (LinearLayout) convertView.findViewById(R.id.lay_tupian);
			if (StringUtil.isNullOrEmpty(comment.getImages())) {
				lay_tupian.setVisibility(View.GONE);
			} else {
				// The image string is split on ";", and each part becomes one thumbnail in the
				// row.
				for (String ima : comment.getImages().split(";")) {
					ImageView image = new ImageView(context);
					image.setLayoutParams(params);
					lay_tupian.addView(image);
					ImageLoader.getInstance().displayImage(ima, image, ImageTools.getDefaultOptions());
				}
			}
			final ImageView img_touxiang = (ImageView) convertView.findViewById(R.id.img_touxiang);
			// A loaded avatar is replaced by a round copy; a missing avatar URL shows the default
			// head image.
			if (!StringUtil.isNullOrEmpty(comment.getHeader())) {
				ImageLoader.getInstance().displayImage(comment.getHeader(), img_touxiang,
						ImageTools.getDefaultOptions(), new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
								if (bitmap != null) {
									img_touxiang.setImageBitmap(ImageTools.toRoundBitmap(bitmap));
								}
							}
						});
			} else {
				img_touxiang.setImageResource(R.drawable.default_head_img);
			}
			lay.addView(convertView);
		}
	}

	public void setOnPageSelect(int item) {
		ll_foody.setChecked(item == 0);
		ll_xiuxian.setChecked(item == 1);
		ll_ally.setChecked(item == 2);
	}

	@Override
	public void onClick(View v) {
		// Tab clicks are handled before the tag check, so tabs work before the shop info arrives.
		switch (v.getId()) {
		case R.id.ll_foody:
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
			return;
		case R.id.ll_xiuxian:
			setOnPageSelect(1);
			viewpager.setCurrentItem(1);
			return;
		case R.id.ll_ally:
			setOnPageSelect(2);
			viewpager.setCurrentItem(2);
			return;
		}
		if (tag == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.lay_comments_jinru:// 全部评论
			Bundle bun = new Bundle();
			bun.putInt("type", 0);
			bun.putString("item_type", "0");
			bun.putString("shop_id", tag.getId() + "");
			jumpToPage(GroupbuyCommentActivity.class, bun, false);
			break;
		case R.id.btn_mor_pic:// 商家图片
			Bundle bunb = new Bundle();
			bunb.putInt("type", 0);
			bunb.putString("shop_id", tag.getId() + "");
			jumpToPage(ShopImagesActivity.class, bunb, false);
			break;
		case R.id.ll_run_map:// 路线
			Bundle bundle = new Bundle();
			bundle.putDouble("end_longitude", tag.getLongitude());
			bundle.putDouble("end_latitude", tag.getLatitude());
			// The start point is parsed from the current coordinate strings, which may still be
			// the fallback values.
			bundle.putDouble("st_longitude", Double.parseDouble(longitude));
			bundle.putDouble("st_latitude", Double.parseDouble(latitude));
			jumpToPage(RoutePlanDemo.class, bundle, false);
			break;
		case R.id.ll_shopphone:// 电话商家
			showShopDialog(context, tag.getTelephone());
			break;
		}
	}

	/** 确认后拨打商家电话（商家和酒店详情共用） */
	public static void showShopDialog(final Context context, final String phone) {
		// The dialog is shown before its window content is replaced; the number is dialled only
		// after the right button is pressed.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("亲，确定联系商家么？");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				DialPhoneUtil.dial(context, phone);
			}
		});
	}

	@Override
	protected void findViews() {
		// This screen's title bar uses a different view id from the other detail screens.
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_grouptitlel);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight1Listener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("商家");
		ll_foody = (TopYellowView) findViewById(R.id.ll_foody);
		ll_xiuxian = (TopYellowView) findViewById(R.id.ll_xiuxian);
		ll_ally = (TopYellowView) findViewById(R.id.ll_ally);
		ll_foody.setText("美食");
		ll_xiuxian.setText("休闲娱乐");
		ll_ally.setText("全部");
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		lv_groupgoods = (ListView) findViewById(R.id.lv_groupgoods);
		lay_groupcomments = (LinearLayout) findViewById(R.id.lay_groupcomments);
		lay_comments_jinru = (LinearLayout) findViewById(R.id.lay_comments_jinru);
		ll_cinema_films = (LinearLayout) findViewById(R.id.ll_cinema_films);
		lv_cinema_films = (HorizontalListView) findViewById(R.id.lv_cinema_films);
		tv_shop_name = (TextView) findViewById(R.id.tv_shopname);
		tv_shop_address = (TextView) findViewById(R.id.tv_shopaddress);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
		totle_comment = (TextView) findViewById(R.id.totle_comment);
		tv_comment_cord = (TextView) findViewById(R.id.tv_comment_cord);
		tv_rat_fen = (TextView) findViewById(R.id.tv_rat_fen);
		tv_avge_privace = (TextView) findViewById(R.id.tv_avge_privace);
		btn_mor_pic = (Button) findViewById(R.id.btn_mor_pic);
		iv_logo = (ImageView) findViewById(R.id.iv_logo);
		rb_sender = (RatingBar) findViewById(R.id.rb_sender);
		ll_run_map = (LinearLayout) findViewById(R.id.ll_run_map);
		ll_shopphone = (LinearLayout) findViewById(R.id.ll_shopphone);
	}

	@Override
	protected void setListeners() {
		ll_foody.setOnClickListener(this);
		ll_xiuxian.setOnClickListener(this);
		ll_ally.setOnClickListener(this);
		ll_shopphone.setOnClickListener(this);
		ll_run_map.setOnClickListener(this);
		lay_comments_jinru.setOnClickListener(this);
		btn_mor_pic.setOnClickListener(this);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onRight2nClick() {

	}

	/**
	 * 收藏商家
	 */
	@Override
	public void onRight1Click() {
		if (!UserUtil.isLogin(context)) {
			UserUtil.jumpToLogin(context);
			Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
		} else {
			// The toggle uses the user loaded in onResume; the reply comes back as 10008.
			UserApi.collectToggle(handler, context, user.getSessionid(), "4",
					shopid, URLS.COLLECT_TOGGLE);
		}
	}

	private void getBaiduLocationResult() {
		// A null result keeps the fallback coordinates, which the fragments and requests then use.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
		}
	}
}
