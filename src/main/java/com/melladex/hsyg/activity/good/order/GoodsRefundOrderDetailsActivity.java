/*
 * Shows the details of one refund order, whose id comes from the "refundorderid" intent extra.
 * Each onResume calls getData, which shows a progress dialog and asks GoodsApi to fetch the order.
 * The reply comes back through handleMsg, which stores the order in tag and calls setData. setData
 * fills the text views, rebuilds the status timeline through addView and inflates one row per
 * returned product. The two call buttons also read tag, so they do nothing until a successful load
 * has set it.
 */
package com.melladex.hsyg.activity.good.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsRefundOrderListBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GoodsRefundOrderDetailsActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private Context context;
	private Intent intent;
	private ImageLoader imageloader_;
	private UserBean user;
	private int type_;
	private String refundorderid;

	private TextView tv_name;
	private TextView tv_phone;
	private TextView tv_address;
	private TextView tv_shop;
	private TextView tv_state;
	private TextView tv_carriage;
	private TextView tv_money;
	private TextView tv_old_order_code;
	private TextView tv_refund_code;
	private TextView tv_time;
	private LinearLayout lay_time;
	private LinearLayout lay_goods;
	private Button btn_call_shop;
	private Button btn_call_pingtai;

	/**
	 * Last refund order received from the server. It stays null until the first success message
	 * arrives, and it is read by setData, addView and both dial listeners.
	 */
	private GoodsRefundOrderListBean tag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_refund_order_details);
		context = this;
		intent = getIntent();
		// getStringExtra returns null when the extra is absent, and that null is passed on to the
		// request unchanged.
		refundorderid = intent.getStringExtra("refundorderid");
		user = new UserDBUtils(context).getDbUserData();
		imageloader_ = ImageLoader.getInstance();
		findViews();
		setListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume rather than onCreate refetches the order each time the screen
		// returns to the foreground, so the status shown is current.
		getData();
	}

	private void getData() {
		showProgressDialog();
		// The result arrives later on handler as message 8115 with the order bean or 8116 with an
		// error, both handled in handleMsg.
		GoodsApi.getGoodsRefundOrderDestails(handler, context, refundorderid,
				URLS.GET_REFUND_GOODS_ORDER_DESTAILS);
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("退款订单详情");

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_arddess);
		tv_shop = (TextView) findViewById(R.id.tv_shop);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_carriage = (TextView) findViewById(R.id.tv_carriage);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_old_order_code = (TextView) findViewById(R.id.tv_old_order_code);
		tv_refund_code = (TextView) findViewById(R.id.tv_refund_code);
		tv_time = (TextView) findViewById(R.id.tv_time);
		lay_time = (LinearLayout) findViewById(R.id.lay_time);
		lay_goods = (LinearLayout) findViewById(R.id.lay_goods);

		btn_call_shop = (Button) findViewById(R.id.btn_call_shop);
		btn_call_pingtai = (Button) findViewById(R.id.btn_call_pingtai);

	}

	@Override
	public void onBackClick() {
		finish();

	}

	private void setData() {
		if (tag!=null) {
			// Nothing is rendered unless both the order bean and the goods list are present. A
			// reply missing either one leaves whatever the views already showed.
			if (tag.getGoodorder_bean()!=null&&tag.getGoods()!=null) {
				tv_name.setText("收件人："+tag.getGoodorder_bean().getName());
				// A null phone becomes an empty string, so the view never displays the text
				// "null".
				tv_phone.setText(tag.getGoodorder_bean().getPhone() != null ? tag
						.getGoodorder_bean().getPhone() : "");
				tv_address.setText("收货地址："+(tag.getGoodorder_bean().getAddress() != null ? tag
						.getGoodorder_bean().getAddress() : ""));
				// A null or empty shop name shows the fixed deleted-merchant text instead of a
				// blank field.
				if (tag.getShop_name() != null
						&& !tag.getShop_name().equals("")) {
					tv_shop.setText(tag.getShop_name());
				} else {
					tv_shop.setText("一个被删除的商家");
				}
				tv_money.setText("￥"+tag.getGoodorder_bean().getPay_money());
				tv_old_order_code.setText("原订单编号："+tag.getGoodorder_bean().getCode());
				tv_refund_code.setText("退款编号："+tag.getCode());
				tv_time.setText("创建时间："+tag.getGoodorder_bean().getTime1());
				type_ = tag.getGoodorder_bean().getLocal_or_global();
				// A free-shipping limit of zero or less shows only the fee. A positive limit
				// appends its string form inside the free-delivery note after the fee.
				if (tag.getGoodorder_bean().getLocal_free_ship_limit() <= 0) {
					tv_carriage.setText("￥"+tag.getGoodorder_bean().getShip_fee());
				} else {
					tv_carriage.setText("￥"+tag.getGoodorder_bean().getShip_fee() + "(满"
							+ tag.getGoodorder_bean().getLocal_free_ship_limit()
							+ "免配送费)");
				}
				// Must run after tag is assigned, because addView dereferences tag to choose which
				// timeline steps to build.
				addView();
				// Only statuses 1 to 5 have labels. Any other value leaves tv_state with its
				// previous or layout-default text.
				switch (tag.getStatus()) {
				case 1:
					tv_state.setText("待商家确认");
					break;
				case 2:
					tv_state.setText("待平台确认");
					break;
				case 3:
					tv_state.setText("退款已完成");
					break;
				case 4:
					tv_state.setText("商家拒绝退款");
					break;
				case 5:
					tv_state.setText("平台拒绝退款");
					break;
				default:
					break;
				}
				List<GoodsBean> gdList = tag.getGoods();
				if (gdList == null || gdList.size() == 0) {
					lay_goods.setVisibility(View.GONE);
				} else {
					// Clearing the old rows first keeps a reload on resume from stacking a second
					// copy of every product under the first.
					lay_goods.removeAllViewsInLayout();
					for (int i = 0; i < gdList.size(); i++) {
						ViewChild child = new ViewChild();
						// Each product gets its own freshly inflated row, and the rows are added
						// to lay_goods in list order.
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

						imageloader_.displayImage(gdList.get(i).getLogo(),
								child.img_goods, ImageTools.getDefaultOptions());
						child.tv_goods_name.setText(gdList.get(i).getName());
						// Concatenating with an empty string hands setText text rather than a
						// number.
						child.tv_goods_price.setText(gdList.get(i).getPrice()
								+ "");
						child.tv_good_details.setText(gdList.get(i)
								.getStandards());
						// The quantity is prefixed with X, so a number of 2 displays as X2.
						child.tv_goods_count.setText("X"
								+ gdList.get(i).getNumber());
						lay_goods.addView(childVuiew);
					}
				}
			}
		}
		
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// Success: msg.obj is cast to the refund order bean and the progress dialog is closed
		// before the views are filled.
		case 8115:
			dismissProgressDialog();
			tag = (GoodsRefundOrderListBean) msg.obj;
			setData();
			break;
		// Failure: the error object's text is shown as a toast, and tag keeps any order loaded
		// earlier, so the buttons still work with the old data.
		case 8116:
			showToastMsg(msg.obj.toString());
			dismissProgressDialog();
			break;

		default:
			break;
		}
	}

	@Override
	protected void setListeners() {
		// Both dial listeners require a loaded order with an order bean and at least one product.
		// The shop button dials the shop phone and the platform button dials the platform phone
		// from the same bean.
		btn_call_shop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tag!=null) {
					if (tag.getGoodorder_bean()!=null&&tag.getGoods()!=null&&tag.getGoods().size()>0) {
						DialPhoneUtil.dial(context, tag.getShop_phone());
					}
				}
					
			}
		});
		
		btn_call_pingtai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tag!=null) {
					if (tag.getGoodorder_bean()!=null&&tag.getGoods()!=null&&tag.getGoods().size()>0) {
						DialPhoneUtil.dial(context, tag.getPingtai_phone());
					}
				}
			}
		});

	}

	/**
	 * Holds the views of one inflated product row only while setData fills it. It is not kept
	 * after the loop.
	 */
	class ViewChild {
		ImageView img_goods;
		TextView tv_goods_name;
		TextView tv_goods_price;
		TextView tv_good_details;
		TextView tv_goods_count;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 添加view
	 * 
	 */
	private void addView() {
		// The timeline is cleared first so that repeated loads replace the steps instead of
		// appending to them.
		lay_time.removeAllViews();
		switch (tag.getStatus()) {
		case 1:
			// 待确认
			View pay_view1 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
			TextView tv_data1 = (TextView) pay_view1.findViewById(R.id.tv_data);
			tv_data1.setText("待商家确认退款");
			lay_time.addView(pay_view1);
			break;
		case 2:
			// 待平台确认
			View pay_view77 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
			ImageView iv_status7 = (ImageView) pay_view77.findViewById(R.id.iv_status);
			TextView tv_data7 = (TextView) pay_view77.findViewById(R.id.tv_data);
			tv_data7.setText("待商家确认退款");
			iv_status7.setBackgroundResource(R.drawable.liucheng2);
			lay_time.addView(pay_view77);

			View pay_view8 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
			TextView tv_data8 = (TextView) pay_view8.findViewById(R.id.tv_data);
			tv_data8.setText("待平台确认");
			lay_time.addView(pay_view8);
			break;
		case 5:
		case 3:
			// 退款已完成或平台拒绝
			View pay_view55 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
			ImageView iv_status5 = (ImageView) pay_view55.findViewById(R.id.iv_status);
			TextView tv_data5 = (TextView) pay_view55.findViewById(R.id.tv_data);
			tv_data5.setText("待商家确认退款");
			iv_status5.setBackgroundResource(R.drawable.liucheng2);
			lay_time.addView(pay_view55);
			
			View pay_view66 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
			ImageView iv_status6 = (ImageView) pay_view66.findViewById(R.id.iv_status);
			TextView tv_data6 = (TextView) pay_view66.findViewById(R.id.tv_data);
			iv_status6.setBackgroundResource(R.drawable.liucheng2);
			tv_data6.setText("待平台确认退款");
			lay_time.addView(pay_view66);
			
			// Statuses 3 and 5 share the first two rows. Only this final row differs, reporting
			// either completion or platform failure.
			if (tag.getStatus()==3) {
				View pay_view4 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
				TextView tv_data4 = (TextView) pay_view4.findViewById(R.id.tv_data);
				tv_data4.setText("退款已完成 ");
				lay_time.addView(pay_view4);
			}else if (tag.getStatus()==5) {
				View pay_view_fail = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
				TextView tv_data_fail = (TextView) pay_view_fail.findViewById(R.id.tv_data);
				tv_data_fail.setText("平台确认失败 ");
				lay_time.addView(pay_view_fail);
			}
			
			break;
		case 4:
			/** 商家拒绝 */
			View pay_view2 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
			ImageView iv_status2 = (ImageView) pay_view2.findViewById(R.id.iv_status);
			TextView tv_data2 = (TextView) pay_view2.findViewById(R.id.tv_data);
			tv_data2.setText("待商家确认退款");
			iv_status2.setBackgroundResource(R.drawable.liucheng2);
			lay_time.addView(pay_view2);

			View pay_view3 = LayoutInflater.from(context).inflate(R.layout.item_good_order_state, null);
			TextView tv_data3 = (TextView) pay_view3.findViewById(R.id.tv_data);
			tv_data3.setText("商家确认失败");
			lay_time.addView(pay_view3);
			break;
		default:
			break;
		}
	}
	
	
}
