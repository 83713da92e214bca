/*
 * Shows one group-buy shop's details screen: shop summary, a goods list, the newest comments, and
 * a three-tab pager of shop fragments. onCreate reads the shop id and starting tab from the
 * launching intent, builds the views and the pager, then onResume asks GoodsApi for shop info and
 * GroupbuyApi for comments each time the screen returns to the front. Both replies come back as
 * handler messages to handleMsg, which stores the shop bean in tag and fills the goods list,
 * summary texts and comment rows. Clicks on the map, phone, comments and pictures entries read tag
 * and do nothing until the first shop reply has arrived.
 */
package com.melladex.hsyg.activity.groupbuy.tourism;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupByShopFragment;
import com.melladex.hsyg.activity.groupbuy.food.GroupbuyCommentActivity;
import com.melladex.hsyg.activity.groupbuy.food.ShopImagesActivity;
import com.melladex.hsyg.adapter.GroupShopGoodAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupbuyCommentBean;
import com.melladex.hsyg.bean.GroupbuyCommentBeanRespBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopYellowView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商家详情页面
 * 
 */

public class GuoupGoodsZhoubianyouShopInfoActivity extends BaseActivity
		implements View.OnClickListener, MyTitleView.RightBtnListener,
		MyTitleViewLeft.BackListener, MyTitleViewLeft.Right1Listener,
		MyTitleViewLeft.Right2Listener {

	/**
	 * Only set through newInstance and read through getType_; nothing else in this class reads it.
	 */
	private int type_;

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	public static GuoupGoodsZhoubianyouShopInfoActivity newInstance(int type,
			Map<String, String> map) {
		GuoupGoodsZhoubianyouShopInfoActivity fragment = new GuoupGoodsZhoubianyouShopInfoActivity();
		fragment.setType_(type);
		return fragment;
	}

	/**
	 * Holds this activity itself, set in onCreate before any request is made, and used for
	 * inflating, dialogs and dp conversion.
	 */
	private Context context;// 上下文

	// 标题栏
	private MyTitleViewLeft mMyTitleViewLeft;
	private MyTitleViewLeft top_title;
	private View layoutView;
	/**
	 * 美食 休闲娱乐 全部
	 */
	private com.melladex.hsyg.widget.TopYellowView ll_foody, ll_xiuxian, ll_ally;
	/**
	 * 美食 休闲娱乐 全部 3个页
	 */
	ViewPager viewpager;
	/**
	 * 商家商品列表
	 */
	private ListView lv_groupgoods;
	/**
	 * Adapter for lv_groupgoods, fed from good_List after each shop-info reply.
	 */
	private GroupShopGoodAdapter gooddapter;
	/**
	 * Filled from tag.getGoods(); cleared and refilled only when the reply carries at least one
	 * good, so an empty reply keeps the previous items.
	 */
	private List<GroupbuyGoodsBean> good_List;
	/**
	 * 商家评论列表
	 */
	private LinearLayout lay_groupcomments;
	/**
	 * 跳转到评论首页
	 */
	private LinearLayout lay_comments_jinru;
	private TextView totle_comment;
	private List<GroupbuyCommentBean> comment_List;
	// 左滑fragment
	private ArrayList<Fragment> fragmentList;

	// 商家信息
	private LinearLayout ll_shopphone;// 电话商家
	private LinearLayout ll_run_map;
	/**
	 * From the intent extra "groupbuyshopid"; sent with both the shop-info and the comment
	 * requests.
	 */
	private String shopid;
	private TextView tv_shop_name, tv_comment_count, tv_comment_cord,
			tv_avge_privace, tv_rat_fen;
	private RatingBar rb_sender;
	/**
	 * Shop bean from the last successful shop-info reply; stays null until then, and the click
	 * handlers test it before using it.
	 */
	private GroupbuyShopBean tag;
	private ImageView iv_logo;
	private Button btn_mor_pic;
	/**
	 * Tab index of the pager and header; kept in step by setOnPageSelect.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before findViews looks up its ids.
		setContentView(R.layout.activity_groupbuy_zhoubianyou_shop_info);
		dismissProgressDialog();
		imageloader_ = ImageLoader.getInstance();
		// Extra "type" picks the starting tab and defaults to 0.
		position = getIntent().getIntExtra("type", 0);
		shopid = getIntent().getStringExtra("groupbuyshopid");
		// The user row is loaded from the local database; it is not used elsewhere in this class.
		user = new UserDBUtils(this).getDbUserData();
		context = this;
		intent = getIntent();
		// findViews must come before setListeners, which attaches click listeners to the views it
		// found.
		findViews();
		setListeners();

		good_List = new ArrayList<GroupbuyGoodsBean>();
		gooddapter = new GroupShopGoodAdapter(this);
		lv_groupgoods.setAdapter(gooddapter);

		// 设置左右滑动页面
		fragmentList = new ArrayList<Fragment>();
		// Three pages in order: fragment built with "1", fragment built with "4", and one built
		// with no argument; tab index 0, 1 and 2 map to them.
		frag0 = GroupByShopFragment.newInstance("1");
		frag1 = GroupByShopFragment.newInstance("4");
		frag2 = GroupByShopFragment.newInstance();
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		// The limit is above the page count, so all three fragments stay alive while swiping
		// instead of being torn down.
		viewpager.setOffscreenPageLimit(4);
		// 跳转到指定页面
		if (position <= 3 && position >= 0) {
			setOnPageSelect(position);
			viewpager.setCurrentItem(position);
		} else {
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
		}

	}
	private ImageLoader imageloader_;
	private Intent intent;
	private UserBean user;
	Fragment frag0, frag1, frag2;
	/**
	 * Serves the pre-built fragments by index; getItem runs only when the fragment manager has no
	 * fragment for that position yet.
	 */
	class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		ArrayList<Fragment> list;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int index) {
			LogUtil.showPrint("getItem:" + index);
			return list.get(index);
		}
	}
	/**
	 * 请求接口获得产品
	 */
	private void getData() {
		// Reply arrives in handleMsg: 10053 carries the shop bean, 10054 an error text.
		GoodsApi.getShopInfo(handler, context, shopid, "", "", longitude, latitude, URLS.GET_GROUP_SHOP_INFO);
	}

	/**
	 * Fixed start coordinates sent with the shop request and parsed to doubles as the route start
	 * in onClick, so they must stay numeric strings.
	 */
	private String longitude = "113.5";
	private String latitude = "34.1";

	/**
	 * 获取评论数据
	 */
	private void getCommentData() {
		// Reply arrives in handleMsg: 10059 carries the comment response, 10060 an error text.
		GroupbuyApi.getGrouybuyComment(handler, this, shopid, null, "0", "1", "1",
				URLS.GET_GROUPBUY_COMMENT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getData();
		getCommentData();
	}

	/**
	 * Copies the summary fields of tag into the header texts; does nothing while tag is null.
	 */
	private void setData() {
		if (tag != null) {
			tv_shop_name.setText(tag.getName() == null ? "" : tag.getName());
			tv_rat_fen.setText("" + "" + tag.getStar() == null ? ""
					: "" + tag.getStar() + "分" + "");
			tv_avge_privace.setText(tag.getPer_price() == null ? ""
					: tag.getPer_price() + "");

			btn_mor_pic.setText(""
					+ (tag.getImages_number() + "" == null ? ""
							: tag.getImages_number()));

			totle_comment.setText(""
					+ (tag.getComment_num() + "" == null ? ""
							: "查看全部" + tag.getComment_num() + "条评价"));
			tv_comment_count.setText("" + tag.getComment_num() == null ? ""
					: tag.getComment_num() + "人评价");
			tv_comment_cord.setText("" + tag.getStar() == null ? ""
					: tag.getStar() + "分");

		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {

		case 10053:
			dismissProgressDialog();
			if (msg.obj != null) {
				// Stored before setData runs below, so the header texts and click handlers see the
				// new shop.
				tag = (GroupbuyShopBean) msg.obj;
				Log.i("-----------------", "" + tag.getGoods());
				if (tag.getGoods().size() > 0) {
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lv_groupgoods
							.getLayoutParams();
					// The list is given a fixed height of three 105 dp rows; for example, if
					// dip2px returns 210 for 105 dp, the list becomes 630 pixels tall.
					param.height = UIUtil.dip2px(context, 105) * 3;
					lv_groupgoods.setLayoutParams(param);
					good_List.clear();
					good_List.addAll(tag.getGoods());
					lv_groupgoods.setVisibility(View.VISIBLE);
				}

			}
			// Runs even when msg.obj is null, so the adapter then redraws whatever good_List
			// already held.
			gooddapter.setData(good_List);
			gooddapter.notifyDataSetChanged();
			setData();
			break;
		case 10054:

			dismissProgressDialog();
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			LogUtil.showPrint("LOGIN_FAIL");

			break;
		case 10059: {
			System.out.println("-------->>>holder 返回成功");
			GroupbuyCommentBeanRespBean resp = (GroupbuyCommentBeanRespBean) msg.obj;
			// With no comments the old rows stay on screen, because removeAllViews only runs
			// inside addComments.
			if (resp.getComment() == null || resp.getComment().getData().size() == 0) {

			} else if (resp.getComment().getData().size() <= 0) {

			} else {
				addComments(resp.getComment().getData());
			}
			break;
		}
		case 10060:
			showToastMsg(msg.obj.toString());
			break;

		default:
			break;
		}

	}

	/**
	 * 评论内容
	 * 
	 * @param data
	 */
	private void addComments(List<GroupbuyCommentBean> data) {
		// Clears previous rows so a refresh on resume does not append duplicates.
		lay_groupcomments.removeAllViews();
		for (GroupbuyCommentBean tag : data) {
			// The holder only groups this row's views while it is filled; it is not attached to
			// the row.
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
			holder.rb_comment.setRating(tag.getStar());

			// Images is one URL or several joined by ";"; for example "a.jpg;b.jpg" gives two 57
			// dp thumbnails, and an empty value hides the strip.
			if (StringUtil.isNullOrEmpty(tag.getImages())) {
				holder.lay_tupian.setVisibility(View.GONE);
			} else {
				holder.lay_tupian.removeAllViewsInLayout();
				// The same size params are shared by all thumbnails in the row.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						UIUtil.dip2px(context, 57), UIUtil.dip2px(context, 57));
				if (tag.getImages().contains(";")) {
					String[] imas = tag.getImages().split(";");
					for (int i = 0; i < imas.length; i++) {
						ImageView image = new ImageView(context);
						image.setLayoutParams(params);
						holder.lay_tupian.addView(image);
						imageloader_.displayImage(imas[i], image,
								ImageTools.getDefaultOptions());
					}
				} else {
					ImageView image = new ImageView(context);
					image.setLayoutParams(params);
					holder.lay_tupian.addView(image);
					imageloader_.displayImage(tag.getImages(), image,
							ImageTools.getDefaultOptions());
				}
				holder.lay_tupian.setVisibility(View.VISIBLE);
			}

			// 设置头像
			if (!StringUtil.isNullOrEmpty(tag.getHeader())) {
				// Avatar loads asynchronously; the default head image is shown only when no header
				// URL is given.
				SetImg(tag.getHeader(), holder);
			} else {
				holder.img_touxiang.setImageResource(R.drawable.default_head_img);
			}

			lay_groupcomments.addView(convertView);
		}
	}

	/**
	 * 处理评论者头像
	 * 
	 * @param header
	 * @param holder
	 */
	private void SetImg(String header, ViewHolder holder) {

		// The holder is captured by the listener, so the round bitmap lands on this row's avatar
		// view once loading completes.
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
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						// Replaces the square loaded image with a round copy; with no bitmap the
						// view keeps what the loader displayed.
						if (bitmap != null) {
							holder.img_touxiang.setImageBitmap(ImageTools
									.toRoundBitmap(bitmap));
						}

					}
				},new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view, int current, int total) {
						LogUtil.showPrint("arg2,:" + current
								+ ",arg3:" + total);
					}

				});

	}
	@Override
	public void onRightBtnClick() {

	}

	/**
	 * Ticks one of the three header tabs and records it in position; values outside 0 to 2 change
	 * nothing.
	 */
	public void setOnPageSelect(int item) {
		switch (item) {
		case 0:
			ll_foody.setChecked(true);
			ll_xiuxian.setChecked(false);
			ll_ally.setChecked(false);
			position=0;
			break;

		case 1:
			ll_foody.setChecked(false);
			ll_xiuxian.setChecked(true);
			ll_ally.setChecked(false);
			position=1;
			break;
		case 2:
			ll_foody.setChecked(false);
			ll_xiuxian.setChecked(false);
			ll_ally.setChecked(true);
			position=2;
			break;
		}
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Opens the full comment list for this shop, passing type 0, item_type "0" and the shop
		// id.
		case R.id.lay_comments_jinru:
			if (tag == null) {
				break;
			}
			Bundle bun = new Bundle();
			bun.putInt("type", 0);
			bun.putString("item_type", "0");
			bun.putString("shop_id", tag.getId() + "");
			jumpToPage(GroupbuyCommentActivity.class, bun, false);
			break;
		// Opens the shop's pictures page with the same extras as the comment page.
		case R.id.btn_mor_pic:
			if (tag == null) {
				break;
			}
			Bundle bunb = new Bundle();
			bunb.putInt("type", 0);
			bunb.putString("item_type", "0");
			bunb.putString("shop_id", tag.getId() + "");
			jumpToPage(ShopImagesActivity.class, bunb, false);
			break;
		// Route goes from the fixed start coordinates to the shop's own longitude and latitude.
		case R.id.ll_run_map:
			if (tag == null) {
				break;
			}
			Bundle bundle = new Bundle();
			bundle.putDouble("end_longitude", tag.getLongitude());
			bundle.putDouble("end_latitude", tag.getLatitude());
			bundle.putDouble("st_longitude", Double.parseDouble(longitude));
			bundle.putDouble("st_latitude", Double.parseDouble(latitude));
			jumpToPage(RoutePlanDemo.class, bundle, false);
			break;
		// Asks for confirmation before the dialer opens with the shop's number.
		case R.id.ll_shopphone:// 电话商家
			if (tag == null) {
				break;
			}
			showShopDialog(tag.getTelephone());
			break;
		// Header tabs and pager are set together here, so the tick mark and the visible page
		// match.
		case R.id.ll_foody:
			setOnPageSelect(0);
			viewpager.setCurrentItem(0);
			break;
		case R.id.ll_xiuxian:
			setOnPageSelect(1);
			viewpager.setCurrentItem(1);
			break;
		case R.id.ll_ally:
			setOnPageSelect(2);
			viewpager.setCurrentItem(2);
			break;
		}
	}
	@Override
	protected void findViews() {
		// Back and the two right buttons of the title bar report to this activity's listener
		// methods.
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_grouptitlel);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		mMyTitleViewLeft.setRight2Visibility(View.VISIBLE);
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("商家");

		ll_foody = (TopYellowView) findViewById(R.id.ll_foody);
		ll_xiuxian = (TopYellowView) findViewById(R.id.ll_xiuxian);
		ll_ally = (TopYellowView) findViewById(R.id.ll_ally);

		ll_foody
				.setText("美食");
		ll_xiuxian
				.setText("休闲娱乐");

		ll_ally
				.setText("全部");
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);

		// 商品列表
		lv_groupgoods = (ListView) findViewById(R.id.lv_groupgoods);
		// 评论详情
		lay_groupcomments = (LinearLayout) findViewById(R.id.lay_groupcomments);

		tv_shop_name = (TextView) findViewById(R.id.tv_shopname);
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
		lay_comments_jinru = (LinearLayout) findViewById(R.id.lay_comments_jinru);
	}

	/**
	 * Holds the views of one inflated comment row while addComments fills it.
	 */
	class ViewHolder {
		TextView tv_name, tv_time, tv_comment;
		ImageView img_touxiang;
		LinearLayout lay_tupian;
		RatingBar rb_comment;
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

	/**
	 * The custom layout is set on the dialog's window after show(), once that window exists; its
	 * right button starts ACTION_DIAL, which opens the dialer with "tel:" plus the number but does
	 * not place the call.
	 */
	public void showShopDialog(final String phone) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();

		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面,dialog_delete_order.xml文件中定义view内容
		window.setContentView(R.layout.dialog_delete_order);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		tv_title.setText("亲，确定联系商家么？");

		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);

		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭dialog
				dlg.dismiss();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("tel:" + phone);
				Intent intentPhone = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intentPhone);
			}
		});

	}
	@Override
	public void onRight2nClick() {

	}
	@Override
	public void onRight1Click() {

	}
}
