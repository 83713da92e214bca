/*
 * Shows category names in a one-column list whose styling depends on the type argument. In mode 1
 * (ORDER_TYPE), the checked item gets red text on grey and every other item is reset to dark text
 * on white. In mode 2 (CATEGORY_TYPE), every row gets a grey background once, when it is inflated.
 * Data comes from setData, and the checked flags are read from the beans on each bind, so moving
 * the highlight means updating the flags and refreshing the list.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GroupbuyShopCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater li;
	private List<GroupbuyShopCategoryBean> data;
	/**
	 * Mode values compared against the type passed to the constructor.
	 */
	private final int ORDER_TYPE = 1;
	private final int CATEGORY_TYPE = 2;
	private int type;

	public ListAdapter(Context context,int type) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<GroupbuyShopCategoryBean>();
		this.type = type;
	}

	/**
	 * A null list is ignored and the current data kept.
	 */
	public void setData(List<GroupbuyShopCategoryBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView =  li.inflate(R.layout.item_goodsthree_list, null);
			holder.tv_three_list=(TextView)convertView.findViewById(R.id.tv_three_list);
			// This background is set only when a cell is first inflated. In mode 1, getView
			// overrides it on every bind. For a type other than 1 or 2, the layout's own
			// background stays.
			if(type == ORDER_TYPE){
				holder.tv_three_list.setBackgroundColor(Color.parseColor("#ffffff"));
			}else if(type == CATEGORY_TYPE){
				holder.tv_three_list.setBackgroundColor(Color.parseColor("#f0f0f0"));
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GroupbuyShopCategoryBean tag = data.get(position);
		holder.tv_three_list.setText(tag.getName());
		// In mode 1, both branches set text and background colours, so a recycled highlighted cell
		// is reset. Mode 2 never changes colours here.
		if(type == ORDER_TYPE && tag.isChecked()){
			holder.tv_three_list.setTextColor(Color.parseColor("#df0428"));
			holder.tv_three_list.setBackgroundColor(Color.parseColor("#f0f0f0"));
		}else if(type == ORDER_TYPE && !tag.isChecked()){
			holder.tv_three_list.setTextColor(Color.parseColor("#323232"));
			holder.tv_three_list.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		return convertView;
	}
		
	class ViewHolder {
		TextView tv_three_list;
	}

}
