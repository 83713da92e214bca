/*
 * Builds, prices and submits a group-buy order for one goods item, switching between a signed-in
 * form and a guest form with phone number and SMS code. onCreate reads how the goods arrive, and
 * each onResume reloads the user and stored hotel dates, then either fetches the goods (reply
 * 10107) or fills the views and calls makeOrder("1") for a price quote. Quantity changes and a
 * voucher chosen in onActivityResult lead to new quotes, and the submit row sends makeOrder("2").
 * Reply 10073 with a null code only updates the totals. A code marks a placed order, which opens
 * payment or order details and closes this screen.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.AlterBindPhoneActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GroupBuyHotelDataChancesActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GroupCalenderMainActivity;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DateUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.NumberView1;
import com.google.gson.JsonObject;

public class GroupSubmitOrderActivity extends BaseActivity implements MyTitleView.LeftBtnListener, View.OnClickListener,MyTitleView.RightBtnListener,MyTitleViewLeft.BackListener{

    private Context context;
    
    /**
     * Order quantity, starting at 1. The minus button never takes it below 1, but the text watcher
     * can set any parsed value.
     */
    private int num=1;
    MyTitleViewLeft top_group_buy_ordertitle;
    String groupbuygoodsid;
    private GroupbuyGoodsBean orderbean;
    private TextView tv_group_good_name,tv_group_good_privce,
    				tv_group_good_privacetwo,tv_group_num,tv_group_show_phone,tv_goup_totlemoney,
    				tv_takeout_card_price,tv_hotel_date,tv_youhui_name,tv_youhui_money;
    private EditText et_phone,et_random;
    private ImageView iv_group_del,iv_group_add;
    private LinearLayout ll_groupbuy_submit_order,lay_login,lay_no_login,
    				ll_goup_vouchers,ll_group_userphone,lay_hotel_tishi,lay_hotel_date,lay_youhui;
    /**代金券 id*/
    String take_varcher_id;
	SharedPreferences sp;
	/**
	 * How the goods arrive: 1 gives a bean under "GroupbuyGoodsBean", 2 gives only an id that is
	 * fetched on resume, and 3 gives a bean under "orderbean" plus an id. Any other value leaves
	 * both null.
	 */
	private int type_where;
    
    /**订单数量*/
    private NumberView1.OnNumberChangeListener onNumberChagneListener = null;
    private View view;
	private String type = "";
	UserBean user;
	/**
	 * Read from the intent and sent unchanged as cutType in every order request.
	 */
	private int cut_type=0;	//优惠类型
	private String accessTime;
	private String leaveTime;
	private Button btn_get_random;
	
	private final int duration_ = 60;
	/**
	 * Seconds left on the SMS-code countdown, set back to 60 by resetGetRandom.
	 */
	private int time_ = 60;
	double total_price;
	double total_price2;
	/**
	 * Set only when a code is requested for a valid number, so a guest submission uses the number
	 * the code went to, not the current text of et_phone.
	 */
	private String phone_;
	/**
	 * Total from the last quote reply, passed to the voucher picker as "money".
	 */
	private double now_total_money = 0;
	private VouChersBean takeout_card;
	String cardId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_commite_order);
		context=this;
		sp = this.getSharedPreferences("date", 0);
		type_where=getIntent().getIntExtra("type_where", 0);
		cut_type=getIntent().getIntExtra("cut_type", 0);
		if(type_where==1){
			orderbean =(GroupbuyGoodsBean) getIntent().getSerializableExtra("GroupbuyGoodsBean");
		}else if(type_where==2){
			groupbuygoodsid=getIntent().getStringExtra("groupbuygoodsid");
		}else if(type_where==3){
			orderbean =(GroupbuyGoodsBean) getIntent().getSerializableExtra("orderbean");
			groupbuygoodsid=getIntent().getStringExtra("groupbuygoodsid");
		}
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reread on each resume, so dates picked in the calendar opened from lay_hotel_date show
		// up when the user comes back.
		accessTime=PreferencesManager.getInstance().getHotelInday();
		leaveTime=PreferencesManager.getInstance().getHotelOutday();
		
		Log.i("accessTime", accessTime+"------------------------------");
		Log.i("leaveTime", leaveTime+"------------------------------");
		// Reloaded so that a phone changed through AlterBindPhoneActivity is shown and sent.
		user = new UserDBUtils(context).getDbUserData();
		if(UserUtil.isLogin(context)){
			ll_goup_vouchers.setVisibility(View.VISIBLE);
			lay_no_login.setVisibility(View.GONE);
			lay_login.setVisibility(View.VISIBLE);
		}else{
			ll_goup_vouchers.setVisibility(View.GONE);
			lay_no_login.setVisibility(View.VISIBLE);
			lay_login.setVisibility(View.GONE);
		}
		ll_groupbuy_submit_order.setClickable(true);
		// With type_where 2 the bean arrives later via 10107, which then runs the same setData and
		// quote steps.
		if(type_where==2){
			getGoods();
		}else{
			setData();
			makeOrder("1");
		}
		
	}

	private void getGoods() {
		GroupbuyApi.getGrouybuyGoodsDetails(handler, this, groupbuygoodsid+"", "1.0", "1.0", URLS.GET_GROUPBUY_GOODS_DETAILS);
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what){
		case 10107:
			dismissProgressDialog();
			orderbean=(GroupbuyGoodsBean) msg.obj;
			setData();
			makeOrder("1");
			break;
			
		case 10108:
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;
			
		// Quote and submit replies share this code and are told apart by getCode: null means a
		// quote.
		case 10073:
			dismissProgressDialog();
			ll_groupbuy_submit_order.setClickable(true);
			GroupOrderBean group_order = (GroupOrderBean) msg.obj;
			if(group_order !=null){
				now_total_money = group_order.getTotal_money();
				if(null == group_order.getCode()){
					tv_group_good_privacetwo.setText(""+group_order.getTotal_money());
					tv_goup_totlemoney.setText(""+group_order.getSum());
					// Only cut types 1 to 3 show the discount row. Any other type with a positive
					// cut price leaves the row as it already was.
					if(null != group_order.getCut_price() && group_order.getCut_price() >0){
						
						switch (group_order.getCut_type()) {
						case 1:
							lay_youhui.setVisibility(View.VISIBLE);
							tv_youhui_name.setText("新用户专享");
							tv_youhui_money.setText("-"+group_order.getCut_price());
							break;
						case 2:
							lay_youhui.setVisibility(View.VISIBLE);
							tv_youhui_name.setText("生日用户专享");
							tv_youhui_money.setText("-"+group_order.getCut_price());
							break;
						case 3:
							lay_youhui.setVisibility(View.VISIBLE);
							tv_youhui_name.setText("活动优惠");
							tv_youhui_money.setText("-"+group_order.getCut_price());
							break;
						}
					}else{
						lay_youhui.setVisibility(View.GONE);
					}
				}else{
					// A guest order returns a user id, which is used to refresh the local user.
					if(!UserUtil.isLogin(context)){
						UserApi.refreshUser(handler, this, group_order.getUser_id()+"", URLS.REFRESH_USER);
					}
					// An instant-use order (0) goes to payment with pay_type 4. An appointment
					// order opens its details by order id.
					if(orderbean.getIs_appointment()==0){
						Bundle bun = new Bundle();
						bun.putInt("pay_type", 4);
						bun.putSerializable("groupbuy_order", group_order);
						jumpToPage(PaymentActivity.class, bun, false);
					}else{
						Bundle bun = new Bundle();
						bun.putString("groupbuyorderid", group_order.getId()+"");
						jumpToPage(GroupbuyOrderDetailsActivity.class, bun, false);
					}
					// Finishing keeps Back from returning to a form that was already submitted.
					finish();
				}
			}
			break;
		case 10074:
			dismissProgressDialog();
			ll_groupbuy_submit_order.setClickable(true);
			showToastMsg(msg.obj.toString());
			break;
			
		// 6543 and 6753 close the code request's dialog and show the server's message text.
		case 6543:
		case 6753:
			dismissProgressDialog();
			showToastMsgLong(msg.obj.toString());
			break;
		
		}
		
	}

	private void setData() {
		if(orderbean!=null){
			// The title is chosen from the goods type. Unknown types get the generic title.
			int types = orderbean.getType();
			switch (types) {
			case 1:
				top_group_buy_ordertitle.setLeftText("美食团购提交订单");
				break;
			case 2:
				top_group_buy_ordertitle.setLeftText("酒店团购提交订单");
				break;
			case 3:
				top_group_buy_ordertitle.setLeftText("KTV团购提交订单");
				break;
			case 4:
				top_group_buy_ordertitle.setLeftText("休闲娱乐团购提交订单");
				break;
			case 5:
				top_group_buy_ordertitle.setLeftText("电影团购提交订单");
				break;
			case 6:
				top_group_buy_ordertitle.setLeftText("周边游团购提交订单");
				break;
			default:
				top_group_buy_ordertitle.setLeftText("团购提交订单");
				break;
			}
			if(types==2){
				// Each date must split on '-' into three parts, where parts 1 and 2 are month and
				// day. For example "x-03-05" gives 3 and 5, since parseInt drops the leading zero.
				// The night count comes from DateUtil.getDiffDay. If the check fails, the date row
				// keeps its visibility.
				if(!StringUtil.isNullOrEmpty(accessTime)&&!StringUtil.isNullOrEmpty(leaveTime)
						&&accessTime.contains("-")&&leaveTime.contains("-")){
					String[] accessTimes=accessTime.split("-");
					String[] leaveTimes=leaveTime.split("-");
					if(accessTimes.length==3&&leaveTimes.length==3){
						int y=Integer.parseInt(accessTimes[1]);
						int r=Integer.parseInt(accessTimes[2]);
						int y2=Integer.parseInt(leaveTimes[1]);
						int r2=Integer.parseInt(leaveTimes[2]);
						tv_hotel_date.setText(y+"月"+r+"日入住，"+y2+"月"+r2+"日离店    共"+DateUtil.getDiffDay(accessTime, leaveTime)+"晚");
						lay_hotel_date.setVisibility(View.VISIBLE);
					}
				}
			}else{
				lay_hotel_date.setVisibility(View.GONE);
			}
			// The notice row shows only for appointment goods.
			if(orderbean.getIs_appointment()==1){
				lay_hotel_tishi.setVisibility(View.VISIBLE);
			}else{
				lay_hotel_tishi.setVisibility(View.GONE);
			}
			
			total_price = 0;
			total_price2 = 0;
			tv_group_good_name.setText(orderbean.getTitle()!=null?orderbean.getTitle():"");
			if(user!=null){
				tv_group_show_phone.setText(user.getPhone()!=null?user.getPhone():"");
			}
			tv_group_good_privce.setText(orderbean.getNow_price()!=null?("￥"+orderbean.getNow_price()):"");
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The number must be non-empty and pass isMobiPhoneNum before the code request (code type
		// "6") is sent.
		case R.id.btn_get_random:
			String phone = et_phone.getText().toString();
			if(StringUtil.isNullOrEmpty(phone)){
				showToastMsg("请输入手机号");
			}else if(!StringUtil.isMobiPhoneNum(phone)){
				showToastMsg("请输入正确手机号");
			}else{
				phone_ = phone;
				showProgressDialog();
				UserApi.getRandom(handler, context, phone, "6", URLS.URL_GETRANDOM);
				// The first countdown tick runs after 100 ms, then runTime reposts itself every
				// second.
				handler.postDelayed(runTime, 100);
			}
			break;
		case  R.id.lay_hotel_date:
			//跳转入住日期选择
			
			Intent intent1=new Intent(this,GroupCalenderMainActivity.class);
			// The new dates are not returned as a result: onResume reads them from
			// PreferencesManager.
			startActivity(intent1);
			
			break;
		case R.id.ll_goup_vouchers:						//代金券  VouChersBean
			//选择的代金券
			Intent intent = new Intent(this,VarCharActivity.class);
			
			intent.putExtra("money", now_total_money);
			intent.putExtra("type", 3);
			// The result is handled only for request 109 with result code 110.
			startActivityForResult(intent, 109);
			break;
		case R.id.ll_group_userphone:
			jumpToPage(AlterBindPhoneActivity.class);
			break;
		case R.id.ll_groupbuy_submit_order:
			// Disabled until the reply: 10073 and 10074 both re-enable it, and onResume resets it.
			// A validation return inside makeOrder re-enables it.
			ll_groupbuy_submit_order.setClickable(false);
			makeOrder("2");
			break;
		
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 109 && resultCode ==110){
			// onActivityResult runs before onResume, so the makeOrder("1") that follows the return
			// already includes this cardId.
			VouChersBean tag = (VouChersBean) data.getSerializableExtra("VouChersBean");
			take_varcher_id = tag.getId()+"";
			tv_takeout_card_price.setText("￥-"+tag.getMoney());
			tv_takeout_card_price.setTextColor(Color.parseColor("#cc4002"));
		}
	}

	/**
	 * type "1" asks for a price quote and type "2" places the order. Both build the same JSON body
	 * and reply through 10073 or 10074.
	 */
	private void makeOrder(String type) {
		JsonObject order = new JsonObject();
		
		System.out.println("orderbean"+orderbean);
		
		if(orderbean != null || "0".equals(tv_group_num.getText().toString())){
			//	手机号未登陆的  传 手机号
			
		if("2".equals(type)){
			if(UserUtil.isLogin(context)){
				order.addProperty("userId",user.getId());					//会员id
				order.addProperty("phone", user.getPhone());									//电话号码
			}else{
				if(!StringUtil.isNullOrEmpty(phone_)){
					if(StringUtil.isNullOrEmpty(et_random.getText().toString())){
						showToastMsg("请输入短信验证码");
						ll_groupbuy_submit_order.setClickable(true);
						return;
					}
					order.addProperty("phone", phone_);												//电话号码
				}else{
					showToastMsg("请输入手机号");
					ll_groupbuy_submit_order.setClickable(true);
					return;
				}
			}
		}else if("1".equals(type)){
			if(UserUtil.isLogin(context)){
				// The quote puts the session id under userId, while the submit puts the user id
				// there.
				order.addProperty("userId",user.getSessionid());
				order.addProperty("phone", user.getPhone());									//电话号码
			}
		}
		order.addProperty("shopId", orderbean.getShop_id());									//参与活动的商家id
		order.addProperty("goodId", orderbean.getId());											//活动商品ID
		//商品数量
		order.addProperty("totalNum", tv_group_num.getText().toString());
		// The key is sent as spelled. The value is the displayed total from the previous quote's
		// sum.
		order.addProperty("totalMoeny", tv_goup_totlemoney.getText().toString());	//订单总金额
		order.addProperty("orderType", orderbean.getIs_appointment());								//订单类型（0实时消费；1预约消费）
		order.addProperty("cutType", cut_type);
		if(!StringUtil.isNullOrEmpty(take_varcher_id)){
			order.addProperty("cardId", take_varcher_id);
		}
		
		// Hotel orders reread the dates. A missing date, or one that fails the compareDate checks
		// against today, sends the user to the date chooser and closes this screen. Quotes from
		// onResume go through this check too.
		if(orderbean.getType()==2){
			Bundle hotel = new Bundle();// 重选日期后按酒店分类查询
			hotel.putString("father_id", "2");
			hotel.putString("father_name", "酒店");
			accessTime=PreferencesManager.getInstance().getHotelInday();
			leaveTime=PreferencesManager.getInstance().getHotelOutday();
			if(StringUtil.isNullOrEmpty(accessTime)||StringUtil.isNullOrEmpty(leaveTime)){
				//字段为空则调到日期选择界面
				showToastMsg("请先选择入住日期！");
				jumpToPage(GroupBuyHotelDataChancesActivity.class, hotel, false);
				finish();
				return;
			}
			String date=DateUtil.get_tody_date();
			if(DateUtil.compareDate(date, accessTime)<0||DateUtil.compareDate(date, leaveTime)<=0){
				showToastMsg("请先重新选择入住日期！");
				jumpToPage(GroupBuyHotelDataChancesActivity.class, hotel, false);
				finish();
				return;
			}
			order.addProperty("accessTime", accessTime);
			order.addProperty("leaveTime", leaveTime);
		}
		// The dialog is dismissed by the 10073 or 10074 reply.
		showProgressDialog();
		
		// The third argument marks sign-in ("1" or "0"), and only guests send the SMS code text.
		if(UserUtil.isLogin(context)){
			GroupbuyApi.savaFoodOrder(handler, context, type, "1", null, order.toString(), URLS.GET_GROUPBUY_ORDER_SUBMIT_LIST);
		}else{
			GroupbuyApi.savaFoodOrder(handler, context, type, "0", et_random.getText().toString(), order.toString(), URLS.GET_GROUPBUY_ORDER_SUBMIT_LIST);
		}
		Log.i("order----------------------", order.toString()+"");
	}
	}
	@Override
	public void onRightBtnClick() {
		
	}
	
	@Override
	public void onLeftBtnClick() {
		 
	}

	@Override
	protected void findViews() {
		top_group_buy_ordertitle=(MyTitleViewLeft) findViewById(R.id.top_group_buy_ordertitle);
		top_group_buy_ordertitle.setVisibility(View.VISIBLE);
		top_group_buy_ordertitle.setBackListener(this);
		top_group_buy_ordertitle.setLeftText("提交订单");
		lay_hotel_date=(LinearLayout) findViewById(R.id.lay_hotel_date);
		ll_groupbuy_submit_order=(LinearLayout) findViewById(R.id.ll_groupbuy_submit_order);
		ll_goup_vouchers=(LinearLayout) findViewById(R.id.ll_goup_vouchers);
		ll_group_userphone=(LinearLayout) findViewById(R.id.ll_group_userphone);
		lay_hotel_tishi=(LinearLayout) findViewById(R.id.lay_hotel_tishi);
		lay_youhui=(LinearLayout) findViewById(R.id.lay_youhui);
		lay_youhui.setVisibility(View.GONE);
		tv_hotel_date=(TextView) findViewById(R.id.tv_hotel_date);
		tv_group_good_name=(TextView)findViewById(R.id.tv_group_good_name);
		tv_group_good_privce=(TextView)findViewById(R.id.tv_group_good_privce);
		tv_group_good_privacetwo=(TextView)findViewById(R.id.tv_group_good_privacetwo);
		tv_goup_totlemoney=(TextView)findViewById(R.id.tv_goup_totlemoney);
		tv_group_show_phone=(TextView)findViewById(R.id.tv_group_show_phone);
		tv_takeout_card_price=(TextView)findViewById(R.id.tv_takeout_card_price);
		tv_youhui_name=(TextView)findViewById(R.id.tv_youhui_name);
		tv_youhui_money=(TextView)findViewById(R.id.tv_youhui_money);
		iv_group_del=(ImageView)findViewById(R.id.iv_group_del);
		iv_group_add=(ImageView)findViewById(R.id.iv_group_add);
		tv_group_num=(TextView)findViewById(R.id.tv_group_num);
		tv_group_num.setClickable(false);
		lay_login=(LinearLayout)findViewById(R.id.lay_login);
		lay_no_login=(LinearLayout)findViewById(R.id.lay_no_login);
		btn_get_random = (Button)findViewById(R.id.btn_get_random);
		et_phone=(EditText)findViewById(R.id.et_phone);
		et_random=(EditText)findViewById(R.id.et_random);
	}
	
	/**
	 * Restores the label, counter and enabled state, and drops any pending tick so that no
	 * countdown keeps running.
	 */
	private void resetGetRandom(){
		btn_get_random.setText("获取验证码");
		time_ = 60;
		btn_get_random.setEnabled(true);
		handler.removeCallbacks(runTime);
	}
	/**
	 * Each tick shows time_ and then decrements it. Starting from 60, the label runs from 60 down
	 * to 1, and the tick that shows 1 resets the button. The button is disabled from the first
	 * tick on.
	 */
	private Runnable runTime = new Runnable() {

		@Override
		public void run() {
			btn_get_random.setText(time_ +"秒"+ "重发");
			time_--;
			if (time_ <= 0) {
				resetGetRandom();
			} else {
				handler.postDelayed(runTime, 1000);
				btn_get_random.setEnabled(false);

			}
		}
	};
	
	@Override
	protected void setListeners() {
		btn_get_random.setOnClickListener(this);
		ll_goup_vouchers.setOnClickListener(this);
		ll_groupbuy_submit_order.setOnClickListener(this);
		ll_group_userphone.setOnClickListener(this);
		lay_hotel_date.setOnClickListener(this);
		iv_group_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No upper limit. Each step requests a new quote through refreshNum.
				num=num+1;
				refreshNum();
			}
		});
		iv_group_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (num > 1) {
					num = num - 1;
					refreshNum();
				}
			}
		});
		
		// refreshNum writes the same number back, so temNum equals num on that pass and the
		// watcher does not loop. Text of 11 or more characters is ignored.
		tv_group_num.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				
				if (s.length() < 11 && !StringUtil.isNullOrEmpty(s.toString())) {
					int temNum = Integer.parseInt(s.toString().trim());
					if (temNum != num) {
						num = temNum;
						refreshNum();

						if (onNumberChagneListener != null) {
							onNumberChagneListener.onChange(num);
						}
					}
					
				}

			}
		});
		
	}

	/**
	 * Shows num, keeps the minus button clickable while num is positive, and asks for a fresh
	 * quote so the totals follow the quantity.
	 */
	private void refreshNum() {
		LogUtil.showPrint("refreshNum"+ num);
		tv_group_num.setText(num + "");
		if (num > 0) {
			iv_group_del.setClickable(true);
		} else {
			iv_group_del.setClickable(false);
		}

		if (null != onNumberChagneListener) {
			onNumberChagneListener.onChange(num);
		}

		makeOrder("1");
	}

	@Override
	public void onBackClick() {
		// Closes the screen without sending anything.
		finish();
		
	}
}
