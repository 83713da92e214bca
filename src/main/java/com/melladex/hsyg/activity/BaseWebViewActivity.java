/*
 * Hosts a JavaScript-enabled WebView and turns commands sent from its pages into native screen
 * changes. initWebView builds a fresh WebView from the context that onCreate stores. setUrl
 * records a base URL and loads it, and that URL later decides which links stay inside the view and
 * which go to other apps through ACTION_VIEW. Page start and finish show and dismiss the progress
 * dialog. Scripts call android.appsend with a JSON string, and the type, subtype, itemid and name
 * fields in it pick which activity opens and with what extras.
 */
package com.melladex.hsyg.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.melladex.hsyg.activity.account.MyInviteActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.erqi.seekjob.SeekJobCategoryListActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayHomeActivity;
import com.melladex.hsyg.activity.good.js.CommentTWActivity;
import com.melladex.hsyg.activity.good.js.JsFenleiGoodsActivity;
import com.melladex.hsyg.activity.good.js.JsFoodHomePageActivity;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.good.js.JsGoodsListActivity;
import com.melladex.hsyg.activity.good.js.JsShopDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsCommentActivity;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.KTV.HuoDongListActivity;
import com.melladex.hsyg.activity.groupbuy.film.FilmListActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupGoodsDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupbuyCommentActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.food.ShopImagesActivity;
import com.melladex.hsyg.activity.groupbuy.food.ShopListActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GroupBuyHotelDataChancesActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.activity.waimai.fragment.WaiMaiMainActivity;
import com.melladex.hsyg.bankpay.BankPayActivity;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebViewActivity extends BaseActivity {
	private final String TAG = "BaseWebViewActivity";
	
	/**
	 * Set in onCreate before initWebView runs, because the WebView is built from it; calling
	 * initWebView or getWebview before onCreate would build the view from a null context.
	 */
	private Context context;

	public WebView webview_;
	/**
	 * Last URL passed to setUrl; shouldOverrideUrlLoading uses it as the base host and falls back
	 * to the view's current URL while it is null.
	 */
	private String url;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		initWebView();
	}

	/**
	 * Each call runs initWebView, so a new WebView replaces webview_ every time; a view returned
	 * by an earlier call is no longer the one setUrl loads into.
	 */
	public WebView getWebview() {
		initWebView();
		return webview_;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Needs webview_ to already sit in a LinearLayout, since its layout params are cast to
	 * LinearLayout.LayoutParams before being stretched to fill the parent in both directions.
	 */
	public void setUrl(String url) {
		this.url = url;
		LogUtil.showPrint("url===========" + url);
		webview_.loadUrl(url);
		LinearLayout.LayoutParams param=(LinearLayout.LayoutParams)webview_.getLayoutParams();   
        
		param.width = LinearLayout.LayoutParams.MATCH_PARENT;
		param.height = LinearLayout.LayoutParams.MATCH_PARENT;
        webview_.setLayoutParams(param);
	}

	@SuppressLint("JavascriptInterface")
	public void initWebView() {
		webview_ = new WebView(context);
		// 设置WebView属性，能够执行Javascript脚本
		WebSettings webSettings = webview_.getSettings();
		// The second setJavaScriptEnabled call below repeats this setting with the same value.
		webSettings.setJavaScriptEnabled(true);
		webview_.getSettings().setJavaScriptEnabled(true);// 可用JS
		webview_.getSettings().setSupportZoom(true);  //支持缩放 
		webview_.getSettings().setBuiltInZoomControls(false); //不显示缩放按钮  
		webview_.getSettings().setUseWideViewPort(true);  //将图片调整到适合webView的大小  
		webview_.getSettings().setLoadWithOverviewMode(true);
		webview_.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// LOAD_NO_CACHE makes every page load fetch from the network instead of reusing cached
		// copies.
		webview_.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  
		webview_.requestFocus(); //触摸焦点起作用

		// Exposes an instance of the inner JavaScript class to page scripts under the name
		// android, so a page calls android.appsend(jsonString).
		webview_.addJavascriptInterface(new JavaScript(), "android"); // 设置js可以直接调用原生android函数
		// Hands any download URL to whatever app handles ACTION_VIEW for it instead of downloading
		// inside the WebView; there is no catch here, so a URL no app can handle is not caught.
		webview_.setDownloadListener(new DownloadListener() {

			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			}
		});

		webview_.setWebViewClient(new WebViewClient() {

			// Always returns true, so the WebView never follows a link by itself: mailto, geo, tel
			// and tmast links go to the system, same-host links are reloaded here by an explicit
			// loadUrl, and any other link opens externally with failures only logged.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				LogUtil.showPrint("url----:" + url);

				if (url.startsWith("mailto:") || url.startsWith("geo:") ||

				url.startsWith("tel:") || url.startsWith("tmast:")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					startActivity(intent);
				} else if (isSameHost(url, BaseWebViewActivity.this.url != null ? BaseWebViewActivity.this.url : view.getUrl())) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (Exception e) {
						LogUtil.showLog(TAG, "Exception:" + e);
					}
				}

				return true;
			}

			public void onPageFinished(WebView view, String url) {
				LogUtil.showLog(TAG, "webview:" + "onPageFinished:" + url);
				try {
					// Dialog failures are logged rather than thrown, so super.onPageFinished still
					// runs.
					dismissProgressDialog();
				} catch (Exception e) {
					LogUtil.showLog(TAG, "Exception:" + e);
				}
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtil.showLog(TAG, "webview:" + "onPageStarted:" + url);
				try {
					if (isShowProgress())
						showProgressDialog();
				} catch (Exception e) {
					LogUtil.showLog(TAG, "Exception:" + e);
				}
				super.onPageStarted(view, url, favicon);
			}

		});
	}
	
	/**
	 * Returns true here; a subclass can override it to return false so onPageStarted skips the
	 * progress dialog.
	 */
	public boolean isShowProgress() {
		return true;
	}

	/**
	 * Compares only the host parts of the two URLs, ignoring case, so two URLs on the same host
	 * with different paths match; either URL being null, or a target with no host such as a mailto
	 * link, gives false.
	 */
	private boolean isSameHost(String target, String base) {
		if (target == null || base == null) return false;
		String host = Uri.parse(target).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(base).getHost());
	}

	/**
	 * Empty overrides of BaseActivity hooks; this class does not add views through findViews or
	 * handle messages itself.
	 */
	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void findViews() {
		
	}

	@Override
	protected void setListeners() {
		
	}

	
	public class JavaScript {

		@JavascriptInterface
		public void appsend(String message) {
			LogUtil.showPrint("<----------appsend---------->" + message);
			String type = null;
			String subtype = null;
			String itemid = null;
			String name = null;
			try {
				JSONObject json = new JSONObject(message);
				if (json.has("type")) {
					type = json.get("type").toString();
				}
				if (json.has("subtype")) {
					subtype = json.get("subtype").toString();
				}
				if (json.has("itemid")) {
					itemid = json.get("itemid").toString();
				}
				if (json.has("name")) {
					name = json.get("name").toString();
				}
				System.out.println("--type-->" + type + ",---subtype--->"
						+ subtype + ",---item_id--->" + itemid + ",----name--->"
						+ name);

				// Types 5, 15, 6, 7 and 8 open their screen only when name also equals the exact
				// label in the condition.
				if ("5".equals(type) && name.equals("新用户专享")) {// 5新用户专享
					
					Bundle b = new Bundle();
					b.putInt("item_type", 1);
					jumpToPage(HuoDongListActivity.class, b, false);
				} else if ("15".equals(type) && name.equals("活动专区")) {// 15活动专区
					
					Bundle b = new Bundle();
					b.putInt("item_type", 3);
					jumpToPage(HuoDongListActivity.class, b, false);

				} else if ("11".equals(type)) {// 11分类
				
					Bundle b = new Bundle();
					// Each named category needs both its itemid and its exact name; an itemid with
					// a different name, such as itemid "2" with a name other than 美食, drops into
					// the generic branch at the end.
					if ("1".equals(itemid) && "购物".equals(name)) {// 购物(列表)
						// 购物
						jumpToPage(JsGoodsListActivity.class);

					} else if ("2".equals(itemid) && "美食".equals(name)) {// 美食(列表)
						// 美食
						b.putString("father_id", "1");
						b.putString("father_name", name);
						jumpToPage(ShopListActivity.class, b, false);

					} else if ("3".equals(itemid) && "外卖".equals(name)) {// 外卖
						// 外卖

						b.putInt("where_type", 3);
						jumpToPage(JsFoodHomePageActivity.class, b, false);

					} else if ("4".equals(itemid) && "酒店".equals(name)) {// 酒店(列表)
						// 酒店

						b.putString("father_id", "2");
						b.putString("father_name", name);
						b.putString("type", "酒店跳转");
						jumpToPage(GroupBuyHotelDataChancesActivity.class, b,
								false);
					} else if ("5".equals(itemid) && "电影".equals(name)) {// 电影(列表)
						// 电影
						b.putString("father_id", "5");
						b.putString("father_name", name);
						jumpToPage(FilmListActivity.class, b, false);
					} else if ("6".equals(itemid) && "KTV".equals(name)) {// KTV
						// KTV
						b.putString("father_id", "3");
						b.putString("father_name", name);
						jumpToPage(ShopListActivity.class, b, false);
					} else if ("7".equals(itemid) && "休闲".equals(name)) {// 休闲(列表)
						// 休闲
						b.putString("father_id", "4");
						// This branch passes a fixed father_name instead of the incoming name.
						b.putString("father_name", "休闲娱乐");
						jumpToPage(ShopListActivity.class, b, false);
					} else if ("8".equals(itemid) && "周边游".equals(name)) {// 周边游
						// 周边游
						b.putInt("web_type", 2);
						jumpToPage(JsFoodShopListActivity.class, b, false);
					} else if ("e1".equals(itemid)) {
						// 兼职
						jumpToPage(SeekJobCategoryListActivity.class);
					}else { // 其他 普通商家列表
						
						// Any other category opens the plain shop list, passing itemid and name
						// through unchanged as father_id and father_name.
						b.putString("father_id", itemid);
						b.putString("father_name", name);
						jumpToPage(ShopListActivity.class, b, false);

					}
				} else if ("14".equals(type)) {// 14others
					if ("1".equals(subtype)) { // 商品
						Bundle b = new Bundle();
						b.putString("goodsid", itemid);
						// A null or empty name becomes "0" before parsing, so {"name":""} gives
						// local_or_global 0 and name "2" gives 2.
						b.putInt("local_or_global", Integer.parseInt(StringUtil
								.isNullOrEmpty(name) ? "0" : name));//便民和特色的的判断
						jumpToPage(GoodsDetailsActivity.class, b, false);

					} else if ("2".equals(subtype)) { // 商家
						Bundle b = new Bundle();
						b.putString("shop_id", itemid);
						jumpToPage(JsShopDetailsActivity.class, b, false);
					} else if ("3".equals(subtype)) { // 动态详细
						Bundle b = new Bundle();
						b.putString("url", itemid);
						jumpToPage(CommentTWActivity.class, b, false);

					} else if ("4".equals(subtype)) { // 外卖
						
						Bundle b = new Bundle();
						b.putString("foodshopid", itemid);
						jumpToPage(WaiMaiMainActivity.class, b, false);
					}
				} else if ("6".equals(type) && name.equals("摇奖抽积分")) {// 6摇奖抽积分
					// 活动
					jumpToPage(ShakeActivity.class);

				} else if ("7".equals(type) && name.equals("生日专区")) {// 7生日专区
					// 活动
					if (!UserUtil.isLogin(context)) {//判断用户的登陆状态
						
						UserUtil.jumpToLogin(context);
					} else {
						
						Bundle b = new Bundle();
						b.putInt("item_type", 2);
						jumpToPage(HuoDongListActivity.class, b, false);
					}

				} else if ("8".equals(type) && name.equals("呼朋唤友")) {// 8呼朋唤友
					
					jumpToPage(MyInviteActivity.class);

				} else if ("12".equals(type)&& null != subtype && null != itemid && null != name) {// 12分类搜索
					
					Bundle b = new Bundle();
					b.putString("subtype", subtype);
					b.putString("itemid", itemid);
					b.putString("name", name);
					b.putInt("where", 2);
					jumpToPage(JsFenleiGoodsActivity.class, b, false);
				} else if ("9".equals(type)) {// 9团购商品
					
					Bundle b = new Bundle();
					b.putString("groupbuygoodsid", itemid);
					jumpToPage(GroupGoodsDetailInfoActivity.class, b, false);
				} else if ("1".equals(type)) { // 1商品
				
					Bundle b = new Bundle();
					b.putString("goodsid", itemid);
					// For type 1, subtype carries the local_or_global value and is parsed as an
					// integer, for example subtype "1" gives 1.
					b.putInt("local_or_global", Integer.parseInt(subtype));
					jumpToPage(GoodsDetailsActivity.class, b, false);
				} else if ("3".equals(type)) {// 3商品评论
					
					Bundle b = new Bundle();
					b.putString("item_id", itemid);
					b.putInt("type_where", 1);
					jumpToPage(GoodsCommentActivity.class, b, false);
				} else if ("10".equals(type)&&!StringUtil.isNullOrEmpty(itemid)) {// 10拨打商家电话
					
					// The dial only happens when itemid, used as the phone number, is non-empty.
					DialPhoneUtil.dial(context_,itemid);
					
				} else if ("16".equals(type)&&!StringUtil.isNullOrEmpty(itemid)) {// 生活服务商家列表
				
					Bundle b = new Bundle();
					b.putString("father_id", "6");
					b.putString("itemid", itemid);
					b.putString("father_name", name);
					jumpToPage(ShopListActivity.class, b, false);
				} else if("17".equals(type)){
					
					Bundle b = new Bundle();
					b.putString("item_id", itemid);
					b.putString("name", name);
					b.putInt("web_type", 3);
					jumpToPage(JsFoodShopListActivity.class, b, false);
				}else if("18".equals(type)){//商家图片
				
					Bundle b = new Bundle();
					b.putString("shop_id", itemid);
					jumpToPage(ShopImagesActivity.class, b, false);
				}else if("19".equals(type)){//团购商品提交订单
				
					Bundle b = new Bundle();
					b.putInt("type_where", 2);
					b.putString("groupbuygoodsid", itemid);
					jumpToPage(GroupSubmitOrderActivity.class, b, false);
				}else if("20".equals(type)){//商家评价页
					
					Bundle b = new Bundle();
					b.putString("item_type", "0");
					b.putString("shop_id", itemid);
					jumpToPage(GroupbuyCommentActivity.class, b, false);
				}else if("21".equals(type)){//21商家分店
					Bundle b = new Bundle();
					// Subtype "6" opens the shop list page with web_type 3, as type 17 does; any
					// other subtype opens the group-buy shop detail page for itemid.
					if("6".equals(subtype)){//周边游
						b.putString("item_id", itemid);
						b.putString("name", name);
						b.putInt("web_type", 3);
						jumpToPage(JsFoodShopListActivity.class, b, false);
					}else{
						b.putString("groupbuyshopid", itemid);
						jumpToPage(GuoupGoodsShopDetailInfoActivity.class, b, false);
					}
				}else if("22".equals(type)){
			
					Bundle b = new Bundle();
					b.putString("item_id", itemid);
					b.putInt("web_type", 1);
					jumpToPage(JsFoodShopListActivity.class, b, false);
				}else if("23".equals(type)){//23外卖 仅在外卖主页面未打开时跳转
					
					// Type 23 opens WaiMaiMainActivity only while its static instance is null, so
					// nothing happens if that screen is already open.
					if(WaiMaiMainActivity.instance == null){
						Bundle b = new Bundle();
						b.putString("foodshopid", itemid);
						jumpToPage(WaiMaiMainActivity.class, b, false);
					}
				}else if("24".equals(type)){//24周边游
				
					Bundle b = new Bundle();
					b.putString("father_id", "6");
					b.putString("father_name", "周边游");
					jumpToPage(ShopListActivity.class, b, false);
				}else if("25".equals(type)){//搜索
					
					// An empty or missing name shows a toast asking for a shop name instead of
					// searching.
					if(StringUtil.isNullOrEmpty(name)){
						showToastMsg("请输入商家名称");
					}else{
						Bundle b = new Bundle();
						b.putString("title", name);
						b.putInt("web_type", 1);
						jumpToPage(JsFoodShopListActivity.class, b, false);
					}
					
				}else if("26".equals(type)){//26 路线规划
					Bundle b = new Bundle();
					// The start point comes from the activity's longitude_ and latitude_ strings,
					// and the end point takes longitude from itemid and latitude from subtype.
					b.putDouble("st_longitude", Double.parseDouble(longitude_));
					b.putDouble("st_latitude", Double.parseDouble(latitude_));
					b.putDouble("end_longitude", Double.parseDouble(itemid));
					b.putDouble("end_latitude", Double.parseDouble(subtype));
					jumpToPage(RoutePlanDemo.class, b, false);
				}else if("27".equals(type)){//27付款
					
					Bundle b = new Bundle();
					b.putString("shop_id", itemid);
					b.putString("type", "3");
					jumpToPage(ToShopPayHomeActivity.class, b, false);
				}else if("28".equals(type)){//28通知支付页面
					
					// Each handler is checked separately, so the message goes to whichever of
					// PaymentActivity and BankPayActivity currently has a non-null handler, and
					// possibly to both.
					if(null != PaymentActivity.handler_){
						Message msg= PaymentActivity.handler_.obtainMessage(10124);
						msg.arg1 = 110;
						msg.sendToTarget();
					}
					if(null != BankPayActivity.handler_){
						Message msg= BankPayActivity.handler_.obtainMessage(10153);
						msg.arg1 = 123;
						msg.sendToTarget();
					}
				}
				
			} catch (JSONException e) {
				// Malformed JSON is only printed and no screen opens.
				e.printStackTrace();
			}
		}
		
	}
	
}
