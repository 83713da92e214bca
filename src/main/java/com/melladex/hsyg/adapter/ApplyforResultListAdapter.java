/*
 * Binds GroupOrderBean entries to rows showing a logo, a title and a time line, with an enter-shop
 * button. The button's visibility depends on the int mode given at construction: mode 0 hides it
 * and any other value shows it. setData swaps the list only when it is non-null.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ApplyforResultListAdapter extends BaseAdapter {
	private List<GroupOrderBean> data;
	private Context context;
	private LayoutInflater li;
	private ImageLoader imageloader_;
	private int type_;
	private View childVuiew;

	/**
	 * The second argument is a display mode, not a Handler. It is stored in type_ and read in
	 * getView.
	 */
	public ApplyforResultListAdapter(Context context,int handler) {
		this.context = context;
		type_=handler;
		li = LayoutInflater.from(context);
		data = new ArrayList<GroupOrderBean>();
		imageloader_=ImageLoader.getInstance();
	}

	public void setData(List<GroupOrderBean> list) {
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
		TextView tv_shop_name, tv_apply_for_time;
		Button btn_enter_shop;
		ImageView iv_shop;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_apply_for_wholesale_result,
					null);
			vh.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			vh.tv_apply_for_time = (TextView) convertView
					.findViewById(R.id.tv_apply_for_time);
			vh.btn_enter_shop = (Button) convertView
					.findViewById(R.id.btn_enter_shop);
			vh.iv_shop = (ImageView) convertView
					.findViewById(R.id.iv_groupbuy_shop);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		GroupOrderBean groupOrderBean = data.get(position);
		// The logo is loaded through the shared ImageLoader singleton using the project's default
		// display options.
		imageloader_.displayImage(groupOrderBean.getLogo(),
				vh.iv_shop, ImageTools.getDefaultOptions());
		String title = groupOrderBean.getTitle();
		// A null title shows as empty text, so a recycled row does not keep the previous title.
		vh.tv_shop_name.setText(title != null ? title : "");
		// The label is followed by the bean's total_num value.
		vh.tv_apply_for_time.setText("申请时间：" + groupOrderBean.getTotal_num());
		// Visibility is set in both branches on every bind because a recycled row carries its last
		// state.
		if (type_==0) {
			vh.btn_enter_shop.setVisibility(View.GONE);
		} else {
			vh.btn_enter_shop.setVisibility(View.VISIBLE);
		}
		vh.btn_enter_shop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		return convertView;
	}
}
