/*
 * Shows one mall shop as a web page, plus a title bar for marking the shop as a favourite
 * (collection type "1") and sharing it. onCreate starts location, reads the city pinyin and
 * shop_id, wires the views and reads any location fix. Then, if online, it loads the URL from
 * getShopUrl into a reused WebView and requests the shop record for the title and share card.
 * onResume asks the server, when logged in, whether the shop is already a favourite. handleMsg
 * keeps is_shoucang and the star icon in step with the replies to that check and to each toggle.
 * getShopUrl is shared by page loading and sharing, so both carry the same coordinates.
 */
package com.melladex.hsyg.activity.good.js;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GoodShop;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UmengShareUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.util.Util;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 商城店铺详情（网页），标题栏可收藏店铺（收藏类型1）和分享
 */
public class JsShopDetailsActivity extends BaseWebViewActivity implements
		MyTitleViewLeft.BackListener, MyTitleViewLeft.Right1Listener,
		MyTitleViewLeft.Right2Listener {

	private MyTitleViewLeft mMyTitleViewLeft;
	private LinearLayout lay_fenlei_goods;// Webview布局
	private View list_no_wifi_lay;
	private ImageView list_no_wifi_imv;
	private TextView list_no_wifi_tv;
	private Button list_no_wifi_btn;

	/**
	 * getShopUrl joins webapi_home, city_name_pinyin, urls_shop, shop_id and the query string in
	 * that order, so the city pinyin forms the first label of the host.
	 */
	private static String webapi_home = "http://";
	// 商城店铺
	private String urls_shop = ".shop.example/store/goods_store/";
	/**
	 * Placeholder only: onCreate overwrites it with the stored "city_home_pinyin" preference,
	 * which falls back to "1" when unset.
	 */
	private String city_name_pinyin = "shi";
	private String shop_id;
	/**
	 * Stay "0" when getBaiduLocationResult finds no fix, and are then sent as longitude=0 and
	 * latitude=0 in the page and share URL.
	 */
	private String longitude = "0";
	private String latitude = "0";

	private GoodShop shop;
	private UserBean user;
	/**
	 * Local mirror of the server's favourite flag; set by reply 10079, flipped by 10008, and drawn
	 * by shoucangOR.
	 */
	private Boolean is_shoucang = false;
	private UmengShareUtils umengShareUtils;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_js_fenlei_goods);
		// Started before getBaiduLocationResult runs below, so a fix may already exist when the
		// URL is first built in phoneIsConnectInternet.
		startBaiduLocation();
		city_name_pinyin = PreferencesManager.getInstance().getString(
				"city_home_pinyin", "1");
		// If the extra is absent, Java string concatenation puts the text "null" into the shop
		// URL, and the shop request also receives null.
		shop_id = getIntent().getStringExtra("shop_id");
		findViews();
		setListeners();
		// Must run before phoneIsConnectInternet, which builds the URL from longitude and
		// latitude.
		getBaiduLocationResult();
		phoneIsConnectInternet();
		// 店铺名称、logo（标题和分享用）
		GoodsApi.getGoodShop(handler, shop_id, URLS.GET_GOOD_SHOP);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The favourite state is re-queried on every resume, so the icon reflects a change made on
		// another screen; the reply arrives as 10079.
		if (UserUtil.isLogin(context_)) {
			user = new UserDBUtils(context).getDbUserData();
			UserApi.collectOR(handler, context, user.getSessionid(), "1",
					shop_id, URLS.COLLECT_OR);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Keeps the record for onRight2nClick; the title only changes when a non-empty name
		// arrives, otherwise "店铺详情" from findViews stays.
		case 100103:// 店铺信息
			shop = (GoodShop) msg.obj;
			if (shop != null && !StringUtil.isNullOrEmpty(shop.getName())) {
				mMyTitleViewLeft.setLeftText(shop.getName());
			}
			break;
		case 100104:
			break;
		case 10008:// 收藏切换成功
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
				// The flag is flipped locally rather than re-queried, so it is only right if the
				// earlier 10079 state was right.
				is_shoucang = !is_shoucang;
				shoucangOR(is_shoucang);
			}
			break;
		case 10079:// 是否已收藏 1-已收藏 0-未收藏
			if (msg.obj != null) {
				// Only "1" and "0" change the flag; any other reply keeps the previous value but
				// still redraws the icon.
				String or = msg.obj.toString().trim();
				if (or.equals("1")) {
					is_shoucang = true;
				} else if (or.equals("0")) {
					is_shoucang = false;
				}
				shoucangOR(is_shoucang);
			}
			break;
		case 10009:
		case 10080:
			showToastMsgLong(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	/**
	 * The parameter shadows the field of the same name; the icon follows the value passed in.
	 */
	private void shoucangOR(Boolean is_shoucang) {
		mMyTitleViewLeft.setRight1BackGround(is_shoucang ? R.drawable.shoucang_liang
				: R.drawable.shoucang);
	}

	private String getShopUrl() {
		return webapi_home + city_name_pinyin + urls_shop + shop_id
				+ "?api=api&longitude=" + longitude + "&latitude=" + latitude;
	}

	/**
	 * Also runs from the retry button. When offline, the no-network layout replaces the web area.
	 * When online, the container is emptied before the WebView is added, because a view already
	 * inside a parent cannot be added again.
	 */
	private void phoneIsConnectInternet() {
		if (!Util.isConnectInternet(this)) {
			lay_fenlei_goods.setVisibility(View.GONE);
			list_no_wifi_lay.setVisibility(View.VISIBLE);
		} else {
			lay_fenlei_goods.setVisibility(View.VISIBLE);
			list_no_wifi_lay.setVisibility(View.GONE);
			lay_fenlei_goods.removeAllViews();
			// The WebView is created once and reused, so a retry reloads the same instance instead
			// of stacking new ones.
			if (webview_ == null)
				webview_ = getWebview();
			lay_fenlei_goods.addView(webview_);
			// Each call reloads with the coordinates current at that moment.
			setUrl(getShopUrl());
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("店铺详情");
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		// The plain icon shows until reply 10079 sets the real state.
		mMyTitleViewLeft.setRight1BackGround(R.drawable.shoucang);
		mMyTitleViewLeft.setRight2Visibility(View.VISIBLE);
		mMyTitleViewLeft.setRight2BackGround(R.drawable.fenxiang);
		lay_fenlei_goods = (LinearLayout) findViewById(R.id.lay_fenlei_goods);
		list_no_wifi_lay = (RelativeLayout) findViewById(R.id.list_no_wifi_lay);
		list_no_wifi_imv = (ImageView) list_no_wifi_lay.findViewById(R.id.list_no_wifi_imv);
		list_no_wifi_tv = (TextView) list_no_wifi_lay.findViewById(R.id.list_no_wifi_tv);
		list_no_wifi_btn = (Button) list_no_wifi_lay.findViewById(R.id.list_no_wifi_btn);
	}

	@Override
	protected void setListeners() {
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight1Listener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		list_no_wifi_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phoneIsConnectInternet();
			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onRight1Click() {// 收藏/取消收藏
		// A logged-out user is sent to login instead of toggling; the toggle result comes back as
		// 10008.
		if (!UserUtil.isLogin(context_)) {
			UserUtil.jumpToLogin(context_);
			showToastMsg("请先登录");
		} else {
			user = new UserDBUtils(context).getDbUserData();
			UserApi.collectToggle(handler, context, user.getSessionid(), "1",
					shop_id, URLS.COLLECT_TOGGLE);
		}
	}

	@Override
	public void onRight2nClick() {// 分享
		// Before the shop record arrives, the share title has an empty name and the image falls
		// back to the fixed launcher icon URL.
		String name = shop != null && shop.getName() != null ? shop.getName() : "";
		String logo = shop != null && !StringUtil.isNullOrEmpty(shop.getLogo()) ? shop.getLogo()
				: "http://m.shop.example/app/images/ic_launcher.png";
		umengShareUtils = new UmengShareUtils(this, "[乐享商城]" + name,
				"快来下载乐享商城，领取分享业绩佣金", getShopUrl(), logo);
		umengShareUtils.showCustomUI(false);
	}

	private void getBaiduLocationResult() {
		// LocationUtil returns null when no location is available, leaving both coordinates at
		// "0".
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
		if (locationInfo_ != null) {
			// The chained assignment also stores the values in the base class fields longitude_
			// and latitude_.
			longitude = longitude_ = locationInfo_.getLongitude();
			latitude = latitude_ = locationInfo_.getLatitude();
		}
	}
}
