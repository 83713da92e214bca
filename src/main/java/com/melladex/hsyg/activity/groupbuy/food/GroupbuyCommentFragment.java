/*
 * Loads and shows paged comments for one shop or one item, filtered to all comments or only those
 * with pictures by type_. The target comes from the host activity's intent: item_type "0" sends
 * shop_id, "1" sends goods_id. Each onResume requests page 1; pull-to-refresh and load-more go
 * through getData, and handleMsg fills the list, toggles load-more from the total page count and,
 * when a handler was supplied, reports the comment and picture counts to the host as message
 * 10063. cureentPage_ is shared between the request and the reply handling.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.adapter.GroupbuyCommentAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GoodOrderBean;
import com.melladex.hsyg.bean.GroupbuyCommentBean;
import com.melladex.hsyg.bean.GroupbuyCommentBeanRespBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupbuyCommentFragment extends BaseFragment implements
		XListView.IXListViewListener {

	private UserBean user;
	private View layoutView;
	/**
	 * Static, so it is overwritten by whichever instance created its view last.
	 */
	private static Context context;
	
	private XListView listview;

	/**
	 * One-based page number, reset to 1 in onResume and onRefresh and incremented by onLoadMore.
	 */
	private int cureentPage_ = 1;
	private int totalPageCount_;
	private String totalCount_ = "";


	private View list_no_data_lay;

	private ImageView list_no_data_imv;

	private TextView list_no_data_tv;


	private List<GroupbuyCommentBean> commentList;   
	private GroupbuyCommentAdapter commentAdapter;
	
	private int type_; // 0全部，1带图
	private static Map<String, String> mapData;

	/* 用于评论的信息 */
	Intent intent;
	private String item_type; // 0=商家 1=商品
	private String shop_id; // 商家id
	private String goods_id; // 商品id

	/**
	 * Set only through newInstance and not stored in the saved state, so it may be null.
	 */
	Handler handler_;  //评论的总数和图片数

	public static GroupbuyCommentFragment newInstance(int type,
			Map<String, String> data, Handler handler_) {
		GroupbuyCommentFragment fragment = new GroupbuyCommentFragment();
		fragment.setType_(type);
		fragment.setHandler_(handler_);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the filter survives recreation; onCreateView reads it back, keeping the current
		// value as default.
		outState.putInt("type_", type_);
	}

	public void setHandler_(Handler handler_) {
		this.handler_ = handler_;
	}

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
 
		context = getActivity();
		if (savedInstanceState != null) {
			type_ = savedInstanceState.getInt("type_", type_);
		}
		layoutView = inflater.inflate(R.layout.fragment_goodorder, container,
				false);
		// Closed by either result branch of handleMsg.
		showProgressDialog();
        
		user = new UserDBUtils(context).getDbUserData();
		intent = getActivity().getIntent();
		item_type = intent.getStringExtra("item_type");

		// Any other or missing item_type leaves both ids null on a new instance, so neither is
		// sent.
		if ("0".equals(item_type)) {
			shop_id = intent.getStringExtra("shop_id");
			goods_id = null;
		} else if ("1".equals(item_type)) {
			shop_id = null;
			goods_id = intent.getStringExtra("goods_id");
		}
		findViews(layoutView);

		setListeners();
        // Created before onResume issues the first request, so the reply handler always has a list
        // to fill.
        commentList = new ArrayList<GroupbuyCommentBean>();
		commentAdapter = new GroupbuyCommentAdapter(context);
		listview.setAdapter(commentAdapter);
		

		return layoutView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loads in onResume rather than onCreateView, so each return to the screen requests the
		// first page again.
		cureentPage_ = 1;
		getData();
	}

	private void getData() {
		// The filter and page are sent as strings along with a fixed "0" argument, e.g. type_ 1 on
		// page 2 sends "1" and "2".
		GroupbuyApi.getGrouybuyComment(handler, context, shop_id, goods_id,type_+"","0",cureentPage_+"", URLS.GET_GROUPBUY_COMMENT);
	}

	private void setListeners() {

		listview.setPullRefreshEnable(true);
		// Load-more stays off until a reply reports more than one page.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {

			}
		});

		// Tapping the empty-state image reloads the first page.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});

	}

	protected void findViews(View view) {

		listview = (XListView) view.findViewById(R.id.lv_myposts);
		list_no_data_lay = (RelativeLayout) view
				.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.list_no_data_tv);

	}

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the request so the reply is handled as that page.
		cureentPage_++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10059:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			GroupbuyCommentBeanRespBean commentResp = (GroupbuyCommentBeanRespBean) msg.obj;
			// A missing comment block or an empty page shows the empty state only on page 1; a
			// later empty page leaves the loaded rows as they are.
			if (commentResp.getComment() == null || commentResp.getComment().getData().size() == 0) {
				if (cureentPage_ == 1) {
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无评论");
				}
			} else {
				// Counts are sent only with a non-empty reply; arg1 is comment_num and arg2
				// images_num, matching what the host's 10063 branch expects.
				if (handler_ != null) {
					Message ms = handler_.obtainMessage(10063, commentResp.getComment_num(), commentResp.getImages_num());
					ms.sendToTarget();
				}
				System.out.println("给 评论总数和带图评论数发给主activity");
				// Page 1 replaces the rows, later pages append to them.
				if (cureentPage_ == 1) {
					if (commentResp.getComment().getData().size() > 0) {
						System.out.println("----------->adapter添加评论数据"+String.valueOf(commentResp.getComment().getData().get(0)));
						commentList.clear();
						commentList.addAll(commentResp.getComment().getData());
						commentAdapter.setData(commentList);
						commentAdapter.notifyDataSetChanged();
					}
				}
				if (cureentPage_ > 1){
					if (commentResp.getComment().getData().size() > 0) {
						commentList.addAll(commentResp.getComment().getData());
						commentAdapter.setData(commentList);
						commentAdapter.notifyDataSetChanged();
					}
				}
						listview.setVisibility(View.VISIBLE);
						list_no_data_lay.setVisibility(View.GONE);
					
			}
			
			// Without this early exit the total-page lookup below would dereference a null comment
			// block.
			if (commentResp.getComment() == null) {
				listview.setPullLoadEnable(false);
				break;
			}
			totalCount_ = commentResp.getComment().getTotal_count() + "";
			totalPageCount_ = commentResp.getComment().getTotal_page_count();
			// E.g. with total_page_count 4, pages 1 to 3 keep load-more on and page 4 turns it
			// off.
			if (cureentPage_ >= totalPageCount_)
				listview.setPullLoadEnable(false);
			else
				listview.setPullLoadEnable(true);
			break;
		case 10060:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// Only a page 1 failure changes the view; on later pages the rows and cureentPage_ are
			// left unchanged.
			if (cureentPage_ == 1) {
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无评论");
			}
			break;
			
		}
	}

	public void showDeleteDialog(final GoodOrderBean order) {
		
	}

	public void showTellDialog(final GoodOrderBean order) {

	}

}
