/*
 * Shows one order card per GoodsOrderListBean. Each card has the shop name, the item count and
 * total, a status label, a logistics code for some statuses, a status-dependent set of action
 * buttons, and one inflated child row per ordered item. Delete, pay and confirm-receipt are not
 * performed here: they post Messages with codes 10002, 10001 and 10003 to the Handler given at
 * construction, carrying the order id or, for payment, the whole bean. Refund, return and comment
 * open their activities directly with the bean as a Serializable extra, and tapping the card opens
 * the order details.
 */
package com.melladex.hsyg.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public class GoodsOrderListAdapter extends BaseAdapter {

	/** 上下文对象 **/
	private Context context;
	private LayoutInflater li;
	private List<GoodsOrderListBean> data;

	private ImageLoader imageloader_;
	private Handler handler_;

	/**
	 * Only gates the logistics code line: it can appear only when this is 0.
	 */
	private int type;

	public GoodsOrderListAdapter(Context context, int type, Handler handler) {
		this.context = context;
		this.type = type;
		this.handler_ = handler;
		this.li = LayoutInflater.from(context);
		this.data = new ArrayList<GoodsOrderListBean>();
		imageloader_ = ImageLoader.getInstance();
	}

	/**
	 * A null list is ignored and the previous rows stay. The list is kept by reference, and the
	 * caller must call notifyDataSetChanged to redraw.
	 */
	public void setData(List<GoodsOrderListBean> data) {
		if (data != null) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView2, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView2 == null) {
			holder = new ViewHolder();
			convertView2 = li.inflate(R.layout.item_good_order, null);

			holder.tv_shop_name = (TextView) convertView2
					.findViewById(R.id.tv_shop_name);
			holder.tv_state = (TextView) convertView2
					.findViewById(R.id.tv_state);
			holder.tv_good_total_price = (TextView) convertView2
					.findViewById(R.id.tv_good_total_price);
			holder.tv_wuliu_code = (TextView) convertView2
					.findViewById(R.id.tv_wuliu_code);
			holder.lay_goods_details = (LinearLayout) convertView2
					.findViewById(R.id.lay_goods_details);

			holder.lay_btn = (LinearLayout) convertView2
					.findViewById(R.id.lay_btn);
			holder.btn_delete_order = (Button) convertView2
					.findViewById(R.id.btn_delete_order);
			holder.btn_apply_for_refund = (Button) convertView2
					.findViewById(R.id.btn_apply_for_refund);
			holder.btn_payment = (Button) convertView2
					.findViewById(R.id.btn_payment);
			holder.btn_goto_comment = (Button) convertView2
					.findViewById(R.id.btn_goto_comment);
			holder.btn_ensure_shouhuo = (Button) convertView2
					.findViewById(R.id.btn_ensure_shouhuo);
			holder.btn_apply_for_tuihuo = (Button) convertView2
					.findViewById(R.id.btn_apply_for_tuihuo);
			holder.btn_done = (Button) convertView2.findViewById(R.id.btn_done);
			holder.tv_line = (TextView) convertView2.findViewById(R.id.tv_line);

			convertView2.setTag(holder);
		} else {
			holder = (ViewHolder) convertView2.getTag();
		}
		final GoodsOrderListBean tag = data.get(position);
		// The listener is replaced on each bind so that a recycled card opens the details of the
		// order it now shows. The id is sent as a string, and the delivery mode is sent alongside
		// it.
		convertView2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GoodsOrderDetailsActivity.class);
				intent.putExtra("goodsorderid", tag.getId() + "");
				intent.putExtra("local_or_global", tag.getLocal_or_global());
				context.startActivity(intent);
			}
		});
		
		holder.tv_shop_name.setText(tag.getShop_name());
		holder.tv_good_total_price.setText("共" + tag.getTotal_number()
				+ "件商品，合计：￥" + tag.getSum() + "（含运费）");

		// The code line shows only when a code exists, the adapter type is 0 and the status is 4,
		// 5 or 6, which are the awaiting-receipt, awaiting-review and completed states.
		holder.tv_wuliu_code.setVisibility(View.GONE);
		if (!StringUtil.isNullOrEmpty(tag.getLocalcode()) && type == 0
				&& (tag.getStatus() == 6 || tag.getStatus() == 4||tag.getStatus()==5)) {
			holder.tv_wuliu_code.setVisibility(View.VISIBLE);
			holder.tv_wuliu_code.setText("物流验证码:" + tag.getLocalcode());
		} else {
			holder.tv_wuliu_code.setVisibility(View.GONE);
		}

		// Every button is reset to GONE before the switch, so a recycled card shows only the
		// buttons set for its current status. A status outside 1 to 7 shows no button.
		holder.tv_line.setVisibility(View.VISIBLE);
		holder.lay_btn.setVisibility(View.VISIBLE);
		holder.btn_delete_order.setVisibility(View.GONE);
		holder.btn_payment.setVisibility(View.GONE);
		holder.btn_apply_for_refund.setVisibility(View.GONE);
		holder.btn_apply_for_tuihuo.setVisibility(View.GONE);
		holder.btn_ensure_shouhuo.setVisibility(View.GONE);
		holder.btn_goto_comment.setVisibility(View.GONE);
		holder.btn_done.setVisibility(View.GONE);
		
		// Status mapping: 1 awaits payment, 2 and 3 both await shipment, 4 awaits receipt, 5
		// awaits review, 6 is completed and 7 is cancelled.
		switch (tag.getStatus()) {
		case 1:
			holder.tv_state.setText("待付款");
			holder.btn_delete_order.setVisibility(View.VISIBLE);
			holder.btn_payment.setVisibility(View.VISIBLE);
			holder.btn_delete_order.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Deletion is handed to the Handler's owner with only the order id.
					Message msg = handler_.obtainMessage(10002);
					msg.obj = tag.getId();
					msg.sendToTarget();
				}
			});
			holder.btn_payment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the other messages, payment carries the whole bean, so the receiver
					// has the full order data to pay with.
					Message msg = handler_.obtainMessage(10001);
					msg.obj = tag;
					msg.sendToTarget();
				}
			});
			break;
		case 2:
		case 3:
			holder.tv_state.setText("待发货");
			holder.btn_apply_for_refund.setVisibility(View.VISIBLE);
			holder.btn_apply_for_refund.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Refund type 1 is used before shipment; the return button below passes 2.
					replayBackMoney(tag, 1);
				}
			});
			break;
		case 4:
			holder.tv_state.setText("待收货");
			holder.btn_apply_for_tuihuo.setVisibility(View.VISIBLE);
			holder.btn_ensure_shouhuo.setVisibility(View.VISIBLE);
			holder.btn_apply_for_tuihuo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Instead of opening the refund page, this case only shows an information
					// dialog.
					if (tag.getLocal_or_global() == 0) { //同城配送的不能申请退货
						showDialog();
					} else {
						replayBackMoney(tag, 2);
					}
				}
			});
			holder.btn_ensure_shouhuo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Receipt confirmation is handed to the Handler's owner with the order id.
					Message msg = handler_
							.obtainMessage(10003);
					msg.obj = tag.getId();
					msg.sendToTarget();
				}
			});
			break;
		case 5:
			holder.tv_state.setText("待评价");
			holder.btn_goto_comment.setVisibility(View.VISIBLE);
			holder.btn_goto_comment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					goComment(tag);
				}
			});
			break;
		case 6:
			holder.tv_state.setText("已完成");
			holder.btn_done.setVisibility(View.VISIBLE);
			holder.btn_done.setText("已完成");
			break;
		case 7:
			holder.tv_state.setText("已取消");
			holder.btn_done.setVisibility(View.VISIBLE);
			holder.btn_done.setText("已取消");
			break;
		}

		List<GoodsBean> gdList = tag.getGoods();
		if (gdList != null && gdList.size() > 0) {
			// Child rows are rebuilt on each bind: old ones are removed, then one view is inflated
			// per good, so a recycled card never keeps another order's items.
			holder.lay_goods_details.removeAllViewsInLayout();

			for (int i = 0; i < gdList.size(); i++) {
				ViewChild child = new ViewChild();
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

				imageloader_.displayImage(gdList.get(i).getLogo(),
						child.img_goods, ImageTools.getDefaultOptions());

				child.tv_goods_name.setText(gdList.get(i).getName());
				// The price is turned into text by string concatenation, so it shows in Java's
				// default number form.
				child.tv_goods_price.setText(gdList.get(i).getPrice() + "");
				child.tv_good_details.setText(gdList.get(i).getStandards());
				child.tv_goods_count.setText("X" + gdList.get(i).getNumber());

				holder.lay_goods_details.addView(childVuiew);
			}

			holder.lay_goods_details.setVisibility(View.VISIBLE);
		} else {
			holder.lay_goods_details.setVisibility(View.GONE);
		}

		return convertView2;
	}

	/**
	 * A null order is ignored. GoodsToCommentActivity receives the bean under the key
	 * "goodsorder".
	 */
	public void goComment(GoodsOrderListBean tag) {
		if (tag != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("goodsorder", tag);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context, GoodsToCommentActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * The type parameter hides the type field and is sent as "refundtype": 1 comes from the
	 * awaiting-shipment states and 2 from awaiting receipt. "type_where" is always 1 from this
	 * adapter.
	 */
	public void replayBackMoney(GoodsOrderListBean order, int type) {
		if (order != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("refundtype", type);
			bundle.putInt("type_where", 1);
			bundle.putSerializable("goodsorder", order);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(context,
					GoodsApplyForRefundOrderDetailsActivity.class);
			context.startActivity(intent);
		}
	}

	/**
	 * The custom layout is set on the window after show(), replacing the dialog's own content. The
	 * right-hand button area is hidden, leaving one confirm button that only dismisses the dialog.
	 */
	public void showDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_check_kaitong);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		tv_content.setText("快递人员已抢单，不支持退货");

		Button left = (Button) window.findViewById(R.id.btn_left);
		View lay_right = window.findViewById(R.id.lay_right);
		lay_right.setVisibility(View.GONE);
		left.setTextColor(Color.BLUE);
		left.setText("确定");
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

	/**
	 * Caches a card's views once at inflation and is reused with the recycled card through setTag
	 * and getTag.
	 */
	class ViewHolder {
		TextView tv_shop_name;
		TextView tv_state;
		TextView tv_good_total_price;
		TextView tv_wuliu_code;
		LinearLayout lay_goods_details;
		LinearLayout lay_btn;
		Button btn_delete_order;
		Button btn_apply_for_refund;
		Button btn_payment;
		Button btn_goto_comment;
		Button btn_ensure_shouhuo;
		Button btn_apply_for_tuihuo;
		Button btn_done;
		TextView tv_line;
	}

	/**
	 * Not cached: a fresh one is filled for every good on every bind.
	 */
	class ViewChild {
		ImageView img_goods;
		TextView tv_goods_name;
		TextView tv_goods_price;
		TextView tv_good_details;
		TextView tv_goods_count;
	}
}
