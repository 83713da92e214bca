/*
 * Shows a paged list of activity goods for one tab of the activity screen, with a banner image in
 * the list header. type_ selects the goods endpoint: 0 uses the group-buy one and 1 uses the
 * goods-list one. item_type is sent to that request and also chooses the banner id "-1", "-2" or
 * "-3". Responses come back through handleMsg: 10066 carries a page of goods, 10067 clears the
 * list on page 1, and 10099 carries the banner. cureentPage_ links onRefresh, onLoadMore and the
 * response handling, and the total page count in each response turns pull-to-load on or off. For
 * item_type 2, a birthday check may open a dialog whose buttons close the host activity.
 */
package com.melladex.hsyg.activity.groupbuy.KTV;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.activity.account.AlterAccountDataActivity;
import com.melladex.hsyg.adapter.GroupbuyHuodongGoodsAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GroupbuyHuodongBean;
import com.melladex.hsyg.bean.GroupbuyHuodongBeanResp;
import com.melladex.hsyg.bean.LunboPicBean;
import com.melladex.hsyg.bean.LunboPicBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DateUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HuodongListFragment extends BaseFragment implements XListView.IXListViewListener{

	ImageView iv_pic; 

	private int displayWidth;
	View headerView;
	private UserBean user;
				
	private int type_;
	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	View layoutView;
	private XListView listview;
	
	private LayoutInflater li;
	
	/**
	 * The page number starts at 1. Page 1 replaces the list and any higher page appends to it.
	 */
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	private int totalPageCount_;
    private ImageLoader imageloader_;
	private GroupbuyHuodongGoodsAdapter adapter;
	private List<GroupbuyHuodongBean> list;
	private Activity context;
	private Display currDisplay;
	private View list_no_data_lay;
	private TextView list_no_data_tv;
	private ImageView list_no_data_imv;

	private int item_type;
	public int getItem_type() {
		return item_type;
	}

	public void setItem_type(int item_type) {
		this.item_type = item_type;
	}

	/**
	 * This is overwritten in onCreateView with the "city_home_id" preference, which falls back to
	 * "41".
	 */
	private String cityId="1";
	/**
	 * 0:商品-团购
	 * 1:商品-精品
	 * 2:商家-打折
	 * @param type 标签页
	 * @param item_type 生日专区2，新用户专享1，活动版块3
	 */
	public static HuodongListFragment newInstance(int type,int item_type)
	{
		// The values go both into fields and into arguments. When the fragment is recreated, only
		// the arguments survive, and onCreateView reads them back.
		HuodongListFragment hh = new HuodongListFragment();
		hh.setType_(type);
		hh.setItem_type(item_type);
		Bundle args = new Bundle();
		args.putInt("type_", type);
		args.putInt("item_type", item_type);
		hh.setArguments(args);
		return hh;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		context = getActivity();
		Bundle args = getArguments();
		if (args != null) {
			// The current field values serve as defaults when a key is missing.
			type_ = args.getInt("type_", type_);
			item_type = args.getInt("item_type", item_type);
		}
		li = LayoutInflater.from(context);
		layoutView = inflater.inflate(R.layout.fragment_huodong_goods_list, container, false);
		user = new UserDBUtils(context).getDbUserData();
		
		currDisplay = context.getWindowManager().getDefaultDisplay();
		// displayWidth and li must be set before findViews, which uses them to build and size the
		// header.
		displayWidth = currDisplay.getWidth();
		cityId = PreferencesManager.getInstance().getString("city_home_id", "41");
		imageloader_ = ImageLoader.getInstance();
			
		findViews(layoutView);
		setListeners();
		
		
		list = new ArrayList<GroupbuyHuodongBean>();
		// The adapter starts empty, and rows arrive later through setData in handleMsg.
		adapter = new GroupbuyHuodongGoodsAdapter(context,item_type,type_);
		listview.setAdapter(adapter);
		// An item_type outside 1 to 3 requests no banner, so the header image keeps its layout
		// state.
		if (item_type==2) {
			//生日专区
			getBirthday();
			
			showProgressDialog();
			UserApi.getLunboPic(handler, context,"-2",cityId, "api", URLS.URL_ADS_LUNBO) ;
		}else if (item_type==1) {
			showProgressDialog();
			UserApi.getLunboPic(handler, context,"-1",cityId, "api", URLS.URL_ADS_LUNBO) ;
		}else if (item_type==3) {
			showProgressDialog();
			UserApi.getLunboPic(handler, context,"-3",cityId, "api", URLS.URL_ADS_LUNBO) ;
		}
		getData();
		return layoutView;
	}
	/**
	 * 生日当天可点
	 */
	private void getBirthday() {
		// substring(5) drops the first five characters, so "1990-05-17" becomes "05-17". The check
		// therefore passes only when DateUtil.getDate returns that same month-day form. With no
		// stored user, no dialog is shown.
		String date = DateUtil.getDate();
		if (user!=null) {
			if (StringUtil.isNullOrEmpty(user.getBirthday())) {//弹窗，前往绑定生日
				showDialog("前往绑定生日");
			} else if (!date.equals(user.getBirthday().substring(5))) {//提示，生日当天才能选购
				showDialog("生日专区提示");
			}
		}
	
}
	@Override
	public void onResume() {
		super.onResume();
		if (item_type==2) {
			//生日专区
			user = new UserDBUtils(context).getDbUserData();
			onRefresh();        
		}
	}
	
	private void getData()
	{
		showProgressDialog();
		if (type_==0) {
			// The page number and item_type are sent as strings. Results arrive asynchronously in
			// handleMsg.
			GroupbuyApi.getHuodongGoods(handler, context,cityId,item_type+"",cureentPage_+"",URLS.GET_GROUPBUY_HUODONG_GOODS);
		} else if(type_==1) {
			GroupbuyApi.getHuodongGoods(handler, context,cityId,item_type+"",cureentPage_+"",URLS.GET_HUODONG_GOODS_LIST);
		}
	}

	protected void setListeners() {
		
		listview.setPullRefreshEnable(true);
		// Pull-to-load stays off until a 10066 response reports more pages than the current one.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
			}
		});
		list_no_data_imv.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Tapping the empty-state image reloads page 1.
				onRefresh();
			}
			
		});
	}

	protected void findViews(View v) {
		
		listview = (XListView) v.findViewById(R.id.lv_myposts);
		// The header holds both the banner image and the empty-state layout, so the no-data
		// message appears inside the list header.
		headerView = li.inflate(R.layout.item_huodong_goods_list_header, null);
		iv_pic = (ImageView) headerView.findViewById(R.id.iv_pic);
		// The banner height is width*127/320 in integer math. For example, a width of 1080 gives
		// 137160/320, which is 428.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth, displayWidth*127/320);
		iv_pic.setLayoutParams(params);
		listview.addHeaderView(headerView);
		
		list_no_data_lay = (RelativeLayout) headerView.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
		
	}

	@Override
	public void onRefresh() {
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// The counter is advanced before the request is sent.
		cureentPage_ ++;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		
		switch (msg.what) {
		
		case 10067:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			// Only a first-page 10067 clears the rows and shows the empty message. On later pages
			// it just stops the spinners.
			if(cureentPage_ == 1){
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("尚无该类型的商品");
			}
			break;
			
		case 10066:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();

			// The cast expects msg.obj to be a GroupbuyHuodongBeanResp for this message code.
			GroupbuyHuodongBeanResp resp = (GroupbuyHuodongBeanResp) msg.obj;
			if(resp.getData() != null && resp.getData().size() > 0){
				
				if(cureentPage_==1 && resp.getData().size() > 0){
					list.clear();
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				if(cureentPage_ > 1 && resp.getData().size() >0){
					list.addAll(resp.getData());
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
				
				list_no_data_lay.setVisibility(View.GONE);
			}else{
				if(cureentPage_ == 1){
					list.clear();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("尚无该类型的商品");
				}
			}
			totalCount_ = resp.getTotal_count()+"";
			totalPageCount_ = resp.getTotal_page_count();
			// For example, page 2 of 3 keeps loading enabled, while page 3 of 3 turns it off.
			if(cureentPage_ >= totalPageCount_){
				listview.setPullLoadEnable(false);
			}else{
				listview.setPullLoadEnable(true);
			}
			
			break;
			
		case 10099:
			dismissProgressDialog();
			LunboPicBeanResp  lunboPicBeanResp = (LunboPicBeanResp) msg.obj;
			System.out.println("----------》获取活动通用版块大图片返回") ;
			if (lunboPicBeanResp!=null) {
				List<LunboPicBean> listLunBo = lunboPicBeanResp.getData(); 
				if(listLunBo!=null&&listLunBo.size()>0){
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth,displayWidth*127/320);
					iv_pic.setLayoutParams(params);
					iv_pic.setVisibility(View.VISIBLE);
					// Only the last banner in the response is shown.
					imageloader_.displayImage(listLunBo.get(listLunBo.size()-1).getImage(), iv_pic,ImageTools.getDefaultOptions() );
					
				}
				
			}
			break;
			
		default:
			break;
		}
	}
	/**
	 * 生日限制弹窗
	 * @param type 前往绑定生日 / 生日专区提示
	 */

	public void showDialog(String type) {
		// The dialog cannot be cancelled, so the user has to press a button, and either button
		// closes the host activity.
		AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create(); 
		dlg.show();
		Window window = dlg.getWindow();
 
		window.setContentView(R.layout.dialog_delete_order);

		TextView tv_title  = (TextView) window.findViewById(R.id.tv_title);
		//设置窗口里控件内容
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		LinearLayout lay_quxiao = (LinearLayout) window.findViewById(R.id.lay_quxiao);
		//设置文字内容
		if ("前往绑定生日".equals(type)) {
			tv_title.setText("生日专区必须绑定用户生日才能购买，请前往绑定");
		}else if ("生日专区提示".equals(type)) {
			tv_title.setText("只有生日当天才能选购！");
			// For the birthday-day reminder, lay_quxiao is hidden.
			lay_quxiao.setVisibility(View.GONE);
		}
		//设置窗口里控件的点击响应事件
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left button dismisses the dialog and closes the host activity.
				dlg.dismiss();
				
				context.finish();
			}
				
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// For "前往绑定生日", the account data screen is opened before this screen closes. For
				// the birthday-day reminder, the screen just closes.
				if ("前往绑定生日".equals(type)) {
					Intent intent = new Intent(context,AlterAccountDataActivity.class);
					context.startActivity(intent);
					context.finish();
				}else if ("生日专区提示".equals(type)) {//提示，生日当天才能选购
					context.finish();
					
				}
			}
		});
	}
}
