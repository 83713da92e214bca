/*
 * Lists vouchers that can be exchanged for points. A row is styled as a cash credit when its type
 * is 1, and as a coupon for any other type. Items arrive through setData. Tapping a row's exchange
 * area posts message 10197 with that row's VouChersBean to the handler passed in, so the handler's
 * owner carries out the exchange.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.db.UserDBUtils;

import java.util.ArrayList;
import java.util.List;

public class JifenExchangeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private List<VouChersBean> data;
	public Handler handler;
	int type;
	private UserBean user;
	/**
	 * The list starts empty, so getCount returns 0 until setData supplies items.
	 */
	public JifenExchangeAdapter(Context context,int type,Handler handler) {
		this.context = context;
		this.type = type;
		this.handler = handler;
		user=new UserDBUtils(context).getDbUserData();
		li = LayoutInflater.from(context);
		data = new ArrayList<VouChersBean>();
	}

	/**
	 * A null list is ignored and the previous data stays. A non-null list is kept by reference,
	 * not copied.
	 */
	public void setData(List<VouChersBean> list) {
		if (list != null) {
			this.data = list;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_jifen_exchange, null);
			holder.tv_jifen_price = (TextView) convertView.findViewById(R.id.tv_jifen_price);
			holder.tv_cut = (TextView) convertView.findViewById(R.id.tv_cut);
			holder.tv_limit = (TextView) convertView.findViewById(R.id.tv_limit);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);

			holder.lay_exchange = (LinearLayout) convertView.findViewById(R.id.lay_exchange);
			holder.lay_left = (LinearLayout) convertView.findViewById(R.id.lay_left);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final VouChersBean tag = data.get(position);
		// Both branches set both backgrounds and both visibilities, so a recycled row of the other
		// kind keeps no stale styling.
		if(tag.getType() == 1){//现金
			// Cash rows show the money value, while coupon rows show the price.
			holder.tv_cut.setText("￥"+tag.getMoney());
			// A bean with no name falls back to a fixed cash-exchange title.
			holder.tv_title.setText(tag.getName() != null ? tag.getName():"积分兑换现金账户余额");
			holder.lay_left.setBackgroundResource(R.drawable.orange_left_bg);
			holder.lay_exchange.setBackgroundResource(R.drawable.orange_left_bg);
			holder.tv_type.setVisibility(View.VISIBLE);
			holder.tv_limit.setVisibility(View.GONE);
		}else{
			holder.tv_cut.setText("￥"+tag.getPrice());
			// A bean with no name falls back to a fixed coupon title.
			holder.tv_title.setText(tag.getName() != null ? tag.getName():"积分兑换优惠卷");
			holder.lay_left.setBackgroundResource(R.drawable.blue_bg);
			holder.lay_exchange.setBackgroundResource(R.drawable.blue_bg);
			holder.tv_type.setVisibility(View.GONE);
			holder.tv_limit.setVisibility(View.VISIBLE);
			// A positive limit is shown in a minimum-spend caption; for example, 50 gives 满50元立减.
			// Zero or below shows 无限制.
			if(tag.getLimit_price() > 0){
				holder.tv_limit.setText("满"+tag.getLimit_price()+"元立减");
			}else{
				holder.tv_limit.setText("无限制");
			}
		}

		holder.tv_jifen_price.setText("使用积分:"+tag.getIntegral());
		// A null description clears the text, so a recycled row does not show the previous row's
		// description.
		holder.tv_desc.setText(tag.getDescr() != null ? tag.getDescr() : "");
		// The listener is replaced on each bind and captures this row's bean, not its position, so
		// the message carries the voucher object itself.
		holder.lay_exchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = handler.obtainMessage(10197, tag);
				msg.sendToTarget();
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView tv_jifen_price,tv_cut,tv_limit,tv_type,tv_title, tv_desc;
		LinearLayout lay_exchange, lay_left;
	}

}
