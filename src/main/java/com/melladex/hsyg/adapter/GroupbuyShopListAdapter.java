/*
 * Binds a list of group-buy shops to rows of item_groupbuy_shop_list. Each row shows the shop's
 * logo, name, sub-category, starting price, distance and star rating, and for some categories a
 * pay-at-shop discount. setData supplies the list, which getCount, getItem and getView then read.
 * Rows are recycled through a ViewHolder kept in the view's tag. A tap opens a screen chosen by
 * the shop's parent category id, passing the shop id as a string.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GroupbuyShopListAdapter extends BaseAdapter {

	private List<GroupbuyShopBean> data;

	private Context context;
	private Handler handler;

	private ImageLoader imageloader_;
	private LayoutInflater li;

	public GroupbuyShopListAdapter(Context context,Handler handler) {
		this.context = context;
		this.handler = handler;
		li = LayoutInflater.from(context);

		data = new ArrayList<>();

		imageloader_ = ImageLoader.getInstance();
	}

	/**
	 * A null list is ignored and the previous one is kept. The caller's list is used as is, and
	 * the view refreshes only after notifyDataSetChanged is called.
	 */
	public void setData(List<GroupbuyShopBean> data) {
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
		// A row is inflated only when there is no view to recycle. Its child views are looked up
		// once and stored in the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_groupbuy_shop_list, null);
			
			holder.tv_shop_name = (TextView)convertView.findViewById(R.id.tv_shop_name);
			holder.tv_category = (TextView)convertView.findViewById(R.id.tv_category);
			holder.tv_mean = (TextView)convertView.findViewById(R.id.tv_mean);
			holder.tv_to_shop_pay_cut = (TextView)convertView.findViewById(R.id.tv_to_shop_pay_cut);
			holder.tv_distance = (TextView)convertView.findViewById(R.id.tv_distance);
			holder.rb_shop = (RatingBar)convertView.findViewById(R.id.rb_shop);
			holder.iv_shop = (ImageView)convertView.findViewById(R.id.iv_shop);
			holder.iv_to_shop_pay = (ImageView)convertView.findViewById(R.id.iv_to_shop_pay);
			holder.lay_to_shop_pay = (LinearLayout)convertView.findViewById(R.id.lay_to_shop_pay);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final GroupbuyShopBean tag = data.get(position);
		if (tag != null) {
			imageloader_.displayImage(tag.getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
			holder.tv_shop_name.setText(tag.getName() != null ? tag.getName() : "");
			holder.tv_category.setText(tag.getCategory_son_name() != null ? tag.getCategory_son_name() : "");
			holder.tv_mean.setText("￥"+tag.getPer_price()+"起");
			
			// Every branch sets visibility both ways because a recycled row may still carry an
			// earlier shop's state. Above 1000 the value is truncated to tenths of a km: 2345
			// gives 23 and then 2.3km, and 2399 also gives 2.3km. Up to 1000 it shows in metres,
			// e.g. 850m. Zero or less hides the field.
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
			
			// The discount box and its icon show only when the parent category id is not 5 and
			// cuts lies strictly between 0 and 1. Every other case hides both.
			if(tag.getCategory_father_id() != 5){
				if(tag.getCuts() > 0 && tag.getCuts() < 1){
					holder.lay_to_shop_pay.setVisibility(View.VISIBLE);
					holder.iv_to_shop_pay.setVisibility(View.VISIBLE);
					
					// cuts times 100 modulo 10 is zero when cuts has one decimal, so the value
					// times 10 is printed whole: 0.8 gives 8. Otherwise one decimal is kept: 0.85
					// gives 8.5.
					if((tag.getCuts()*100)%10 == 0){
						DecimalFormat df = new DecimalFormat("######0");  
						holder.tv_to_shop_pay_cut.setText(df.format(tag.getCuts()*10)+"折");
					}else{
						DecimalFormat df = new DecimalFormat("######0.0"); 
						holder.tv_to_shop_pay_cut.setText(df.format(tag.getCuts()*10)+"折");
					}
					
				}else{
					holder.lay_to_shop_pay.setVisibility(View.GONE);
					holder.iv_to_shop_pay.setVisibility(View.GONE);
				}
			}else{
				holder.lay_to_shop_pay.setVisibility(View.GONE);
				holder.iv_to_shop_pay.setVisibility(View.GONE);
			}
			
			holder.rb_shop.setRating(tag.getStar());

			// The listener is rebound on each call so a recycled row opens the shop it now shows.
			// Category 6 opens JsFoodShopListActivity with item_id and web_type 3 in a Bundle.
			// Category 2 opens the hotel detail screen, and any other id opens the goods detail
			// screen, both with groupbuyshopid.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(tag.getCategory_father_id() == 6){
						Intent intent = new Intent(context,JsFoodShopListActivity.class);
						Bundle bun = new Bundle();
						bun.putString("item_id", tag.getId()+"");
						bun.putInt("web_type",3);
						intent.putExtras(bun);
						context.startActivity(intent);
						
					}else if(tag.getCategory_father_id() == 2){
						
						Intent intent = new Intent(context,GuoupHotelShopDetailInfoActivity.class);
						intent.putExtra("groupbuyshopid",tag.getId()+"");
						context.startActivity(intent);
						
					}else{
						
						Intent intent = new Intent(context,GuoupGoodsShopDetailInfoActivity.class);
						intent.putExtra("groupbuyshopid",tag.getId()+"");
						context.startActivity(intent);
					}
					
					
				}
			});

		}

		return convertView;
	}

	class ViewHolder {

		TextView tv_shop_name;
		TextView tv_category;
		TextView tv_mean;
		TextView tv_to_shop_pay_cut;
		TextView tv_distance;
		RatingBar rb_shop;
		ImageView iv_shop;
		ImageView iv_to_shop_pay;
		LinearLayout lay_to_shop_pay;
		
	}

}
