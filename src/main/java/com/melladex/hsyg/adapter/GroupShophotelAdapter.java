/*
 * Lists group-buy hotel deals. Each row shows a title, current price and struck-through old price.
 * Tapping the row opens the goods detail screen with the deal's id. Tapping the ll_group_hotel_rob
 * area does not act here; it passes the deal to the Handler given to the constructor. setData
 * replaces the backing list when non-null, and rows are recycled through a ViewHolder in the view
 * tag.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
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
public class GroupShophotelAdapter extends BaseAdapter {
	/**
	 * Handler belonging to the host screen. The adapter only posts messages to it, so it must be
	 * non-null by the time a rob area is tapped.
	 */
	private Handler handler;
	private Context context;
	private LayoutInflater li;
	private List<GroupbuyGoodsBean> data;


	public GroupShophotelAdapter(Context context,Handler handler) {
		super();
		this.handler=handler;
		this.context = context;
		this.li = LayoutInflater.from(context);
		data = new ArrayList<GroupbuyGoodsBean>();
	}

	/**
	 * A null list is ignored and the current one is kept. The caller's list is held, not copied.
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
			view = li.inflate(R.layout.group_shop_hotel_baseadapter, null);
			holder.tv_group_hotel_foodsname = (TextView) view
					.findViewById(R.id.tv_group_hotel_foodsname);
			holder.tv_group_hotel_sname = (TextView) view
					.findViewById(R.id.tv_group_hotel_sname);
			holder.tv_group_hotel_newsprice = (TextView) view
					.findViewById(R.id.tv_group_hotel_newsprice);
			holder.tv_old_hotel_price= (TextView) view.findViewById(R.id.tv_old_hotel_price);
			holder.ll_group_hotel_rob= (LinearLayout) view.findViewById(R.id.ll_group_hotel_rob);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final GroupbuyGoodsBean tag = data.get(position);
		holder.tv_group_hotel_foodsname.setText(tag.getTitle() != null ? tag
				.getTitle() : "");
		
		// A null price gives an empty label rather than "￥null". For example, an old_price of 199
		// shows as "￥199" with a strike-through.
		holder.tv_group_hotel_newsprice
				.setText(tag.getNow_price() != null ? "￥" + tag.getNow_price()
						: "" + "");
		holder.tv_old_hotel_price.setText(tag.getOld_price() != null ? "￥" + tag.getOld_price()
				: "" + "");
		// The strike-through is applied on every bind, so it is present on both fresh and recycled
		// rows.
		holder.tv_old_hotel_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		holder.ll_group_hotel_rob.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends message code 10121 with the tapped bean as obj. The handler's owner
				// decides what happens next, and the message is handled on that handler's thread.
				Message msg=handler.obtainMessage(10121);
				msg.obj=tag;
				msg.sendToTarget();
				
			}
		});
		
		// Set again on every bind so a recycled row opens its current deal. The id is passed as
		// the string extra "groupbuygoodsid".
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
		TextView tv_group_hotel_foodsname, tv_group_hotel_sname, tv_group_hotel_newsprice,
				tv_old_hotel_price;
		LinearLayout ll_group_hotel_rob;
	}

}
