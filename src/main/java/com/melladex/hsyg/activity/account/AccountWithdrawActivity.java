/*
 * Shows the stored user's name, balance, points and avatar in a list header above a paged list of
 * withdrawal records, with links to card binding and withdrawal application. Each resume,
 * pull-to-refresh or tap on the empty view resets to page 1 and asks UserApi for a user refresh
 * and a page of records. Load-more advances the page before asking. Replies arrive as messages in
 * handleMsg, which merges pages into list, toggles the empty views and load-more, and then rereads
 * the header from the local database. cureentPage_ is shared by all these paths and is stepped
 * back when a later page comes back on the error path.
 */
package com.melladex.hsyg.activity.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.WithdrawListAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.WithdrawBean;
import com.melladex.hsyg.bean.WithdrawBeanResp;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户提现：用户信息与提现记录列表
 */
public class AccountWithdrawActivity extends BaseActivity implements MyTitleViewLeft.BackListener, View.OnClickListener,
		XListView.IXListViewListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private LayoutInflater li;
	
	private XListView listview;
	
	//列表界面
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	
	/**
	 * Page number sent with each list request; page 1 replaces the list and any higher page
	 * appends to it.
	 */
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	private List<WithdrawBean> list;
	private WithdrawListAdapter adapter;
	/**
	 * Page count from the last list reply; once cureentPage_ reaches it, load-more is switched
	 * off.
	 */
	private int totalPageCount_;
	
	private TextView tv_name,tv_jifen,tv_balance;
	private ImageView iv_my_touxiang;
	
	private RelativeLayout lay_bank_bind,lay_apply_for_withdraw;
	private LinearLayout lay_no_search;//无账单信息
	private TextView tv_no_search_desc;//无账单信息描述
	
	UserBean user;
	View headerView;
	DisplayImageOptions options;//图片加载配置
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_withdraw);
		
		li = LayoutInflater.from(this);
		
		// The avatar shows the default head image while loading, for an empty URI and on failure.
		// It is cached in memory and on disk, decoded as RGB_565 and drawn with a 20-pixel rounded
		// corner.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.default_head_img)
				.showImageForEmptyUri(R.drawable.default_head_img)
				.showImageOnFail(R.drawable.default_head_img)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.displayer(new RoundedBitmapDisplayer(20))
				.build();
		
		UserDBUtils db = new UserDBUtils(this);
		// A null user here stops getData from sending any request and leaves the header unfilled.
		user = db.getDbUserData();
		// findViews must run before setListeners and setAdapter, because both use the list and
		// header views it creates.
		findViews();
		setListeners();
		
		list = new ArrayList<WithdrawBean>();
		adapter = new WithdrawListAdapter(this);
		listview.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting to page 1 on every resume means coming back from another screen reloads and
		// replaces the list instead of appending to it.
		cureentPage_ = 1;
		getData();
	}
	
	private void getData(){
		// Both requests need the session id, so without a stored user nothing is fetched and
		// handleMsg never runs.
		if(user!=null){
			UserApi.refreshUser(handler, this, user.getSessionid(), URLS.REFRESH_USER);
			// The page goes out as a decimal string, for example "2" for the second page.
			UserApi.getWithdrawList(handler, this, user.getSessionid(), "1", cureentPage_ + "", URLS.GET_WITHDRAW_LIST);
		}
	}
	
	public void setData() {
		// Reloads the user from the database instead of reusing the field, so the header shows
		// whatever is stored when the reply arrives.
		user = (new UserDBUtils(this)).getDbUserData();
		if (user != null) {
			tv_name.setText(user.getNickname() != null ? user.getNickname() : "示例商城用户");
			tv_balance.setText(user.getMoney() != null ? user.getMoney() : "0");
			// Concatenating an empty string always passes a String, so TextView uses its text
			// overload rather than reading a number as a resource id.
			tv_jifen.setText(user.getIntegral() + "");
			
			if (!StringUtil.isNullOrEmpty(user.getHeader())) {
				SetImg(user);
			} else {
				iv_my_touxiang.setImageResource(R.drawable.default_head_img);
			}
		}
	}
	
	/**
	 * The options already round the image, but onLoadingComplete replaces it with the result of
	 * ImageTools.toRoundBitmap whenever a bitmap arrives.
	 */
	private void SetImg(final UserBean user) {
		ImageLoader.getInstance().displayImage(user.getHeader(), iv_my_touxiang, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					// 设置圆角图片
					Bitmap b = ImageTools.toRoundBitmap(loadedImage);
					iv_my_touxiang.setImageBitmap(b);
				}
			}
		}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view, int arg2, int arg3) {
				LogUtil.showPrint("arg2,:" + arg2 + ",arg3:" + arg3);
			}
		});
	}
	
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("账户提现");

		listview = (XListView) findViewById(R.id.lv_my_withdraw);
		
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_withdraw_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
		
		// Inflated with no parent and added as a list header, so it scrolls with the records and
		// its child views are looked up through headerView.
		headerView = li.inflate(R.layout.item_account_withdraw_header, null);
		listview.addHeaderView(headerView);
		
		tv_name = (TextView) headerView.findViewById(R.id.tv_name);
		tv_jifen = (TextView) headerView.findViewById(R.id.tv_jifen);
		tv_balance = (TextView) headerView.findViewById(R.id.tv_balance);
		iv_my_touxiang = (ImageView) headerView.findViewById(R.id.iv_my_touxiang);
		
		lay_bank_bind = (RelativeLayout) headerView.findViewById(R.id.lay_bank_bind);
		lay_apply_for_withdraw = (RelativeLayout) headerView.findViewById(R.id.lay_apply_for_withdraw);
		lay_no_search = (LinearLayout) headerView.findViewById(R.id.lay_no_search);
		// The header's no-records message starts hidden and appears only when page 1 comes back
		// empty.
		lay_no_search.setVisibility(View.GONE);
		tv_no_search_desc = (TextView) headerView.findViewById(R.id.tv_no_search_desc);
	}

	@Override
	protected void setListeners() {
		lay_bank_bind.setOnClickListener(this);
		lay_apply_for_withdraw.setOnClickListener(this);
		
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a reply reports more pages than the current one.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

		// 无数据布局监听
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	@Override
	public void onBackClick() {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_bank_bind:
				// jumpToPage opens the target screen, and onResume reloads both the header and the
				// list on return.
				jumpToPage(BindBankCardActivity.class);
				break;
			case R.id.lay_apply_for_withdraw:
				jumpToPage(ApplyForWithdrawActivity.class);
				break;
			default:
				break;
		}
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

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
			// Has no handling of its own: breaking out of the switch reaches setData below, which
			// refreshes the header.
			case 7015:
				break;
			case 10026:
				dismissProgressDialog();
				listview.stopRefresh();
				listview.stopLoadMore();
				WithdrawBeanResp resp = (WithdrawBeanResp) msg.obj;
				if(resp.getData()!=null&&resp.getData().size()!=0){
					lay_no_search.setVisibility(View.GONE);
					// The size check repeats the outer one; page 1 replaces the list and later
					// pages append.
					if (cureentPage_ == 1 && resp.getData().size() > 0) {
						list.clear();
						list.addAll(resp.getData());
						adapter.setData(list);
						adapter.notifyDataSetChanged();
					}
					if (cureentPage_ > 1 && resp.getData().size() > 0) {
						list.addAll(resp.getData());
						adapter.setData(list);
						adapter.notifyDataSetChanged();
					}
					
					listview.setVisibility(View.VISIBLE);
					list_no_data_lay.setVisibility(View.GONE);
				}else{
					// An empty later page leaves the list unchanged and keeps cureentPage_
					// advanced.
					if(cureentPage_ == 1){
						list.clear();
						adapter.setData(list);
						adapter.notifyDataSetChanged();
						//无记录
						lay_no_search.setVisibility(View.VISIBLE);
						tv_no_search_desc.setText("尚无历史提现记录!");
					}
				}
				
				totalCount_ = resp.getTotal_count() + "";
				totalPageCount_ = resp.getTotal_page_count();
				// With total_page_count 3, page 2 keeps load-more on and page 3 turns it off; a
				// count of 0 also turns it off.
				if (cureentPage_ >= totalPageCount_) {
					// 没有更多数据了
					listview.setPullLoadEnable(false);
				} else {
					listview.setPullLoadEnable(true);
				}
				break;
				
			// Both codes stop the loading indicators. On page 1 they clear the list and show the
			// empty layout. On a later page they step cureentPage_ back so the next load-more asks
			// for the same page again; a reply for page 3, for example, returns it to 2.
			case 7016:
			case 10027:
				dismissProgressDialog();
				listview.stopRefresh();
				listview.stopLoadMore();
				if(cureentPage_ == 1){
					list.clear();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无提现记录");
				} else {
					cureentPage_--;
				}
				// Returns instead of breaking, so this path skips setData.
				return;
			default:
				return;
		}
		setData();
	}
}
