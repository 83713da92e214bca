/*
 * Shows nearby group-buy shops as rows with logo, name, sub-category, starting price, star rating
 * and a distance label. Logos load asynchronously through the shared ImageLoader singleton, and
 * view lookups are cached per row in a ViewHolder tag. Tapping a row opens the shop detail screen
 * with the shop id, then finishes the hosting activity. setData swaps the list without notifying,
 * so the caller must refresh the view.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NearGroupbuyShopListAdapter extends BaseAdapter {

	private List<GroupbuyShopBean> data;
	private LayoutInflater li;
	private Context context;
	private Handler handler_;
	private ImageLoader imageloader_;
	/**
	 * 商品列表
	 */
	private View childVuiew;

	public NearGroupbuyShopListAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<GroupbuyShopBean>();
		imageloader_ = ImageLoader.getInstance();
		/** 商品列表 **/
		childVuiew = LinearLayout.inflate(context,R.layout.item_good_order_listview, null);
	}

	/**
	 * A null list is ignored, keeping the current (initially empty) list so getCount never sees
	 * null.
	 */
	public void setData(List<GroupbuyShopBean> datas) {
		if(datas != null){
			data = datas;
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
		if(convertView == null){
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_groupbuy_shop_list, null);
			holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
			holder.tv_mean = (TextView) convertView.findViewById(R.id.tv_mean);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			holder.rb_shop = (RatingBar) convertView.findViewById(R.id.rb_shop);
			holder.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		

		
		
		final GroupbuyShopBean tag = data.get(position);
		
		// The loader binds the logo URL to this ImageView, so a recycled row gets the new shop's
		// image rather than the old one.
		imageloader_.displayImage(tag.getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
		holder.tv_shop_name.setText(tag.getName() != null? tag.getName():"");
		holder.tv_category.setText(tag.getCategory_son_name() != null ? tag.getCategory_son_name():"");
		holder.tv_mean.setText("￥"+tag.getPer_price()+"起");

		// Distance is treated as meters. A zero or negative value hides the label with INVISIBLE,
		// which keeps its space in the row layout.
		if(tag.getDistance() > 0){
		  holder.tv_distance.setVisibility(View.VISIBLE);
		  String distance = tag.getDistance()+"";
		// Above 1000 the value is cut down to whole hundreds of meters and then divided by ten, so
		// 1234 gives 12 and "1.2km" and 1299 also gives "1.2km" (truncated, not rounded). Values
		// up to 1000 show the raw value's string form plus "m".
		if(1000.0 < tag.getDistance()){
			// 保留一位小数的公里数
			int hundredMeters = (int)(tag.getDistance()/100);
			float kilometers = hundredMeters/10f;
			holder.tv_distance.setText(kilometers+"km");
		}else{
			holder.tv_distance.setText(distance+"m");
		  }
		}else{
			holder.tv_distance.setVisibility(View.INVISIBLE);
		}
		holder.rb_shop.setRating(tag.getStar());
		// The id is passed as a string extra under "groupbuyshopid". Finishing the host afterward
		// requires the adapter's context to be a BaseActivity, or the cast throws.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context, GuoupGoodsShopDetailInfoActivity.class);
				intent.putExtra("groupbuyshopid", tag.getId()+"");
				context.startActivity(intent);
				((BaseActivity)context).finish();
				
			}
		});

		return convertView;
	}
	
	class ViewHolder {
		TextView tv_shop_name;
		TextView tv_category;
		TextView tv_mean;
		TextView tv_distance;
		RatingBar rb_shop;
		ImageView iv_shop;
	}
	
}
