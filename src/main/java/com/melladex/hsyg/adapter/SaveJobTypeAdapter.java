/*
 * Shows category choices as single text rows. A type string given at construction decides which
 * field of each category bean is displayed.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.CategoryOrderBean;

import java.util.ArrayList;
import java.util.List;

public class SaveJobTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater ;
	private Context mContext;
	private String type;
	/**
	 * Stays null until setData runs, so setData must be called before the adapter is asked for its
	 * count.
	 */
	private List<CategoryOrderBean> list;
	public SaveJobTypeAdapter(Context mContext, String type){
		this.mContext = mContext;
		this.type = type;
		inflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * A null list is replaced by an empty one, so the adapter then shows no rows.
	 */
	public void setData(List<CategoryOrderBean> list){
		if(list!=null){
			this.list = list;
		}else{
			this.list = new ArrayList<CategoryOrderBean>();
		}
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder{
		TextView mCategoryTxt;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_category_order, null);
			holder.mCategoryTxt = (TextView) convertView.findViewById(R.id.item_category_order_txt);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Job-search, hiring and convenience types show the name, and the three list types show
		// education, salary or working years. Any other type shows a no-data message in every row.
		if("找工作".equals(type) || "招聘工作".equals(type)){
			holder.mCategoryTxt.setText(list.get(position).getName());
		} else if("学历list".equals(type)){
			holder.mCategoryTxt.setText(list.get(position).getEdu());
		} else if("薪资list".equals(type)){
			holder.mCategoryTxt.setText(list.get(position).getSalary());
		} else if("工作年限list".equals(type)){
			holder.mCategoryTxt.setText(list.get(position).getJob_year());
		} else if("便民分类".equals(type)){
			holder.mCategoryTxt.setText(list.get(position).getName());
		} else {
			holder.mCategoryTxt.setText("未获取到数据");
		}
		return convertView;
	}
}
