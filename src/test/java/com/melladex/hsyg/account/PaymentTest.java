/*
 * Runs the payment screen for each order type and pay way, with the Alipay and WeChat entry points
 * answering paid or unpaid according to static flags the tests switch on. order builds the extras
 * an order screen passes, pay logs in and builds a payment screen from them, and nextScreen polls
 * for whichever screen the payment result opens, because some answers arrive from other threads.
 * The bank, balance and recharge paths go through BackendStub, with answers set before the tap
 * that sends them. The flags are reset after every test so a paid answer does not carry into the
 * next.
 */
package com.melladex.hsyg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayPaymentFailActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayPaymentOKActivity;
import com.melladex.hsyg.activity.good.order.GoodsOrderActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderDetailsActivity;
import com.melladex.hsyg.activity.takeout.order.FoodOrderDetailActivity;
import com.melladex.hsyg.alipay.wx.WeiXinPayActivity;
import com.melladex.hsyg.alipay.wx.WeiXinPayBean;
import com.melladex.hsyg.bankpay.BankPayActivity;
import com.melladex.hsyg.bean.Cart_payBean;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.server.BackendStub;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Paying an order by each way, and recharging the balance. */
public class PaymentTest extends AccountJobCase {

	/**
	 * The pay flags are static, so a test that sets them paid would otherwise change the tests run
	 * after it.
	 */
	@After
	public void unpaid() {
		PayTask.setAnswerPaid(false);
		WXAPIFactory.setAnswerPaid(false);
	}

	/** The extras each order screen passes (see the callers of PaymentActivity). */
	static Intent order(int payType) {
		// Each type puts its bean under its own key: 1 a cart order, 3 a takeout order, 4 a
		// group-buy order, 5 a pay-at-shop order; any other type, such as 6 for recharge, gets
		// only pay_type.
		Intent i = new Intent().putExtra("pay_type", payType);
		if (payType == 1) {
			Cart_payBean b = new Cart_payBean();
			b.setPay_order_code("C0011");
			b.setSum(20);
			i.putExtra("goods_cart_order", b);
		} else if (payType == 3) {
			TakeoutOrderDestailsBean b = new TakeoutOrderDestailsBean();
			b.setId("12");
			b.setCode("F0012");
			b.setSum(30);
			b.setFoods(new ArrayList<FoodBean>());
			i.putExtra("food_order", b);
		} else if (payType == 4) {
			GroupOrderBean b = new GroupOrderBean();
			b.setId(13);
			b.setCode("G0013");
			b.setSum(40.0);
			i.putExtra("groupbuy_order", b);
		} else if (payType == 5) {
			ToShopPayOrderBean b = new ToShopPayOrderBean();
			b.setId("14");
			b.setCode("T0014");
			b.setMoney(12.5);
			i.putExtra("ToShopPayOrderBean", b);
		}
		return i;
	}

	private PaymentActivity pay(int payType) {
		login();
		// setup runs the screen through create, start and resume, so its views and first requests
		// exist when the test taps.
		return Robolectric.buildActivity(PaymentActivity.class, order(payType)).setup().get();
	}

	/** Waits for the next screen the activity starts (the pay ways answer from other threads). */
	private Intent nextScreen(Activity a) throws Exception {
		// Up to 20 polls with settle between them; when nothing starts in that time it returns
		// null, which the unpaid checks rely on.
		for (int i = 0; i < 20; i++) {
			Intent next = shadowOf(a).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			settle();
		}
		return null;
	}

	private static String screen(Intent i) {
		return i.getComponent().getClassName();
	}

	@Test
	public void alipayAnswersUnpaidSoTheOrderIsNotShownPaid() throws Exception {
		PaymentActivity food = pay(3);
		food.findViewById(R.id.btn_ensure_payment).performClick();
		// An unpaid Alipay answer on a takeout order opens nothing and keeps the payment screen,
		// while on a pay-at-shop order it opens the failure screen with the order.
		assertNull(nextScreen(food));
		assertFalse(food.isFinishing());

		PaymentActivity toShop = pay(5);
		toShop.findViewById(R.id.btn_ensure_payment).performClick();
		Intent fail = nextScreen(toShop);
		assertEquals(ToShopPayPaymentFailActivity.class.getName(), screen(fail));
		assertEquals("T0014", ((ToShopPayOrderBean) fail.getSerializableExtra("toshoppay_order")).getCode());
	}

	@Test
	public void alipayPaidOpensTheSuccessScreenOfEachOrderType() throws Exception {
		PayTask.setAnswerPaid(true);
		// Each row holds order type, expected screen, extra key and extra value; cart and
		// pay-at-shop orders have no id extra to check.
		Object[][] cases = {{1, GoodsOrderActivity.class, null, null}, {3, FoodOrderDetailActivity.class, "foodorderid", "12"},
				{4, GroupbuyOrderDetailsActivity.class, "groupbuyorderid", "13"}, {5, ToShopPayPaymentOKActivity.class, null, null}};
		for (Object[] c : cases) {
			PaymentActivity a = pay((Integer) c[0]);
			a.findViewById(R.id.btn_ensure_payment).performClick();
			Intent next = nextScreen(a);
			assertEquals(((Class<?>) c[1]).getName(), screen(next));
			if (c[2] != null) {
				assertEquals(c[3], next.getStringExtra((String) c[2]));
			}
			assertTrue(a.isFinishing());
			if ((Integer) c[0] == 5) {
				// A paid pay-at-shop order reports pay_way 1 for Alipay; the tests below see 3 for
				// WeChat and 2 for the bank page.
				assertEquals(1, next.getIntExtra("pay_way", 0));
			}
		}
	}

	@Test
	public void weChatPayFollowsTheAnswerOfWeChat() throws Exception {
		PaymentActivity a = pay(5);
		a.findViewById(R.id.lay_weixin).performClick();
		a.findViewById(R.id.btn_ensure_payment).performClick();
		Intent wx = shadowOf(a).getNextStartedActivity();
		assertEquals(WeiXinPayActivity.class.getName(), screen(wx));
		WeiXinPayBean bean = (WeiXinPayBean) wx.getSerializableExtra("pay");
		// The price is in cents: the order's 12.5 becomes 1250.
		assertEquals("1250", bean.getPrice());
		// Building the WeChat screen runs the payment; with the flag unpaid, the payment screen
		// then opens the failure page.
		Robolectric.buildActivity(WeiXinPayActivity.class, wx).setup();
		assertEquals(ToShopPayPaymentFailActivity.class.getName(), screen(nextScreen(a)));

		WXAPIFactory.setAnswerPaid(true);
		a = pay(5);
		a.findViewById(R.id.lay_weixin).performClick();
		a.findViewById(R.id.btn_ensure_payment).performClick();
		Robolectric.buildActivity(WeiXinPayActivity.class, shadowOf(a).getNextStartedActivity()).setup();
		Intent ok = nextScreen(a);
		assertEquals(ToShopPayPaymentOKActivity.class.getName(), screen(ok));
		assertEquals(3, ok.getIntExtra("pay_way", 0));
	}

	@Test
	public void unionPayCountsOnlyThePagesPaidSignalNotClosingThePage() throws Exception {
		PaymentActivity a = pay(5);
		a.findViewById(R.id.lay_bank).performClick();
		a.findViewById(R.id.btn_ensure_payment).performClick();
		Intent bank = shadowOf(a).getNextStartedActivity();
		assertEquals(BankPayActivity.class.getName(), screen(bank));
		// The bank page gets pay_type 6 for a pay-at-shop order, and 8 for a recharge further
		// down.
		assertEquals(6, bank.getIntExtra("pay_type", 0));

		// 打开银联页面后直接返回：未支付，仍留在付款页
		ActivityController<BankPayActivity> page = Robolectric.buildActivity(BankPayActivity.class, bank).setup();
		// orderNumber is the order code T0014 with 6 appended, and tradeAmount is the order's
		// money 12.5.
		assertEquals("http://m.shop.example/app/phone/wangYin_paySign.action?orderNumber=T00146&tradeAmount=12.5",
				shadowOf(page.get().webview_).getLastLoadedUrl());
		// Leaving by the back button without the page's paid signal must start nothing and keep
		// the payment screen open.
		page.get().onBackClick();
		page.pause().stop().destroy();
		assertNull(nextScreen(a));
		assertFalse(a.isFinishing());

		// 页面通知支付成功（type 28）：进入成功页一次，银联页关闭
		page = Robolectric.buildActivity(BankPayActivity.class, bank).setup();
		BaseWebViewActivity.JavaScript js = (BaseWebViewActivity.JavaScript) shadowOf(page.get().webview_)
				.getJavascriptInterface("android");
		// The page reports payment by calling appsend on the "android" interface with type 28.
		js.appsend("{\"type\":\"28\"}");
		settle();
		Intent paid = nextScreen(a);
		assertEquals(ToShopPayPaymentOKActivity.class.getName(), screen(paid));
		assertEquals(2, paid.getIntExtra("pay_way", 0));
		assertTrue(page.get().isFinishing());
		page.pause().stop().destroy();
		// Destroying the page after it reported payment must not open the success screen a second
		// time.
		assertNull(nextScreen(a));
	}

	@Test
	public void balancePaymentReportsTheServersAnswer() throws Exception {
		PaymentActivity a = pay(4);
		a.findViewById(R.id.lay_yuee).performClick();
		// Balance is picked first, then a refusal is set, so the tap sends one order-pay request
		// whose desc becomes the toast.
		refused(act(URLS.ORDER_PAY), "余额不足");
		BackendStub.Request r = sent(act(URLS.ORDER_PAY), () -> a.findViewById(R.id.btn_ensure_payment).performClick());
		// The sent ordercode is the order's code G0013 with a 3 appended.
		assertEquals("G00133", r.params.get("ordercode"));
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		// After a refusal the progress dialog is dismissed and the screen stays open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
		// A code-1 answer shows its desc and opens the group-buy order details.
		backend.answer(act(URLS.ORDER_PAY), "{\"code\":\"1\",\"desc\":\"支付成功\",\"data\":\"\"}");
		sent(act(URLS.ORDER_PAY), () -> a.findViewById(R.id.btn_ensure_payment).performClick());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(GroupbuyOrderDetailsActivity.class.getName(), screen(nextScreen(a)));
	}

	@Test
	public void rechargeOffersTheAmountsAndTopsUpByCard() throws Exception {
		// Each amount entry has id, money and prise; the price label shows prise, starting with
		// the first entry's 49.5.
		ok(act(URLS.GET_RECHARGE_MONEY_LIST), "[{\"id\":\"1\",\"money\":\"50\",\"prise\":\"49.5\"},"
				+ "{\"id\":\"2\",\"money\":\"100\",\"prise\":\"98\"},{\"id\":\"3\",\"money\":\"10\",\"prise\":\"9.9\"}]");
		PaymentActivity a = pay(6);
		request(act(URLS.GET_RECHARGE_MONEY_LIST));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Recharge hides the balance pay way.
		assertEquals(View.GONE, a.findViewById(R.id.lay_yuee).getVisibility());
		assertEquals("售价：49.5元", text(a, R.id.tv_price));
		ListView amounts = (ListView) a.findViewById(R.id.lv_recharge_type);
		// The buttons in a row pick an entry: btn2 picks the second entry, so the label becomes 98
		// and the bank page later gets sum "98".
		amounts.getAdapter().getView(0, null, amounts).findViewById(R.id.btn2).performClick();
		settle();
		assertEquals("售价：98元", text(a, R.id.tv_price));
		a.findViewById(R.id.lay_bank).performClick();
		a.findViewById(R.id.btn_ensure_payment).performClick();
		Intent bank = shadowOf(a).getNextStartedActivity();
		assertEquals(8, bank.getIntExtra("pay_type", 0));
		assertEquals("98", bank.getStringExtra("sum"));
		// Only the end of the generated order code is checked.
		assertTrue(bank.getStringExtra("order_code").endsWith("M2M7"));
		// 微信按分付：9.9 元是 990 分
		amounts.getAdapter().getView(0, null, amounts).findViewById(R.id.btn3).performClick();
		settle();
		a.findViewById(R.id.lay_weixin).performClick();
		a.findViewById(R.id.btn_ensure_payment).performClick();
		assertEquals("990", ((WeiXinPayBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("pay")).getPrice());

		// An empty card number is refused locally before any request.
		a.findViewById(R.id.btn_excharge).performClick();
		assertEquals("请输入充值卡号", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_card, "880001");
		type(a, R.id.et_pwd, "123456");
		refused(act(URLS.ACCOUNT_EXCHARGE_BY_CARD), "卡号或密码错误");
		BackendStub.Request r = sent(act(URLS.ACCOUNT_EXCHARGE_BY_CARD), () -> a.findViewById(R.id.btn_excharge).performClick());
		// The card exchange goes to URLS.HOST; anything from the first colon on is stripped from
		// the sent host before comparing.
		assertEquals(URLS.HOST, r.host.replaceAll(":.*", ""));
		assertEquals("880001", r.params.get("cardCode"));
		// The toast is the screen's own failure text, not the server's desc.
		assertEquals("充值卡充值失败", ShadowToast.getTextOfLatestToast());
		ok(act(URLS.ACCOUNT_EXCHARGE_BY_CARD), "\"\"");
		sent(act(URLS.ACCOUNT_EXCHARGE_BY_CARD), () -> a.findViewById(R.id.btn_excharge).performClick());
		assertEquals("充值卡充值成功", ShadowToast.getTextOfLatestToast());
	}
}
