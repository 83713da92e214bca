/*
 * Lets a logged-in user enter or reuse their company's name, address and description before
 * posting a job. If no one is logged in it opens the login screen and closes itself. Otherwise it
 * loads the stored user, binds the views and requests that user's company info. Replies come back
 * through the inherited handler into handleMsg. A successful reply fills the three fields and asks
 * whether to reuse the earlier data. Confirming the dialog, or submitting three filled fields,
 * passes a CompanyBean to PublishJobInfoActivity and finishes this screen.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.CompanyBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener{
	private ImageView mBackImv;
	private TextView mTitleTxt;//标题栏title
	private EditText mCompanyNameEdt;
	private EditText mCompanyAdderssEdt;
	private EditText mCompanyAbstractEdt;
	private Button mSubmitImv;
	private Context mContext;
	private UserBean user;
	private CompanyBean companyBean;
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_info);
		mContext = this;
		// Because finish() ends the not-logged-in branch, views and user are bound only in the
		// else branch.
		if (!UserUtil.isLogin(mContext)) {
			UserUtil.jumpToLogin(mContext);
			showToastMsg("请先登录");
			finish();
		}else{
			user = new UserDBUtils(mContext).getDbUserData();
			findViews();
			setListeners();
			getData();
		}
	}
	private void getData() {
		// The numeric user id is turned into a string by concatenation, and the reply is handled
		// asynchronously in handleMsg.
		SeekJobApi.getCompanyInfo(handler, mContext, user.getId()+"", URLS.GET_COMPANY_INFO);
	}
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10175: // 获取公司信息成功
			if(msg.obj != null){
				// The fetched bean is kept in the field so the dialog's confirm button can forward
				// it unchanged.
				companyBean = (CompanyBean)msg.obj;
				// setData runs before showDlg, so the fetched values are already in the fields
				// behind the dialog.
				setData();
				showDlg();
			}
			break;
		case 10176:
			if(msg.obj != null){
				// A failed fetch is only logged, so the fields stay empty for manual entry.
				LogUtil.showPrint(msg.obj.toString());
			}
			break;
		default:
			break;
		}
		
	}
	private void setData() {
		if(companyBean!=null){
			setTextData(mCompanyNameEdt, companyBean.getName());
			setTextData(mCompanyAdderssEdt, companyBean.getAddr());
			setTextData(mCompanyAbstractEdt, companyBean.getContent());
		}else{
			showToastMsg("未获取到数据");
		}
	}
	@Override
	protected void findViews() {
		mBackImv = (ImageView)findViewById(R.id.left_imv);
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mCompanyNameEdt = (EditText)findViewById(R.id.company_name_edt);
		mCompanyAdderssEdt = (EditText)findViewById(R.id.company_address_edt);
		mCompanyAbstractEdt = (EditText)findViewById(R.id.company_abstract_edt);
		mSubmitImv = (Button)findViewById(R.id.publish_company_info_imv);
		mTitleTxt.setText("招聘信息发布");
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mSubmitImv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.publish_company_info_imv:
			saveCompanyInfo();
			break;
		case R.id.left_imv:
			finish();
			break;
		default:
			break;
		}
	}
	private void saveCompanyInfo() {
		// Checks run in order (name, address, description), and only the first empty field gets a
		// toast.
		if(StringUtil.isNullOrEmpty(mCompanyNameEdt.getText().toString())){
			showToastMsg("请输入公司名");
		}else if(StringUtil.isNullOrEmpty(mCompanyAdderssEdt.getText().toString())){
			showToastMsg("请输入公司地址");
		}else if(StringUtil.isNullOrEmpty(mCompanyAbstractEdt.getText().toString())){
			showToastMsg("请输入公司简介");
		}else{
			// This local bean hides the field, so the typed text is forwarded, not the fetched
			// data.
			CompanyBean companyBean = new CompanyBean(mCompanyNameEdt.getText().toString(), mCompanyAdderssEdt.getText().toString(), mCompanyAbstractEdt.getText().toString());
			Intent intent = new Intent(mContext, PublishJobInfoActivity.class);
			intent.putExtra("companyBean", companyBean);
			intent.putExtra("type", "招聘工作");
			startActivity(intent);
			// Finishing here means back from the publish screen does not return to this form.
			finish();
		}
		
	}
	public void showDlg() {
		final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		// The custom layout is set on the window only after show(), because AlertDialog builds its
		// own content when first shown and would replace a layout set earlier.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_check_kaitong);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		tv_content.setText("是否还使用之前的公司数据？");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		// Showing lay_right and the right button gives the shared dialog layout two choices.
		window.findViewById(R.id.lay_right).setVisibility(View.VISIBLE);
		left.setTextColor(Color.BLUE);
		left.setText("确定");
		right.setVisibility(View.VISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the same extras as saveCompanyInfo, but with the fetched bean, so the
				// publish screen gets one format either way.
				Intent intent = new Intent(mContext, PublishJobInfoActivity.class);
				intent.putExtra("companyBean", companyBean);
				intent.putExtra("type", "招聘工作");
				startActivity(intent);
				dlg.dismiss();
				finish();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling only closes the dialog, leaving the fetched values in the fields to
				// edit and submit.
				dlg.dismiss();
			}
		});

	}

}
