/*
 * Shows the web page named by the "url" extra inside a container layout, or a no-network layout
 * with a retry button when the device is offline. The "type" extra picks the header: 1 and 2 show
 * a back icon and a share icon and hide the title bar, and any other value shows the title bar
 * with the "title" extra or the app name. Sharing passes the same page address with text that
 * depends on the type.
 */
package com.melladex.hsyg.activity.good.js;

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
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.util.UmengShareUtils;
import com.melladex.hsyg.util.Util;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 加载网页效果
 */
public class CommentTWActivity extends BaseWebViewActivity implements
		MyTitleViewLeft.BackListener { 
	private MyTitleViewLeft mMyTitleViewLeft;
	private LinearLayout lay_fenlei_goods;
	/**
	 * Page address from the intent; when it is null the container is still shown but nothing is
	 * loaded.
	 */
	private String urls = "";
	/**
	 * Header mode from the intent, defaulting to 0; it also selects the share text.
	 */
	private int type;
	String title;
	String subtype;
	String item_id = "2";

	private ImageView iv_back_,iv_fenxiang;

	private View list_no_wifi_lay;
	private ImageView list_no_wifi_imv;
	private TextView list_no_wifi_tv;
	private Button list_no_wifi_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_tw);
		PreferencesManager.getInstance();
		// Extras are read before findViews because findViews uses title and type to set up the
		// header.
		urls = getIntent().getStringExtra("url");
		type = getIntent().getIntExtra("type", 0);
		title = getIntent().getStringExtra("title");
		findViews();
		setListeners();
		// The first load happens here, and again each time the retry button is pressed.
		phoneIsConnectInternet(); 
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Uses the connectivity check to swap between the page container and the no-network layout,
	 * and loads the page only when online.
	 */
	private void phoneIsConnectInternet() {

		if (!Util.isConnectInternet(this)) {
			lay_fenlei_goods.setVisibility(View.GONE);
			list_no_wifi_lay.setVisibility(View.VISIBLE);
		} else {
			lay_fenlei_goods.setVisibility(View.VISIBLE);
			list_no_wifi_lay.setVisibility(View.GONE);

			if (urls != null) {
				// The container is emptied before the web view is added, so a retry does not add a
				// second child, and re-adding the web view does not fail because it still has a
				// parent.
				lay_fenlei_goods.removeAllViews();
				lay_fenlei_goods.addView(webview_);
				setUrl(urls);
			}
		}
	}

	@Override
	protected void findViews() {
		iv_back_=(ImageView) findViewById(R.id.iv_back_);
		iv_fenxiang=(ImageView) findViewById(R.id.iv_fenxiang);

		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);

		// A missing "title" extra falls back to the app name.
		if (title != null) {
			mMyTitleViewLeft.setLeftText(title);
		} else {
			mMyTitleViewLeft.setLeftText(getResources().getString(
					R.string.app_name));
		}
		lay_fenlei_goods = (LinearLayout) findViewById(R.id.lay_fenlei_goods);

		// Types 1 and 2 get the same header, and they differ only in the share text.
		if (type == 1) {
			iv_back_.setVisibility(View.VISIBLE);
			iv_fenxiang.setVisibility(View.VISIBLE);
			mMyTitleViewLeft.setVisibility(View.GONE);
		} else if (type == 2) {
			iv_back_.setVisibility(View.VISIBLE);
			iv_fenxiang.setVisibility(View.VISIBLE);
			mMyTitleViewLeft.setVisibility(View.GONE);
		} else {
			iv_back_.setVisibility(View.GONE);
			iv_fenxiang.setVisibility(View.GONE);
			mMyTitleViewLeft.setVisibility(View.VISIBLE);
		} 

		list_no_wifi_lay = (RelativeLayout) findViewById(R.id.list_no_wifi_lay);
		list_no_wifi_imv = (ImageView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_imv);
		list_no_wifi_tv = (TextView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_tv);
		list_no_wifi_btn = (Button) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_btn);
	}

	@Override
	protected void setListeners() {
		iv_back_.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		iv_fenxiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only types 1 and 2 build a share; for other types the share icon is hidden, so
				// this branch is not reached from the screen.
				if(type==1){
					UmengShareUtils umengShareUtils = new UmengShareUtils(CommentTWActivity.this,
							"有货你就来！免费入驻乐享商城、开启全新营销模式！", "有货你就来。开启全新营销模式", urls,
							"http://m.shop.example/app/images/ic_launcher.png");
					// The false argument is passed as is to the share utility's custom panel.
					umengShareUtils.showCustomUI(false);
				}else if(type==2){
					UmengShareUtils umengShareUtils = new UmengShareUtils(CommentTWActivity.this, "欢迎您成为乐享商城自由快递人，利用空闲时间随时赚钱！",
							"欢迎您成为乐享商城自由快递人，利用空闲时间随时赚钱！", urls,
							"http://m.shop.example/app/images/ic_launcher.png");
					umengShareUtils.showCustomUI(false);
				}
			}
		});
		
		list_no_wifi_btn
				.setOnClickListener(new android.view.View.OnClickListener() {
					// Retries through phoneIsConnectInternet, which checks connectivity again and
					// shows either the page or the no-network layout.
					public void onClick(View v) {
						phoneIsConnectInternet();
					}
				});

	}

	/**
	 * Back arrow in the title bar, which is shown only for types other than 1 and 2.
	 */
	@Override
	public void onBackClick() {
		finish();
	}
}
