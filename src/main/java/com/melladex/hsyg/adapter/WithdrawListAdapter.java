/*
 * Lists withdrawal records. setData replaces the backing list, and getView fills each row with the
 * operation time, card id, bank name and a status label from the WithdrawBean at that position.
 * Row views are recycled through a ViewHolder stored in the tag.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.WithdrawBean;
import com.melladex.hsyg.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater li;
	
	private List<WithdrawBean> data;
	
	public WithdrawListAdapter(Context context){
		super();
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<WithdrawBean>();
	}
	
	/**
	 * A null list is ignored. Otherwise the caller's list object itself is kept, and a redraw
	 * needs notifyDataSetChanged from the caller.
	 */
	public void setData(List<WithdrawBean> list){
		if(list!=null){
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
		// The position doubles as the id, so ids are not stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups happen only for a new row; recycled rows take their holder
		// from the tag.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_account_withdraw_list, null);
			
			holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			holder.tv_bank = (TextView)convertView.findViewById(R.id.tv_bank);
			holder.tv_code = (TextView)convertView.findViewById(R.id.tv_code);
			holder.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
	final	WithdrawBean tag = data.get(position);
		
		// Null fields become empty text so that a recycled row never shows the previous record's
		// values.
		holder.tv_time.setText(tag.getOprate_time()!=null?tag.getOprate_time():"");
		holder.tv_code.setText(tag.getCard_id()!=null?tag.getCard_id():"");
		holder.tv_bank.setText(tag.getBank_name()!=null?tag.getBank_name():"");
		// Only the first character of the status is read; an empty or null status, or one that is
		// not '1'..'3', leaves the status label blank.
		holder.tv_status.setText("");
		if(!StringUtil.isNullOrEmpty(tag.getStatus())){
			// For example, statuses "2" and "25" both select case '2' and show the success label.
			switch (tag.getStatus().charAt(0)) {
			case '1':
				holder.tv_status.setText("申请中");
				break;
			case '2':
				holder.tv_status.setText("提现成功");
				break;
			case '3':
				holder.tv_status.setText("提现失败");
				break;
			}
		}
		
		return convertView;
	}
	
	/**
	 * Caches the four text views of a withdrawal row.
	 */
	class ViewHolder{
		TextView tv_time;
		TextView tv_bank;
		TextView tv_code;
		TextView tv_status;
	}

}
