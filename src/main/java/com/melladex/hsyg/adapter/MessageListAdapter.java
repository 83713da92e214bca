/*
 * Binds push messages to list rows and, when a row is tapped, opens the screen the message points
 * to. For each message, getView picks a category title and icon from push_type and shows the time
 * and content, in black if unread and gray if read. The tap handler picks a target activity and
 * extra key from push_type, with local_or_global also used for type 5, and passes item_id as the
 * extra value. If the message was unread, it asks GoodsApi to mark it read before starting the
 * activity.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.account.MyHongbaoListActivity;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.good.js.JsShopDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsOrderDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsRefundOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupGoodsDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyReturnMoneyOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.order.VarCharActivity;
import com.melladex.hsyg.activity.takeout.order.FoodOrderDetailActivity;
import com.melladex.hsyg.activity.waimai.fragment.WaiMaiMainActivity;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.MessageBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private String TAG = "ConvenienceListAdapter";
	private Context mContext_;
	private LayoutInflater li;
	private List<MessageBean> data;
	private ImageLoader imagLoader;
	/**
	 * Handed on to GoodsApi.setMessageRead when an unread message is tapped.
	 */
	Handler handler;

	public MessageListAdapter(Context context, Handler handler) {
		this.mContext_ = context;
		this.handler = handler;
		li = LayoutInflater.from(context);
		data = new ArrayList<MessageBean>();
	}

	/**
	 * A null list is ignored, so data is never null. This does not notify the list, so callers
	 * must call notifyDataSetChanged afterwards.
	 */
	public void setData(List<MessageBean> dataList) {
		if (dataList != null) {
			this.data = dataList;
			Log.v(TAG, dataList.toString());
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
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_convenience, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_miaoshu = (TextView) convertView
					.findViewById(R.id.tv_miaoshu);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final MessageBean bean = data.get(position);
		// Captured when the row is bound; both the text color and the later decision to send the
		// mark-read request use this value.
		final boolean isRead = bean.getIs_read();
		holder.tv_time.setText(bean.getCreate_time() != null ? bean
				.getCreate_time() : "");
		holder.tv_miaoshu.setText(bean.getContent() != null ? bean.getContent()
				: "");

		if (!isRead) {
			holder.tv_miaoshu.setTextColor(Color.BLACK);
		} else {
			holder.tv_miaoshu.setTextColor(Color.parseColor("#808080"));
		}

		
		final int type = bean.getPush_type();
		// A missing item_id becomes "", so the extras put on the Intent are never null.
		String id = bean.getItem_id() != null ? bean.getItem_id() : "";
		final int local_or_global = bean.getLocal_or_global();
		// Groups push types into categories: 1 to 5 and 21 are system, 6 to 10 are goods, 11 to 13
		// are group-buy and 14 to 17 are takeout. Type 19 is red packet and 20 is coupon. Other
		// types set no title or icon.
		switch (type) {
		case 1://大品商品详情
		case 2://生活馆推广链接
		case 3://外卖推广链接
		case 4://团购商品详情页
		case 5://商户详情
		case 21:
			holder.tv_name.setText("系统消息");
			holder.iv_img.setBackgroundResource(R.drawable.iv_message_xitong);
			break;
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			holder.tv_name.setText("商品消息");
			holder.iv_img.setBackgroundResource(R.drawable.iv_message_good);
			break;
		case 11:
		case 12:
		case 13:
			holder.tv_name.setText("团购消息");
			holder.iv_img.setBackgroundResource(R.drawable.iv_message_tuangou);
			break;
		case 14:
		case 15:
		case 16:
		case 17:
			holder.tv_name.setText("外卖消息");
			holder.iv_img.setBackgroundResource(R.drawable.iv_message_waimai);
			break;
		case 19:
			holder.tv_name.setText("红包消息");
			holder.iv_img.setBackgroundResource(R.drawable.iv_message_hongbao);
			break;
		case 20:
			holder.tv_name.setText("优惠卷消息");
			holder.iv_img.setBackgroundResource(R.drawable.iv_message_youhuijuan);
			break;

		default:

			break;
		}
		
		// A final copy of id so the click listener can capture it.
		final String s = id;
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					// Example: type 9 with item_id "88" opens GoodsRefundOrderDetailsActivity with
					// refundorderid "88". Type 21 sets no target.
					Intent _intent = new Intent();
					if (type == 1) {
						_intent.setClass(mContext_, GoodsDetailsActivity.class);// 商品详情
						_intent.putExtra("goodsid", s);// 商品编号
						_intent.putExtra("local_or_global", local_or_global);
					} else if (type == 2) {
						// 跳转生活馆推广链接
						_intent.setClass(mContext_, JsShopDetailsActivity.class);
						_intent.putExtra("shop_id", s);

					} else if (type == 3) {
						// 进入外卖推广链接
						_intent.setClass(mContext_, WaiMaiMainActivity.class);
						_intent.putExtra("foodshopid", s);

					} else if (type == 4) {
						// 进入团购商品
						_intent.setClass(mContext_,
								GroupGoodsDetailInfoActivity.class);
						_intent.putExtra("groupbuygoodsid", s);
					} else if (type == 5) {
						// 进入商户详情
						if (local_or_global == 4) {
							_intent.setClass(mContext_,
									GuoupGoodsShopDetailInfoActivity.class);
							_intent.putExtra("groupbuyshopid", s);
						} else if (local_or_global == 2) {
							_intent.setClass(mContext_,
									GuoupHotelShopDetailInfoActivity.class);
							_intent.putExtra("groupbuyshopid", s);
						} else if (local_or_global == 3) {
							// 外卖的商家
							_intent.setClass(mContext_,
									JsFoodShopListActivity.class);
							_intent.putExtra("web_type", 3);
							_intent.putExtra("item_id", s);
						}
					} else if (type == 6 ||type == 7||type == 8) {
						// 跳转商品订单详情
						_intent.setClass(mContext_,
								GoodsOrderDetailsActivity.class);
						_intent.putExtra("goodsorderid", s);
					} else if (type == 9 ||type == 10) {
						// 进入退款商详情 
						_intent.setClass(mContext_,
								GoodsRefundOrderDetailsActivity.class);
						_intent.putExtra("refundorderid", s);

					} else if (type == 11) {
						// 进入我的团购 团购详情
						_intent.setClass(mContext_,
								GroupbuyOrderDetailsActivity.class);
						_intent.putExtra("groupbuyorderid", s);
					} else if (type == 12 ||type == 13) {
						// 进入我的团购 退款详情
						_intent.setClass(mContext_,
								GroupbuyReturnMoneyOrderDetailsActivity.class);
						_intent.putExtra("orderid", s);
					} else if (type == 14 ||type == 15||type == 16 ||type == 17) {
						// 外卖的订单详情
						_intent.setClass(mContext_,
								FoodOrderDetailActivity.class);
						_intent.putExtra("foodorderid", s);
					} else if (type == 19) {
						// 红包消息
						_intent.setClass(mContext_, MyHongbaoListActivity.class);
					} 
					else if (type == 20) {
						// 优惠卷
						_intent.setClass(mContext_, VarCharActivity.class);
					}

					// The read request is sent before the activity starts, so it goes out even if
					// startActivity then fails.
					if (!isRead) {
						GoodsApi.setMessageRead(handler, bean.getId()+"",URLS.SET_MESSAGE_READ);
					}
					// When no branch set a target, startActivity throws; the catch block drops the
					// exception and the tap opens nothing.
					mContext_.startActivity(_intent);
				} catch (Exception e) {
				}

			}

		});

		holder.tv_miaoshu.setText(bean.getContent() != null ? bean.getContent()
				: "");

		return convertView;
	}

	class ViewHolder {
		ImageView iv_img;
		TextView tv_name;
		TextView tv_time;
		TextView tv_miaoshu;
		TextView tv_price;
	}

}
