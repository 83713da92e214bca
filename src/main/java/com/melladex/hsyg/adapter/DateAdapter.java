/*
 * Shows date beans as rows and makes the checked one stand out with a different background, darker
 * and larger text and a hidden divider line. Unchecked rows keep the muted background, light
 * smaller text and a visible divider. The list starts empty and is replaced through setData. The
 * caller marks the chosen bean checked and then refreshes the list view.
 */
package com.melladex.hsyg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GetGoodsDateBean;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends BaseAdapter {

	private List<GetGoodsDateBean> data;
	private LayoutInflater inflater;
	/**
	 * Holds the bean of the row bound last; each getView call overwrites it, and only that call
	 * reads it.
	 */
	private GetGoodsDateBean bean;

	public DateAdapter(Context mContext) {
		data = new ArrayList<GetGoodsDateBean>();
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Null or empty input is ignored, so the current list stays in place, possibly the initial
	 * empty one. A non-empty list is held by reference.
	 */
	public void setData(List<GetGoodsDateBean> mDate) {
		if (mDate != null && mDate.size() > 0) {
			this.data = mDate;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_date, null);
			holder.mDateLay = (RelativeLayout) convertView
					.findViewById(R.id.date_lay);
			holder.mDate = (TextView) convertView.findViewById(R.id.date_txt);
			holder.mView = convertView.findViewById(R.id.right_line);

			// New rows start in the unchecked style; the branch below sets the same values again
			// for unchecked beans.
			holder.mDateLay.setBackgroundColor(Color.parseColor("#f7f5f6"));
			holder.mDate.setTextColor(Color.parseColor("#cccccc"));
			holder.mView.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bean = data.get(position);
		holder.mDate.setText(bean.getDate());

		if (bean.isChecked()) {
			holder.mDateLay.setBackgroundColor(Color.parseColor("#ffffff"));
			holder.mDate.setTextColor(Color.parseColor("#000000"));
			// setTextSize with a single float uses scaled pixels, so checked rows show 22sp and
			// others 17sp. Both branches set the size because rows are recycled.
			holder.mDate.setTextSize(22);
			holder.mView.setVisibility(View.GONE);
		} else {
			holder.mDateLay.setBackgroundColor(Color.parseColor("#f7f5f6"));
			holder.mDate.setTextColor(Color.parseColor("#cccccc"));
			holder.mDate.setTextSize(17);
			holder.mView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView mDate;
		View mView;
		RelativeLayout mDateLay;
	}
}
