package com.melladex.hsyg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.TabsActivity;

/**
 * 启动页：显示欢迎图片约两秒，然后进入主界面(TabsActivity)并关闭。从设置再次打开时回到已有的主界面。
 */
public class WelcomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		findViews();
		setListeners();
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	protected void findViews() {
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void handleMsg(Message msg) {
		if (isFinishing()) { // 用户已按返回离开启动页
			return;
		}
		Intent intent = new Intent(this, TabsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
