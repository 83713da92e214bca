/*
 * Shows job-seeker entries as rows with a name, wanted job, wanted salary, pinned marker and
 * formatted posting time. Each text field falls back to a placeholder string when it is null or
 * empty. The list must be set through setData before the adapter is used.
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
import com.melladex.hsyg.bean.SeekJobBean;
import com.melladex.hsyg.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SeekJobAdapter extends BaseAdapter {

	private LayoutInflater inflater ;
	private Context mContext;
	/**
	 * Stays null until setData runs, so setData must come before getCount is called.
	 */
	private List<SeekJobBean> data;
	public SeekJobAdapter(Context mContext){
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * A null list is swapped for an empty one, giving zero rows.
	 */
	public void setData(List<SeekJobBean> data){
		if(data!=null){
			this.data = data;
		}else{
			this.data = new ArrayList<SeekJobBean>();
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

	class ViewHolder{
		TextView mJobType;
		TextView mSalary;
		TextView mPublishTime;
		TextView mUpToTopTxt;
		TextView company_name;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views found on first inflation are cached in the holder, so a recycled row skips the
		// lookups.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_seek_job, null);
			holder.mJobType = (TextView) convertView.findViewById(R.id.job_type);
			holder.company_name = (TextView) convertView.findViewById(R.id.company_name);
			holder.mSalary = (TextView) convertView.findViewById(R.id.job_salary);
			holder.mUpToTopTxt = (TextView) convertView.findViewById(R.id.up_to_top_imv);
			holder.mPublishTime = (TextView) convertView.findViewById(R.id.job_publish_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		SeekJobBean bean = data.get(position);
		if(bean!=null){
			// The name falls back to a generic placeholder, while the job, salary and time fields
			// fall back to a no-data message.
			if(!StringUtil.isNullOrEmpty(bean.getName()))
				holder.mJobType.setText(bean.getName());
			else
				holder.mJobType.setText("某某");
			
			if(!StringUtil.isNullOrEmpty(bean.getExpect_job()))
				holder.company_name.setText(bean.getExpect_job());
			else
				holder.company_name.setText("暂无数据");
			
			if(!StringUtil.isNullOrEmpty(bean.getExpect_salary()))
				holder.mSalary.setText(bean.getExpect_salary());
			else
				holder.mSalary.setText("暂无数据");
			
			// The pinned marker is set to VISIBLE or GONE on every bind, so a recycled row never
			// keeps a stale marker.
			if(bean.getOn_top())
				holder.mUpToTopTxt.setVisibility(View.VISIBLE);
			else
				holder.mUpToTopTxt.setVisibility(View.GONE);
			
			// The raw create time is converted for display by BaseActivity.setTime.
			if(!StringUtil.isNullOrEmpty(bean.getCreate_time()))
				holder.mPublishTime.setText(BaseActivity.setTime(bean.getCreate_time()));
			else
				holder.mPublishTime.setText("暂无数据");
		}
		return convertView;
	}

}
