/*
 * Fetches a paged list of group-buy shops through GroupbuyApi and shows it in a pull-to-refresh
 * XListView, with an empty-state panel when nothing comes back. getData sends the request with the
 * current filters and cureentPage_; the reply arrives in handleMsg, which replaces the list on
 * page 1, appends on later pages and switches load-more on or off from the total page count.
 * cureentPage_ is shared between the request and the reply handling, so the reply is always
 * interpreted against the page last requested. After each successful non-empty load, setListSize
 * posts the list size to the static handlers of the two shop detail activities.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.content.Context;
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
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.adapter.NearGroupbuyShopListAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.GroupbuyShopBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class GroupByShopFragment extends BaseFragment implements XListView.IXListViewListener{

	private UserBean user;

	private View layoutView;
	/**
	 * Static, so every instance's onCreateView overwrites the same context for all instances.
	 */
	private static Context context;

	private XListView listview;

	/**
	 * One-based page number: onRefresh resets it to 1, onLoadMore increments it and a failed later
	 * page decrements it.
	 */
	private int cureentPage_ = 1;
	/**
	 * Set from each successful reply and compared with cureentPage_ to decide whether load-more
	 * stays enabled.
	 */
	private int totalPageCount_;
	private String totalCount_ = "";

	private View list_no_data_lay;

	private ImageView list_no_data_imv;

	private TextView list_no_data_tv;

	private List<GroupbuyShopBean> list;
	private NearGroupbuyShopListAdapter adapter;

	private String type_; // 1餐饮，2酒店
	/**
	 * Defaults sent until changed: cityId is replaced from preferences in onCreateView, while
	 * longitude and latitude change only through their setters.
	 */
	private String cityId = "41";
	private String longitude = "113.5";
	private String latitude = "34.1";

	private String categoryFatherId;
	private String categoryFatherName = "美食";
	private String categorySonId;

	private String areaId;
	private String orderBy = "1"; // 排序1=智能排序 2=距离最近 3=评分最高 4=销量最高
	private String is_day; // 0=全天，1=白天，2=晚上
	private String is_clock;
	private String title;

	/**
	 * The type is stored as a field and in arguments, so a fragment recreated by the
	 * system reads type_ back from its arguments.
	 */
	public static GroupByShopFragment newInstance(String type) {
		GroupByShopFragment fragment = new GroupByShopFragment();
		fragment.setType_(type);
		Bundle args = new Bundle();
		args.putString("type", type);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Leaves type_ null, so the shop type is sent as null and setListSize reports arg1 = 2.
	 */
	public static GroupByShopFragment newInstance(){
		GroupByShopFragment fragment = new GroupByShopFragment();
		return fragment;
	}
	public String getType_() {
		return type_;
	}

	public void setType_(String type_) {
		this.type_ = type_;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// A field set by newInstance(String) wins; the argument is only read when the field is
		// empty, as on a fragment the system recreated.
		if (type_ == null && getArguments() != null) {
			type_ = getArguments().getString("type");
		}
		
		layoutView = inflater.inflate(R.layout.fragment_groupbuy_goodorder,
				container, false);
		

		user = new UserDBUtils(context).getDbUserData();

		findViews(layoutView);

		setListeners();
		
		// Read before the first getData so the request uses the stored home city, falling back to
		// "41" when none is saved.
		cityId = PreferencesManager.getInstance().getString(
				"city_home_id", "41");
		
		// The list and adapter must exist before getData, because the reply handler fills them.
		list = new ArrayList<GroupbuyShopBean>();
		adapter = new NearGroupbuyShopListAdapter(context);
		listview.setAdapter(adapter);
	

		getData();

		return layoutView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	private void getData() {
		// Requests 20 shops per page; the page number is passed as a string built from
		// cureentPage_.
		GroupbuyApi.getGroupbuyShopList(handler, context, cityId, longitude,
				latitude, type_, categorySonId, areaId, title, orderBy, is_day,
				is_clock, null, cureentPage_ + "", "20",
				URLS.GET_GROUPBUY_SHOP_LIST);
	}

	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a reply shows that more than one page exists.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {

			}
		});

		// Tapping the empty-state image retries from the first page.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	protected void findViews(View view) {

		listview = (XListView) view.findViewById(R.id.lv_groupbymyposts);
		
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
		// The page is incremented before the request, so the reply handler sees the page it asked
		// for; on failure the 10056 branch steps it back.
		cureentPage_++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {

		case 10055:
			dismissProgressDialog();

			// Both indicators are stopped whichever gesture started the request.
			listview.stopRefresh();
			listview.stopLoadMore();
			GroupbuyShopBeanResp groupListResp = (GroupbuyShopBeanResp) msg.obj;
			// An empty reply on a later page changes nothing visible, so the rows already loaded
			// stay on screen.
			if (groupListResp.getData() == null
					|| groupListResp.getData().size() == 0) {
				if (cureentPage_ == 1) {
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无该类型的商家");
				}
			} else {
				// Page 1 replaces the list (a refresh), later pages append to it.
				if (cureentPage_ == 1) {
					if (groupListResp.getData().size() > 0) {
						list.clear();
						list.addAll(groupListResp.getData());
						adapter.setData(list);
						setListSize(list.size());
						adapter.notifyDataSetChanged();
					}
				}
				if (cureentPage_ > 1) {
					if (groupListResp.getData().size() > 0) {
						list.addAll(groupListResp.getData());
						adapter.setData(list);
						setListSize(list.size());
						adapter.notifyDataSetChanged();
					}
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}

			totalCount_ = groupListResp.getTotal_count() + "";
			totalPageCount_ = groupListResp.getTotal_page_count();
			// E.g. with total_page_count 3, page 2 keeps load-more on and page 3 turns it off; a
			// reply with 0 pages also turns it off at page 1.
			if (cureentPage_ >= totalPageCount_)
				listview.setPullLoadEnable(false);
			else
				listview.setPullLoadEnable(true);
			break;
		// 获取餐厅列表失败
		case 10056:
			dismissProgressDialog();

			listview.stopRefresh();
			listview.stopLoadMore();
			// Page 1 failure empties the list and shows the empty state; a later page failure
			// rolls the page back, so after page 3 fails the next load-more asks for page 3 again.
			if (cureentPage_ == 1) {
				list.clear();
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无该类型的商家");
			} else {
				cureentPage_--;
			}
			break;
		}
	}
	/**
	 * 将列表数量传给详情Activity显示
	*/
	private void setListSize(int size) {
		// Posts message 10156 to each detail activity whose static handler is non-null, possibly
		// both. arg1 is 0 for type "1", 1 for any other non-empty type and 2 for a null or empty
		// type; arg2 is the row count, e.g. type "2" with 15 rows gives arg1 1, arg2 15.
		Message msg = null;
		if (GuoupGoodsShopDetailInfoActivity.handler_ != null) {
			msg = GuoupGoodsShopDetailInfoActivity.handler_
					.obtainMessage(10156);
			if (!StringUtil.isNullOrEmpty(type_)) {
				if("1".equals(type_)){
					msg.arg1 = 0;
				}else{
					msg.arg1 = 1;
				}
			}else{
				msg.arg1 = 2;
			}
			msg.arg2 = size;
			// sendToTarget queues the message on the handler's thread, so the count is applied
			// asynchronously.
			msg.sendToTarget();
		}
		if(GuoupHotelShopDetailInfoActivity.handler_ != null){
			msg = GuoupHotelShopDetailInfoActivity.handler_
					.obtainMessage(10156);
			if (!StringUtil.isNullOrEmpty(type_)) {
				if("1".equals(type_)){
					msg.arg1 = 0;
				}else{
					msg.arg1 = 1;
				}
				
			}else{
				msg.arg1 = 2;
			}
			msg.arg2 = size;
			msg.sendToTarget();
		}
	}
}
