/*
 * Screen for paying a bill at a shop: it loads the shop's discount data through UserApi, shows the
 * discount, lets the user enter the amount spent and an optional part that gets no discount, and
 * keeps the payable amount up to date. Data comes either from a serializable map (where_type 1) or
 * from shop_id and type. getData and the pay button pass the inherited handler to UserApi, and
 * handleMsg reacts to the result codes. A waiter picked on ShopWaiterListActivity arrives through
 * the static handler_, which fills star and server_id for the order request. Once an order is
 * created, PaymentActivity opens with pay type 5.
 */
package com.melladex.hsyg.activity.erqi.toshoppay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.ToShopPayBean;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.WaiterBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;

public class ToShopPayHomeActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, MyTitleViewLeft.RightDeleteListener {
	private MyTitleViewLeft mMyTitleViewLeft;

	private Context context;

	/**
	 * Static, so another screen can post the chosen waiter here; set in onCreate and cleared in
	 * onDestroy so the finished activity does not stay reachable through it.
	 */
	public static Handler handler_ = null;

	/**
	 * df formats the payable amount with two decimals; df1 formats the discount (cuts × 10) with
	 * one decimal.
	 */
	DecimalFormat df, df1;

	DisplayImageOptions options;

	private TextView tv_shop_name, tv_youhui, tv_youhui_desc, tv_pay_money,
			tv_cut_limit, tv_add, tv_waiter_name;
	private EditText et_money;

	private LinearLayout lay_waiter_choose_comment, lay_waiter_comment,
			lay_youhui;

	private ImageView iv_waiter_header;
	private RatingBar rb_comment;

	private Button btn_ensure_pay;

	ToShopPayBean shop;

	UserBean user;

	/**
	 * star and server_id stay at 0 and null until a waiter message arrives, and are sent as they
	 * are with the order request.
	 */
	private float star;
	private String server_id;
	/**
	 * Last successfully parsed entry from et_money; the order request sends this field, not the
	 * text.
	 */
	private double money;
	/** 折扣率 */
	double cut_ = 0;
	/** 下限 */
	double limit_ = 0;
	/**
	 * Result of setPay_money, shown in tv_pay_money and sent formatted with df.
	 */
	private double pay_money;

	private String shop_id;

	private String type;

	private HashMap params;

	/**
	 * 1 means the request parameters came as the "map" extra; any other value uses shop_id and
	 * type.
	 */
	private int where_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_shop_pay);
		context = this;
		df = new DecimalFormat("######0.00");
		df1 = new DecimalFormat("######0.0");
		// Rounded default head image for loading, empty URL and failure, used for the waiter's
		// avatar.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.showImageOnLoading(R.drawable.default_head_img)
				.showImageForEmptyUri(R.drawable.default_head_img)
				.showImageOnFail(R.drawable.default_head_img)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		where_type = getIntent().getIntExtra("where_type", 0);
		if (where_type == 1) {
			params = (HashMap) getIntent().getSerializableExtra("map");
		} else {
			shop_id = getIntent().getStringExtra("shop_id");
			type = getIntent().getStringExtra("type");
		}
		// Shown before the request; handleMsg dismisses it for either the data or the error code.
		showProgressDialog();
		findViews();
		setListeners();
		getData();

		handler_ = new Handler() {
			@SuppressLint("HandlerLeak")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10140:
					// arg1 234 carries a WaiterBean whose rating and id are kept for the order;
					// arg1 369 closes this screen.
					if (msg.arg1 == 234) {
						WaiterBean waiter = (WaiterBean) msg.obj;
						System.out.println("---------waiter------->" + waiter);
						setComment(waiter);
						star = waiter.getStar();
						server_id = waiter.getId();
					} else if (msg.arg1 == 369) {
						finish();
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
		// The pay button is disabled after an order request, so it is re-enabled whenever the
		// screen comes back to the front.
		btn_ensure_pay.setClickable(true);
		// The user is re-read from the database on each resume because the order request needs
		// user.getId(); without a login the screen hands off to LoginActivity and closes.
		if (UserUtil.isLogin(context)) {
			user = (new UserDBUtils(context)).getDbUserData();
		} else {
			showToastMsg("请先登录");
			jumpToPage(LoginActivity.class);
			finish();
		}
	}

	/**
	 * Picks the request variant by where_type; both post their result to the inherited handler.
	 */
	private void getData() {
		if (where_type == 1) {
			UserApi.getToShopPay_(handler, this, params,
					URLS.GET_TO_SHOP_PAY);
		} else {
			UserApi.getToShopPay(handler, this, shop_id, type,
					URLS.GET_TO_SHOP_PAY);
		}
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setRightDeleteVisibility(View.VISIBLE);
		mMyTitleViewLeft.setRightDeleteListener(this);
		mMyTitleViewLeft.setDeleteText("使用规则");
		mMyTitleViewLeft.setDeleteTextColor(Color.parseColor("#06c1ae"));
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("到店付");

		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_youhui = (TextView) findViewById(R.id.tv_youhui);
		tv_youhui_desc = (TextView) findViewById(R.id.tv_youhui_desc);
		tv_pay_money = (TextView) findViewById(R.id.tv_pay_money);
		tv_cut_limit = (TextView) findViewById(R.id.tv_cut_limit);

		et_money = (EditText) findViewById(R.id.et_money);

		lay_waiter_choose_comment = (LinearLayout) findViewById(R.id.lay_waiter_choose_comment);
		lay_waiter_comment = (LinearLayout) findViewById(R.id.lay_waiter_comment);
		lay_youhui = (LinearLayout) findViewById(R.id.lay_youhui);

		iv_waiter_header = (ImageView) findViewById(R.id.iv_waiter_header);
		tv_waiter_name = (TextView) findViewById(R.id.tv_waiter_name);
		rb_comment = (RatingBar) findViewById(R.id.rb_comment);

		btn_ensure_pay = (Button) findViewById(R.id.btn_ensure_pay);

		// Until a waiter is chosen only the "choose" row is visible.
		lay_waiter_choose_comment.setVisibility(View.VISIBLE);
		lay_waiter_comment.setVisibility(View.GONE);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		// 10138/10139 answer getData; 10142/10143 answer the make-order request.
		switch (msg.what) {
		case 10138:
			dismissProgressDialog();
			shop = (ToShopPayBean) msg.obj;
			setData();
			break;
		case 10139:
			dismissProgressDialog();
			showToastMsgLong("未获取到数据");
			break;
		case 10142:
			dismissProgressDialog();
			// Order request finished, so the button works again before leaving for payment.
			btn_ensure_pay.setClickable(true);
			ToShopPayOrderBean order = (ToShopPayOrderBean) msg.obj;
			Bundle bundle = new Bundle();
			bundle.putInt("pay_type", 5);
			bundle.putSerializable("ToShopPayOrderBean", order);
			jumpToPage(PaymentActivity.class, bundle, false);
			break;
		case 10143:
			dismissProgressDialog();
			btn_ensure_pay.setClickable(true);
			showToastMsgLong(msg.obj.toString());
			break;
		default:
			break;
		}
	}

	/*
	 * 设置评论
	 */
	private void setComment(WaiterBean waiter) {
		// A null waiter switches back to the "choose" row.
		if (waiter != null) {
			lay_waiter_choose_comment.setVisibility(View.GONE);
			lay_waiter_comment.setVisibility(View.VISIBLE);

			rb_comment.setRating(waiter.getStar());
			tv_waiter_name.setText(waiter.getName() != null ? waiter.getName()
					: "");
			if (!StringUtil.isNullOrEmpty(waiter.getHeader())) {
				SetImg(waiter.getHeader(), iv_waiter_header);
			} else {
				iv_waiter_header.setImageResource(R.drawable.default_head_img);
			}
		} else {
			lay_waiter_choose_comment.setVisibility(View.VISIBLE);
			lay_waiter_comment.setVisibility(View.GONE);
		}
	}

	private void SetImg(String imageUrl, final ImageView imageView) {
		ImageLoader.getInstance().displayImage(imageUrl, imageView, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// The loaded bitmap is rounded again with ImageTools on top of the
						// options' rounded displayer.
						if (loadedImage != null) {
							imageView.setImageBitmap(ImageTools
									.toRoundBitmap(loadedImage));
						}
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
						LogUtil.showPrint("arg2,:" + current + ",arg3:" + total);
					}
				});
	}

	private void setData() {
		// cut_ is set from the shop even when it is outside (0,1); setPay_money then ignores it.
		if (shop != null) {
			cut_ = shop.getCuts();
			tv_shop_name.setText(shop.getShop_name() != null ? shop
					.getShop_name() : "");

			// Only a rate strictly between 0 and 1 counts as a discount; e.g. cuts 0.85 shows
			// df1.format(8.5) = "8.5" in the text.
			if (shop.getCuts() > 0 && shop.getCuts() < 1) {
				lay_youhui.setVisibility(View.VISIBLE);
				tv_youhui.setText("消费" + df1.format(shop.getCuts() * 10) + "折优惠");
				if (shop.getShop_cut_explain() != null) {
					tv_youhui_desc.setVisibility(View.VISIBLE);
					tv_youhui_desc.setText(shop.getShop_cut_explain());
				} else {
					tv_youhui_desc.setVisibility(View.GONE);
				}
			} else {
				lay_youhui.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 计算支付金额
	 */
	private void setPay_money() {
		// The part of money above limit_ is discounted and limit_ itself is paid in full; e.g.
		// cut_ 0.8, limit_ 100, money 250 gives 100 + 150 × 0.8 = 220.
		if (cut_ > 0 && cut_ < 1) {
			// limit_ 0 with money 250 gives 0 + 250 × 0.8 = 200; money at or below limit_ is paid
			// undiscounted.
			if (limit_ >= 0) {
				if (limit_ < money)
					pay_money = limit_ + ((money - limit_) * cut_);
				else
					pay_money = money;
			} else {
				// Reached only when a negative limit was entered, which discounts the whole
				// amount.
				pay_money = money * cut_;
			}
		} else {
			pay_money = money;
		}
		tv_pay_money.setText(df.format(pay_money));
	}

	@Override
	protected void setListeners() {
		lay_waiter_choose_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until shop data has loaded, since the waiter list comes from the
				// shop.
				if (shop != null) {
					Bundle bundle = new Bundle();
					bundle.putString("shop_name", shop.getShop_name());
					bundle.putSerializable("waiter_list",
							(Serializable) shop.getServers());
					jumpToPage(ShopWaiterListActivity.class, bundle, false);
				}
			}
		});
		et_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Every edit recomputes the payable amount from the current text.
				if (!StringUtil.isNullOrEmpty(et_money.getText().toString())) {
					try {
						money = Double.parseDouble(et_money.getText()
								.toString());
					} catch (Exception e) {
						// Unparseable text is replaced by "0"; that setText fires this listener
						// again, which then parses 0.
						money = 0;
						et_money.setText("0");
					}

					setPay_money();
				} else {
					// Empty text shows "0.0" without recomputing, so money keeps its previous
					// value.
					tv_pay_money.setText("0.0");
				}

			}
		});
		btn_ensure_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shop != null) {
					// Rating a waiter is required only when the shop has waiters and its mandatory
					// flag is 1.
					if (shop.getServers() != null && shop.getServers().size() > 0
							&& shop.getMandatory_comment_server() == 1
							&& StringUtil.isNullOrEmpty(server_id)) {
						showToastMsg("请先评价服务员");
						return;
					}
					// m only validates that a positive amount was typed; an unparseable entry
					// stays 0.0 and is rejected.
					double m = 0.0;
					try {
						m = Double.parseDouble(et_money.getText().toString());
					} catch (Exception e) {
					}
					if (m <= 0) {
						showToastMsg("请输入消费金额");
						return;
					}
					
					if (where_type == 1) {
						showProgressDialog();
						// Same order fields as the other branch, but the shop is identified by the
						// params map instead of shop_id and type.
						UserApi.toShopPayMakeOrder_(handler, context, params, user.getId() + "", star + "", server_id, money + "", limit_ + "", df.format(pay_money), URLS.TO_SHOP_PAY_MAKE_ORDER);
					} else {
						showProgressDialog();
						UserApi.toShopPayMakeOrder(handler, context, shop_id,
								type, user.getId() + "", star + "", server_id, money + "", limit_
										+ "", df.format(pay_money),
								URLS.TO_SHOP_PAY_MAKE_ORDER);
					}
					// Blocks repeat orders until handleMsg gets a result or the screen resumes.
					btn_ensure_pay.setClickable(false);
				}
			}
		});
		tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCutLimit();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler_ = null;
	}

	@Override
	public void onRightDeleteClick() {
		// Opens the usage-rules screen with the shop's discount rate and explanation; needs loaded
		// shop data.
		if (shop != null) {
			Bundle bundle = new Bundle();
			bundle.putDouble("cuts", shop.getCuts());
			bundle.putString("global_cut_explain",
					shop.getShop_cut_explain());
			jumpToPage(AggrementToShopPayActivity.class, bundle, false);
		} else {
			showToastMsg("未获取到优惠信息");
		}
	}

	/**
	 * Dialog for entering the amount that gets no discount; the confirm button stores it in limit_
	 * and recomputes the payable amount.
	 */
	public void showCutLimit() {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setView(((Activity) context).getLayoutInflater().inflate(
				R.layout.dialog_alter_toshoppay_limit, null));
		dlg.show();
		// 注意此处要放在show之后
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_alter_toshoppay_limit);
		final EditText et_cut_limit = (EditText) window
				.findViewById(R.id.et_cut_limit);

		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);

		window.findViewById(R.id.btn_left).setVisibility(View.VISIBLE);
		// Pre-fills only a positive limit, so a cleared limit opens empty.
		if (limit_ > 0) {
			et_cut_limit.setText(limit_ + "");
		}
		right.setVisibility(View.VISIBLE);

		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty or invalid input resets the limit to 0, meaning the whole amount is
				// discounted.
				try {
					limit_ = Double.parseDouble(et_cut_limit.getText()
							.toString());
				} catch (Exception e) {
					limit_ = 0;
				}
				setPay_money();

				// A positive limit is shown next to the button, whose label then reads "修改"
				// instead of "添加".
				if (limit_ > 0) {
					tv_cut_limit.setVisibility(View.VISIBLE);
					tv_cut_limit.setText("￥" + limit_);
					tv_add.setText("修改");
				} else {
					tv_cut_limit.setVisibility(View.GONE);
					tv_add.setText("添加");
				}
				dlg.dismiss();
			}
		});
	}

}
