/*
 * Shows bank cards with holder name, bank, card number and opening branch. In choose mode, tapping
 * a row returns that card to whoever started the hosting Activity. The mode and the result Intent
 * are fixed at construction. Any mode other than 1 leaves row taps without effect.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.BankCardBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends BaseAdapter {
	private List<BankCardBean> data;
	private Activity context;
	private LayoutInflater li;
	private int choose_type;
	private Intent intent;

	/**
	 * The context is later cast to BaseActivity to finish the screen. The intent is the one filled
	 * and handed back as the result.
	 */
	public BankCardListAdapter(Activity context, int type, Intent intent) {
		this.context = context;
		this.choose_type = type;
		this.intent = intent;
		li = LayoutInflater.from(context);
		data = new ArrayList<BankCardBean>();
	}

	public void setData(List<BankCardBean> list) {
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
		TextView tv_name, tv_bank, tv_bank_card_code, tv_opening_bang;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_bank_card, null);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_bank = (TextView) convertView.findViewById(R.id.tv_bank);
			vh.tv_bank_card_code = (TextView) convertView
					.findViewById(R.id.tv_bank_card_code);
			vh.tv_opening_bang = (TextView) convertView
					.findViewById(R.id.tv_opening_bang);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final BankCardBean tag = data.get(position);
		// Each null field shows as empty text, which clears whatever a recycled row displayed.
		vh.tv_name.setText(tag.getName() != null ? tag.getName() : "");
		vh.tv_bank.setText(tag.getBank_name() != null ? tag.getBank_name() : "");
		vh.tv_bank_card_code.setText(tag.getCard_id() != null ? tag.getCard_id()
				: "");
		vh.tv_opening_bang.setText(tag.getOpen_branch() != null ? tag.getOpen_branch() : "");
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// in choose mode, return the selected card to the caller
				if (choose_type==1) {
					// The bean is stored under the key bank_card, so BankCardBean must be
					// Serializable or Parcelable for this putExtra to compile. setResult with code
					// 666 runs before finish so that the result is delivered when the screen
					// closes.
					intent.putExtra("bank_card", tag);
					context.setResult(666, intent);
					((BaseActivity)context).finish();
				}
			}
		});
		return convertView;

	}
}
