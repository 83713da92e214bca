/*
 * Shows the app version and two phone numbers, which are loaded one after the other from the
 * server's common parameters. initData requests parameter 11, and handleMsg stores that answer and
 * then requests parameter 12. Only the second answer calls setData, which fills all three text
 * views at once.
 */
package com.melladex.hsyg.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AboutActivity extends BaseActivity implements MyTitleViewLeft.BackListener {

	private TextView tv_version;
	private TextView tv_market_bussiness_phone;
	private TextView tv_service_phone;
	private MyTitleViewLeft mMyTitleViewLeft;
	private String versionName = "1.0";
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViews();
		setListeners();
		initData();
	}

	private String kePhone;
	private String shangPhone;

	/**
	 * Replies are delivered through handler to handleMsg, not returned here.
	 */
	private void initData() {
		versionName = UserUtil.getAppVersionName(this);
		 UserApi.getCommonParams(handler, this, "11",
		 URLS.GET_COMMON_PARAMENT);

	}

	public void setData() {
		tv_version.setText("当前版本号：" + versionName);
		tv_service_phone.setText(kePhone);
		tv_market_bussiness_phone.setText(shangPhone);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("关于软件");

		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_market_bussiness_phone = (TextView) findViewById(R.id.tv_market_bussiness_phone);
		tv_service_phone = (TextView) findViewById(R.id.tv_service_phone);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void setListeners() {

	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 100103:
			// A null content falls back to the placeholder number, while a null bean leaves
			// kePhone null but still moves on to the second request.
			CommonParameterBean msgStr = (CommonParameterBean) msg.obj;
			if (msgStr != null) {
				kePhone = msgStr.getContent() != null ? msgStr.getContent()
						: "400-000-0000";
			}
			UserApi.getCommonParamsS(handler, this, "12",
					URLS.GET_COMMON_PARAMENT);
			break;
		// A failure at either step shows a toast and never reaches setData, so even the version
		// text stays as the layout set it.
		case 100104:
			showToastMsg("加载失败，系统维护中");
			break;
		case 10001:
			CommonParameterBean msgStrS = (CommonParameterBean) msg.obj;
			if (msgStrS != null) {
				shangPhone = msgStrS.getContent() != null ? msgStrS
						.getContent() : "400-000-0000";
			}
			// Reached only after both requests have answered, so kePhone is already set by this
			// point.
			setData();
			break;
		case 90002:
			showToastMsg("加载失败，系统维护中");
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}

}
