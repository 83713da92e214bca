/*
 * Lets the user confirm the currently bound phone before changing it. initView fills the field
 * from the stored user. The next button checks that the text is non-empty and a valid mobile
 * number, then opens AlterBindPhoneVerifyActivity with the number in the "oldphone" extra and
 * closes this screen. The other BaseActivity hooks are left empty, since all setup happens in
 * initView.
 */
package com.melladex.hsyg.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 绑定手机号码
 */
public class AlterBindPhoneActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener {

	private MyTitleViewLeft mMyTitleViewLeft;

	private Button btn_next;

	private EditText et_old_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_bind_phone);
		initView();
	}

	private void initView() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("修改绑定手机号");

		// Read from the local database; a null phone shows an empty field for the user to fill in.
		UserBean user = new UserDBUtils(AlterBindPhoneActivity.this)
				.getDbUserData();

		et_old_phone = (EditText) findViewById(R.id.et_old_phone);
		et_old_phone.setText(user.getPhone() != null ? user.getPhone() : "");

		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Empty input and a malformed number each show their own toast and keep the screen
				// open.
				if (StringUtil
						.isNullOrEmpty(et_old_phone.getText().toString())) {
					showToastMsg("原手机号不能为空");
				} else {
					if (!StringUtil.isMobiPhoneNum(et_old_phone.getText()
							.toString())) {
						showToastMsg("请输入正确的手机号");
					} else {
						Intent intent = new Intent(AlterBindPhoneActivity.this,
								AlterBindPhoneVerifyActivity.class);
						intent.putExtra("oldphone", et_old_phone.getText()
								.toString());
						startActivity(intent);
						// finish removes this screen from the back stack, so going back from the
						// verify screen skips it.
						finish();
					}
				}

			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * Empty, because this screen makes no handler-based requests.
	 */
	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void setListeners() {

	}

}
