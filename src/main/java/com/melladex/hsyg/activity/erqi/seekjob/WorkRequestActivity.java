/*
 * Collects a free-text job requirement and returns it to the calling activity as a result.
 * onCreate inflates the layout, then findViews binds the back icon, title, text box and submit
 * button, and setListeners routes both clicks to onClick. findViews must run first because
 * setListeners uses the views it assigns. Back finishes without a result, while submit passes the
 * typed text to saveRequest.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.util.StringUtil;

public class WorkRequestActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;
	
	private ImageView mBackImv;

	private TextView mTitleTxt;
	
	//内容
	private EditText mRequestEdt;
	
	private Button mSubmitRequest;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work_request);
		mContext = WorkRequestActivity.this;
		findViews();
		setListeners();
		
	}
	
	@Override
	protected void handleMsg(Message msg) {
	
		
	}
	
	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mRequestEdt = (EditText) findViewById(R.id.work_request_edt);
		mSubmitRequest = (Button) findViewById(R.id.submit_work_request_imv);
		
		
		mTitleTxt.setText("任职要求");
		
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSubmitRequest.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.submit_work_request_imv:
			saveRequest(mRequestEdt.getText().toString());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Empty input only shows a prompt and keeps the screen open. Otherwise the text goes back
	 * under the extra key 任职要求 with result code 21007, and the receiver must match both of these.
	 */
	private void saveRequest(String data){
		if(StringUtil.isNullOrEmpty(data)){
			showToastMsg("请填写任职要求");
		}else{
			Intent intent = new Intent(mContext, PublishJobInfoActivity.class);
			intent.putExtra("任职要求", data);
			setResult(21007, intent);
			finish();
		}
	}

}
