/*
 * Shows a paged, pull-to-refresh list of job-seeking posts filtered by city, area, job category
 * and sort order, and opens a post's detail screen on tap. Each resume and each filter change
 * calls onRefresh, which resets pageNo to 1 and calls getData; load-more increments pageNo first.
 * handleMsg takes the reply as code 10159 (success) or 10160 (failure): page 1 replaces the rows,
 * and later pages append to them. Area choices also come to handleMsg, as 10051, while category
 * and sort choices are handled by the static handler_ as 10163 and 10164.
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
import com.melladex.hsyg.adapter.SeekJobAdapter;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.CategoryOrderBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.SeekJobBean;
import com.melladex.hsyg.bean.SeekJobBeanResp;
import com.melladex.hsyg.popwin.CategoryOrderPop;
import com.melladex.hsyg.popwin.CategoryPop;
import com.melladex.hsyg.popwin.GroupbuyAreaPopupWindow;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class JobListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, MyTitleView.LeftBtnListener, MyTitleView.RightBtnListener {

	private ImageView mBackImv;
	private MyTitleView mMyTitleView;
	private ImageView mCategoryImv;
	private TextView mCategoryTxt;
	private ImageView mCategoryArrowImv;
	private LinearLayout mSeekJobLay;
	private ImageView mOrderImv;
	private TextView mOrderTxt;
	private ImageView mOrderArrow;
	private LinearLayout mSeekJobOrderLay;
	private XListView mJobList;
	private Context mContext;
	private ImageView area_xiala_imv;
	private ImageView area_imv;
	private LinearLayout lay_area;
	private GroupbuyAreaPopupWindow areaPop;
	private TextView tv_area;
	/**
	 * Sort options for the order popup, filled on the first showOrderPop call and reused
	 * afterwards.
	 */
	private List<CategoryOrderBean> listBean = new ArrayList<CategoryOrderBean>();
	private CategoryOrderPop pop;
	private CategoryPop categoryPop;
	private RelativeLayout mListNoDataLay;
	private SeekJobAdapter adapter;
	/**
	 * Rows from every loaded page; the adapter shows them and the item-click handler indexes into
	 * them.
	 */
	private List<SeekJobBean> data = new ArrayList<SeekJobBean>();
	
	/**
	 * Static, so code outside this instance can post category (10163) and sort (10164) choices; it
	 * is replaced each time onCreate runs.
	 */
	public static Handler handler_;
	
	/**
	 * Page being requested, counted from 1; onRefresh resets it and onLoadMore advances it before
	 * requesting.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private String cityId;
	private String areaId;
	private String jobId = "";//职位分类Id
	private String keyword = "";
	/**
	 * Sort id sent with the request; it starts as "1", the id of the first option built in
	 * showOrderPop.
	 */
	private String type = "1";
	private String userId;//发布者Id
	private ImageView mNoDataImv;
	private LinearLayout mParentLay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seek_job_list);
		mContext = this;
		
		findViews();
		setListeners();
		
		adapter = new SeekJobAdapter(mContext);
		
		// Category id 0 is the all-categories choice and clears jobId; any other id is sent as
		// text, so id 7 becomes "7". A sort choice copies its id into type. Both reload from page
		// 1, and a null obj is ignored.
		handler_ = new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10163:// 选择分类回调
					CategoryOrderBean cat = (CategoryOrderBean) msg.obj;
					if(null != cat){
						if(cat.getId() == 0){
							jobId = null;
							mCategoryTxt.setText("全部分类");
						}else{
							jobId = cat.getId()+"";
							mCategoryTxt.setText(cat.getName());
						}
						onRefresh();
					}
					break;
				case 10164:// 选择排序回调
					CategoryOrderBean ca = (CategoryOrderBean) msg.obj;
					if(null!=ca){
						type = ca.getId() + "";
						mOrderTxt.setText(ca.getName());
						onRefresh();
					}
					break;

				default:
					break;
				}
			};
		};
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// City is re-read on every resume and the list reloaded from page 1, so a city changed
		// elsewhere takes effect on return; this is also the first load, since onCreate sends no
		// request.
		cityId = PreferencesManager.getInstance().getString("city_home_id", "");
		onRefresh();
	}
	
	// 获取数据
	private void getData() {
		// Paging values go out as strings, e.g. page 2 of size 10 as "2" and "10"; the reply
		// arrives later in handleMsg.
		SeekJobApi.getSeekJobList(handler,mContext,cityId,areaId,pageNo+"",pageSize+"",
				jobId,type,keyword,userId,URLS.GET_SEEK_JOB_LIST);
		
		showProgressDialog();
	}

	@Override
	protected void handleMsg(Message msg) {
		// A message without an obj only shows a toast, so none of the cases below run for it.
		if(null==msg.obj){
			showToastMsg("暂无数据");
		}else{
			switch(msg.what){
			case 10051:// 选择区域回调
				RegionBean area = (RegionBean)msg.obj;
				// Region id "0" is the all-areas choice: the area filter is cleared to null and
				// the label reset, while any other region filters by its id and shows its name.
				if("0".equals(area.getRegionID())){
					areaId=null;
					tv_area.setText("全部区域");
					onRefresh();
				}else{
					areaId=area.getRegionID();
					tv_area.setText(area.getRegionName());
					onRefresh();
				}
				break;
			case 10159: // 获取求职信息列表成功
				dismissProgressDialog();
				mJobList.setVisibility(View.VISIBLE);
				mListNoDataLay.setVisibility(View.GONE);
				mJobList.stopLoadMore();
				mJobList.stopRefresh();
				SeekJobBeanResp list = (SeekJobBeanResp) msg.obj;
				if (list.getData() != null
						&& list.getData().size() > 0) {
					List<SeekJobBean> joblist = list.getData();
					// Page 1 replaces the rows and reattaches the adapter; later pages append, so
					// two pages of 10 rows leave data holding 20.
					if (pageNo == 1) {
						data.clear();
					}
					data.addAll(joblist);
					adapter.setData(data);
					if (pageNo == 1) {
						mJobList.setAdapter(adapter);	
					}
					adapter.notifyDataSetChanged();
				} else {
					// An empty later page keeps the rows already shown; only an empty page 1 swaps
					// the list for the no-data layout.
					if (pageNo == 1) {
						mJobList.setVisibility(View.GONE);
						mListNoDataLay.setVisibility(View.VISIBLE);
					}
				}
				
				// Pull-to-load stays enabled only while pages remain: with 3 pages in total, page
				// 2 enables it and page 3 disables it.
				if(pageNo >= list.getTotal_page_count()) {
					mJobList.setPullLoadEnable(false);
				} else {
					mJobList.setPullLoadEnable(true);
				}
				
				break;
			case 10160: // 获取求职信息列表失败
				showToastMsg(msg.obj.toString());
				dismissProgressDialog();
				if (pageNo == 1) {
					mJobList.setVisibility(View.GONE);
					mListNoDataLay.setVisibility(View.VISIBLE);
				} else {
					// Steps back onLoadMore's increment so the next pull asks for the same page
					// again; a failed page 3 leaves pageNo at 2.
					pageNo--;
				}
				mJobList.stopLoadMore();
				mJobList.stopRefresh();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void findViews() {
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setRightBtnListener(this);
		mMyTitleView.setTitle("求职信息");
		mMyTitleView.setTitleSize(20);
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.back_black);
		mMyTitleView.setRightBackGround(R.drawable.eq_edit_add);
		mMyTitleView.setRightButtonVisibility(View.VISIBLE);
		
		mParentLay = (LinearLayout) findViewById(R.id.seek_job_lay);
		area_xiala_imv = (ImageView) findViewById(R.id.area_xiala_imv);
		area_imv = (ImageView) findViewById(R.id.area_imv);
		tv_area = (TextView) findViewById(R.id.tv_area);
		lay_area = (LinearLayout) findViewById(R.id.lay_area);
		
		mSeekJobLay = (LinearLayout) findViewById(R.id.job_category_lay);
		mCategoryImv = (ImageView) findViewById(R.id.category_imv);
		mCategoryTxt = (TextView) findViewById(R.id.category_txt);
		mCategoryArrowImv = (ImageView) findViewById(R.id.category_arrow_imv);
		
		mSeekJobOrderLay = (LinearLayout) findViewById(R.id.job_order_lay);
		mOrderImv = (ImageView) findViewById(R.id.order_imv);
		mOrderTxt = (TextView) findViewById(R.id.order_txt);
		mOrderArrow = (ImageView) findViewById(R.id.order_arrow_imv);
		
		mJobList = (XListView) findViewById(R.id.job_list);
		mListNoDataLay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
	}

	@Override
	protected void setListeners() {
		mSeekJobLay.setOnClickListener(this);
		mSeekJobOrderLay.setOnClickListener(this);
		lay_area.setOnClickListener(this);
		mJobList.setPullRefreshEnable(true);
		// Load-more starts disabled; handleMsg enables it once a reply reports more pages.
		mJobList.setPullLoadEnable(false);
		mJobList.setXListViewListener(this);
		
		mJobList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(mContext, SeekJobDetailActivity.class);
				// Subtracts one because the code treats list position 1 as the first row,
				// data.get(0).
				intent.putExtra("id", data.get(position-1).getId());
				startActivity(intent);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lay_area://点击选择区域
			changeTopUI("area");
			// Rebuilt on each click with the current cityId, so it follows the city read in
			// onResume.
			areaPop = new GroupbuyAreaPopupWindow(this, handler, cityId,1);
			areaPop.showAsDropDown(mSeekJobLay, 0, 0);
			break;
		case R.id.left_imv:
			finish();
			break;
		case R.id.job_category_lay:
			changeTopUI("category");
			// Built on the first click and reused on later ones.
			if (categoryPop == null) {
				categoryPop = new CategoryPop(mContext, "找工作");
			}
			categoryPop.showAsDropDown(mSeekJobLay, 0, 0);
			break;
		case R.id.job_order_lay:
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
	 * Highlights the tapped filter tab in orange (#ff5501) with its selected icons and turns the
	 * other two grey (#999999); any other tag leaves all three unchanged.
	 */
	private void changeTopUI(String tag) {
		if ("category".equals(tag)) {
			mCategoryImv.setImageResource(R.drawable.eq_fenlei);
			mCategoryTxt.setTextColor(Color.parseColor("#ff5501"));
			mCategoryArrowImv
					.setImageResource(R.drawable.eq_xiala1);
			mOrderImv.setImageResource(R.drawable.order_img);
			mOrderTxt
					.setTextColor(Color.parseColor("#999999"));
			mOrderArrow
					.setImageResource(R.drawable.category_order_arrow_img);
			area_imv.setImageResource(R.drawable.eq_area1);
			tv_area
					.setTextColor(Color.parseColor("#999999"));
			area_xiala_imv
					.setImageResource(R.drawable.category_order_arrow_img);
		} else if ("order".equals(tag)) {
			mCategoryImv.setImageResource(R.drawable.category_img);
			mCategoryTxt.setTextColor(Color.parseColor("#999999"));
			mCategoryArrowImv
					.setImageResource(R.drawable.category_order_arrow_img);
			mOrderImv.setImageResource(R.drawable.eq_paixu);
			mOrderTxt
					.setTextColor(Color.parseColor("#ff5501"));
			mOrderArrow.setImageResource(R.drawable.eq_xiala1);
			area_imv.setImageResource(R.drawable.eq_area1);
			tv_area
					.setTextColor(Color.parseColor("#999999"));
			area_xiala_imv
					.setImageResource(R.drawable.category_order_arrow_img);
		}else if ("area".equals(tag)) {
			mCategoryImv.setImageResource(R.drawable.category_img);
			mCategoryTxt.setTextColor(Color.parseColor("#999999"));
			mCategoryArrowImv
					.setImageResource(R.drawable.category_order_arrow_img);
			mOrderImv.setImageResource(R.drawable.order_img);
			mOrderTxt
					.setTextColor(Color.parseColor("#999999"));
			mOrderArrow.setImageResource(R.drawable.category_order_arrow_img);
			area_imv.setImageResource(R.drawable.eq_area);
			tv_area
					.setTextColor(Color.parseColor("#ff5501"));
			area_xiala_imv
					.setImageResource(R.drawable.eq_xiala1);
		}
	}

	private void publishInfo() {
	}

	private void showOrderPop() {
		// Options are built only while the list is empty, so reopening the popup does not
		// duplicate them.
		if(listBean.size()==0){
			CategoryOrderBean bean1 = new CategoryOrderBean();
			bean1.setId(1);
			bean1.setName("默认排序");
			listBean.add(bean1);
			
			new CategoryOrderBean();
			CategoryOrderBean bean2 = new CategoryOrderBean();
			bean2.setId(2);
			bean2.setName("发布时间");
			listBean.add(bean2);
			
			new CategoryOrderBean();
			CategoryOrderBean bean3 = new CategoryOrderBean();
			bean3.setId(3);
			bean3.setName("价格最高");
			listBean.add(bean3);
			
			new CategoryOrderBean();
			CategoryOrderBean bean4 = new CategoryOrderBean();
			bean4.setId(4);
			bean4.setName("价格最低");
			listBean.add(bean4);
			
		}
		// A new popup is created on every open, sharing the same listBean.
		pop = new CategoryOrderPop(this, listBean, "找工作");
		pop.showAsDropDown(mSeekJobOrderLay, 5, 0);
		pop.setOutsideTouchable(true);
		pop.update();
	}

	@Override
	public void onRefresh() {
		// Restarting at page 1 makes handleMsg clear the rows before adding the reply.
		pageNo = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// If this request fails, handleMsg steps pageNo back.
		pageNo++;
		getData();
	}

	@Override
	public void onRightBtnClick() {
		jumpToPage(PersonalInfoActivity.class);
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}
}
