/*
 * Shows a full-screen popup that lists send categories fetched from the server, lets the user tick
 * one, and hands the choice back to the caller. The constructor builds the list and its adapter
 * and creates the internal handler before calling getData, so the fetch reply has somewhere to
 * land. Row taps update the checked flags in the shared data list through setChecked and remember
 * the tapped bean. The confirm text then posts that bean as message 10148 to the caller's handler
 * and dismisses the popup.
 */
package com.melladex.hsyg.popwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.adapter.CloudPopChooseAdapter;
import com.melladex.hsyg.api.MysippingApi;
import com.melladex.hsyg.bean.CloudPopChooseBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseSendTypePop extends PopupWindow{

	private Context mContext;
	private View mView;
	private ListView mCategoryListView;
	private CloudPopChooseAdapter adapter;
	/**
	 * Replaced wholesale by the list in message 10149; setChecked and the row click listener both
	 * index into it, so it must match the rows the adapter shows.
	 */
	private List<CloudPopChooseBean> data = new ArrayList<CloudPopChooseBean>();
	/**
	 * Stays null until a row is tapped; the confirm click uses null to choose between replying and
	 * showing a toast.
	 */
	private CloudPopChooseBean category;

	private Handler mHandler;

	private TextView mSureTxt;
	
	public ChooseSendTypePop(Context context ,final Handler handler){
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.pop_tools, null);
		mCategoryListView = (ListView) mView.findViewById(R.id.tools_lv);
		mSureTxt = (TextView) mView.findViewById(R.id.choose_tools_txt);
		adapter = new CloudPopChooseAdapter(mContext ,10148);
		mCategoryListView.setAdapter(adapter);

		setContentView(mView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		
		mView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On release above the top of cloud_pop_lay the popup closes; returning true
				// consumes every touch on the backdrop.
				int height = mView.findViewById(R.id.cloud_pop_lay).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		
		// Built before getData runs, so the reply from MysippingApi.getCategory has a target;
		// message 10149 carries the list and 10150 carries a text shown as a toast.
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 10149:
					data = (List<CloudPopChooseBean>) msg.obj;
					adapter.setData(data);
					adapter.notifyDataSetChanged();
					break;
				case 10150:
					Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
				}
			};
		};
		
		getData();
		
		mCategoryListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// setChecked runs first so only this row shows as ticked; the bean is then kept
				// for the confirm click.
				setChecked(position);
				category = data.get(position);
				
			}
		});
		
		mSureTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(category!=null){
					// The caller's handler receives message 10148 with the chosen bean in obj.
					Message msg = handler.obtainMessage(10148);
					msg.obj = category;
					msg.sendToTarget();
					ChooseSendTypePop.this.dismiss();
				}else{
					Toast.makeText(mContext, "请选择物品类型", Toast.LENGTH_SHORT).show();;
				}
			}
		});
	}
	
	private void getData(){
		MysippingApi.getCategory(mHandler, mContext , URLS.GET_SEND_CATEGORY);
	}
	
	private void setChecked(int position){
		// Clears every flag except the tapped one, so at most one category is checked, then
		// refreshes the adapter with the same list.
		for (int i = 0; i < data.size(); i++) {
			if(i==position){
				data.get(i).setChecked(true);
			}else{
				data.get(i).setChecked(false);
			}
		}
		adapter.setData(data);
		adapter.notifyDataSetChanged();
	}
	
}
