/*
 * Shows one list of options, picked by the "type" string extra, and hands the tapped option back
 * to the screen that started it. The same type chooses the request URL in getData and the title in
 * findViews, so onCreate reads it before either runs. handleMsg binds the list that arrives as
 * code 10161 to the adapter. A tap puts the option's text and id into an Intent, sets a result
 * code that depends on the type, and finishes. An unknown type sends no request, sets no title,
 * and ignores taps.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.SaveJobTypeAdapter;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.CategoryOrderBean;

import java.util.List;

/**
 * 职业类型、学历、薪资、工作年限、便民类型的选项列表页面
 */
public class JobTypeActivity extends BaseActivity {

	private ListView mJobTypeList;
	private SaveJobTypeAdapter adapter;
	private ImageView mBackImv;
	private List<CategoryOrderBean> list;
	private TextView mTitleTxt;
	private String type;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_type);
		mContext = this;
		type = getIntent().getStringExtra("type");

		findViews();
		setListeners();
		
		getData();
		
		// handleMsg calls setData on this adapter, so it has to exist before the first 10161
		// message is handled.
		adapter = new SaveJobTypeAdapter(mContext,type);
	}

	private void getData() {
		if("找工作".equals(type) ||"招聘工作".equals(type)){
			SeekJobApi.getJobCategory(handler, mContext,URLS.GET_JOB_CATEGORY_LIST);
			
		}else if("学历list".equals(type)){
			SeekJobApi.getJobCategory(handler, mContext,URLS.GET_JOB_EDU_LIST);
		}else if("薪资list".equals(type)){
			SeekJobApi.getJobCategory(handler, mContext,URLS.GET_JOB_SALARY_LIST);
		}else if("工作年限list".equals(type)){
			SeekJobApi.getJobCategory(handler, mContext,URLS.GET_JOB_WORKlIFE_LIST);
		}else if("便民分类".equals(type)){
			SeekJobApi.getJobCategory(handler, mContext,URLS.GET_SEEKJOB_CATEGORY_LIST);
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		switch(msg.what){
		case 10161:// 成功
			// The item-click handler reads this same list by position, so each row matches the
			// entry at its index.
			list = (List<CategoryOrderBean>) msg.obj;
			adapter.setData(list);
			mJobTypeList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			break;
		case 10162:// 失败
			// A failure message without obj shows nothing.
			if(null!=msg.obj){
				Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mJobTypeList = (ListView) findViewById(R.id.job_type_list);
		
		if("找工作".equals(type) ||"招聘工作".equals(type)){
			mTitleTxt.setText("职业类型");
		}else if("学历list".equals(type)){
			mTitleTxt.setText("最高学历");
		}else if("薪资list".equals(type)){
			mTitleTxt.setText("期望薪资");
		}else if("工作年限list".equals(type)){
			mTitleTxt.setText("工作年限");
		}else if("便民分类".equals(type)){
			mTitleTxt.setText("便民类型");
		}
	}

	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mJobTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each type returns its own result code (20001, 21001, 20003, 20004, 20005, 21008)
				// and extra keys, with the text taken from a getter for that type, such as getEdu
				// for education; the id is always sent as text, so id 3 becomes "3".
				if("找工作".equals(type)){
					// The class named in the Intent does not route the result; setResult hands its
					// extras to the activity that started this one for a result.
					Intent intent = new Intent(mContext, PersonalInfoActivity.class);
					intent.putExtra("工作类型", list.get(position).getName());
					intent.putExtra("jobId", list.get(position).getId()+"");
					setResult(20001, intent);
					finish();
				}else if("招聘工作".equals(type)){
					Intent intent = new Intent(mContext, PublishJobInfoActivity.class);
					intent.putExtra("找工作类型", list.get(position).getName());
					intent.putExtra("jobId", list.get(position).getId()+"");
					setResult(21001, intent);
					finish();
				}else if("学历list".equals(type)){
					Intent intent = new Intent(mContext, PersonalInfoActivity.class);
					intent.putExtra("学历", list.get(position).getEdu());
					intent.putExtra("JobEduId", list.get(position).getId()+"");
					setResult(20003, intent);
					finish();
				}else if("薪资list".equals(type)){
					Intent intent = new Intent(mContext, PersonalInfoActivity.class);
					intent.putExtra("薪资", list.get(position).getSalary());
					intent.putExtra("JobSalaryId", list.get(position).getId()+"");
					setResult(20004, intent);
					finish();
				}else if("工作年限list".equals(type)){
					Intent intent = new Intent(mContext, PersonalInfoActivity.class);
					intent.putExtra("工作年限", list.get(position).getJob_year());
					intent.putExtra("JobWorkLifeId", list.get(position).getId()+"");
					setResult(20005, intent);
					finish();
				}else if("便民分类".equals(type)){
					Intent intent = new Intent(mContext, PersonalInfoActivity.class);
					intent.putExtra("便民分类", list.get(position).getName());
					intent.putExtra("convenienceServiceId", list.get(position).getId()+"");
					setResult(21008, intent);
					finish();
				}
			}
		});
	}

}
