/*
 * Shows a takeout order's progress timeline and the action buttons that fit its current status.
 * The host supplies the order through setOrder_destails, which stores the bean and runs setData.
 * setData hides the shared buttons and panels, then switches on getStatus to fill in timestamps
 * and texts and reveal the timeline steps and buttons for that status. Cancel and confirm-receipt
 * taps go through showDialog, whose confirm button calls sureGetFood to send the operation through
 * FoodApi; handleMsg dismisses the progress dialog and may close the host activity. Other buttons
 * dial the shop or open the payment, comment or food home page screens.
 */
package com.melladex.hsyg.activity.takeout.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.good.js.JsFoodHomePageActivity;
import com.melladex.hsyg.api.FoodApi;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.StringUtil;

public class FoodOrderStateFragment extends BaseFragment {
	
	/**
	 * Hosting activity, captured in onCreateView. The casts to BaseActivity in the fail link and
	 * handleMsg require the host to be one, or they throw ClassCastException.
	 */
	private Activity context;
	private View mView;
	private TextView tv_order_num;
	private TextView tv_title1;
	private TextView tv_create_order_time;
	private TextView tv_desc1;
	private LinearLayout ll_shop_or_user2;
	private TextView tv_shop_or_user_title2;
	private TextView tv_shop_or_user_time2;
	private TextView tv_shop_or_user_desc2;
	private LinearLayout ll_sender3;
	private TextView tv_title_sender3;
	private TextView tv_sender_time3;
	private TextView tv_sender_desc3;
	private LinearLayout ll_order_over4;
	private TextView tv_over_time4;
	private TextView tv_over_desc4;
	/**
	 * Order currently shown; null until setOrder_destails is called. Click listeners read this
	 * field when tapped, not when created, so they act on whatever order is stored at that moment.
	 */
	private TakeoutOrderDestailsBean order_destails;
	/**
	 * Logged-in user loaded from the local database when the view is created; sureGetFood sends
	 * its session id with every order operation.
	 */
	private UserBean user;
	
	private View v_line1;
	private ImageView iv_shop_or_user2;
	private View v_line2;
	private ImageView iv_seller3;
	private View v_line3;
	private ImageView iv_order_over4;
	private LinearLayout lay_btn;
	private Button btn_payment;
	private Button btn_cancel_order;
	private Button btn_reminder;
	private Button btn_ensure;
	private Button btn_to_comment;
	private Button btn_over;
	private RelativeLayout lay_order_fail;
	
	private RelativeLayout lay_state4;
	private TextView tv_expect_time;
	private Button btn_ensure_order;
	private TextView tv_order_fail;
	private TextView tv_btn_order_fail;
	private int type;

	/**
	 * Returns a fresh fragment with no order set; the order reaches setData only through
	 * setOrder_destails.
	 */
	public static FoodOrderStateFragment newInstance(TakeoutOrderDestailsBean order_destails) {
		FoodOrderStateFragment fragment = new FoodOrderStateFragment();
		
		return fragment;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_takeout_order_state, null);
		context = this.getActivity();
		// Loaded here so that user is set before any button can trigger sureGetFood, which
		// dereferences it.
		user = new UserDBUtils(context).getDbUserData();
		// Must run after mView is inflated, because every lookup searches mView for its id.
		findViews();
		
		return mView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	public TakeoutOrderDestailsBean getOrder_destails() {
		return order_destails;
	}


	/**
	 * Requires onCreateView to have run first, since setData writes to the views found by
	 * findViews and would hit null fields before that. Passing null stores null and leaves the
	 * views as they are.
	 */
	public void setOrder_destails(TakeoutOrderDestailsBean order_destails) {
		this.order_destails = order_destails;
		this.setData();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	/**
	 * Caches every view the status rendering touches, so setData can change them without repeated
	 * lookups.
	 */
	protected void findViews(){
		tv_order_num = (TextView)mView.findViewById(R.id.tv_order_num);
		tv_title1 = (TextView)mView.findViewById(R.id.tv_title1);
		tv_create_order_time = (TextView)mView.findViewById(R.id.tv_create_order_time);
		tv_desc1 = (TextView)mView.findViewById(R.id.tv_desc1);
		ll_shop_or_user2 = (LinearLayout)mView.findViewById(R.id.ll_shop_or_user2);
		tv_shop_or_user_title2 = (TextView)mView.findViewById(R.id.tv_shop_or_user_title2);
		tv_shop_or_user_time2 = (TextView)mView.findViewById(R.id.tv_shop_or_user_time2);
		tv_shop_or_user_desc2 = (TextView)mView.findViewById(R.id.tv_shop_or_user_desc2);
		ll_sender3 = (LinearLayout)mView.findViewById(R.id.ll_sender3);
		tv_title_sender3 = (TextView)mView.findViewById(R.id.tv_title_sender3);
		tv_sender_time3 = (TextView)mView.findViewById(R.id.tv_sender_time3);
		tv_sender_desc3 = (TextView)mView.findViewById(R.id.tv_sender_desc3);
		ll_order_over4 = (LinearLayout)mView.findViewById(R.id.ll_order_over4);
		tv_over_time4 = (TextView)mView.findViewById(R.id.tv_over_time4);
		tv_over_desc4 = (TextView)mView.findViewById(R.id.tv_over_desc4);
		
		v_line1 = (View)mView.findViewById(R.id.v_line1);
		iv_shop_or_user2 = (ImageView)mView.findViewById(R.id.iv_shop_or_user2);
		v_line2 = (View)mView.findViewById(R.id.v_line2);
		iv_seller3 = (ImageView)mView.findViewById(R.id.iv_seller3);
		v_line3 = (View)mView.findViewById(R.id.v_line3 );
		iv_order_over4 = (ImageView)mView.findViewById(R.id.iv_order_over4);
		lay_btn = (LinearLayout)mView.findViewById(R.id.lay_btn);
		btn_payment = (Button)mView.findViewById(R.id.btn_payment);
		btn_cancel_order = (Button)mView.findViewById(R.id.btn_cancel_order);
		btn_reminder = (Button)mView.findViewById(R.id.btn_reminder);
		btn_ensure = (Button)mView.findViewById(R.id.btn_ensure);
		btn_to_comment = (Button)mView.findViewById(R.id.btn_to_comment);
		btn_over = (Button)mView.findViewById(R.id.btn_over);
		lay_order_fail = (RelativeLayout)mView.findViewById(R.id.lay_order_fail);
		tv_order_fail = (TextView)mView.findViewById(R.id.tv_order_fail);
		tv_btn_order_fail = (TextView)mView.findViewById(R.id.tv_btn_order_fail);
		tv_expect_time = (TextView)mView.findViewById(R.id.tv_expect_time);
		btn_ensure_order = (Button)mView.findViewById(R.id.btn_ensure_order);
		lay_state4 = (RelativeLayout)mView.findViewById(R.id.lay_state4);
	}

	
	/**
	 * Renders the stored order. Each status branch fills in the time for each timeline step it
	 * shows and makes visible only the rows, connector lines, icons and buttons that step needs.
	 */
	private void setData(){
		if (order_destails != null){
			// A null code gives just the prefix label, so the number row never shows the text
			// "null".
			tv_order_num.setText("订单编号：" + (order_destails.getCode()!=null?order_destails.getCode(): ""));
			
			// Hides the panels and buttons before the switch, so a status shows only what its own
			// branch turns back on.
			lay_state4.setVisibility(View.GONE);
			lay_order_fail.setVisibility(View.GONE);
			lay_btn.setVisibility(View.GONE);
			btn_payment.setVisibility(View.GONE);
			btn_cancel_order.setVisibility(View.GONE);
			btn_reminder.setVisibility(View.GONE);
			btn_ensure.setVisibility(View.GONE);
			btn_to_comment.setVisibility(View.GONE);
			
			// Statuses outside 1 to 8 fall to default and show only the order number, with the
			// reset panels and buttons hidden.
			switch (order_destails.getStatus()){
			
			// Status 1 shows only the first step, with time1 and the unpaid text, plus cancel and
			// pay buttons.
			case 1:
				
				tv_create_order_time.setText(order_destails.getTime1()!=null?order_destails.getTime1():"");
				tv_desc1.setText("未付款");
				lay_btn.setVisibility(View.VISIBLE);
				btn_cancel_order.setVisibility(View.VISIBLE);
				btn_payment.setVisibility(View.VISIBLE);
				
				btn_cancel_order.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Concatenating with "" turns the id into a String. The cancel-order label
						// makes the dialog send operation code 2.
						showDialog(order_destails.getId()+"", "取消订单");
					}
				});
				btn_payment.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context,PaymentActivity.class);
						// putExtra with an object compiles only for Serializable or Parcelable
						// types, so the bean must be one of them. pay_type 3 goes with it.
						intent.putExtra("food_order", order_destails);
						intent.putExtra("pay_type", 3);
						startActivity(intent);
					}
				});
				break;
								
			// Status 2 shows the first step with time2. Here both the cancel and reminder buttons
			// dial the shop phone instead of opening the dialog.
			case 2:
				tv_create_order_time.setText(order_destails.getTime2()!=null?order_destails.getTime2(): "");
				tv_desc1.setText("等待商家确认");
				lay_btn.setVisibility(View.VISIBLE);
				btn_cancel_order.setVisibility(View.VISIBLE);
				btn_reminder.setVisibility(View.VISIBLE);
				
				btn_cancel_order.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						DialPhoneUtil.dial(context, order_destails.getShop_phone());
					}
				});
				btn_reminder.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DialPhoneUtil.dial(context, order_destails.getShop_phone());
					}
				});
				break;
								
			// Status 3 adds the second step with time3 and the merchant-confirmed text. Ensure
			// opens the confirm-receipt dialog, and reminder and cancel dial the shop.
			case 3:
				tv_create_order_time.setText(order_destails.getTime2()!=null?order_destails.getTime2(): "");
				tv_desc1.setText("等待商家确认");
				tv_shop_or_user_title2.setText("订单确认");
				tv_shop_or_user_desc2.setText("商家已确认订单，菜品制做中！");
				tv_shop_or_user_time2.setText(order_destails.getTime3()!=null?order_destails.getTime3():"");
				v_line1.setVisibility(View.VISIBLE);
				ll_shop_or_user2.setVisibility(View.VISIBLE);
				iv_shop_or_user2.setVisibility(View.VISIBLE);
				lay_btn.setVisibility(View.VISIBLE);
				btn_ensure.setVisibility(View.VISIBLE);
				btn_reminder.setVisibility(View.VISIBLE);
				btn_cancel_order.setVisibility(View.VISIBLE);
				
				btn_ensure.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showDialog(order_destails.getId()+"", "确认收货");
					}
				});
				btn_reminder.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DialPhoneUtil.dial(context, order_destails.getShop_phone());
					}
				});
				btn_cancel_order.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						DialPhoneUtil.dial(context, order_destails.getShop_phone());
					}
				});
				break;
								
			// Status 4 shows three steps (time2, time3, time4) and the sender info. The button bar
			// stays hidden; the action comes from lay_state4, which shows the expected delivery
			// time and its own confirm button.
			case 4: 
				tv_create_order_time.setText(order_destails.getTime2()!=null?order_destails.getTime2(): "");
				tv_shop_or_user_time2.setText(order_destails.getTime3()!=null?order_destails.getTime3(): "");
				tv_sender_time3.setText(order_destails.getTime4()!=null?order_destails.getTime4(): "");
				tv_desc1.setText("等待商家确认");
				tv_shop_or_user_title2.setText("订单确认");
				tv_shop_or_user_desc2.setText("商家已确认订单，菜品制做中！");
				tv_sender_desc3.setText("您的订单由" + (order_destails.getSender_info()!=null?order_destails.getSender_info():"") +"配送。请耐心等待！");
				v_line1.setVisibility(View.VISIBLE);
				v_line2.setVisibility(View.VISIBLE);
				iv_seller3.setVisibility(View.VISIBLE);
				ll_shop_or_user2.setVisibility(View.VISIBLE);
				iv_shop_or_user2.setVisibility(View.VISIBLE);
				ll_sender3.setVisibility(View.VISIBLE);
				lay_state4.setVisibility(View.VISIBLE);
				tv_expect_time.setText("预计送达时间：" + (order_destails.getSend_time()!=null?order_destails.getSend_time():""));
				
				btn_ensure_order.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						showDialog(order_destails.getId()+"", "确认收货");
					}
				});
				break;
					
			// Status 5 shows the first, second and final steps, with time5 on the final step and
			// the delivered-but-not-reviewed text, plus a comment button.
			case 5:
				v_line1.setVisibility(View.VISIBLE);
				v_line3.setVisibility(View.VISIBLE);
				iv_order_over4.setVisibility(View.VISIBLE);
				ll_shop_or_user2.setVisibility(View.VISIBLE);
				iv_shop_or_user2.setVisibility(View.VISIBLE);
				ll_order_over4.setVisibility(View.VISIBLE);
				lay_btn.setVisibility(View.VISIBLE);
				btn_to_comment.setVisibility(View.VISIBLE);
				
				tv_create_order_time.setText(order_destails.getTime2()!=null?order_destails.getTime2(): "");
				tv_shop_or_user_time2.setText(order_destails.getTime3()!=null?order_destails.getTime3(): "");
				tv_over_time4.setText(order_destails.getTime5()!=null?order_destails.getTime5(): "");
				tv_desc1.setText("等待商家确认");
				tv_shop_or_user_title2.setText("订单确认");
				tv_shop_or_user_desc2.setText("商家已确认订单，菜品制做中！");
				tv_over_desc4.setText("您的外卖已送达,但尚未评价！");
				
				// The sender step and its connector line appear only when a sender id is present;
				// a null or empty id skips them, leaving the timeline to go straight from step two
				// to the final step.
				if (!StringUtil.isNullOrEmpty(order_destails.getSender_id())){
					v_line2.setVisibility(View.VISIBLE);
					iv_seller3.setVisibility(View.VISIBLE);
					ll_sender3.setVisibility(View.VISIBLE);
					
					tv_sender_time3.setText(order_destails.getTime4()!=null?order_destails.getTime4(): "");
					tv_sender_desc3.setText("您的订单由" + (order_destails.getSender_info()!=null?order_destails.getSender_info():"") +"配送。请耐心等待！");
				}
				
				btn_to_comment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						goComment(order_destails);
					}
				});
				break;
				
			// Status 6 is laid out like status 5, but the final step uses time6 and btn_over is
			// labelled completed with no click handler.
			case 6:
				v_line1.setVisibility(View.VISIBLE);
				v_line3.setVisibility(View.VISIBLE);
				iv_order_over4.setVisibility(View.VISIBLE);
				ll_shop_or_user2.setVisibility(View.VISIBLE);
				iv_shop_or_user2.setVisibility(View.VISIBLE);
				ll_order_over4.setVisibility(View.VISIBLE);
				lay_btn.setVisibility(View.VISIBLE);
				btn_over.setVisibility(View.VISIBLE);
				btn_over.setText("已完成");
				tv_over_desc4.setText("您的外卖订单已完成！");
				
				
				tv_create_order_time.setText(order_destails.getTime2()!=null?order_destails.getTime2(): "");
				tv_shop_or_user_time2.setText(order_destails.getTime3()!=null?order_destails.getTime3(): "");
				tv_over_time4.setText(order_destails.getTime6()!=null?order_destails.getTime6(): "");
				tv_desc1.setText("等待商家确认");
				tv_shop_or_user_title2.setText("订单确认");
				tv_shop_or_user_desc2.setText("商家已确认订单，菜品制做中！");
				
				// Same sender-step rule as status 5: it shows only for a non-empty sender id.
				if (!StringUtil.isNullOrEmpty(order_destails.getSender_id())){
					v_line2.setVisibility(View.VISIBLE);
					iv_seller3.setVisibility(View.VISIBLE);
					ll_sender3.setVisibility(View.VISIBLE);
					
					tv_sender_time3.setText(order_destails.getTime4()!=null?order_destails.getTime4(): "");
					tv_sender_desc3.setText("您的订单由" + (order_destails.getSender_info()!=null?order_destails.getSender_info():"") +"配送。请耐心等待！");
				}
				
				break;
				
			// Status 7 reuses the second step to show the cancellation, with time7. btn_over is
			// labelled cancelled.
			case 7:
				tv_create_order_time.setText(order_destails.getTime2()!=null?order_destails.getTime2(): "");
				tv_desc1.setText("等待商家确认");
				tv_shop_or_user_title2.setText("订单取消");
				tv_shop_or_user_desc2.setText("您的订单取消成功！");
				tv_shop_or_user_time2.setText(order_destails.getTime7()!=null?order_destails.getTime7(): "");
				
				v_line1.setVisibility(View.VISIBLE);
				ll_shop_or_user2.setVisibility(View.VISIBLE);
				iv_shop_or_user2.setVisibility(View.VISIBLE);
				// Swaps the second-step icon background so this row looks different from the
				// merchant-confirmed step.
				iv_shop_or_user2.setBackgroundResource(R.drawable.takeout_diandan1);
				
				lay_btn.setVisibility(View.VISIBLE);
				btn_over.setVisibility(View.VISIBLE);
				btn_over.setText("已取消");
				break;
			
			// Status 8 reuses the second step for a merchant cancellation, with time8, and shows
			// the fail panel.
			case 8:
				tv_create_order_time.setText(order_destails.getTime2()!=null?order_destails.getTime2(): "");
				tv_desc1.setText("等待商家确认");
				tv_shop_or_user_title2.setText("订单失败");
				// pay_type 5 gets the order-ended text; any other value gets the text saying
				// payment returns within three to five working days.
				if (order_destails.getPay_type() == 5){
					tv_shop_or_user_desc2.setText("商家取消订单，该订单结束！");
				} else{
					tv_shop_or_user_desc2.setText("商家取消订单，您的付款将于三到五个工作日内返还！");
				}
				tv_shop_or_user_time2.setText(order_destails.getTime8()!=null?order_destails.getTime8(): "");
				
				v_line1.setVisibility(View.VISIBLE);
				ll_shop_or_user2.setVisibility(View.VISIBLE);
				iv_shop_or_user2.setVisibility(View.VISIBLE);
				
				lay_order_fail.setVisibility(View.VISIBLE);
				// Opens the food home page with where_type 3 and then finishes the host, so back
				// navigation does not return to this order.
				tv_btn_order_fail.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, JsFoodHomePageActivity.class);
						intent.putExtra("where_type", 3);
						context.startActivity(intent);
						((BaseActivity)context).finish();
					}
				});
				break;

			default :
				break;
			}
		}
	}
	
	
	
	/**
	 * Wraps the bean in a Bundle under "foodorder" with putSerializable, which requires the bean
	 * to be Serializable, then starts the comment screen.
	 */
	public void goComment(TakeoutOrderDestailsBean tag){
		Bundle lBundle=new Bundle();
	    lBundle.putSerializable("foodorder", tag);
	    Intent intent=new Intent();
	    intent.putExtras(lBundle);
	    intent.setClass(context, TakeoutToCommentActivity.class);
	    context.startActivity(intent);
	}
	
	/**
	 * The type parameter is a label that hides the int field of the same name. setContentView runs
	 * after show() so the custom layout replaces the content the AlertDialog installs when it is
	 * shown.
	 */
	public void showDialog(final String id, final String type){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
				// Only the two labels are matched. Any other label keeps the layout's own title,
				// and the right button then just dismisses.
				if ("取消订单".equals(type)){
					tv_title.setText("确定要取消该订单吗？");
				} else if ("确认收货".equals(type)){
					tv_title.setText("确认收货？");
				}
				
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		left.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		// Maps the cancel label to operation 2 and the confirm-receipt label to operation 1,
		// following the sureGetFood doc. The dialog is dismissed whether or not a request was
		// sent.
		right.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("取消订单".equals(type)){
					sureGetFood(id, 2);
				} else if ("确认收货".equals(type)){
					sureGetFood(id, 1);
				}
				
				dlg.dismiss();
			}
		});
	}
	
	/**
	 * 确认收货或者取消订单
	 * @param foodid
	 * @param state 1完成订单 2 取消订单
	 */
	private void sureGetFood(String foodid, int state) {
		// The progress dialog stays up until handleMsg dismisses it.
		showProgressDialog();
		// The state is sent as text, so 2 becomes "2". handler is passed along with the session
		// id, the order id and the operation URL.
		FoodApi.foodOrderOperaton(handler, context, user.getSessionid(),
				foodid, state + "", URLS.FOOD_ORDER_OPERATION);
	}
	
	
	@Override
	protected void handleMsg(Message msg) {
		// Dismisses the progress dialog first, for every message code, including ones not handled
		// below.
		dismissProgressDialog();
		switch (msg.what) {
		// 10040 toasts the message only when one is attached, and always finishes the host
		// activity.
		case 10040:
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			((BaseActivity)context).finish();
			break;
		// 10041 toasts the attached text and leaves the screen open.
		case 10041:
			showToastMsg(msg.obj.toString());
			break;
		default:
			break;
		}
	}

}
