/*
 * Shows goods for a category, a keyword search or a goods code in a web view, built from a URL
 * that depends on city, location and buy type. On creation it reads the device location and the
 * city pinyin, then uses the "where" extra to pick the entry mode: 1 is a search with a subtype, 2
 * is a category list with an item id, and 3 asks the user to choose local or whole-network buying.
 * The search icon opens SearchActivity for a result. That result is kept in title_ and
 * local_or_global_ and only applied in onResume. The cart icon notifies two other screens through
 * their static handlers and closes this one. Other screens can also close it through this class's
 * static handler.
 */
package com.melladex.hsyg.activity.good.js;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.Util;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 加载网页效果
 */
public class JsFenleiGoodsActivity extends BaseWebViewActivity implements
		MyTitleViewLeft.BackListener, MyTitleViewLeft.Right1Listener,MyTitleViewLeft.Right2Listener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private LinearLayout lay_fenlei_goods;
	/**
	 * Replaced in onCreate by the stored city pinyin; it forms the start of the host name.
	 */
	private String city_name_pinyin = "shi";
	/**
	 * Path segment for local buying, used when local_or_global is 0.
	 */
	private String urls = ".shop.example/bdg/goods_cate/";
	/**
	 * Path segment for whole-network buying, used for any nonzero local_or_global.
	 */
	private String urls_all = ".shop.example/qwg/goods_cate/";
	/**
	 * Opens the query string, so every later parameter is appended with a leading "&".
	 */
	private String apx = "?api=api";
	int where;
	String title;
	String name;
	/**
	 * Stays empty for modes 1 and 3, so the URL path ends at the category segment.
	 */
	String item_id = "";
	int local_or_global;
	/**
	 * Pending search keyword from SearchActivity, applied to title in onResume.
	 */
	String title_;
	/**
	 * Pending buy type from SearchActivity, compared with local_or_global in onResume.
	 */
	int local_or_global_;
	private String type;
	private String shop_category_id;
	private String longitude,latitude;
	String goods_code; // 全球购 需要传appcode

	/**
	 * Scheme prefix placed before the city pinyin.
	 */
	private static String webapi_home = "http://";

	private Context context;

	private View list_no_wifi_lay;
	private ImageView list_no_wifi_imv;
	private TextView list_no_wifi_tv;
	private Button list_no_wifi_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_js_fenlei_goods);

		context = this;

		// The location lookup is started before its result is read, so that longitude and latitude
		// can be filled before the first URL is built.
		startBaiduLocation();
		getBaiduLocationResult();
		city_name_pinyin = PreferencesManager.getInstance().getString(
				"city_home_pinyin", "1");

		where = getIntent().getIntExtra("where", 0);
		if (where == 1) {
			// 1 搜索
			local_or_global = Integer
					.parseInt(getIntent().getStringExtra("subtype")); // 0:本地购 1:全网购
			// The pending copy is set to the same value so the first onResume sees no change and
			// does not load the page a second time.
			local_or_global_=local_or_global;
			title = getIntent().getStringExtra("title");
		} else if (where == 2) {
			// 2 文章或首页列表跳转
			local_or_global = Integer
					.parseInt(getIntent().getStringExtra("subtype")); // 0:本地购 1:全网购
			local_or_global_=local_or_global;
			item_id = getIntent().getStringExtra("itemid");
			name = getIntent().getStringExtra("name");

		} else if (where == 3) {
			// 3 全球购查找 商品分类
			goods_code = getIntent().getStringExtra("goods_code");
			// Mode 3 still loads once with local_or_global at 0 in this method, and loads again
			// when the user picks a button in the dialog.
			showDlg();
		}

		findViews();
		setListeners();

		// Assigned to the static field so that other screens can close this one by sending what
		// 10132 with arg1 123; any other arg1 is ignored.
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10132:
					if (msg.arg1 == 123) {
						finish();
					}
					break;
				default:
					break;
				}
			}
		};

		phoneIsConnectInternet();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when a search result brought a new title or a new buy type.
		if ((title_ != null && !title_.equals(title))
				|| (local_or_global_ != local_or_global)) {
			// Applies the pending values first, so phoneIsConnectInternet builds the URL from
			// them.
			title = title_;
			local_or_global = local_or_global_;
			phoneIsConnectInternet();
		}
	}

	private void phoneIsConnectInternet() {

		if (!Util.isConnectInternet(this)) {
			lay_fenlei_goods.setVisibility(View.GONE);
			list_no_wifi_lay.setVisibility(View.VISIBLE);
		} else {
			lay_fenlei_goods.setVisibility(View.VISIBLE);
			list_no_wifi_lay.setVisibility(View.GONE);

			// An existing web view is reused, and a new one is created only when the base class
			// has none yet.
			String urls_=null;
			lay_fenlei_goods.removeAllViews();
			if (webview_ == null) {
				webview_ = getWebview();
			}
			lay_fenlei_goods.addView(webview_);
			  
			if (local_or_global == 0) {
				if (StringUtil.isNullOrEmpty(title)) {
					if (StringUtil.isNullOrEmpty(goods_code)) {
						// 分类
						urls_ = webapi_home + city_name_pinyin + urls
								+ item_id + apx + "&longitude=" + longitude
								+ "&latitude=" + latitude;
					} else {
						urls_ = webapi_home + city_name_pinyin + urls
								+ item_id + apx + "&longitude=" + longitude
								+ "&latitude=" + latitude + "&appcode="
								+ goods_code;
					}
				} else {
					// 搜索
					urls_ = webapi_home + city_name_pinyin + urls + item_id
							+ apx + "&longitude=" + longitude + "&latitude="
							+ latitude + "&key_word=" + title;
				}
			} else {
				if (StringUtil.isNullOrEmpty(title)) {
					if (StringUtil.isNullOrEmpty(goods_code)) {
						// 分类
						urls_ = webapi_home + city_name_pinyin + urls_all
								+ item_id + apx + "&longitude=" + longitude
								+ "&latitude=" + latitude;
					} else {
						urls_ = webapi_home + city_name_pinyin + urls_all
								+ item_id + apx + "&longitude=" + longitude
								+ "&latitude=" + latitude + "&appcode="
								+ goods_code;
					}
				} else {
					// 搜索
					urls_ = webapi_home + city_name_pinyin + urls_all + item_id
							+ apx + "&longitude=" + longitude + "&latitude="
							+ latitude + "&key_word=" + title;
				}
			}

			setUrl(urls_);
			System.out.println("------urls------>" + urls_);
		}

	}

	@Override
	protected void findViews() {

		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		// Right icon 1 is search and right icon 2 is the cart, as set by the backgrounds below.
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setRight2Visibility(View.VISIBLE);
		
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		mMyTitleViewLeft.setRight1Listener(this);
		
		mMyTitleViewLeft.setRight1BackGround(R.drawable.sousuo);
		mMyTitleViewLeft.setRight2BackGround(R.drawable.gowuche);
		
		list_no_wifi_lay = (RelativeLayout) findViewById(R.id.list_no_wifi_lay);
		list_no_wifi_imv = (ImageView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_imv);
		list_no_wifi_tv = (TextView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_tv);
		list_no_wifi_btn = (Button) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_btn);

		// Modes 3 and 0 set no title text here.
		if (where == 1) {
			mMyTitleViewLeft.setLeftText("搜索商品：" + title);
		} else if (where == 2) {
			mMyTitleViewLeft.setLeftText("商品列表");
		} 

		lay_fenlei_goods = (LinearLayout) findViewById(R.id.lay_fenlei_goods);
	}

	@Override
	protected void setListeners() {
		list_no_wifi_btn
				.setOnClickListener(new android.view.View.OnClickListener() {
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
	public void onRight2nClick() {
		// Sends what 213 with arg1 3 to the tab screen and what 10123 with arg1 111 to the goods
		// list, skipping any whose handler is null, then closes.
		if(TabsActivity.handler_!=null){
			Message msga = TabsActivity.handler_.obtainMessage(213);
			msga.arg1 = 3;
			msga.sendToTarget();
		}
		
		if (JsGoodsListActivity.handler_ != null) {
			Message m = JsGoodsListActivity.handler_.obtainMessage(10123);
			m.arg1 = 111;
			m.sendToTarget();
		}
		finish();
	}

	@Override
	public void onRight1Click() {
		Bundle b = new Bundle();
		// Shifts the buy type up by one for the search screen, so local 0 becomes 1 and
		// whole-network 1 becomes 2.
		b.putInt("type", local_or_global+1);
		b.putInt("where_search", 7);
		// Request code 147 matches the check in onActivityResult.
		jumpToPage(SearchActivity.class, b, true, 147, false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 147 request that ends with result code 369 is accepted. onResume runs after this
		// and applies the values.
		if (requestCode == 147 && resultCode == 369) {
			title_ = data.getStringExtra("title");
			local_or_global_ = data.getIntExtra("local_or_global",0);
			System.out.println("------title_------>" + title_+"<---------------local_or_global_-------->"+local_or_global_);
		}
	}
	
	private void getBaiduLocationResult() {
		// Also fills the base class's longitude_ and latitude_. When no location is returned, both
		// local fields keep their earlier values.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this,
				lm);
		if (locationInfo_ != null) {
			longitude = longitude_ = locationInfo_
					.getLongitude();
			latitude = latitude_ = locationInfo_
					.getLatitude();
			LogUtil.showLog("-------获取定位-------:", locationInfo_
					.getLongitude()
					+ locationInfo_.getLatitude()
					+ ",城市：" + locationInfo_.getCity());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing the static handler lets senders' null checks skip a closed screen.
		handler_ = null;
	} 
		
	public static Handler handler_=null;
	
	/**
	 * Each button sets local_or_global (0 for local, 1 for whole-network), reloads the page and
	 * closes the dialog.
	 */
	public void showDlg() {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_check_kaitong);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		tv_content.setText("确认查找类型？");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		window.findViewById(R.id.lay_right).setVisibility(View.VISIBLE);
		left.setTextColor(Color.BLUE);
		left.setText("本地购");
		right.setText("全网购");
		right.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0：本地购物
				// 1：全网购物

				local_or_global = 0;
				phoneIsConnectInternet();

				dlg.dismiss();

			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				local_or_global = 1;
				phoneIsConnectInternet();

				dlg.dismiss();

			}
		});
	}
	
}
