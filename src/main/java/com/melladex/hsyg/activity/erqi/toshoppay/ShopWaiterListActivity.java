/*
 * Lists a shop's waiters, which are passed in through the intent, and lets a separate rating
 * screen close this list. onCreate reads the serialized waiter list and the shop name before
 * findViews, because findViews puts the shop name in the title. A static handler_ is exposed while
 * the activity is alive. After a rating, ToCommentWaiterActivity posts what 10141 with arg1 555 to
 * it, which finishes this screen. onDestroy resets handler_ to null so senders skip it.
 */
package com.melladex.hsyg.activity.erqi.toshoppay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.ShopWaiterListAdapter;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.WaiterBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.List;

public class ShopWaiterListActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener {
	UserBean user;
	private List<WaiterBean> waiter_list;
	private ListView lv_shop_waiter;
	private MyTitleViewLeft mMyTitleViewLeft;
	private ShopWaiterListAdapter adapter;
	private String shop_name;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_waiter_list);
		user = new UserDBUtils(ShopWaiterListActivity.this).getDbUserData();
		waiter_list = (List<WaiterBean>) getIntent().getSerializableExtra(
				"waiter_list");
		shop_name = getIntent().getStringExtra("shop_name");
		findViews();
		setListeners();
		adapter = new ShopWaiterListAdapter(ShopWaiterListActivity.this);
		// The adapter is attached only when the list has entries. A null or empty list shows the
		// no-data panel with 尚无服务员 instead.
		if (waiter_list != null && waiter_list.size() > 0) {
			adapter.setData(waiter_list);
			lv_shop_waiter.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			list_no_data_lay.setVisibility(View.GONE);
		} else {
			list_no_data_lay.setVisibility(View.VISIBLE);
			list_no_data_tv.setText("尚无服务员");
		}
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10141:
					if (msg.arg1 == 555) {
						ShopWaiterListActivity.this.finish();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText(shop_name);

		lv_shop_waiter = (ListView) findViewById(R.id.lv_shop_waiter);
		// The no-data image and text are looked up inside this panel rather than across the whole
		// layout.
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	@Override
	public void onBackClick() {
		finish();

	}

	@Override
	protected void handleMsg(Message msg) {

	}

	public static Handler handler_ = null;// 处理信息的handler

	@Override
	protected void setListeners() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference lets the senders' null check detect that this screen is
		// gone, so they don't post to a finished activity.
		handler_ = null;
	}
}
