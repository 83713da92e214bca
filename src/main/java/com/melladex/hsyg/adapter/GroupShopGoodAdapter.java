/*
 * Lists group-buy goods. Each row shows a title, current price, struck-through old price and sold
 * count, and tapping the row opens the goods detail screen with the item's id. setData replaces
 * the backing list when the argument is non-null, and rows are recycled through a ViewHolder kept
 * in the view tag.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.groupbuy.food.GroupGoodsDetailInfoActivity;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 团购商品和酒店列表的展示
 */
public class GroupShopGoodAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater li;
	private List<GroupbuyGoodsBean> data;

	public GroupShopGoodAdapter(Context context) {
		super();
		this.context = context;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<GroupbuyGoodsBean>();
	}

	/**
	 * A null list is ignored and the current one is kept. The caller's list is held as is, not
	 * copied.
	 */
	public void setData(List<GroupbuyGoodsBean> good_List) {

		if (good_List != null) {
			data = good_List;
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = li.inflate(R.layout.group_shop_good_baseadapter, null);
			holder.tv_group_foodsname = (TextView) view
					.findViewById(R.id.tv_group_foodsname);
			holder.tv_group_newsprice = (TextView) view
					.findViewById(R.id.tv_group_newsprice);
			holder.tv_old_price = (TextView) view
					.findViewById(R.id.tv_old_price);

			holder.tv_group_foodsnums = (TextView) view
					.findViewById(R.id.tv_group_foodsnums);
			holder.vy_group_imgSrc = (ImageView) view
					.findViewById(R.id.vy_group_imgSrc);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final GroupbuyGoodsBean tag = data.get(position);
		holder.tv_group_foodsname.setText(tag.getTitle() != null ? tag
				.getTitle() : "");
		// A missing price shows as an empty label rather than "￥null". For example, a now_price of
		// 9.9 is shown as "￥9.9".
		holder.tv_group_newsprice
				.setText(tag.getNow_price() != null ? "￥" + tag.getNow_price()
						: "" + "");
		holder.tv_old_price
		.setText(tag.getOld_price() != null ? "￥" + tag.getOld_price()
				: "" + "");

		// Draws the old price struck through. This runs on every bind, including rows that show no
		// old price.
		holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// For a sell count of 12 the label reads "已售12份" (12 sold).
		holder.tv_group_foodsnums
				.setText(tag.getSell_num() + "" != null ? "已售"
						+ tag.getSell_num() + "份" : "" + "");

		
		holder.vy_group_imgSrc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		// Set again on every bind so a recycled row opens the item it now shows. The id is passed
		// as the string extra "groupbuygoodsid".
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, GroupGoodsDetailInfoActivity.class);
				intent.putExtra("groupbuygoodsid",tag.getId()+"");
				context.startActivity(intent);
			}
		});

		return view;
	}

	class ViewHolder {
		TextView tv_group_foodsname, tv_group_newsprice, tv_old_price,
				tv_group_foodsnums;
		ImageView vy_group_imgSrc;
	}

}
