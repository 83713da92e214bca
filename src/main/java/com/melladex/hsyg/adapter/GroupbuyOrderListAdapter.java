/*
 * Shows the user's group-buy orders as rows with a picture, title, quantity and total. Each row's
 * status label, label colour and which one of three action buttons is visible are derived from the
 * order's status string and order type. The buttons open payment, comment or refund screens with
 * the order bean serialized into the intent extras, and tapping the row opens order details by id.
 * Rows are recycled through a ViewHolder stored as the view's tag, so every bind resets the
 * buttons before deciding which to show.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyApplyForRefundActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyToCommentActivity;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购我的订单适配器
 */
public class GroupbuyOrderListAdapter extends BaseAdapter {

	private Context context;
	private List<GroupOrderBean> data;
	private LayoutInflater li;
	private ImageLoader imageloader_;

	private Handler handler_;
	private View childVuiew;
	
	public GroupbuyOrderListAdapter(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler_ = handler;
		li = LayoutInflater.from(this.context);
		data = new ArrayList<GroupOrderBean>();
		imageloader_ = ImageLoader.getInstance();
		childVuiew = LinearLayout.inflate(context,
				R.layout.item_good_order_listview, null);
	}

	/**
	 * A null list is ignored, so data is never null and getCount stays safe.
	 */
	public void setData(List<GroupOrderBean> data) {
		if(null != data) {
			this.data = data;
		}
	}



	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = li.inflate(R.layout.item_groupbuy_order_list,
					null);

			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_groupbuy_title);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_groupbuy_number);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_groupbuy_money);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_groupbuy_state);
			holder.btn_payment = (Button) convertView.findViewById(R.id.btn_groupbuy_payment);
			holder.btn_comment = (Button) convertView.findViewById(R.id.btn_groupbuy_comment);
			holder.btn_apply_for_refund = (Button) convertView.findViewById(R.id.btn_groupbuy_apply_for_refund);
			holder.iv_shop = (ImageView) convertView.findViewById(R.id.iv_groupbuy_shop);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GroupOrderBean tag = data.get(position);
		// A null bean leaves the row's views and listeners as they were.
		if(tag == null){
			return convertView;
		}
		imageloader_.displayImage(tag.getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
		holder.tv_title.setText(tag.getTitle() != null ? tag.getTitle() : "");
		holder.tv_number.setText("数量：" + tag.getTotal_num());
		holder.tv_money.setText("总价：" + tag.getSum());
		
		// All three buttons are hidden first, so each status case below shows at most the one it
		// needs and a recycled row never keeps another order's button.
		holder.btn_payment.setVisibility(View.GONE);
		holder.btn_comment.setVisibility(View.GONE);
		holder.btn_apply_for_refund.setVisibility(View.GONE);
		// Only the first character is switched on: "3" shows the unconsumed label plus the refund
		// button, and "4" shows the to-review label plus the comment button. '2', and any
		// character not listed, leave tv_state's text unchanged.
		switch(tag.getStatus().charAt(0)) {
		case '1' :// 未付款
			holder.tv_state.setText("未付款");
			holder.btn_payment.setVisibility(View.VISIBLE);
			break;
		case '2' :
			break;
		case '3' :// 未消费
			holder.tv_state.setText("未消费");
			holder.btn_apply_for_refund.setVisibility(View.VISIBLE);
			break;
		case '4' :// 待评论/已消费
			holder.tv_state.setText("待评价");
			holder.btn_comment.setVisibility(View.VISIBLE);
			break;
		case '5' :// 已完成
			holder.tv_state.setText("已完成");
			break;
		case '6' :// 已取消
			holder.tv_state.setText("已取消");
			break;
		case '7' :
			holder.tv_state.setText("已取消");
			break;
		default:
			break; 
		}
		// The colour uses whole-string equality, so only exactly "1" or "2" turns red (#cc4002);
		// all other values get dark grey (#333333).
		if("1".equals(tag.getStatus())||"2".equals(tag.getStatus())) {
			holder.tv_state.setTextColor(Color.parseColor("#cc4002"));// 红色
		}else{
			holder.tv_state.setTextColor(Color.parseColor("#333333"));			
		}
		// For order_type 1 the status meaning changes: "1" hides the payment button with a
		// waiting-for-merchant label, "2" shows it with a merchant-confirmed label, and any other
		// status keeps the switch result.
		if(tag.getOrder_type()==1){
			if(tag.getStatus()!=null&&tag.getStatus().equals("1")){// 1待商家确认 2商家已确认
				holder.tv_state.setText("待商家确认");
				holder.btn_payment.setVisibility(View.GONE);
			}else 
				if(tag.getStatus().equals("2")){
				holder.tv_state.setText("商家已确认");
				holder.btn_payment.setVisibility(View.VISIBLE);
			}
		}
		
		// 支付
		holder.btn_payment.setOnClickListener(new View.OnClickListener() {
			// Listeners are reinstalled on every bind, so each one captures the order currently
			// bound to this recycled row.
			@Override
			public void onClick(View v) {
				goPayment(tag);
			}
		});
		
		// 评论
		holder.btn_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goComment(tag);
			}
		});
		
		// 申请退款
		holder.btn_apply_for_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				replayBackMoney(tag);
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order id is passed as a string extra under "groupbuyorderid".
				Intent intent = new Intent(context,GroupbuyOrderDetailsActivity.class);
				intent.putExtra("groupbuyorderid", tag.getId()+"");
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	/**
	 * 跳转评论页面
	 */
	public void goComment(GroupOrderBean orderBean){
		// The whole order bean travels to the comment screen as a Serializable extra under
		// "groupbuyorder".
		Bundle bundle = new Bundle();
		bundle.putSerializable("groupbuyorder", orderBean);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, GroupbuyToCommentActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 订单支付方法
	 * @param orderbean
	 */
	public void goPayment(GroupOrderBean orderbean) {
		//调转到支付页面
		Intent intent = new Intent(context, PaymentActivity.class);
		// The payment screen receives the order under "groupbuy_order" together with the int extra
		// pay_type set to 4.
		Bundle bundle = new Bundle();
		bundle.putSerializable("groupbuy_order", orderbean);
		bundle.putInt("pay_type", 4);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * 退款申请
	 * @param orderBean
	 */
	public void replayBackMoney(GroupOrderBean orderBean){
		// Returns without doing anything when the bean is null or its id is 0; otherwise it passes
		// type_where 1 and the serialized order to the refund screen.
		if(orderBean == null || orderBean.getId() == 0)
			return;
		Bundle bundle = new Bundle();
		bundle.putInt("type_where", 1);
		bundle.putSerializable("groupbuyorder", orderBean);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, GroupbuyApplyForRefundActivity.class);
		context.startActivity(intent);
	}  
	
	class ViewHolder {
		TextView tv_title;
		TextView tv_number;
		TextView tv_money;
		
		TextView tv_state;
		
		Button  btn_payment;
		Button btn_comment;
		Button btn_apply_for_refund;
		
		ImageView iv_shop;
	}

}
