/*
 * Shows a paged, pull-to-refresh list of service entries for the category id passed in the intent.
 * The list is filtered by the home city stored in preferences and, optionally, by a chosen area.
 * onResume and pull-down reset to page 1, and load-more advances the page. handleMsg merges each
 * reply into the shared data list behind the adapter, switches between the list and the no-data
 * layout, and turns load-more on or off. Other handler messages carry the area picked in a popup,
 * which reloads the list, and an entry id for a call-count update. The title's right button opens
 * ConvenienceServiceInfoActivity for a result that can change the category id and reload.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.melladex.hsyg.adapter.HomeRecommendAdapter;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.CategoryOrderBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.ServiceListBean;
import com.melladex.hsyg.bean.ServiceListBeanResp;
import com.melladex.hsyg.popwin.CategoryOrderPop;
import com.melladex.hsyg.popwin.GroupbuyAreaPopupWindow;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class ConvenienceServiceActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, 
	MyTitleView.LeftBtnListener, MyTitleView.RightBtnListener{
	private Context mContext;
	private MyTitleView mMyTitleView;
	private ImageView mCategoryImv;
	private TextView mCategoryTxt;//分类
	private ImageView mCategoryArrowImv;//分类箭头
	private ImageView mOrderImv;
	private TextView mOrderTxt;//排序
	private ImageView mOrderArrow;//排序箭头
	private XListView mServiceList;
	private RelativeLayout mListNoDataLay;//无数据提示
	private ImageView mNoDataImv;
	private ImageView area_imv, area_xiala_imv;
	private LinearLayout lay_area;
	private TextView tv_area;
	private HomeRecommendAdapter adapter;
	private GroupbuyAreaPopupWindow areaPop;
	private CategoryOrderPop pop;
	/**
	 * Sort options, filled once by categoryOrder.
	 */
	private List<CategoryOrderBean> listBean = new ArrayList<CategoryOrderBean>();
	/**
	 * data collects every loaded page and is what the adapter shows, while servicelist holds only
	 * the latest page.
	 */
	List<ServiceListBean> data = new ArrayList<ServiceListBean>();
	List<ServiceListBean> servicelist;
	/**
	 * Pages count from 1; onRefresh sets it back to 1 and onLoadMore raises it before each
	 * request.
	 */
	private int currentPage_ = 1;
	/**
	 * A null areaId means no area filter.
	 */
	private String cityId,areaId;
	String category_id="";
	String keyword="";
	String type = "1";
	private int id;//带过来的id
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenience_service);
		mContext = this;
		// Defaults to 0 when the intent has no id; it is sent as the category id of every request.
		id = getIntent().getIntExtra("id", 0);
		name = getIntent().getStringExtra("name");
		findViews();
		setListeners();
		adapter = new HomeRecommendAdapter(mContext,handler);
		servicelist = new ArrayList<ServiceListBean>();
		// Nothing is loaded here: onResume always follows onCreate and makes the first request.
		mServiceList.setAdapter(adapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		 // City is reread on every resume, so a city change elsewhere takes effect on return; this
		 // also reloads the list from the first page.
		 cityId = PreferencesManager.getInstance().getString(
				"city_home_id", "");
		onRefresh();
	}
	private void getData() {
		showProgressDialog();
		// The page size is fixed at 10, and page, size and category id go as strings.
		SeekJobApi.getServiceList(handler, mContext, cityId, areaId,
				currentPage_+"", 10+"", id+"", null, URLS.GET_SERVICELIST);
	}
	@Override
	protected void handleMsg(Message msg) {
		// Every message without a payload, including a failure with no text, shows "暂无数据", ends
		// the progress dialog and list refresh state, and returns.
		if(msg.obj==null){
			dismissProgressDialog();
			mServiceList.stopLoadMore();
			mServiceList.stopRefresh();
			showToastMsg("暂无数据");
			return;
		}
		switch (msg.what) {
		case 10174://获取便民信息列表失败
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			// A failure on page 1 swaps in the no-data layout, while a failure on a later page
			// keeps the rows already shown.
			if(currentPage_==1){
				mServiceList.setVisibility(View.GONE);
				mListNoDataLay.setVisibility(View.VISIBLE);
			}
			mServiceList.stopLoadMore();
			mServiceList.stopRefresh();
			break;
		case 10173://获取便民信息列表成功
			dismissProgressDialog();
			mServiceList.setVisibility(View.VISIBLE);
			mListNoDataLay.setVisibility(View.GONE);
			mServiceList.stopLoadMore();
			mServiceList.stopRefresh();
			ServiceListBeanResp list = (ServiceListBeanResp)msg.obj;
			servicelist = list.getData();
			if(servicelist!=null && servicelist.size() >0){
				// Clearing on page 1 makes a refresh replace the list: after three pages of 10
				// rows, a refresh leaves 10 rows.
				if(currentPage_==1){
					data.clear();
				}
				data.addAll(servicelist);
				adapter.setData(data);
				adapter.notifyDataSetChanged();
			}else{
				// An empty later page leaves the current rows and layout as they are.
				if(currentPage_==1){
					mServiceList.setVisibility(View.GONE);
					mListNoDataLay.setVisibility(View.VISIBLE);
				}
			}
			// With total_page_count 3, load-more stays on after pages 1 and 2 and turns off after
			// page 3 (3 >= 3); a total of 0 turns it off at once.
			if(currentPage_ >= list.getTotal_page_count()){
				mServiceList.setPullLoadEnable(false);
			}else{
				mServiceList.setPullLoadEnable(true);
			}
			break;
		case 10051:// 选中的地址

			RegionBean area = (RegionBean) msg.obj;
			// Region id "0" means every area, so areaId becomes null and the next request has no
			// area filter; both branches reload from page 1.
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
		case 10181://拨打电话
			// This local id hides the int field; it is the entry id for the call-count update, not
			// the category id.
			String id = msg.obj.toString();
			SeekJobApi.updataCallConut(handler, mContext, id+"", 
					URLS.CALL_COUNT);
			break;
					
		default:
			break;
		}
	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView)findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setRightBtnListener(this);
		mMyTitleView.setTitle("便民信息");
		mMyTitleView.setTitleSize(20);
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(
				R.drawable.back_black);
		mMyTitleView.setRightBackGround(R.drawable.eq_edit_add);
		mMyTitleView.setRightButtonVisibility(View.VISIBLE);
		mCategoryArrowImv = (ImageView)findViewById(R.id.category_arrow_imv);
		mOrderImv = (ImageView)findViewById(R.id.order_imv);
		mOrderTxt = (TextView)findViewById(R.id.order_txt);
		mOrderArrow = (ImageView)findViewById(R.id.order_arrow_imv);
		mServiceList = (XListView)findViewById(R.id.convenience_service_list);
		mListNoDataLay = (RelativeLayout)findViewById(R.id.list_no_data_lay);
		area_xiala_imv = (ImageView) findViewById(R.id.area_xiala_imv);
		area_imv = (ImageView) findViewById(R.id.area_imv);
		tv_area = (TextView) findViewById(R.id.tv_area);
		lay_area = (LinearLayout) findViewById(R.id.lay_area);
	}

	@Override
	protected void setListeners() {
		mServiceList.setXListViewListener(this);
		// Load-more starts off and is turned on only after a successful reply reports more pages.
		mServiceList.setPullLoadEnable(false);
		mServiceList.setPullRefreshEnable(true);
		lay_area.setOnClickListener(this);
		mServiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_area:
			changeTopUI("area");
			// A new popup is built on each tap with the current city and this handler, so the
			// chosen region returns here as message 10051.
			areaPop = new GroupbuyAreaPopupWindow(this, handler, cityId, 1);
			areaPop.showAsDropDown(lay_area, 0, 0);
			break;

		default:
			break;
		}
	}
	private void changeTopUI(String target) {
		// Only the "area" target is handled, and it highlights the area tab.
		if ("area".equals(target)) {
			area_imv.setImageResource(R.drawable.eq_area);
			tv_area.setTextColor(Color.parseColor("#ff5501"));
			area_xiala_imv.setImageResource(R.drawable.eq_xiala1);
		}
	}
	private void categoryOrder() {
		// The size check adds the four options only once, however often this runs.
		if(listBean.size()==0){
			CategoryOrderBean c1 = new CategoryOrderBean();
			c1.setId(1);
			c1.setName("默认排序");
			listBean.add(c1);
			
			CategoryOrderBean c2 = new CategoryOrderBean();
			c2.setId(2);
			c2.setName("发布时间");
			listBean.add(c2);
			
			CategoryOrderBean c3 = new CategoryOrderBean();
			c3.setId(3);
			c3.setName("离我最近");
			listBean.add(c3);
			
			CategoryOrderBean c4 = new CategoryOrderBean();
			c4.setId(4);
			c4.setName("评价最高");
			listBean.add(c4);
		}
	}

	@Override
	public void onRefresh() {
		currentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		currentPage_++;
		getData();
	}

	@Override
	public void onRightBtnClick() {
		//发需求跳转到发布需求页
		Intent intent = new Intent(mContext, ConvenienceServiceInfoActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		// Request code 111 is the one onActivityResult checks.
		startActivityForResult(intent,111);
	}
	
	@Override
	public void onLeftBtnClick() {
		finish();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 222 with data is acted on; the id extra is a string parsed to int, and
		// a non-numeric value throws NumberFormatException, and on success the list reloads for
		// the new category.
		if(requestCode==111 && resultCode==222 && data!=null){
			id = Integer.parseInt(data.getStringExtra("id"));
			onRefresh();
		}
	}
}
