/*
 * Shows one goods order's details and offers the actions its current status allows. Each onResume
 * calls getData, which asks GoodsApi for the order using the stored user's session id. The reply
 * arrives in handleMsg as code 10028, is kept in tag and drawn by setData, which fills the text
 * rows, builds the status timeline in addView, lists the goods and picks which buttons to show.
 * Cancel and confirm-receipt go through showDialog and sureGetGood, and their result (code 10004)
 * triggers another getData, so the page redraws from the server's answer. Payment, refund, return
 * and comment open other activities; coming back here refreshes the page through onResume.
 */
package com.melladex.hsyg.activity.good.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 *     商品订单详情页
 *     
 *     订单状态：1：已下单、待付款，2：用户已付款，商家接单，但没有派送或发货，3：商家称重改价,4：商家已发货或快递人员已经拿单等待收货，
 *			5：用户已签收（待评价），6：用户已评价，7：订单已取消
 */
public class GoodsOrderDetailsActivity extends BaseActivity implements
		BackListener, OnClickListener {

	/**
	 * Receiver, shop, amount, discount and timeline views, all bound once in findViews and
	 * rewritten by setData on each load.
	 */
	private TextView tv_address, tv_shop, tv_state, tv_carriage, tv_money,
			tv_order_code, tv_time,tv_name,tv_phone,tv_line,tv_youhui_type,tv_youhui_money,tv_youhuijuan_money;
	/**
	 * Action buttons; setData hides every one except btn_call_shop and then shows only those that
	 * fit the order status.
	 */
	private Button btn_delete_order, btn_payment, btn_applyfor_tuihuo, btn_shouhuo, 
		btn_comment,btn_applyfor_tuikuan,btn_done,btn_call_shop;
	
	private LinearLayout lay_time,lay_goods,lay_youhui,lay_youhuijuan;
	/**
	 * The order last loaded from the server; null until the first 10028 reply, so the click
	 * handlers that read it check for null or are only attached after it is set.
	 */
	private GoodsOrderListBean tag;

	private MyTitleViewLeft mMyTitleViewLeft;

	private Context context;

	private UserBean user;

	/**
	 * Static so other screens can reach this page and send it 10135 with arg1 323 to close it;
	 * onDestroy resets it to null, so senders see null once the page is gone.
	 */
	public static Handler handler_ = null;
	private ImageLoader imageloader_;
	private Intent intent;
	/**
	 * Read from the intent extra "local_or_global", default 0; sent with order operations and used
	 * by the return button to decide whether returns are refused.
	 */
	private int type_;

	/**
	 * Order id from the intent extra "goodsorderid"; sent with the details request and with the
	 * cancel and confirm-receipt calls.
	 */
	private String orderid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_order_details);
		context = this;
		intent=getIntent();
		// Both extras are read once here, so a new order id needs a new activity rather than a
		// reload.
		orderid=intent.getStringExtra("goodsorderid");
		type_=intent.getIntExtra("local_or_global", 0);
		// The logged-in user from the local database; its session id authenticates every request
		// this page makes.
		user = new UserDBUtils(context).getDbUserData();
		imageloader_ = ImageLoader.getInstance();
		// Views must be bound before setListeners, which attaches a listener to btn_call_shop.
		findViews();
		setListeners();

		handler_ = new Handler() {
			@Override
			public void handleMessage(final Message msg) {

				switch (msg.what) {
				case 10135:// 更新订单
					// Any other arg1 with code 10135 is ignored, so only this exact pair closes
					// the page.
					if (msg.arg1 == 323) {
						finish(); // 关闭本页面
					}
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means the order is re-fetched each time the page
		// comes back to the front, for example after paying, refunding or commenting in another
		// activity.
		getData();
	}

	/**
	 * 获取后台订单信息
	 */

	private void getData() {
		// The progress dialog is dismissed in handleMsg when the reply (10028) or an error (10005,
		// 10029) arrives.
		showProgressDialog();
		if (user != null) {
			// The request goes through the inherited handler, not handler_; its replies are the
			// codes handled in handleMsg.
			GoodsApi.getGoodsOrderDetails(handler, context,user.getSessionid(), orderid, URLS.GET_GOODS_ORDER_DETAILS);
		}
	}

	/**
	 * 设置值
	 */
	private void setData() {
		if (tag!=null) {
			tv_name.setText("收货人："+tag.getName());
			tv_phone.setText(tag.getPhone()!=null?tag.getPhone():"");
			tv_address.setText("收货地址："+(tag.getAddress()!=null?tag.getAddress():""));
			tv_shop.setText(tag.getShop_name()!=null?tag.getShop_name():"");
			tv_money.setText("￥"+tag.getPay_money());
			tv_order_code.setText("订单编号："+tag.getPay_order_code());
			tv_time.setText("创建时间："+tag.getTime1());
			// A limit of zero or less means no free-shipping threshold, so only the fee is shown;
			// e.g. fee 5 and limit 30 gives "￥5(满30免配送费)".
			if (tag.getLocal_free_ship_limit()<=0) {
				tv_carriage.setText("￥"+tag.getShip_fee());
			}else {
				tv_carriage.setText("￥"+tag.getShip_fee()+"(满"+tag.getLocal_free_ship_limit()+"免配送费)");
			}
			// The discount row needs both a positive cut and a non-empty type code; only the first
			// character of the trimmed type picks the label, and any character other than 1, 2 or
			// 3 leaves the label text unchanged.
			if (tag.getCut()>0&&!StringUtil.isNullOrEmpty(tag.getType())) {
				lay_youhui.setVisibility(View.VISIBLE);
				tv_youhui_money.setText("￥"+"-"+tag.getCut());
				switch (tag.getType().trim().charAt(0)) {
				case '1':
					tv_youhui_type.setText("新用户专享：");
					break;
				case '2':
					tv_youhui_type.setText("生日用户专享：");
					break;
				case '3':
					tv_youhui_type.setText("活动优惠：");
					break;
				}
			}else {
				lay_youhui.setVisibility(View.GONE);
			}
			if (tag.getCard_price()>0) {
				lay_youhuijuan.setVisibility(View.VISIBLE);
				tv_youhuijuan_money.setText("￥"+"-"+tag.getCard_price());
			}else {
				lay_youhuijuan.setVisibility(View.GONE);
			}
			// The timeline is rebuilt before the buttons so both reflect the same tag.
			addView();
			
			//初始化按钮状态
			btn_delete_order.setVisibility(View.GONE);
			btn_payment.setVisibility(View.GONE);
			btn_delete_order.setVisibility(View.GONE);
			btn_applyfor_tuikuan.setVisibility(View.GONE);
			btn_applyfor_tuihuo.setVisibility(View.GONE);
			btn_shouhuo.setVisibility(View.GONE);
			btn_comment.setVisibility(View.GONE);
			btn_done.setVisibility(View.GONE);
			
			
			// Listeners are attached inside each case, so a button only gets a click handler once
			// its status has made it visible.
			switch (tag.getStatus()) {//订单状态：1：已下单、待付款，2：用户已付款，商家接单，但没有派送或发货，3：商家称重改价,4：商家已发货或快递人员已经拿单等待收货，
				//5：用户已签收（待评价），6：用户已评价，7：订单已取消
			case 1:
				tv_state.setText("待付款");
				btn_delete_order.setVisibility(View.VISIBLE);
				btn_payment.setVisibility(View.VISIBLE);
				
				//取消订单
				btn_delete_order.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!StringUtil.isNullOrEmpty(orderid)) {
							// The label string passed here both sets the dialog title and picks
							// operation code 1 in showDialog's confirm button.
							showDialog(orderid, "取消订单");//通知后台取消订单
						}
					}
				});
				//继续支付
				btn_payment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bun = new Bundle();
						// Opens PaymentActivity with the whole order serialized; pay_type 2 and
						// where_goodslist_order 2 are the values this page sends there.
						bun.putInt("pay_type", 2);
						bun.putSerializable("goodslist_order", tag);
						bun.putInt("where_goodslist_order", 2);
						jumpToPage(PaymentActivity.class, bun, false);
					}
				});
				break;
			// Statuses 2 and 3 (paid, or reweighed and repriced) both count as not yet shipped, so
			// only a refund is offered.
			case 2:case 3:
				tv_state.setText("待发货");
				btn_applyfor_tuikuan.setVisibility(View.VISIBLE);
				//申请退款
				btn_applyfor_tuikuan.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {	
						//订单状态  未发货   退款
						replayBackMoney(tag,1);
					}
				});
				break;
			case 4:
				tv_state.setText("待收货");
				btn_applyfor_tuihuo.setVisibility(View.VISIBLE);
				btn_shouhuo.setVisibility(View.VISIBLE);

				//申请退货
				btn_applyfor_tuihuo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {//订单状态为 已发货 // 申请退货  退款
						
						//外卖不能退货
						if (type_==0) {
							showDialog(tag.getLocal_or_global()+"");
						}else {//非外卖申请退货退款
							replayBackMoney(tag,2);
						}
						

					}
				});
				
				//确认收货
				btn_shouhuo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!StringUtil.isNullOrEmpty(orderid)) {
							showDialog(orderid, "确认收货");//通知后台收货

						}
					}
				});
				
				break;
			case 5:
				tv_state.setText("待评价");
				btn_comment.setVisibility(View.VISIBLE);
				//去评价
				btn_comment.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Status 5 is signed for but not yet rated; the comment page gets the
						// order and type_where 1.
						goComment(tag);//去评价页面
					}
				});			
				break;
			case 6:
				tv_state.setText("已完成");
				btn_done.setVisibility(View.VISIBLE);
				break;
			// Status 7 reuses btn_done with its label changed to show the order was cancelled.
			case 7:
				tv_state.setText("已取消");
				btn_done.setVisibility(View.VISIBLE);
				btn_done.setText("已取消");
			default:
				break;
			}
			

			List<GoodsBean> gdList = tag.getGogs();
			// A null or empty goods list hides the whole goods container instead of leaving it
			// blank.
			if (gdList != null && gdList.size() > 0) {
				// Old rows are removed first because setData runs on every refresh and would
				// otherwise append the goods again.
				lay_goods.removeAllViewsInLayout();
				for (int i = 0; i < gdList.size(); i++) {
					ViewChild child = new ViewChild();
					View childVuiew = LayoutInflater.from(context).inflate(
							R.layout.item_good_order_listview, null);
					child.img_goods = (ImageView) childVuiew
							.findViewById(R.id.img_goods);
					child.tv_goods_name = (TextView) childVuiew
							.findViewById(R.id.tv_goods_name);
					child.tv_goods_price = (TextView) childVuiew
							.findViewById(R.id.tv_goods_price);
					child.tv_good_details = (TextView) childVuiew
							.findViewById(R.id.tv_good_details);
					child.tv_goods_count = (TextView) childVuiew
							.findViewById(R.id.tv_goods_count);

					// Image loads report to releaseBitmap, which onDestroy cleans up.
					imageloader_.displayImage(gdList.get(i).getLogo(),
							child.img_goods, ImageTools.getDefaultOptions(),
							releaseBitmap);
					child.tv_goods_name.setText(gdList.get(i).getName());
					// Price is shown as the raw number with no currency sign, unlike the totals
					// above.
					child.tv_goods_price.setText(gdList.get(i).getPrice() + "");
					child.tv_good_details.setText(gdList.get(i).getStandards());
					child.tv_goods_count
							.setText("X" + gdList.get(i).getNumber());
					lay_goods.addView(childVuiew);
				}
			}else {
				lay_goods.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 获取控件
	 */
	@Override
	protected void findViews() {
		// 自定义导航条
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("订单详情");
		
		btn_delete_order = (Button) findViewById(R.id.btn_delete_order);//取消订单
		btn_payment = (Button) findViewById(R.id.btn_payment);//继续支付
		btn_applyfor_tuihuo=(Button) findViewById(R.id.btn_applyfor_tuihuo);
		btn_shouhuo=(Button) findViewById(R.id.btn_shouhuo);
		btn_comment=(Button) findViewById(R.id.btn_comment);
		btn_applyfor_tuikuan=(Button) findViewById(R.id.btn_applyfor_tuikuan);//申请退款
		btn_done=(Button) findViewById(R.id.btn_done);//订单已完成
		btn_call_shop=(Button) findViewById(R.id.btn_call_shop);//电话店家

		tv_name = (TextView) findViewById(R.id.tv_name);//收货人
		tv_phone = (TextView) findViewById(R.id.tv_phone);//收货人电话
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_shop = (TextView) findViewById(R.id.tv_shop);
		tv_state = (TextView) findViewById(R.id.tv_state);

		tv_carriage = (TextView) findViewById(R.id.tv_carriage);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_order_code = (TextView) findViewById(R.id.tv_order_code);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_line=(TextView) findViewById(R.id.tv_line);

		
		lay_time = (LinearLayout) findViewById(R.id.lay_time);
		lay_goods = (LinearLayout) findViewById(R.id.lay_goods);
		tv_youhui_type=(TextView) findViewById(R.id.tv_youhui_type);//优惠类型
		tv_youhui_money=(TextView) findViewById(R.id.tv_youhui_money);//优惠金额

		lay_youhui=(LinearLayout) findViewById(R.id.lay_youhui);
		lay_youhuijuan=(LinearLayout) findViewById(R.id.lay_youhuijuan);
		tv_youhuijuan_money=(TextView) findViewById(R.id.tv_youhuijuan_money);//优惠券优惠金额
		
	}

	/**
	 * 导航条回退按钮
	 */
	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * 消息处理
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// An order operation finished; the server message is shown and the order reloaded, which
		// also redraws the buttons for the new status. No dismiss here, because getData shows the
		// progress dialog again and the 10028 reply closes it.
		case 10004://订单操作结果
			if (msg.obj!=null) {
				showToastMsg(msg.obj.toString());
			}
			getData();
			break;
		case 10005: //获取数据失败时
			showToastMsg(msg.obj.toString());
			dismissProgressDialog();
			break;
			
		case 10028:// 订单详情
			dismissProgressDialog();
			// The details reply carries the parsed order bean in obj; it replaces tag before
			// setData draws it.
			tag = (GoodsOrderListBean) msg.obj;
			setData();
			
			break;
		case 10029:
			if (msg.obj!=null) {
				showToastMsg(msg.obj.toString());
			}
			dismissProgressDialog();
			// 10029 only shows the message and logs; the page stays open with whatever it last
			// displayed.
			LogUtil.showPrint("LOGIN_FAIL");
			break;
		default:
			break;
		}
	}

	/**
	 * 点击事件注册
	 */
	@Override
	protected void setListeners() {
        //电话店家
		btn_call_shop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tag!=null) {
					// Does nothing until the order has loaded; a missing shop phone is dialled as
					// an empty string.
					DialPhoneUtil.dial(context, tag.getShop_phone()!=null?tag.getShop_phone():"");
				}
				
			}
		});
		
	}

	/**
	 * Required by OnClickListener; each button on this page uses its own anonymous listener, so
	 * this body does nothing.
	 */
	@Override
	public void onClick(View v) {
		
	}

	// 去评价
	public void goComment(GoodsOrderListBean tag){
		Bundle bundle = new Bundle();
        bundle.putSerializable("goodsorder", tag);
		bundle.putInt("type_where", 1);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, GoodsToCommentActivity.class);
		context.startActivity(intent);
	}
	
	// 申请退款/商品申请退货退款
	public void replayBackMoney(GoodsOrderListBean order,int type){
		
		Bundle bundle = new Bundle();
		bundle.putInt("refundtype", type);//退款类型
		bundle.putInt("type_where", 2);
        bundle.putSerializable("goodsorder", order);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(context, GoodsApplyForRefundOrderDetailsActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 取消订单/确认收货的确认对话框
	 */
	public void showDialog(final String id, final String type) {
		// show() comes before setContentView because the AlertDialog installs its own layout when
		// first shown and would replace a layout set earlier.
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_delete_order);
		
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_tishi = (TextView) window.findViewById(R.id.tv_tishi);
		// Only the two known labels change the text; any other label leaves the layout's default
		// title and hint.
		if ("取消订单".equals(type)) {
			tv_tishi.setVisibility(View.GONE);
			tv_title.setText("确定要取消该订单吗？");
		} else if ("确认收货".equals(type)) {
			tv_tishi.setVisibility(View.VISIBLE);
			tv_title.setText("确认收货？");
		}
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		
		right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Maps the label to the server's operation code: 1 cancels the order, 2 confirms
				// receipt; other labels just close the dialog.
				if ("取消订单".equals(type)) {
					sureGetGood(id,1);
				} else if ("确认收货".equals(type)) {
					sureGetGood(id,2);
				}
				dlg.dismiss();
				
			}
		});
	}

	private void sureGetGood(String id, int type) {
		// The progress dialog stays up until the 10004 result triggers a reload and its 10028
		// reply arrives.
		showProgressDialog();
		// Sends the session id, type_, the order id and the operation code, all as strings.
		GoodsApi.goodsOrderOperaton(handler, context,
				user.getSessionid(), type_+"",id, type+"",URLS.GOODS_ORDER_OPERATION);
	}

	// 动态添加订单状态图标
	//增加时间线，并添加快递
	private void addView() {
		// Rows are cleared first since addView runs on every refresh.
		lay_time.removeAllViews();
		switch (tag.getStatus()) {
		case 1:
		// Unpaid and cancelled orders have no timeline, so the separator line is hidden too.
		case 7:
			tv_line.setVisibility(View.GONE);
			break;
		case 2:
		case 3:// 待发货
			View pay_view1 = LayoutInflater.from(context).inflate(
					R.layout.item_good_order_state, null);
			TextView tv_data1 = (TextView) pay_view1
					.findViewById(R.id.tv_data);
			tv_data1.setText("用户付款："+tag.getTime2());
			lay_time.addView(pay_view1);
			break;
		case 4:
			
			View pay_view2 = LayoutInflater.from(context).inflate(
					R.layout.item_good_order_state, null);
			ImageView iv_status2 = (ImageView) pay_view2
					.findViewById(R.id.iv_status);
			TextView tv_data2 = (TextView) pay_view2.findViewById(R.id.tv_data);
			tv_data2.setText("用户付款："+tag.getTime2());
			// The status icon is changed on the payment row here and in statuses 5 and 6, but not
			// for statuses 2 and 3.
			iv_status2.setBackgroundResource(R.drawable.liucheng2);
			lay_time.addView(pay_view2);
			
			View pay_view3 = LayoutInflater.from(context).inflate(
					R.layout.item_good_order_state, null);
			ImageView view=(ImageView) pay_view3.findViewById(R.id.iv_status);
			TextView tv_data3 = (TextView) pay_view3.findViewById(R.id.tv_data);
			TextView tv_phone3=(TextView) pay_view3.findViewById(R.id.tv_phone);
			// The delivery row depends on the loaded order's local_or_global: 0 shows the delivery
			// person with a tappable phone, anything else shows courier name and tracking number.
			if (tag.getLocal_or_global()==0) {
				tv_data3.setText("派送人："+ tag.getSender_name()+" 派送电话：");
				tv_phone3.setVisibility(View.VISIBLE);
				tv_phone3.setText(tag.getSender_phone()!=null?tag.getSender_phone():"");
				
				tv_phone3.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final AlertDialog dlg = new AlertDialog.Builder(context).create();
						Log.i("拨打商家电话", "拨打商家电话");
						dlg.show();
						Window window = dlg.getWindow();
						window.setContentView(R.layout.dialog_check_kaitong);
						TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
						TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
						tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
						tv_title.setText("提示");
						tv_title.setTextColor(Color.BLACK);
						tv_content.setText("确认拨打电话？");
						Button left = (Button) window.findViewById(R.id.btn_left);
						Button right = (Button) window.findViewById(R.id.btn_right);
						View lay_right = window.findViewById(R.id.lay_right);
						lay_right.setVisibility(View.VISIBLE);
						left.setTextColor(Color.BLUE);
						left.setText("确定");
						right.setVisibility(View.VISIBLE);
						left.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// ACTION_DIAL opens the dialer with the number filled in and does
								// not place the call; a missing phone yields just "tel:".
								Intent intent = new Intent(
										Intent.ACTION_DIAL,
										Uri.parse("tel:"
												+ (tag.getSender_phone()!=null?tag.getSender_phone():"")));
								// Needed because the context may not be an activity; here it is
								// this activity, so the flag starts the dialer in a new task.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
								dlg.dismiss();
							}
						});
						
						// In this layout the left button confirms and the right one only closes
						// the dialog.
						right.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dlg.dismiss();
							}
						});
					}
				});
				
			}else {
				tv_data3.setText("商家发货："+ tag.getWuliu_name()+" 快递单号:");
				tv_phone3.setVisibility(View.VISIBLE);
				tv_phone3.setText(tag.getWuliuid()!=null?tag.getWuliuid():"");
			}
			
			lay_time.addView(pay_view3);
			break;
		// Signed and rated orders show the same three rows: payment, delivery and a final
		// signed-for row.
		case 5://待评价,已完成
		case 6:
			 View pay_view5 = LayoutInflater.from(context).inflate(
			 R.layout.item_good_order_state, null);
			 ImageView iv_status5 = (ImageView) pay_view5
			 .findViewById(R.id.iv_status);
			 TextView tv_data5 = (TextView) pay_view5.findViewById(R.id.tv_data);
			 tv_data5.setText("用户付款："+tag.getTime2());
			 iv_status5.setBackgroundResource(R.drawable.liucheng2);
			 lay_time.addView(pay_view5);
			 
			 View pay_view6 = LayoutInflater.from(context).inflate(
			 R.layout.item_good_order_state, null);
			 ImageView iv_status6 = (ImageView) pay_view6
			 .findViewById(R.id.iv_status);
			 TextView tv_data6 = (TextView) pay_view6
			 .findViewById(R.id.tv_data);
			 TextView tv_phone6=(TextView) pay_view6.findViewById(R.id.tv_phone);
			 
			 iv_status6.setBackgroundResource(R.drawable.liucheng2);
			 
			 // Same delivery row logic as status 4: sender details with a dial prompt when
			 // local_or_global is 0, courier details otherwise.
			 if (tag.getLocal_or_global()==0) {
					tv_data6.setText("派送人："+ tag.getSender_name()+" 派送电话：");
					tv_phone6.setVisibility(View.VISIBLE);
					tv_phone6.setText(tag.getSender_phone()!=null?tag.getSender_phone():"");
					
					tv_phone6.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							final AlertDialog dlg = new AlertDialog.Builder(context).create();
							Log.i("拨打商家电话", "拨打商家电话");
							dlg.show();
							Window window = dlg.getWindow();
							window.setContentView(R.layout.dialog_check_kaitong);
							TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
							TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
							tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
							tv_title.setText("提示");
							tv_title.setTextColor(Color.BLACK);
							tv_content.setText("确认拨打电话？");
							Button left = (Button) window.findViewById(R.id.btn_left);
							Button right = (Button) window.findViewById(R.id.btn_right);
							View lay_right = window.findViewById(R.id.lay_right);
							lay_right.setVisibility(View.VISIBLE);
							left.setTextColor(Color.BLUE);
							left.setText("确定");
							right.setVisibility(View.VISIBLE);
							left.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {

									
									Intent intent = new Intent(
											Intent.ACTION_DIAL,
											Uri.parse("tel:"
													+ (tag.getSender_phone()!=null?tag.getSender_phone():"")));
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(intent);
									dlg.dismiss();
								}
							});
							
							right.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									dlg.dismiss();
								}
							});
						}
					});
					
				}else {
					tv_data6.setText("商家发货："+ tag.getWuliu_name()+" 快递单号:");
					tv_phone6.setVisibility(View.VISIBLE);
					tv_phone6.setText(tag.getWuliuid()!=null?tag.getWuliuid():"");
				}
			 	lay_time.addView(pay_view6);
			 
			 View pay_view4 = LayoutInflater.from(context).inflate(
			 R.layout.item_good_order_state, null);
			 TextView tv_data4 = (TextView) pay_view4.findViewById(R.id.tv_data);
			 // The signed-for row has no time, unlike the payment row.
			 tv_data4.setText("用户已签收");
			 lay_time.addView(pay_view4);
			

			break;
		default:
			break;
		}

	}

	/**
	 * Holds the views of one inflated goods row while setData fills it; the rows are not reused.
	 */
	class ViewChild {
		ImageView img_goods;
		TextView tv_goods_name, tv_goods_price, tv_good_details,
				tv_goods_count;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees bitmaps gathered by releaseBitmap from the goods images.
		releaseBitmap.cleanBitmaps();
		handler_ = null;
	}

	/**不支持退货的提示弹窗
	 * 
	 */
	public void showDialog(String tp) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_check_kaitong);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_title.setText("提示");
		tv_title.setTextColor(Color.BLACK);
		tv_content.setText("快递人员已抢单，不支持退货");
		Button left = (Button) window.findViewById(R.id.btn_left);
		View lay_right = window.findViewById(R.id.lay_right);
		lay_right.setVisibility(View.GONE);
		left.setTextColor(Color.BLUE);
		left.setText("确定");
		left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
	}

}
