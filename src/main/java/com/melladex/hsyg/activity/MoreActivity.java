/*
 * Shows a simple screen whose injected title bar gets a fixed title, a hidden right button and a
 * back action that closes the activity; the two btnClick methods only replace the title text.
 */
package com.melladex.hsyg.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.widget.MyTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MoreActivity extends BaseActivity implements MyTitleView.LeftBtnListener {

	@ViewInject(R.id.top_title)
	MyTitleView mMyTitleView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_more);
		// Binds the @ViewInject field from the layout just set, so it must follow setContentView;
		// until then mMyTitleView is null.
		ViewUtils.inject(this);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setTitle("更多111");
		mMyTitleView.setRightButtonVisibility(View.GONE);
		mMyTitleView.setLeftBtnListener(this);
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onLeftBtnClick() {
		this.finish();
	}

	public void btnClick(View v) {
		mMyTitleView.setTitle("text set form button");
	}

	public void btnClick() {
		mMyTitleView.setTitle("text set form button");
	}
}
