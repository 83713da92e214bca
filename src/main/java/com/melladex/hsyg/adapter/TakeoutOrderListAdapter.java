/*
 * Feeds a list view of takeout orders. setData swaps in the list that the adapter reads. getView
 * inflates or recycles a row and fills it from the bean at that position: shop name, time, amount,
 * verification code, status label and item image. A tap on the row opens the order detail screen
 * for that order. Row views are recycled through a ViewHolder stored in the view's tag, so the
 * lookups by id run once per inflated row rather than on every bind.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.takeout.order.FoodOrderDetailActivity;
import com.melladex.hsyg.bean.TakeoutOrderListBean;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TakeoutOrderListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater li;
	
	private List<TakeoutOrderListBean> data;
	private ImageLoader imageloader_;
	private int type;
	
	public TakeoutOrderListAdapter(Context context,int type){
		super();
		this.context = context;
		this.type = type;
		li = LayoutInflater.from(context);
		data = new ArrayList<TakeoutOrderListBean>();
		imageloader_ = ImageLoader.getInstance();
	}
	
	/**
	 * A null list is ignored and the previous data is kept. Otherwise the caller's list object
	 * itself becomes the backing list. Nothing here calls notifyDataSetChanged, so the list view
	 * shows the new data only when the caller triggers a refresh.
	 */
	public void setData(List<TakeoutOrderListBean> list){
		if(list!=null){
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
		// The row position serves as the id, so an id points at a different order once the data
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// children are looked up once into a holder. Otherwise the holder saved in the tag is
		// reused.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_takeout_order, null);
			
			holder.tv_shop_name = (TextView)convertView.findViewById(R.id.tv_shop_name);
			holder.tv_state= (TextView)convertView.findViewById(R.id.tv_state);
			
			holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			holder.tv_code = (TextView)convertView.findViewById(R.id.tv_code);
			holder.iv_goods = (ImageView)convertView.findViewById(R.id.iv_goods);
			holder.tv_money = (TextView)convertView.findViewById(R.id.tv_money);
			holder.lay_shop = (RelativeLayout)convertView.findViewById(R.id.lay_shop);
			
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
	// Declared final so the click listener created below can capture this row's bean.
	final	TakeoutOrderListBean tag = data.get(position);
		
		// Null fields become empty text, which also clears text left over from a recycled row. The
		// amount and code keep their fixed prefix, so a null sum shows only the currency sign.
		holder.tv_shop_name.setText(tag.getShop_name()!=null?tag.getShop_name():"");
		holder.tv_time.setText(tag.getTime1()!=null?tag.getTime1():"");
		holder.tv_money.setText("￥"+(tag.getSum()!=null?tag.getSum():""));
		holder.tv_code.setText("验证码："+(tag.getLocalcode()!=null?tag.getLocalcode():""));
		
		// Status codes 1 to 8 each map to a fixed label, with 7 and 8 sharing the same label. Any
		// other code leaves tv_state unchanged.
		switch (tag.getStatus()) {
		case 1:
			holder.tv_state.setText("未付款");
			break;
		case 2:
			holder.tv_state.setText("待接单");
			break;
		case 3:
			holder.tv_state.setText("待发货");
			break;
		case 4:
			holder.tv_state.setText("待收货");
			break;
		case 5:
			holder.tv_state.setText("待评价");
			break;
		case 6:
			holder.tv_state.setText("已完成");
			break;
		case 7:
			holder.tv_state.setText("已取消");
			break;
		case 8:
			holder.tv_state.setText("已取消");
			break;

		default:
			break;
		}
		// The image is requested only for a non-empty icon URL; otherwise iv_goods keeps whatever
		// image it already holds.
		if(!StringUtil.isNullOrEmpty(tag.getIcon())){
			imageloader_.displayImage(tag.getIcon(), holder.iv_goods, ImageTools.getDefaultOptions());
		}
		
		holder.lay_shop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// A new listener is attached on each bind so that it captures the current bean rather than
		// the bean of an earlier use of the row. The id is sent as a string, so an id of 42
		// becomes the extra "42".
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FoodOrderDetailActivity.class);
				intent.putExtra("foodorderid", tag.getId()+"");
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views so getView skips findViewById on recycled rows.
	 */
	class ViewHolder{
		ImageView iv_goods;
		TextView tv_shop_name;
		TextView tv_state;
		TextView tv_time;
		TextView tv_code;
		TextView tv_money;
		RelativeLayout lay_shop;
	}
	
	

}
