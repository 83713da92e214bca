/*
 * Shows a discount banner above a rules page that is fetched from the server as HTML and shown in
 * a WebView. onCreate reads the discount rate and its explanation from the intent before
 * findViews, because findViews decides the banner from them. getData then sends the request with
 * the handler. handleMsg receives the outcome: code 100103 carries a CommonParameterBean whose
 * content is rendered, and 100104 carries an error whose text is shown as a toast. Both cases
 * first dismiss the progress dialog.
 */
package com.melladex.hsyg.activity.erqi.toshoppay;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.widget.MyTitleView;

import java.text.DecimalFormat;

public class AggrementToShopPayActivity extends BaseActivity implements
		MyTitleView.LeftBtnListener {
	private Context mContext;
	private MyTitleView mMyTitleView;
	private WebView webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toshoppay_xieyi);
		mContext = this;
		// A missing extra yields 0, which hides the banner in findViews.
		cuts = getIntent().getDoubleExtra("cuts", 0);
		global_cut_explain = getIntent().getStringExtra("global_cut_explain");
		findViews();
		setListeners();
		getData();
	}

	private void getData() {
		UserApi.getCommonParams(handler, mContext, "24",
				URLS.GET_COMMON_PARAMENT);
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
			CommonParameterBean bean = (CommonParameterBean) msg.obj;
			html = bean.getContent();
			if (html != null) {
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setBuiltInZoomControls(true);
				// The content is wrapped in a head that fixes the viewport to the device width
				// with no user scaling and declares UTF-8. Its style makes every image a
				// full-width block with vertical margins.
				String head = "<head>"
						+ "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>"
						+ "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>"
						+ "<meta charset='utf-8'>"
						+ "<meta name='apple-mobile-web-app-capable' content='yes'>"
						+ "<meta name='apple-touch-fullscreen' content='yes'>"
						+ "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
						+ "<meta name='format-detection' content='telephone=no'>"
						+ "<meta name='format-detection' content='address=no'>"
						+ "<style type='text/css'>" + "img{"
						+ "display: block;" + "margin: 10px 0;"
						+ "data-height:435; " + "width: 100%;" + "}"
						+ "</style>" + "</head>";
				// Setting a plain WebViewClient keeps link navigation inside this WebView instead
				// of handing it to another app.
				webview.setWebViewClient(new WebViewClient());
				webview.loadDataWithBaseURL(null, head + html, "text/html",
						"utf-8", null);
			} else {
				showToastMsg("");
			}

			break;
		case 100104:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;
		}

	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setTitle("优惠规则");
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.back_black);
		mMyTitleView.setRightButtonVisibility(View.GONE);
		webview = (WebView) findViewById(R.id.webview_xieyi);

		tv_youhui = (TextView) findViewById(R.id.tv_youhui);
		lay_youhui = (LinearLayout) findViewById(R.id.lay_youhui);
		tv_youhui_desc = (TextView) findViewById(R.id.tv_youhui_desc);
		// Only a rate strictly between 0 and 1 shows the banner, and the rate is shown in tenths.
		// For example, 0.85 times 10 is 8.5 in the one-decimal format, so the banner reads
		// 消费8.5折优惠. A rate of 0 or 1 hides the banner.
		if (cuts > 0 && cuts < 1) {
			DecimalFormat df1 = new DecimalFormat("######0.0");// 格式化小数
			lay_youhui.setVisibility(View.VISIBLE);
			tv_youhui.setText("消费" + df1.format(cuts * 10) + "折优惠");
			// The explanation line appears only when the intent supplied one.
			if (global_cut_explain != null) {
				tv_youhui_desc.setVisibility(View.VISIBLE);
				tv_youhui_desc.setText(global_cut_explain);

			} else {
				tv_youhui_desc.setVisibility(View.GONE);
			}
		} else {
			lay_youhui.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListeners() {

	}

	private String html;
	private double cuts;
	private String global_cut_explain;
	private LinearLayout lay_youhui;
	private TextView tv_youhui, tv_youhui_desc;
}
