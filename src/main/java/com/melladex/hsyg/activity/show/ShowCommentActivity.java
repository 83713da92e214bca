/*
 * Lets the user write a comment on a show, receiving the show id from ShowActivity as an intent
 * extra. The title bar's right button, labelled to publish, checks the text and sends it with the
 * stored user's id through ShowApi.disFoodShow. Handler message 10016 toasts, returns result 8014
 * and finishes, which makes ShowActivity increment the row's comment count. Message 10017 only
 * toasts and keeps the screen open.
 */
package com.melladex.hsyg.activity.show;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.ShowApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 发表评论
 */
public class ShowCommentActivity extends BaseActivity implements MyTitleViewLeft.BackListener,MyTitleViewLeft.RightDeleteListener{
	
	private Context context;
	private MyTitleView mMyTitleView;
	private MyTitleViewLeft mMyTitleViewLeft;
	private UserBean user;
	
	private String type;
	private String id;
	EditText et_comment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showcomment);
		context = this;
		// id is the show id as a string, and it becomes the target of the post request.
		type = getIntent().getStringExtra("type");
		id=getIntent().getStringExtra("id");
		findViews();
		setListeners();
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10016:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			// Result code 8014 is the value ShowActivity's onActivityResult matches to add one to
			// the comment count.
			setResult(8014);
			finish();
			break;
		case 10017:
			// On failure the screen stays open with the typed text, so the user can press publish
			// again.
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		//为侧边栏标题添加按钮监听事件
		mMyTitleViewLeft.setBackListener(this);
		//右边删除按钮可见
		mMyTitleViewLeft.setRightDeleteVisibility(View.VISIBLE);
		//为右边删除按钮添加点击事件
		mMyTitleViewLeft.setRightDeleteListener(this);
		//为右边按钮添加文字
		mMyTitleViewLeft.setDeleteText("发表");
		
		mMyTitleViewLeft.setLeftText("发表评论");
		
		et_comment = (EditText) findViewById(R.id.et_comment);
	}
	
	@Override
	protected void setListeners() {
		
	}
	
	@Override
	public void onBackClick() {
		finish();
	}
	@Override
	public void onRightDeleteClick() {
		// An empty entry only shows a toast; no request is made and no progress dialog appears.
		if(StringUtil.isNullOrEmpty(et_comment.getText().toString())){
			showToastMsg("请输入评价内容！");
		}else{
			user = new UserDBUtils(context).getDbUserData();
			showProgressDialog();
			// The stored user's numeric id is sent as a string; the progress dialog shown here is
			// dismissed by message 10016 or 10017.
			ShowApi.disFoodShow(handler, context, id,new StringBuilder(String.valueOf(user.getId())).toString(), et_comment.getText().toString(),URLS.DIS_FOOD_SHOW);
		}
	}


}
