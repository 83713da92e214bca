/*
 * Renders a sender's delivery orders as list rows whose visible sections, status label and buttons
 * depend on the order status, and drives a per-second refresh for an optional countdown. start()
 * turns on a self-reposting Runnable that calls notifyDataSetChanged every 1000 ms, and each
 * resulting getView pass reads the shared diff field to format or end the countdown on status-2
 * rows. Row buttons either place a phone call to the order's sender or post message code 8002 with
 * the order to the Handler given in the constructor. setData replaces the list without notifying,
 * so the caller refreshes afterwards.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.CloudOrderBean;
import com.melladex.hsyg.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MysippingOrderAdapter extends BaseAdapter {

	private List<CloudOrderBean> data;
	private LayoutInflater li;
	private Context context;
	private Handler handler_;

	/**
	 * isPlay gates the ticking Runnable; diff is the countdown value in milliseconds that getView
	 * reads for status-2 rows.
	 */
	private boolean isPlay;
	private long diff;

	private SimpleDateFormat simpleDateFormat;

	/**
	 * Re-posts itself one second later before refreshing, so the list redraws about once a second
	 * for as long as isPlay stays true. Once isPlay is false, the next run neither re-posts nor
	 * refreshes, which ends the loop.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (isPlay) {
				handler.postDelayed(this, 1000);
				notifyDataSetChanged();
			}
		}
	};

	/**
	 * A no-argument Handler attaches to the Looper of the thread that constructs the adapter, so
	 * ticks run on that thread.
	 */
	private Handler handler = new Handler();

	public MysippingOrderAdapter(Context context, Handler handler) {
		this.context = context;
		handler_ = handler;
		data = new ArrayList<CloudOrderBean>();
		li = LayoutInflater.from(this.context);

		// Only minutes and seconds are formatted, so a diff of 65,000 ms shows as "01:05" and any
		// whole hours are dropped.
		simpleDateFormat = new SimpleDateFormat("mm:ss");
	}

	/**
	 * Stores the given list as is, with no null check and no refresh; the caller must call
	 * notifyDataSetChanged.
	 */
	public void setData(List<CloudOrderBean> list) {

		data = list;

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_mysippingorder, null);

			holder.ll_pickup_leixing = (RelativeLayout) convertView
					.findViewById(R.id.ll_pickup_leixing);
			holder.ll_sippingorder_lianxi = (LinearLayout) convertView
					.findViewById(R.id.ll_sippingorder_lianxi);

			holder.tv_sippingorder_zhuangtai = (TextView) convertView
					.findViewById(R.id.tv_sippingorder_zhuangtai);
			holder.tv_sippingorder_yunfei = (TextView) convertView
					.findViewById(R.id.tv_sippingorder_yunfei);
			holder.tv_sippingorder_from = (TextView) convertView
					.findViewById(R.id.tv_sippingorder_from);
			holder.tv_sippingorder_to = (TextView) convertView
					.findViewById(R.id.tv_sippingorder_to);
			holder.tv_sippingorder_time = (TextView) convertView
					.findViewById(R.id.tv_sippingorder_time);
			holder.tv_sippingorder_fromtime = (TextView) convertView
					.findViewById(R.id.tv_sippingorder_fromtime);
			holder.tv_sippingorder_dengdai = (TextView) convertView
					.findViewById(R.id.tv_sippingorder_dengdai);
			holder.tv_fadantime = (TextView) convertView
					.findViewById(R.id.tv_fadantime);

			// 待抢单
			holder.ll_sippingorder_daiqiangdan = (LinearLayout) convertView
					.findViewById(R.id.ll_sippingorder_daiqiangdan);

			// 删除
			holder.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);

			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.lay_desc = (LinearLayout) convertView.findViewById(R.id.lay_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The delete listeners below do not use this captured order; they read data.get(position)
		// when the button is pressed.
		final CloudOrderBean order = data.get(position);

		BaseActivity.setTextData(holder.tv_sippingorder_yunfei,
				new StringBuilder(String.valueOf(order.getFee())).append("元")
						.toString());

		BaseActivity.setTextData(holder.tv_sippingorder_from,
				new StringBuilder(String.valueOf(order.getFrom_addr()))
						.append(order.getFrom()).toString());

		BaseActivity.setTextData(holder.tv_sippingorder_to,
				new StringBuilder(String.valueOf(order.getTo_addr()))
						.append(order.getTo()).toString());

		// Status codes map to labels: 2 waiting to be grabbed, 3 waiting for pickup, 4 in
		// delivery, 5 or 6 completed, 8 or 9 cancelled. Any other status updates only the fee and
		// address lines and leaves the rest as the reused view had it.
		int type = order.getStatus();
		if (type == 2) { // 待抢单
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "待抢单");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.VISIBLE);
			holder.tv_sippingorder_dengdai.setVisibility(View.VISIBLE);
			holder.ll_sippingorder_lianxi.setVisibility(View.GONE);
			holder.tv_fadantime.setVisibility(View.GONE);
			holder.btn_delete.setVisibility(View.GONE);
			// Keeps characters 5 through 15 of getTime2(), so that string must be at least 16
			// characters long, or subSequence throws.
			BaseActivity.setTextData(holder.tv_sippingorder_fromtime, "发单时间："
					+ order.getTime2().subSequence(5, 16));
			// diff above zero is shown as mm:ss. A value from -1000 to 0 turns off the ticking and
			// leaves the time text unchanged. Anything below -1000 shows "00:00".
			if (diff > 0) {
				Date data = new Date(diff);
				holder.tv_sippingorder_time.setText(simpleDateFormat
						.format(data));
			} else if (diff >= -1000 && diff <= 0) {
				stop(); // 停止倒计时
			} else {
				// 结束状态
				holder.tv_sippingorder_time.setText("00:00");
			}
		} else if (type == 3) { // 待取货
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "待取货");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);

			holder.btn_delete.setVisibility(View.GONE);

			holder.ll_sippingorder_lianxi.setVisibility(View.VISIBLE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);

			BaseActivity.setTextData(holder.tv_fadantime, "发单时间："
					+ order.getTime2().subSequence(5, 16));

			// ACTION_CALL dials the sender's number directly rather than opening the dialer, which
			// Android allows only when the app holds the CALL_PHONE permission.
			holder.ll_sippingorder_lianxi
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:"
											+ order.getSender_phone()));
							context.startActivity(intent);
						}
					});

		} else if (type == 4) { // 送货中

			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "送货中");
			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);
			holder.btn_delete.setVisibility(View.GONE);

			holder.ll_sippingorder_lianxi.setVisibility(View.VISIBLE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);

			BaseActivity.setTextData(holder.tv_fadantime, "发单时间："
					+ order.getTime2().subSequence(5, 16));
			holder.ll_sippingorder_lianxi
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:"
											+ order.getSender_phone()));
							context.startActivity(intent);
						}
					});

		} else if (type == 5 || type == 6) { // 已完成
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "已完成");

			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);

			holder.ll_sippingorder_lianxi.setVisibility(View.VISIBLE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);
			holder.btn_delete.setVisibility(View.VISIBLE);
			BaseActivity.setTextData(holder.tv_fadantime, "发单时间："
					+ order.getTime2().subSequence(5, 16));
			holder.ll_sippingorder_lianxi
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:"
											+ order.getSender_phone()));
							context.startActivity(intent);
						}
					});

			holder.btn_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Code 8002 carries the order as obj. It is read from the current list at
					// click time, so if the list was replaced since binding, it refers to the
					// order now at that position.
					Message msg = handler_.obtainMessage(8002);
					msg.obj = data.get(position);
					msg.sendToTarget();
				}
			});
		} else if (type == 8 || type == 9) { // 已取消
			BaseActivity.setTextData(holder.tv_sippingorder_zhuangtai, "已取消");

			holder.ll_sippingorder_daiqiangdan.setVisibility(View.GONE);
			holder.tv_sippingorder_dengdai.setVisibility(View.GONE);
			holder.ll_sippingorder_lianxi.setVisibility(View.GONE);
			holder.tv_fadantime.setVisibility(View.VISIBLE);
			holder.btn_delete.setVisibility(View.VISIBLE);
			// Unlike the other branches, this one checks that the time is not null or empty before
			// taking the substring, and otherwise shows only the label.
			if(!StringUtil.isNullOrEmpty(order.getTime2())){
				holder.tv_fadantime.setText("发单时间:"
						+ order.getTime2().subSequence(5, 16));
			}else{
				holder.tv_fadantime.setText("发单时间:");
			}

			holder.btn_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg = handler_.obtainMessage(8002);
					msg.obj = data.get(position);
					msg.sendToTarget();
				}
			});
		}

		// An empty listener still makes the row clickable, so row taps are consumed and do
		// nothing.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}

	class ViewHolder {
		LinearLayout ll_sippingorder_lianxi;
		TextView tv_sippingorder_zhuangtai;
		TextView tv_sippingorder_yunfei;
		TextView tv_sippingorder_from;
		TextView tv_sippingorder_to;
		TextView tv_sippingorder_time;
		TextView tv_sippingorder_fromtime;
		TextView tv_fadantime;
		TextView tv_sippingorder_dengdai;

		// 待抢单需要展示的UI
		LinearLayout ll_sippingorder_daiqiangdan;
		RelativeLayout ll_pickup_leixing;

		// 删除取消的订单
		Button btn_delete;

		LinearLayout lay_desc;
		TextView tv_desc;

	}

	/**
	 * Sets the flag before the first run so the Runnable posts its next tick. It runs at once on
	 * the calling thread, triggering an immediate refresh.
	 */
	public void start() {
		isPlay = true;
		runnable.run();
	}

	/**
	 * Only clears the flag; an already-posted tick still runs once but stops re-posting.
	 */
	public void stop() {
		isPlay = false;
	}
	
}
