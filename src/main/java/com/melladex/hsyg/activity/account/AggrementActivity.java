/*
 * Fetches the registration agreement from the common-parameter endpoint and renders it in a
 * WebView. getData runs once in onCreate after findViews, so webview exists when the reply reaches
 * handleMsg. Code 100103 carries the content; code 100104 carries an error text that is shown as a
 * toast.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.widget.MyTitleView;

/**
 * 注册协议页面
 *
 */
public class AggrementActivity extends BaseActivity implements MyTitleView.LeftBtnListener {
	
	private MyTitleView mMyTitleView;
	private WebView webview;
	private Context mContext;
	private String html;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xieyi);
		mContext = this;
		
		findViews();
		setListeners();
		
		// Requested only once at creation; nothing retries after an error reply.
		getData();
		
	}
	
	private void getData() {
		// Passes "6" as the parameter selector; the reply comes back as message 100103 or 100104.
		UserApi.getCommonParams(handler, mContext, "6",
				URLS.GET_COMMON_PARAMENT);
	}

	// 绑定控件
	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setTitle("注册协议");
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.back_black);
		mMyTitleView.setRightButtonVisibility(View.GONE);

		webview = (WebView) findViewById(R.id.webview_xieyi);
	}

	@Override
	protected void setListeners() {
	}
	
	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 100103:
			dismissProgressDialog();
			CommonParameterBean result = (CommonParameterBean) msg.obj;
			// A null content only shows an empty toast and leaves the WebView blank.
			html = result.getContent();
			if (html != null) {
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setBuiltInZoomControls(true);	// 启用内置缩放装置
				// The prepended head fixes the viewport to the device width at scale 1.0 with user
				// scaling off, declares UTF-8, and stretches images to full width with 10px
				// vertical margins.
				String header = "<head><meta name='viewport' content='width=device-width,"
						+ "initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>"
						+ "<meta http-equiv='content-type' content='text/html; charset=UTF-8'><meta charset='utf-8'>"
						+ "<meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-touch-fullscreen' "
						+ "content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'>"
						+ "<meta name='format-detection' content='telephone=no'><meta name='format-detection' "
						+ "content='address=no'><style type='text/css'>img{display: block;margin: 10px 0;"
						+ "data-height:435; width: 100%;}</style></head>";
				// A plain WebViewClient keeps link navigation inside this WebView instead of
				// handing it to another app.
				webview.setWebViewClient(new WebViewClient());
				// With a null base URL, relative links and image paths in the content have nothing
				// to resolve against.
				webview.loadDataWithBaseURL(null, header + html, "text/html", "utf-8", null);
			} else {
				showToastMsg("");
			}
			break;
		case 100104:
			dismissProgressDialog();
			// The toast text comes from msg.obj's toString, so this path needs a non-null message
			// object.
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
