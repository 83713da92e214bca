/*
 * Shows a paged, pull-to-refresh list of member shows, with title-bar buttons that open the user's
 * own shows or the publish screen once a login check passes. Results come back as handler
 * messages. Message 10018 carries a ShowsListResp that replaces the list on page 1, or is appended
 * on later pages, and turns load-more on or off from the page count. Message 10019 shows the empty
 * state on page 1. Message 8014 from the adapter remembers the tapped row and opens
 * ShowCommentActivity. A result of 8014 then bumps that row's comment count, so position and text
 * connect handleMsg to onActivityResult.
 */
package com.melladex.hsyg.activity.show;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.ShowAdapter;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.bean.ShowRegionBean;
import com.melladex.hsyg.bean.ShowsListResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员秀
 */
public class ShowActivity extends BaseActivity implements XListView.IXListViewListener,
		MyTitleViewLeft.BackListener,MyTitleView.LeftBtnListener,MyTitleView.RightBtnListener {
	
	/**
	 * Assigned in onCreate before the adapter and listeners are built; listeners and intents use
	 * it as their Context.
	 */
	private static Context context;
	private XListView listview;
	private MyTitleView mMyTitleView;
	private MyTitleViewLeft mMyTitleViewLeft;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private UserBean user;
	private RegionBean community;
	
	private ImageView mLeftImv;	//我的秀按钮
	private TextView mTitleTxt;	//标题
	private ImageView mPublishImv;	//发布按钮
	private ShowRegionBean reg;
	
	private ShowAdapter adapter;
	private List<ShowBean> list;
	/**
	 * Starts at 1. onRefresh and onResume reset it, and onLoadMore increments it. handleMsg reads
	 * it to choose between replacing the list and appending to it.
	 */
	private int cureentPage_ = 1;	//当前页
	private int totalPageCount_;	//总页数
	private String totalCount_ = "";	//总条数
	private ShowBean temOrder;
	private String cId;
	
	private RelativeLayout mTitleLay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_send);
		
		context = this;
		
		showProgressDialog();
		
		findViews();
		
		setListeners();
		
		// The list must exist before any handler message arrives, because handleMsg clears or
		// appends to it; the adapter gets the handler so row events reach handleMsg.
		list = new ArrayList<ShowBean>();
		adapter = new ShowAdapter(context, handler);
		listview.setAdapter(adapter);
		
		getData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Every reload on return restarts from page 1; the reload is skipped once when the
		// isClear flag is false, and the flag is reset so the next resume reloads.
		if(AppApplication.isClear){
			cureentPage_ = 1;
			getData();
		}else{
			AppApplication.isClear = true;
		}
	}
	
	/**
	 * Rereads the stored user on every call and shows the progress dialog, which handleMsg
	 * dismisses on 10018 or 10019.
	 */
	private void getData(){
		user = new UserDBUtils(this).getDbUserData();
		
		this.showProgressDialog();
	}

	@Override
	public void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more starts disabled; handleMsg enables it only while the current page is below the
		// total page count.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		
		mLeftImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserUtil.isLogin(context)) {
					jumpToPage(NewMyShowActivity.class, null, false);
				} else {
					UserUtil.jumpToLogin(context);
				}
			}
		});
		mPublishImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(UserUtil.isLogin(context)){
					jumpToPage(PublishShow.class, null, false);
				}else{
					UserUtil.jumpToLogin(context);
				}
			}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				
				//item的点击事件
			}
		});
		
		// Tapping the empty-state image reloads from page 1, the same as a pull refresh.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	protected void findViews() {
		mTitleLay = (RelativeLayout) findViewById(R.id.title_lay);
		mLeftImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
		mPublishImv = (ImageView) findViewById(R.id.my_point_imv);
		
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("全部评价");
		
		listview = (XListView) findViewById(R.id.lv_myposts);
		
		// Cast to RelativeLayout but kept as a View; the image and text are looked up inside this
		// layout.
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
		
		mTitleLay.setVisibility(View.VISIBLE);
		mLeftImv.setVisibility(View.VISIBLE);
		mPublishImv.setVisibility(View.VISIBLE);
		
		mTitleTxt.setText("会员秀");
		mLeftImv.setImageResource(R.drawable.user_show);
		mPublishImv.setImageResource(R.drawable.pen);
	}

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		
		// The page number advances before the fetch, so the 10018 handler treats the response as a
		// later page and appends it.
		cureentPage_ ++;
		getData();
	}

	/**
	 * Set by message 8014 and read back in onActivityResult to update the row whose comment button
	 * was tapped.
	 */
	int position;
	TextView text;
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 8014:
			// arg1 holds the show id, obj the row's comment-count TextView and arg2 the row index;
			// the id is sent as a string with type "1".
			int shows_id = msg.arg1;
			text = (TextView)msg.obj;
			position = msg.arg2;
			Intent intent = new Intent(context, ShowCommentActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("id", shows_id + "");
			startActivityForResult(intent, 8014);
			break;
		case 8033:
			int user_id = (Integer)msg.obj;
			break;
		case 10018:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			ShowsListResp resp = (ShowsListResp)msg.obj;
			// An empty response on a page after the first changes nothing, so the rows already
			// loaded stay visible.
			if(resp.getData() == null || resp.getData().size() == 0){
				if(cureentPage_ == 1){
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("暂无论坛列表");
				}
			}else{
				// Example: page 1 with 10 items replaces the list with those 10; page 2 with 10
				// more appends them, giving 20.
				if(cureentPage_ == 1 && resp.getData().size() > 0){
					list.clear();
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				
				if(cureentPage_ > 1 && resp.getData().size() > 0){
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			
			// The total item count is kept as a string.
			totalCount_ = new StringBuilder(String.valueOf(resp.getTotal_count())).toString();
			totalPageCount_ = resp.getTotal_page_count();
			
			// Example: with total_page_count 3, pages 1 and 2 enable load-more, and page 3
			// disables it.
			if(cureentPage_ >= totalPageCount_){
				listview.setPullLoadEnable(false);
			}else{
				listview.setPullLoadEnable(true);
			}
			
			break;
		case 10019:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			
			// A failure on page 1 clears the rows and shows the empty state; a failure on a later
			// page leaves the loaded rows in place.
			if(cureentPage_ == 1){
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_imv.setImageResource(R.drawable.no_data_img);
				list_no_data_tv.setText("暂无会员秀");
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onBackPressed() {
		exitBy2Click();//两次点击退出程序
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode rather than requestCode; ShowCommentActivity sets result 8014
		// only after a successful post.
		switch (resultCode) {
		case 8014:
			// Example: comment_num "4" becomes 5; both the row's TextView and the bean get "5", so
			// the view stays correct when the row is rebound.
			String str = list.get(position).getComment_num();
			int num = Integer.parseInt(str) + 1;
			text.setText(num + "");
			list.get(position).setComment_num(num + "");
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackClick() {
		// The title-bar back button finishes directly, while the system back key goes through
		// exitBy2Click.
		finish();
	}

	@Override
	public void onRightBtnClick() {
		
	}

	@Override
	public void onLeftBtnClick() {
		
	}

}
