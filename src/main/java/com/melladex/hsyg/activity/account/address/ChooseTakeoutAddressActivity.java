/*
 * Lets the user pick a takeout delivery address from three sources: the current location fix, the
 * saved address list fetched from the server when a user is logged in, and a locally stored
 * history. Each time the screen resumes it reloads the user, refreshes the location, requests the
 * server list and rereads the history. The server reply arrives later through the handler in
 * handleMsg. Picking an entry from any source writes it to the local address store with
 * takeoutAddressCreateUpdate(false, ...) and closes the screen. Both lists are given a fixed
 * height of one row size times the row count.
 */
package com.melladex.hsyg.activity.account.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.ChooseTakeoutAddressAdapter;
import com.melladex.hsyg.adapter.TakeoutAddrLishijiluAdapter;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.bean.TakeoutAddressBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.TAkeoutAddressDBUtils;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.List;

public class ChooseTakeoutAddressActivity extends BaseActivity implements MyTitleViewLeft.BackListener {
	
	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	//当前定位数据
	private RelativeLayout lay_dingwei_address;
	private ImageView iv_resp;
	private ImageView iv_add;
	private TextView tv_dingwei_address;
	//列表容器
	private ListView lv_my_takeout_address;
	private ListView lv_my_lishijilu;
	private UserBean user;
	private ChooseTakeoutAddressAdapter takeoutadapter;
	private List<TakeoutAddressBean> list_takeout;
	private List<TakeoutAddressBean> db_takeout_addr;
    Bundle bundle;
	//定位获取的经纬度
	private String longitude="0.0";
	private String latitude="0.0";
	Intent intent;
	TakeoutAddrLishijiluAdapter lishi_adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_takeout_address);
		context=this;
		intent=getIntent();
		// Assigned here but declared further down; the click listeners use it to save the chosen
		// address.
		db=new TAkeoutAddressDBUtils(this);
		findViews();
		setListeners();
		db_takeout_addr = new ArrayList<TakeoutAddressBean>();//历史记录数组
		lishi_adapter=new TakeoutAddrLishijiluAdapter(context);
		lv_my_lishijilu.setAdapter(lishi_adapter);
	
		bundle=new Bundle();
		list_takeout = new ArrayList<TakeoutAddressBean>();
		takeoutadapter=new ChooseTakeoutAddressAdapter(context);
		lv_my_takeout_address.setAdapter(takeoutadapter);
	}
	TAkeoutAddressDBUtils db=null;
	
	@Override
	protected void onResume() {
		super.onResume();
		// The user is read before getdata runs, because getdata uses it to choose between
		// requesting the list and hiding it.
		UserDBUtils dbuser = new UserDBUtils(context);
		user = dbuser.getDbUserData();
		// Starts location first, then reads whatever result is already available; the refresh icon
		// can read it again later.
		startBaiduLocation();
		getBaiduLocationResult();
		getdata();
		getLishi();
	}
	
	private void getLishi(){
		// The list is cleared first so that a resume does not add the stored rows a second time.
		db_takeout_addr.clear();
		TAkeoutAddressDBUtils db = new TAkeoutAddressDBUtils(context);
		List<TakeoutAddressBean> lishi = db.getDbTakeoutAddressData();
		// Height and adapter change only when the store returns rows. For example, 3 rows give a
		// height of dip2px(55) × 3, which is 330 px when dip2px(55) is 110.
		if (lishi != null && lishi.size() > 0) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_my_lishijilu.getLayoutParams();
			params.height = UIUtil.dip2px(context, 55) * lishi.size();
			lv_my_lishijilu.setLayoutParams(params);
			db_takeout_addr.addAll(lishi);
			lishi_adapter.setData(db_takeout_addr);
			lishi_adapter.notifyDataSetChanged();
		}
	}
	/** 已登录时请求外卖地址列表，未登录时隐藏该列表 */
	private void getdata() {
		if (user != null) {// 已登录,从网络接口请求外卖地址
			showProgressDialog();
			// The request is asynchronous: the progress dialog stays up until handleMsg receives
			// the reply.
			AddressApi.getTakeoutAddressList(handler, context, user.getSessionid(), null, null,"1", URLS.GET_USER_TAKEOUT_ADDRESS_LIST);
			lv_my_takeout_address.setVisibility(View.VISIBLE);
		} else {// 未登录,隐藏外卖地址列表
			lv_my_takeout_address.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// The reply carries a TakeoutAddressBeanResp. A null or empty data list leaves the current
		// rows and height unchanged.
		case 8041:
			dismissProgressDialog();
			TakeoutAddressBeanResp resp_ = (TakeoutAddressBeanResp) msg.obj;
			if (resp_.getData() != null && resp_.getData().size() != 0) {
				if (resp_.getData().size() > 0) {
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lv_my_takeout_address.getLayoutParams();
					// Each server row gets 81 dp, so 2 addresses give a height of dip2px(81) × 2.
					param.height = UIUtil.dip2px(this, 81) * resp_.getData().size();
					lv_my_takeout_address.setLayoutParams(param);

					list_takeout.clear();
					list_takeout.addAll(resp_.getData());
					takeoutadapter.setData(list_takeout);
					takeoutadapter.notifyDataSetChanged();
				}
			}
			break;
		// This message only closes the progress dialog; the list stays as it was.
		case 8042:
			dismissProgressDialog();
			break;
		}

	}

	@Override
	protected void findViews() {
		 mMyTitleViewLeft=(MyTitleViewLeft) findViewById(R.id.top_title);
		 mMyTitleViewLeft.setVisibility(View.VISIBLE);
	     mMyTitleViewLeft.setBackListener(this);
	     mMyTitleViewLeft.setLeftText("选择地址");
	        
    	lay_dingwei_address = (RelativeLayout) findViewById(R.id.lay_dingwei_address);
    	iv_resp = (ImageView) findViewById(R.id.iv_resp);
    	iv_add = (ImageView) findViewById(R.id.iv_add);
    	tv_dingwei_address = (TextView) findViewById(R.id.tv_dingwei_address);
		lv_my_takeout_address = (ListView) findViewById(R.id.lv_my_takeout_address);
		lv_my_lishijilu = (ListView) findViewById(R.id.lv_my_lishijilu); 
	}

	@Override
	protected void setListeners() {
		iv_resp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBaiduLocationResult();
			}
		});

		lv_my_takeout_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (list_takeout.size() > 0 && list_takeout.size() >= position) {
					TakeoutAddressBean addr = list_takeout.get(position);
					if (addr != null) {
						// Saving it locally makes the address appear in the history list on a
						// later visit.
						db.takeoutAddressCreateUpdate(false, addr);//添加此条记录到本地
					}
					finish();
				}
			}
		});
		//定位
		lay_dingwei_address.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The current address is saved only when a location result exists; the screen
				// closes either way.
				if(locationInfo_!=null){
					TakeoutAddressBean addr=new TakeoutAddressBean(tv_dingwei_address.getText().toString(), Double.parseDouble(latitude), Double.parseDouble(longitude));
					if (addr != null) {
						db.takeoutAddressCreateUpdate(false, addr);//添加此条记录到本地
					}
				}
				
				finish();
			}
		});
		//历史记录
		lv_my_lishijilu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (db_takeout_addr.size() > 0 && db_takeout_addr.size() >= position) {
					TakeoutAddressBean addr = db_takeout_addr.get(position);
					if (addr != null) {
						db.takeoutAddressCreateUpdate(false, addr);//添加此条记录到本地
					}
					finish();
				}
			}
		});
		
		iv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Adding an address requires login. Otherwise the add screen opens with
				// "addresswhat" set to 0.
				if(!UserUtil.isLogin(context)){
					UserUtil.jumpToLogin(context);
				}else{
					Intent intent=new Intent(context,AddNewTakeoutArddessActivity.class);
					intent.putExtra("addresswhat", 0);
					context.startActivity(intent);
				}
			}
		});
		
	}

	@Override
	public void onBackClick() {
		finish();
	}
	
	private void getBaiduLocationResult() {
		// When the result is null, longitude, latitude and the shown text keep their previous
		// values.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
			tv_dingwei_address.setText(locationInfo_.getDescribe());
			LogUtil.showLog("-------获取定位-------:", locationInfo_.getLongitude()+ locationInfo_.getLatitude()+",城市："+locationInfo_.getCity());
		}
	}
	
}
