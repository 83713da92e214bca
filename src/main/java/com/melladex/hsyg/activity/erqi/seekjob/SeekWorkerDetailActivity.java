/*
 * Shows one recruitment record, whose id arrives as the "id" intent extra. onResume calls getData,
 * which shows a progress dialog and asks SeekJobApi for the detail by that id. handleMsg reacts to
 * the reply by message code. On success it stores the SeekWorkerBean and copies its fields into
 * the text views through setData2. The stored bean is also what the phone icon dials, so dialing
 * works only after a successful load.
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
import com.melladex.hsyg.bean.SeekWorkerBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.StringUtil;

/**
 * 招聘详情页
 */
public class SeekWorkerDetailActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;

	private ImageView mBackImv;
	
	private TextView mTitleTxt;

	private TextView mShare;

	private TextView mCollect;
	
	private TextView mJobType;

	private TextView mPublishTime;
	
	private TextView mScanNum;

	private TextView mSalary;

	private TextView mWorkLife;
	
	private TextView tv_zp_worker;

	private TextView mCompanyName;

	private TextView mCompanyAbstract;

	private TextView mJobAbstract;

	private TextView mContactsName;

	private TextView mPhoneNum;

	private ImageView mPhoneImv;

	private UserBean user;

	private String mIsCollect = "false";

	/**
	 * Record id from the intent; it is sent as is with every detail request, and is null if the
	 * extra was not supplied.
	 */
	private String id;

	private String mCollectState = "false";
	
	/**
	 * Latest loaded detail. It stays null until a message with code 10171 arrives, and onClick
	 * checks it before dialing.
	 */
	private SeekWorkerBean bean;
	
	private static TextView mSalaryIndex;
	
	private RelativeLayout mSeekLay;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_seek_worker_detail);
		mContext = this;
		id = getIntent().getStringExtra("id");
		user = new UserDBUtils(mContext).getDbUserData();
		findViews();
		// Listeners are attached after findViews, because setListeners uses the views it assigns.
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request is made in onResume rather than onCreate, so the detail is fetched again
		// each time the screen comes back to the foreground, for example after returning from the
		// dialer.
		getData();
	}
	
	/**
	 * 获取数据
	 */
	private void getData() {
		// The dialog is closed by the null-payload branch and by codes 10171 and 10172 in
		// handleMsg.
		showProgressDialog();
		SeekJobApi.getSeekWorkerDetail(handler, mContext, id, URLS.GET_SEEK_WORKER_DETAIL);
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// A null payload closes the progress dialog and shows a toast.
		if (msg.obj == null) {
			dismissProgressDialog();
			showToastMsg("未获取到数据");
		} else {
			switch (msg.what) {
			// Success: the payload is kept in the bean field for later dialing, then rendered.
			case 10171:
				dismissProgressDialog();
				bean = (SeekWorkerBean) msg.obj;
				setData(bean);
				break;
			// Failure: the payload's text is shown as the toast message.
			case 10172:
				dismissProgressDialog();
				showToastMsg(msg.obj.toString());			
				break;
			default:
				break;
			}
		}	
	}
	
	/**
	 * 设置数据
	 */
	private void setData(SeekWorkerBean bean) {
		
		// Every text field goes through setData2, so a missing value shows a placeholder instead
		// of leaving the layout's text. The creation time passes through setTime before it is
		// displayed.
		setData2(mJobType, bean.getName());
		setData2(mPublishTime, setTime(bean.getCreate_time()));
		setData2(mSalary, bean.getSalary());
		setData2(mWorkLife, bean.getWork_years());
		setData2(tv_zp_worker, bean.getJob_name());
		setData2(mCompanyName, bean.getCompany_name());
		setData2(mCompanyAbstract, bean.getCompany_content());
		setData2(mJobAbstract, bean.getContent());
		setData2(mContactsName, bean.getContact());
		setData2(mPhoneNum, bean.getPhone());
		// The view count is written only when present. For example, a count of "12" shows as
		// 已有12人浏览. Otherwise the view keeps its current text.
		if (!StringUtil.isNullOrEmpty(bean.getPreview_count())) {
			mScanNum.setText("已有"+bean.getPreview_count()+"人浏览");
		}
		
	}
	
	/**
	 * Writes data when StringUtil.isNullOrEmpty rejects it. Null or empty data gets the 暂无数据
	 * placeholder, so a null field from the bean never reaches setText.
	 */
	private void setData2(TextView view, String data) {
		if (!StringUtil.isNullOrEmpty(data)) {
			view.setText(data);
		} else {
			view.setText("暂无数据");
		}
	}
	
	@Override
	protected void findViews() {
		mSeekLay = (RelativeLayout) findViewById(R.id.seek_worker_detail_lay);
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);

		// In this layout, right_txt1 is the collect button and right_txt2 is the share button, and
		// onClick dispatches on these ids.
		mCollect = (TextView) findViewById(R.id.right_txt1);
		mShare = (TextView) findViewById(R.id.right_txt2);
		
		mJobType = (TextView) findViewById(R.id.job_type);
		mPublishTime = (TextView) findViewById(R.id.job_publish_time);
		mScanNum = (TextView) findViewById(R.id.job_scan_count);
		mSalary = (TextView) findViewById(R.id.job_salary);
		mWorkLife = (TextView) findViewById(R.id.work_life);
		tv_zp_worker = (TextView) findViewById(R.id.tv_zp_worker);
		mCompanyName = (TextView) findViewById(R.id.company_name);
		mCompanyAbstract = (TextView) findViewById(R.id.company_abstract);
		mJobAbstract = (TextView) findViewById(R.id.position_abstract);
		mContactsName = (TextView) findViewById(R.id.contacts_name);
		mPhoneNum = (TextView) findViewById(R.id.contacts_phone);
		mPhoneImv = (ImageView) findViewById(R.id.phone_imv);
		
		mTitleTxt.setText("招聘详情");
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
		case R.id.phone_imv:
			// 详情未加载完成时不拨号
			if (bean != null && !StringUtil.isNullOrEmpty(bean.getPhone()))
				DialPhoneUtil.dial(mContext, bean.getPhone());
			break;
		case R.id.left_imv:
			finish();
			break;
		case R.id.right_txt1:
			changeCollectState();
			break;	
			
		case R.id.right_txt2:
			share();
			break;	
		
		default:
			break;
		}
	}
	
	/**
	 * 分享
	 */
	private void share() {
		
	}

	/**
	 * 收藏
	 */
	private void changeCollectState() {
	
	}
	
}
