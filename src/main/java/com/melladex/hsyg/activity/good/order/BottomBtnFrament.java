/*
 * Drives the bottom button bar of a goods detail screen: a favourite icon, a chat icon, and
 * add-to-cart and buy-now buttons. The host creates it through newInstance and must also hand it
 * the goods via setGoods. onCreateView binds the views and listeners, and each onResume asks the
 * server whether the item is a favourite; replies land on hd, which repaints the icon. Cart and
 * buy-now either open GoodsStandardPopupWindow or, when the stands_or preference is true, reuse
 * the saved standerValue and stands_number. Cart results go to the host's handler_, while buy-now
 * hands a one-item order to MakeOrderActivity.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jmessage.android.uikit.chatting.ChatActivity;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.GoodsStandardPopupWindow;
import com.melladex.hsyg.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面下方button
 * 
 * @ClassName: BottomBtnFrament
 */
public class BottomBtnFrament extends Fragment {

	/**
	 * Set from getActivity() in onCreateView, so it is null until the view exists; every toast,
	 * store lookup and launch below goes through it.
	 */
	Activity context;
	private View view;
	private ImageView iv_shoucang, iv_liaotian;
	/**
	 * Local mirror of the server's favourite state: set from the 10079 query and flipped locally
	 * on each 10008 reply, so it stays right only if the query has run first.
	 */
	private Boolean is_shoucang = false;
	private RelativeLayout lay_jiaru_car, lay_lijiqianggou;

	private UserBean user;
	/**
	 * 收藏类型
	 */
	private int type_;
	/**
	 * 商品id
	 */
	private String item_id;
	/**
	 * Supplied by the host and passed on to the popup and to cartAddGoods, so those replies reach
	 * the host rather than hd.
	 */
	private Handler handler_;
	private LayoutInflater inflater;
	/**
	 * Forwarded unchanged: as text to the cart call, as an int to the order bean, and to the
	 * popup.
	 */
	int local_or_global;
	private GoodsBean goods;
	private PreferencesManager preferencesManager;
	Boolean flag;
	GoodsStandardPopupWindow pop;

	/**
	 * Receives the replies of the UserApi favourite calls made in this class; the no-argument
	 * Handler binds to the looper of the thread that builds the fragment.
	 */
	public Handler hd = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 10079: // 查询商品是否已收藏
				if (msg.obj != null) {
					String type = msg.obj.toString();
					// Only "1" switches the icon on. Any other reply turns it off.
					is_shoucang = "1".equals(type);// 1 已收藏
					shoucangOR(is_shoucang);
				}
				break;
			case 10080: // 错误信息msg
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;
			case 10008: // 收藏商品时，返回msg
				if (msg.obj != null) {
					Toast.makeText(context, msg.obj.toString(),
							Toast.LENGTH_LONG).show();
					// Flips instead of reading the reply, so any non-null 10008 message inverts
					// the icon; for example, false becomes true after a first successful add.
					is_shoucang = is_shoucang == true ? false : true;
					shoucangOR(is_shoucang);
				}
				break;
			case 10009: // 收藏商品时，错误信息msg
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Description：是否收藏 return：void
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
		this.context = getActivity();
		UserDBUtils u_dbUtils = new UserDBUtils(context);
		user = u_dbUtils.getDbUserData();
		// Inflated with a null parent, so the root's layout attributes have no container to
		// resolve against.
		view = inflater.inflate(R.layout.fragment_shiping_car_btn, null);
		preferencesManager = PreferencesManager.getInstance();
		// findViews must run before setListener, which attaches listeners to the views it looks
		// up.
		findViews(view);
		setListener();
		Log.i("bottom_btn", "onCreateView");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The user is re-read on each resume so a login made on another screen is picked up.
		UserDBUtils u_dbUtils = new UserDBUtils(context);
		user = u_dbUtils.getDbUserData();
		// Without a session id no query is sent and the icon keeps its last state. A null item_id
		// is sent as the text null.
		if (user != null && user.getSessionid() != null)
			UserApi.collectOR(hd, context, user.getSessionid(), "2", item_id
					+ "", URLS.COLLECT_OR);
	}

	/**
	 * The values are stored in plain fields, not in an arguments Bundle, so they exist only on
	 * this instance.
	 */
	public static BottomBtnFrament newInstance(int type, String item_id,
			Handler handler_, int local_or_global) {
		BottomBtnFrament view = new BottomBtnFrament();
		view.setType_(type);
		view.setItem_id(item_id);
		view.setHandler_(handler_);
		view.setLocal_or_global(local_or_global);
		return view;
	}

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

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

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
		iv_shoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A logged-out user is sent to login and no toggle is sent; otherwise the toggle
				// uses type_, and hd handles the reply.
				if (!UserUtil.isLogin(context)) {
					UserUtil.jumpToLogin(context);
					Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
				} else {
					UserDBUtils u_dbUtils = new UserDBUtils(context);
					UserBean user = u_dbUtils.getDbUserData();
					UserApi.collectToggle(hd, context, user.getSessionid(),
							type_ + "", item_id + "", URLS.COLLECT_TOGGLE);
				}

			}
		});
		lay_jiaru_car.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// stands_or chooses between picking a standard in the popup and reusing the saved
				// standerValue; an empty string is passed when none is saved.
				flag = preferencesManager.getBoolean("stands_or", false);
				if (!flag) {
					pop = new GoodsStandardPopupWindow(context, handler_,
							goods, 0, local_or_global);
					// The popup anchors to a view of the host activity, so the host layout must
					// contain lay_goods_details_activity.
					pop.showAtLocation((View) context
							.findViewById(R.id.lay_goods_details_activity),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					addCart(preferencesManager.getString("standerValue", ""));
				}
			}
		});
		lay_lijiqianggou.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = preferencesManager.getBoolean("stands_or", false);
				if (!flag) {
					// Passes 1 where the cart button passes 0; everything else matches the cart
					// path.
					pop = new GoodsStandardPopupWindow(context, handler_,
							goods, 1, local_or_global);
					pop.showAtLocation((View) context
							.findViewById(R.id.lay_goods_details_activity),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					lijiqianggou(preferencesManager.getString("standerValue",
							""));
				}
			}
		});

		iv_liaotian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!UserUtil.isLogin(context)) {
					UserUtil.jumpToLogin(context);
					Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
				} else {
					// Nothing happens without goods. The chat target is the merchant id prefixed
					// with mer, so merchant 42 gives mer42.
					if (goods != null) {
						Intent intent = new Intent();
						intent.putExtra("targetId",
								"mer" + goods.getMerchant_id()); // 对方id
						intent.putExtra("targetAppKey", "YOUR_JMESSAGE_APP_KEY");
						intent.putExtra("isGroup", false);
						intent.setClass(context, ChatActivity.class);
						context.startActivity(intent);
					}
				}
			}
		});

	}

	private void findViews(View view) {
		iv_shoucang = (ImageView) view.findViewById(R.id.iv_shoucang);
		iv_liaotian = (ImageView) view.findViewById(R.id.iv_liaotian);
		lay_jiaru_car = (RelativeLayout) view.findViewById(R.id.lay_jiaru_car);
		lay_lijiqianggou = (RelativeLayout) view
				.findViewById(R.id.lay_lijiqianggou);
	}

	/**
	 * Reads the session from the local user store and sends a logged-out user to login first.
	 * Only the preference branch reaches it, which assumes the popup flow has already run
	 * behind a login. Quantity defaults to 1 when "stands_number" is unset.
	 */
	private void addCart(String standerValue) {
		if (!UserUtil.isLogin(context)) {
			UserUtil.jumpToLogin(context);
			Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
			return;
		}
		UserDBUtils u_dbUtils = new UserDBUtils(context);
		UserBean user = u_dbUtils.getDbUserData();
		((BaseActivity) context).showProgressDialog();
		// Every value goes as text, and goods must already be set through setGoods, or
		// goods.getId() throws.
		GoodsApi.cartAddGoods(handler_, context, user.getSessionid(),
				goods.getId() + "", local_or_global + "",
				preferencesManager.getInt("stands_number", 1) + "",
				standerValue, goods.getCity_id() + "", URLS.CART_ADD_GOODS);
	}

	private void lijiqianggou(String standerValue) {
		if (!UserUtil.isLogin(context)) {
			UserUtil.jumpToLogin(context);
			Toast.makeText(context, "请先登录", Toast.LENGTH_LONG).show();
			return;
		}
		UserDBUtils u_dbUtils = new UserDBUtils(context);
		UserBean user = u_dbUtils.getDbUserData();
		// Builds a one-item order: a fresh GoodsBean carrying only the id, the chosen standard and
		// the quantity, wrapped with the session and local_or_global.
		GoodsOrderListBean g_bean = new GoodsOrderListBean();
		List<GoodsBean> goodss = new ArrayList<GoodsBean>();
		GoodsBean goods_ = new GoodsBean();

		goods_.setStandards(standerValue);

		goods_.setId(goods.getId());
		goods_.setNumber(preferencesManager.getInt("stands_number", 1));

		goodss.add(goods_);

		g_bean.setGoods(goodss);

		g_bean.setSessionid(user.getSessionid());
		g_bean.setLocal_or_global(local_or_global);

		Intent intent = new Intent(context, MakeOrderActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("goods", g_bean);
		intent.putExtras(b);
		context.startActivity(intent);
	}
}
