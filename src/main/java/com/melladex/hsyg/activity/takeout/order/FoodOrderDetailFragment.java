/*
 * Fills the order detail page from a TakeoutOrderDestailsBean: shop name, price summary, contact,
 * address, optional fee and discount rows, payment method, delivery time, remark and one inflated
 * row per food item. The views are looked up once in onCreateView. Data arrives later, when the
 * owning activity calls setOrder_destails, which redraws at once through setData and then addView.
 * The reorder button opens the shop's menu screen using the shop id from the same bean.
 */
package com.melladex.hsyg.activity.takeout.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.activity.waimai.fragment.WaiMaiMainActivity;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.util.StringUtil;

import java.text.DecimalFormat;

public class FoodOrderDetailFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_shop_name;
    private TextView tv_money;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_pay_way;
    private TextView tv_address;
    private TextView tv_time;
    private TextView tv_remark;
    private Button btn_order_again;
    private TextView tv_box_fee;
    private LinearLayout lay_box_fee;
    private TextView tv_send_fee;
    private LinearLayout lay_send_fee;
    private LinearLayout lay_food_details;
    private LinearLayout lay_new_user_youhui;
    private TextView tv_new_user_youhui_fee;
    private LinearLayout lay_youhui;
    private TextView tv_youhui_fee;
    private LinearLayout lay_youhuijuan;
    private TextView tv_youhuijuan_fee;
    private LayoutInflater inflater = null;

    /**
     * Null until setOrder_destails is called; while it is null, setData and the reorder button do
     * nothing.
     */
    private TakeoutOrderDestailsBean order_destails;
    private Context mContext;
    private View mView;
    private String orderId;

    public TakeoutOrderDestailsBean getOrder_destails() {
		return order_destails;
	}

	/**
	 * Redraws immediately, so this must be called after onCreateView has found the views; each
	 * call replaces what was shown before.
	 */
	public void setOrder_destails(TakeoutOrderDestailsBean order_destails) {
		this.order_destails = order_destails;
		setData();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_takeout_order_detail, null);
        mContext = getActivity();
        findViews();
        setListeners();
        return mView;
    }
	
	/**
	 * Returns a fresh fragment; its content is delivered afterwards through setOrder_destails.
	 */
	public static FoodOrderDetailFragment newInstance(TakeoutOrderDestailsBean order_destails){
		FoodOrderDetailFragment fragment = new FoodOrderDetailFragment();
		return fragment;
	}
	
	@Override
    public void onResume() {
        super.onResume();
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
    private void findViews(){
    	tv_shop_name = (TextView)mView.findViewById(R.id.tv_shop_name);
    	tv_money = (TextView)mView.findViewById(R.id.tv_money);
    	tv_name = (TextView)mView.findViewById(R.id.tv_name);
    	tv_phone = (TextView)mView.findViewById(R.id.tv_phone);
    	tv_address = (TextView)mView.findViewById(R.id.tv_address);
    	tv_pay_way = (TextView)mView.findViewById(R.id.tv_pay_way);
    	tv_time = (TextView)mView.findViewById(R.id.tv_time);
    	tv_remark = (TextView)mView.findViewById(R.id.tv_remark);
    	tv_box_fee = (TextView)mView.findViewById(R.id.tv_box_fee);
    	tv_send_fee = (TextView)mView.findViewById(R.id.tv_send_fee);
    	btn_order_again = (Button)mView.findViewById(R.id.btn_order_again);
    	lay_box_fee = (LinearLayout)mView.findViewById(R.id.lay_box_fee);
    	lay_send_fee = (LinearLayout)mView.findViewById(R.id.lay_send_fee);
    	lay_food_details = (LinearLayout)mView.findViewById(R.id.lay_food_details);
    	
    	lay_new_user_youhui = (LinearLayout)mView.findViewById(R.id.lay_new_user_youhui);
    	tv_new_user_youhui_fee = (TextView)mView.findViewById(R.id.tv_new_user_youhui_fee);
    	lay_youhui = (LinearLayout)mView.findViewById(R.id.lay_youhui);
    	tv_youhui_fee = (TextView)mView.findViewById(R.id.tv_youhui_fee);
    	lay_youhuijuan = (LinearLayout)mView.findViewById(R.id.lay_youhuijuan);
    	tv_youhuijuan_fee = (TextView)mView.findViewById(R.id.tv_youhuijuan_fee);
    }
    
    private void setListeners(){
    	btn_order_again.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order_again:
			// Needs both the bean and its food list; the shop id is turned into a string and
			// passed under "foodshopid".
			if(order_destails != null && order_destails.getFoods() != null){
				Intent intent = new Intent(mContext, WaiMaiMainActivity.class);
				intent.putExtra("foodshopid", order_destails.getShop_id()+"");
				mContext.startActivity(intent);
			}
			break;
		}
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// This fragment sends no requests of its own; any message only closes the progress dialog.
		dismissProgressDialog();
	}

	private void setData(){
		if(order_destails != null){
			// The pattern always gives two decimals and at least one integer digit, e.g. 5 becomes
			// 5.00 and 0.5 becomes 0.50.
			DecimalFormat df = new DecimalFormat("######0.00");
			tv_shop_name.setText(order_destails.getShop_name()!=null?order_destails.getShop_name():"");
			
			// Adds cut_fee, cut and card_price, the same three values shown in the discount rows
			// below. Example: 3 + 2 + 5 = 10 gives "已优惠￥10.00，优惠后￥" followed by the sum, or 0.00
			// when the sum is not positive; when there is no discount, only the total is shown.
			double total_cut = order_destails.getCut_fee() + order_destails.getCut() +  order_destails.getCard_price();
			if(total_cut > 0){
				tv_money.setText("已优惠￥"+df.format(total_cut)+"，优惠后￥"+(order_destails.getSum()>0?df.format(order_destails.getSum()):"0.00"));
			}else{
				tv_money.setText("订单总价："+df.format(order_destails.getSum()));
			}
			tv_name.setText("联系人："+(order_destails.getName()!=null?order_destails.getName():""));
			tv_phone.setText("电话："+(order_destails.getPhone()!=null?order_destails.getPhone():""));
			tv_address.setText("送餐地址："+(order_destails.getAddress()!=null?order_destails.getAddress():""));
			
			// Each fee or discount row is shown only when its amount is above zero and is hidden
			// otherwise; discounts are printed with a minus after the currency sign.
			if(order_destails.getBox_fee()>0){
				lay_box_fee.setVisibility(View.VISIBLE);
				tv_box_fee.setText("￥"+df.format(order_destails.getBox_fee()));
			}else{
				lay_box_fee.setVisibility(View.GONE);
			}
			
			if(order_destails.getShip_fee()>0){
				lay_send_fee.setVisibility(View.VISIBLE);
				tv_send_fee.setText("￥"+df.format(order_destails.getShip_fee()));
			}else{
				lay_send_fee.setVisibility(View.GONE);
			}
			
			if(order_destails.getCut_fee()>0){
				lay_new_user_youhui.setVisibility(View.VISIBLE);
				tv_new_user_youhui_fee.setText("￥-"+df.format(order_destails.getCut_fee()));
			}else{
				lay_new_user_youhui.setVisibility(View.GONE);
			}
			
			if(order_destails.getCut()>0){
				lay_youhui.setVisibility(View.VISIBLE);
				tv_youhui_fee.setText("￥-"+df.format(order_destails.getCut()));
			}else{
				lay_youhui.setVisibility(View.GONE);
			}
			
			if(order_destails.getCard_price()>0){
				lay_youhuijuan.setVisibility(View.VISIBLE);
				tv_youhuijuan_fee.setText("￥-"+df.format(order_destails.getCard_price()));
			}else{
				lay_youhuijuan.setVisibility(View.GONE);
			}
			
			// Types 2 and 6 share one label; type 5 also sets a background drawable and a text
			// colour; any other value leaves the label as it was.
			switch (order_destails.getPay_type()) {
			case 0:
				tv_pay_way.setText("未付款");
				break;
			case 1:
				tv_pay_way.setText("支付宝支付");
				break;
			case 2:
			case 6:
				tv_pay_way.setText("微信支付");
				break;
			case 3:
				tv_pay_way.setText("网银支付");
				break;
			case 4:
				tv_pay_way.setText("账户余额支付");
				break;
			case 5:
				tv_pay_way.setText(" 货到付款 ");
				tv_pay_way.setBackgroundResource(R.drawable.shape_white_and_green);
				tv_pay_way.setTextColor(Color.parseColor("#06c1ae"));
				break;
			default:
				break;
			}
			tv_time.setText("送餐时间："+(order_destails.getSend_time()!=null?order_destails.getSend_time():""));
			// StringUtil.isNullOrEmpty decides when the placeholder 暂无 is shown instead of the
			// remark.
			tv_remark.setText("备注信息："+(StringUtil.isNullOrEmpty(order_destails.getDescr())?"暂无":order_destails.getDescr()));
			addView();
		}
	}

	private void addView(){
		DecimalFormat df = new DecimalFormat("######0.00");
		// Cleared first because setData runs on every reload, and the rows would otherwise pile
		// up.
		lay_food_details.removeAllViews();
		if(order_destails.getFoods() != null && order_destails.getFoods().size() != 0){
			for(int i = 0; i < order_destails.getFoods().size(); i++){
				// One row per food item, inflated without a parent and appended in list order.
				View pay_view = LayoutInflater.from(mContext).inflate(R.layout.item_food_deatails, null);
				TextView tv_name = (TextView)pay_view.findViewById(R.id.tv_name);
				TextView tv_number = (TextView)pay_view.findViewById(R.id.tv_number);
				TextView tv_price = (TextView)pay_view.findViewById(R.id.tv_price);
				
				tv_name.setText(order_destails.getFoods().get(i).getName() != null?order_destails.getFoods().get(i).getName():"");
				// A count of zero or less shows as x0 and a price of zero or less as 0.00; a price
				// of 12.5 shows as ￥12.50.
				tv_number.setText("x"+(order_destails.getFoods().get(i).getNumber()>0?order_destails.getFoods().get(i).getNumber():"0"));
				tv_price.setText("￥"+(order_destails.getFoods().get(i).getPrice()>0.0f?df.format(order_destails.getFoods().get(i).getPrice()):"0.00"));
				lay_food_details.addView(pay_view);
			}
		}
	}

}
