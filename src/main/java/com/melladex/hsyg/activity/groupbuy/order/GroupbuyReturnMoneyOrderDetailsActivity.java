/*
 * Shows the details of a group-buy cash-back order. onCreate reads the "orderid" extra, starts
 * location and asks GroupbuyApi for the order detail, with the activity's handler as callback.
 * handleMsg gets the replies by message code. On success it stores the order in tag, fills the
 * views through setData and addComments, and then requests the goods detail, which is kept in
 * goods for the package-detail link. The longitude and latitude strings are shared by every
 * request and by the route page; they hold "0" until a location result replaces them.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.good.js.ShopTuwenDetailsActivity;
import com.melladex.hsyg.adapter.VeritifyAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupReturnMoneyOrderBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购返现订单详情页
 */
public class GroupbuyReturnMoneyOrderDetailsActivity extends BaseActivity
		implements MyTitleViewLeft.BackListener {

	private LinearLayout lay_shop_address;// 店铺地址信息

	private ImageView btn_shop_phone;// 跳转到商家电话

	private Context context;
	private Intent intent;
	private String orderid;
	private MyTitleViewLeft mMyTitleViewLeft;
	private ImageLoader imageloader_;
	private TextView tv_shop_name, tv_shop_address, tv_juli, tv_order_code,tv_user_phone

	;
	private WebView web_lay_taocan;// 团购套餐Web页面
	private LinearLayout lay_template;// 点击跳转到详情源页面

	private WebView web_lay_goumaixuzhi;// 购买须知
	/**
	 * Latest order detail from a 10091 reply; null until the first reply arrives, which is why
	 * setData, getGroupGoodsBean and the click listeners all check it first.
	 */
	private GroupReturnMoneyOrderBean tag;// 需要参数
	/**
	 * Kept as text because they are passed unchanged to the API calls; the address click parses
	 * them with Double.parseDouble.
	 */
	private String longitude = "0";// 经度
	private String latitude = "0";

	private TextView tv_date, tv_number, tv_sum_money;// 时间，数量，合计

	// 验证码列表容器
	private LinearLayout lay_guoupbuy_goods;
	private LinearLayout ll_youhuijuan;
	private TextView tv_group_order_cut;// 套餐返现面板
	private TextView tv_group_order_youhuijian;// 优惠面板

	private UserBean user;
	/**
	 * 商品详情类
	 */
	private GroupbuyGoodsBean goods; 
private ImageView iv_shop;
	private TextView tv_title, tv_desc, tv_money;
	private Button btn_done ,btn_sucess,btn_fail,btn_comment,btn_apply_for_refund 	;
	private TextView tv_over_time;// 有效期

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_groupbuy_return_money_order_details);
		// getData runs before getBaiduLocationResult, so the first detail request always sends
		// "0","0" as the user's position.
		startBaiduLocation();
		context = this;
		intent = getIntent();
		orderid = intent.getStringExtra("orderid");
		user = new UserDBUtils(context).getDbUserData();
		imageloader_ = ImageLoader.getInstance();
 		findViews();
		setListeners();

		getData();
		getBaiduLocationResult();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first launch this runs straight after onCreate, so the detail is requested a second
		// time, now with any location read in onCreate. It also refreshes the page each time the
		// activity returns to the foreground.
		getData();
	}

	private void getData() {
		// Each reply branch in handleMsg dismisses this dialog, whether it succeeds or fails.
		showProgressDialog();
		GroupbuyApi.getReturnMoneyOrderDetail(handler, context, orderid, longitude,
				latitude,URLS.GET_GROUP_RETURN_MONEY_ORDER_DETAIL);

	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 10091:// 返现订单详情请求成功
			dismissProgressDialog();
			tag = (GroupReturnMoneyOrderBean) msg.obj;
 			// setData must run before getGroupGoodsBean only in the sense that both read the tag
 			// just stored; the goods request reuses the same coordinates.
 			setData();

		 
			getGroupGoodsBean();

			break;
		case 10092:// 失败
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			LogUtil.showPrint("LOGIN_FAIL");
			break;
		case 10107:// 团购商品详情请求成功
			System.out.println("-------->>>holder 返回成功");
			dismissProgressDialog();
			// Only the lay_template click reads goods; until this reply arrives, that click does
			// nothing.
			goods = (GroupbuyGoodsBean) msg.obj;

			break;

		case 10108:// 团购商品详情页请求失败!
			dismissProgressDialog();
			break;
		}
	}

	/***
	 * 获取团购商品详情
	 */
	private void getGroupGoodsBean() {
		if (tag==null||tag.getGroupon_order()==null) {
			return;
		}
		// The +"" turns the id into text, so the request is skipped only when that text is empty.
		if (!StringUtil.isNullOrEmpty(tag.getGroupon_order().getGood_id()+"")) {
			GroupbuyApi.getGrouybuyGoodsDetails(handler, this, tag.getGroupon_order().getGood_id()+"",
					longitude, latitude, URLS.GET_GROUPBUY_GOODS_DETAILS);
		} else {
			System.out
					.println("团购商品详细页,获取商品信息，未获取到团购商品id");
		}
	}

	private void setData() {
		if (tag==null||tag.getGroupon_order()==null) {
			
			return ;
		}
		
		if (tag.getShop() != null) {
			tv_shop_name
					.setText(tag.getShop().getName() != null ? tag
							.getShop().getName() : "");
			tv_shop_address
					.setText(tag.getShop().getAddress() != null ? tag
							.getShop().getAddress() : "");
			// Worked example: 2345 is above 1000, (int)(2345/100) gives 23, and 23/10.0f gives
			// "2.3km". 800 is shown in metres, and exactly 1000 is also shown in metres. Zero or a
			// negative distance shows "1km".
			if (tag.getShop().getDistance() > 0) {
				if (1.0 * 1000 < tag.getShop().getDistance()) {
					int distance = (int) (tag.getShop().getDistance() / 100);
					float jili = (distance / 10.0f);
					tv_juli.setText(jili + "km");
				} else {
					tv_juli.setText(tag.getShop().getDistance() + "m");
				}
			} else {
				tv_juli.setText("1km");
			}
		}
		
		
		// The coupon line appears only for a positive card_price, for example "优惠券：￥-5" for 5.
		if (tag.getGroupon_order().getCard_price()>0) {
			tv_group_order_youhuijian.setVisibility(View.VISIBLE);
			tv_group_order_youhuijian.setText("优惠券：￥-"+tag.getGroupon_order().getCard_price());
			
		}else{
			tv_group_order_youhuijian.setVisibility(View.GONE);
		}
		
		if (tag.getGroupon_order().getCut_price()>0) {
			tv_group_order_cut.setVisibility(View.VISIBLE);
			// Only cut types 1, 2 and 3 set a label; any other type leaves the view visible with
			// whatever text it already had.
			switch (tag.getGroupon_order().getCut_type()) {
			case 1:
				tv_group_order_cut.setText("新用户专享：￥-"+tag.getGroupon_order().getCut_price());
				break;
			case 2:
				tv_group_order_cut.setText("生日用户专享：￥-"+tag.getGroupon_order().getCut_price());
				break;
			case 3:
				tv_group_order_cut.setText("活动优惠：￥-"+tag.getGroupon_order().getCut_price());
				break;
			}
			
		}else{
			tv_group_order_cut.setVisibility(View.GONE);
		}
		
		if (tag.getGroupon_order().getLogo()!=null) {
			imageloader_.displayImage(tag.getGroupon_order().getLogo(), iv_shop,
					ImageTools.getDefaultOptions());
		}
		
		tv_title.setText(tag.getGroupon_order().getTitle() != null ? tag
				.getGroupon_order().getTitle(): "");
		tv_desc.setText(tag.getGroupon_order().getAbstr() != null ? tag
				.getGroupon_order().getAbstr() : "");
		// A null price leaves just "￥".
		tv_money.setText("￥"+(tag.getGroupon_order().getNow_price() != null ? ""
				+ tag.getGroupon_order().getNow_price() : ""));
		
		tv_order_code.setText("订单编号："
				+ (tag.getCode() != null ? tag.getCode()+"" : ""));
		tv_user_phone.setText(tag.getGroupon_order().getPhone() != null ? "购买手机号："
				+ tag.getGroupon_order().getPhone() : "");
		
		tv_date.setText(tag.getGroupon_order().getTime1() != null ? "下单日期："
				+ tag.getGroupon_order().getTime1() : "");
		if (tag.getGroupon_order().getExpiry_date() != null) {
			// Drops the last eight characters of the trimmed value, so the value must be at least
			// eight characters long; an 18-character value keeps its first 10.
			String date = tag.getGroupon_order().getExpiry_date().trim(); 
			tv_over_time.setText("有效日期："
					+ (date.substring(0, date.length() - 8)));

		}
		tv_number.setText(tag.getGroupon_order().getTotal_num()+"" != null ? "数量："
				+ tag.getGroupon_order().getTotal_num()
				: "");
		tv_sum_money.setText(tag.getGroupon_order().getTotal_money() != null ? "实付款：￥"
				+ tag.getGroupon_order().getTotal_money() : "");
		
		
		// Status "1", "2" or "3" shows exactly one of the three buttons; a null status or any
		// other value hides all three.
		if (tag.getStatus()!=null&& tag.getStatus().equals("1")) {
			
			btn_done.setVisibility(View.VISIBLE);
		}else{
			btn_done.setVisibility(View.GONE);
		} 
		
		if (tag.getStatus()!=null&& tag.getStatus().equals("2")) {
			
			btn_sucess.setVisibility(View.VISIBLE);
		}else{
			btn_sucess.setVisibility(View.GONE);
		} 
		
		if (tag.getStatus()!=null&& tag.getStatus().equals("3")) {
			
			btn_fail.setVisibility(View.VISIBLE);
		}else{
			btn_fail.setVisibility(View.GONE);
		} 
		
		
    	// Both code strings are semicolon-separated lists; the status is passed on to the adapter.
    	addComments(tag.getGroupon_order().getUncheck_code(),tag.getGroupon_order().getCheck_code(),tag.getStatus());
 
		// 添加团购商品详情信息!
		String head = "<head>"
				+ "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>"
				+ "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>"
				+ "<meta charset='utf-8'>"
				+ "<meta name='apple-mobile-web-app-capable' content='yes'>"
				+ "<meta name='apple-touch-fullscreen' content='yes'>"
				+ "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
				+ "<meta name='format-detection' content='telephone=no'>"
				+ "<meta name='format-detection' content='address=no'>"
				+ "<style type='text/css'>img{"
				+ "display: block;margin: 10px 0;data-height:435; width: 100%;}" + "</style></head>";
		// A plain WebViewClient makes links open inside this WebView rather than being handed to
		// another app.
		web_lay_taocan.setWebViewClient(new WebViewClient());
		// A null base URL means the fragment has no origin, so relative links in it have nothing
		// to resolve against.
		web_lay_taocan.loadDataWithBaseURL(null,
				head + tag.getGroupon_order().getDetail(), "text/html", "utf-8",
				null);
		web_lay_goumaixuzhi.setWebViewClient(new WebViewClient());
		web_lay_goumaixuzhi.loadDataWithBaseURL(null,
				head + tag.getGroupon_order().getDescrible(), "text/html", "utf-8",
				null);
		
	

		
 
	}
 
 
	@Override
	protected void findViews() {
		// Every view used by setData and setListeners is looked up here, so this must run before
		// either of them.
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_group_return_order_detail_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("订单详情");
		
		iv_shop = (ImageView) findViewById(R.id.iv_group_return_order_detail_shop); 
		tv_title = (TextView) findViewById(R.id.tv_group_return_order_detail_title);
		tv_desc = (TextView) findViewById(R.id.tv_group_return_order_detail_desc);
		tv_money = (TextView) findViewById(R.id.tv_group_return_order_detail_money);
		btn_sucess =(Button) findViewById(R.id.btn_group_return_order_detail_sucess); 
		btn_done = (Button)findViewById(R.id.btn_group_return_order_detail_done);
		btn_fail =(Button) findViewById(R.id.btn_group_return_order_detail_apply_for_fail); 
		tv_over_time =(TextView) findViewById(R.id.tv_group_order_detail_over_time); 
		tv_shop_name =(TextView) findViewById(R.id.tv_group_order_detail_shop_name); 
		tv_shop_address =(TextView) findViewById(R.id.tv_group_order_detail_shop_address); 
		tv_juli =(TextView) findViewById(R.id.tv_group_order_detail_juli); 
		btn_shop_phone=(ImageView) findViewById(R.id.iv_group_order_detail_shop_phone);
		web_lay_taocan=(WebView) findViewById(R.id.web_lay_taocan);
		lay_shop_address = (LinearLayout) findViewById(R.id.lay_shop_address);
		lay_template = (LinearLayout) findViewById(R.id.lay_template);
		web_lay_taocan = (WebView) findViewById(R.id.web_lay_taocan);
		web_lay_goumaixuzhi = (WebView) findViewById(R.id.web_lay_goumaixuzhi);
		tv_order_code = (TextView) findViewById(R.id.tv_group_order_detail_order_code);
		tv_user_phone = (TextView) findViewById(R.id.tv_group_order_detail_user_phone);
		tv_date = (TextView) findViewById(R.id.tv_group_order_detail_date);
		tv_number = (TextView) findViewById(R.id.tv_group_order_detail_number);
		tv_sum_money = (TextView) findViewById(R.id.tv_group_order_detail_sum_money);
		lay_guoupbuy_goods = (LinearLayout) findViewById(R.id.lay_group_order_detail_guoupbuy_goods);
		
		ll_youhuijuan = (LinearLayout) findViewById(R.id.ll_youhuijuan);
		tv_group_order_cut = (TextView) findViewById(R.id.tv_group_order_cut);
		tv_group_order_youhuijian = (TextView) findViewById(R.id.tv_group_order_youhuijian);
		
	}

 

	@Override
	public void onBackClick() {
		finish();
	}
    
    //验证码文本设置
	/***
	 * @param text_uncheck_code 未验证的验证码，以分号分隔
	 * @param text_checked_code 已验证的验证码，以分号分隔
	 */
	private void addComments(String text_uncheck_code, String text_checked_code,String teturn_status) {
		 
   		// The two lists are parallel: entry i of data is a code, and entry i of data_s is "0" if
   		// that code is unchecked or "1" if it is checked.
   		List<String> data=new ArrayList<String>();
    	List<String> data_s=new ArrayList<String>();
		
		// A string without ";" adds nothing, even if it holds one code. "A;" splits to just ["A"],
		// because split drops trailing empty parts.
		if (text_uncheck_code!=null &&text_uncheck_code.contains(";")) {
			String[] tempVeryt=text_uncheck_code.split(";");
			for (int i = 0; i < tempVeryt.length; i++) {
				data.add(tempVeryt[i]);
				data_s.add("0");	
			}
			
		}
		if (text_checked_code!=null &&text_checked_code.contains(";")) {
			String[] tempVeryt=text_checked_code.split(";");
			for (int i = 0; i < tempVeryt.length; i++) {
				data.add(tempVeryt[i]);
				data_s.add("1");	
			}
		}
	
 
    	// Clears the previous list, because setData runs again after every refresh and would
    	// otherwise add another list each time.
    	lay_guoupbuy_goods.removeAllViews();
    	
    	 ViewHolder holder = new ViewHolder();
    	 
    	
		// The layout is inflated with no parent, so it receives its layout params only when
		// addView attaches it below.
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.listview_yanzhengma, null);
		holder. listview_yanhengma = (ListView) convertView.findViewById(R.id.lew_yanzhengma);
		
		VeritifyAdapter vadapter=new VeritifyAdapter(context, data,data_s,teturn_status);
		holder.listview_yanhengma.setAdapter(vadapter   );
		
		if (data!=null&&data.size() > 0) {
			// The cast requires the list's parent in listview_yanzhengma to be a LinearLayout.
			android.widget.LinearLayout.LayoutParams param=(LinearLayout.LayoutParams) holder.listview_yanhengma.getLayoutParams();
			// Fixes the height at 39dp per code so that every row shows at once; 3 codes give 3 ×
			// dip2px(39) pixels. With no codes, the height from the layout is kept.
			param.height=UIUtil.dip2px(this, 39.0f)*data.size();		 
			holder.listview_yanhengma.setLayoutParams(param);

 		}
		lay_guoupbuy_goods.addView(convertView);
    	
	}

	/**
	 * Holds only the inflated list; a new instance is made on each addComments call.
	 */
	class ViewHolder {
		ListView listview_yanhengma;
	}
 
	

	@Override
	protected void setListeners() {
		btn_shop_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials only once an order with shop data has been loaded.
				if (tag!=null&&tag.getShop() != null) {
					DialPhoneUtil.dial(context, tag.getShop().getTelephone());
				}
				 
			}
		});

		lay_template.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (goods != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("GroupbuyGoodsBean", goods);
					// Type 5 is the value this screen passes to ShopTuwenDetailsActivity together
					// with the loaded goods.
					bundle.putInt("type_tuwen", 5);
					jumpToPage(ShopTuwenDetailsActivity.class, bundle, false);

				}

			}
		});

		lay_shop_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 跳转到地图页面 end_longitude end_latitude
				if (tag!=null&&tag.getShop() != null) {
					Bundle bundle = new Bundle();
					bundle.putDouble("end_longitude", tag.getShop()
							.getLongitude());
					bundle.putDouble("end_latitude", tag.getShop().getLatitude());
					// Without a location result these start coordinates stay 0,0.
					bundle.putDouble("st_longitude", Double.parseDouble(longitude));
					bundle.putDouble("st_latitude", Double.parseDouble(latitude));
					jumpToPage(RoutePlanDemo.class, bundle, false);

				}
			}
		});

	}

	private void getBaiduLocationResult() {
		// locationInfo_ and lm are not declared in this class, so they come from a superclass. A
		// null result keeps the previous coordinates, which are "0" by default.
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
 
}
