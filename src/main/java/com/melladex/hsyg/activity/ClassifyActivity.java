/*
 * Shows a paged, filterable list of group-buy shops for the city saved in preferences. The
 * category, sub-category, area, sort order and search title live in fields, and getData sends all
 * of them with every request. Popups and the search screen report choices back, either through the
 * shared handler or as an activity result; handleMsg or onActivityResult then updates the fields
 * and reloads. Responses come back through the same handler: page 1 replaces the list, later pages
 * are appended, and the total page count decides whether pull-to-load-more stays on. cureentPage_
 * is shared by refresh, load-more and the response handler, so it must already hold the requested
 * page when a response is handled.
 */
package com.melladex.hsyg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.good.js.SearchActivity;
import com.melladex.hsyg.adapter.GroupbuyShopListAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.GroupbuyShopBeanResp;
import com.melladex.hsyg.bean.GroupbuyShopCategoryBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.popwin.GroupbuyAreaPopupWindow;
import com.melladex.hsyg.popwin.GroupbuyShopCategoryPopupWindow;
import com.melladex.hsyg.popwin.GroupbuySortPopupWindow;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.HorizontalListView;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity implements MyTitleView.RightBtnListener,
		XListView.IXListViewListener {

	/**
	 * title
	 */
	private MyTitleView mMyTitleView; 
	
	private TextView tv_category,tv_area,tv_sort;
	
	private RelativeLayout lay_category,lay_area,lay_sort;
	
	private LinearLayout lay_list;
	/**
	 * 全部分类
	 */
	private GroupbuyShopCategoryPopupWindow goodsPop;
	
	private GroupbuyAreaPopupWindow areaPop;
	
	private GroupbuySortPopupWindow sortPop;
	
	/**
	 * 列表listview
	 */
	private XListView listview;
	
	View headerView;
	
	/**
	 * 影片分类
	 */
	private HorizontalListView lv_film_header;
	
	
	private View list_no_data_lay;
	
	private ImageView list_no_data_imv;
	
	private TextView list_no_data_tv;
	
	/**
	 * One-based number of the page last requested; onRefresh resets it to 1, onLoadMore increments
	 * it, and a failed later page decrements it again.
	 */
	private int cureentPage_ = 1;
	
	private String totalCount_ = "";
	
	/**
	 * Total page count from the last successful response; compared with cureentPage_ to switch
	 * load-more on or off.
	 */
	private int totalPageCount_;
	
	private List<GroupbuyShopBean> list;
	
	private GroupbuyShopListAdapter adapter;
	
	/**
	 * City id most recently read from preferences; compared against cityId in onResume to detect a
	 * city change.
	 */
	private String cityId_="1";
	
	/**
	 * City id actually sent with requests and passed to the area popup.
	 */
	private String cityId="1";
	
	/**
	 * Coordinates sent with each request; they stay "0" unless a location result is available when
	 * onCreate runs.
	 */
	private String longitude="0";
	private String latitude="0";
	
	private String title;
	
	private String is_day,is_clock;
	
	private String categoryFatherName="全部分类";
	private String categoryFatherId;
	private String categorySonId;
	private String areaId;
	/**
	 * Sort key sent with requests; a sort choice stores its index plus one, so the default "1"
	 * matches index 0.
	 */
	private String orderBy="1";
	
	private LayoutInflater li;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_classify);
		
		li = LayoutInflater.from(this);
		// Location is started before the views are set up and read back once afterwards;
		// coordinates are not refreshed later in this class.
		startBaiduLocation();
		findViews();
		setListeners();
		getBaiduLocationResult();
		
		list = new ArrayList<GroupbuyShopBean>();
		adapter = new GroupbuyShopListAdapter(this, handler);
		
		listview.setAdapter(adapter);
		
		// The preference default is "", so the initial "1" is replaced even when no city has been
		// saved; cityId is synced here so the first onResume does not reload a second time.
		cityId_ = PreferencesManager.getInstance().getString("city_home_id", "");
		cityId = cityId_;
		onRefresh();
	}

	@Override
	public void onRightBtnClick() {
		Bundle bundle  = new Bundle();
		bundle.putInt("type", 0);
		bundle.putInt("where_search", 2);
		jumpToPage(SearchActivity.class, bundle, true, 123, false);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the search screen opened with request code 123 is handled, and only when it returns
		// 456; data must then be non-null and carry the title.
		if(requestCode == 123 && resultCode == 456){
			title = data.getStringExtra("title");
			tv_category.setText("全部分类(搜索)");
			// The parent category is dropped for a search, but the sub-category, area and sort
			// order are kept. The title stays set for every later request, including ones
			// triggered by filter changes.
			categoryFatherId = null;
			
			list.clear();
			cureentPage_ = 1;
			getData();
		}
    }
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		cityId_ = PreferencesManager.getInstance().getString("city_home_id", "");
		// Reloads from page 1 only when the saved city changed while this screen was in the
		// background.
		if(!cityId.equals(cityId_)){
			cityId = cityId_;
			onRefresh();
		}
	}

	private void getData() {
		showProgressDialog();
		// Always asks for pages of 10 items, starting at cureentPage_. The answer comes back on
		// handler as message 10055 or 10056.
		GroupbuyApi.getGroupbuyShopList(handler, this, cityId, longitude,latitude, categoryFatherId,categorySonId, areaId, title, orderBy, is_day, is_clock, "1",cureentPage_ + "", "10",
				URLS.GET_GROUPBUY_SHOP_LIST);
	}
	
	@Override
	protected void setListeners() {
		
		listview.setPullRefreshEnable(true);
		// Load-more stays off until a response shows more than one page.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long id) {
				
			}
		});
		
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onRefresh();
			}
		});
		
		lay_category.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each popup is created again on every tap and given the handler, so a selection
				// arrives in handleMsg as a message rather than a return value.
				goodsPop = new GroupbuyShopCategoryPopupWindow(ClassifyActivity.this, handler);
				goodsPop.showAsDropDown(lay_list, 0, 0);
			}
		});
		
		lay_area.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The area popup is built with the current cityId, so its areas follow the city
				// used for requests.
				areaPop = new GroupbuyAreaPopupWindow(ClassifyActivity.this, handler, cityId,0);
				areaPop.showAsDropDown(lay_list, 0, 0);
				
			}
		});
		
		lay_sort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sortPop = new GroupbuySortPopupWindow(ClassifyActivity.this, handler);
				sortPop.showAsDropDown(lay_list, 0, 0);
				
			}
		});
	}
	
	@Override
	protected void findViews() {
		
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setTopTitleGround(R.color.bottom_select_color);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setTitleTextColor(Color.parseColor("#ffffff"));
		mMyTitleView.setTitle("精品推荐");
		mMyTitleView.setRightBtnListener(this);
		mMyTitleView.setRightButtonVisibility(View.VISIBLE);
		mMyTitleView.setRightBackGround(R.drawable.white_sousuo);
		
		tv_category = (TextView) findViewById(R.id.tv_category);
		tv_category.setText("全部分类");
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		
		lay_category = (RelativeLayout) findViewById(R.id.lay_category);
		lay_area = (RelativeLayout) findViewById(R.id.lay_area);
		lay_sort = (RelativeLayout) findViewById(R.id.lay_sort);
		
		lay_list = (LinearLayout) findViewById(R.id.lay_list);
		
		listview = (XListView) findViewById(R.id.lv_groupbuy_shop);
		// The no-data container is cast to RelativeLayout, so the layout must declare it as one;
		// its image and text are looked up inside it.
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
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
		// The page is raised before the request is sent; if the request fails, message 10056
		// lowers it again so the same page is retried.
		cureentPage_++;
		getData();
	}
	
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10055:
			dismissProgressDialog();

			listview.stopRefresh();
			listview.stopLoadMore();
			GroupbuyShopBeanResp beans = (GroupbuyShopBeanResp) msg.obj;

			// A non-empty page either replaces the list (page 1) or is appended (later pages). The
			// inner size checks repeat the outer one, so exactly one branch runs.
			if (beans.getData() != null && beans.getData().size() != 0) {
				if (cureentPage_ == 1 && beans.getData().size() > 0) {
					list.clear();
					list.addAll(beans.getData());

					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				if (cureentPage_ > 1 && beans.getData().size() > 0) {
					list.addAll(beans.getData());

					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			} else {
				// An empty later page leaves the current rows in place. An empty first page clears
				// them and shows the placeholder, except when the parent category is "5".
				if (cureentPage_ == 1) {
					list.clear();
					adapter.notifyDataSetChanged();
					if("5".equals(categoryFatherId)){
						// This break leaves the switch early, so the page counts below are not
						// updated and load-more keeps its earlier state.
						break;
					}else{
						listview.setVisibility(View.GONE);
						list_no_data_lay.setVisibility(View.VISIBLE);
						list_no_data_tv.setText("我们在努力扩展中，敬请期待!");
					}
				}
			}

			totalCount_ = beans.getTotal_count() + "";
			totalPageCount_ = beans.getTotal_page_count();
			// Example: page 2 of 3 keeps load-more on; page 3 of 3 turns it off. A missing total
			// of 0 also turns it off.
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			}else{
				listview.setPullLoadEnable(true);
			}
			break;
		case 10056:
			dismissProgressDialog();

			listview.stopRefresh();
			listview.stopLoadMore();
			// A failed first page clears the list, as an empty one does. A failed later page only
			// steps the counter back, for example from 3 to 2, so the next load-more asks for page
			// 3 again.
			if (cureentPage_ == 1) {
				list.clear();
				adapter.notifyDataSetChanged();
				if("5".equals(categoryFatherId)){
				}else{
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("我们在努力扩展中，敬请期待!");
				}
			} else {
				cureentPage_--;
			}
			break;
		case 10057:
			GroupbuyShopCategoryBean bean1 = (GroupbuyShopCategoryBean) msg.obj;
			// Parent category id "0" clears both category ids and reloads. Any other parent only
			// stores its id and clears the sub-category without sending a request, so the list
			// changes once a sub-category, area, sort or refresh triggers onRefresh.
			if("0".equals(bean1.getId())){
				categoryFatherId = null;
				categorySonId=null;
				tv_category.setText("全部分类");
				onRefresh();
			}else{
				categoryFatherId = bean1.getId();
				categorySonId=null;
				if(bean1.getName() != null){
					tv_category.setText(bean1.getName());
				}else{
					tv_category.setText("");
				}
			}
			
			break;
		case 10058:
			GroupbuyShopCategoryBean bean2 = (GroupbuyShopCategoryBean) msg.obj;
			// Sub-category id "0" keeps the chosen parent and its label, then reloads. Any other
			// id narrows the request and replaces the label with the sub-category name.
			if("0".equals(bean2.getId())){
				categorySonId= null;
				onRefresh();
			}else{
				categorySonId = bean2.getId();
				if(bean2.getName() != null){
					tv_category.setText(bean2.getName());
				}else{
					tv_category.setText("");
				}
				onRefresh();
			}
			
			
			break;
		case 10051:
			RegionBean regionbean = (RegionBean) msg.obj;
			// Region id "0" clears the area filter and resets the label to "周边". Any other region
			// sends its id and shows its name.
			if("0".equals(regionbean.getRegionID())){
				areaId=null;
				tv_area.setText("周边");
				onRefresh();
			}else{
				areaId = regionbean.getRegionID();
				tv_area.setText(regionbean.getRegionName());
				
				onRefresh();
			}
			
			break;
		case 10052:
			int sort = msg.arg1;
			switch (sort) {
			case 0:
				tv_sort.setText("智能排序");
				break;
			case 1:
				tv_sort.setText("离我最近");
				break;
			case 2:
				tv_sort.setText("好评优先");
				break;
			case 3:
				tv_sort.setText("销量最高");
				break;

			default:
				break;
			}
			if(sort==0){
				orderBy="1";
			}
			// The sort index arrives in arg1 and is stored as index plus one, so index 2 ("好评优先")
			// becomes orderBy "3". An index outside 0 to 3 leaves the label unchanged but is still
			// sent.
			orderBy = (sort+1)+"";
			onRefresh();
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取位置
	 */
	private void getBaiduLocationResult() {
		locationInfo_ = LocationUtil.getLocationInfo(
				baiDuLocationListener, this, lm);
		// When no location is available, longitude and latitude keep their previous values, which
		// are "0" on first use.
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
			LogUtil.showLog("-------获取定位-------:",
					locationInfo_.getLongitude() + ""
							+ locationInfo_.getLatitude()
							+ ",城市："+locationInfo_.getCity());
		}
	}
	
	@Override
	public void onBackPressed() {	
		this.exitBy2Click();
	}
	
}
