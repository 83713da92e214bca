/*
 * Collects the details needed to bind a bank card and submits them. The bank name comes back from
 * BankListActivity, while the branch, holder name, phone and card number are typed in. The submit
 * button checks the fields in order and stops at the first one that fails, showing a toast. Only
 * when all pass does it show a progress dialog and send the request with the stored user's session
 * id. The reply arrives in handleMsg, where 10020 closes the screen and 10021 keeps it open.
 */
package com.melladex.hsyg.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
   * 新增银行卡
   */

public class NewBindBankCardActivity extends BaseActivity implements MyTitleViewLeft.BackListener,View.OnClickListener{
	
	private MyTitleViewLeft mMyTitleViewLeft;
	private RelativeLayout lay_bank_choose;//选择开户银行
	private TextView tv_bank;//银行名称
	private Button btn_ensure;
	private EditText et_opening_bank,et_bank_name,et_bank_phone,et_bank_cardcode;
	
	/**
	 * Read from the local database in onCreate; only its session id is used, as the first
	 * credential of the save request.
	 */
	UserBean user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_bind_bank_card);
		user = new UserDBUtils(this).getDbUserData();
		initView();
		// Must follow initView, because it attaches listeners to the views that initView looks up;
		// calling it earlier would dereference null fields.
		setListeners();
	}
	private void initView() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("卡号绑定");
		
		tv_bank=(TextView)findViewById(R.id.tv_bank);
		et_opening_bank=(EditText)findViewById(R.id.et_opening_bank);
		et_bank_name=(EditText)findViewById(R.id.et_bank_name);
		et_bank_phone=(EditText)findViewById(R.id.et_bank_phone);
		et_bank_cardcode=(EditText)findViewById(R.id.et_bank_cardcode);
		
		lay_bank_choose=(RelativeLayout)findViewById(R.id.lay_bank_choose);
		btn_ensure=(Button)findViewById(R.id.btn_ensure);
	}
	@Override
	public void onClick(View v) {
		int what = v.getId();
		switch (what) {
		case R.id.lay_bank_choose:
			//选择银行
			Intent intent_=new Intent(this, BankListActivity.class);
			// Request code 109 is what onActivityResult matches before it accepts a bank name.
			startActivityForResult(intent_, 109);
			break;
	     case R.id.btn_ensure:
			//确定
	    	String bank= tv_bank.getText().toString();
	    	if(StringUtil.isNullOrEmpty(bank)){
	    		showToastMsg("请选择开户银行");
	    		break;
	    	}
	    	String opening_bank=et_opening_bank.getText().toString();
	    	if(StringUtil.isNullOrEmpty(opening_bank)){
	    		showToastMsg("请输入开户行");
	    		break;
	    	}
	    	String bank_user_name=et_bank_name.getText().toString();
	    	if(StringUtil.isNullOrEmpty(bank_user_name)){
	    		showToastMsg("请输入户主姓名");
	    		break;
	    	}
	    	String bank_bind_phone=et_bank_phone.getText().toString();
	    	if(StringUtil.isNullOrEmpty(bank_bind_phone)){
	    		showToastMsg("请输入户主手机号");
	    		break;
	    	}
	    	// The format check runs only on a non-empty phone, so an empty field gets the "please
	    	// enter" message rather than the "incorrect" one.
	    	if(!StringUtil.isMobiPhoneNum(bank_bind_phone)){
	    		showToastMsg("请输入正确的户主手机号");
	    		break;
	    	}
	    	String bank_code=et_bank_cardcode.getText().toString();
	    	if(StringUtil.isNullOrEmpty(bank_code)){
	    		showToastMsg("请输入银行卡号");
	    		break;
	    	}
	    	// The dialog stays up until message 10020 or 10021 dismisses it.
	    	showProgressDialog();
	    	// The reply is delivered through the inherited handler and ends up in handleMsg below.
	    	UserApi.saveBindBankcard(handler, this, user.getSessionid(), "1", bank,
					opening_bank,bank_user_name,bank_bind_phone,bank_code, URLS.SAVE_BANK_CARD_DETAILS);
			
			break;
		
		}
	}
	@Override
	public void onBackClick() {
		finish();
	}
	@Override
	protected void findViews() {
		
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10020:
			 // On success the message text is optional, so the toast is shown only when one was
			 // supplied; the screen then finishes either way.
			 if(msg.obj!=null){
				 showToastMsg(msg.obj.toString());
			 }
			dismissProgressDialog();
			finish();
			break;
		// On failure the screen stays open with its input intact, so the user can correct it and
		// submit again.
		case 10021:
			dismissProgressDialog();
			showToastMsgLong(msg.obj.toString());
			
			break;
		default:
			break;
		}
	}
	@Override
	protected void setListeners() {
		lay_bank_choose.setOnClickListener(this);
		btn_ensure.setOnClickListener(this);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match, so a pick that returns any other result code leaves tv_bank
		// unchanged. If it is still empty, the first submit check rejects it.
		if(requestCode==109&&resultCode==110){
			String bank_name=data.getStringExtra("bankname");
			tv_bank.setText(bank_name);
		}
	}



}
