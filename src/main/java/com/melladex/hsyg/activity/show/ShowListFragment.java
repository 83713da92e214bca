/*
 * Shows a paged, pull-to-refresh list of show entries for one type, loaded over the network
 * through ShowApi. Each resume resets to page 1, and getData sends the request with the shared
 * handler. Results come back as messages in handleMsg, which fills the list and adapter, switches
 * the empty view and enables load-more from the page count. The adapter also posts item actions to
 * that handler: opening comments (8014) and putting an entry on top (8033). After the comment page
 * returns, onActivityResult updates the count of the row saved in position and text.
 */
package com.melladex.hsyg.activity.show;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.adapter.ShowAdapter;
import com.melladex.hsyg.api.ShowApi;
import com.melladex.hsyg.bean.GoodOrderBean;
import com.melladex.hsyg.bean.ShowBean;
import com.melladex.hsyg.bean.ShowsListResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShowListFragment extends BaseFragment implements XListView.IXListViewListener {

	private View layoutView;
	private static Context context;
	private XListView listview;
	private ShowAdapter adapter;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private String cityId;
	private String cityId_;

	private String good_id;
	private int type_;
	private int cureentPage_ = 1;// 第几页
	private String totalCount_ = "";// 总条数
	private int totalPageCount_;// 总页数
	private static Map<String, String> mapData;

	private UserBean user;

	private List<ShowBean> list;
	
	int position;
	TextView text;
	
	/**
	 * Sets the fields directly and also copies them into the arguments Bundle, because the system
	 * restores arguments, not fields, when it recreates the fragment.
	 */
	public static ShowListFragment newInstance(int type, String good_id) {

		ShowListFragment f = new ShowListFragment();
		f.setType_(type);
		f.setGood_id(good_id);
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("good_id", good_id);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	}
	
	public String getGood_id() {
		return good_id;
	}

	public void setGood_id(String good_id) {
		this.good_id = good_id;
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
		if (getArguments() != null) {
			// Passing type_ as the default keeps the value set by newInstance when the Bundle has
			// no "type" key.
			type_ = getArguments().getInt("type", type_);
			good_id = getArguments().getString("good_id");
		}
		layoutView = inflater.inflate(R.layout.fragment_goodorder, container,
				false);
		showProgressDialog();
		findViews(layoutView);
		setListeners();

		list = new ArrayList<ShowBean>();

		// The adapter gets the same handler, so taps inside list rows arrive in handleMsg as 8014
		// or 8033 messages.
		adapter = new ShowAdapter(context, handler);

		user = new UserDBUtils(context).getDbUserData();

		listview.setAdapter(adapter);

		return layoutView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen always reloads page 1. The city id is
		// an empty string until the preference is set.
		cityId = PreferencesManager.getInstance().getString("city_home_id", "");
		onRefresh();
	}

	private void getData() {
		// Reloads the user on every request so a login or logout since the last load is picked up;
		// without a user, or with an id of 0 or less, an empty id is sent.
		user = new UserDBUtils(context).getDbUserData();
		String id="";
		if(user!=null&&user.getId()>0){
			id=user.getId()+"";
		}
		ShowApi.getShowList(handler, context,type_+"", cureentPage_+"", id, "20","2",cityId,URLS.GET_SHOW_LIST);

		showProgressDialog();
	}

	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a success response shows that more pages remain.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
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
		// The page is advanced before the request; if it fails, handleMsg steps it back so the
		// next pull asks for the same page again.
		cureentPage_++;
		getData();
	}

	public void showDeleteDialog(final GoodOrderBean orderBean) {
	}

	public void showTellDialog(final GoodOrderBean orderBean) {
	}
	
	

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10018:// 列表加载成功
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();

			ShowsListResp mShowsListResp = (ShowsListResp) msg.obj;

			if (mShowsListResp.getData() == null
					|| mShowsListResp.getData().size() == 0) {

				// An empty result on a later page keeps the rows already shown, and only the
				// page-count check below runs.
				if (cureentPage_ == 1) {
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无论坛内容发布");
				}

			} else {

				// Page 1 replaces the list and later pages append to it, so a refresh never
				// duplicates rows.
				if (cureentPage_ == 1 && mShowsListResp.getData().size() > 0) {
					list.clear();
					list.addAll(mShowsListResp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}

				if (cureentPage_ > 1 && mShowsListResp.getData().size() > 0) {
					list.addAll(mShowsListResp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}

			totalCount_ = mShowsListResp.getTotal_count() + "";
			totalPageCount_ = mShowsListResp.getTotal_page_count();
			// For example, page 1 of 3 turns load-more on, and page 2 of 2 turns it off; a total
			// of 0 also turns it off, since 1 >= 0.
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}

			break;
		case 10019:// 列表加载失败
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// A failure on page 1 empties the list and shows the placeholder.
			if (cureentPage_ == 1) {
				list.clear();
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无论坛内容发布");
			} else {
				cureentPage_--;
			}
			break;

		// Both results show the server message, then reload from the first page to reflect the
		// change.
		case 10014:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			onRefresh();
			
			break;
		case 10015:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			onRefresh();
			break;
		case 8014:// 打开评论页
			// The row position and its count TextView are kept in fields so onActivityResult can
			// update that row when the comment page returns.
			int showId=msg.arg1;
			 text = (TextView)msg.obj;
			position=msg.arg2;
			Intent intent=new Intent(context, ShowCommentActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("id", showId+"");
			startActivityForResult(intent, 8014);
			break;
		case 8033:// 置顶
			showProgressDialog();
			// For 8033, obj must be an Integer show id, and user must be loaded, since its id goes
			// into the request.
			int id=(Integer)msg.obj;
			ShowApi.topFoodShow(handler, context, id+"",user.getId()+"", URLS.TOP_FOOD_SHOW);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This switches on resultCode, not requestCode, so the count changes only when the comment
		// page finishes with result code 8014.
		switch (resultCode) {
		case 8014:
			String number = list.get(position).getComment_num();
			// comment_num must be a decimal string or parseInt throws; "5" becomes 6. The bean is
			// updated too, so the new count survives rebinding the row.
			int num = Integer.parseInt(number)+1;
			text.setText(num+"");
			
			list.get(position).setComment_num(num+"");
			
			
			break;

		default:
			break;
		}
	}
	
	
	
}
