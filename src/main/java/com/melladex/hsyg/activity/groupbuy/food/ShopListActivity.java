/*
 * Shows a paged, filterable list of group-buy shops. onCreate fills the filter fields from the
 * launch intent and stored preferences, and getData sends them with the current page to
 * GroupbuyApi. Replies and choices from the category, area and sort popups come back through
 * handleMsg, which updates the filters and reloads from page 1. Pull-to-refresh restarts at page
 * 1, while load-more asks for the next page. The reported page count decides whether load-more
 * stays enabled.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.content.Context;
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
import com.melladex.hsyg.activity.BaseActivity;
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
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
		XListView.IXListViewListener, MyTitleViewLeft.Right1Listener {

	private MyTitleViewLeft mMyTitleViewLeft;
	private GroupbuyShopListAdapter adapter;
	private List<GroupbuyShopBean> list;
	private XListView listview;
	private Context context;

	private LinearLayout lay_list;
	private RelativeLayout lay_category, lay_area, lay_sort;
	private GroupbuyAreaPopupWindow areaPop;
	private GroupbuyShopCategoryPopupWindow goodsPop;
	private GroupbuySortPopupWindow sortPop;
	private TextView tv_category, tv_area, tv_sort;

	/**
	 * These string filters go straight into getData. A null areaId, categoryFatherId or
	 * categorySonId stands for "no filter" in the request.
	 */
	private String cityId = "1", areaId, categoryFatherId, categorySonId,
			title, orderBy = "1", is_day, is_clock;
	/**
	 * The coordinates and label here are defaults. getBaiduLocationResult may replace the
	 * coordinates, and onCreate or the category handlers replace the label.
	 */
	private String longitude = "113.5", latitude = "34.1",
			categoryFatherName = "全部分类";
	private LayoutInflater li;

	View headerView;
	private HorizontalListView lv_film_header;

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_food_shop_list);
		li = LayoutInflater.from(this);

		startBaiduLocation();

		// findViews must run before setListeners and before the intent branches below, because
		// both use the views it looks up. The title set inside findViews uses the default label
		// until a branch overwrites it.
		findViews();
		setListeners();
		ju_type = getIntent().getIntExtra("ju_type", 1);
		// This preference city replaces the default "1", and it is itself replaced when father id
		// "2" supplies a cityId in the intent.
		cityId = PreferencesManager.getInstance().getString("city_home_id", "");
		// ju_type 2 and 3 are keyword searches. The intent's title goes to the API as the title
		// parameter. Mode 2 drops the category filter, and mode 3 keeps it on father "6" with no
		// sub-category.
		if (ju_type == 2) {
			title = getIntent().getStringExtra("title");
			mMyTitleViewLeft.setLeftText("团购搜索：" + title);

			categoryFatherId = null;
			categorySonId = null;
		} else if (ju_type == 3) {
			title = getIntent().getStringExtra("title");
			mMyTitleViewLeft.setLeftText("周边游搜索：" + title);

			categoryFatherId = "6";
			categorySonId = null;
		} else {
			categoryFatherId = getIntent().getStringExtra("father_id");
			categoryFatherName = getIntent().getStringExtra("father_name");
			mMyTitleViewLeft.setLeftText(categoryFatherName);
			tv_category.setText(categoryFatherName);

			if ("6".equals(categoryFatherId)) {

				// 周边游
				categorySonId = getIntent().getStringExtra("itemid");

				// An itemid of "0" selects the whole "6" category. The label is fixed and
				// categorySonId is cleared, so no sub-category filter is sent.
				if ("0".equals(categorySonId)) {
					mMyTitleViewLeft.setLeftText("周边游");
					tv_category.setText("周边游");

					categorySonId = null;
				}

			} else if ("2".equals(categoryFatherId)) {

				// For father id "2", the intent supplies the city, day and clock flags and the
				// area. Each of these is passed unchanged to getData.
				cityId = getIntent().getStringExtra("cityId");
				is_day = getIntent().getStringExtra("isDay");
				is_clock = getIntent().getStringExtra("isClock");
				areaId = getIntent().getStringExtra("areaId");
			}
		}

		context = this;

		// This runs after startBaiduLocation and only overwrites the default coordinates when a
		// location result is returned.
		getBaiduLocationResult();

		list = new ArrayList<GroupbuyShopBean>();
		// The list and adapter are created before the first getData. This ensures handleMsg never
		// meets them as null when the reply arrives.
		adapter = new GroupbuyShopListAdapter(this, handler);
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Each call sends every current filter, the page held in cureentPage_ and a fixed page size of
	 * "10". The progress dialog shown here is dismissed by both reply cases in handleMsg.
	 */
	private void getData() {
		showProgressDialog();
		GroupbuyApi.getGroupbuyShopList(handler, this, cityId, longitude,
				latitude, categoryFatherId, categorySonId, areaId, title,
				orderBy, is_day, is_clock, null,
				String.valueOf(cureentPage_), "10",
				URLS.GET_GROUPBUY_SHOP_LIST);
	}

	@Override
	protected void setListeners() {
		listview.setPullRefreshEnable(true);
		// Load-more starts disabled. handleMsg turns it on only when the reply reports more pages
		// than the current one.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

			}
		});
		// Tapping the no-data image runs a full refresh from page 1.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});

		lay_category.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap builds a new popup and passes it the activity's handler.
				goodsPop = new GroupbuyShopCategoryPopupWindow(
						ShopListActivity.this, handler);
				goodsPop.showAsDropDown(lay_list, 0, 0);
			}
		});

		lay_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				areaPop = new GroupbuyAreaPopupWindow(ShopListActivity.this,
						handler, cityId, 0);
				areaPop.showAsDropDown(lay_list, 0, 0);

			}
		});

		lay_sort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sortPop = new GroupbuySortPopupWindow(ShopListActivity.this,
						handler);
				sortPop.showAsDropDown(lay_list, 0, 0);
			}
		});
	}

	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText(categoryFatherName);
		mMyTitleViewLeft.setRight1BackGround(R.drawable.sousuo);
		mMyTitleViewLeft.setRight1Listener(this);

		// popwin
		tv_category = (TextView) findViewById(R.id.tv_category);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_sort = (TextView) findViewById(R.id.tv_sort);
		lay_category = (RelativeLayout) findViewById(R.id.lay_category);
		lay_area = (RelativeLayout) findViewById(R.id.lay_area);
		lay_sort = (RelativeLayout) findViewById(R.id.lay_sort);
		lay_list = (LinearLayout) findViewById(R.id.lay_list);

		listview = (XListView) findViewById(R.id.lv_groupbuy_shop);
		list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.list_no_data_tv);

		tv_category.setText(categoryFatherName);

		headerView = li.inflate(R.layout.item_film_header, null);
		lv_film_header = (HorizontalListView) headerView
				.findViewById(R.id.lv_film_header);
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes handleMsg replace the rows instead of appending.
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		cureentPage_++;
		getData();
	}

	/**
	 * The page number is 1-based. onLoadMore increments it, onRefresh and every filter change
	 * reset it to 1, and a failed later page steps it back.
	 */
	private int cureentPage_ = 1;

	private String totalCount_ = "";
	private int totalPageCount_;
	private int ju_type;

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {

		// shop list loaded
		case 10055:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			GroupbuyShopBeanResp resp = (GroupbuyShopBeanResp) msg.obj;
			// Null and empty data are treated the same way. On page 1 the rows are cleared. On a
			// later page nothing is appended, but the page totals below are still recorded.
			if (resp.getData() == null || resp.getData().size() == 0) {
				if (cureentPage_ == 1) {
					list.clear();
					adapter.notifyDataSetChanged();

					// Under father id "5", an empty first page leaves the list view visible and
					// does not show the no-data placeholder.
					if ("5".equals(categoryFatherId)) {
						break;
					} else {

						listview.setVisibility(View.GONE);
						list_no_data_lay.setVisibility(View.VISIBLE);
						list_no_data_tv.setText("我们在努力扩展中，敬请期待!");
					}

				}
			} else {
				// Page 1 replaces the rows and sets the adapter on the list view, while later
				// pages append and refresh the adapter in place.
				if (cureentPage_ == 1) {

					if (resp.getData().size() > 0) {
						list.clear();
						list.addAll(resp.getData());
						adapter.setData(list);
						listview.setAdapter(adapter);

					}
				}
				if (cureentPage_ > 1) {
					if (resp.getData().size() > 0) {
						list.addAll(resp.getData());
						adapter.setData(list);
						adapter.notifyDataSetChanged();
					}
				}
				listview.setVisibility(View.VISIBLE);
				list_no_data_lay.setVisibility(View.GONE);
			}
			totalCount_ = String.valueOf(resp.getTotal_count());
			totalPageCount_ = resp.getTotal_page_count();
			// For example, with total_page_count 3, after page 3 loads 3 >= 3, so load-more is
			// turned off. A count of 0 also turns it off on page 1.
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}

			break;
		// shop list request failed
		case 10056:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();

			if (cureentPage_ == 1) {
				list.clear();
				adapter.notifyDataSetChanged();

				if ("5".equals(categoryFatherId)) {
				} else {
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("我们在努力扩展中，敬请期待!");
				}
			} else {
				// A failed later page steps the counter back so the next load-more asks for the
				// same page again. For example, if page 3 fails the counter returns to 2, and the
				// next onLoadMore requests 3.
				cureentPage_--;
			}
			break;

		// top-level category picked
		case 10057: {
			GroupbuyShopCategoryBean categoryBean = (GroupbuyShopCategoryBean) msg.obj;
			// An id of "0" clears both category filters and reloads. Any other id stores the new
			// father id and clears the sub-category, but only updates the labels and does not call
			// getData.
			if ("0".equals(categoryBean.getId())) {
				categoryFatherId = null;
				categorySonId = null;
				mMyTitleViewLeft.setLeftText("全部分类");
				tv_category.setText("全部分类");
				cureentPage_ = 1;
				getData();
			} else {
				categoryFatherId = categoryBean.getId();
				categorySonId = null;
				mMyTitleViewLeft.setLeftText(categoryBean.getName() == null ? ""
						: categoryBean.getName());
				tv_category
						.setText(categoryBean.getName() == null ? "" : categoryBean.getName());
			}
		}
			break;

		// sub-category picked
		case 10058: {
			GroupbuyShopCategoryBean categoryBean = (GroupbuyShopCategoryBean) msg.obj;
			cureentPage_ = 1;
			// An id of "0" keeps the father category and drops only the sub-category filter. Both
			// branches reload from page 1.
			if ("0".equals(categoryBean.getId())) {
				categorySonId = null;
				getData();
			} else {
				categorySonId = categoryBean.getId();
				mMyTitleViewLeft.setLeftText(categoryBean.getName() == null ? ""
						: categoryBean.getName());
				tv_category
						.setText(categoryBean.getName() == null ? "" : categoryBean.getName());
				getData();
			}
		}
			break;

		// area picked
		case 10051:
			RegionBean region = (RegionBean) msg.obj;
			cureentPage_ = 1;

			// A region id of "0" removes the area filter and sets a fixed label. Any other region
			// filters by its id and shows its name.
			if ("0".equals(region.getRegionID())) {
				areaId = null;
				tv_area.setText("周边");
				getData();
			} else {
				areaId = region.getRegionID();
				tv_area.setText(region.getRegionName());
				getData();
			}
			break;

		// sort order picked
		case 10052: {
			// arg1 is the index of the chosen sort option, from 0 to 3; orderBy is sent as 1 to 4.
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
			}
			if (sort == 0) {
				orderBy = "1";
			}
			// For example, arg1 2 shows the third label and sends orderBy "3".
			orderBy = String.valueOf(sort + 1);
			cureentPage_ = 1;
			getData();
		}
			break;
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}

	private void getBaiduLocationResult() {
		// LocationUtil may return null. In that case the coordinates already held stay in use.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
				this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
			LogUtil.showLog("-------获取定位-------:", locationInfo_.getLongitude()
					+ "" + locationInfo_.getLatitude() + ",城市："
					+ locationInfo_.getCity());
		}
	}

	@Override
	public void onRight1Click() {
		// The search button leaves this list and opens the search page.
		jumpToPage(SearchActivity.class);
	}
}
