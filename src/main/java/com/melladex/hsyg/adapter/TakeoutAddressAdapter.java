/*
 * Lists takeout delivery addresses with name and gender, phone, full address, a default badge and
 * an edit button. When isBack is true, any address farther than send_scope shows an out-of-range
 * label. The edit button opens AddNewTakeoutArddessActivity with addresswhat 1 and the bean under
 * "takeoutaddressdata". It uses the same row layout as the shopping address list, plus the
 * tv_scope view.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.address.AddNewTakeoutArddessActivity;
import com.melladex.hsyg.bean.TakeoutAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖收货地址列表；选择地址时（isBack）标出超出配送范围的地址；“编辑”进入编辑地址（addresswhat 1）
 */
public class TakeoutAddressAdapter extends BaseAdapter {

	private List<TakeoutAddressBean> data;
	private Context context;
	private LayoutInflater li;
	/**
	 * The delivery radius compared with each address's getDistance, so both must use the same
	 * unit.
	 */
	private double send_scope;
	/**
	 * A boxed Boolean, so it may be null. Null is treated the same as false.
	 */
	private Boolean isBack;

	public TakeoutAddressAdapter(Context context, double send_scope, Boolean isBack) {
		this.context = context;
		this.send_scope = send_scope;
		this.isBack = isBack;
		li = LayoutInflater.from(context);
		data = new ArrayList<TakeoutAddressBean>();
	}

	public void setData(List<TakeoutAddressBean> list) {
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
		TextView tv_name, tv_phone, tv_default, tv_address, tv_scope, tv_edit;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_address_list, null);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			vh.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
			vh.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			vh.tv_scope = (TextView) convertView.findViewById(R.id.tv_scope);
			vh.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final TakeoutAddressBean tag = data.get(position);
		// Gender is added after a space exactly as stored, so name "Li" with gender "女" shows "Li
		// 女". A null gender adds nothing.
		vh.tv_name.setText((tag.getName() != null ? tag.getName() : "")
				+ (tag.getGender() != null ? " " + tag.getGender() : ""));
		vh.tv_phone.setText(tag.getPhone() != null ? tag.getPhone() : "");
		vh.tv_address.setText((tag.getAddress() != null ? tag.getAddress() : "")
				+ (tag.getHouse_number() != null ? tag.getHouse_number() : ""));
		vh.tv_default.setVisibility("1".equals(tag.getIsdefault()) ? View.VISIBLE : View.GONE);
		// 与 AddressFragment.checkAddress 的判断一致
		boolean out = isBack != null && isBack && send_scope < tag.getDistance();
		// INVISIBLE keeps the label's space, unlike GONE, so rows keep the same layout whether or
		// not the label shows.
		vh.tv_scope.setVisibility(out ? View.VISIBLE : View.INVISIBLE);
		// The listener is set again on every bind, so a recycled row edits the bean it now shows.
		vh.tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddNewTakeoutArddessActivity.class);
				intent.putExtra("addresswhat", 1);
				intent.putExtra("takeoutaddressdata", tag);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
