/*
 * Collects a free-text self-evaluation and returns it to the calling screen. Submitting empty text
 * only shows a toast. Otherwise the text is placed under the extra key 自我评价, the result code is
 * set to 20006, and the activity finishes.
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

/**
 * 自我评价
 */
public class SelfEvaluationActivity extends BaseActivity implements View.OnClickListener {
	
	private Context mContext;
	
	private ImageView mBackImv;
	
	private TextView mTitleTxt;
	
	private EditText mSelfEvalutionEdt;
	
	private Button mSubmit;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_self_evaluation);
		mContext = this;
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
		
		mSelfEvalutionEdt = (EditText) findViewById(R.id.self_evaluation_edt);
		mSubmit = (Button) findViewById(R.id.submit_self_evaluation_imv);
		
		mTitleTxt.setText("自我评价");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.left_imv:
			finish();
			break;
			// 提交
		case R.id.submit_self_evaluation_imv:
			saveEvalution(mSelfEvalutionEdt.getText().toString());
			break;
		default:
			break;
		}
	}

	/**
	 * 保存自我评价
	 */
	private void saveEvalution(String data) {
		// Null or empty input keeps the screen open with a prompt, and no result is set.
		if (StringUtil.isNullOrEmpty(data)) {
			showToastMsg("请填写自我评价");
		} else {
			Intent intent=new Intent(mContext, PersonalInfoActivity.class);
			intent.putExtra("自我评价", data);
			// The caller has to match result code 20006 and read the 自我评价 extra to receive the
			// text.
			this.setResult(20006, intent);
			finish();
		}
	}

}
