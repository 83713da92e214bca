/*
 * Resets a forgotten password by phone: one button checks the number and asks the server for a
 * verification code, and the other checks the code and two matching passwords and submits the new
 * password. Both requests go through UserApi with the activity's handler, and their replies arrive
 * in handleMsg, which closes the progress dialog and shows the returned text. The resend countdown
 * is the runTime runnable reposting itself on that same handler, with time_ as its only state, and
 * resetGetRandom ends it.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

public class FindpwdByPhoneActivity extends BaseActivity implements MyTitleViewLeft.BackListener {

	Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private EditText et_userPhone,et_phoneCode,et_newpwd1,et_newpwd2;
	private Button btn_enter,btn_get_random;
	private boolean flag = true;
	private String random_;
	private final int duration_ = 60;
	/**
	 * Seconds left on the resend countdown: runTime shows it and then decrements it, and
	 * resetGetRandom puts it back to 60.
	 */
	private int time_ = 60;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpwdbyphone);
		context = this;
		initView();
		setListeners();
	}
	
	private void initView() {
		mMyTitleViewLeft = (MyTitleViewLeft)findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("找回密码");
		et_userPhone = (EditText)findViewById(R.id.et_userPhone);
		et_phoneCode = (EditText)findViewById(R.id.et_phoneCode);
		et_newpwd1 = (EditText)findViewById(R.id.et_newpwd1);
		et_newpwd2 = (EditText)findViewById(R.id.et_newpwd2);
		btn_get_random = (Button)findViewById(R.id.btn_get_random);
		btn_enter = (Button)findViewById(R.id.btn_enter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
			// These two codes and 3236 close the dialog and show msg.obj without a null check, so
			// their messages must carry an object.
			case 6543:
			case 6753:
				dismissProgressDialog();
				showToastMsgLong(msg.obj.toString());
				break;
			case 3236:
				dismissProgressDialog();
				showToastMsgLong(msg.obj.toString());
				break;
			// Only this case finishes the activity. The text is
			// optional, so it is null-checked before the toast.
			case 3025:
				if (msg.obj != null) {
					showToastMsg(msg.obj.toString());
				}
				dismissProgressDialog();
				finish();
				break;
		}
	}

	@Override
	protected void findViews() {
		
	}

	@Override
	protected void setListeners() {
		btn_get_random.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = et_userPhone.getText().toString();
				// The empty check runs before the format check, so a blank field gets its own
				// message instead of the wrong-number one.
				if(StringUtil.isNullOrEmpty(phone)) {
					showToastMsg("请输入手机号");
				} else if(!StringUtil.isMobiPhoneNum(et_userPhone.getText().toString())){ 
					showToastMsg("请输入正确的手机号");
				} else {
					showProgressDialog();
					UserApi.getRandom(handler, context, phone, "2", URLS.URL_GETRANDOM);
					// The countdown starts as soon as the request is sent, not when a reply
					// arrives; its first tick runs after 100 ms and is what disables the button.
					handler.postDelayed(runTime, 100);
				}
			}
		});

		btn_enter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = et_userPhone.getText().toString();
				if(StringUtil.isNullOrEmpty(phone)){
					showToastMsg("请输入手机号");
				}else{
					String verify_code = et_phoneCode.getText().toString();
					if(StringUtil.isNullOrEmpty(verify_code)){
						showToastMsg("请输入验证码");
					}else {
							String pwd = et_newpwd1.getText().toString();
							if(StringUtil.isNullOrEmpty(pwd)){
								showToastMsg("密码不能为空");
							} else{
								String pwd2 = et_newpwd2.getText().toString();
								if(StringUtil.isNullOrEmpty(pwd2)){
									showToastMsg("重复密码密码不能为空");
								} else if(!pwd.equals(et_newpwd2.getText().toString())) {
									showToastMsg("两次密码不一致");
								} else {
									showProgressDialog();
									// Reached only when phone, code and both passwords are
									// non-empty and the passwords match; unlike the code request,
									// this path does not check the phone format.
									UserApi.findPwd(handler, context, phone, pwd, verify_code, "1", URLS.URL_REGISTERUSER);
								}
								
							}
					}
				}
			}
		});
	}
	
	// Counts down once per second on the resend button until it can be used again
	private Runnable runTime = new Runnable() {
		
		@Override
		public void run() {

			// The label shows time_ before decrementing: from 60 the ticks read 60 down to 1, and
			// the tick that shows 1 drops time_ to 0 and resets, about 59 seconds after the first
			// tick.
			btn_get_random.setText(time_+"秒" + "重发");
			time_--;
			if(time_<=0){
				resetGetRandom();
			}else {
				handler.postDelayed(runTime, 1000);
				btn_get_random.setEnabled(false);
			}
			
		}
	}; 
	
	
	private void resetGetRandom(){
		btn_get_random.setText("获取验证码");
		time_ = 60;
		btn_get_random.setEnabled(true);
		// removeCallbacks drops every pending post of runTime, so no tick follows the reset even
		// if more than one was queued.
		handler.removeCallbacks(runTime);
	}
}
