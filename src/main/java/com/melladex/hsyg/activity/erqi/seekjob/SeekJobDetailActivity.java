/*
 * Shows one job seeker's details, identified by the "id" intent extra, and fetches them again on
 * every resume. handleMsg receives the SeekJobBean (10167) or an error text (10168) and setData
 * fills the views. The phone icon dials the number from the loaded bean, and the collect button
 * only sends a logged-out user to the login screen.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.SeekJobBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;

/**
 * 求职详情
 */
public class SeekJobDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout mSeekLay;
	private TextView mTitleTxt;
	private TextView mCollect;
	private TextView mShare;
	private TextView mJobType;
	private TextView mPublishTime;
	private TextView mScanNum;
	private TextView mSalary;
	private TextView mExpectPosition;
	private TextView mWorkerInfo;
	private TextView mSelfAbstract;
	private TextView mContactsName;
	private TextView mPhoneNum;

	private ImageView mBackImv;
	private ImageView mPhoneImv;
	private String id;
	private static TextView mSalaryIndex;
	private Context mContext;
	private UserBean user;
	private SeekJobBean seekJobBean;

	private String mIsCollect = "false";
	private String mCollectState = "false";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seek_job_detail);
		
		this.mContext = this;
		
		id = getIntent().getStringExtra("id");
		user = (UserBean)new UserDBUtils(mContext).getDbUserData();
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate means returning to this screen reloads the
		// details, preview count included.
		getData();
	}

	private void getData() {
		showProgressDialog();
		SeekJobApi.getSeekJobDetail(handler, mContext, id, URLS.GET_SEEK_JOB_DETAIL);
	}

	@Override
	protected void handleMsg(Message msg) {
		// A null reply closes the progress dialog and shows the toast.
		if (msg.obj == null) {
			dismissProgressDialog();
			showToastMsg("未获取到数据");
		} else {
			// 10167 carries a SeekJobBean in msg.obj; 10168 carries the server's error text.
			switch (msg.what) {
			case 10167:
				dismissProgressDialog();
				seekJobBean = (SeekJobBean)msg.obj;
				setData(seekJobBean);
				break;
			case 10168:
				dismissProgressDialog();
				showToastMsg(msg.obj.toString());
				break;
			}
		}
	}

	private void setData(SeekJobBean bean) {
		setTextData(mJobType, bean.getJob_name());
		setTextData(mPublishTime, setTime(bean.getCreate_time()));
		setTextData(mSalary, bean.getExpect_salary());
		setTextData(mSelfAbstract, bean.getSelf_assessment());
		setTextData(mContactsName, bean.getName());
		setTextData(mPhoneNum, bean.getPhone());

		// The count is turned into text before the check; for a count of 12 the label reads
		// 已有12人浏览.
		if (!StringUtil.isNullOrEmpty(bean.getPreview_count() + "")) {
			mScanNum.setText("已有" + bean.getPreview_count() + "人浏览");
		}

		if (!StringUtil.isNullOrEmpty(bean.getExpect_job())) {
			mExpectPosition.setText("期望职位 :   " + bean.getExpect_job());
		}

		// The worker summary is built in steps: the name sets the text, then gender, birthday,
		// education and working years are appended, each after two spaces.
		if (!StringUtil.isNullOrEmpty(bean.getName())) {
			mWorkerInfo.setText(bean.getName());
		}

		// false maps to 男 and true to 女; with birthday and education present the text becomes
		// name, gender, birthday, education, separated by two spaces.
		if (!bean.getGender()) {
			mWorkerInfo.append("  男");
		} else {
			mWorkerInfo.append("  女");
		}

		if (!StringUtil.isNullOrEmpty(bean.getBirthday())) {
			mWorkerInfo.append("  " + bean.getBirthday());
		}

		if (!StringUtil.isNullOrEmpty(bean.getEdu_bg())) {
			mWorkerInfo.append("  " + bean.getEdu_bg());
		}

		if (!StringUtil.isNullOrEmpty(bean.getWork_years())) {
			mWorkerInfo.append("  " + bean.getWork_years());
		}

	}

	@Override
	protected void findViews() {
		mSeekLay = (RelativeLayout) findViewById(R.id.seek_worker_detail_lay);
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mCollect = (TextView) findViewById(R.id.right_txt1);
		mShare = (TextView) findViewById(R.id.right_txt2);
		mJobType = (TextView) findViewById(R.id.job_type);
		mPublishTime = (TextView) findViewById(R.id.job_publish_time);
		mScanNum = (TextView) findViewById(R.id.job_scan_count);
		mSalary = (TextView) findViewById(R.id.job_salary);
		mExpectPosition = (TextView) findViewById(R.id.expect_position);
		mWorkerInfo = (TextView) findViewById(R.id.worker_info);
		mSelfAbstract = (TextView) findViewById(R.id.self_abstract);
		mContactsName = (TextView) findViewById(R.id.contacts_name);
		mPhoneNum = (TextView) findViewById(R.id.contacts_phone);
		mPhoneImv = (ImageView) findViewById(R.id.phone_imv);

		mTitleTxt.setText("求职详情");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mCollect.setOnClickListener(this);
		mShare.setOnClickListener(this);
		mPhoneImv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.right_txt1:
			changeCollectState();
			break;
		case R.id.phone_imv:
			// Guards against a tap before the details have loaded, or a record with no phone
			// number.
			if (seekJobBean == null || StringUtil.isNullOrEmpty(seekJobBean.getPhone())) {
				showToastMsg("未获取到手机号");
			} else {
				DialPhoneUtil.dial(mContext, seekJobBean.getPhone());
			}
			break;
		}
	}

	/**
	 * A logged-in user gets no response here; only a logged-out user is sent to the login screen.
	 */
	private void changeCollectState() {
		if (!UserUtil.isLogin(mContext)) {
			UserUtil.jumpToLogin(mContext);
		}
	}
	
}
