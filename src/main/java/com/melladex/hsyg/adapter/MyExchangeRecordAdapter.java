/*
 * Lists the user's points exchange records, each shown either as account balance (type 1) or as a
 * coupon (any other type), together with the points paid and the creation time. Rows are recycled
 * through one ViewHolder kept in the view tag. A date header groups the records: getView compares
 * the first ten characters of each record's create_time with those of the record above and shows
 * the header only when they differ, so records of the same day must be next to each other in the
 * list.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.MyExchangeRecordBean;
import com.melladex.hsyg.util.DateUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyExchangeRecordAdapter extends BaseAdapter {

	private List<MyExchangeRecordBean> data;
	private Context context;
	private LayoutInflater li;
	private ImageLoader imageloader_; // 图片加载器
	/**
	 * Formats amounts with no fraction digits; DecimalFormat rounds half-even by default, so 20.0
	 * gives "20" and 2.5 gives "2".
	 */
	private DecimalFormat df;

	public MyExchangeRecordAdapter(Context context) {
		this.context = context;
		df = new DecimalFormat("######0");
		li = LayoutInflater.from(context);
		data = new ArrayList<MyExchangeRecordBean>();
		imageloader_ = ImageLoader.getInstance();
	}

	/**
	 * A null argument leaves the current list in place; the caller must call notifyDataSetChanged
	 * itself.
	 */
	public void setData(List<MyExchangeRecordBean> list) {
		if (list != null) {
			data = list;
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

	class ViewHolder {
		TextView tv_shop_name;
		LinearLayout lay_imge;
		TextView tv_limit;
		TextView tv_cut;
		TextView tv_time;
		TextView tv_pay_money;
		TextView tv_pay_time;
		LinearLayout lay_date_title;
		TextView line;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates a row and caches its children only when there is no view to reuse; otherwise
		// the cached holder comes from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_my_exchange_record_list,
					null);
			holder.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			holder.line = (TextView) convertView.findViewById(R.id.line);
			holder.tv_limit = (TextView) convertView.findViewById(R.id.tv_limit);
			holder.tv_cut = (TextView) convertView.findViewById(R.id.tv_cut);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.lay_date_title = (LinearLayout) convertView
					.findViewById(R.id.lay_date_title);
			holder.tv_pay_money = (TextView) convertView
					.findViewById(R.id.tv_pay_money);
			holder.tv_pay_time = (TextView) convertView
					.findViewById(R.id.tv_pay_time);
			holder.lay_imge = (LinearLayout) convertView
					.findViewById(R.id.lay_imge);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyExchangeRecordBean tag = data.get(position);

		// Type 1 shows the exchanged money as account balance; every other type is shown as a
		// coupon built from price and limit_price.
		if (tag.getType() == 1) {
			// 账户余额
			holder.lay_imge.setBackgroundResource(R.drawable.orange_left_bg);
			holder.tv_limit.setText("账户余额");
			if (tag.getIntegral_bean() != null) {
				holder.tv_cut
						.setText("￥"
								+ df.format(tag.getIntegral_bean().getMoney()));
				holder.tv_shop_name.setText("积分兑换"
						+ df.format(tag.getIntegral_bean().getMoney()) + "元账户余额");
			} else {
				holder.tv_cut.setText("￥0");
				holder.tv_shop_name.setText("未获取到兑换券信息");
			}
		} else {
			holder.lay_imge.setBackgroundResource(R.drawable.blue_bg);
			// 优惠券
			if (tag.getIntegral_bean() != null) {
				holder.tv_cut
						.setText("￥"
								+ df.format(tag.getIntegral_bean().getPrice()));
				// A limit_price above 0 is a spend threshold. For example, limit 100 and price 10
				// give 满100元立减 and the title 积分兑换满100元立减10元优惠券.
				if (tag.getIntegral_bean().getLimit_price() > 0) {
					// 有使用条件
					holder.tv_limit.setText("满"
							+ df.format(tag.getIntegral_bean().getLimit_price())
							+ "元立减");
					holder.tv_shop_name.setText("积分兑换"
							+ "满"
							+ df.format(tag.getIntegral_bean().getLimit_price())
							+ "元立减"
							+ df.format(tag.getIntegral_bean().getPrice()) + "元优惠券");
				} else {
					holder.tv_limit.setText("无限制");
					holder.tv_shop_name.setText("积分兑换无限制立减"
							+ df.format(tag.getIntegral_bean().getPrice()) + "元优惠券");
				}
			} else {
				// Clears the condition text so a recycled row does not keep an earlier coupon's
				// limit.
				holder.tv_limit.setText("");
				holder.tv_cut.setText("￥0");
				holder.tv_shop_name.setText("未获取到兑换券信息");
			}
		}

		// Only rows after the first are compared with the record above; the first row always shows
		// its header.
		if (position > 0) {
			// 如果不是第0个元素
			String time = tag.getCreate_time();
			if (time != null) {
				// substring(0, 10) needs create_time to have at least ten characters, or it throws
				// StringIndexOutOfBoundsException.
				time = time.substring(0, 10);
				// 如果上一个数据的日期跟当前一样
				if (data.get(position - 1) != null
						&& data.get(position - 1).getCreate_time() != null
						&& time.equals(data.get(position - 1).getCreate_time()
								.substring(0, 10))) {
					// Same day as the row above, so the separator and date header are hidden. Each
					// branch sets both visibilities because a recycled row may still carry either
					// state.
					holder.line.setVisibility(View.GONE);
					holder.lay_date_title.setVisibility(View.GONE);
				} else {
					holder.line.setVisibility(View.VISIBLE);
					holder.lay_date_title.setVisibility(View.VISIBLE);
					// A header date equal to DateUtil.get_tody_date() is replaced by 今天.
					String tDay = DateUtil.get_tody_date();
					if (tDay.equals(time)) {
						time = "今天";
					}
				}
			} else {
				time = "";
			}
			holder.tv_time.setText(time);
		} else {
			// 是第0个元素，直接显示
			holder.line.setVisibility(View.VISIBLE);
			holder.lay_date_title.setVisibility(View.VISIBLE);
			String time = tag.getCreate_time();
			String tDay = DateUtil.get_tody_date();
			if (time != null) {
				time = time.substring(0, 10);
				if (tDay.equals(time)) {
					time = "今天";
				}
			} else {
				time = "";
			}
			holder.tv_time.setText(time);
		}

		// The full create_time string appears here, or an empty string when it is null.
		holder.tv_pay_time.setText(tag.getCreate_time() != null ? tag
				.getCreate_time() : "");
		// Points spent, turned into text by string conversion.
		holder.tv_pay_money.setText(tag.getIntegral() + "");

		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

}
