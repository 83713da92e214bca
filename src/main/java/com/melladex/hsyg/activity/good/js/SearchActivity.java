/*
 * Hosts a SearchFragment in fl_search and passes it the intent's "type" extra, which defaults to
 * 0; the activity itself only supplies the title bar and the back button.
 */
package com.melladex.hsyg.activity.good.js;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 搜索页面：承载SearchFragment。type 0团购，1本地购，2全网购，3外卖；where_search由SearchFragment从本页intent读取，
 * 需要回传时它把结果放在本页intent上(456 title / 369 title+local_or_global)并结束本页
 */
public class SearchActivity extends BaseActivity implements MyTitleViewLeft.BackListener {

	private MyTitleViewLeft mMyTitleViewLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		findViews();
		setListeners();
		// On recreation the FragmentManager restores the fragment itself, so adding it again here
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fl_search, SearchFragment.newInstance(getIntent().getIntExtra("type", 0)))
					.commit();
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setLeftText("搜索");
	}

	@Override
	protected void setListeners() {
		mMyTitleViewLeft.setBackListener(this);
	}

	/**
	 * No messages are handled here; the fragment does its own requests.
	 */
	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
