/*
 * Full-screen popup for picking a district of a city. resultHandler is built before getArae
 * requests the areas, and a non-empty reply is shown after a synthetic entry with region ID "0". A
 * tap sends the chosen RegionBean to the caller's handler as message 10051. type chooses that
 * first entry's label, the request's last argument is "1", and no animation style is set.
 */
package com.melladex.hsyg.popwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.AreaAdapter;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购区域选择popupwindow
 */
public class GroupbuyAreaPopupWindow extends PopupWindow{

	private View mMenuView;
	private Handler handler;
	ListView lv_area;
	AreaAdapter listAdapter;

	private Context mContext;
	List<RegionBean> list_area;
	private Handler resultHandler;
	String city_id;
	/**
	 * Read only when the area reply arrives, to label the synthetic first row.
	 */
	private int type = 0; // 0 周边、 1全部区域

	@SuppressWarnings("deprecation")
	public GroupbuyAreaPopupWindow(Activity context ,Handler handler ,String city_id,int type) {
		super(context);
		this.mContext = context;
		this.handler = handler;
		this.city_id = city_id;
		this.type = type;

		LayoutInflater inflater = LayoutInflater.from(context);
		mMenuView = inflater.inflate(R.layout.pop_groupbuy_area_or_sort, null); 
		lv_area = (ListView) mMenuView.findViewById(R.id.lv_area_or_sort);
		list_area = new ArrayList<RegionBean>();
		listAdapter = new AreaAdapter(context);
		lv_area.setAdapter(listAdapter);

		resultHandler = new Handler(){
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10001:
					List<RegionBean> regions = (List<RegionBean>) msg.obj;
					if(regions!=null&&regions.size()>0){
						RegionBean rootC = new RegionBean();
						rootC.setRegionID("0");
						// Only 1 gives the all-areas label; every other value, not just 0, gets
						// the nearby label.
						if(GroupbuyAreaPopupWindow.this.type==1){
							rootC.setRegionName("全部区域");
						}else{
							rootC.setRegionName("周边");
						}
						
						// Clearing first keeps a repeated reply from duplicating rows; a null or
						// empty reply skips this block and keeps the old rows.
						list_area.clear();
						list_area.add(rootC);
						list_area.addAll(regions);
						listAdapter.setData(list_area);
						listAdapter.notifyDataSetChanged();
					}
					break;
				case 90002:
					((BaseActivity)context).showToastMsg(msg.obj.toString());
					break;

				default:
					break;
				}
			}
		};
		getArae();
		lv_area.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The caller's handler may be null; the popup still closes.
				if(handler!=null){
					Message msg = handler.obtainMessage(10051 , list_area.get(position) );
					msg.sendToTarget();
				}
				GroupbuyAreaPopupWindow.this.dismiss();
			}

		});

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Release below the top of pop_layout dismisses the popup; every touch on the root
				// view is consumed.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y>height){
						GroupbuyAreaPopupWindow.this.dismiss();
					}
				}
				return true;
			}
		});

	}

	public void getArae(){

		// The arguments "3", city_id and "1" go to the area API unchanged; the reply reaches
		// resultHandler as 10001 or 90002.
		AddressApi.getArea(resultHandler, mContext, "3", city_id, "1", URLS.GET_AREA);
	}

}
