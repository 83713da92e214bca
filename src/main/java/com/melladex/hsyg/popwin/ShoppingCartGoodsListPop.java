/*
 * Shows a full-screen popup listing the cart's FoodBean items in a ListView whose height grows
 * with the item count, up to 800 px. Two Handlers live in static fields: handler comes from the
 * caller, is given to the adapter, and receives 8036 when btn_qingkong is tapped. handler_ is
 * created here and reacts to 10117 by refreshing or dismissing the list, and for one type value it
 * forwards that message to handler. Because both fields are static, every new instance replaces
 * the Handlers that all readers of these fields see.
 */
package com.melladex.hsyg.popwin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.adapter.FoodShoppingCartAdapter;
import com.melladex.hsyg.bean.FoodBean;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ShoppingCartGoodsListPop extends PopupWindow{
	private Context mContext;
	LinearLayout ll_goods;
	private View mMenuView;
	private List<FoodBean> mList;
	private FoodShoppingCartAdapter adapter;
	private LinearLayout mListLay;
	private ListView mShoppingGoodsList;
	LinearLayout lay_top;
	TextView btn_qingkong;
	/**
	 * Static, so it holds only the most recent caller's Handler; forwarded 10117 messages go to
	 * whichever Handler was stored last.
	 */
	public static Handler handler ;
	/**
	 * Public static receiver of 10117 messages, replaced by every constructor call.
	 */
	public static Handler handler_;

	@SuppressLint("NewApi")
	public ShoppingCartGoodsListPop(final Context context,Handler handler,List<FoodBean> goodscheck,String type){
		super();
		this.mContext = context;
		this.mList = goodscheck;
		ShoppingCartGoodsListPop.handler = handler;	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_shopping_cart_goods_list, null);
		
		// mListLay and lay_top both resolve R.id.lay_top, so they refer to the same view.
		mListLay = (LinearLayout) mMenuView.findViewById(R.id.lay_top);
		mShoppingGoodsList = (ListView) mMenuView.findViewById(R.id.shopping_cart_goods_list);
		lay_top = (LinearLayout) mMenuView.findViewById(R.id.lay_top);
		btn_qingkong = (TextView) mMenuView.findViewById(R.id.btn_qingkong);
		if("菜品Top8购物车".equals(type)){
			// The cast requires lay_top's parent to be a RelativeLayout; this type value adds a 95
			// dp bottom margin.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mListLay.getLayoutParams();
			lp.setMargins(0, 0, 0, dip2px(mContext, 95));
			mListLay.setLayoutParams(lp);
		}
		handler_ = new Handler(){
		    	 @Override   
		         public void handleMessage(Message msgs) {  
		           super.handleMessage(msgs);   
		           switch(msgs.what){
		           case 10117:
		        	   // obj must be an Integer position and arg1 the cart count; a null obj
		        	   // throws on unboxing.
		        	   int position = (Integer) msgs.obj;
		        	   int number=msgs.arg1;//购物车数量
		        	  // A count of 0 reloads the adapter from mList and resizes the list if items
		        	  // remain; otherwise the popup closes.
		        	  if(number==0){
		        		  if(mList.size()>0){
				        	adapter.setData(mList);
				        	adapter.notifyDataSetChanged();
				        	LayoutParams params = (LinearLayout.LayoutParams) mShoppingGoodsList.getLayoutParams();
				        	// Each row takes 45 dp plus 1 px, capped at 800 px. At density 2.0, 5
				        	// rows give 5*90+5 = 455, while 9 rows give 819, which is cut to 800.
				        	if(mList.size()*dip2px(mContext, 45)+mList.size()>800){
							   params.height=800;
				        	}else{ 
				        		 params.height = dip2px(mContext, 45)*mList.size()+mList.size();
				        	}
							mShoppingGoodsList.setLayoutParams(params);
		        		  }else{
		        			  ShoppingCartGoodsListPop.this.dismiss();
		        		  }
						}
		        	  // Forwards the position and count to the static caller Handler; type here is
		        	  // this instance's constructor argument, captured by the anonymous Handler.
		        	  if("菜品详情购物车".equals(type)){
		        		Message msg1 = ShoppingCartGoodsListPop.handler.obtainMessage(10117);
		        		msg1.obj= position;  	
		       			msg1.arg1 = number; 
		       			msg1.sendToTarget();
		        	  }
		        	  break;
		           }
		           
		         
		    	 }
		  };
		// The adapter receives the caller's handler, not handler_.
		adapter = new FoodShoppingCartAdapter(handler, context);
		adapter.setData(mList);
		mShoppingGoodsList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Same height rule as in handler_. The cast requires the list's parent to be a
		// LinearLayout, and the new height takes effect only at the setLayoutParams call further
		// down.
		LayoutParams params = (LinearLayout.LayoutParams) mShoppingGoodsList.getLayoutParams();
		 if(mList.size()*dip2px(mContext, 45)+mList.size()>800){
			   params.height=800;
 	        	}else{ 
 	        		 params.height = dip2px(mContext, 45)*mList.size()+mList.size();
 	        	}
		btn_qingkong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// handler here is the constructor parameter, which shadows the static field of the
				// same name.
				Message msg = handler.obtainMessage(8036); 
				Log.i("msg+-------------------------",msg+"");
				msg.sendToTarget();
				ShoppingCartGoodsListPop.this.dismiss();
			}
		});
		mShoppingGoodsList.setLayoutParams(params);
		//设置弹出窗体的宽和高
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		//设置弹出窗体可点击
		this.setFocusable(true);
		//设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0x99000000);
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
					// A release above or below ll_goods dismisses the popup; unlike btn_qingkong,
					// this path sends no message.
					int top =mMenuView.findViewById(R.id.ll_goods).getTop();
				int bottom =mMenuView.findViewById(R.id.ll_goods).getBottom();
				int y = (int) event.getY();
				 if(event.getAction()==MotionEvent.ACTION_UP){
				        	if(y<top||y>bottom){
				        		dismiss();
				        	}
				 }
				return true;
			}
		});
		mShoppingGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
				
			}
		});
	}
	/**
	 * Converts dp to pixels, adding 0.5 so positive values round to the nearest pixel: 45 dp at
	 * density 1.5 gives 67.5 + 0.5 = 68 px.
	 */
	public static int dip2px(Context context, float dpValue) {  
			       final float scale = context.getResources().getDisplayMetrics().density;  
			        return (int) (dpValue * scale + 0.5f);  
	}  
	
}
