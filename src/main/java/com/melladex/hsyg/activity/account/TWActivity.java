/*
 * Shows a web page whose address and title come from the intent extras "url" and "title". The page
 * runs in a WebView with JavaScript, zoom and wide-viewport scaling enabled and the cache
 * bypassed. Every link navigation is loaded back into the same WebView. A progress dialog appears
 * when each page starts and is dismissed when it finishes. A JavaScript object is registered so
 * page scripts can call into the app.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页页面
 */

public class TWActivity extends BaseActivity implements MyTitleView.LeftBtnListener {

	private final String TAG = "TWActivity";
	private Context context;

	private MyTitleView mMyTitleView;

	private WebView webview_;
	private String url;
	private String titletype;
	private String title;// 页面标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tw);
		context = this;
		new UserDBUtils(this).getDbUserData();
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		LogUtil.showPrint("url:" + url);
		// Runs after the title extra is read, since findViews uses it for the header.
		findViews();

		webview_ = (WebView) findViewById(R.id.webview);

		// 设置支持javascript
		WebSettings webSettings = webview_.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webview_.loadUrl(url);

		// 设置支持JavaScript
		webview_.getSettings().setJavaScriptEnabled(true);
		// 设置可以支持缩放
		webview_.getSettings().setSupportZoom(true);
		// 设置出现缩放工具
		webview_.getSettings().setBuiltInZoomControls(true);
		// 设置初始页面达到屏幕自适应大小
		webview_.getSettings().setUseWideViewPort(true);
		// 作用与setUseWideViewPort(true)一起运用，适应屏幕大小显示
		webview_.getSettings().setLoadWithOverviewMode(true);
		// 滚动条显示在内容区域内
		webview_.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 设置本地缓存方式
		webview_.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// webview的初始化操作
		webview_.requestFocus();
		// 注册html的js交互
		webview_.addJavascriptInterface(new JavaScript(), "android");
		

		// 注册相关即操作事件
		webview_.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Loading the URL here and returning true keeps every link inside this WebView
				// instead of handing it to another app.
				view.loadUrl(url);

				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtil.showLog(TAG, "webview:onPageFinished:" + url);
				// Dialog errors are logged instead of thrown, so the page callback always reaches
				// the super call.
				try {
					dismissProgressDialog();
				} catch (Exception e) {
					LogUtil.showLog(TAG, "Exception:" + e);
				}

				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtil.showLog(TAG, "webview:onPageStarted:" + url);
				try {
					// Runs for every page start, including links followed through
					// shouldOverrideUrlLoading; each one is paired with the dismissal in
					// onPageFinished.
					showProgressDialog();
				} catch (Exception e) {
					LogUtil.showLog(TAG, "Exception:" + e);
				}

				super.onPageStarted(view, url, favicon);
			}
		});
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);

		mMyTitleView.setVisibility(View.VISIBLE);
		// Without a title extra, the header falls back to the app name.
		if (title != null) {
			mMyTitleView.setTitle(title);
		} else {
			mMyTitleView.setTitle(getResources().getString(R.string.app_name));
		}
		mMyTitleView.setLeftBtnListener(this);

		mMyTitleView.setLeftBackGround(R.drawable.top_left_wright);

		// INVISIBLE hides the right button but keeps its space in the title layout.
		mMyTitleView.setRightButtonVisibility(View.INVISIBLE);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	private void goodPaySucc() {
		getIntent().getStringExtra("id");
		finish();
	}

	public class JavaScript {
		@JavascriptInterface
		public void jumpToAppAndroid(String url_title) {// 跳转方法
			LogUtil.showPrint("jumpToAppAndroid");
			try {
				JSONObject object = new JSONObject(url_title);
				if (object.has("type")) {
					object.get("type");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}




	private void servicePaySucc() {

	}
}
