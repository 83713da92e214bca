/*
 * Binds one order-confirmation row per GoodsOrderListBean. Each row shows the shop name, discount
 * and full-reduction notes, the shipping fee, the delivery mode, the voucher text and the payable
 * total, with the row's goods in a nested ListView driven by a CartGoodlistAdapter. Callers supply
 * rows through setData and the delivery mode through setLocal_or_global, and both are read again
 * on every getView. Tapping the voucher area starts VarCharActivity with startActivityForResult,
 * request code 110, passing the order money and the row position, so the result comes back to the
 * hosting Activity's onActivityResult.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.groupbuy.order.VarCharActivity;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsMakeOrderAdapter extends BaseAdapter {

	/** 上下文对象 **/
	private Activity context;
	private LayoutInflater li;
	private List<GoodsOrderListBean> data;
	private ImageLoader imageloader_;
	private Handler handler_;

	/**
	 * Passed as a string to each nested CartGoodlistAdapter and applied again through setType_ on
	 * every bind, so a value set with setType reaches rows bound after the change.
	 */
	private int type;
	/**
	 * Only the exact value "0" selects the local-delivery label; the default empty string and
	 * every other value show express delivery.
	 */
	private String local_or_global = "";

	public GoodsMakeOrderAdapter(Activity context, int type, Handler handler) {
		this.context = context;
		this.type = type;
		this.handler_ = handler;
		this.li = LayoutInflater.from(context);
		this.data = new ArrayList<GoodsOrderListBean>();
		imageloader_ = ImageLoader.getInstance();
	}

	public void setLocal_or_global(String local_or_global) {
		this.local_or_global = local_or_global;
	}

	/**
	 * A null list is ignored and the previous rows stay. The list is kept by reference, and the
	 * caller must call notifyDataSetChanged for the ListView to redraw.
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
			convertView2 = li.inflate(R.layout.item_good_order_ensure, null);
			holder.tv_youhui_type = (TextView) convertView2
					.findViewById(R.id.tv_youhui_type);
			holder.tv_youhui_money = (TextView) convertView2
					.findViewById(R.id.tv_youhui_money);
			holder.lay_youhui = (LinearLayout) convertView2
					.findViewById(R.id.lay_youhui);
			holder.tv_manjian = (TextView) convertView2
					.findViewById(R.id.tv_manjian);
			holder.lay_manjian = convertView2.findViewById(R.id.lay_manjian);
			holder.lay_youhuijian = (RelativeLayout) convertView2
					.findViewById(R.id.lay_youhuijian);
			holder.tv_youhuijuan_number = (TextView) convertView2
					.findViewById(R.id.tv_youhuijuan_number);
			holder.lay_peisong_fangshi = convertView2
					.findViewById(R.id.lay_peisong_fangshi);
			holder.list_goods_details = (ListView) convertView2
					.findViewById(R.id.list_goods_details);
			// The nested adapter is built only when a row view is first inflated, with the
			// position at that moment; on a recycled view only its type and data are refreshed
			// below.
			holder.adapter = new CartGoodlistAdapter(context, type + "", 1,
					handler_, position);
			holder.list_goods_details.setAdapter(holder.adapter);

			holder.et_remark = (EditText) convertView2
					.findViewById(R.id.et_remark);
			holder.tv_goods_shop_name = (TextView) convertView2
					.findViewById(R.id.tv_goods_shop_name);
			holder.tv_peisong_fangshi = (TextView) convertView2
					.findViewById(R.id.tv_peisong_fangshi);
			holder.tv_yunfei = (TextView) convertView2
					.findViewById(R.id.tv_yunfei);
			holder.tv_good_total_price = (TextView) convertView2
					.findViewById(R.id.tv_good_total_price);
			convertView2.setTag(holder);
		} else {
			holder = (ViewHolder) convertView2.getTag();
		}

		final GoodsOrderListBean tag = data.get(position);

		// The discount line appears only when cut is positive and type is non-empty. The first
		// non-space character of type picks the label, e.g. type " 2" trims to "2" and gives the
		// birthday label.
		if (tag.getCut() > 0 && !StringUtil.isNullOrEmpty(tag.getType())) {
			holder.lay_youhui.setVisibility(View.VISIBLE);
			holder.tv_youhui_money.setText("立减" + tag.getCut() + "元");
			switch (tag.getType().trim().charAt(0)) {
			case '1':
				holder.tv_youhui_type.setText("新用户专享：");
				break;
			case '2':
				holder.tv_youhui_type.setText("生日用户专享：");
				break;
			case '3':
				holder.tv_youhui_type.setText("活动优惠：");
				break;
			}
		} else {
			holder.lay_youhui.setVisibility(View.GONE);
		}

		holder.tv_goods_shop_name.setText(tag.getName() != null ? tag.getName()
				: "");

		if (!StringUtil.isNullOrEmpty(tag.getCut_limit())) {
			holder.lay_manjian.setVisibility(View.VISIBLE);
			String manjian = tag.getCut_limit();
			holder.tv_manjian.setText(manjian);
		} else {
			holder.lay_manjian.setVisibility(View.GONE);
		}
		// A missing shipping note is shown as a fee of "0元".
		if (!StringUtil.isNullOrEmpty(tag.getShip_fee_comment())) {
			String yunfei = tag.getShip_fee_comment();
			holder.tv_yunfei.setText(yunfei);
		} else {
			holder.tv_yunfei.setText("0元");
		}
		if (tag.getGood() != null) {
			holder.list_goods_details.setVisibility(View.VISIBLE);
			holder.adapter.setType_(type + "");
			holder.adapter.setData(tag.getGood());
			holder.adapter.notifyDataSetChanged();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.list_goods_details
					.getLayoutParams();
			// Sizes the nested list to the goods count times 120dp in pixels, e.g. 3 goods give
			// 360dp, so the inner list is laid out at the full height of its rows.
			params.height = tag.getGood().size() * UIUtil.dip2px(context, 120);
			holder.list_goods_details.setLayoutParams(params);
		} else {
			// Clearing the inner adapter stops a recycled row from still showing the goods of the
			// order it last displayed.
			holder.adapter.setData(new ArrayList<>());
			holder.adapter.notifyDataSetChanged();
			holder.list_goods_details.setVisibility(View.GONE);
		}

		if ("0".equals(local_or_global)) {
			holder.tv_peisong_fangshi.setText(R.string.ship_local);
		} else {
			holder.tv_peisong_fangshi.setText(R.string.ship_kuaidi);
		}

		// The listener is set again on every bind so that the captured bean and position belong to
		// the row now shown.
		holder.lay_youhuijian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, VarCharActivity.class);
				intent.putExtra("money", tag.getMoney());
				intent.putExtra("type", 1);
				intent.putExtra("position", position);
				context.startActivityForResult(intent, 110);
			}
		});
		// df keeps two decimals for the total; df1 prints voucher amounts without decimals, e.g.
		// 50.0 becomes "50".
		DecimalFormat df = new DecimalFormat("######0.00");
		DecimalFormat df1 = new DecimalFormat("######0");
		if (tag.getVouChers() != null) {
			if (tag.getVouChers().getLimit_price() > 0) {
				holder.tv_youhuijuan_number.setText("满"
						+ df1.format(tag.getVouChers().getLimit_price())
						+ "元立减"
						+ df1.format(tag.getVouChers().getMoney())
						+ "元");
			} else {
				holder.tv_youhuijuan_number.setText("无限制立减"
						+ df1.format(tag.getVouChers().getMoney()) + "元");
			}
			// Total is sum minus voucher money plus cut, e.g. sum 100, voucher 20, cut 5 gives
			// "85.00".
			holder.tv_good_total_price.setText("共" + tag.getNumber()
					+ "件商品，合计：￥"
					+ df.format(tag.getSum() - tag.getVouChers().getMoney()
							+ tag.getCut())
					+"(含运费)");
			// When a voucher is present the discount line is hidden, even if the check above made
			// it visible.
			holder.lay_youhui.setVisibility(View.GONE);
		} else {
			holder.tv_good_total_price.setText("共" + tag.getNumber()
					+ "件商品，合计：￥" + df.format(tag.getSum())
					+ "(含运费)");
			holder.tv_youhuijuan_number.setText("未使用优惠卷");
		}

		return convertView2;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Caches the views found once at inflation; it travels with the recycled row view through
	 * setTag and getTag.
	 */
	class ViewHolder {
		TextView tv_youhui_type;
		RelativeLayout lay_youhuijian;
		TextView tv_goods_shop_name;
		TextView tv_youhui_money;
		LinearLayout lay_youhui;
		TextView tv_manjian;
		View lay_manjian;
		TextView tv_youhuijuan_number;
		View lay_peisong_fangshi;
		ListView list_goods_details;
		CartGoodlistAdapter adapter;
		EditText et_remark;
		TextView tv_peisong_fangshi;
		TextView tv_yunfei;
		TextView tv_good_total_price;
	}

}
