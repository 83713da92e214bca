/*
 * Shows a list of group-buy refund records. Each row shows a logo, title, quantity, total and
 * refund state, and tapping a row opens the refund order details screen for that record. setData
 * swaps in the backing list, and getView reuses rows through a ViewHolder kept in each row's tag.
 * Three more public helpers each start another screen for a GroupOrderBean passed in: commenting,
 * payment or applying for a refund.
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
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyApplyForRefundActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyReturnMoneyOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyToCommentActivity;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.GroupReturnMoneyBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 团购退款历史
 * 
 *
 */

public class GroupReturnMoneyrListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater li;
	
	private ImageLoader imageloader_;
	
	private Handler handler_;
	
	private View childVuiew;

	/**
	 * Backing list. It starts empty, so getCount is 0 before setData is called, and setData
	 * replaces it rather than merging into it.
	 */
	private List<GroupReturnMoneyBean> data;
	
	public GroupReturnMoneyrListAdapter(Context context,
			Handler handler_) {
		super();
		this.context = context;
		this.handler_ = handler_;
		this.li=LayoutInflater.from(context);
		this.data=new ArrayList<GroupReturnMoneyBean>();
		imageloader_=ImageLoader.getInstance();
		childVuiew=LinearLayout.inflate(context, R.layout.item_good_order_listview, null);
	}
	
	
	
	/**
	 * A null argument is ignored and the previous list is kept. The caller's own list is held, not
	 * copied, so later changes to it show on the next redraw.
	 */
	public void setData(List<GroupReturnMoneyBean> data_) {
		if(data_!=null)
			this.data = data_;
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
		// A row is inflated only when no recycled view is supplied, and its child views are cached
		// in the holder so scrolling skips repeated lookups.
		if(view==null){
			holder = new ViewHolder();
			view=li.inflate(R.layout.item_groupbuy_return_money_list, null);
			holder.tv_title=(TextView) view.findViewById(R.id.tv_groupbuy_returnmoney_title);
			holder.tv_number=(TextView) view.findViewById(R.id.tv_groupbuy_returnmoney_number);
			holder.tv_money=(TextView) view.findViewById(R.id.tv_groupbuy_returnmoney_money);
			holder.tv_state = (TextView) view.findViewById(R.id.tv_groupbuy_returnmoney_state);
			holder.iv_shop = (ImageView) view.findViewById(R.id.iv_groupbuy_returnmoney_shop);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		final GroupReturnMoneyBean tag = data.get(position);
		
		imageloader_.displayImage(tag.getLogo(), holder.iv_shop, ImageTools.getDefaultOptions());
		holder.tv_title.setText(tag.getTitle()!=null?tag.getTitle():"");
		holder.tv_number.setText("数量："+tag.getTotal_num());
		holder.tv_money.setText("总价："+tag.getMoney());
		
		// Only the first character of the status picks the label: '1' is refund in progress, '2'
		// is refund succeeded and '3' is refund failed. Any other character leaves the label as
		// the recycled row last showed it.
		switch (tag.getStatus().charAt(0)) {
		
		case '1':
			holder.tv_state.setText("退款中");
			break;
		case '2':
			holder.tv_state.setText("退款成功");
			break;
		case '3':
			holder.tv_state.setText("退款失败");
			break;
		}
		 // The listener is set again on every bind so a recycled row opens the record it now
		 // shows. The id is sent as the string extra "orderid".
		 view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,GroupbuyReturnMoneyOrderDetailsActivity.class);
					intent.putExtra("orderid", tag.getId()+"");
					context.startActivity(intent);
				}
			});
		return view;
	}
	class ViewHolder{
		TextView tv_title,tv_number,tv_money,tv_state;
		ImageView iv_shop;
	}
	
	
	
	//买单去评论
	public void goComment(GroupOrderBean tag) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("groupbuyorder", tag);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, GroupbuyToCommentActivity.class);
		context.startActivity(intent);
	}
	//去支付
	public void goPayment(GroupOrderBean tag) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("groupbuy_order", tag);
		// Payment type 4 goes to the payment screen along with the order under the key
		// "groupbuy_order".
		bundle.putInt("pay_type", 4);
		Intent intent = new Intent(context, PaymentActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);

	}

	public void replayBackMoney(GroupOrderBean tag) {
		Bundle bundle = new Bundle();
		// The refund screen gets type_where 1, and the order goes under the key "groupbuyorder",
		// the same key goComment uses.
		bundle.putInt("type_where", 1);
		bundle.putSerializable("groupbuyorder", tag);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, GroupbuyApplyForRefundActivity.class);
		context.startActivity(intent);

	}
	
}
