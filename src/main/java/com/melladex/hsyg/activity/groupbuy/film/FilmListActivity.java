/*
 * Shows a horizontal strip of films and a vertical list of cinema shops for the current city.
 * GroupbuyApi fetches both lists and delivers the results to handler, and handleMsg routes them by
 * msg.what. The area and sort popups post their selections to the same handler. Those messages
 * update the areaId and orderBy filter fields and re-request only the shop list. All filter state
 * lives in fields, and getFilmListData reads it on each call.
 */
package com.melladex.hsyg.activity.groupbuy.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.adapter.GroupbuyFilmeListAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupFilmBean;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.GroupbuyShopBeanResp;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.popwin.GroupbuyAreaPopupWindow;
import com.melladex.hsyg.popwin.GroupbuySortPopupWindow;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.HorizontalListView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the title bar's back callback and the XListView refresh callbacks; both refresh
 * callbacks re-issue the film and shop requests.
 */
public class FilmListActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, XListView.IXListViewListener {

	private RelativeLayout lay_area, lay_sort;
	private TextView tv_area, tv_sort, tv_thress_line;
	private LinearLayout lay_film_list;
	private MyTitleViewLeft mMyTitleViewLeft;
	private LinearLayout ll_filme_all_name, lay_groupfilme_shop_list;
	private HorizontalListView listview;
	private GroupbuyAreaPopupWindow AreaPop;
	private GroupbuySortPopupWindow sortPop;
	private GroupbuyFilmeListAdapter adapter;
	private Context context;
	private List<GroupFilmBean> list_film;
	private List<GroupbuyShopBean> list_film_shop;

	/**
	 * Fallback only: onCreate replaces it with the city saved in preferences, which uses the same
	 * default.
	 */
	private String cityId = "41";
	/**
	 * Default coordinates, kept when getBaiduLocationResult finds no location info.
	 */
	private String longitude = "113.69";
	private String latitude = "34.75";
	/**
	 * Values left null here are passed straight into the shop request; areaId is set back to null
	 * when the "0" region is chosen.
	 */
	private String categoryFatherId, categorySonId, areaId, title;
	/**
	 * Holds "1" to "4", derived from the sort popup's index plus one.
	 */
	private String orderBy = "1";
	private String is_clock, is_day;
	/**
	 * Sent as a string alongside a fixed page size of "10".
	 */
	private int cureentPage_ = 1;
	private String categoryFatherName = "美食";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_film_list);

		// Location starts before the intent extras and views are read, so getBaiduLocationResult
		// further down has a chance of seeing a result.
		startBaiduLocation();

		cityId = PreferencesManager.getInstance().getString("city_home_id",
				"41");

		categoryFatherId = this.getIntent().getStringExtra("father_id");
		categoryFatherName = this.getIntent().getStringExtra("father_name");
		context = this;

		// findViews must run before setListeners, because the listeners attach to the views it
		// looks up.
		findViews();
		setListeners();
		getBaiduLocationResult();
		// list_film must exist before any 10097 message or item click, since both use it.
		list_film = new ArrayList<GroupFilmBean>();
		adapter = new GroupbuyFilmeListAdapter(context);
		listview.setAdapter(adapter);

		// Selection events are only logged; opening a cinema list is handled by the click
		// listener.
		listview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				LogUtil.showPrint("-----onItemSelected --arg3--:" + arg3
						+ ",-----------arg2:" + arg2);

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				LogUtil.showPrint("---onNothingSelected----arg0-:" + arg0);

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both requests are issued on every resume, so returning from a child screen reloads films
		// and shops.
		getData();
		getFilmListData();
		onRefresh();
	}

	private void getData() {
		showProgressDialog();
		// The reply arrives in handleMsg as 10097 with a film list, or as 10098.
		GroupbuyApi.getGroupbuyFilmList(handler, this, cityId,
				URLS.GET_GROUPBUY_FILM_LIST);
	}

	private void getFilmListData() {
		showProgressDialog();
		// The shop list request carries every current filter plus the coordinates; the reply comes
		// back as 10055 or 10056.
		GroupbuyApi.getGroupbuyShopList(handler, this, cityId, longitude,
				latitude, categoryFatherId, categorySonId, areaId, title,
				orderBy, is_day, is_clock, null, cureentPage_ + "", "10",
				URLS.GET_GROUPBUY_SHOP_LIST);
	}

	@Override
	protected void setListeners() {

		// position indexes list_film, which 10097 keeps in the same order as the adapter's data.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				LogUtil.showPrint("-----------------");
				Bundle b = new Bundle();
				b.putString("father_id", "5");
				b.putString("father_name", "电影");
				// The target screen receives the film's movie id under a fixed category id of "5".
				b.putString("movie_id", list_film.get(position).getMovie_id());
				jumpToPage(FilmCinimaListActivity.class, b, false);
			}
		});

		lay_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new popup is built on each click. It gets the handler, so a chosen region
				// comes back as message 10051.
				AreaPop = new GroupbuyAreaPopupWindow(FilmListActivity.this,
						handler, cityId, 0);
				AreaPop.showAsDropDown(lay_film_list, 0, 0);

			}
		});

		lay_sort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The chosen sort index comes back as message 10052, with the index in arg1.
				sortPop = new GroupbuySortPopupWindow(FilmListActivity.this,
						handler);
				sortPop.showAsDropDown(lay_film_list, 0, 0);
			}
		});

	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) this.findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("电影");

		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_sort = (TextView) findViewById(R.id.tv_sort);

		lay_area = (RelativeLayout) findViewById(R.id.lay_filme_area);
		lay_sort = (RelativeLayout) findViewById(R.id.lay_filme_category);

		lay_film_list = (LinearLayout) findViewById(R.id.lay_filme_list);
		ll_filme_all_name = (LinearLayout) findViewById(R.id.ll_filme_all_name);
		lay_groupfilme_shop_list = (LinearLayout) findViewById(R.id.lay_groupfilme_shop_list);
		listview = (HorizontalListView) findViewById(R.id.lv_groupbuy_shop);
	}

	@Override
	public void onRefresh() {
		getData();
		getFilmListData();
	}

	@Override
	public void onLoadMore() {
		getData();
		getFilmListData();
	}

	@Override
	protected void handleMsg(Message msg) {
		// Every branch that answers a request dismisses the progress dialog; the popup branches
		// 10051 and 10052 do not touch it.
		switch (msg.what) {

		case 10056:
			dismissProgressDialog();
			break;

		case 10055:
			dismissProgressDialog();
			GroupbuyShopBeanResp res = (GroupbuyShopBeanResp) msg.obj;

			// An empty or missing shop list clears the previous rows.
			if (res.getData() != null && res.getData().size() > 0) {
				if (res.getData() != null && res.getData().size() > 0) {
					lay_film_list.setVisibility(View.VISIBLE);
					addComments(res.getData());
				}
			} else {
				// Clears the old shop rows so a filter with no matches does not leave stale shops
				// on screen.
				lay_groupfilme_shop_list.removeAllViews();
			}
			break;
		case 10098:
			dismissProgressDialog();
			// Clears the shared list and the adapter together, keeping positions used by the click
			// listener in step.
			list_film.clear();
			adapter.notifyDataSetChanged();
			listview.setVisibility(View.GONE);
			break;
		case 10097:
			dismissProgressDialog();
			// This branch expects msg.obj to be the film list. A null list leaves the current
			// films on screen, while 10098 clears them and hides the strip until films arrive.
			List<GroupFilmBean> resp = (List<GroupFilmBean>) msg.obj;

			if (resp != null) {
				list_film.clear();
				list_film.addAll(resp);
				adapter.setData(list_film);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.VISIBLE);
			}
			break;
		case 10051:
			RegionBean area = (RegionBean) msg.obj;
			// Region id "0" is treated as no region: the area filter is dropped and a fixed label
			// is shown.
			if ("0".equals(area.getRegionID())) {
				areaId = null;
				tv_area.setText("周边");
				getFilmListData();
			} else {
				areaId = area.getRegionID();
				tv_area.setText(area.getRegionName());
				getFilmListData();
			}
			break;

		case 10052:
			// arg1 is expected in 0 to 3; another value keeps the old label but still changes
			// orderBy.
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
			if (0 == sort) {
				orderBy = "1";
			}
			// 排序1=智能排序 2=距离最近 3=评分最高 4=销量最高
			orderBy = (sort + 1) + "";
			getFilmListData();
			break;
		default:
			break;
		}
	}

	private void addComments(List<GroupbuyShopBean> list) {
		// The whole list is rebuilt from scratch on each result, with one inflated row per shop
		// and no view reuse.
		lay_groupfilme_shop_list.removeAllViews();
		for (final GroupbuyShopBean shopBean : list) {
			ViewHolder holder = new ViewHolder();
			View convertView = LayoutInflater.from(context).inflate(
					R.layout.item_groupbuy_film_shoplist_details, null);

			holder.tv_film_shop_name = (TextView) convertView
					.findViewById(R.id.tv_film_shop_name);
			holder.tv_filme_shop_price = (TextView) convertView
					.findViewById(R.id.tv_filme_shop_price);
			holder.tv_filme_shop_address = (TextView) convertView
					.findViewById(R.id.tv_filme_shop_address);
			holder.rb_filme_shop_name = (RatingBar) convertView
					.findViewById(R.id.rb_filme_shop_name);
			holder.tv_film_shop_distance = (TextView) convertView
					.findViewById(R.id.tv_film_shop_distance);

			holder.tv_film_shop_name
					.setText(shopBean.getName() != null ? shopBean.getName()
							: "");
			// Example: 2345 becomes (int)(2345 / 100) = 23, then 23 / 10f = 2.3, shown as "2.3km".
			// A value of 1000 or less is shown as given with "m".
			if (shopBean.getDistance() > 0) {
				if (1000D < shopBean.getDistance()) {
					// one decimal place in kilometres
					int distance = (int) (shopBean.getDistance() / 100);
					float jili = distance / 10f;
					holder.tv_film_shop_distance.setText(new StringBuilder()
							.append(jili).append("km").toString());
				} else {
					holder.tv_film_shop_distance.setText(new StringBuilder()
							.append(shopBean.getDistance()).append("m")
							.toString());
				}
			} else {
				// A zero or negative distance is shown as "1m".
				holder.tv_film_shop_distance.setText("1m");
			}

			holder.tv_filme_shop_price.setText("￥" + shopBean.getPer_price()
					+ "");
			holder.tv_filme_shop_address.setText(shopBean.getAddress() != null ? shopBean
					.getAddress() : "");
			holder.rb_filme_shop_name.setRating(shopBean.getStar());

			// Each row's listener captures its own shopBean, so a tap opens the detail screen for
			// that row's shop id.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							GuoupGoodsShopDetailInfoActivity.class);
					intent.putExtra("groupbuyshopid", shopBean.getId() + "");
					context.startActivity(intent);

				}
			});
			lay_groupfilme_shop_list.addView(convertView);
		}
	}

	/**
	 * Only holds view references while one row is filled in; it is not attached to the row
	 * afterwards.
	 */
	class ViewHolder {
		TextView tv_film_shop_name;
		TextView tv_filme_shop_price;
		TextView tv_filme_shop_address;
		RatingBar rb_filme_shop_name;
		TextView tv_film_shop_distance;

	}

	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * 获取LocationUtil读取到的经纬度
	 * 
	 * */
	private void getBaiduLocationResult() {
		// If no location info comes back, the coordinates keep their previous values.
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
				this, lm);

		if (null != locationInfo_) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
			LogUtil.showLog("-------获取定位-------:", locationInfo_.getLongitude()
					+ locationInfo_.getLatitude() + "," + "城市："
					+ locationInfo_.getCity());
		}

	}
}
