/*
 * Asks whether the order needs an invoice and returns the answer to the calling screen with result
 * code 2002. Two check boxes act as a pair: clicking either sets the Isno and Isyes flags, checks
 * it and unchecks the other, and startno selects "no" when the screen opens. On submit, "no"
 * returns remark "否"; "yes" also needs a title typed into et_taitou, which is returned as
 * "remark_taitou" along with remark "是".
 */
package com.melladex.hsyg.activity.waimai.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.util.StringUtil;

/**
 * 是否需要发票
 */
public class LiuYanActivity extends BaseActivity implements android.view.View.OnClickListener{
	
	
	private ImageView mBackImv;
	private Context mContext;
	private Button mSubmitBtn;
	private TextView mTitleTxt;
	private CheckBox cb_takeout_order_choose1;
	private CheckBox cb_takeout_order__choose2;
	private EditText et_taitou;
	/**
	 * Always the opposite of Isno after startno or any check box click; submit branches on Isno
	 * alone.
	 */
	private boolean Isno=false;
	private boolean Isyes=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_takeout_fa);

		mContext = this;
		findViews();
		setListeners();
		startno();
	}
	
	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mSubmitBtn = (Button)findViewById(R.id.submit_remarks_btn);
		cb_takeout_order_choose1 = (CheckBox) findViewById(R.id.cb_takeout_order_choose1);
		cb_takeout_order__choose2 = (CheckBox) findViewById(R.id.cb_takeout_order__choose2);
		et_taitou = (EditText) findViewById(R.id.et_taitou);
		mTitleTxt.setText("是否需要发票");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		cb_takeout_order_choose1.setOnClickListener(this);
		cb_takeout_order__choose2.setOnClickListener(this);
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
		// Clicking an already checked box checks it again, so a box cannot be cleared by tapping
		// it and exactly one stays checked.
		case R.id.cb_takeout_order_choose1:
			Isno=true;
			Isyes=false;
			cb_takeout_order_choose1.setChecked(true);
			cb_takeout_order__choose2.setChecked(false);
			break;
		case R.id.cb_takeout_order__choose2:
			Isno=false;
			Isyes=true;
			cb_takeout_order_choose1.setChecked(false);
			cb_takeout_order__choose2.setChecked(true);
			break;
		}
	}
	
	// 默认选中“不需要发票”，状态与勾选保持一致
	private void startno(){
			Isno=true;
			Isyes=false;
			cb_takeout_order_choose1.setChecked(true);
			cb_takeout_order__choose2.setChecked(false);
	}
	
	
	/**
	 * 提交备注
	 */
	private void submit(){
		// Result code 2002, unlike the remark screen's 2001, lets the caller tell an invoice
		// answer from a remark.
		if(Isno){
			Intent intent = new Intent(mContext,MakeOrderActivity.class);
			intent.putExtra("remark", "否");
			setResult(2002,intent);
		}else{
			// With "yes" chosen, an empty title shows a toast and returns before finish, so the
			// screen stays open for input.
			if (StringUtil.isNullOrEmpty(et_taitou.getText().toString())) {
				showToastMsg("请输入备注信息");
				return;
			}else {
				Intent intent = new Intent(mContext,MakeOrderActivity.class);
				intent.putExtra("remark", "是");
				intent.putExtra("remark_taitou", et_taitou.getText().toString());
				setResult(2002,intent);
			}
		}
		// Reached by both successful branches; the empty-title case has already returned.
		finish();
	}
}
