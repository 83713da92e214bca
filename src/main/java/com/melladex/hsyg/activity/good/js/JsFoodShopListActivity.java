/*
 * Shows a location-aware web page for one of several modes chosen by the Intent extra web_type: 1
 * a takeaway store list, 2 nearby tourism, 3 a scenic-spot shop detail, 4 a film page, and any
 * other value a raw url extra. onCreate reads the extras, sets up the title bar and takes the
 * location, then calls phoneIsConnectInternet. That method puts the reusable WebView in the
 * container and builds the address from the city pinyin, a path, the item id and the coordinates.
 * onResume reloads the takeaway list when search returned a new keyword, and in mode 3 asks the
 * server whether the shop is collected. Server replies arrive in handleMsg, which updates the star
 * icon or opens sharing, while the right title buttons start search, collect or share.
 */
package com.melladex.hsyg.activity.good.js;

import android.content.Context;
import android.content.Intent;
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
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UmengShareUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.util.Util;
import com.melladex.hsyg.widget.MyTitleViewLeft;

public class JsFoodShopListActivity extends BaseWebViewActivity implements
		MyTitleViewLeft.BackListener, MyTitleViewLeft.Right1Listener,
		MyTitleViewLeft.Right2Listener {

	private MyTitleViewLeft mMyTitleViewLeft;// 返回按钮和分享按钮

	private LinearLayout lay_fenlei_goods;// 为Webview布局

	private String shopid;

	/**
	 * Page mode from the web_type extra, defaulting to 1; it selects the title text, the URL
	 * pattern and what the right title buttons do.
	 */
	private int web_type;

	/**
	 * Keyword handed back by the search screen (request 789, result 456); onResume compares it
	 * with title to decide whether to reload.
	 */
	private String title_;

	// 获取城市首字母简拼
	private String city_name_pinyin = "shi";

	/**
	 * Every page address starts with this scheme, then the city pinyin as the first host label,
	 * then one of the path fragments below.
	 */
	private static String webapi_home = "http://";
	// 外卖
	private String urls = ".shop.example/wm/store_list?api=api";
	// 外卖商家
	private String urls_ = ".shop.example/wm/store_list";
	// 周边游
	private String urls_tourism = ".shop.example/zby?api=api";
	// 周边游商家
	private String urls_tourism_shop = ".shop.example/store/zby_store/";
	// 电影
	private String urls_film = ".shop.example/movie/info/";

	/**
	 * Query suffix appended after an item id so further parameters can follow with "&".
	 */
	private String apx = "?api=api";

	/**
	 * Id of the store, shop or film from the Intent; in mode 1 a null or empty id selects the
	 * plain list URL instead of the per-store one.
	 */
	private String item_id = "0";

	/**
	 * Current search keyword for mode 1; it is sent as key_word only when non-empty.
	 */
	private String title = "";

	/**
	 * Full address loaded when web_type is none of 1 to 4.
	 */
	private String urlInto;

	private UmengShareUtils umengShareUtils;

	private String url;

	private String name = "";

	private UserBean user;

	private ImageView list_no_wifi_imv;// no_wifi image

	private Button list_no_wifi_btn;// 刷新按钮

	private View list_no_wifi_lay;// no_wifi view

	private TextView list_no_wifi_tv;

	Context context;

	/**
	 * Whether the current scenic shop is in the user's collection; shoucangOR mirrors it on the
	 * right-1 icon.
	 */
	private Boolean is_shoucang = false;

	/**
	 * Coordinates sent with the requests; they stay "0" when no location fix is returned.
	 */
	private String longitude = "0";
	private String latitude = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_js_fenlei_goods);
		// 获取地理位置
		startBaiduLocation();

		// The city pinyin is part of every host name, so it is read before any URL is built; "1"
		// is used when the preference is missing.
		city_name_pinyin = PreferencesManager.getInstance().getString(
				"city_home_pinyin", "1");
		web_type = getIntent().getIntExtra("web_type", 1);
		if (web_type == 3) {
			item_id = getIntent().getStringExtra("item_id");
			name = getIntent().getStringExtra("name");
			LogUtil.showLog(name, name);
		} else if (web_type == 1) {
			// 1外卖
			title = getIntent().getStringExtra("title");
			item_id = getIntent().getStringExtra("item_id");
		} else if (web_type == 4) {
			item_id = getIntent().getStringExtra("item_id");
		} else {
			urlInto = getIntent().getStringExtra("url");
		}
		findViews();
		setListeners();
		// Views must exist before listeners and the loader use them, and the location is read
		// before phoneIsConnectInternet so the first URL carries coordinates rather than the "0"
		// defaults.
		getBaiduLocationResult();
		phoneIsConnectInternet();
	}

	/**
	 * Receives the replies posted to the shared handler by the UserApi calls; msg.what identifies
	 * which reply it is.
	 */
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10008:// 收藏切换成功

			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());

				// A successful toggle flips the local flag instead of asking the server again,
				// then redraws the icon.
				is_shoucang = is_shoucang ? false : true;
				shoucangOR(is_shoucang);
			}

			break;

		case 10009:

			showToastMsgLong(msg.obj.toString());

			break;

		case 10079:// 是否已收藏

			if (msg.obj != null) {
				// Any answer other than "1" or "0" keeps the previous flag, but the icon is still
				// redrawn.
				String or = msg.obj.toString().trim();// 1-已收藏 0-未收藏
				if (or.equals("1")) {
					is_shoucang = true;
				} else if (or.equals("0")) {
					is_shoucang = false;
				}

				shoucangOR(is_shoucang);
			}

			break;

		case 10080:

			showToastMsgLong(msg.obj.toString());

			break;

		case 100103:// 分享
			CommonParameterBean bean = (CommonParameterBean) msg.obj;
			// The reply's content becomes the shared link; when the bean or its content is null,
			// no share panel is shown.
			if (bean != null && bean.getContent() != null) {
				url = bean.getContent();

				umengShareUtils = new UmengShareUtils(this,
						"乐享商城",
						"一个很好用的购物平台", url,
						"http://m.shop.example/app/images/ic_launcher.png");
				umengShareUtils.showCustomUI(false);
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Shows the highlighted star when collected and the plain star otherwise.
	 */
	private void shoucangOR(Boolean is_shoucang) {
		if (is_shoucang) {
			mMyTitleViewLeft.setRight1BackGround(R.drawable.shoucang_liang);
		} else {
			mMyTitleViewLeft.setRight1BackGround(R.drawable.shoucang);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!Util.isConnectInternet(this)) {
			lay_fenlei_goods.setVisibility(View.GONE);
			list_no_wifi_lay.setVisibility(View.VISIBLE);
		} else {
			lay_fenlei_goods.setVisibility(View.VISIBLE);
			list_no_wifi_lay.setVisibility(View.GONE);
			// title_ is set only by a search result (request 789). The page reloads only when the
			// keyword differs from the current one, so returning from search with the same word
			// does not reload.
			if (web_type == 1 && title_ != null && !title_.equals(title)) {
				title = title_;
			  
				lay_fenlei_goods.removeAllViews();
				if (webview_ == null)
					webview_ = getWebview();
				lay_fenlei_goods.addView(webview_);

				// Same rule as phoneIsConnectInternet with a keyword: a null or empty item_id
				// gives the store list, otherwise the store path plus id, e.g. item_id 12 gives
				// .../store_list/12?api=api&longitude=..&latitude=..&key_word=...
				if (StringUtil.isNullOrEmpty(item_id)) {
					setUrl(webapi_home + city_name_pinyin + urls
							+ "&longitude=" + longitude + "&latitude="
							+ latitude + "&key_word=" + title);
				} else {
					setUrl(webapi_home + city_name_pinyin + urls_ + "/"
							+ item_id + apx + "&longitude=" + longitude
							+ "&latitude=" + latitude + "&key_word=" + title);
				}
			} else if (web_type == 3 && UserUtil.isLogin(context_)) {
				// The collect state is queried again on every resume in mode 3, so coming back
				// from the login page refreshes the star; the user loaded here also supplies the
				// session id used by onRight1Click.
				user = new UserDBUtils(context).getDbUserData();
				UserApi.collectOR(handler, context, user.getSessionid(), "4",
						item_id, URLS.COLLECT_OR);
			}
		}
	}

	/**
	 * 根据网络状态显示无网络提示或加载对应页面
	 */
	private void phoneIsConnectInternet() {
		if (!Util.isConnectInternet(this)) {
			lay_fenlei_goods.setVisibility(View.GONE);
			list_no_wifi_lay.setVisibility(View.VISIBLE);

		} else {
			lay_fenlei_goods.setVisibility(View.VISIBLE);
			list_no_wifi_lay.setVisibility(View.GONE);
			// The container is emptied before the WebView is added, so running this again from the
			// retry button does not attach it twice; the WebView is created once and reused.
			lay_fenlei_goods.removeAllViews();
			if (webview_ == null)
				webview_ = getWebview();
			lay_fenlei_goods.addView(webview_);
			if (web_type == 1) {
				// Mode 1 picks one of four URLs: with or without a keyword, and with or without an
				// item id.
				if (StringUtil.isNullOrEmpty(title)) {
					if (StringUtil.isNullOrEmpty(item_id)) {
						setUrl(webapi_home + city_name_pinyin + urls
								+ "&longitude=" + longitude + "&latitude="
								+ latitude);
					} else {
						setUrl(webapi_home + city_name_pinyin + urls_ + "/"
								+ item_id + apx + "&longitude=" + longitude
								+ "&latitude=" + latitude);
					}

				} else {
					if (StringUtil.isNullOrEmpty(item_id)) {
						setUrl(webapi_home + city_name_pinyin + urls
								+ "&longitude=" + longitude + "&latitude="
								+ latitude + "&key_word=" + title);
					} else {
						setUrl(webapi_home + city_name_pinyin + urls_ + "/"
								+ item_id + apx + "&longitude=" + longitude
								+ "&latitude=" + latitude + "&key_word="
								+ title);
					}

				}

			} else if (web_type == 2) {
				setUrl(webapi_home + city_name_pinyin + urls_tourism
						+ "&longitude=" + longitude + "&latitude=" + latitude);
				System.out.println("------urls------>" + webapi_home
						+ city_name_pinyin + urls_tourism + "&longitude="
						+ longitude + "&latitude=" + latitude);
			} else if (web_type == 3) {
				// Mode 3 puts the id right after the shop path and writes its own "?api=api"
				// query.
				setUrl(webapi_home + city_name_pinyin + urls_tourism_shop
						+ item_id + "?api=api&longitude=" + longitude
						+ "&latitude=" + latitude);

			} else if (web_type == 4) {
				// The film URL carries no coordinates.
				setUrl(webapi_home + city_name_pinyin + urls_film + item_id
						+ apx);
			} else if (urlInto != null) {
				setUrl(urlInto);
			}
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight1Listener(this);
		// The search icon is the default for the right-1 button; mode 3 swaps it for the collect
		// star and adds a share button on right 2.
		mMyTitleViewLeft.setRight1BackGround(R.drawable.sousuo);
		if (web_type == 3) {
			mMyTitleViewLeft.setRight1BackGround(R.drawable.shoucang);
			mMyTitleViewLeft.setRight2BackGround(R.drawable.fenxiang);
			mMyTitleViewLeft.setRight2Listener(this);
			mMyTitleViewLeft.setRight2Visibility(View.VISIBLE);
			mMyTitleViewLeft.setLeftText("景区详情");
		} else if (web_type == 2) {
			mMyTitleViewLeft.setLeftText("周边游");
		} else if (web_type == 1) {
			mMyTitleViewLeft.setLeftText("外卖");
		} else if (web_type == 4) {
			mMyTitleViewLeft.setLeftText("电影");
		}
		lay_fenlei_goods = (LinearLayout) findViewById(R.id.lay_fenlei_goods);

		list_no_wifi_lay = (RelativeLayout) findViewById(R.id.list_no_wifi_lay);
		list_no_wifi_imv = (ImageView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_imv);
		list_no_wifi_tv = (TextView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_tv);
		list_no_wifi_btn = (Button) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_btn);

	}

	protected void setListeners() {

		list_no_wifi_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry re-runs the resume logic, then loads the page for the current mode.
				onResume();
				phoneIsConnectInternet();
			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onRight2nClick() {
		// Rebuilds the same address that mode 3 loads and shares it, with the shop name in the
		// share title.
		url = webapi_home + city_name_pinyin + urls_tourism_shop + item_id
				+ "?api=api&longitude=" + longitude + "&latitude=" + latitude;
		umengShareUtils = new UmengShareUtils(this, "[乐享商城]" + name,
				"快来下载乐享商城，领取分享业绩佣金", url,
				"http://m.shop.example/app/images/ic_launcher.png");
		umengShareUtils.showCustomUI(false);
	}

	@Override
	public void onRight1Click() {
		// 外卖和周边游可进入搜索
		if (web_type == 1) {// 外卖
			Bundle b = new Bundle();
			b.putInt("type", 3);
			b.putInt("where_search", 3);
			// Mode 1 search is started for a result under request 789 so onActivityResult can hand
			// back the keyword; mode 2 search returns nothing here.
			jumpToPage(SearchActivity.class, b, true, 789, false);
		} else if (web_type == 2) {// 周边游
			Bundle b = new Bundle();
			b.putInt("type", 0);
			jumpToPage(SearchActivity.class, b, false);
		} else if (web_type == 4) {// 电影，无操作
		} else if (web_type == 3) {// 景区详情
			// Collecting needs a session, so a user who is not logged in is sent to the login
			// page; the onResume on return queries the state again.
			if (!UserUtil.isLogin(context_)) {
				UserUtil.jumpToLogin(context_);
				showToastMsg("请先登录");
			} else {
				UserApi.collectToggle(handler, context, user.getSessionid(),
						"4", item_id, URLS.COLLECT_TOGGLE);
			}
		}
	}

	/**
	 * Copies a location fix into this screen's fields and the base-class fields; when no fix is
	 * returned, this screen keeps its previous coordinates.
	 */
	private void getBaiduLocationResult() {
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
				this, lm);
		if (locationInfo_ != null) {

			longitude = longitude_ = locationInfo_.getLongitude();
			latitude = latitude_ = locationInfo_.getLatitude();
			LogUtil.showLog("-------获取定位-------:",
					String.valueOf(locationInfo_.getLongitude())
							+ locationInfo_.getLatitude() + ",城市："
							+ locationInfo_.getCity());
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 789 && resultCode == 456) {// 搜索
			// Only a search result with code 456 updates title_; the reload happens in the
			// onResume that Android runs after this callback.
			title_ = data.getStringExtra("title");
		}
	}
}
