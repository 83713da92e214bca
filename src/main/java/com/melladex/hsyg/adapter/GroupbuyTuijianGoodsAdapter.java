/*
 * Binds recommended group-buy goods to rows of item_groupbuy_tuijian_list, showing the title,
 * current and struck-through old price, abstract, star score, distance and logo. setData supplies
 * the list, and getView fills recycled rows through a ViewHolder kept in the view tag. A tap opens
 * GroupGoodsDetailInfoActivity with the goods id as the groupbuygoodsid extra.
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
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupbuyTuijianGoodsAdapter extends BaseAdapter {

	private List<GroupbuyGoodsBean> data;

	private Context context;

	private LayoutInflater li;
	
	private ImageLoader imageloader_;

	public GroupbuyTuijianGoodsAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);

		data = new ArrayList<>();
		
		imageloader_ = ImageLoader.getInstance();
	}

	/**
	 * Null is ignored and the old list is kept. The given list is used as is, and the view
	 * refreshes only after notifyDataSetChanged.
	 */
	public void setData(List<GroupbuyGoodsBean> data) {
		if (data != null) {
			this.data = data;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_groupbuy_tuijian_list, null);
			
			holder.tv_shop_name = (TextView)convertView.findViewById(R.id.tv_shop_name);
			holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
			holder.tv_old_price = (TextView)convertView.findViewById(R.id.tv_old_price);
			holder.tv_desc = (TextView)convertView.findViewById(R.id.tv_desc);
			holder.iv_shop = (ImageView)convertView.findViewById(R.id.iv_shop);
			holder.tv_star = (TextView)convertView.findViewById(R.id.tv_star);
			holder.tv_distance = (TextView)convertView.findViewById(R.id.tv_distance);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final GroupbuyGoodsBean tag = data.get(position);
		holder.tv_shop_name.setText(tag.getTitle() != null ? tag.getTitle() : "");
		holder.tv_price.setText("￥"+tag.getNow_price());
		holder.tv_old_price.setText("￥"+tag.getOld_price());
		// The strike-through paint flag draws the old price crossed out next to the current price.
		holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.tv_desc.setText(tag.getAbstr() != null ? tag.getAbstr() : "");
		holder.tv_star.setText(tag.getStar()+"分");
		
		
		// Above 1000 the value is truncated to tenths of a kilometre: 1560 gives 15 and then
		// 1.5km. A positive value up to 1000 shows in metres, and zero or less hides the field.
		// Both branches set visibility because rows are recycled.
		if(tag.getDistance() > 0){
			holder.tv_distance.setVisibility(View.VISIBLE);
			
			if(1000 < tag.getDistance()){
				
				int distance = (int) (tag.getDistance() / 100);
				
				float jili = distance / 10f;
				
				holder.tv_distance.setText(jili+"km");
				
			}else{
				holder.tv_distance.setText(tag.getDistance()+"m");
			}
			
		}else{
			holder.tv_distance.setVisibility(View.GONE);
		}
		
		imageloader_.displayImage(tag.getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());

		// The listener is rebound every time so a recycled row opens the goods it currently shows.
		// The id is sent as a string.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context,GroupGoodsDetailInfoActivity.class);
				intent.putExtra("groupbuygoodsid",tag.getId()+"");
				context.startActivity(intent);
				
			}
		});

		return convertView;
	}

	class ViewHolder {

		TextView tv_shop_name;
		TextView tv_price;
		TextView tv_old_price;
		TextView tv_desc;
		ImageView iv_shop;
		TextView tv_star;
		TextView tv_distance;
		
	}

}
