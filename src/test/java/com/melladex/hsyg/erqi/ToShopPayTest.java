/*
 * Robolectric tests for paying at a shop: loading the shop's discount, computing the amount due,
 * rating a waiter, creating the order and moving to payment. They also cover the rules page, the
 * success and failure screens and the monthly order list. Each test registers canned answers by
 * action name before opening a screen, then checks the sent params and the views. openShop opens
 * the home screen with the shop id and type extras and asserts they are forwarded, and each
 * home-screen test that logs in goes through it.
 */
package com.melladex.hsyg.erqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.AggrementToShopPayActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ShopWaiterListActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToCommentWaiterActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayHomeActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayOrderListActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayPaymentFailActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayPaymentOKActivity;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.server.BackendStub;

public class ToShopPayTest extends ErqiCase {

	/**
	 * Action names for loading the shop, creating the order and listing orders.
	 */
	static final String SHOP = "merchant_getByTypeAndId.action", MAKE = "nearbyOrder_save.action",
			LIST = "nearbyOrder_list.action";
	/**
	 * cuts 0.8 is the price factor, shown as an 8.0 discount. mandatory_comment_server 1 makes
	 * rating a waiter a condition for paying, and both waiters start at zero stars.
	 */
	static final String SHOP_JSON = "{\"id\":\"12\",\"shop_name\":\"老王饭馆\",\"cuts\":0.8,"
			+ "\"shop_cut_explain\":\"酒水不打折\",\"mandatory_comment_server\":1,\"servers\":["
			+ "{\"id\":\"31\",\"name\":\"小李\",\"star\":0},{\"id\":\"32\",\"name\":\"小张\",\"star\":0}]}";

	/** The bridge (JS type 27) opens the screen with shop_id and type "3". */
	private ToShopPayHomeActivity openShop() throws Exception {
		Intent i = new Intent().putExtra("shop_id", "12").putExtra("type", "3");
		ToShopPayHomeActivity home = open(ToShopPayHomeActivity.class, i, SHOP);
		BackendStub.Request r = request(SHOP);
		assertEquals("12", r.params.get("shop_id"));
		assertEquals("3", r.params.get("type"));
		return home;
	}

	@Test
	public void payAtShopWithLimitAndRatedWaiterOpensPayment() throws Exception {
		login();
		ok(SHOP, SHOP_JSON);
		ToShopPayHomeActivity home = openShop();
		assertEquals("老王饭馆", text(home, R.id.tv_shop_name));
		// The banner shows the factor times ten: 0.8 gives 8.0.
		assertEquals("消费8.0折优惠", text(home, R.id.tv_youhui));
		((EditText) home.findViewById(R.id.et_money)).setText("100");
		// 100 times 0.8 gives 80.00, formatted to two decimals.
		assertEquals("80.00", text(home, R.id.tv_pay_money));
		// 不参与优惠的金额 20: 20 + 80*0.8
		home.findViewById(R.id.tv_add).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		((EditText) dlg.getWindow().findViewById(R.id.et_cut_limit)).setText("20");
		dlg.getWindow().findViewById(R.id.btn_right).performClick();
		// Only the part above the excluded amount is discounted, giving 84.00. The limit label
		// shows the currency sign and one decimal.
		assertEquals("84.00", text(home, R.id.tv_pay_money));
		assertEquals("￥20.0", text(home, R.id.tv_cut_limit));

		// 评价服务员: 列表 -> 评价 -> 回到付款页
		home.findViewById(R.id.lay_waiter_choose_comment).performClick();
		ShopWaiterListActivity waiters = follow(home, ShopWaiterListActivity.class);
		ListView lv = (ListView) waiters.findViewById(R.id.lv_shop_waiter);
		assertEquals(2, lv.getAdapter().getCount());
		// Row 1 is the second waiter, id 32, whose id and rating later go into the order.
		lv.getAdapter().getView(1, null, lv).performClick();
		ToCommentWaiterActivity rate = follow(waiters, ToCommentWaiterActivity.class);
		assertEquals("小张", text(rate, R.id.tv_waiter_name));
		((RatingBar) rate.findViewById(R.id.rb_comment_waiter)).setRating(4);
		rate.findViewById(R.id.btn_ensure_comment).performClick();
		// Confirming the rating closes both the rating page and the waiter list and hands the name
		// and stars back to the home screen; settle lets that finish.
		settle();
		assertTrue(rate.isFinishing() && waiters.isFinishing());
		assertEquals("小张", text(home, R.id.tv_waiter_name));
		assertEquals(4f, ((RatingBar) home.findViewById(R.id.rb_comment)).getRating(), 0.01);

		ok(MAKE, "{\"id\":\"5\",\"code\":\"DD001\",\"money\":84.0}");
		final Activity h = home;
		// Amounts are sent as double strings ("100.0", "20.0", star "4.0"), except pay_money,
		// which keeps the two-decimal text of the label.
		BackendStub.Request r = sent(MAKE, () -> h.findViewById(R.id.btn_ensure_pay).performClick());
		assertEquals("7", r.params.get("user_id"));
		assertEquals("32", r.params.get("server_id"));
		assertEquals("4.0", r.params.get("star"));
		assertEquals("100.0", r.params.get("money"));
		assertEquals("20.0", r.params.get("cut_limit"));
		assertEquals("84.00", r.params.get("pay_money"));
		Intent pay = shadowOf(home).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		// pay_type 5 is used for this pay-at-shop order; the retry from the failure screen below
		// sends the same value.
		assertEquals(5, pay.getIntExtra("pay_type", 0));
		assertEquals("DD001", ((ToShopPayOrderBean) pay.getSerializableExtra("ToShopPayOrderBean")).getCode());
	}

	@Test
	public void payAtShopChecksWaiterAmountLoginAndFailedAnswers() throws Exception {
		login();
		ok(SHOP, SHOP_JSON);
		ToShopPayHomeActivity home = openShop();
		home.findViewById(R.id.btn_ensure_pay).performClick();
		// With rating mandatory, the waiter check comes before the amount check.
		assertEquals("请先评价服务员", ShadowToast.getTextOfLatestToast());

		// Turning the flag off moves the first failure to the empty amount.
		ok(SHOP, SHOP_JSON.replace("\"mandatory_comment_server\":1", "\"mandatory_comment_server\":0"));
		home = openShop();
		home.findViewById(R.id.btn_ensure_pay).performClick();
		assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
		// A refused order shows the server message and starts no payment screen.
		refused(MAKE, "商家已打烊");
		((EditText) home.findViewById(R.id.et_money)).setText("50");
		final Activity h = home;
		sent(MAKE, () -> h.findViewById(R.id.btn_ensure_pay).performClick());
		assertEquals("商家已打烊", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());

		// A refused shop load shows a generic message and leaves the latest dialog dismissed. With
		// no discount loaded, the rules button only toasts.
		refused(SHOP, "无此商家");
		home = openShop();
		assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		// 无优惠信息时点"使用规则"只提示
		home.onRightDeleteClick();
		assertEquals("未获取到优惠信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoggedOutUserIsSentToLogin() throws Exception {
		// Without login, the home screen sends the user to the login page and finishes itself.
		ok(SHOP, SHOP_JSON);
		Intent i = new Intent().putExtra("shop_id", "12").putExtra("type", "3");
		ToShopPayHomeActivity home = open(ToShopPayHomeActivity.class, i, SHOP);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void discountRulesShowTheBannerAndTheRulesPage() throws Exception {
		login();
		ok(SHOP, SHOP_JSON);
		ToShopPayHomeActivity home = openShop();
		// With the shop loaded, the rules button opens the rules page. That page fetches its text
		// with id "24" and repeats the discount banner and note.
		home.onRightDeleteClick();
		ok("console_get.action", "{\"content\":\"<p>每单限用一次</p>\"}");
		AggrementToShopPayActivity rules = open(AggrementToShopPayActivity.class,
				shadowOf(home).getNextStartedActivity(), "console_get.action");
		assertEquals("24", request("console_get.action").params.get("id"));
		assertEquals("消费8.0折优惠", text(rules, R.id.tv_youhui));
		assertEquals("酒水不打折", text(rules, R.id.tv_youhui_desc));
		// The rules HTML reaches the web view through loadDataWithBaseURL, so the last loaded data
		// must contain it.
		assertTrue(shadowOf((android.webkit.WebView) rules.findViewById(R.id.webview_xieyi))
				.getLastLoadDataWithBaseURL().data.contains("每单限用一次"));
	}

	@Test
	public void paymentDoneShowsTheOrderAndFailedRetries() throws Exception {
		login();
		ToShopPayOrderBean order = new ToShopPayOrderBean();
		order.setCode("DD001");
		order.setMoney(84);
		// pay_way 3 selects the payment method label shown on the success screen.
		Intent i = new Intent().putExtra("toshoppay_order", order).putExtra("pay_way", 3);
		ToShopPayPaymentOKActivity done = Robolectric.buildActivity(ToShopPayPaymentOKActivity.class, i).setup().get();
		// The money set as 84 is a double, so it is shown as "84.0".
		assertEquals("84.0", text(done, R.id.tv_pay_money));
		assertEquals("DD001", text(done, R.id.tv_order_code));
		assertEquals("微信支付", text(done, R.id.tv_pay_way));
		done.findViewById(R.id.btn_look_order).performClick();
		assertEquals(ToShopPayOrderListActivity.class.getName(),
				shadowOf(done).getNextStartedActivity().getComponent().getClassName());

		ToShopPayPaymentFailActivity fail = Robolectric.buildActivity(ToShopPayPaymentFailActivity.class,
				new Intent().putExtra("toshoppay_order", order)).setup().get();
		// Retrying from the failure screen restarts payment with the same order bean.
		fail.findViewById(R.id.btn_again).performClick();
		Intent pay = shadowOf(fail).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(5, pay.getIntExtra("pay_type", 0));
		assertEquals("DD001", ((ToShopPayOrderBean) pay.getSerializableExtra("ToShopPayOrderBean")).getCode());
	}

	@Test
	public void myOrdersByMonth() throws Exception {
		login();
		// The raw answer carries desc, which the page shows as the month's total, with the orders
		// nested under data.
		backend.answer(LIST, "{\"code\":\"1\",\"desc\":\"168.50\",\"data\":{\"total_count\":2,\"total_page_count\":1,"
				+ "\"data\":[{\"id\":\"1\",\"code\":\"DD1\",\"money\":84.0,\"shop_name\":\"老王饭馆\",\"status\":\"2\","
				+ "\"create_time\":\"2026-12-02 12:00\",\"pay_time\":\"2026-12-02 12:01\"},"
				+ "{\"id\":\"2\",\"code\":\"DD2\",\"money\":84.5,\"shop_name\":\"小馆\",\"status\":\"1\","
				+ "\"create_time\":\"2026-12-01 18:00\"}]}}");
		ToShopPayOrderListActivity list = open(ToShopPayOrderListActivity.class, new Intent(), LIST);
		Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, hence the +1. The first request asks from the first day
		// of the current month, page 1.
		String ym = String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
		BackendStub.Request r = request(LIST);
		assertEquals("7", r.params.get("userId"));
		assertEquals(ym + "-01", r.params.get("startTime"));
		assertEquals("1", r.params.get("page_no"));
		assertEquals("168.50", text(list, R.id.tv_money));
		ListView lv = (ListView) list.findViewById(R.id.lv_myposts);
		assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

		// 上一个月: 没有订单
		refused(LIST, "无数据");
		android.view.ViewGroup ym_date = (android.view.ViewGroup) list.findViewById(R.id.ym_date);
		// The first child of the month bar steps back one month. Calendar.add rolls the year back
		// when the current month is the first.
		r = sent(LIST, () -> ym_date.getChildAt(0).performClick());
		c.add(Calendar.MONTH, -1);
		assertEquals(String.format("%d-%02d-01", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1),
				r.params.get("startTime"));
		// A refused month resets the total to "0.0" and shows the empty-month text.
		assertEquals("0.0", text(list, R.id.tv_money));
		assertEquals("本月尚无订单", text(list, R.id.list_no_data_tv));
	}
}
