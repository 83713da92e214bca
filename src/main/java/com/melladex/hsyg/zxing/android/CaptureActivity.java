/*
 * Shows the scan screen with its title bar made visible and labelled, and closes the screen when
 * the title bar's back is tapped; every message passed to handleMsg is ignored.
 */
package com.melladex.hsyg.zxing.android;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 扫一扫：扫描取景界面。相机是设备，这里没有取景画面送来，界面一直处于扫描中。
 */
public class CaptureActivity extends BaseActivity implements MyTitleViewLeft.BackListener {

	private MyTitleViewLeft mMyTitleViewLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		// findViews has to run first, since setListeners uses the title bar field it fills.
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("扫一扫");
	}

	@Override
	protected void setListeners() {
		mMyTitleViewLeft.setBackListener(this);
	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
