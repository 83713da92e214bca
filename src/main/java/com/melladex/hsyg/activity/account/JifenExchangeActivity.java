/*
 * Lists vouchers that can be bought with points and redeems one on request. A refresh sends one
 * UserApi request, and handleMsg either fills the shared list and adapter or shows the empty-state
 * layout. A redemption arrives as message 10197 carrying a VouChersBean and goes ahead only while
 * can_exchange is true and the stored user has enough points. After reply 10198 the user is
 * refreshed, and can_exchange returns to true only when 7015 or 7016 rereads the user; reply 10199
 * restores it at once.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.JifenExchangeAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷
 *
 */
public class JifenExchangeActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
		XListView.IXListViewListener, MyTitleViewLeft.RightDeleteListener {

	private Context context;
    private MyTitleViewLeft mMyTitleViewLeft;
	private XListView listview;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private JifenExchangeAdapter adapter;
	
	private int type_;
	private List<VouChersBean> list;
	
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	private int totalPageCount_;
	private UserBean user;
	/**
	 * Blocks overlapping redemptions: it is cleared when an exchange is sent and set again only by
	 * 10199, 7015 or 7016.
	 */
	private boolean can_exchange = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_refund_order_list);
		context = this;
		showProgressDialog();
		// The user comes from the local database, not the server; 10197 refuses to redeem while it
		// is null.
		UserDBUtils udb = new UserDBUtils(context);
		user = udb.getDbUserData();
		findViews();
		setListeners();
		list = new ArrayList<VouChersBean>();
		// The adapter gets the same handler that handleMsg serves.
		adapter = new JifenExchangeAdapter(context, type_, handler);
		listview.setAdapter(adapter);
		onRefresh();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setRightDeleteVisibility(View.VISIBLE);
		mMyTitleViewLeft.setRightDeleteListener(this);
		mMyTitleViewLeft.setDeleteText("兑换记录");
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("积分兑换");
		listview = (XListView) findViewById(R.id.lv_myposts);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
	}

	@Override
	protected void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more is off, so only pull-to-refresh, the empty-state image and onCreate start a
		// load, and each load replaces the whole list.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
			}
		});
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}
	
	

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		cureentPage_++;
		getData();
	}

	/**
	 * The progress dialog opened here is closed by 10193 or 10194.
	 */
	private void getData() {
		showProgressDialog();
		UserApi.getJifenExchangeList(handler, context, URLS.GET_JIFEN_EXCHANGE_LIST);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10193:
			 dismissProgressDialog();
            listview.stopRefresh();
            listview.stopLoadMore();
            List<VouChersBean> vouChers_list = (List<VouChersBean>) msg.obj;
            // A null or empty result is shown like 10194, except that the placeholder image is
            // left unchanged.
            if (vouChers_list == null || vouChers_list.size() == 0) {
                    listview.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_tv.setText("尚无兑换卷");
            } else {
                    // The shared list is cleared and refilled, so each response replaces the
                    // previous one rather than appending to it.
                    list.clear();
                    list.addAll(vouChers_list);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    listview.setVisibility(View.VISIBLE);
                    list_no_data_lay.setVisibility(View.GONE);
            }
			 break;
		case 10194:
			dismissProgressDialog();
            listview.stopRefresh();
            listview.stopLoadMore();
            list.clear();
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            listview.setVisibility(View.GONE);
            list_no_data_lay.setVisibility(View.VISIBLE);
            list_no_data_imv.setImageResource(R.drawable.order_no_data);
            list_no_data_tv.setText("尚无兑换卷");
			break;
		case 10198:
			// The dialog from the exchange stays open and can_exchange stays false until the user
			// refresh answers with 7015 or 7016.
			refreshUserBean();
			if(msg.obj!= null)
				showToastMsg(msg.obj.toString());
			break;
		case 10199:
			dismissProgressDialog();
			can_exchange = true;
			if(msg.obj!= null)
				showToastMsg(msg.obj.toString());
			break;
		case 7016:// 刷新失败也要恢复，否则无法再兑换
		case 7015:
			dismissProgressDialog();
			// The user is reread from the local database rather than taken from msg.obj.
			UserDBUtils udb = new UserDBUtils(context);
			user = udb.getDbUserData();
			can_exchange = true;
			break;
		case 10197:
			VouChersBean tag = (VouChersBean) msg.obj;
			// A missing bean, a pending exchange or a missing user all get the same please-wait
			// message.
			if(tag == null || !can_exchange || user == null){
				showToastMsg("正在刷新用户信息，请稍等");
			}else {
				// With 500 points and a 300-point voucher the exchange is sent and further ones
				// are locked; with 200 points it is refused and can_exchange stays true.
				if(user.getIntegral()>=tag.getIntegral())
				{
					can_exchange = false;
					exchangYouhuijuan(tag);
				}else {
					showToastMsg("您的积分不足，无法兑换");
				}
			}
			
			break;
		}
	}
	
	private void refreshUserBean() {
		UserApi.refreshUser(handler, context,  user.getId() + "", URLS.REFRESH_USER);
	}
	
	private void exchangYouhuijuan(VouChersBean tag) {
		showProgressDialog();
		// The dialog shown here is closed by 10199 or by the later user refresh, not by 10198
		// itself.
		UserApi.jifenExchangeYouhuijuan(handler, context, user.getId()+"", tag.getId()+"", tag.getType()+"", URLS.JIFEN_EXCHANGE_YOUHUIJUAN);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	public void onRightDeleteClick() {
		jumpToPage(MyExchangeRecordActivity.class);
	}
}
