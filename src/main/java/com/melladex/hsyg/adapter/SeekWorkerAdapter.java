/*
 * Feeds a ListView with job-post rows showing job name, company, salary, a pinned marker and a
 * publish time formatted by BaseActivity.setTime. setData has to run before the list asks for
 * rows, because data stays null until then. getView reuses rows through a ViewHolder kept in the
 * view's tag.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.SeekWorkerBean;
import com.melladex.hsyg.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 找工作Adapter
 */
public class SeekWorkerAdapter extends BaseAdapter {

	private Context mContext;
	
	/**
	 * Null until setData is called, and getCount and getView read it without a check.
	 */
	private List<SeekWorkerBean> data;
	
	private LayoutInflater inflater;
	
	
	
	public SeekWorkerAdapter(Context context){
		
		mContext = context;
		
		inflater = LayoutInflater.from(mContext);
	}
	

	/**
	 * A null argument becomes an empty list, so after any call getCount returns a size instead of
	 * failing.
	 */
	public void setData(List<SeekWorkerBean> data) {
		if(data != null){
			this.data = data;
		}else{
			this.data = new ArrayList<SeekWorkerBean>();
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
		
		// Views are looked up once per inflated row, then read back from the tag whenever the row
		// is recycled.
		if(convertView == null){
			
			holder = new ViewHolder();
			
			convertView = inflater.inflate(R.layout.item_seek_job, null);
			
			holder.mJobType = (TextView) convertView.findViewById(R.id.job_type);
			
			holder.mCompanyName = (TextView) convertView.findViewById(R.id.company_name);
			
			holder.mSalary = (TextView) convertView.findViewById(R.id.job_salary);
			
			holder.mUpToTopTxt = (TextView) convertView.findViewById(R.id.up_to_top_imv);
			
			holder.mPublishTime = (TextView) convertView.findViewById(R.id.job_publish_time);
			
			convertView.setTag(holder);
			
		}else{
			
			holder = (ViewHolder) convertView.getTag();
		}
		
		SeekWorkerBean bean = data.get(position);
		
		
		// Every text field falls back to the same placeholder for null or empty values, so no
		// field keeps stale text from a recycled row.
		if(!StringUtil.isNullOrEmpty(bean.getName())){
			
			holder.mJobType.setText(bean.getName());
			
		}else{
			
			holder.mJobType.setText("暂无数据");
		}
		
		
		
		if(!StringUtil.isNullOrEmpty(bean.getCompany_name())){
			
			holder.mCompanyName.setText(bean.getCompany_name());
			
		}else{
			
			holder.mCompanyName.setText("暂无数据");
		}
		
		
		
		if(!StringUtil.isNullOrEmpty(bean.getSalary())){
			
			holder.mSalary.setText(bean.getSalary());
			
		}else{
			
			holder.mSalary.setText("暂无数据");
		}
		
		// GONE rather than INVISIBLE, so the marker takes no space on rows that are not pinned.
		if(bean.getOn_top()){
			holder.mUpToTopTxt.setVisibility(View.VISIBLE);
		}else{
			holder.mUpToTopTxt.setVisibility(View.GONE);
		}
		
		if(!StringUtil.isNullOrEmpty(bean.getCreate_time())){
			
			// Only a non-empty time string is passed to BaseActivity.setTime, and its result goes
			// straight into the view.
			holder.mPublishTime.setText(BaseActivity.setTime(bean.getCreate_time()));
		
		}else{
			
			holder.mPublishTime.setText("暂无数据");
			
		}
		
		
		
		return convertView;
	}
	
	
	class ViewHolder{
		
		/**
		 * 职位类型
		 */
		TextView mJobType;
		
		/**
		 * 公司名称
		 */
		TextView mCompanyName;
		
		/**
		 * 薪酬
		 */
		TextView mSalary;
		
		/**
		 * 是否置顶
		 */
		TextView mUpToTopTxt;
		
		/**
		 * 发布时间
		 */
		TextView mPublishTime;
		
	}

}
