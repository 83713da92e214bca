/*
 * Lists goods specification groups, each a name with a horizontal strip of value options, and
 * records which value the user picks in each group. Tapping a value calls checkValue, which checks
 * only that value and stores it as the group's checked value. The adapter then redraws and sends
 * message 1 to the handler given in the constructor, so the owner can react, for example by
 * reading the picks through getData. setData ignores null and does not notify.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GoodsStandard;
import com.melladex.hsyg.bean.GoodsStandardValue;
import com.melladex.hsyg.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsStandardAdapter extends BaseAdapter
{
	
	private Context context;
	private LayoutInflater li;
	private List<GoodsStandard> data;
	
	private Handler handler;
	
	ViewHolder holder=null;
	
	public GoodsStandardAdapter(Context context,Handler handler){
		this.context = context;
		this.li = LayoutInflater.from(context);
		this.data = new ArrayList<GoodsStandard>();
		this.handler=handler;
	}
	
	public void setData(List<GoodsStandard> data) {
		if (data != null) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) 
	{
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_good_standard, null);

			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.horazList = (HorizontalListView) convertView.findViewById(R.id.horizontalListView);
			// Each inflated row owns one value adapter. It is fed the current group's values on
			// every bind below, so a recycled row shows the new group's options.
			holder.valueAdapter=new GoodsStandardValueAdapter(context);
			holder.valueAdapter.setData(data.get(position).getValues());
			holder.horazList.setAdapter(holder.valueAdapter);
			
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GoodsStandard tag = data.get(position);
		holder.name.setText(data.get(position).getName()!=null?data.get(position).getName():"");
		
		holder.valueAdapter.setData(data.get(position).getValues());
		holder.valueAdapter.notifyDataSetChanged();
		
		// A group whose values list is null hides its strip; an empty list keeps the strip visible
		// with no items.
		if(data.get(position).getValues()!=null)
			holder.horazList.setVisibility(View.VISIBLE);
		else
			holder.horazList.setVisibility(View.GONE);
		
		// The listener is set on every bind so that its captured position matches the group this
		// row now shows. arg2 is the tapped value's index within that group.
		holder.horazList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				checkValue(position,data.get(position).getValues(),arg2);
				GoodsStandardAdapter.this.notifyDataSetChanged();
				handler.obtainMessage(1).sendToTarget();
			}
		});	
		
		return convertView;
	}
	
	class ViewHolder {
	     TextView name;
	     HorizontalListView horazList;
	     GoodsStandardValueAdapter valueAdapter;
	}
	
	
	
	/**
	 * For example, tapping index 1 of values [S, M, L] in group 0 leaves only M checked and makes
	 * M group 0's checked value. The values list must be non-null; an empty one changes nothing
	 * and is simply passed back to setValues.
	 */
	public  void checkValue(int outposition,List<GoodsStandardValue> valuse,int inPositon)
	{
		for (int i = 0; i < valuse.size(); i++) 
		{
			GoodsStandardValue value=valuse.get(i);
			if(inPositon==i)
			{
				//点的那个
				data.get(outposition).setCheckedValue(value);
				value.setCheched(true);
				valuse.set(i, value);
			}
			else
			{
				//没点的全部改正false
				value.setCheched(false);
			}
			valuse.set(i, value);
		}
		data.get(outposition).setValues(valuse);
	}
	
	/**
	 * Returns the live list, so the caller sees the checked values that taps have set.
	 */
	public List<GoodsStandard> getData() {
		return data;
	}
	
	
	
	
}
