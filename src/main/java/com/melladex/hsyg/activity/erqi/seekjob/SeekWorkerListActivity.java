/*
 * Lists recruitment records page by page in an XListView, filtered by city, area, category and
 * sort order. Each filter change and each resume calls onRefresh, which resets pageNo to 1.
 * onLoadMore advances pageNo instead. Both call getData, which sends every current filter value to
 * SeekJobApi. handleMsg either replaces or appends to the shared data list, depending on pageNo,
 * and turns load-more on or off from the reported page count. Category and sort choices arrive
 * through the static handler_, and region choices arrive through handleMsg. Tapping a row opens
 * SeekWorkerDetailActivity with that record's id.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.melladex.hsyg.adapter.SeekWorkerAdapter;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.CategoryOrderBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.SeekWorkerBean;
import com.melladex.hsyg.bean.SeekWorkerFreshBean;
import com.melladex.hsyg.popwin.CategoryOrderPop;
import com.melladex.hsyg.popwin.CategoryPop;
import com.melladex.hsyg.popwin.GroupbuyAreaPopupWindow;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘信息 列表页
 */
public class SeekWorkerListActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener, MyTitleView.LeftBtnListener, MyTitleView.RightBtnListener {

	private Context mContext;

	private MyTitleView mMyTitleView;
	
	private LinearLayout mParentLay;

	private ImageView mBackImv;

	private TextView mTitleTxt;

	private LinearLayout mSeekWorkerLay;

	private ImageView mCategoryImv;

	private TextView mCategoryTxt;

	private ImageView mCategoryArrowImv;

	private LinearLayout mSeekWorkerOrderLay;

	private ImageView mOrderImv;

	private TextView mOrderTxt;

	private ImageView mOrderArrow;

	private XListView mSeekWorkerList;

	private RelativeLayout mListNoDataLay;

	private ImageView mNoDataImv;

	private TextView mPublish;

	private ImageView area_imv;

	private TextView tv_area;

	private ImageView area_xiala_imv;
	
	private LinearLayout lay_area;

	private CategoryOrderPop pop;
	
	private TextView mSearch;
	
	private CategoryPop categoryPop;

	/**
	 * Sort options for the order pop-up, built the first time showOrderPop runs and reused
	 * afterwards.
	 */
	private List<CategoryOrderBean> listBean = new ArrayList<CategoryOrderBean>();

	/**
	 * All rows loaded so far across pages. This same list is handed to the adapter and indexed by
	 * the item click listener.
	 */
	private List<SeekWorkerBean> data = new ArrayList<SeekWorkerBean>();
	
	private SeekWorkerAdapter adapter;
	
	/**
	 * One-based page index sent with each request. onRefresh sets it to 1 and onLoadMore
	 * increments it. handleMsg compares it with the total page count.
	 */
	private int pageNo = 1;
	
	private int pageSize = 10;
	
	private String jobId = "";// 分类ID 获取全部传空
	
	private String keyword = "";// 搜索关键字
	
	private String type = "1";// 排序类型 默认为1
	
	/**
	 * Re-read from preferences on every resume, falling back to "" when nothing is stored.
	 */
	private String cityId;// 城市id
	
	/**
	 * Null means all areas. Set from the region message handled in handleMsg.
	 */
	private String areaId;// 区域id
	
	private String userId;// 用户id
	
	/**
	 * Public and static, so it can be reached without an instance of this activity. It is replaced
	 * on every onCreate.
	 */
	public static Handler handler_;
	
	private GroupbuyAreaPopupWindow areaPop;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_seek_worker_list);
		mContext = this;
		findViews();
		setListeners();
		adapter = new SeekWorkerAdapter(mContext);
		
		// Each handled code updates one filter and its label, then calls onRefresh, so results
		// restart from page 1 with the new filter.
		handler_ = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// 分类
				case 10163:
					CategoryOrderBean cat = (CategoryOrderBean) msg.obj;
					if (cat != null) {
						// Category id 0 selects every category: jobId becomes null and the label
						// resets.
						if (cat.getId() == 0) {
							jobId = null;
							mCategoryTxt.setText("全部分类");
						} else {
							jobId = cat.getId()+"";
							mCategoryTxt.setText(cat.getName());
						}
						onRefresh();
					}
					break;
				// 排序	
				case 10164:
					CategoryOrderBean ca = (CategoryOrderBean) msg.obj;
					if (ca != null) {
						// The sort type is the chosen option's id as text. For example, 价格最高 has
						// id 3 and gives type "3".
						type = ca.getId()+"";
						mOrderTxt.setText(ca.getName());
						onRefresh();
					}
					break;
				default:
					break;
				}
			}
		};
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		cityId = PreferencesManager.getInstance().getString("city_home_id", "");
		// Because this runs on every resume, coming back from the detail screen reloads page 1 and
		// drops any later pages that were loaded.
		onRefresh();
		
	}
	
	private void getData() {
		// Paging values go out as strings. For example, the second load-more after a refresh sends
		// pageNo "3" and pageSize "10".
		SeekJobApi.getSeekWorkerList(handler, mContext, cityId, areaId, pageNo+"", pageSize+"", jobId, type, keyword, userId, URLS.GET_SEEK_WORKER_LIST);
		showProgressDialog();
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// A null payload shows a toast and ends the dialog and the refresh or load-more
		// indicators.
		if (msg.obj == null) {
			showToastMsg("暂无数据");
			dismissProgressDialog();
			mSeekWorkerList.stopLoadMore();
			mSeekWorkerList.stopRefresh();
		} else {
			switch (msg.what) {
			// Success: the empty layout is hidden and both pull indicators are stopped before the
			// rows are applied.
			case 10169:
				dismissProgressDialog();
				mSeekWorkerList.setVisibility(View.VISIBLE);
				mListNoDataLay.setVisibility(View.GONE);
				
				mSeekWorkerList.stopLoadMore();
				mSeekWorkerList.stopRefresh();
				
				SeekWorkerFreshBean list = (SeekWorkerFreshBean)msg.obj;
				List<SeekWorkerBean> workerlist = list.getData();
				if (workerlist != null && workerlist.size() > 0) {
					// Page 1 replaces the rows, and later pages append. With pageSize 10, a
					// refresh followed by one load-more leaves up to 20 rows.
					if (pageNo == 1) {
						data.clear();
					}
					data.addAll(workerlist);
					adapter.setData(data);
					// The adapter is set only on the first page, so a load-more keeps the
					// scroll position.
					if (pageNo == 1) {
						mSeekWorkerList.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
					
				} else {
					// An empty result swaps in the no-data layout only on page 1. An empty later
					// page leaves the rows already shown.
					if (pageNo == 1) {
						mSeekWorkerList.setVisibility(View.GONE);
						mListNoDataLay.setVisibility(View.VISIBLE);
					}
				}
				
				// Load-more stays on only while pages remain. With a total of 3 pages, pageNo 2
				// keeps it on and pageNo 3 turns it off.
				if (pageNo >= list.getTotal_page_count()) {
					mSeekWorkerList.setPullLoadEnable(false);
				} else {
					mSeekWorkerList.setPullLoadEnable(true);
				}
				break;
				
			// Failure: the payload text is shown, and on page 1 the no-data layout replaces the
			// list.
			case 10170:
				showToastMsg(msg.obj.toString());
				dismissProgressDialog();
				if (pageNo == 1) {
					mSeekWorkerList.setVisibility(View.GONE);
					mListNoDataLay.setVisibility(View.VISIBLE);
				}
				
				mSeekWorkerList.stopLoadMore();
				mSeekWorkerList.stopRefresh();				
				break;
				
			//区域
			case 10051:
				RegionBean area = (RegionBean)msg.obj;
				// Region id "0" means every area. areaId becomes null and the label resets. Any
				// other id filters by that region.
				if ("0".equals(area.getRegionID())) {
					areaId = null;
					tv_area.setText("全部区域");
					onRefresh();
				} else {
					areaId = area.getRegionID();
					tv_area.setText(area.getRegionName());
					onRefresh();
				}
				break;
			default:
				break;
			}
		}	
	}

	@Override
	protected void findViews() {
		// The title bar's left button calls onLeftBtnClick and its right button calls
		// onRightBtnClick, both implemented below.
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setRightBtnListener(this);
		mMyTitleView.setTitle("招聘信息");
		mMyTitleView.setTitleSize(20);
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.back_black);
		mMyTitleView.setRightBackGround(R.drawable.eq_edit_add);
		mMyTitleView.setRightButtonVisibility(View.VISIBLE);
		
		area_xiala_imv = (ImageView) findViewById(R.id.area_xiala_imv);
		area_imv = (ImageView) findViewById(R.id.area_imv);
		tv_area = (TextView) findViewById(R.id.tv_area);
		lay_area = (LinearLayout) findViewById(R.id.lay_area);
		
		mParentLay = (LinearLayout) findViewById(R.id.seek_worker_lay);
		mBackImv = (ImageView) findViewById(R.id.left_imv);
		mTitleTxt = (TextView) findViewById(R.id.title_center_txt);

		mSeekWorkerLay = (LinearLayout) findViewById(R.id.seek_worker_category_lay);
		mCategoryImv = (ImageView) findViewById(R.id.category_imv);
		mCategoryTxt = (TextView) findViewById(R.id.category_txt);
		mCategoryArrowImv = (ImageView) findViewById(R.id.category_arrow_imv);

		mSeekWorkerOrderLay = (LinearLayout) findViewById(R.id.seek_worker_order_lay);
		mOrderImv = (ImageView) findViewById(R.id.order_imv);
		mOrderTxt = (TextView) findViewById(R.id.order_txt);
		mOrderArrow = (ImageView) findViewById(R.id.order_arrow_imv);

		mSeekWorkerList = (XListView) findViewById(R.id.seek_worker_list);
		mListNoDataLay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
	}

	@Override
	protected void setListeners() {
		mSeekWorkerLay.setOnClickListener(this);
		mSeekWorkerOrderLay.setOnClickListener(this);
		lay_area.setOnClickListener(this);

		mSeekWorkerList.setPullRefreshEnable(true);
		// Load-more starts off and is turned on only after a page reports that more pages remain.
		mSeekWorkerList.setPullLoadEnable(false);
		mSeekWorkerList.setXListViewListener(this);
		mSeekWorkerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, SeekWorkerDetailActivity.class);
				// The list positions are offset by one from the data list, so position 1 reads
				// data index 0.
				intent.putExtra("id", data.get(position-1).getId());
				startActivity(intent);
			}		
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 区域
		case R.id.lay_area:
			changeTopUI("area");
			// A new area pop-up is built on each click and given the inherited handler and the
			// current cityId.
			areaPop = new GroupbuyAreaPopupWindow(this, handler, cityId, 1);
			areaPop.showAsDropDown(this.lay_area, 0, 0);
			break;
		case R.id.left_imv:
			finish();
			break;
		case R.id.seek_worker_category_lay:
			changeTopUI("category");
			// The category pop-up is created once and reused on later clicks.
			if (categoryPop == null) {
				categoryPop = new CategoryPop(mContext, "招聘工作");
			}
			categoryPop.showAsDropDown(mSeekWorkerLay, 0, 0);
			break;
		case R.id.seek_worker_order_lay:
			changeTopUI("order");
			showOrderPop();
			break;
		
		case R.id.right_txt1:
			publishInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * Highlights one of the three filter tabs, setting its icon and arrow and coloring its text
	 * #ff5501, and sets the other two to their grey #999999 state. Any other string leaves all
	 * tabs unchanged.
	 */
	private void changeTopUI(String string) {
		if ("category".equals(string)) {
			mCategoryImv.setImageResource(R.drawable.eq_fenlei);
			mCategoryTxt.setTextColor(Color.parseColor("#ff5501"));
			mCategoryArrowImv
					.setImageResource(R.drawable.eq_xiala1);

			mOrderImv.setImageResource(R.drawable.order_img);
			mOrderTxt.setTextColor(Color.parseColor("#999999"));
			mOrderArrow
					.setImageResource(R.drawable.category_order_arrow_img);
			
			area_imv.setImageResource(R.drawable.eq_area1);
			tv_area.setTextColor(Color.parseColor("#999999"));
			area_xiala_imv
					.setImageResource(R.drawable.category_order_arrow_img);
		} else if ("order".equals(string)) {

			mCategoryImv.setImageResource(R.drawable.category_img);
			mCategoryTxt.setTextColor(Color.parseColor("#999999"));
			mCategoryArrowImv
					.setImageResource(R.drawable.category_order_arrow_img);

			mOrderImv.setImageResource(R.drawable.eq_paixu);
			mOrderTxt.setTextColor(Color.parseColor("#ff5501"));
			mOrderArrow
					.setImageResource(R.drawable.eq_xiala1);
			
			area_imv.setImageResource(R.drawable.eq_area1);
			tv_area.setTextColor(Color.parseColor("#999999"));
			area_xiala_imv
					.setImageResource(R.drawable.category_order_arrow_img);
			
		} else if ("area".equals(string)) {

			mCategoryImv.setImageResource(R.drawable.category_img);
			mCategoryTxt.setTextColor(Color.parseColor("#999999"));
			mCategoryArrowImv
					.setImageResource(R.drawable.category_order_arrow_img);

			mOrderImv.setImageResource(R.drawable.order_img);
			mOrderTxt.setTextColor(Color.parseColor("#999999"));
			mOrderArrow
					.setImageResource(R.drawable.category_order_arrow_img);
			
			area_imv.setImageResource(R.drawable.eq_area);
			tv_area.setTextColor(Color.parseColor("#ff5501"));
			area_xiala_imv
					.setImageResource(R.drawable.eq_xiala1);
		}
	}

	/**
	 * 发布信息
	 */
	private void publishInfo() {		
	}

	/**
	 * 显示排序的popupwindow
	 */
	private void showOrderPop() {

		// The four options are added only while the list is empty, so reopening the pop-up does
		// not add duplicates. Their ids 1 to 4 become the type value, and 1 matches the default
		// type.
		if (listBean.size() == 0) {
			CategoryOrderBean bean1 = new CategoryOrderBean();
			bean1.setId(1);
			bean1.setName("默认排序");
			listBean.add(bean1);

			CategoryOrderBean bean2 = new CategoryOrderBean();
			bean2.setId(2);
			bean2.setName("发布时间");
			listBean.add(bean2);
			
			CategoryOrderBean bean3 = new CategoryOrderBean();
			bean3.setId(3);
			bean3.setName("价格最高");
			listBean.add(bean3);
			
			CategoryOrderBean bean4 = new CategoryOrderBean();
			bean4.setId(4);
			bean4.setName("价格最低");
			listBean.add(bean4);
		}

		// A fresh pop-up is built on each open, but it shares the same cached option list.
		pop = new CategoryOrderPop(this, listBean, "招聘工作");

		// 设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
		pop.showAsDropDown(mSeekWorkerOrderLay, 5, 0);
		
		// These settings are applied after the pop-up is already showing, and update() pushes them
		// to the visible window.
		pop.setOutsideTouchable(true); 
		
		pop.update();

	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the next success clear the old rows.
		pageNo = 1;
		getData();		
	}

	@Override
	public void onLoadMore() {
		// The page is incremented before the request, so getData asks for the next page.
		pageNo ++;
		getData();
	}

	@Override
	public void onRightBtnClick() {
		// The title bar's right button opens CompanyInfoActivity.
		jumpToPage(CompanyInfoActivity.class);
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

}
