/*
 * Shows the user's vouchers in a pull-to-refresh list, with a header row for redeeming an exchange
 * code. The list loads on every onResume and on refresh through GroupbuyApi.getVouCharsList, and
 * the reply reaches handleMsg as 10095 or 10096, which refills list_vouchers and pushes it to the
 * adapter. Redeeming sends the code with getVouChars and disables the button until 10191 or 10192
 * comes back; success reloads the list. The type, position and money extras are only passed on to
 * the adapter.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.GroupVouchersAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券管理界面
 */

public class VarCharActivity  extends BaseActivity implements View.OnClickListener,MyTitleView.LeftBtnListener,XListView.IXListViewListener,MyTitleViewLeft.BackListener{
	
	private MyTitleViewLeft mMyTitleView;
	private XListView listview;
	private LinearLayout ll_line_out_time;
	private XListView lv_no_use;
	Intent intent;
	UserBean user;
	List<VouChersBean> list;
	private List<VouChersBean>  list_vouchers;
	private GroupVouchersAdapter vouchersadapter;
	private int type;
	private int  position;
	private Button btn_exchange;
	private EditText et_exchange_code;
	private double money;
	private Activity mContext;
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vouchers);
		mContext=this;
		user=new UserDBUtils(mContext).getDbUserData();
		// Missing extras default to 0.
		type=getIntent().getIntExtra("type", 0);
		position=getIntent().getIntExtra("position",0);
		money=getIntent().getDoubleExtra("money", 0);
		intent=getIntent();
		findViews();
		setListeners();
        // Created before the first load so handleMsg can clear and refill it.
        list_vouchers=new ArrayList<VouChersBean>();
        // Receives the launching intent together with money, type and position.
        vouchersadapter=new GroupVouchersAdapter(mContext,intent,money,type,position);
        listview.setAdapter(vouchersadapter);
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first, so the list reflects changes made on other
		// screens.
		getData();
	};

	private void getData() {
		showProgressDialog();
		GroupbuyApi.getVouCharsList(handler, mContext, user.getId()+"", 
				URLS.GET_GROUP_VOUCHARS);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10095://优惠券列表加载成功
			dismissProgressDialog();
			// Both calls end whichever loading indicator the user started.
			listview.stopRefresh();
			listview.stopLoadMore();
			// The reply object is cast to a list of VouChersBean without checking its type.
			list=(List<VouChersBean>) msg.obj;
			// An empty or null result clears the old rows from the list.
			list_vouchers.clear();
			if(list!=null&&list.size()>0){
				list_vouchers.addAll(list);
			}
			vouchersadapter.setData(list_vouchers);
			vouchersadapter.notifyDataSetChanged();
			break;
		case 10096://优惠券列表加载失败
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			showToastMsg(msg.obj.toString());
			break;
		case 10191://兑换码验证成功
			// Re-enabled here because the click handler disabled it while the request was pending.
			btn_exchange.setClickable(true);
			dismissProgressDialog();
			et_exchange_code.setText("");
			showToastMsg("恭喜你，兑换成功！");
			// Reloads so the newly redeemed voucher shows up.
			onRefresh();
			break;
		case 10192://兑换码验证失败
			btn_exchange.setClickable(true);
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mMyTitleView=(MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setBackListener(this);
		mMyTitleView.setLeftText("我的优惠券");
		listview = (XListView) findViewById(R.id.lv_my_voucher);
		ll_line_out_time = (LinearLayout) findViewById(R.id.ll_line_out_time);
		lv_no_use = (XListView) findViewById(R.id.lv_no_use);
		// The header is inflated with no parent and added in findViews, which onCreate calls
		// before setAdapter; older ListView versions require a header to be added before the
		// adapter.
		View header_view = LayoutInflater.from(mContext).inflate(R.layout.item_vouchars_header, null);
		et_exchange_code = (EditText) header_view.findViewById(R.id.et_exchange_code);
		btn_exchange = (Button) header_view.findViewById(R.id.btn_exchange);
		listview.addHeaderView(header_view);
	}

	@Override
	protected void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more is off, so onLoadMore normally is not triggered; when it is, it reloads the
		// whole list.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int pos, long id) {
            }
        });
		
		btn_exchange.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty code is rejected locally and no request is sent.
				if(StringUtil.isNullOrEmpty(et_exchange_code.getText().toString())){
					showToastMsg("兑换码不能为空");
				}else{
					showProgressDialog();
					GroupbuyApi.getVouChars(handler, mContext, user.getId()+"", 
							et_exchange_code.getText().toString(), URLS.GET_VOUCHARS);
					// Disabling the button blocks repeated submissions until handleMsg gets a
					// reply.
					btn_exchange.setClickable(false);
				}
				
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}

	@Override
	public void onLeftBtnClick() {
		finish();	
	}

	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

	@Override
	public void onBackClick() {
		finish();
	}
}
