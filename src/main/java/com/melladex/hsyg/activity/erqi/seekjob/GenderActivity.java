/*
 * Single-choice gender picker: tapping the boy or girl row shows that row's check mark, sends
 * result code 20002 with the extra "性别" set to "男" or "女", and closes. The back button closes the
 * screen without setting a result.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;

public class GenderActivity extends BaseActivity implements View.OnClickListener {
	
	private Context mContext;
	private TextView mTitleTxt;
	private ImageView mBackImv, mBoyImv, mGirlImv;
	private LinearLayout mBoyLay, mGirlLay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_gender);
		mContext = this;
		
		findViews();
		setListeners();
	}
	
	/**
	 * This screen sends no requests, so there is no reply to handle.
	 */
	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mBoyImv = (ImageView) findViewById(R.id.boy_checked_imv);
		mGirlImv = (ImageView) findViewById(R.id.girl_checked_imv);
		mBoyLay = (LinearLayout) findViewById(R.id.boy_lay);
		mGirlLay = (LinearLayout) findViewById(R.id.girl_lay);
		
		mTitleTxt.setText("性别");
		
		// Both check marks start hidden because nothing is selected yet.
		mBoyImv.setVisibility(View.GONE);
		mGirlImv.setVisibility(View.GONE);
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mBoyLay.setOnClickListener(this);
		mGirlLay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.left_imv:
				finish();
				break;
			case R.id.boy_lay:
				selectBoy();
				break;
			case R.id.girl_lay:
				selectGirl();
				break;
			default:
				break;
		}
		
	}

	/**
	 * setResult hands this Intent back to whichever activity started this one for a result; the
	 * selection is carried only by the "性别" extra.
	 */
	private void selectGirl() {
		mGirlImv.setVisibility(View.VISIBLE);
		
		Intent intent = new Intent(mContext, PersonalInfoActivity.class);
		intent.putExtra("性别", "女");
		setResult(20002, intent);
		
		finish();
	}

	private void selectBoy() {
		mBoyImv.setVisibility(View.VISIBLE);
		
		Intent intent = new Intent(mContext, PersonalInfoActivity.class);
		intent.putExtra("性别", "男");
		setResult(20002, intent);
		
		finish();
	}
}
