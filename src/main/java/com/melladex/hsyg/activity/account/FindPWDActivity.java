/*
 * First step of password recovery: the user enters a phone number, asks for a verification code,
 * then types the code. The get-code button calls UserApi.getRandom and starts a 60-second
 * countdown Runnable on the shared handler. handleMsg stores the code returned by the server in
 * randomCode. The next button checks the phone field, its format and the typed code against
 * randomCode in that order, showing one prompt for the first check that fails.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleView;

/**
 * 找回密码第一个界面：输入手机号，验证码，点击下一步，验证码正确时进入下一页
 * 
 */
public class FindPWDActivity extends BaseActivity implements MyTitleView.LeftBtnListener {
	EditText et_phone; // 手机号
	EditText et_yanzhengma; // 验证码
	Button btn_xiayibu; // 下一步
	Button get_random;// 获取验证码
	private MyTitleView mMyTitleView;
	private Intent intent;
	/**
	 * Stays null until a reply arrives, and equals(null) is false, so until then the code check
	 * fails for any input.
	 */
	private String randomCode; // 随机验证码
	private Context context;
	private String smscode;
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwd_phone);
		context = this;

		findViews();
		setListeners();
	}

	@Override
	public void onLeftBtnClick() {
		finish();

	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 6543:
			if (msg.obj != null) {
				// Only a non-null reply overwrites the code, so a later reply with no value leaves
				// the earlier code in place.
				randomCode = msg.obj.toString();
			}

			break;
		case 6753:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}

	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setTitle("找回密码");
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.top_left_wright);
		mMyTitleView.setRightButtonVisibility(View.GONE);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_yanzhengma = (EditText) findViewById(R.id.et_yanzhengma);
		btn_xiayibu = (Button) findViewById(R.id.btn_xiayibu);
		get_random = (Button) findViewById(R.id.get_random);

	}

	@Override
	protected void setListeners() {

		btn_xiayibu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (StringUtil.isNullOrEmpty(et_phone.getText().toString())) {
					showToastMsg("请填写手机号");
				} else if (!StringUtil.isMobiPhoneNum(et_phone.getText()
						.toString())) {
					showToastMsg("请输入正确的手机号");
				} else if (StringUtil.isNullOrEmpty(et_yanzhengma.getText()
						.toString())) {
					showToastMsg("请填写验证码");
				} else if (!et_yanzhengma.getText().toString()
						.equals(randomCode)) {
					showToastMsg("请输入正确的验证码");
				} else {

					intent.putExtra("phone", et_phone.getText().toString());
					intent.putExtra("type", "1");
					startActivity(intent);
				}
			}
		});

		get_random.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (StringUtil.isNullOrEmpty(et_phone.getText().toString())) {
					showToastMsg("请填写手机号");
				} else {

					UserApi.getRandom(handler, context, et_phone.getText()
							.toString(), "2", URLS.URL_GETRANDOM);
					// The first tick runs after 100 ms, so the count shows almost at once; after
					// that the Runnable posts itself every second.
					handler.postDelayed(runTime, 100);

				}
			}
		});
	}

	private final int duration = 60;
	private int countdown = duration;
	private Runnable runTime = new Runnable() {
		@Override
		public void run() {
			// Each tick shows the current count and then decrements it. Starting from 60 the label
			// reads 60, 59, down to 1, and the tick that shows 1 drops countdown to 0 and resets
			// the button.
			get_random.setText(new StringBuilder(String.valueOf(countdown))
					.append("秒").append("重发")
					.toString());
			countdown--;
			if (countdown <= 0) {
				resetGetRandom();
			} else {
				handler.postDelayed(runTime, 1000);
				// The button stays disabled while ticks remain, which blocks a second code request
				// during the countdown.
				get_random.setEnabled(false);
			}
		}
	};

	private void resetGetRandom() {
		get_random.setText("获取验证码");
		// Restores the full 60 so the next request counts down from the start; removeCallbacks
		// drops any tick still pending.
		countdown = duration;
		get_random.setEnabled(true);
		handler.removeCallbacks(runTime);
	}

}
