/*
 * Lets the user type an order remark and returns it to the calling screen. The back icon closes
 * without a result. Submit refuses empty text with a toast; otherwise it sets result code 2001
 * with the text under the "remark" extra and finishes.
 */
package com.melladex.hsyg.activity.waimai.order;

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

/**
 * 备注
 */
public class FoodOrderRemarkActivity extends BaseActivity implements android.view.View.OnClickListener{
	
	
	private ImageView mBackImv;
	private Context mContext;
	private EditText mRemarkEdt;
	private Button mSubmitBtn;
	private TextView mTitleTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_remarks);

		mContext = this;
		findViews();
		setListeners();
	}
	
	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mRemarkEdt = (EditText)findViewById(R.id.order_remarks_edt);
		mSubmitBtn = (Button)findViewById(R.id.submit_remarks_btn);
		mTitleTxt.setText("备注");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
	}

	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
			
		case R.id.submit_remarks_btn:
			submit();
			break;
		}
	}
	
	/**
	 * 提交备注
	 */
	private void submit(){
		// Empty or missing text keeps the screen open, so the caller never receives a blank
		// remark.
		if (StringUtil.isNullOrEmpty(mRemarkEdt.getText().toString())) {
			showToastMsg("请输入备注信息");
		}else {
			// The component named in this intent plays no part in delivery; setResult hands it
			// back to whichever activity started this one for a result.
			Intent intent = new Intent(mContext,MakeOrderActivity.class);
			intent.putExtra("remark", mRemarkEdt.getText().toString());
			setResult(2001,intent);
			finish();
		}
	}
}
