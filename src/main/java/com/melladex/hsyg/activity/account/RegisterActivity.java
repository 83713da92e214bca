/*
 * Shows the registration page in the shared web view, appending an optional friend invite code
 * taken from the intent to the page address.
 */
package com.melladex.hsyg.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseWebViewActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseWebViewActivity {
	private static String webapi_home = "http://";

	private String urls = "www.shop.example/user/regesiter?friend_invite_code=";

	private LinearLayout lay_web_home;

	private String fridend_code;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_register_webview);
		fridend_code = getIntent().getStringExtra("fridend_code");
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {
		lay_web_home = (LinearLayout) findViewById(R.id.lay_web_home);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Emptying the container before adding the web view keeps it from being attached twice
		// when the activity resumes again.
		lay_web_home.removeAllViews();
		lay_web_home.addView(webview_);
		// A missing code leaves the query parameter empty, so a null code gives an address ending
		// in friend_invite_code=.
		setUrl(webapi_home + urls + (fridend_code == null ? "" : fridend_code));
	}
}
