/*
 * Shows the recruitment category list fetched from the server, plus two entry rows that open the
 * job list and the worker list. onCreate attaches an empty adapter and calls getData, which shows
 * a progress dialog and starts the request. handleMsg receives either the category list (10157) or
 * an error message (10158) and closes the dialog in both cases.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.SeekJobCategoryListAdapter;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.SeekJobCategoryBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民招聘页面（第一页）
 */
public class SeekJobCategoryListActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener {

	private MyTitleViewLeft mMyTitleViewLeft;

	private ListView lv_category;
	private SeekJobCategoryListAdapter adapter;

	/**
	 * Owned by this activity and handed to the adapter; each successful response replaces its
	 * whole contents.
	 */
	private List<SeekJobCategoryBean> list;

	private RelativeLayout lay_find_job;
	private RelativeLayout lay_find_worker;

	UserBean user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seekjob_category_list);

		user = (UserBean) new UserDBUtils(this).getDbUserData();
		findViews();
		setListeners();
		adapter = new SeekJobCategoryListAdapter(SeekJobCategoryListActivity.this);
		list = new ArrayList<SeekJobCategoryBean>();

		// The adapter is attached before the request starts, so the reply only has to update its
		// data.
		lv_category.setAdapter(adapter);
		getData();
	}

	private void getData() {
		showProgressDialog();
		SeekJobApi.getSeekJobCategoryList(handler, this,
				URLS.GET_SEEKJOB_CATEGORY_LIST);
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) this
				.findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("便民招聘");

		lv_category = (ListView) findViewById(R.id.lv_category);
		lay_find_job = (RelativeLayout) findViewById(R.id.lay_find_job);
		lay_find_worker = (RelativeLayout) findViewById(R.id.lay_find_worker);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10157:
			dismissProgressDialog();
			// msg.obj holds a List of SeekJobCategoryBean for this code; the unchecked cast relies
			// on the API sending that type.
			List<SeekJobCategoryBean> list_resp = (List<SeekJobCategoryBean>) msg.obj;
			// A null or empty reply leaves the list as it was, though the dialog is still closed.
			if (list_resp != null && list_resp.size() != 0) {
				list.clear();
				list.addAll(list_resp);
				adapter.setData(list);
				adapter.notifyDataSetChanged();
			}
			break;
		case 10158:
			dismissProgressDialog();
			showToastMsgLong(msg.obj.toString());
			break;
		}
	}

	@Override
	protected void setListeners() {
		lay_find_job.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToPage(JobListActivity.class);
			}
		});

		lay_find_worker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jumpToPage(SeekWorkerListActivity.class);
			}
		});
	}
}
