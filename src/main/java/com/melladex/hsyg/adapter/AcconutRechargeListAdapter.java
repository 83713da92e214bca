/*
 * Lays out recharge amounts as a grid, three to a row, and reports taps to a Handler. getCount
 * turns the amount list into rows. getView fills a row's buttons from the amounts starting at row
 * × 3, hides the unused buttons in a short last row, and styles each shown button from its bean's
 * checked flag. A tap marks that bean checked and sends message 10207 to the Handler. setData
 * replaces the list without calling notifyDataSetChanged.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.AccountRechargeMoneyBean;

import java.util.ArrayList;
import java.util.List;

public class AcconutRechargeListAdapter extends BaseAdapter {
	private String TAG = "TagAdapter";
	private List<AccountRechargeMoneyBean> data_;
	private Context context;
	private LayoutInflater li;
	private Handler handler_;
	private LayoutInflater inflater;

	public AcconutRechargeListAdapter(Context context, Handler handler) {
		this.context = context;
		li = LayoutInflater.from(context);
		data_ = new ArrayList<AccountRechargeMoneyBean>();
		handler_ = handler;
		this.inflater=LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored. A non-null list is used directly rather than copied, so later
	 * changes to it show up here.
	 */
	public void setData(List<AccountRechargeMoneyBean> data) {
		if (data != null) {
			data_ = data;
			Log.v(TAG, data.toString());
		}
	}

	/**
	 * Rounds up. 7 amounts give 7 / 3 = 2 full rows plus one partial row, so 3 rows, while 6
	 * amounts give exactly 2.
	 */
	@Override
	public int getCount() {
		// three amounts per row
		return data_.size() % 3 == 0 ? data_.size() / 3 : data_.size() / 3 + 1;
	}

	@Override
	public Object getItem(int position) {
		return data_.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		Button btn1, btn2, btn3;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A row is inflated only when there is no recycled view to reuse, and its holder rides on
		// the view's tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_payment_account_recharge_list,
					null);
			vh.btn1 = (Button) convertView.findViewById(R.id.btn1);
			vh.btn2 = (Button) convertView.findViewById(R.id.btn2);
			vh.btn3 = (Button) convertView.findViewById(R.id.btn3);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// One amount left over. With 7 amounts the last row is (7 - 1) / 3 = 2, and it shows only
		// amount 6, in the first button.
		if (data_.size() % 3 == 1) {
			if ((data_.size() - 1) / 3 == position) {
				vh.btn1.setVisibility(View.VISIBLE);
				vh.btn2.setVisibility(View.INVISIBLE);
				vh.btn3.setVisibility(View.INVISIBLE);
				vh.btn1.setText(data_.get(position * 3).getMoney()
						+ "元");
				
			} else {
				vh.btn1.setVisibility(View.VISIBLE);
				vh.btn2.setVisibility(View.VISIBLE);
				vh.btn3.setVisibility(View.VISIBLE);
				vh.btn1.setText(data_.get(position * 3).getMoney()
						+ "元");
				vh.btn2.setText(data_.get(position * 3 + 1).getMoney()
						+ "元");
				vh.btn3.setText(data_.get(position * 3 + 2).getMoney()
						+ "元");
				isChecked(vh.btn2, data_.get(position*3+1));
				isChecked(vh.btn3, data_.get(position*3+2));
			}
			// Styling is reapplied on every bind because a recycled button keeps the colours of
			// whatever amount it showed before.
			isChecked(vh.btn1, data_.get(position*3));
		} else if (data_.size() % 3 == 2) {
			if ((data_.size() - 2) / 3 == position) {
				vh.btn1.setVisibility(View.VISIBLE);
				vh.btn2.setVisibility(View.VISIBLE);
				vh.btn3.setVisibility(View.INVISIBLE);
				vh.btn1.setText(data_.get(position * 3).getMoney()
						+ "元");
				vh.btn2.setText(data_.get(position * 3 + 1)
						.getMoney() + "元");
			} else {
				vh.btn1.setVisibility(View.VISIBLE);
				vh.btn2.setVisibility(View.VISIBLE);
				vh.btn3.setVisibility(View.VISIBLE);
				vh.btn1.setText(data_.get(position * 3).getMoney()
						+ "元");
				vh.btn2.setText(data_.get(position * 3 + 1)
						.getMoney() + "元");
				vh.btn3.setText(data_.get(position * 3 + 2)
						.getMoney() + "元");
				isChecked(vh.btn3, data_.get(position*3+2));
			}
			isChecked(vh.btn1, data_.get(position*3));
			isChecked(vh.btn2, data_.get(position*3+1));
		} else {
			vh.btn1.setVisibility(View.VISIBLE);
			vh.btn2.setVisibility(View.VISIBLE);
			vh.btn3.setVisibility(View.VISIBLE);
			vh.btn1.setText(data_.get(position * 3).getMoney()
					+ "元");
			vh.btn2.setText(data_.get(position * 3 + 1).getMoney()
					+ "元");
			vh.btn3.setText(data_.get(position * 3 + 2).getMoney()
					+ "元");
			isChecked(vh.btn1, data_.get(position*3));
			isChecked(vh.btn2, data_.get(position*3+1));
			isChecked(vh.btn3, data_.get(position*3+2));
		}
		// Listeners are set again on each bind so that the captured position matches the row this
		// recycled view now shows.
		vh.btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Only the tapped bean is flagged here, and its new style appears when getView
				// next runs for the row.
				data_.get(position * 3).setChenked(true);
				// arg1 carries the flat index row × 3 + column, arg2 is 0, and obj is the bean
				// itself.
				Message message = handler_.obtainMessage(
						10207, position * 3, 0,
						data_.get(position * 3));
				message.sendToTarget();

			}
		});
		vh.btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				data_.get(position * 3 + 1).setChenked(true);
				Message message = handler_.obtainMessage(
						10207, position * 3 + 1, 0,
						data_.get(position * 3 + 1));
				message.sendToTarget();

			}
		});
		vh.btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				data_.get(position * 3 + 2).setChenked(true);
				Message message = handler_.obtainMessage(
						10207, position * 3 + 2, 0,
						data_.get(position * 3 + 2));
				message.sendToTarget();

			}
		});
		return convertView;
	}

	/**
	 * A checked amount gets the blue_bg drawable with white text. An unchecked one gets
	 * blue_bian_bg with #333333 text.
	 */
	private void isChecked(Button btn1,AccountRechargeMoneyBean b) {
		if (b.isChenked()) {

			btn1.setBackgroundResource(R.drawable.blue_bg);
			btn1.setTextColor(Color.parseColor("#ffffff"));
		} else {

			btn1.setBackgroundResource(R.drawable.blue_bian_bg);
			btn1.setTextColor(Color.parseColor("#333333"));
		}
	}
}
