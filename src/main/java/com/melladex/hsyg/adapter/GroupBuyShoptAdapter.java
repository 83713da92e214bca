/*
 * Builds the rows for a list of goods orders. Each row shows the shop name, a total line, an
 * optional logistics code, a status label, a status-dependent set of action buttons and one
 * sub-row per goods item. The delete, pay and confirm-receipt buttons do no work themselves: they
 * post a message to the owner's handler. The comment, refund and return buttons open their screens
 * directly through goComment and replayBackMoney. Tapping the row itself opens the order detail
 * screen.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.order.GoodsApplyForRefundOrderDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsOrderDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsToCommentActivity;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyShoptAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater li;

	/**
	 * getView only compares this against 0, to decide whether the local code may be shown.
	 */
	private int type;

	private List<GoodsOrderListBean> data;
	
	private ImageLoader imageloader_;
	
	/**
	 * Receives the button messages. With what 10001 the message object is the whole order bean;
	 * with 10002 and 10003 it is the order id.
	 */
	private Handler handler_ ;
	
	public GroupBuyShoptAdapter( Context context , int type , Handler handler )
	{
		this.context = context;
		this.type = type;
		this.handler_ = handler ;
		this.li = LayoutInflater.from(context);
		this.data = new ArrayList<GoodsOrderListBean>();
		imageloader_ = ImageLoader.getInstance();
	}
	public void setData( List<GoodsOrderListBean> data )
	{
		// A null list is ignored and the previous data kept; the caller must still call
		// notifyDataSetChanged.
		if ( data != null )
		{
			this.data = data ;
		}
	}

	@Override
	public int getCount() 
	{
		return data.size();
	}

	@Override
	public Object getItem( int position ) 
	{
		return data.get(position);
	}

	@Override
	public long getItemId( int position ) 
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent ) 
	{
		ViewHolder holder;
		// Views are looked up once per newly inflated row; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_good_order, null);
			holder.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			holder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			holder.tv_good_total_price = (TextView) convertView
					.findViewById(R.id.tv_good_total_price);
			holder.tv_wuliu_code = (TextView) convertView
					.findViewById(R.id.tv_wuliu_code);
			holder.lay_goods_details = (LinearLayout) convertView
					.findViewById(R.id.lay_goods_details);
			holder.lay_btn = (LinearLayout) convertView
					.findViewById(R.id.lay_btn);
			holder.btn_delete_order = (Button) convertView
					.findViewById(R.id.btn_delete_order);
			holder.btn_apply_for_refund = (Button) convertView
					.findViewById(R.id.btn_apply_for_refund);
			holder.btn_payment = (Button) convertView
					.findViewById(R.id.btn_payment);
			holder.btn_goto_comment = (Button) convertView
					.findViewById(R.id.btn_goto_comment);
			holder.btn_ensure_shouhuo = (Button) convertView
					.findViewById(R.id.btn_ensure_shouhuo);
			holder.btn_apply_for_tuihuo = (Button) convertView
					.findViewById(R.id.btn_apply_for_tuihuo);
			holder.btn_done = (Button) convertView
					.findViewById(R.id.btn_done);
			holder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GoodsOrderListBean tag = data.get(position);
		// The listener is reset on every bind so that it captures the bean at this position. The
		// id is passed as a string extra under "goodsorderid".
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GoodsOrderDetailsActivity.class);
				intent.putExtra("goodsorderid", tag.getId()+"");
				context.startActivity(intent);
			}
		});
		holder.tv_shop_name.setText(tag.getShop_name());
		// For example, total_number 2 and sum 30 give 共2件商品，合计：￥30（含运费）.
		holder.tv_good_total_price.setText("共"+tag.getTotal_number()+"件商品，合计：￥"+tag.getSum()+"（含运费）");
		holder.tv_wuliu_code.setVisibility(View.GONE);
		// The code is shown only when type is 0, the local code is non-empty, and the status is 4,
		// 5 or 6.
		if( !StringUtil.isNullOrEmpty(tag.getLocalcode()) && type == 0 && ( tag.getStatus() == 6
				|| tag.getStatus() == 4
				|| tag.getStatus() == 5)) {
			holder.tv_wuliu_code.setVisibility(View.VISIBLE);
			holder.tv_wuliu_code.setText("物流验证码:"+tag.getLocalcode());
		} else {
			holder.tv_wuliu_code.setVisibility(View.GONE);
		}

		holder.tv_line.setVisibility(View.VISIBLE);
		
		/*
	     * 待付款的时候,底部出现取消订单和去付款两个按钮
	     * 待收货的时候，底部出现申请退货和确认收货两个按钮
	     * 待发货的时候，底部出现申请退款按钮
	     * 待评论的时候,底部出现去评价按钮
	     */
		holder.lay_btn.setVisibility(View.VISIBLE);
		// Every button is hidden first and only the current status's buttons are shown again,
		// because a recycled row may still carry another status's buttons.
		holder.btn_delete_order.setVisibility(View.GONE);
		holder.btn_payment.setVisibility(View.GONE);
		holder.btn_apply_for_refund.setVisibility(View.GONE);
		holder.btn_apply_for_tuihuo.setVisibility(View.GONE);
		holder.btn_ensure_shouhuo.setVisibility(View.GONE);
		holder.btn_goto_comment.setVisibility(View.GONE);
		holder.btn_done.setVisibility(View.GONE);
	     
		// Statuses 2 and 3 share the same label and refund button. Any other unlisted status shows
		// no buttons and keeps the previous label text.
		switch ( tag.getStatus() ) {
		case 1 :
			holder.tv_state.setText("待付款");
			holder.btn_delete_order.setVisibility(View.VISIBLE);
			holder.btn_payment.setVisibility(View.VISIBLE);
			holder.btn_delete_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v) {
					// The owner's handler carries out the action; this button only posts the order
					// id as the message object.
					Message msg = handler_.obtainMessage(10002);
					msg.obj = tag.getId();
					msg.sendToTarget();
				}
			});
			holder.btn_payment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v) {
					// The whole bean is posted here rather than just the id, so the handler has
					// the order's details available.
					Message msg = handler_.obtainMessage(10001);
					msg.obj = tag ;
					msg.sendToTarget();
				}
			});
			break;
		case 2 :
		case 3:
			holder.tv_state.setText("待发货");
			holder.btn_apply_for_refund.setVisibility(View.VISIBLE);
			holder.btn_apply_for_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    // Refund type 1 comes from the awaiting-shipment state; type 2 comes from the
                    // return button shown for status 4.
                    replayBackMoney(tag, 1);
                }
            });
			break ;
		case 4:
			holder.tv_state.setText("待收货");
			holder.btn_apply_for_tuihuo.setVisibility(View.VISIBLE);
			holder.btn_ensure_shouhuo.setVisibility(View.VISIBLE);
			holder.btn_apply_for_tuihuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    replayBackMoney(tag, 2);
                }
            });
			holder.btn_ensure_shouhuo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v) {
					Message msg = handler_.obtainMessage(10003);
					msg.obj = tag.getId() ;
					msg.sendToTarget();
				}
			});
			break ;
		case 5:
			holder.tv_state.setText("待评价");
			holder.btn_goto_comment.setVisibility(View.VISIBLE);
			holder.btn_goto_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick( View v) {
					goComment(tag);
				}
			});
			break;
		case 6 :
			holder.tv_state.setText("已完成");
			holder.btn_done.setVisibility(View.VISIBLE);
			// The done button doubles as a status badge with no listener attached, so tapping it
			// does nothing beyond what the row click does.
			holder.btn_done.setText("已完成");
			break;
		case 7 :
			holder.tv_state.setText("已取消");
			holder.btn_done.setVisibility(View.VISIBLE);
			// This button's text is set to the cancelled label here; status 6 sets its own
			// label.
			holder.btn_done.setText("已取消");
			break;
		default:
			break;
		}
		List<GoodsBean> gdList = tag.getGoods();
		if( gdList == null || gdList.size() == 0 ) {
			holder.lay_goods_details.setVisibility(View.GONE); 
		} else {
			// Old sub-rows are cleared first, because a recycled row's container still holds the
			// previous order's goods.
			holder.lay_goods_details.removeAllViewsInLayout();
			// Each goods item gets a freshly inflated sub-row, with the logo loaded asynchronously
			// and the count shown as "X" plus the number.
			for (int i = 0; i < gdList.size(); i++) {
				final ViewChild child = new ViewChild();
				View childVuiew = LayoutInflater.from(context).inflate(
						R.layout.item_good_order_listview, null);
				child.img_goods = (ImageView) childVuiew
						.findViewById(R.id.img_goods);
				child.tv_goods_name = (TextView) childVuiew
						.findViewById(R.id.tv_goods_name);
				child.tv_goods_price = (TextView) childVuiew
						.findViewById(R.id.tv_goods_price);
				child.tv_good_details = (TextView) childVuiew
						.findViewById(R.id.tv_good_details);
				child.tv_goods_count = (TextView) childVuiew
						.findViewById(R.id.tv_goods_count);
				imageloader_.displayImage(gdList.get(i).getLogo(),child.img_goods, ImageTools.getDefaultOptions());
				child.tv_goods_name.setText(gdList.get(i).getName());
				child.tv_goods_price.setText(gdList.get(i).getPrice()+"");
				child.tv_good_details.setText(gdList.get(i).getStandards());
				child.tv_goods_count.setText("X" + gdList.get(i).getNumber());
				holder.lay_goods_details.addView(childVuiew);
			}
			holder.lay_goods_details.setVisibility(View.VISIBLE); 
		}

		return convertView;
	}

	class ViewHolder
	{
		/**
		 * 商铺的名字
		 */
		TextView tv_shop_name;
		/**
		 * 订单的状态
		 */
		TextView tv_state;
		/**
		 * 共**件商品 合计**元（含运费）
		 */
		TextView tv_good_total_price;
		/*
		 * 类型为 0 且订单为待收货、待评价、已完成时显示物流验证码
		 */
		TextView tv_wuliu_code;
		/**
		 * 更多行的显示区
		 */
		LinearLayout lay_goods_details;
		/**
		 * 底部可操作的区域
		 */
		LinearLayout lay_btn;
		/**
		 * 删除订单
		 */
		Button btn_delete_order;
		/**
		 *申请退款
		 */
		Button btn_apply_for_refund;
		/**
		 * 去付款按钮
		 */
		Button btn_payment;
		/**
		 * 去评价
		 */
		Button btn_goto_comment;
		/**
		 * 确认收货
		 */
		Button btn_ensure_shouhuo;
		/**
		 * 申请退货
		 */
		Button btn_apply_for_tuihuo;
		
		/**
		 * 当以上按钮都不可见时，显示已完成或者已取消
		 */
		Button btn_done;
		/**
		 * 分隔线
		 */
		TextView tv_line;
		
		
	}

	class ViewChild
	{
		ImageView img_goods;
		TextView tv_goods_name;
		TextView tv_goods_price;
		TextView tv_good_details;
		TextView tv_goods_count;
	}
	
	/**
	 * Passes the whole order as a Serializable extra under "goodsorder", so the comment screen
	 * receives the bean rather than just its id.
	 */
	public void goComment(GoodsOrderListBean tag) {
	    Bundle bundle = new Bundle();
	    bundle.putSerializable("goodsorder", tag);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, GoodsToCommentActivity.class);
        context.startActivity(intent);
    }
	
	/**
	 * The order goes in whole under "goodsorder", with refundtype taken from the caller and
	 * type_where fixed at 1. The type parameter here is this method's own argument, not the
	 * adapter's type field.
	 */
	public void replayBackMoney( GoodsOrderListBean order , int type ) {
        Bundle bundle = new Bundle();
        bundle.putInt("refundtype", type);
        bundle.putInt("type_where", 1);
        bundle.putSerializable("goodsorder", order);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, GoodsApplyForRefundOrderDetailsActivity.class);
        context.startActivity(intent);
    }
}
