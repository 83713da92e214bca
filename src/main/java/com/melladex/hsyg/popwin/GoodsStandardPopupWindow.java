/*
 * Bottom popup for choosing a product's specification values and a quantity, then acting on them
 * according to type. It can add to the cart over the network, open the order screen directly, or
 * save the choice to preferences and report it to the caller. The constructor parses the goods'
 * standards JSON into a list shown by GoodsStandardAdapter, which shares popHandler. The confirm
 * button checks login, that each standard with values has one picked, and a non-zero quantity
 * before branching. chooseStands builds the spec string used by all three branches. When goods is
 * null, only the number view is set up and the window gets no content view or listeners.
 */
package com.melladex.hsyg.popwin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.good.order.MakeOrderActivity;
import com.melladex.hsyg.adapter.GoodsStandardAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GoodsStandard;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.NumberView;
import com.melladex.hsyg.widget.NumberView.OnNumberChangeListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsStandardPopupWindow extends PopupWindow {

	View mMenuView;
	
	private View lay_stand;
	private ListView lv_goods_standards; 
	private NumberView nv;
	private Button btn_sure;
	private GoodsBean goods;
	/**
	 * Passed through as a string to the cart API and stored on the order bean; nothing here
	 * interprets it.
	 */
	int local_or_global;
	private List<GoodsStandard> data = new ArrayList<GoodsStandard>();
	private GoodsStandardAdapter adapter;
	private Handler popHandler;
	private Handler resultHandler; 
	private int type ; //0:加入购物车，1:立即购买，2:保存所选规格并回传
	private Context context;
	
	private PreferencesManager preferencesManager;
	
	@SuppressWarnings("deprecation")
	public GoodsStandardPopupWindow(final Activity context   ,Handler handler ,GoodsBean goods , int type , int local_or_global) {
		super(context);
		this.resultHandler = handler;
		this.context = context;
		this.type = type;
		this.goods = goods;
		this.local_or_global=local_or_global;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		mMenuView = inflater.inflate(R.layout.pop_goods_count, null); 
		btn_sure = (Button) mMenuView.findViewById(R.id.btn_sure);
		nv = (NumberView) mMenuView.findViewById(R.id.nv);
		preferencesManager = PreferencesManager.getInstance();
		// Quantity starts at 1; the confirm click refuses 0.
		nv.setNum(1);
		if(goods!=null){
			lv_goods_standards =  (ListView) mMenuView.findViewById(R.id.lv_goods_standards);
			// A null or empty standards string leaves data as the empty list, so the adapter shows
			// no rows and the check loop below passes.
			if(!StringUtil.isNullOrEmpty(goods.getStandards())){
				data = GsonUtil.getGoodsStandardList(goods.getStandards());
			}
			
			// Shared with the adapter, where message 1 refreshes the list, and with
			// GoodsApi.cartAddGoods. Its 7119 reply closes the progress dialog, shows a toast and
			// dismisses. Its 7120 reply closes the dialog and shows a toast but keeps the popup
			// open.
			popHandler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					switch (msg.what) {
					case 1:
						adapter.notifyDataSetChanged();
						break;
					case 7119:
						((BaseActivity) context).dismissProgressDialog();
						((BaseActivity)context).showToastMsg(""+msg.obj.toString());
						GoodsStandardPopupWindow.this.dismiss();
						break;
					case 7120:
						((BaseActivity) context).dismissProgressDialog();
						((BaseActivity)context).showToastMsg(""+msg.obj.toString());
					default:
						break;
					}
					// Returning false lets Handler go on to its own handleMessage, which is not
					// overridden here.
					return false;
				}
			});
			
			adapter = new GoodsStandardAdapter(context , popHandler);
			adapter.setData(data);
			adapter.notifyDataSetChanged();
			lv_goods_standards.setAdapter(adapter);
			btn_sure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A user who is not logged in is sent to login instead.
					if(UserUtil.isLogin(context)){
						
						String standards="";
						// Validation pass: a standard that has at least one value but no checked
						// value stops the click with a toast naming it; standards with no values
						// are skipped.
						List<GoodsStandard> tempData = adapter.getData();
						if(tempData.size()>0){
							for (int i = 0; i < tempData.size(); i++) {
								GoodsStandard stand = tempData.get(i);
								if(stand!=null&&stand.getValues()!=null&&stand.getValues().size()>0){
									if(stand.getCheckedValue()==null){
										((BaseActivity) context).showToastMsg("请选择["+stand.getName()+"]种类");
										return ;
									}else{
										if(i==0){
											standards = standards + stand.getName() + ":"+stand.getCheckedValue().getName();
										}else{
											standards = standards + "," +stand.getName() + ":"+stand.getCheckedValue().getName();
										}
									}
								}
							}
						}
						// Reached only after every standard with values has a pick; a zero
						// quantity shows a toast instead of acting.
						if(nv.getNum()==0){
							 ((BaseActivity) context).showToastMsg("请选择数量");
						}else{
							if(type==0){
								addCart(chooseStands());
							}else if(type==1){
								lijiqianggou(chooseStands());
							}else if(type==2){
								// Type 2 writes the spec string, the quantity and the put result
								// to preferences, then sends the spec string as message 10131 to
								// resultHandler; types 0 and 1 never use resultHandler.
								boolean standsOr = GoodsStandardPopupWindow.this.preferencesManager.putString("standerValue", chooseStands());
								LogUtil.showPrint("standerValue-------------->"+GoodsStandardPopupWindow.this.preferencesManager.getString("standerValue", "未存入"));
								GoodsStandardPopupWindow.this.preferencesManager.putInt("stands_number", nv.getNum());
								LogUtil.showPrint("stands_number-------------->"+GoodsStandardPopupWindow.this.preferencesManager.getInt("stands_number", 0));
								
								GoodsStandardPopupWindow.this.preferencesManager.putBoolean("stands_or", standsOr);
								LogUtil.showPrint("stands_or-------------->"+GoodsStandardPopupWindow.this.preferencesManager.getBoolean("stands_or", false));
								Message msg = resultHandler.obtainMessage(10131 ,chooseStands());
								msg.sendToTarget();
								GoodsStandardPopupWindow.this.dismiss();
							}
						}
					}else{
						UserUtil.jumpToLogin(context);
					}
				}
			});
			
			nv.setOnNumberChangeListener(new OnNumberChangeListener() {
				@Override
				public void onChange(int num) {
				}
			});
			// 设置弹出窗体的View
			this.setContentView(mMenuView);
			// 设置弹出窗体的宽
			this.setWidth(LayoutParams.MATCH_PARENT);
			// 设置弹出窗体的高
			this.setHeight(LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体可点击
			this.setFocusable(true);
			// 设置弹出窗体动画效果
			this.setAnimationStyle(R.style.AnimBottom);
			// 实例化一个ColorDrawable颜色为半透明
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			// 设置弹出窗体的背景
			this.setBackgroundDrawable(dw);
			// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
			
			mMenuView.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					// Release below the top of regist_success_lay dismisses the popup; every touch
					// on the root view is consumed.
					int height = mMenuView.findViewById(R.id.regist_success_lay).getTop();
	                int y=(int) event.getY();
	                if(event.getAction()==MotionEvent.ACTION_UP){
	                    if(y>height){
	                    	GoodsStandardPopupWindow.this.dismiss();
	                    }
	                }
	                return true;
				}
			});
		}
	}

	/**
	 * 拼接所选规格
	 */
	public String chooseStands() {
		String standerValueId = "";
		String standerValue = "";
		List<GoodsStandard> tempData = adapter.getData();
		// Joins each standard that has a checked value as "name:value", separated by commas, and
		// skips the rest; for example Color picked as Red and Size picked as L give
		// "Color:Red,Size:L".
		for (int i = 0; i < tempData.size(); i++) {
			GoodsStandard stand = tempData.get(i);
			if(stand!=null&&stand.getCheckedValue()!=null){
				if(i==0){
					standerValueId = standerValueId  +  stand.getCheckedValue().getId();
					standerValue = standerValue + stand.getName() + ":"+stand.getCheckedValue().getName();
				}else{
					standerValueId = standerValueId  + ","+stand.getCheckedValue().getId();
					standerValue = standerValue + "," +stand.getName() + ":"+stand.getCheckedValue().getName();
				}
			}
		}
		
		return standerValue;
	}
	
	public void setGoods(GoodsBean goods_) {
		// Replaces the goods used later by addCart and lijiqianggou; the rows and listeners stay
		// as built from the constructor's goods.
		goods = goods_;
	}
	
	/**
	 * 添加到购物车
	 */
	private void addCart(String standerValue) {
		( (BaseActivity)context ).showProgressDialog();
		
		// The session ID comes from the locally stored user record; the reply goes to popHandler,
		// whose 7119 and 7120 cases close the progress dialog opened above.
		UserBean user = new UserDBUtils(context).getDbUserData();
		GoodsApi.cartAddGoods(popHandler, context , user.getSessionid(),
				goods.getId() + "" , local_or_global+""  , nv.getNum() + "" , standerValue, goods.getCity_id()+"",URLS.CART_ADD_GOODS);
		System.out.println("GoodsStandardPopupWindow商品页，最下面加入购物车---local_or_global-->"+local_or_global);
	}
	
	/**
	 * 不用加入购物车，立即去下单
	 */
	private void lijiqianggou(String standerValue){
		UserBean user = new UserDBUtils(context).getDbUserData();
		
		// Builds a one-item order from a fresh GoodsBean holding only the id, spec string and
		// quantity. It is wrapped with the session ID and local_or_global and passed to
		// MakeOrderActivity as the serializable extra "goods".
		GoodsOrderListBean bean = new GoodsOrderListBean();
		List<GoodsBean> list = new ArrayList<GoodsBean>();
		GoodsBean newGoods = new GoodsBean();
		newGoods.setStandards(standerValue);
		newGoods.setId(goods.getId());
		newGoods.setNumber(nv.getNum());
		list.add(newGoods);

		bean.setGoods(list);
		bean.setSessionid(user.getSessionid());
		bean.setLocal_or_global(local_or_global);
		System.out.println("GoodsStandardPopupWindow商品页，立即抢购---local_or_global--->"+local_or_global);
		
		Intent intent = new Intent(context, MakeOrderActivity.class);
		Bundle b = new Bundle();  
		b.putSerializable("goods",bean);  
		intent.putExtras(b);
		context.startActivity(intent);
		this.dismiss();
	}
	
}
