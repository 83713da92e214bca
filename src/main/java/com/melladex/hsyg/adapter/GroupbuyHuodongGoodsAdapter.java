/*
 * Lists the goods taking part in a group-buy price-cut or lottery activity and opens the matching
 * details screen on tap. goods_type, fixed in the constructor, picks the data source: 1 reads the
 * nested getGoodbean for a global-purchase item, and any other value reads getGood for a group-buy
 * item. Each branch also has a fallback that blanks the row when the nested bean is missing,
 * because rows are recycled through a ViewHolder. cut_type is passed through unchanged to the
 * details activity; the click handler starts an activity only for goods_type 1 or 0.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupGoodsDetailInfoActivity;
import com.melladex.hsyg.bean.GroupbuyHuodongBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购砍价摇奖的参与商品适配器
 */
public class GroupbuyHuodongGoodsAdapter extends BaseAdapter {

	private Context context;
	private List<GroupbuyHuodongBean> data;
	private LayoutInflater li;
	private ImageLoader imageloader_;
	/**
	 * Activity type passed through unchanged to the details screen under "cut_type".
	 */
	private int cut_type;
	private int goods_type;// 1：全球购，0：团购
	public GroupbuyHuodongGoodsAdapter(Context context,int cut_type, int goods_type) {
		super();
		this.context = context;
		this.cut_type = cut_type;
		this.goods_type = goods_type;
		li = LayoutInflater.from(this.context);
		data = new ArrayList<GroupbuyHuodongBean>();
		imageloader_ = ImageLoader.getInstance();
	}

	/**
	 * A null list is ignored, so data is never null and getCount stays safe.
	 */
	public void setData(List<GroupbuyHuodongBean> data) {
		if (null != data) {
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_groupbuy_huodong_list,
					null); 
			holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_old_price = (TextView) convertView
					.findViewById(R.id.tv_old_price);
			holder.tv_desc = (TextView) convertView
					.findViewById(R.id.tv_desc);
			holder.iv_shop = (ImageView) convertView.findViewById(R.id.iv_shop);
			holder.tv_youhui = (TextView)  convertView.findViewById(R.id.tv_youhui);
			holder.tv_sell_number = (TextView) convertView.findViewById(R.id.tv_sell_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GroupbuyHuodongBean tag = data.get(position);
		if(goods_type == 1){// 全球购
			// A missing nested bean falls through to the placeholder branch below.
			if(tag != null && tag.getGoodbean() != null) {
				// Global items have no description line, so the title may use two lines instead.
				holder.tv_desc.setVisibility(View.GONE);
				holder.tv_shop_name.setMaxLines(2);
				holder.tv_shop_name.setText(tag.getGoodbean().getName() != null ? tag.getGoodbean().getName() : "");
				holder.tv_price.setText("￥" + tag.getGoodbean().getPrice());
				holder.tv_old_price.setText("￥" + tag.getGoodbean().getOld_price());
				holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
				// The cut amount comes from the activity bean itself, not the nested good, so
				// every branch shows it.
				holder.tv_youhui.setText("立减" + tag.getCut_price());
				holder.tv_sell_number.setText("已售" + tag.getGoodbean().getSell_number());
				imageloader_.displayImage(tag.getGoodbean().getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
			}else {
				// The placeholder branch fills every field a recycled row may still hold, for
				// example "￥" with no amount and a sold count of 0.
				holder.tv_shop_name.setMaxLines(2);
				holder.tv_shop_name.setText("");
				holder.tv_price.setText("￥"); 
				holder.tv_old_price.setText("￥"); 
				holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
				holder.tv_desc.setVisibility(View.GONE); 
				holder.tv_youhui.setText("立减" + tag.getCut_price());
				holder.tv_sell_number.setText("已售"+0);
				// An empty URI clears the image, leaving the image loader to show whatever
				// empty-URI image the default options set.
				imageloader_.displayImage("", holder.iv_shop, ImageTools.getDefaultOptions());
			}
		}else{// 团购
			// Group-buy goods show their abstract in tv_desc, so the title is limited to one line.
			if(tag != null && tag.getGood() != null){
				holder.tv_desc.setVisibility(View.VISIBLE);
				holder.tv_shop_name.setMaxLines(1);
				holder.tv_shop_name.setText(tag.getGood().getTitle() != null ? tag.getGood().getTitle() : "");
				holder.tv_price.setText("￥" + tag.getGood().getNow_price()); 
				holder.tv_old_price.setText("￥" + tag.getGood().getOld_price()); 
				holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
				holder.tv_desc.setText(tag.getGood().getAbstr() != null ? tag.getGood().getAbstr() : "");
				holder.tv_youhui.setText("立减" + tag.getCut_price());
				holder.tv_sell_number.setText("已售" + tag.getGood().getSell_num());
				imageloader_.displayImage(tag.getGood().getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
			}else {
				// The placeholder mirrors the group-buy layout: description visible but empty,
				// one-line blank title and zeroed counts.
				holder.tv_desc.setVisibility(View.VISIBLE);
				holder.tv_shop_name.setMaxLines(1);
				holder.tv_shop_name.setText("");
				holder.tv_price.setText("￥"); 
				holder.tv_old_price.setText("￥"); 
				holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
				holder.tv_desc.setText("");
				holder.tv_youhui.setText("立减" + tag.getCut_price());
				holder.tv_sell_number.setText("已售"+0);
				imageloader_.displayImage("", holder.iv_shop, ImageTools.getDefaultOptions());
			}
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Global goods open GoodsDetailsActivity with cut_type, local_or_global and the
				// good id as a string under "goodsid".
				if(goods_type == 1 && tag != null){
					Bundle bundle = new Bundle();
					bundle.putInt("cut_type", cut_type);
					bundle.putInt("local_or_global", tag.getLocal_or_global());
					bundle.putString("goodsid", tag.getGood_id() + "");
					Intent intent = new Intent(context,GoodsDetailsActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else if(goods_type == 0 && tag != null){
					Bundle bundle = new Bundle();
					bundle.putInt("cut_type", cut_type);
					bundle.putString("groupbuygoodsid", tag.getGood_id() + "");
					Intent intent = new Intent(context,GroupGoodsDetailInfoActivity.class);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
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
		TextView tv_youhui;
		TextView tv_sell_number;
	}
	

}
