/*
 * Binds one group's cart goods to rows with a checkbox, an image, the name, the spec, the current
 * price and a struck-through old price, plus either a quantity stepper or a plain count. The
 * adapter never changes the list itself. A checkbox tap sends message 8034 and a stepper change
 * sends 10128, leaving updates to the Handler's owner. Tapping the image or the row opens
 * GoodsDetailsActivity for that item.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.widget.NumberView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CartGoodlistAdapter extends BaseAdapter {
	private String TAG = "TagAdapter";
	private List<GoodsBean> data;
	private Context context;
	private LayoutInflater li;
	private Handler handler_;
	private int groupPosition_;
	private ImageLoader imagLoader;
	private int typeOperate;
	private String type_;

	/**
	 * groupPosition is echoed back in checkbox messages to identify this list's group. typeOperate
	 * 0 widens the operation area, and any other value collapses it.
	 */
	public CartGoodlistAdapter(Context context, String type, int typeOperate,
			Handler handler, final int groupPosition) {
		this.context = context;
		type_ = type;
		groupPosition_ = groupPosition;
		li = LayoutInflater.from(context);
		data = new ArrayList<GoodsBean>();
		handler_ = handler;
		imagLoader = ImageLoader.getInstance();
		this.typeOperate = typeOperate;
	}

	/**
	 * A null list is ignored. Otherwise the given list is used directly, not copied.
	 */
	public void setData(List<GoodsBean> data) {
		if (data != null) {
			this.data = data;
			Log.v(TAG, data.toString());
		}
	}

	public String getType_() {
		return type_;
	}

	/**
	 * A new type takes effect only when rows are rebound in getView.
	 */
	public void setType_(String type_) {
		this.type_ = type_;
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

	class ViewHolder {
		TextView tv_good_name, tv_good_price, tv_good_price_old,
				tv_good_number, tv_good_stander;
		ImageView iv_good_img, iv_good_delete;
		CheckBox cb_good;
		NumberView nv;
		View lay_caozuo;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_cart_good_list, null);
			vh.tv_good_name = (TextView) convertView
					.findViewById(R.id.tv_good_name);
			vh.tv_good_price_old = (TextView) convertView
					.findViewById(R.id.tv_good_price_old);
			vh.tv_good_price = (TextView) convertView
					.findViewById(R.id.tv_good_price);
			vh.tv_good_number = (TextView) convertView
					.findViewById(R.id.tv_good_number);
			vh.tv_good_stander = (TextView) convertView
					.findViewById(R.id.tv_good_stander);
			vh.cb_good = (CheckBox) convertView.findViewById(R.id.cb_good);
			vh.iv_good_img = (ImageView) convertView
					.findViewById(R.id.iv_good_img);
			vh.nv = (NumberView) convertView.findViewById(R.id.nv);
			vh.lay_caozuo = convertView.findViewById(R.id.lay_caozuo);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Type "1" shows a read-only count and hides the stepper; the stepper shows the number too.
		vh.nv.setNum(data.get(position).getNumber());
		if ("1".equals(type_)) {
			vh.nv.setVisibility(View.GONE);
			vh.tv_good_number.setVisibility(View.VISIBLE);
		} else {
			vh.nv.setVisibility(View.VISIBLE);
			vh.tv_good_number.setVisibility(View.GONE);
		}
		// The area is shown or hidden by its width, via dip2px of 30 or 0, rather than by
		// visibility. The params are set back so that the view lays out again.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.lay_caozuo.getLayoutParams();
		// show or hide the operation area
		if (typeOperate == 0) {
			lp.width = UIUtil.dip2px(context,30);
		} else {
			lp.width = UIUtil.dip2px(context, 0);
		}
		vh.lay_caozuo.setLayoutParams(lp);
		vh.iv_good_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GoodsDetailsActivity.class);
				// The goods id goes as a String extra, alongside the local_or_global value.
				intent.putExtra("goodsid", data.get(position).getId() + "");
				intent.putExtra("local_or_global", data.get(position).getLocal_or_global());
				context.startActivity(intent);
					
			}
		});
		// The checkbox shows the bean's stored flag on each bind, so the visible state follows the
		// data rather than the last tap.
		vh.cb_good.setChecked(data.get(position).isChecked());
		imagLoader.displayImage(data.get(position).getLogo(), vh.iv_good_img,
				ImageTools.getDefaultOptions());
		vh.tv_good_name.setText(data.get(position).getName());
		vh.tv_good_price.setText("￥" + data.get(position).getPrice());
		vh.tv_good_number.setText("数量:" + data.get(position).getNumber());
		vh.tv_good_stander
				.setText(data.get(position).getStandards() != null ? data.get(
						position).getStandards() : "");
		// The old price is shown on every bind and struck through by the paint's strike-thru flag.
		vh.tv_good_price_old.setVisibility(View.VISIBLE);
		double old_price = data.get(position).getOld_price();
		vh.tv_good_price_old.setText("￥" + old_price);
		vh.tv_good_price_old.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		vh.cb_good.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Message message = handler_.obtainMessage(
						8034, groupPosition_, position);
				// obj holds the opposite of the stored flag, which is the state the user asked
				// for. The bean itself is left unchanged here.
				message.obj = !data.get(position).isChecked();
				message.sendToTarget();
			}
		});
		vh.nv.setOnNumberChangeListener(new NumberView.OnNumberChangeListener() {

			@Override
			public void onChange(int num) {
				if (data != null && data.get(position) != null) {
					// A message goes out only when the count differs from the bean's stored
					// number, so an unchanged count sends nothing.
					if (num != data.get(position).getNumber()) {
						// arg1 is the cart id rather than the row position, and arg2 is the
						// requested count.
						Message m = handler_.obtainMessage(
								10128,data.get(position).getCart_id(), num);
						m.sendToTarget();
					}
				}
			}
		});
		//对应item进入商品详情
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						GoodsDetailsActivity.class);
				intent.putExtra("goodsid", data.get(position).getId() + "");
				intent.putExtra("local_or_global", data.get(position).getLocal_or_global());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

}
