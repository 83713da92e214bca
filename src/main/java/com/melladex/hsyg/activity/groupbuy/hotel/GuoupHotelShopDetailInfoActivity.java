/*
 * Shows one hotel shop, identified by the groupbuyshopid extra: the shop header, room list, merged
 * facility grid, stay dates, latest comments and a three-tab pager of nearby shops. onResume fires
 * the shop-info, comment and, for a stored user, collect-state requests each time the page comes
 * back. handleMsg then receives their results by message code on the shared handler. Stay dates
 * live in PreferencesManager: the calendar page writes them, and this page reads them for the date
 * label and to gate room booking. Most click targets wait until the shop bean tag has arrived,
 * while the tabs and the date row work at once.
 */
package com.melladex.hsyg.activity.groupbuy.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupByShopFragment;
import com.melladex.hsyg.activity.groupbuy.food.GroupbuyCommentActivity;
import com.melladex.hsyg.activity.groupbuy.food.ShopImagesActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.adapter.GroupShophotelAdapter;
import com.melladex.hsyg.adapter.HotelFacilityDescAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GroupbuyCommentBeanRespBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.util.DateUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopYellowView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店商家详情：房型(抢购→提交订单)、入住日期、设施、评论、图片、电话、收藏、附近商家
 */
public class GuoupHotelShopDetailInfoActivity extends BaseActivity implements
		View.OnClickListener, MyTitleViewLeft.BackListener,
		MyTitleViewLeft.Right1Listener, MyTitleViewLeft.Right2Listener {

	/** 附近商家列表(GroupByShopFragment)发来 10156：arg1 页签，arg2 数量 */
	public static Handler handler_;

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private TopYellowView ll_foody, ll_xiuxian, ll_ally;
	private ViewPager viewpager;
	private ListView lv_grouphotel;
	private GroupShophotelAdapter hotelAdapter;
	private List<GroupbuyGoodsBean> good_List;
	private LinearLayout ll_hotel_facility, lay_hotel_shop_date;
	private GridView gv_hotel_facility;
	private HotelFacilityDescAdapter facilityAdapter;
	private List<String> facility_names;
	private List<Integer> facility_icons;
	private TextView tv_hotel_shop_date;
	private LinearLayout lay_groupcomments, lay_comments_jinru;
	private LinearLayout ll_shopphone, ll_run_map;
	private TextView tv_shop_name, tv_shop_address, tv_comment_count, totle_comment,
			tv_comment_cord, tv_avge_privace, tv_rat_fen;
	private RatingBar rb_sender;
	private ImageView iv_logo;
	private Button btn_mor_pic;

	private String shopid;
	private GroupbuyShopBean tag;
	private UserBean user;
	private ImageLoader imageloader_;
	/**
	 * Current collected state. It is flipped on each 10008 reply, overwritten by 10079, and picks
	 * the title icon through shoucangOR.
	 */
	private Boolean is_shoucang = false;
	private GroupByShopFragment frag0, frag1, frag2;
	/**
	 * Fallback coordinates, kept when no location result is available yet. They are strings
	 * because they go to the APIs and fragments as text, and they are parsed with
	 * Double.parseDouble for routing.
	 */
	private String longitude = "113.5";
	private String latitude = "34.1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_hotel_shop_detail_info);
		startBaiduLocation();
		context = this;
		// Publishes this activity's handler through the static field so other code can post to it;
		// onDestroy sets the field back to null.
		handler_ = handler;
		imageloader_ = ImageLoader.getInstance();
		shopid = getIntent().getStringExtra("groupbuyshopid");
		findViews();
		setListeners();
		// Runs after startBaiduLocation and before the fragments are built, because the fragments
		// receive longitude and latitude only once, below.
		getBaiduLocationResult();

		good_List = new ArrayList<GroupbuyGoodsBean>();
		hotelAdapter = new GroupShophotelAdapter(this, handler);
		lv_grouphotel.setAdapter(hotelAdapter);
		facility_names = new ArrayList<String>();
		facility_icons = new ArrayList<Integer>();
		facilityAdapter = new HotelFacilityDescAdapter(this, facility_names);
		facilityAdapter.setIv_list(facility_icons);
		gv_hotel_facility.setAdapter(facilityAdapter);

		// 附近商家：美食、休闲娱乐、全部
		frag0 = GroupByShopFragment.newInstance("1");
		// Tab order (0 food, 1 leisure, 2 all) must match setOnPageSelect, the click cases and the
		// names array used for message 10156.
		frag1 = GroupByShopFragment.newInstance("4");
		frag2 = GroupByShopFragment.newInstance();
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(frag0);
		fragmentList.add(frag1);
		fragmentList.add(frag2);
		// Each fragment is handed the coordinates held at this moment; any later reassignment of
		// longitude or latitude here does not reach them.
		for (Fragment f : fragmentList) {
			((GroupByShopFragment) f).setLongitude(longitude);
			((GroupByShopFragment) f).setLatitude(latitude);
		}
		viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
		// With three pages, a limit of 3 keeps every nearby-shop page alive when switching tabs.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setOnPageSelect(position);
			}
		});
		// ViewPager does not call onPageSelected for its starting page, so the first tab is
		// highlighted by hand.
		setOnPageSelect(0);
		// Closed by message 10053 or 10054.
		showProgressDialog();
	}

	/**
	 * Serves the three prebuilt fragments by index instead of creating new ones in getItem.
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
		// Re-read on every resume so a login made elsewhere is picked up; onRight1Click takes the
		// session id from this value.
		user = new UserDBUtils(context).getDbUserData();
		String inday = PreferencesManager.getInstance().getHotelInday();
		String outday = PreferencesManager.getInstance().getHotelOutday();
		// The label changes only when both days are stored; the night count comes from
		// DateUtil.getDiffDay.
		if (!StringUtil.isNullOrEmpty(inday) && !StringUtil.isNullOrEmpty(outday)) {
			tv_hotel_shop_date.setText("入住" + inday + "  离店" + outday + "  共"
					+ DateUtil.getDiffDay(inday, outday) + "晚");
		}
		// The collect state is queried only when a stored user exists, and its reply arrives as
		// 10079.
		if (user != null) {
			UserApi.collectOR(handler, context, user.getSessionid(), "4", shopid, URLS.COLLECT_OR);
		}
		// Shop info is reloaded on every resume with the current coordinates, and its reply
		// arrives as 10053 or 10054.
		GoodsApi.getShopInfo(handler, context, shopid, "", "", longitude, latitude,
				URLS.GET_GROUP_SHOP_INFO);
		GroupbuyApi.getGrouybuyComment(handler, this, shopid, null, "0", "0", "1",
				URLS.GET_GROUPBUY_COMMENT);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the static reference so the handler of a destroyed activity is no longer reachable
		// through handler_.
		handler_ = null;
	}

	private void setData() {
		// Null text fields fall back to a placeholder or to empty text. The star value fills the
		// rating bar and both score labels.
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
				// The three lists are cleared first, so a repeat load on resume replaces their
				// contents instead of appending to them.
				good_List.clear();
				facility_names.clear();
				facility_icons.clear();
				if (tag.getGoods() != null) {
					good_List.addAll(tag.getGoods());
					// 各房型的设施合并显示
					for (GroupbuyGoodsBean room : tag.getGoods()) {
						if (!StringUtil.isNullOrEmpty(room.getFacility())) {
							// Facility strings are split on an ASCII comma, a semicolon, a
							// full-width comma or an enumeration comma, then trimmed and
							// deduplicated across rooms. For example, rooms listing 'WiFi, 停车场'
							// and 'WiFi、早餐' yield WiFi, 停车场 and 早餐.
							for (String name : room.getFacility().split("[,;，、]")) {
								if (name.trim().length() > 0 && !facility_names.contains(name.trim())) {
									facility_names.add(name.trim());
									// One icon is added per new name, so facility_icons always
									// stays the same length as facility_names.
									facility_icons.add(R.drawable.xuanzhong);
								}
							}
						}
					}
				}
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lv_grouphotel
						.getLayoutParams();
				// The list height is fixed at 70dp per room, converted to pixels: 3 rooms give
				// 210dp, and no rooms give a height of 0.
				param.height = UIUtil.dip2px(context, 70) * good_List.size();
				lv_grouphotel.setLayoutParams(param);
				hotelAdapter.setData(good_List);
				hotelAdapter.notifyDataSetChanged();
				facilityAdapter.notifyDataSetChanged();
				// The facility block is hidden when no room lists any facility.
				ll_hotel_facility.setVisibility(facility_names.size() > 0 ? View.VISIBLE : View.GONE);
			}
			break;
		case 10054:
			dismissProgressDialog();
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			break;
		case 10121:// 房型抢购：先选入住日期，再提交订单
			// Only the check-in day is checked before booking; without it, the calendar opens
			// instead of the order page.
			if (StringUtil.isNullOrEmpty(PreferencesManager.getInstance().getHotelInday())) {
				showToastMsg("请先选择入住日期！");
				startActivity(new Intent(context, GroupCalenderMainActivity.class));
			} else {
				Intent intent = new Intent(context, GroupSubmitOrderActivity.class);
				intent.putExtra("type_where", 1);
				// msg.obj must be the chosen room bean; it is passed on to the order page together
				// with type_where 1.
				intent.putExtra("GroupbuyGoodsBean", (GroupbuyGoodsBean) msg.obj);
				startActivity(intent);
			}
			break;
		case 10059:// 评论
			GroupbuyCommentBeanRespBean commentResp = (GroupbuyCommentBeanRespBean) msg.obj;
			// Comments are added only when the reply holds at least one entry.
			if (commentResp.getComment() != null && commentResp.getComment().getData() != null
					&& commentResp.getComment().getData().size() > 0) {
				GuoupGoodsShopDetailInfoActivity.addComments(context, lay_groupcomments, commentResp.getComment().getData());
			}
			break;
		case 10060:
			showToastMsg(msg.obj.toString());
			break;
		case 10156:// 附近商家数量
			String[] names = { "美食", "休闲娱乐", "全部" };
			TopYellowView[] tabs = { ll_foody, ll_xiuxian, ll_ally };
			// arg1 indexes both arrays and must be 0 to 2, while arg2 is the count shown in
			// brackets. For example, arg1 1 with arg2 8 gives 休闲娱乐(8).
			tabs[msg.arg1].setText(names[msg.arg1] + "(" + msg.arg2 + ")");
			break;
		case 10008:// 收藏开关
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
				// The toggle reply carries only a message, so the local state is flipped here
				// rather than read from the reply.
				is_shoucang = !is_shoucang;
				shoucangOR(is_shoucang);
			}
			break;
		case 10079:// 是否收藏
			if (msg.obj != null) {
				// The value "1" means collected; anything else means not collected.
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

	public void setOnPageSelect(int item) {
		ll_foody.setChecked(item == 0);
		ll_xiuxian.setChecked(item == 1);
		ll_ally.setChecked(item == 2);
	}

	@Override
	public void onClick(View v) {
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
		// The date row opens the calendar even before the shop info has arrived.
		if (v.getId() == R.id.lay_hotel_shop_date) {
			startActivity(new Intent(context, GroupCalenderMainActivity.class));
			return;
		}
		// The remaining targets need the shop bean, so taps before the first 10053 reply do
		// nothing.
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
			// The route starts from the located or default coordinates and ends at the shop's own
			// position.
			bundle.putDouble("st_longitude", Double.parseDouble(longitude));
			bundle.putDouble("st_latitude", Double.parseDouble(latitude));
			jumpToPage(RoutePlanDemo.class, bundle, false);
			break;
		case R.id.ll_shopphone:// 电话商家
			GuoupGoodsShopDetailInfoActivity.showShopDialog(context, tag.getTelephone());
			break;
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_grouptitlel);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight1Listener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("酒店");
		ll_foody = (TopYellowView) findViewById(R.id.ll_foody);
		ll_xiuxian = (TopYellowView) findViewById(R.id.ll_xiuxian);
		ll_ally = (TopYellowView) findViewById(R.id.ll_ally);
		ll_foody.setText("美食");
		ll_xiuxian.setText("休闲娱乐");
		ll_ally.setText("全部");
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
		lv_grouphotel = (ListView) findViewById(R.id.lv_grouphotel);
		ll_hotel_facility = (LinearLayout) findViewById(R.id.ll_hotel_facility);
		gv_hotel_facility = (GridView) findViewById(R.id.gv_hotel_facility);
		lay_hotel_shop_date = (LinearLayout) findViewById(R.id.lay_hotel_shop_date);
		tv_hotel_shop_date = (TextView) findViewById(R.id.tv_hotel_shop_date);
		lay_groupcomments = (LinearLayout) findViewById(R.id.lay_groupcomments);
		lay_comments_jinru = (LinearLayout) findViewById(R.id.lay_comments_jinru);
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
		lay_hotel_shop_date.setOnClickListener(this);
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
		// When not logged in, the login page opens and no request is sent; otherwise the toggle
		// request is sent, and its reply arrives as 10008.
		if (!UserUtil.isLogin(context)) {
			UserUtil.jumpToLogin(context);
			Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
		} else {
			UserApi.collectToggle(handler, context, user.getSessionid(), "4",
					shopid, URLS.COLLECT_TOGGLE);
		}
	}

	private void getBaiduLocationResult() {
		// When this call returns null, the default or earlier coordinates stay in place.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
		}
	}
}
