/*
 * Lists cart food items with a name, a price and a NumberView1 count control. Count changes are
 * not written to the beans here; they go to the owning screen as Handler messages. In each
 * message, obj holds the row position and arg1 the new count. The code behind the handler
 * therefore has to update the cart data and then call setData or refresh the list. The count
 * control is restyled and set to a fixed width on every bind.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.widget.NumberView1;

import java.util.ArrayList;
import java.util.List;

public class FoodShoppingCartAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context mContext;
	private List<FoodBean> data;
	private Handler handler;
	public FoodShoppingCartAdapter(Handler handler,Context mContext) {
		this.handler=handler;
		this.mContext=mContext;
		inflater=LayoutInflater.from(mContext);
		data=new ArrayList<FoodBean>();
	}
	
	/**
	 * Holds the caller's list by reference, so later edits to it show on the next refresh.
	 */
	public void setData(List<FoodBean>data){
		this.data=data;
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
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_shopping_cart_goods, null);
			holder.mGoodsName=(TextView) convertView.findViewById(R.id.good_name);
			holder.mGoodsPrice=(TextView) convertView.findViewById(R.id.good_price);
			holder.nv=(NumberView1) convertView.findViewById(R.id.nv);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		FoodBean goods = data.get(position);
		holder.mGoodsName.setText(goods.getFoodName());
		// The price is wrapped in a currency sign and a unit suffix; for example, a price of 12.5
		// shows as ￥12.5元.
		holder.mGoodsPrice.setText("￥"+goods.getPrice()+"元");
		holder.nv.setNum(goods.getNum());
		holder.nv.getView().setBackgroundResource(R.color.white);
        holder.nv.getIv_add().setImageResource(R.drawable.food_iv_add);
        holder.nv.getIv_add().setPadding(10, 10, 10, 10);
        holder.nv.getIv_del().setImageResource(R.drawable.food_iv_del);
        holder.nv.getIv_del().setPadding(10, 10, 10, 10);
        // These casts need the control's inner view to sit in a RelativeLayout and the control
        // itself in a LinearLayout, or a ClassCastException is thrown. Both widths become 110dp,
        // converted to pixels by UIUtil.dip2px.
        RelativeLayout.LayoutParams param = (android.widget.RelativeLayout.LayoutParams) holder.nv.getView().getLayoutParams();
        param.width = UIUtil.dip2px(mContext, 110.0f);
        holder.nv.getView().setLayoutParams(param);
        LinearLayout.LayoutParams p = (android.widget.LinearLayout.LayoutParams) holder.nv.getLayoutParams();
        p.width = UIUtil.dip2px(mContext, 110.0f);
        holder.nv.setLayoutParams(p);
        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position it now shows, not the one it was built for.
        holder.nv.setOnNumberChangeListener(new NumberView1.OnNumberChangeListener() {
            @Override
            public void onChange(int num) {
            	 // The handler must match code 10117 to handle this change. obj carries the
            	 // position boxed as an Integer, and arg1 carries the new count.
            	 Message msg=handler.obtainMessage(10117);
            	 msg.obj=position;
            	 msg.arg1=num;
                msg.sendToTarget();
                Log.i("msg.arg1--------------------1", new StringBuilder(String.valueOf(msg.arg1)).toString());
                LogUtil.showPrint("adapter goodsPosion:" + position + ",number" + num);
            }
        });
		return convertView;
	}
	
	class ViewHolder{
		TextView mGoodsName,mGoodsPrice;
		NumberView1 nv;
	}

}
