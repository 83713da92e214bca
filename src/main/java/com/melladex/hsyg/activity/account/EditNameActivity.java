/*
 * Screen for editing either the nickname or the real name, chosen by the "type" intent extra,
 * which sets the title, the input hint and the empty-input toast. The current user is read from
 * the local database on create and again on resume. Results come back through handleMsg: one code
 * shows a message and starts a user refresh with the stored session id, one closes the screen, and
 * one reports failure.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleView;

public class EditNameActivity extends BaseActivity implements
		MyTitleView.LeftBtnListener,MyTitleView.RightBtnListener {
	
	private String TAG = "EditNameActivity";
	private Context context;
	private MyTitleView mMyTitleView;
	private EditText et_name;
	private Button btn_queren;
	private UserBean user;
	private String type;
	Intent intent;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_editname);
		context = this;
		// Loaded before any message arrives so handleMsg can read the session id from it.
		user = new UserDBUtils(EditNameActivity.this).getDbUserData();
		intent = getIntent();
		// Expected to be "name" or "realname"; any other value, or none, leaves the layout's
		// default title and hint and makes an empty submit show no toast.
		type = intent.getStringExtra("type");
		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {

		case 7002:
			if(msg.obj != null)
			showToastMsg(msg.obj.toString());
			LogUtil.showLog(TAG + "---" + "handleMsg", String.valueOf(msg.obj));
		
			// Requests a fresh copy of the user with the session id loaded from the database,
			// passing this activity's handler so the outcome can be posted back to handleMsg.
			UserApi.refreshUser(handler, context, user.getSessionid() + "",
					URLS.REFRESH_USER);
			break;
		case 7003:
			if(msg.obj != null)
			showToastMsg(msg.obj.toString());
			break;
		case 7015:
			dismissProgressDialog();
			finish();
			break;
		case 7016:
			dismissProgressDialog();
			showToastMsg("修改失败，请稍后再试");
			break;
		}
	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		if("name".equals(type)){
			mMyTitleView.setTitle("修改昵称");
		}else if("realname".equals(type)){
			mMyTitleView.setTitle("修改真实姓名");
		}
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.top_left_wright);
		mMyTitleView.setLeftBtnListener(this);

		et_name = (EditText) findViewById(R.id.et_name);
		btn_queren = (Button) findViewById(R.id.btn_queren);
		if("name".equals(type)){
			et_name.setHint("请输入您的用户昵称");
		}else if("realname".equals(type)){
			et_name.setHint("请输入您的真实姓名");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取用户信息
		user = new UserDBUtils(EditNameActivity.this).getDbUserData();
		
	}

	@Override
	protected void setListeners() {
		btn_queren.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only blank input is acted on here, and the message shown depends on which field
				// type is being edited.
				if (StringUtil.isNullOrEmpty(et_name.getText().toString())) {
					if("name".equals(type)){
						showToastMsg("昵称不能为空");
					}else if("realname".equals(type)){
						showToastMsg("真实姓名不能为空");
					}
				}
			}

		});
	}

	@Override
	public void onLeftBtnClick() {
		this.finish();
	}

	@Override
	public void onRightBtnClick() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.pop_headimg_layout);
	}

	
}
