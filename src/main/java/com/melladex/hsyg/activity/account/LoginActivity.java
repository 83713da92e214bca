package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 登录（手机号+密码）；可进入注册、找回密码
 */
public class LoginActivity extends BaseActivity implements MyTitleViewLeft.BackListener, View.OnClickListener {

	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private EditText et_phone;// 手机号
	private EditText et_pwd;// 密码
	private Button btn_login;
	private TextView tv_register;// 注册
	private TextView tv_forget_pwd;// 忘记密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("登录");
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		btn_login = (Button) findViewById(R.id.btn_login);
		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
	}

	@Override
	protected void setListeners() {
		btn_login.setOnClickListener(this);
		tv_register.setOnClickListener(this);
		tv_forget_pwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			String phone = et_phone.getText().toString().trim();
			String pwd = et_pwd.getText().toString();
			if (StringUtil.isNullOrEmpty(phone)) {
				showToastMsg("请输入手机号");
				break;
			}
			if (!StringUtil.isMobiPhoneNum(phone)) {
				showToastMsg("请输入正确的手机号");
				break;
			}
			if (StringUtil.isNullOrEmpty(pwd)) {
				showToastMsg("请输入密码");
				break;
			}
			showProgressDialog();
			// 手机号登录：第三方账号参数为空
			UserApi.login(handler, context, phone, pwd, "1", "", "", "", "", "", URLS.URL_LOGIN);
			break;
		case R.id.tv_register:
			jumpToPage(Register_Activity.class);
			break;
		case R.id.tv_forget_pwd:
			jumpToPage(FindpwdByPhoneActivity.class);
			break;
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 2012:// 登录成功，用户已存入数据库
			dismissProgressDialog();
			if (msg.obj != null)
				showToastMsg(msg.obj.toString());
			finish();
			break;
		case 2130:
			dismissProgressDialog();
			if (msg.obj != null)
				showToastMsg(msg.obj.toString());
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
