/*
 * Collects a delivery order form (pickup time, item type, name, weight, value, pickup and delivery
 * areas and addresses), works out the fee and hands the filled CloudOrderBean to
 * MySippingNextActivity. The time, type and area popups get `handler` and report choices back as
 * Messages that handleMsg sorts by `what`. The city price request is answered through the same
 * handler. setSum reruns on every weight or area change and prices the order only once weight,
 * both areas and the city price are all present. An earlier order passed in the intent refills the
 * form on every resume and is forwarded with the new bean.
 */
package com.melladex.hsyg.activity.erqi.mysipping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.api.MysippingApi;
import com.melladex.hsyg.bean.CityMysippingPriceBean;
import com.melladex.hsyg.bean.CloudOrderBean;
import com.melladex.hsyg.bean.CloudPopChooseBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.popwin.ChooseGetGoodsTimePop;
import com.melladex.hsyg.popwin.ChooseSendTypePop;
import com.melladex.hsyg.popwin.MySippingAreaPopupWindow;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;

import java.text.DecimalFormat;

public class MySippingActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	/**
	 * Points at the most recently created activity; onCreate sets it.
	 */
	public static MySippingActivity instance;
	public static Handler mHandler;
	
	private LinearLayout mParentLay;// 整个界面的父控件
	private ImageView mLeftImv;
	/*
	 * 标题headerTitle
	 */
	private TextView mTitleTxt;
	private ImageView iv_pickup_select;
	/**
	 * Starts true, so the agreement counts as accepted until the icon is tapped; sendOrder refuses
	 * to go on while it is false.
	 */
	private boolean IsAgreeProtocal = true;// 同意协议
	private TextView tv_pickup_time;
	private TextView tv_pickup_leixing;
	private TextView tv_city;
	private TextView tv_pickup_from;
	private TextView tv_pickup_to;
	private LinearLayout ll_pickup_time;
	private LinearLayout ll_pickup_leixing;
	private LinearLayout ll_pickup_from;
	private LinearLayout ll_pickup_to;
	private LinearLayout ll_pickup_xieyi;
	private EditText et_pickup_name;
	private EditText et_pickup_zhongliang;
	private EditText et_pickup_jiazhi;
	private EditText et_pickup_dizhifrom;
	private EditText et_pickup_to;
	private TextView tv_pickup_gongju;
	private Button btn_next;
	private TextView tv_money;
	
	private ChooseGetGoodsTimePop mTimePop;
	private ChooseSendTypePop mCategoryPop;
	private String time = "立即送货";
	private String category = "";
	private CloudPopChooseBean categoryBean;
	/**
	 * One bean per activity: each successful tap on the next button overwrites its fields and
	 * sends it again.
	 */
	private CloudOrderBean bean=new CloudOrderBean();
	private static InputMethodManager imm;
	
	private MySippingAreaPopupWindow areaPop;
	/**
	 * Decimal places allowed by setPoint: value takes 1, weight takes 2.
	 */
	private int PRICE_DECIMAL = 1;
	private int WEIGHT_DECIMAL = 2;
	DecimalFormat df;
	//原订单
	private CloudOrderBean order;
	//城市编号
	private String cityId = "";
	/**
	 * Copy of cityId made in getArea; used for the price request and passed to both area popups.
	 */
	private String city_id;
	//城市名称
	private String cityName = "市";
	//城市名称拼音
	private String city_name_pinyin = "shi";
	private String temCity_;
	
	RegionBean localRegion;
	//物品价值
	private double pickup_jiazhi;
	//物品重量
	private double pickup_zhongliang;
	//运费
	private double pay_money;
	//选中区域
	private RegionBean qh_addr;
	/**
	 * Delivery area set by message 10152; qh_addr above is the pickup area from 10151.
	 */
	private RegionBean sh_addr;
	
	/**
	 * Per-city pricing from message 10154; setSum does nothing while it is null.
	 */
	private CityMysippingPriceBean city_price;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mysipping);
		mContext = this;
		instance = this;
		//格式化浮点数
		df=new DecimalFormat("######0.00");  
		// Order passed in under "order"; null when the form starts empty.
		order=(CloudOrderBean)getIntent().getSerializableExtra("order");
		findViews();
		setListeners();
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
				this,lm);
		if (locationInfo_ != null) {
			if(!StringUtil.isNullOrEmpty(temCity_)){
					AddressApi.getIsOpenCity(handler,this, temCity_,URLS.GETIS_OPENCITY);
			}
			LogUtil.showLog("-------获取定位-------:", temCity_+",城市：");
		}
		// getArea must run before getData because getData reads city_id, which getArea fills from
		// preferences.
		getArea();
		getData();
	}
	
	private void getData(){
		// The price request goes out only when a city id is present; without it city_price stays
		// null and no fee is ever shown.
		if(city_id!=null){
			MysippingApi.getCitySendPrice(handler, mContext, city_id, URLS.GET_CITY_SEND_PRICE);
		}else{
			showToastMsg("未获取城市信息！");
		}
	}
	public void getArea() {
		PreferencesManager preferencesManager = PreferencesManager.getInstance();
		// Saved home city, with empty defaults, overwrites the field initializers "市" and "shi".
		cityId = preferencesManager.getString("city_home_id", "");
		cityName = preferencesManager.getString("city_home_name", "");
		city_name_pinyin = preferencesManager.getString("city_home_pinyin", "");
		setTextData(tv_city, cityName);
		city_id=cityId;
	}
	protected void onResume() {
		super.onResume();
		// Setting the weight text fires its watcher, so pickup_zhongliang is reparsed. The areas
		// are not restored here, so qh_addr and sh_addr stay null until picked again in the
		// popups.
		if (order != null) {
			setData(order);
		}
	}
	private void setData(CloudOrderBean order){
		setTextData(tv_pickup_time, order.getFetch_time());
		time = order.getFetch_time();
		setTextData(tv_pickup_leixing,order.getItem_type());
		category=order.getItem_type();
		setTextData(et_pickup_name, order.getItem_name());
		setTextData(et_pickup_zhongliang, order.getItem_weight());
		setTextData(et_pickup_jiazhi, order.getItem_cost());
		setTextData(tv_pickup_gongju, order.getShip_type());
		setTextData(tv_pickup_from, order.getFrom_addr());
		setTextData(et_pickup_dizhifrom, order.getFrom());
		setTextData(tv_pickup_to, order.getTo_addr());
		setTextData(et_pickup_to, order.getTo());
	}

	@Override
	protected void handleMsg(Message msg) {
		// A message whose obj prints as empty shows a failure toast and is otherwise ignored.
		if(StringUtil.isNullOrEmpty(msg.obj.toString())){
			showToastMsg("数据获取失败");
		}else{
		switch (msg.what) {
		case 7062:
			localRegion = (RegionBean) msg.obj;
			break;
		case 10146:
			// Chosen time string from the time popup; also what sendOrder puts in the bean.
			time = msg.obj.toString();
			tv_pickup_time.setText(time);
			break;
		case 10148:
			categoryBean = (CloudPopChooseBean) msg.obj;
			if (categoryBean != null) {
				// The category name is what sendOrder validates and sends; the bean itself is kept
				// only in categoryBean.
				category = categoryBean.getName();
				tv_pickup_leixing.setText(category);
			}
			break;
		case 10155:
			showToastMsg(msg.obj.toString());
			break;
		case 10151:
			qh_addr = (RegionBean) msg.obj;
			if(qh_addr != null){
				setTextData(tv_pickup_from, qh_addr.getRegionName());
				// Recomputes the fee with the new pickup area; it stays silent until the other
				// inputs exist.
				setSum();
			}
			break;
		case 10152:
			sh_addr = (RegionBean) msg.obj;
			if (sh_addr != null) {
				setTextData(tv_pickup_to, sh_addr.getRegionName());
				setSum();
			}
			break;
			
			//获取城市送货信息回调处理
		case 10154:
			// Storing the price does not call setSum, so the fee appears at the next weight or
			// area change.
			city_price = (CityMysippingPriceBean) msg.obj;
			System.out.println("------city_price------->"+city_price);
			break;
		}
		}
	}
	@Override
	protected void findViews() {
		mParentLay = (LinearLayout) this.findViewById(R.id.send_order_lay);
		mLeftImv = (ImageView) this.findViewById(R.id.left_imv);
		mTitleTxt = (TextView) this.findViewById(R.id.title_center_txt);
		mTitleTxt.setText("我要发单");
		iv_pickup_select = (ImageView) this.findViewById(R.id.iv_pickup_select);
		tv_pickup_time = (TextView) this.findViewById(R.id.tv_pickup_time);
		tv_pickup_time.requestFocus();
		tv_pickup_leixing = (TextView) this.findViewById(R.id.tv_pickup_leixing);
		tv_city = (TextView) this.findViewById(R.id.tv_city);
		tv_pickup_from = (TextView) this.findViewById(R.id.tv_pickup_from);
		tv_pickup_to = (TextView) this.findViewById(R.id.tv_pickup_to);
		ll_pickup_time = (LinearLayout) this.findViewById(R.id.ll_pickup_time);
		ll_pickup_leixing = (LinearLayout) this.findViewById(R.id.ll_pickup_leixing);
		ll_pickup_from = (LinearLayout) this.findViewById(R.id.ll_pickup_from);
		ll_pickup_to = (LinearLayout) this.findViewById(R.id.ll_pickup_to);
		ll_pickup_xieyi = (LinearLayout) this.findViewById(R.id.ll_pickup_xieyi);
		et_pickup_name = (EditText) this.findViewById(R.id.et_pickup_name);
		et_pickup_zhongliang = (EditText) this.findViewById(R.id.et_pickup_zhongliang);
		et_pickup_jiazhi = (EditText) this.findViewById(R.id.et_pickup_jiazhi);
		et_pickup_dizhifrom = (EditText) this.findViewById(R.id.et_pickup_dizhifrom);
		et_pickup_to = (EditText) this.findViewById(R.id.et_pickup_to);
		btn_next = (Button) this.findViewById(R.id.btn_next);
		tv_money = (TextView) this.findViewById(R.id.tv_money);
	}

	@Override
	protected void setListeners() {
		mLeftImv.setOnClickListener(this);
		ll_pickup_time.setOnClickListener(this);
		ll_pickup_leixing.setOnClickListener(this);
		ll_pickup_from.setOnClickListener(this);
		ll_pickup_to.setOnClickListener(this);
		ll_pickup_xieyi.setOnClickListener(this);
		btn_next.setOnClickListener(this);
		iv_pickup_select.setOnClickListener(this);
		// The limits are attached before the weight watcher below, so decimals are trimmed by the
		// time the weight is parsed.
		setPoint(et_pickup_zhongliang, WEIGHT_DECIMAL);
		setPoint(et_pickup_jiazhi, PRICE_DECIMAL);
		et_pickup_zhongliang.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field leaves pickup_zhongliang at its previous value; sendOrder
				// catches the empty field by checking the text itself.
				if (StringUtil.isNullOrEmpty(et_pickup_zhongliang.getText()
						.toString())) {
				}else{
					try {
						pickup_zhongliang = Double.parseDouble(et_pickup_zhongliang.getText().toString());
					} catch (Exception e) {
						// Writing "0" fires this watcher again; it parses 0 and setSum then
						// returns early.
						showToastMsg("请输入物品重量错误");
						pickup_zhongliang = 0d;
						et_pickup_zhongliang.setText("0");
						return;
					}
					setSum();
				}
			}
		});
	}
	
	/**
	 * 按取送区域和重量计算运费
	 */
	private void setSum() {
		// Any early return leaves pay_money and tv_money at their previous values.
		if (pickup_zhongliang <= 0)
			return;
		if(qh_addr == null || sh_addr == null){
			return;
		}
		if(city_price == null){
			return;
		}
			// Fee is the base price plus a charge per unit of weight above the free limit.
			// Example: same-area price 5, free limit 3, unit price 2, weight 4.5 gives 5 + (4.5 -
			// 3) * 2 = 8, shown as "￥8.00"; weight 2 gives just 5.
			double limit_fee = 0;
			//同城
			if(qh_addr.getRegionID().equals(sh_addr.getRegionID())){
				limit_fee = city_price.getSame_area_price();
			}else{
				//跨区（两区）
				limit_fee = city_price.getDiff_area_price();
			}
			
			double yun_fee = 0;

			if (pickup_zhongliang <= city_price.getFree_limit()) {
				yun_fee = 0;
			} else {
				//首重 限重 就是免使用费重量
				yun_fee = (pickup_zhongliang - city_price.getFree_limit()) * city_price.getWeight_divide_price();
			}
			
			pay_money = limit_fee + yun_fee;
			tv_money.setText("￥" + df.format(pay_money));
	}
	/**
	 * 限制小数位数的输入框
	 * 
	 * @param editText
	 * @param type 允许的小数位数
	 */
	public static void setPoint(final EditText editText, final int type) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Cuts digits past the allowed count: with type 2, "1.234" has 3 digits after the
				// point and becomes "1.23". Each setText fires this method again, and the
				// corrected text passes the checks, so it stops there.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > type) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + type + 1);
						editText.setText(s);
						editText.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." with the cursor moved to index type; for the 1 and 2
				// used here that stays within the two characters.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					editText.setText(s);
					editText.setSelection(type);
				}
				// A leading zero not followed by a point is cut to "0", e.g. "05" becomes "0",
				// while "0.5" is kept.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						editText.setText(s.subSequence(0, 1));
						editText.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imv:
			finish();
			break;
		case R.id.ll_pickup_time:
			dismissKeyBoard();
			mTimePop = new ChooseGetGoodsTimePop(mContext,handler);
			mTimePop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_pickup_leixing:
			dismissKeyBoard();
			mCategoryPop = new ChooseSendTypePop(mContext,handler);
			mCategoryPop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_pickup_from:
			dismissKeyBoard();
			// Last argument is 1 from the pickup row and 2 from the delivery row; the choice
			// returns as message 10151 or 10152.
			areaPop = new MySippingAreaPopupWindow(this,handler, city_id+"",1);
			areaPop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.ll_pickup_to:
			dismissKeyBoard();
			areaPop = new MySippingAreaPopupWindow(this,handler, city_id+"",2);
			areaPop.showAtLocation(mParentLay, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btn_next:
			sendOrder();
			break;
		case R.id.iv_pickup_select:
			isAgreeProtocal();
			break;
		}

	}
	/**
	 * The flag is inverted first, then the icon shows the new state.
	 */
	private void isAgreeProtocal() {
		IsAgreeProtocal = !IsAgreeProtocal;
		if (IsAgreeProtocal) {
			// 选中
			iv_pickup_select.setImageResource(R.drawable.xuanzhong);
		} else {
			iv_pickup_select.setImageResource(R.drawable.weixuanzhong);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int repeatCount = event.getRepeatCount();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void sendOrder() {
		// Checks run in order and the first failure shows its toast and stops; the value field is
		// parsed only here, not while typing.
		if (StringUtil.isNullOrEmpty(category)) {
			showToastMsg("请选择物品类型");
		} else if (StringUtil.isNullOrEmpty(et_pickup_name.getText()
				.toString())) {
			showToastMsg("请输入物品名称");
		} else if (StringUtil.isNullOrEmpty(et_pickup_zhongliang.getText()
				.toString())) {
			showToastMsg("请输入物品重量");
		} else if (pickup_zhongliang <= 0) {
			showToastMsg("物品重量不能为0");
		} else if (StringUtil.isNullOrEmpty(et_pickup_jiazhi.getText()
				.toString())) {
			showToastMsg("请输入物品价值");
		} else {
			try {
				pickup_jiazhi = Double.parseDouble(et_pickup_jiazhi.getText()
						.toString());
			} catch (Exception e) {
				showToastMsg("请输入物品价值错误");
				pickup_jiazhi = 0d;
				et_pickup_jiazhi.setText("0");
				return;
			}
			// The areas are rejected while none was chosen in the popups, or while the labels still
			// show their prompt text or are empty.
			if (qh_addr == null || "选择取货区域".equals(tv_pickup_from.getText().toString()) || StringUtil.isNullOrEmpty(tv_pickup_from.getText().toString()) ) {
				showToastMsg("请选择取货区域");
			}  else if (StringUtil
					.isNullOrEmpty(et_pickup_dizhifrom.getText().toString())) {
				showToastMsg("请填写详细取货地址");
			} else if (sh_addr == null || "选择送货区域".equals(tv_pickup_to.getText().toString()) || StringUtil.isNullOrEmpty(tv_pickup_to.getText().toString())) {
				showToastMsg("请选择送货区域");
			} else if (StringUtil.isNullOrEmpty(et_pickup_to.getText()
					.toString())) {
				showToastMsg("请填写详细送货地址");
			} else if (!IsAgreeProtocal) {
				showToastMsg("请阅读并同意本协议");
			} else {
				bean.setFetch_time(time);
				bean.setItem_type(category);
				bean.setItem_name(et_pickup_name.getText().toString());
				bean.setItem_weight(et_pickup_zhongliang.getText().toString());
				bean.setItem_cost(et_pickup_jiazhi.getText().toString());
				bean.setFrom_addr(tv_pickup_from.getText().toString());
				// Region ids come from the popup choices, while the *_addr strings are the label
				// text the user saw.
				bean.setFrom_area_id(qh_addr.getRegionID());
				bean.setTo_area_id(sh_addr.getRegionID());
				bean.setTo_addr(tv_pickup_to.getText().toString());
				bean.setFrom(et_pickup_dizhifrom.getText().toString());
				bean.setTo(et_pickup_to.getText().toString());
				//四舍五入，保留2位小数
				bean.setFee(df.format(pay_money));
				Log.d("bean", "发单填写的数据:" + bean.toString());
				Intent intent=new Intent(mContext,MySippingNextActivity.class);
				intent.putExtra("bean", bean);
				// The original order goes along with the new bean when the form was opened from
				// one.
				if(order!=null){
					 intent.putExtra("order", order);
				}
				startActivity(intent);
			}
		}

	}
	private void dismissKeyBoard() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Views in one window share a token, so this hides the keyboard whichever field has focus.
		imm.hideSoftInputFromWindow(et_pickup_name.getWindowToken(), 0);
	}
}
