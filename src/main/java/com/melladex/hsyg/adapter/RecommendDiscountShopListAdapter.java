/*
 * Feeds a list of recommended discount shops, where each row shows a shop's name and logo. When
 * the merchant's cut is a fraction strictly between zero and one, the row also shows that cut
 * scaled to tenths as a discount label. Type 1 reads the shop from the goods-shop bean, and any
 * other type reads it from the group-buy shop bean. Tapping a row opens a screen chosen by type
 * and, for group-buy shops, by parent category.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.good.js.JsShopDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.bean.RecommendDiscountShopBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RecommendDiscountShopListAdapter extends BaseAdapter{
	
	private LayoutInflater li;
	private List<RecommendDiscountShopBean> data;
	private Context context;
	
	private int cut_type;
	private int goods_type;
	
	private ImageLoader imageloader_;

	public RecommendDiscountShopListAdapter(Context context,int cut_type ,int goods_type){
		this.context = context;
		this.cut_type = cut_type;
		this.goods_type = goods_type;
		li = LayoutInflater.from(context);
		data = new ArrayList<RecommendDiscountShopBean>();
		imageloader_ = ImageLoader.getInstance();
	}
	
	/**
	 * A null list is ignored, so the previous data stays in place.
	 */
	public void setData(List<RecommendDiscountShopBean> list){
		if(list != null){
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
		TextView tv_shop_name;
		TextView tv_to_shop_pay_cut;
		ImageView iv_shop;
		TextView tv_sell_number;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views found on first inflation are cached in the holder and reused when the row is
		// recycled.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_recommend_discount_shop_list, null);
			holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.tv_to_shop_pay_cut = (TextView) convertView.findViewById(R.id.tv_to_shop_pay_cut);
			holder.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
			holder.tv_sell_number = (TextView) convertView.findViewById(R.id.tv_sell_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final RecommendDiscountShopBean tag = data.get(position);
		if (tag.getType() == 1) {
			if (tag != null && tag.getGoodshop_bean() != null) {
				holder.tv_shop_name.setText(tag.getGoodshop_bean().getName()!= null ? tag.getGoodshop_bean().getName() : "");
				imageloader_.displayImage(tag.getGoodshop_bean().getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
				// getMerchant() is null-checked on display, as in the click handler; a missing
				// merchant hides the cut label.
				if (tag.getMerchant() != null && tag.getMerchant().getCuts() > 0 && tag.getMerchant().getCuts() < 1) {
					holder.tv_to_shop_pay_cut.setVisibility(View.VISIBLE);
					// A cut that is a whole number of tenths prints with no decimal. A cut of 0.5
					// gives 50 % 10 == 0 and "5折", while 0.75 gives 75 % 10 == 5 and "7.5折".
					if (tag.getMerchant().getCuts() * 100%10 == 0) {
						DecimalFormat df=new DecimalFormat("######0");
						holder.tv_to_shop_pay_cut.setText(df.format(tag.getMerchant().getCuts() * 10) + "折");
					} else {
						DecimalFormat df=new DecimalFormat("######0.0");
						holder.tv_to_shop_pay_cut.setText(df.format(tag.getMerchant().getCuts() * 10) + "折");
					}
				} else {
					holder.tv_to_shop_pay_cut.setVisibility(View.GONE);
				}
			} else {
				// Every field is reset when the bean is missing, including an empty image load, so
				// a recycled row does not keep the previous shop's content.
				holder.tv_shop_name.setText("");
				imageloader_.displayImage("", holder.iv_shop, ImageTools.getDefaultOptions());
				holder.tv_to_shop_pay_cut.setVisibility(View.GONE);
			}
		} else {
			// Every type other than 1 reaches this branch, including types the click handler does
			// not act on.
			if (tag != null && tag.getGroupon_shop_bean() != null) {
				holder.tv_shop_name.setText(tag.getGroupon_shop_bean().getName()!= null ? tag.getGroupon_shop_bean().getName() : "");
				imageloader_.displayImage(tag.getGroupon_shop_bean().getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
				
				if (tag.getMerchant() != null && tag.getMerchant().getCuts() > 0 && tag.getMerchant().getCuts() < 1) {
					holder.tv_to_shop_pay_cut.setVisibility(View.VISIBLE);
					if (tag.getMerchant().getCuts() * 100%10 == 0) {
						DecimalFormat df=new DecimalFormat("######0");
						holder.tv_to_shop_pay_cut.setText(df.format(tag.getMerchant().getCuts() * 10) + "折");
					} else {
						DecimalFormat df=new DecimalFormat("######0.0");
						holder.tv_to_shop_pay_cut.setText(df.format(tag.getMerchant().getCuts() * 10) + "折");
					}
				} else {
					holder.tv_to_shop_pay_cut.setVisibility(View.GONE);
				}
			} else {
				holder.tv_shop_name.setText("");
				holder.tv_to_shop_pay_cut.setVisibility(View.GONE);
				imageloader_.displayImage("", holder.iv_shop, ImageTools.getDefaultOptions());
			}
		}
	
		// The listener is replaced on every call and captures this position's bean, so a recycled
		// row acts on its current shop.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A goods shop opens only when it has a merchant, because the merchant id goes
				// into the extras; without one the tap does nothing.
				if (tag != null && tag.getType() == 1 && tag.getMerchant() != null) {
					Bundle bundle = new Bundle();
					bundle.putString("shop_id", tag.getShop_id() + "");
					bundle.putString("merchant_id", tag.getMerchant().getId() + "");
					Intent intent = new Intent(context, JsShopDetailsActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				} else if (tag != null && tag.getType() == 2 && tag.getGroupon_shop_bean() != null) {
					// Group-buy shops route by parent category: 6 opens the food shop list with
					// web_type 3, 2 opens the hotel detail, and any other value opens the generic
					// group-buy detail. Rows whose type is neither 1 nor 2 do nothing on tap.
					if (tag.getGroupon_shop_bean().getCategory_father_id() == 6) { // 美食
						Intent intent = new Intent(context, JsFoodShopListActivity.class);
						Bundle bun = new Bundle();
						bun.putString("item_id", tag.getShop_id() + "");
						bun.putInt("web_type", 3);
						intent.putExtras(bun);
						context.startActivity(intent);	
					} else if (tag.getGroupon_shop_bean().getCategory_father_id() == 2) { // 酒店
						Intent intent = new Intent(context,GuoupHotelShopDetailInfoActivity.class);
						intent.putExtra("groupbuyshopid", tag.getShop_id() + "");
						context.startActivity(intent);
					} else { // 其他都定位到团购(模板)
						Intent it = new Intent(context, GuoupGoodsShopDetailInfoActivity.class);
						it.putExtra("groupbuyshopid", tag.getShop_id()+"");
						context.startActivity(it);
					}
				}
			}
		});
		
		return convertView;
	}

}
