/*
 * Bottom action bar for a goods detail screen, handling collect (favourite), add to cart, buy now,
 * shop details and merchant chat. The host creates it with newInstance and then sets type_,
 * item_id, goods or group_goods and local_or_global; type_ must be set before the view is created,
 * because findViews reads it to hide the cart button. Cart replies and spec-popup events go to the
 * host's handler_, while collect replies come back to the private handler hd, which keeps
 * is_shoucang and the icon in step. Type 2 uses the GoodsBean path and type 5 the
 * GroupbuyGoodsBean path.
 */
package com.melladex.hsyg.activity.good.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jmessage.android.uikit.chatting.ChatActivity;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.good.js.JsShopDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.GoodsStandardPopupWindow;
import com.melladex.hsyg.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomTemplateFrament extends Fragment {
	
	private LayoutInflater inflater;
	
	private ImageView iv_shoucang,iv_shop_details;
	
	private LinearLayout  lay_liaotian,lay_shoucang,lay_shop_details;
	
	private RelativeLayout lay_jiaru_car,lay_lijiqianggou;
	
	private GoodsBean goods;
	
	private UserBean user;
	
	private String item_id;
	
	private PreferencesManager preferencesManager;
	
	private View view;
	
	Activity context;
	
	GroupbuyGoodsBean group_goods;
	
	public GroupbuyGoodsBean getGroup_goods() {
		return group_goods;
	}

	public void setGroup_goods(GroupbuyGoodsBean group_goods) {
		this.group_goods = group_goods;
	}




	private Handler handler_;
	
	private int type_;
	
	int local_or_global;
	
	/**
	 * Collect state that the star icon shows; it is flipped locally when a toggle succeeds and
	 * overwritten by the server answer in onResume's query.
	 */
	private Boolean is_shoucang = false;
	
	/**
	 * Picks the lit drawable for true and the plain one for false; it must only run after
	 * findViews has set iv_shoucang.
	 */
	private void shoucangOR(Boolean is_shoucang) {
		if (is_shoucang) {
			iv_shoucang.setBackgroundResource(R.drawable.shoucang_liang);
		} else {
			iv_shoucang.setBackgroundResource(R.drawable.shoucang);
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		context = getActivity();
		user = new UserDBUtils(context).getDbUserData();
		// Inflating with a null root means the layout's own root layout params are not resolved
		// against the container.
		view = inflater.inflate(R.layout.fragment_shiping_car_btn_templa, null);
		preferencesManager = PreferencesManager.getInstance();
		// findViews has to run before setListener, since the listeners are attached to the views
		// it looks up.
		findViews(view);
		setListener();
		Log.i("bottom_btn", "onCreateView");
		return view;
	}

	/**
	 * Only the handler is stored here; goods, type and ids are still unset and must be supplied
	 * through the setters before they are used.
	 */
	public static BottomTemplateFrament newInstance(Handler hander) {
		BottomTemplateFrament fragment = new BottomTemplateFrament();
		fragment.setHandler_(hander);
		return fragment;
	}
	
	@Override
	public void onResume() {
		
		super.onResume();

		 // The collect status is queried again on every resume, so the icon follows changes made
		 // elsewhere. Because of the empty-string concatenation, a null item_id is sent as the
		 // text "null".
		 if (UserUtil.isLogin(context)) {
			 user = new UserDBUtils(context).getDbUserData();
	
			UserApi.collectOR(hd, context, user.getSessionid(), ""+type_, ""+item_id,
					URLS.COLLECT_OR);
			
		 }

	}

	 /**
	  * Receives the UserApi collect replies: 10008 and 10009 come from the toggle, and 10079 and
	  * 10080 come from the status query.
	  */
	 Handler hd = new Handler() {
		 @Override
		 public void handleMessage(Message msg) {
		 super.handleMessage(msg);
		 switch (msg.what) {
		 case 10008:
		 if (msg.obj != null) {
		 Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG)
		 .show();
		 // This is a negation; for example, false becomes true and the lit icon is shown.
		 is_shoucang = is_shoucang?false:true;
		 shoucangOR(is_shoucang);
		 }
		 break;
		 case 10009:
		 Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG)
		 .show();
		 break;
		 case 10079:
			 // The collect-status query sets the icon from the reply: "1" is lit and any other
			 // reply is plain. A reply with a null obj leaves is_shoucang as it was.
			 if (msg.obj != null) {
				 is_shoucang = "1".equals(msg.obj.toString());
				 shoucangOR(is_shoucang);
			 }
		 break;
		 case 10080:
		 Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG)
		 .show();
		 break;
		 }
		 }
		 };


	public int getLocal_or_global() {
		return local_or_global;
	}

	public void setLocal_or_global(int local_or_global) {
		this.local_or_global = local_or_global;
	}

	public GoodsBean getGoods() {
		return goods;
	}

	public void setGoods(GoodsBean goods) {
		this.goods = goods;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public Handler getHandler_() {
		return handler_;
	}

	public void setHandler_(Handler handler_) {
		this.handler_ = handler_;
	}
	

	/**
	 * @return
	 * 2 商品，5 团购商品
	 */
	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	
	/**
	 * Holds the last read of the "stands_or" preference, which is true when a specification has
	 * already been chosen.
	 */
	Boolean flag;
	//选规格
	GoodsStandardPopupWindow pop;
	@Override
	public void onDestroyView() {
		
		Log.i("bottom_btn", "onDestroyView");
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		
		Log.i("bottom_btn", "onDestroy");
		super.onDestroy();
	}
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	}
	private void setListener() {
		 
		lay_shoucang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if (!UserUtil.isLogin(context)) {
					UserUtil.jumpToLogin(context);
					Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
					return;
				}
				
				user = new UserDBUtils(context).getDbUserData();
				
				// The outcome returns to hd as 10008 on success, where the state is flipped, or
				// 10009 with a message.
				UserApi.collectToggle(hd, context, user.getSessionid(), ""+type_, ""+item_id,
						URLS.COLLECT_TOGGLE);
				
			}
		});
		lay_jiaru_car.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				System.out.println(" 111商品加入购物车！");
				
				// Only ordinary goods can be added to the cart; for any other type a click does
				// nothing, and the button is also hidden for type 5.
				if (type_ == 2) {

					System.out.println("商品加入购物车！");

					
					//未选规格则弹出规格选择框
					flag = preferencesManager.getBoolean("stands_or", false);
					// With a saved spec, the cart call uses the stored "standerValue" directly;
					// otherwise the spec popup opens in mode 0, where buy now uses mode 1.
					if (flag) {

						//有规格直接加入
						addCart(preferencesManager.getString("standerValue", ""));
						
					}else{
					
						// The popup is anchored to wv_tuwen_details, looked up in the host
						// activity, so the host layout must contain that view.
						pop = new GoodsStandardPopupWindow(context, handler_,
								goods, 0, local_or_global);
						// 显示窗口
						pop.showAtLocation((View) ((Activity) context)
								.findViewById(R.id.wv_tuwen_details),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
					}

					
				}

			}
		});
		lay_lijiqianggou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Login is checked before the type branch, so the group-buy path also requires a
				// logged-in user.
				if (!UserUtil.isLogin(getActivity())) {
					UserUtil.jumpToLogin(getActivity());
					return;
				}
				
				System.out.println("111商品加入立即购买！");

				if (type_ == 2) {

					System.out.println("商品加入立即购买！");
					
					//未选规格则弹出规格选择框
					flag = preferencesManager.getBoolean("stands_or", false);
					if (flag) {
						
						lijiqianggou(preferencesManager.getString("standerValue", ""));
						
					}else{
					
						pop = new GoodsStandardPopupWindow(context, handler_,
								goods, 1, local_or_global);
						// 显示窗口
						pop.showAtLocation((View) ((Activity) context)
								.findViewById(R.id.wv_tuwen_details),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
					}
				}
				else if(type_ == 5){
					System.out.println("团购商品加入立即购买！");
					// Group-buy purchases skip the spec popup and pass the whole bean to the order
					// page, with type_where set to 1.
					Intent i = new Intent(context, GroupSubmitOrderActivity.class);
					i.putExtra("GroupbuyGoodsBean", group_goods);
					i.putExtra("type_where", 1);
					context.startActivity(i);
				}
			}
		});
		 lay_shop_details.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each type reads its own bean and sends the shop id under its own key: "shop_id"
				// for goods and "groupbuyshopid" for group buy. The cast means the host must
				// extend BaseActivity.
				if (type_ == 2) {
					Bundle b = new Bundle();
					b.putString("shop_id", goods.getShop_id()+"");
					((BaseActivity) context).jumpToPage(JsShopDetailsActivity.class, b,
							false);
				}
				else if(type_ == 5){
					Bundle b = new Bundle();
					b.putString("groupbuyshopid",group_goods.getShop_id()+"" );
					((BaseActivity) context).jumpToPage(GuoupGoodsShopDetailInfoActivity.class, b, false);
				}
				
				
			}
		});
 
		lay_liaotian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserUtil.isLogin(context)) {
					UserUtil.jumpToLogin(context);
					Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
					return;
				}

				Intent intent = new Intent();
				intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
				intent.putExtra("isGroup", false);
				intent.setClass(context, ChatActivity.class);
				// The target id is "mer" plus the merchant id; for example, merchant 37 gives
				// "mer37". If the matching bean is null, the chat still opens with no targetId
				// extra.
				if (type_ == 2 && goods != null) {
					intent.putExtra("targetId","mer"+goods.getMerchant_id());
				}else if(type_ == 5 && group_goods != null){
					intent.putExtra("targetId", "mer"+group_goods.getMerchant_id());
				}
				context.startActivity(intent);

			}
		});
	}

	private void findViews(View view) {
		iv_shoucang = (ImageView) view.findViewById(R.id.iv_shoucang);
		iv_shop_details = (ImageView) view.findViewById(R.id.iv_shop_details);
		lay_liaotian = (LinearLayout) view.findViewById(R.id.lay_liaotian);
		lay_shoucang = (LinearLayout) view.findViewById(R.id.lay_shoucang);
		lay_shop_details = (LinearLayout) view.findViewById(R.id.lay_shop_details);
		lay_jiaru_car = (RelativeLayout) view.findViewById(R.id.lay_jiaru_car);
		lay_lijiqianggou = (RelativeLayout) view
				.findViewById(R.id.lay_lijiqianggou);
		
		// This runs once, when the view is built, so changing type_ later does not update the cart
		// button.
		if (type_ == 5) {
			lay_jiaru_car.setVisibility(View.GONE);
		}
		else{
			lay_jiaru_car.setVisibility(View.VISIBLE);
		}
		
	}
	
	
	private void addCart(String stands) {

		// The login check is repeated here because the saved-spec path reaches addCart without any
		// earlier check.
		if (!UserUtil.isLogin(context)) {
			UserUtil.jumpToLogin(context);
			Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
			return;
		}
		UserBean user = new UserDBUtils(context).getDbUserData();
		((BaseActivity) context).showProgressDialog();
		// 调接口提交购物车
		if (goods != null) {
			// The quantity comes from "stands_number" and defaults to 1, and the reply goes to the
			// host's handler_ rather than hd.
			GoodsApi.cartAddGoods(handler_, context, user.getSessionid(),
					goods.getId() + "", local_or_global + "",
					preferencesManager.getInt("stands_number", 1) + "", stands,
					goods.getCity_id() + "", URLS.CART_ADD_GOODS);
		}
	}

	// 立即抢购
	private void lijiqianggou(String stands) {

		// This builds a one-item order containing only the spec, the goods id and the quantity;
		// its caller in this class checks login first, and goods must be non-null.
		UserBean user = new UserDBUtils(context).getDbUserData();
		
		GoodsOrderListBean bean = new GoodsOrderListBean();
		List<GoodsBean> list = new ArrayList<GoodsBean>();
		GoodsBean goods_  = new GoodsBean();
		goods_.setStandards(stands);
		goods_.setId(goods.getId());
		goods_.setNumber(preferencesManager.getInt("stands_number", 1));
		list.add(goods_);
		bean.setGoods(list);
		bean.setSessionid(user.getSessionid());
		bean.setLocal_or_global(local_or_global);
		
		// 提交订单页
		Intent intent = new Intent(context,
				MakeOrderActivity.class);
		Bundle b = new Bundle();
		// The order bean reaches MakeOrderActivity as a Serializable extra under the key "goods".
		b.putSerializable("goods", bean);
		intent.putExtras(b);
		context.startActivity(intent);
	}

}
