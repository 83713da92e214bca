/*
 * Lists verification codes with a status label for each. data holds the codes, and zhuangtai holds
 * a status string at the same index. return_status is one refund status shared by every row. A
 * code whose status is "1" shows the verified label in one color. Every other code shows a refund
 * label chosen by the first character of return_status, or the unverified label when return_status
 * is null or empty, in a second color.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.util.StringUtil;

import java.util.List;

public class VeritifyAdapter extends BaseAdapter{
    
	private Context context;
	private LayoutInflater li;
	private List<String> data,zhuangtai;
	private String return_status;
	
	/**
	 * Both lists are used as given. getCount follows data while getView reads zhuangtai at the
	 * same position, so zhuangtai needs at least as many entries as data.
	 */
	public VeritifyAdapter(Context context,List<String> data,List<String> zhuangtai,String return_status){
		super();
		this.context = context;
		this.data = data;
		this.zhuangtai = zhuangtai;
		this.return_status = return_status;
		li = LayoutInflater.from(context);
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
			convertView = li.inflate(R.layout.item_yanzhengma, null);
			holder.tv_yanzhengma = (TextView)convertView.findViewById(R.id.tv_yanzhengma);
			holder.tv_yanzhen_zhuangtai = (TextView)convertView.findViewById(R.id.tv_yanzhen_zhuangtai);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.tv_yanzhengma.setText(data.get(position));
		// Comparing from the literal "1" lets a null status entry fall into the else branch
		// instead of throwing.
		if("1".equals(zhuangtai.get(position))){
			holder.tv_yanzhen_zhuangtai.setText("已验证");
			holder.tv_yanzhen_zhuangtai.setTextColor(Color.parseColor("#cc4002"));
		}else{
			if(!StringUtil.isNullOrEmpty(return_status)){
				
				// Only the first character of return_status is read: '1', '2' and '3' pick refund
				// labels, and any other character leaves the label text unchanged.
				switch (return_status.charAt(0)) {
				case '1':
					holder.tv_yanzhen_zhuangtai.setText("退款中");
					break;
				case '2':
					holder.tv_yanzhen_zhuangtai.setText("退款成功");
					break;
				case '3':
					holder.tv_yanzhen_zhuangtai.setText("退款失败");
					break;
				}
				
			}else{
				
				holder.tv_yanzhen_zhuangtai.setText("未验证");
			}
			
			// The second color is set on every non-verified row, which replaces the verified color
			// that a recycled row may still carry.
			holder.tv_yanzhen_zhuangtai.setTextColor(Color.parseColor("#333333"));
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_yanzhengma;
		TextView tv_yanzhen_zhuangtai;
	}

}
