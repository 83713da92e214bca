package com.melladex.hsyg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melladex.hsyg.activity.TabsActivity;

/**
 * 启动页：进入主界面(TabsActivity)后关闭。从设置再次打开时回到已有的主界面。
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, TabsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
