/*
 * Builds the list rows for refund orders. Each row shows the shop name, a refund-state label, the
 * order's item count and total, either a verification code or a shipping number, and one inflated
 * sub-row per goods item. setData swaps in the caller's list and ignores null; getView reads
 * whichever list is current, so the caller must call notifyDataSetChanged after setData before the
 * list redraws. Rows are recycled through a ViewHolder kept in each row view's tag. Tapping a row
 * opens the refund detail screen with the refund order id passed as a string extra.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.order.GoodsRefundOrderDetailsActivity;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsRefundOrderListBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsRefundOrderListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;

	/**
	 * Starts as an empty list, so getCount returns 0 before setData is called. After setData this
	 * field refers to the caller's own list object, so later changes the caller makes to it appear
	 * on the next redraw.
	 */
	private List<GoodsRefundOrderListBean> data;
	
	private ImageLoader imageloader_;
	private View childVuiew;

	public GoodsRefundOrderListAdapter(Context context) {
		this.context = context;
		this.li = LayoutInflater.from(context);
		this.data = new ArrayList<GoodsRefundOrderListBean>();
		imageloader_ = ImageLoader.getInstance();
		childVuiew = (View) LinearLayout.inflate(context,
				R.layout.item_good_order_listview, null);
	}

	/**
	 * A null argument is ignored and the previous list is kept. This method does not notify the
	 * view itself.
	 */
	public void setData(List<GoodsRefundOrderListBean> data) {
		if (data != null) {
			this.data = data;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return data.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so an id follows the position rather than the
		// order when the data changes.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a new row is inflated; a recycled row reuses the
		// holder stored in its tag. Every field set below must therefore be written on each call,
		// or it keeps the value from the order this row showed before.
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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GoodsRefundOrderListBean tag = data.get(position);
		
		// A null or empty shop name is replaced by a fixed placeholder text meaning the merchant
		// was deleted.
		if (  tag.getShop_name() != null && !tag.getShop_name().equals("") ) {
			holder.tv_shop_name.setText(tag.getShop_name());
		} else {
			holder.tv_shop_name.setText("一个被删除的商家");	
		}
		
		// Without an order bean the state, total, code and goods are cleared and the click listener
		// is removed, so a recycled row shows nothing of another order.
		if( tag.getGoodorder_bean() != null ) {
			// For example, total_number 3 and sum 59.5 give 共3件商品，合计：￥59.5（含运费）, meaning 3 items,
			// total ¥59.5, shipping included.
			holder.tv_good_total_price.setText("共"+tag.getGoodorder_bean().getTotal_number()+"件商品，合计：￥"+tag.getGoodorder_bean().getSum()+"（含运费）");
			// The code line is hidden first and shown again only when local_or_global is 0 with a
			// non-empty local code, or 1 with a non-empty shipping id.
			holder.tv_wuliu_code.setVisibility(View.GONE);
			if( !StringUtil.isNullOrEmpty(tag.getGoodorder_bean().getLocalcode()) && tag.getGoodorder_bean().getLocal_or_global() == 0) {
				holder.tv_wuliu_code.setVisibility(View.VISIBLE);
				holder.tv_wuliu_code.setText("验证码:"+tag.getGoodorder_bean().getLocalcode());
			} else if( !StringUtil.isNullOrEmpty(tag.getGoodorder_bean().getWuliuid()) && tag.getGoodorder_bean().getLocal_or_global() == 1) {
				holder.tv_wuliu_code.setVisibility(View.VISIBLE);
				holder.tv_wuliu_code.setText("物流订单号:"+tag.getGoodorder_bean().getWuliuid());
			} else {
				holder.tv_wuliu_code.setVisibility(View.GONE);
			}
			
			// 退款状态
			switch (tag.getStatus()) {
			case 1:
				holder.tv_state.setText("待商家确认");
				break;
			case 2:
				holder.tv_state.setText("待平台确认");
				break;
			case 3:
				holder.tv_state.setText("退款已完成");
				break;
			case 4:
				holder.tv_state.setText("商家拒绝退款");
				break;
			case 5:
				holder.tv_state.setText("平台拒绝退款");
				break;
			default:
				break;
			}

			List<GoodsBean> gdList = tag.getGoods();
			if( gdList == null || gdList.size() == 0 ) {
				holder.lay_goods_details.setVisibility(View.GONE); 
			} else {
				// The old sub-rows are removed before new ones are added, because a recycled row's
				// container still holds the previous order's goods.
				holder.lay_goods_details.removeAllViewsInLayout();
				ViewChild child = new ViewChild();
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
				// Each goods item gets its own freshly inflated sub-row. The image loader fills
				// the logo asynchronously with the default options, and the quantity shows as "X"
				// plus the number, for example X2.
				for (int i = 0; i < gdList.size(); i++) {
					final ViewChild child1 = new ViewChild();
					View childVuiew = LayoutInflater.from(context).inflate(
							R.layout.item_good_order_listview, null);
					
					child1.img_goods = (ImageView) childVuiew
							.findViewById(R.id.img_goods);
					child1.tv_goods_name = (TextView) childVuiew
							.findViewById(R.id.tv_goods_name);
					child1.tv_goods_price = (TextView) childVuiew
							.findViewById(R.id.tv_goods_price);
					child1.tv_good_details = (TextView) childVuiew
							.findViewById(R.id.tv_good_details);
					child1.tv_goods_count = (TextView) childVuiew
							.findViewById(R.id.tv_goods_count);
					imageloader_.displayImage(gdList.get(i).getLogo(),
							child1.img_goods, ImageTools.getDefaultOptions());
					child1.tv_goods_name.setText(gdList.get(i).getName());
					child1.tv_goods_price.setText(gdList.get(i).getPrice() + "");
					child1.tv_good_details.setText(gdList.get(i).getStandards());
					child1.tv_goods_count
							.setText("X" + gdList.get(i).getNumber());
					holder.lay_goods_details.addView(childVuiew);
				}
				holder.lay_goods_details.setVisibility(View.VISIBLE);
			}
			// The listener is set again on every bind so that it captures this position's bean.
			// The id is sent as a string, so id 57 becomes "57".
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							GoodsRefundOrderDetailsActivity.class);
					intent.putExtra("refundorderid", tag.getId()+"");
					context.startActivity(intent);
				}
			});
		} else {
			holder.tv_state.setText("");
			holder.tv_good_total_price.setText("");
			holder.tv_wuliu_code.setVisibility(View.GONE);
			holder.lay_goods_details.removeAllViewsInLayout();
			holder.lay_goods_details.setVisibility(View.GONE);
			convertView.setOnClickListener(null);
		}
		return convertView;
	}

	/**
	 * Caches one row's views so that findViewById runs only when a row is inflated.
	 */
	class ViewHolder {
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
		 * local_or_global 为 0 时显示验证码, 为 1 时显示物流订单号
		 */
		TextView tv_wuliu_code;
		/**
		 * 更多行的显示区
		 */
		LinearLayout lay_goods_details;
		

	}

	/**
	 * Holds the views of one goods sub-row; each instance is local to a single getView call.
	 */
	class ViewChild {
		ImageView img_goods;
		TextView tv_goods_name;
		TextView tv_goods_price;
		TextView tv_good_details;
		TextView tv_goods_count;
	}
}
