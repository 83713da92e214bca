/*
 * Shows bank names fetched from the server and returns the tapped one to the calling screen. Each
 * onResume asks UserApi for the list, passing this activity's handler. The reply arrives in
 * handleMsg, which copies every bank's name into the list field and binds it to the ListView
 * through an ArrayAdapter. The item-click listener reads that same list by position, so the list
 * must stay in step with the adapter, and it hands the name back as the "bankname" extra with
 * result code 110.
 */
package com.melladex.hsyg.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.BankBeanResp;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表
 *
 */
public class BankListActivity extends BaseActivity implements MyTitleViewLeft.BackListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private List<String> list;// 列表数据
	private ListView lv_bank;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_xlistview);
		list = new ArrayList<String>();
		intent = getIntent();

		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the names each time the screen returns to
		// the front.
		getdata();
	}

	private void getdata() {
		UserApi.getBankList(handler, this, URLS.GET_BANK_LIST);
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("银行列表");
		lv_bank = (ListView) findViewById(R.id.lv_name);
	}

	// 监听告诉MyTitleViewLeft的返回按钮被点击
	@Override
	public void onBackClick() {
		this.finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10030:

			BankBeanResp data = (BankBeanResp) msg.obj;

			if (data.getData() != null) {
				if (data.getData().size() == 0) {

				} else {
					// Cleared before refilling so a repeated onResume fetch replaces the rows
					// instead of appending to them.
					list.clear();
					for (int i = 0; i < data.getData().size(); i++) {
						// A null name becomes an empty string rather than being skipped, which
						// keeps list positions aligned with the server's entries so a click maps
						// to the right bank.
						list.add((data.getData().get(i).getName()) != null ? data
								.getData().get(i).getName() : "");
						System.out.println("--------->"
								+ data.getData().get(i).getName());
					}

					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							this, android.R.layout.simple_dropdown_item_1line,
							list);
					lv_bank.setAdapter(adapter);
				}
			}

			break;
		case 10031:
			showToastMsgLong(msg.obj.toString());
			break;
		default:
			break;
		}

	}

	@Override
	protected void setListeners() {
		lv_bank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The result travels in the Intent that started this activity, so extras the
				// caller set on it go back along with the name.
				intent.putExtra("bankname", list.get(position));
				BankListActivity.this.setResult(110, intent);
				finish();
			}
		});
	}

}
