/*
 * Lists vouchers. Depending on a mode flag, a tap either picks a voucher for a pending payment or
 * just leaves the voucher screen. Each row's background and stamp follow the voucher's status, and
 * the row shows the spending threshold, the validity window and the face value. The constructor
 * captures the host Activity, an Intent to return, the amount being paid, the mode and a position.
 * In pick mode an unused voucher within the limit is returned with result code 110 and the screen
 * finishes. In the other mode the screen finishes and posts message 213 to TabsActivity's static
 * handler.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.bean.VouChersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代金券
 */
public class GroupVouchersAdapter extends BaseAdapter {

	/**
	 * Position supplied by the caller. It is written into the chosen voucher before the voucher is
	 * returned.
	 */
	private int position_;
	private int type;
	private Activity context;
	private Intent intent;
	/**
	 * Amount each voucher is checked against. A voucher can be picked only when this amount is at
	 * least the voucher's limit price.
	 */
	private double money;
	private List<VouChersBean> data;
	private LayoutInflater li;

	public GroupVouchersAdapter(Activity context, Intent intent, double money,
			int type, int position) {
		super();
		this.context = context;
		position_ = position;
		this.intent = intent;
		this.money = money;
		this.type = type;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<VouChersBean>();
	}

	public void setData(List<VouChersBean> data) {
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
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = li.inflate(R.layout.item_vouchars, null);
			holder.tv_man_price = (TextView) view
					.findViewById(R.id.tv_man_price);
			holder.tv_vouchar_time = (TextView) view
					.findViewById(R.id.tv_vouchar_time);
			holder.tv_user_money = (TextView) view
					.findViewById(R.id.tv_user_money);
			holder.tv_click_use = (TextView) view
					.findViewById(R.id.tv_click_use);

			holder.ll_varchare_background = (LinearLayout) view
					.findViewById(R.id.ll_varchare_background);

			holder.rl_backround_outtime = (LinearLayout) view
					.findViewById(R.id.rl_backround_outtime);

			holder.iv_st = (ImageView) view.findViewById(R.id.iv_st);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final VouChersBean tag = data.get(position);

		// Status 1 gets the unused background and hides the stamp. Statuses 2, 3 and 4 share one
		// background and differ only in the stamp drawable. Any other value changes neither, so
		// the row keeps whatever look it had before.
		switch (tag.getStatus()) {
		/**
		 * 优惠券的使用状态 1.未使用 2.已使用 3.已过期 4.已冻结
		 */
		case 1:
			holder.ll_varchare_background.setBackgroundResource(R.drawable.nouse);

			holder.iv_st.setVisibility(View.GONE);

			break;
		case 2:
			holder.ll_varchare_background
					.setBackgroundResource(R.drawable.outtime);

			holder.iv_st.setVisibility(View.VISIBLE);
			holder.iv_st.setBackgroundResource(R.drawable.outtime1);
			break;
		case 3:
			holder.ll_varchare_background
					.setBackgroundResource(R.drawable.outtime);

			holder.iv_st.setVisibility(View.VISIBLE);
			holder.iv_st.setBackgroundResource(R.drawable.outtime2);
			break;
		case 4:
			holder.ll_varchare_background
					.setBackgroundResource(R.drawable.outtime);

			holder.iv_st.setVisibility(View.VISIBLE);
			holder.iv_st.setBackgroundResource(R.drawable.outtime3);
			break;
		}

		// A limit of zero or less means there is no spending threshold. A positive limit is shown
		// as the minimum spend needed.
		if (tag.getLimit_price() > 0) {
			// 按照限额的使用区分
			holder.tv_man_price.setText("使用额度：满" + tag.getLimit_price() + "元可使用");
		} else {
			holder.tv_man_price.setText("使用额度无限制");
		}

		// Each time is cut to its first ten characters and the two are joined with "~". A null
		// time adds an empty string.
		holder.tv_vouchar_time
				.setText("使用期限:"
						+ (tag.getReceive_time() != null ? tag.getReceive_time()
								.substring(0, 10) : "")
						+ "~"
						+ (tag.getInvalid_time() != null ? tag
								.getInvalid_time().substring(0, 10) : ""));

		// Shows the face value after the "￥" sign.
		holder.tv_user_money.setText("￥"
				+ (new StringBuilder(String.valueOf(tag.getMoney())).toString() != null ? new StringBuilder(
						String.valueOf(tag.getMoney())).toString() : ""));

		holder.rl_backround_outtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// type 不为 0 时把满足限额的未使用券返回给调用方，
				// 否则只处理未使用的券。
				if (type != 0) {
					// In this branch only status 1 can be returned. The other statuses show a
					// toast, and those toast calls cast the host to BaseActivity, so the host must
					// be one.
					if (tag.getStatus() == 1) {
						// Equality passes. With money 100 and a limit of 100 the voucher is
						// returned; with money 80 a toast refuses it.
						if (money >= tag.getLimit_price()) {
							tag.setPosition(position_);

							intent.putExtra("VouChersBean", tag);
							// setResult must come before finish so the caller receives code 110
							// with the voucher in the extra "VouChersBean".
							context.setResult(110, intent);
							context.finish();
						} else {
							((BaseActivity) context).showToastMsg("未达到限额，无法使用");
						}
					} else if (tag.getStatus() == 3) {
						((BaseActivity) context).showToastMsg("该卷已过期");
					} else if (tag.getStatus() == 2) {
						((BaseActivity) context).showToastMsg("该卷已使用");
					} else if (tag.getStatus() == 4) {
						((BaseActivity) context).showToastMsg("该卷已冻结");
					}
				} else { // 关闭当前页并通知 TabsActivity
					if (tag.getStatus() == 1) {
						// Only unused vouchers react in this mode. The screen finishes first, then
						// message 213 with arg1 0 is posted, but only if TabsActivity's handler is
						// set.
						context.finish();
						if (TabsActivity.handler_ != null) {
							Message msga = TabsActivity.handler_
									.obtainMessage(213);
							msga.arg1 = 0;
							msga.sendToTarget();
						}

					}

				}
			}
		});
		return view;
	}

	class ViewHolder {
		TextView tv_man_price, tv_vouchar_time, tv_user_money, tv_click_use;
		LinearLayout ll_varchare_background; // 控制背景替换
		LinearLayout rl_backround_outtime;
		ImageView iv_st;
	}
}
