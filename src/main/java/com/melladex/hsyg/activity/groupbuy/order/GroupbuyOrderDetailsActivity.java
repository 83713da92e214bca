/*
 * Shows one group-buy order, identified by the "groupbuyorderid" intent extra, and re-reads it
 * from the server on every resume using the device's last known coordinates. Server replies arrive
 * in handleMsg keyed by message code. A successful detail reply fills the screen through setData
 * and then requests the goods record behind the picture-and-text entry, while cancel replies
 * reload the order. setData chooses the action buttons and voucher-code list from the first
 * character of the order status, and the listeners hand the stored order to the payment, comment,
 * refund, route or dialing screens. A public static handler lets other code close this screen by
 * message.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.good.js.ShopTuwenDetailsActivity;
import com.melladex.hsyg.adapter.VeritifyAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupOrderBean;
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
import com.melladex.hsyg.widget.CopyTextView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupbuyOrderDetailsActivity extends BaseActivity implements BackListener, OnClickListener{
	
	/**
	 * Order from the last successful detail reply, null until then; every listener that reads it
	 * checks for null first.
	 */
	private GroupOrderBean tag;
	private MyTitleViewLeft mMyTitleViewLeft;
	
	/** 某一个订单的详情*/
	private Button btn_canael;
	private Button btn_payment;
	private Button btn_done;
	private Button btn_comment;
	private Button btn_apply_for_refund;
	private ImageView btn_shop_phone;
	private ImageView iv_shop;
	private TextView tv_title;
	private TextView tv_desc;
	private TextView tv_money;
	
	private TextView tv_over_time;
	private TextView tv_shop_name;
	private TextView tv_shop_address;
	private TextView tv_juli;
	
	private TextView tv_order_code;
	private TextView tv_user_phone;
	private TextView tv_date;
	private TextView tv_number;
	private TextView tv_sum_money;
	
	private LinearLayout lay_guoupbuy_goods;
	private LinearLayout ll_tuangoujuan;
	
	private WebView web_lay_taocan;
	private WebView web_lay_goumaixuzhi;
	
	/**店家地址*/
	private LinearLayout lay_shop_address;
	
	/**查看图文详情*/
	private LinearLayout lay_template;
	
	/**最终优惠金额*/
	private TextView tv_group_order_cut;
	/**优惠券金额*/
	private TextView tv_group_order_youhuijian;

	/**
	 * Same object as this, kept for dialogs, API calls and starting activities.
	 */
	private Context context;
	
	private Intent intent;
	/**
	 * Read once in onCreate; when null or empty, getData shows a toast and sends no request.
	 */
	private String orderid;
	private UserBean user;
	
	// 图片加载
	private ImageLoader imageloader_;
	private DisplayImageOptions imageOptions;

	
	/**
	 * Kept as strings at "0" until getBaiduLocationResult finds a fix; sent unchanged to both API
	 * requests and parsed with Double.parseDouble for route planning, so they must stay numeric
	 * text.
	 */
	private String longitude = "0"; // 经度
	private String latitude = "0"; // 纬度

	/**图文详情*/
	private GroupbuyGoodsBean goods;
	/**
	 * Codes from the last addComments call, in the same order as the adapter rows, so a list
	 * position indexes straight into it.
	 */
	private List<String> data_veritify;
	
	/**
	 * Set in onCreate and cleared in onDestroy, so it refers to the handler of the most recently
	 * created instance, or null once that instance is destroyed.
	 */
	public static Handler handler_ = null;
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupbuy_order_details);
		// Location is started before anything else and read back by getBaiduLocationResult below;
		// both run in onCreate, so the coordinates are set before onResume makes the first
		// request.
		this.startBaiduLocation();
		context = this;
		intent = getIntent();
		orderid = intent.getStringExtra("groupbuyorderid");
		
		user = new UserDBUtils(context).getDbUserData();
		
		imageloader_ = ImageLoader.getInstance();
		
		// findViews must run before setListeners, because the listeners are attached to the fields
		// it fills.
		findViews();
		setListeners();
		
		getBaiduLocationResult();
		handler_ = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Only what 10136 with arg1 423 closes the screen; every other message is ignored.
				case 10136:
					if(msg.arg1==423){
						finish();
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
		// Reloading on every resume means that, on return from the payment, comment or refund
		// screens opened here, the order shown is the one re-read from the server.
		getData();
	}

	private void getData() {
		if (!StringUtil.isNullOrEmpty(orderid)) {
			showProgressDialog();
			// The reply is posted to the inherited handler and reaches handleMsg as 10089 on
			// success or 10090 on failure.
			GroupbuyApi.getGroupOrderDetail(handler, context, orderid, longitude,latitude, URLS.GET_GROUP_ORDER_DETAIL);
		} else {
			System.out.println("----------》》》团购订单详情，未获取到订单id");
			showToastMsg("未获取到订单id");
		}
	}

	@Override
	protected void handleMsg(Message msg) {
		// Codes 10089/10090 are the detail reply, 10093/10094 the cancel reply and 10107/10108 the
		// goods reply; each dismisses the progress dialog opened by its request.
		switch (msg.what) {
		case 10089:// 获取订单详情成功
			dismissProgressDialog();
			tag=(GroupOrderBean)msg.obj;
			setData();
			// Must follow the assignment above, because getGroupGoodsBean reads the good id from
			// tag.
			getGroupGoodsBean();
			break;
		case 10090:// 订单详情失败
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			LogUtil.showPrint("LOGIN_FAIL");
			break;
		case 10093:// 取消订单
			dismissProgressDialog();
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			// After a cancel, the order is fetched again so the buttons follow the new status.
			getData();
			break;
		case 10094:
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			LogUtil.showPrint("LOGIN_FAIL");
			break;
		case 10107:
			System.out.println("-------->>>holder 返回成功");
			dismissProgressDialog();
			goods=(GroupbuyGoodsBean)msg.obj;
			break;
		case 10108:
			dismissProgressDialog();
			break;
		}
	}
	
	private void getGroupGoodsBean() {
		if (tag != null) {
			// The good id is concatenated into a string before the check and before it is sent;
			// the goods reply comes back as 10107 or 10108.
			if (!StringUtil.isNullOrEmpty(tag.getGood_id() + "")) {
				GroupbuyApi.getGrouybuyGoodsDetails(handler, this, tag.getGood_id() + "",longitude, latitude,
						URLS.GET_GROUPBUY_GOODS_DETAILS);
			} else {
				System.out.println("团购商品详细页,获取商品信息，未获取到团购商品id");
			}
		}
	}
	private void setData() {
		if (tag != null) {
			if(tag.getShop()!=null){
				tv_shop_name.setText(tag.getShop().getName()!=null ? tag.getShop().getName() : "");
				tv_shop_address.setText(tag.getShop().getAddress()!=null? tag.getShop().getAddress() : "");
				// Above 1000 the value is cut to tenths of a kilometre: 2345 / 100 gives 23, and
				// 23 / 10 gives "2.3km". From 1 to 1000 the raw value is shown with "m", and zero
				// or less shows "1km".
				if(tag.getShop().getDistance()>0){
					if(1000<tag.getShop().getDistance()){
						int distance=((int)(tag.getShop().getDistance()/100));
						float jili =(float)distance/10;
						tv_juli.setText(jili+"km");
					}else{
						tv_juli.setText(tag.getShop().getDistance()+"m");
					}
				}else{
						tv_juli.setText("1km");
				}
			}
			if (tag.getLogo() != null) {
				imageloader_.displayImage(tag.getLogo(), iv_shop,ImageTools.getDefaultOptions());
			}
			tv_title.setText(tag.getTitle()!=null?tag.getTitle():"");
			tv_desc.setText(tag.getAbstr()!=null ? tag.getAbstr() :"");
			tv_money.setText(tag.getNow_price()!=null ? "￥"+tag.getNow_price() : "");
			tv_order_code.setText("订单编号："+(tag.getCode()!=null?tag.getCode():""));
			tv_user_phone.setText(tag.getPhone()!=null? "购买手机号："+tag.getPhone():"");
			tv_date.setText(tag.getTime1()!=null? "下单日期："+tag.getTime1():"");
			// The value is trimmed and its last 8 characters are dropped, so a 19-character value
			// keeps its first 11; the trimmed text must hold at least 8 characters.
			if(tag.getExpiry_date()!=null){
				String date=tag.getExpiry_date().trim();
				tv_over_time.setText("有效日期："+date.substring(0, date.length()-8));
			}
			tv_number.setText("数量："+tag.getTotal_num());
			tv_sum_money.setText(tag.getSum()!=null?"实付款：￥"+tag.getSum():"");
			
			
			/**判断是否减、优惠券、及减的类型*/
			if(tag.getCard_price()>0){
				tv_group_order_youhuijian.setVisibility(View.VISIBLE);
				tv_group_order_youhuijian.setText("优惠卷：￥-"+tag.getCard_price());
			}else{
				tv_group_order_youhuijian.setVisibility(View.GONE);
			}
			
			// The cut type chooses the label for types 1, 2 and 3; any other type leaves the view
			// visible with whatever text it already had.
			if(tag.getCut_price()>0){
				tv_group_order_cut.setVisibility(View.VISIBLE);
				switch (tag.getCut_type()) {
				case 1:
					tv_group_order_cut.setText("新用户专享：￥-"+tag.getCut_price());
					break;
				case 2:
					tv_group_order_cut.setText("生日用户专享：￥-"+tag.getCut_price());
					break;
				case 3:
					tv_group_order_cut.setText("活动优惠：￥-"+tag.getCut_price());
					break;

				default:
					break;
				}
			}else{
				tv_group_order_cut.setVisibility(View.GONE);
			}
			
			
			// All five buttons are hidden first so that a reload after a status change does not
			// keep buttons from the earlier state.
			btn_canael.setVisibility(View.GONE);
			btn_payment.setVisibility(View.GONE);
			btn_comment.setVisibility(View.GONE);
			btn_apply_for_refund.setVisibility(View.GONE);
			btn_done.setVisibility(View.GONE);
			// Only the first character of the status counts, so it must be non-null and non-empty.
			// '1' shows cancel, plus pay unless it is an appointment; '2' shows cancel and pay;
			// '3', '4' and '5' load the codes and show refund, comment or done; '6' and '7' show
			// "cancelled". Any other character leaves every button hidden and the code section
			// unchanged.
			char code = tag.getStatus().charAt(0);
			switch (code) {
			case '1':
				if("1".equals(tag.getIs_appointment())){
					btn_canael.setVisibility(View.VISIBLE);
				}else{
					btn_canael.setVisibility(View.VISIBLE);
					btn_payment.setVisibility(View.VISIBLE);
				}
				ll_tuangoujuan.setVisibility(View.GONE);
				break;
			case '2':
				btn_canael.setVisibility(View.VISIBLE);
				btn_payment.setVisibility(View.VISIBLE);
				ll_tuangoujuan.setVisibility(View.GONE);
				break;
			case '3': // 退款
				// Rebuilds the code list each time, so repeated reloads replace it instead of
				// adding to it.
				addComments(tag.getUncheck_code(),tag.getCheck_code());
				btn_apply_for_refund.setVisibility(View.VISIBLE);
				ll_tuangoujuan.setVisibility(View.VISIBLE);
				break;
			case '4': // 评论
				addComments(tag.getUncheck_code(),tag.getCheck_code());
				btn_comment.setVisibility(View.VISIBLE);
				ll_tuangoujuan.setVisibility(View.VISIBLE);
				break;
			case '5': // 已完成
				addComments(tag.getUncheck_code(),tag.getCheck_code());
				btn_done.setVisibility(View.VISIBLE);
				btn_done.setText("已完成");
				ll_tuangoujuan.setVisibility(View.VISIBLE);
				break;
			case '6': 
			case '7':
				btn_done.setVisibility(View.VISIBLE);
				btn_done.setText("已取消");
				ll_tuangoujuan.setVisibility(View.VISIBLE);
				break;
			}
			// This head block is put before both HTML fragments so the pages use the device width
			// with no zoom and images fill the full width.
			String style = "<head>"
					+ "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>"
					+ "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>"
					+ "<meta charset='utf-8'>"
					+ "<meta name='apple-mobile-web-app-capable' content='yes'>"
					+ "<meta name='apple-touch-fullscreen' content='yes'>"
					+ "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
					+ "<meta name='format-detection' content='telephone=no'>"
					+ "<meta name='format-detection' content='address=no'>"
					+ "<style type='text/css'>"
					+ "img{display: block;margin: 10px 0;data-height:435; width: 100%;}"
					+ "</style>" + "</head>";
			// A plain WebViewClient keeps link loads inside this WebView instead of passing them
			// to another app.
			web_lay_taocan.setWebViewClient(new WebViewClient());
			web_lay_taocan.loadDataWithBaseURL(null, style + tag.getDetail(),
					"text/html", "utf-8", null);
			
			web_lay_goumaixuzhi.setWebViewClient(new WebViewClient());
			web_lay_goumaixuzhi.loadDataWithBaseURL(null, style + tag.getDescrible(),
					"text/html", "utf-8", null);
		}
	}

	/**
	 * Binds every view field; web_lay_taocan is looked up twice with the same id, so the second
	 * lookup returns the same view.
	 */
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_group_order_detail_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("订单详情");
		
		iv_shop=(ImageView)findViewById(R.id.iv_group_order_detail_shop);
		tv_title=(TextView)findViewById(R.id.tv_group_order_detail_title);
		tv_desc=(TextView)findViewById(R.id.tv_group_order_detail_desc);
		tv_money=(TextView)findViewById(R.id.tv_group_order_detail_money);
	    btn_canael=(Button)findViewById(R.id.btn_group_order_detail_canael);
	    btn_payment=(Button)findViewById(R.id.btn_group_order_detail_payment);
		btn_done=(Button)findViewById(R.id.btn_group_order_detail_done);
		btn_comment=(Button)findViewById(R.id.btn_group_order_detail_comment);
		btn_apply_for_refund=(Button)findViewById(R.id.btn_group_order_detail_apply_for_refund);
		tv_over_time=(TextView)findViewById(R.id.tv_group_order_detail_over_time);
		
		tv_shop_name=(TextView)findViewById(R.id.tv_group_order_detail_shop_name);
		tv_shop_address=(TextView)findViewById(R.id.tv_group_order_detail_shop_address);
		tv_juli=(TextView)findViewById(R.id.tv_group_order_detail_juli);
		btn_shop_phone=(ImageView)findViewById(R.id.iv_group_order_detail_shop_phone);
		web_lay_taocan=(WebView)findViewById(R.id.web_lay_taocan);
		
		lay_shop_address=(LinearLayout)findViewById(R.id.lay_shop_address);
		lay_template=(LinearLayout)findViewById(R.id.lay_template);
		web_lay_taocan=(WebView)findViewById(R.id.web_lay_taocan);
		web_lay_goumaixuzhi=(WebView)findViewById(R.id.web_lay_goumaixuzhi);
		
		tv_order_code=(TextView)findViewById(R.id.tv_group_order_detail_order_code);
		tv_user_phone=(TextView)findViewById(R.id.tv_group_order_detail_user_phone);
		tv_date=(TextView)findViewById(R.id.tv_group_order_detail_date);
		tv_number=(TextView)findViewById(R.id.tv_group_order_detail_number);
		tv_sum_money=(TextView)findViewById(R.id.tv_group_order_detail_sum_money);
		
		lay_guoupbuy_goods=(LinearLayout)findViewById(R.id.lay_group_order_detail_guoupbuy_goods);
		ll_tuangoujuan=(LinearLayout)findViewById(R.id.ll_tuangoujuan);
		
		tv_group_order_cut=(TextView)findViewById(R.id.tv_group_order_cut);
		tv_group_order_youhuijian=(TextView)findViewById(R.id.tv_group_order_youhuijian);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void setListeners() {
		// Cancelling uses the intent's order id, not tag, so it does not depend on a detail reply
		// having arrived.
		btn_canael.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showDialog(orderid);
			}
		});
		
		btn_payment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tag!=null){
					Bundle bundle = new Bundle();
					bundle.putSerializable("groupbuy_order", tag);
					bundle.putInt("pay_type", 4);
					jumpToPage(PaymentActivity.class, bundle, false);
				}
			}
		});
		
		btn_comment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goComment(tag);
			}
		});
		
		btn_apply_for_refund.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				replayBackMoney(tag);
			}
		});
		btn_shop_phone.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tag!=null&&tag.getShop()!=null){
					DialPhoneUtil.dial(context, tag.getShop().getTelephone());
					
				}
			}
		});
		// Does nothing until the goods reply has set goods.
		lay_template.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(goods!=null){
					Bundle bundle = new Bundle();
					bundle.putSerializable("GroupbuyGoodsBean", goods);
					bundle.putInt("type_tuwen", 5);
					jumpToPage(ShopTuwenDetailsActivity.class, bundle, false);
				}
			}
		});
		// Route runs from the current coordinates to the shop's; before any location fix the start
		// is parsed from "0", "0".
		lay_shop_address.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tag!=null&&tag.getShop()!=null){
					Bundle bundle = new Bundle();
					bundle.putDouble("end_longitude",tag.getShop().getLongitude()); 
					bundle.putDouble("end_latitude", tag.getShop().getLatitude());
					bundle.putDouble("st_longitude", Double.parseDouble(longitude)); 
					bundle.putDouble("st_latitude", Double.parseDouble(latitude));
					jumpToPage(RoutePlanDemo.class, bundle, false);
				}
			}
		});
		
		}
	
	
	/**
	 * Opens the comment screen with the order under "groupbuyorder"; a null order is ignored.
	 */
	public void goComment(GroupOrderBean tag) {
		if (tag != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("groupbuyorder", tag);

			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context, GroupbuyToCommentActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * Requires an order with a non-zero id; the order is sent under "groupbuyorder" together with
	 * type_where 1.
	 */
	public void replayBackMoney(GroupOrderBean tag) {
		if (tag != null && tag.getId() != 0) {
			Bundle bundle = new Bundle();
			bundle.putInt("type_where", 1);
			bundle.putSerializable("groupbuyorder", tag);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context, GroupbuyApplyForRefundActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * The dialog is shown before its window gets the custom layout; the right button sends the
	 * cancel and closes it, the left one only closes it.
	 */
	public void showDialog(final String id) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置布局
		window.setContentView(R.layout.dialog_delete_order);
		((TextView)window.findViewById(R.id.tv_title)).setText("确定要取消该订单吗？");
		
		Button left = (Button) window
				.findViewById(R.id.btn_left);

		Button right = (Button) window
				.findViewById(R.id.btn_right);
		
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		
		right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sureGetGood(id);
				dlg.dismiss();
			}
		});
	}

	/**
	 * 取消订单
	 * @param id 订单id
	 */
	private void sureGetGood(String id) {
		showProgressDialog();
		GroupbuyApi.getGroupCancleOrderDetail(handler, context, id, URLS.CANCLE_ORDER_OPERATION);
	}
	
	      
	
	/**
	 * 增加验证码
	 */
	private void addComments(String uncheckCode, String checkCode) {
		
		List<String> data = new ArrayList<String>();
		
		List<String> status = new ArrayList<String>();

		if(uncheckCode!=null&&uncheckCode.contains(";")){
			String[] data_uncheck_code=uncheckCode.split(";");
			for(int i=0;i<data_uncheck_code.length;i++){
				data.add(data_uncheck_code[i]);
				status.add("0");
			}
		}
		
		if(checkCode!=null&&checkCode.contains(";")){
			String[] data_check_code=checkCode.split(";");
			for(int i=0;i<data_check_code.length;i++){
				data.add(data_check_code[i]);
				status.add("1");
			}
		}
		// Kept in the field so the item click below can look up the tapped code by its position.
		data_veritify=data;
		
		// Clears the previous list so each reload shows just one.
		lay_guoupbuy_goods.removeAllViews();
		ViewHolder holder = new ViewHolder();
		View convertView = LayoutInflater.from(context).inflate(R.layout.listview_yanzhengma, null);
		
		holder.listview_yanhengma=(ListView)convertView.findViewById(R.id.lew_yanzhengma);
		VeritifyAdapter vadapter=new VeritifyAdapter(context, data,status,null);
		holder.listview_yanhengma.setAdapter(vadapter);
		if(data!=null&&data.size()>0){
			LayoutParams param=(LayoutParams)holder.listview_yanhengma.getLayoutParams();
			// Each row gets 39dp, so three codes give a height of 117dp in pixels; this fixes the
			// list to its full height inside the outer layout. With no codes, the height comes
			// from the layout.
			param.height=UIUtil.dip2px(this, 39)*data.size();
			holder.listview_yanhengma.setLayoutParams(param);
		}
		holder.listview_yanhengma.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(data_veritify!=null){
					showVeritify(data_veritify.get(position));
				}
			}
		});
		lay_guoupbuy_goods.addView(convertView);
		
	}
	
	
	

	/**
	 * Holds only the list view inflated in addComments; a new one is made on each call.
	 */
	class ViewHolder {
		ListView listview_yanhengma;
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * 查看验证码
	 */
	public void showVeritify(final String phone) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置布局
		window.setContentView(R.layout.dialog_show_group_veritify);
		
		final CopyTextView tv_veritify=(CopyTextView)window.findViewById(R.id.tv_veritify);
		ImageView btn_over=(ImageView)window.findViewById(R.id.btn_over);
		
		tv_veritify.setTextIsSelectable(true);
		tv_veritify.setText(phone);
		tv_veritify.setOnLongClickListener(new OnLongClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onLongClick(View v) {
				ClipboardManager cmb = (ClipboardManager)
				context.getSystemService(Context.CLIPBOARD_SERVICE); 
				cmb.setText(phone.trim());
				cmb.getText();
				return false;
			}
		});
		btn_over.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}
	
	/** 获取定位，经纬度*/
	private void getBaiduLocationResult() {
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener, this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
			LogUtil.showLog("-------获取定位-------:", locationInfo_.getLongitude()+locationInfo_.getLatitude()+",城市："+locationInfo_.getCity());
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the static reference keeps it from pointing at this destroyed screen's handler,
		// so anyone posting to it must first check for null.
		handler_ = null;
	}

	
	
}
