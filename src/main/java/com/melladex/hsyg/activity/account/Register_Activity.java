/*
 * Registers a new account from a phone number, an SMS code, a password typed twice and an optional
 * invitation code. The intent can set register_type to 2 so that the invitation code is prefilled.
 * The code button checks the phone, requests a code and starts a 60-second countdown on the
 * button. The register button requires the agreement box to be ticked and the fields to be valid
 * before it sends the request. Replies come back through handleMsg: 3023 closes the screen, and
 * 3234, 6543 or 6753 show the server text.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
   * 注册
   */

public class Register_Activity extends BaseActivity implements MyTitleViewLeft.BackListener,View.OnClickListener{
	
	private String url;
	Context context;
	private String TAG="RegisterActivity";
	private MyTitleViewLeft mMyTitleViewLeft;
	private EditText et_phone;//手机号
	private EditText et_phoneCode;//验证码
	private EditText et_password1;//密码
	private EditText et_password2;//密码确认
	private EditText et_yaoqingma;//邀请码
	private Button btn_get_random;//获取验证码
	private Button btn_register;//注册
	private ImageView iv_xuanzhe;//复选按钮
	private TextView tv_xieyi;//服务协议
	
	/**
	 * Agreement state, ticked by default and flipped by each tap on iv_xuanzhe; registration is
	 * refused while it is false.
	 */
	private boolean flag=true;
	private int register_type;//注册类型 1：普通用户，2：好友分享
	private String fridend_code;//邀请码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Defaults to 1 when the extra is absent, so only callers that pass 2 get the prefilled
		// invitation code.
		register_type=getIntent().getIntExtra("register_type", 1);
		if(register_type==2){
			fridend_code=getIntent().getStringExtra("fridend_code");
		}
		context=this;
		// Must run after register_type and fridend_code are read, because findViews uses them to
		// fill the invitation field.
		findViews();
		setListeners();
	}
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("注册");
		
		et_phone=(EditText)findViewById(R.id.et_Phone);
		et_phoneCode=(EditText)findViewById(R.id.et_phoneCode);
		et_password1=(EditText)findViewById(R.id.et_password1);
		et_password2=(EditText)findViewById(R.id.et_password2);
		et_yaoqingma=(EditText)findViewById(R.id.et_yaoqingma);
		
		btn_get_random=(Button)findViewById(R.id.btn_get_random);
		btn_register=(Button)findViewById(R.id.btn_register);
		iv_xuanzhe=(ImageView)findViewById(R.id.iv_xuanzhe);
		tv_xieyi=(TextView)findViewById(R.id.tv_xieyi);
		if(register_type==2){
			if(!StringUtil.isNullOrEmpty(fridend_code)){
				et_yaoqingma.setText(fridend_code);
			}else{
				et_yaoqingma.setText("");
			}
		}
	}
	@Override
	public void onBackClick() {
		finish();
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Success: the optional server text is shown, the dialog dismissed and the screen closed.
		case 3023:
			if(msg.obj!=null){
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			finish();
			finish();
			
			break;
		case 3234:
			 dismissProgressDialog();
			 showToastMsgLong(msg.obj.toString());
			break;
		// Both codes fall through to the same handling as 3234, showing the server text for
		// longer.
		case 6543:
		case 6753:
			dismissProgressDialog();
			showToastMsgLong(msg.obj.toString());
			break;
		default:
			break;
		}
	}
	@Override
	protected void setListeners() {
		btn_get_random.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		iv_xuanzhe.setOnClickListener(this);
		tv_xieyi.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_get_random://获取验证码
			String phone=et_phone.getText().toString();
			if(StringUtil.isNullOrEmpty(phone)){
				showToastMsg("请输入手机号");
				break;
			}
			if(!StringUtil.isMobiPhoneNum(phone)){
				showToastMsg("请输入正确的手机号");
				break;
			}
			showProgressDialog();
			UserApi.getRandom(handler, context, phone, "1", URLS.URL_GETRANDOM);
			// The countdown starts 100 ms after the request is sent, whatever the server replies,
			// so the button is locked even if sending fails.
			handler.postDelayed(runTime, 100);
			break;
		case R.id.btn_register://注册
			// The agreement is checked before any field, so an unticked box is reported first even
			// when fields are empty.
			if(!flag){
				showToastMsg("请同意示例优选服务协议");
				break;
			}
			String phone1=et_phone.getText().toString();
			if(StringUtil.isNullOrEmpty(phone1)){
				showToastMsg("请输入手机号");
				break;
			}
			String random=et_phoneCode.getText().toString();
			if(StringUtil.isNullOrEmpty(random)){
				showToastMsg("请输入验证码");
				break;
			}
			String password=et_password1.getText().toString();
			if(StringUtil.isNullOrEmpty(password)){
				showToastMsg("密码不能为空");
				break;
			}
			String password2=et_password2.getText().toString();
			if(StringUtil.isNullOrEmpty(password2)){
				showToastMsg("重复密码密码不能为空");
				break;
			}
			// Compares the raw texts, so whitespace counts; for example, "abc" and "abc " are
			// reported as different.
			if(!et_password1.getText().toString().equals(et_password2.getText().toString())){
				showToastMsg("两次密码不一致");
				break;
			}
			showProgressDialog();
			// The invitation code may be empty and is sent as typed.
			UserApi.register(handler, context, phone1, random, password,et_yaoqingma.getText().toString(), "1",URLS.URL_REGISTER);
			break;
		case R.id.iv_xuanzhe:
			if(flag){
				iv_xuanzhe.setBackgroundResource(R.drawable.weixuanzhong);
				flag=false;
			}else{
				iv_xuanzhe.setBackgroundResource(R.drawable.xuanzhong);
				flag=true;
			}
			break;
		case R.id.tv_xieyi://服务协议
			jumpToPage(AggrementActivity.class);
			break;
		
		
		}
		
	}

	private final int duration_ = 60;
	/**
	 * Seconds left on the countdown; runTime decrements it, and resetGetRandom restores it to
	 * duration_.
	 */
	private int time_ = duration_;
	// 验证码倒计时，每秒刷新一次按钮文字
	private Runnable runTime = new Runnable() {
		@Override
		public void run() {
			btn_get_random.setText(time_ + "秒" + "重发");
			time_--;
			if (time_ > 0) {
				handler.postDelayed(runTime, 1000);
				btn_get_random.setEnabled(false);
			} else {
				resetGetRandom();
			}
		}
	};
	/**
	 * Removing pending callbacks and restoring time_ ensures the next code request counts down
	 * from 60 again rather than continuing an old timer.
	 */
	private void resetGetRandom() {
		btn_get_random.setText("获取验证码");
		time_ = duration_;
		btn_get_random.setEnabled(true);
		handler.removeCallbacks(runTime);
	}
}
