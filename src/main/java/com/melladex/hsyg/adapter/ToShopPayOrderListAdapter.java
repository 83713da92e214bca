/*
 * Backs a list of pay-at-shop orders grouped by day. getView fills each row with shop name, logo,
 * pay status, amount, order code and the amount excluded from discounts. A date header appears
 * above a row only when its create_time day differs from the previous item's. The day key is the
 * first 10 characters of create_time, and it is replaced by a fixed label when it equals today's
 * date from DateUtil. Grouping compares only adjacent items, so the order of the list decides
 * where the headers fall.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.util.DateUtil;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ToShopPayOrderListAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater li;
	
	private List<ToShopPayOrderBean> data;
	private ImageLoader imageloader_;
	
	public ToShopPayOrderListAdapter(Context context){
		super();
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<ToShopPayOrderBean>();
		imageloader_ = ImageLoader.getInstance();
	}
	
	/**
	 * Keeps the caller's list object unless it is null. Callers must trigger notifyDataSetChanged
	 * themselves for the view to redraw.
	 */
	public void setData(List<ToShopPayOrderBean> list){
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_to_shop_pay_order_list, null);
			
			holder.tv_shop_name = (TextView)convertView.findViewById(R.id.tv_shop_name);
			holder.line = (TextView)convertView.findViewById(R.id.line);
			holder.lay_date_title= (LinearLayout)convertView.findViewById(R.id.lay_date_title);
			holder.tv = (TextView)convertView.findViewById(R.id.tv);
			holder.tv_no_youhui_money = (TextView)convertView.findViewById(R.id.tv_no_youhui_money);
			holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			holder.tv_code = (TextView)convertView.findViewById(R.id.tv_code);
			holder.tv_pay_money = (TextView)convertView.findViewById(R.id.tv_pay_money);
			holder.tv_pay_time = (TextView)convertView.findViewById(R.id.tv_pay_time);
			holder.iv_shop = (ImageView)convertView.findViewById(R.id.iv_shop);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
	final	ToShopPayOrderBean tag = data.get(position);
		
		// A null or empty shop name falls back to a fixed placeholder text rather than leaving the
		// row blank.
		if(tag.getShop_name()!=null&&!tag.getShop_name().equals("")){
			holder.tv_shop_name.setText(tag.getShop_name());	
		}else{
			holder.tv_shop_name.setText("未获取该商家名称");	
		}
		imageloader_.displayImage(tag.getShop_logo(), holder.iv_shop, ImageTools.getDefaultOptions());
		
		// date header is shown only when the day differs from the previous item
		if(position>0){
			// For rows after the first, the day key of this item is compared with the previous
			// item's key. For example, two create_time values sharing their first 10 characters
			// hide the line and the header for the second row.
			String time = tag.getCreate_time();
			if(time!=null){
				time = time.substring(0, 10);
				// If the previous item or its create_time is null, the comparison fails and the
				// header is shown.
				if(data.get(position-1)!=null&&data.get(position-1).getCreate_time()!=null
						&&time.equals(data.get(position-1).getCreate_time().substring(0, 10))){
				holder.line.setVisibility(View.GONE);
				holder.lay_date_title.setVisibility(View.GONE);
			}else{
				holder.line.setVisibility(View.VISIBLE);
				holder.lay_date_title.setVisibility(View.VISIBLE);
				// On the header branch, a key equal to today's date is shown as the fixed today
				// label; any other key is shown as the raw 10-character day.
				String tDay = DateUtil.get_tody_date();
				if(tDay.equals(time)){
					time = "今天";
				}
				
				}
			}else{
				// With a null create_time the header text is set empty, and visibility is left as
				// the row already had it.
				time = "";
			}
		holder.tv_time.setText(time);
		}else{
		// The first row has no predecessor, so its line and header are always made visible.
		holder.line.setVisibility(View.VISIBLE);
		holder.lay_date_title.setVisibility(View.VISIBLE);
		String time = tag.getCreate_time();
		String tDay = DateUtil.get_tody_date();
		if(time!=null){
			time = time.substring(0, 10);
			if(tDay.equals(time)){
				time = "今天";
			}
		}else{
			time = "";
		}
		
		holder.tv_time.setText(time);
		}
		
		// Status is compared as the string "2", and calling equals on the literal keeps a null
		// status from throwing. Any other value shows the unpaid label and clears the pay time.
		if("2".equals(tag.getStatus())){
			holder.tv_pay_time.setText(tag.getPay_time()!=null?tag.getPay_time():"");
			holder.tv.setText("付款时间：");
		}else{
			holder.tv.setText("未付款");
			holder.tv_pay_time.setText("");
		}
		holder.tv_pay_money.setText(tag.getMoney()+"");
		holder.tv_code.setText("订单编号："+(tag.getCode()!=null?tag.getCode():""));
		holder.tv_no_youhui_money.setText("不享受优惠金额：￥"+(tag.getCut_limit()));
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		return convertView;
	}
	
	/**
	 * Holds the row's child views, including the date header parts that getView shows or hides.
	 */
	class ViewHolder{
		ImageView iv_shop;
		TextView tv_shop_name;
		TextView line;
		LinearLayout lay_date_title;
		TextView tv_time;
		TextView tv_code;
		TextView tv_no_youhui_money;
		TextView tv_pay_money;
		TextView tv_pay_time;
		TextView tv;
	}

}
