/*
 * Robolectric tests for submitting a group-buy order: a price preview and payment for a logged-in
 * user, a hotel order with stay dates and a voucher, and a guest order that needs a phone number
 * and an SMS code. Each screen is built with type_where plus either a goods id to fetch or a goods
 * bean. grouponOrder_submit.action is sent with type 1 to preview prices and type 2 to place the
 * order, and the order itself travels as a JSON string param. GOODS is also reused by
 * GroupMyOrdersTest.
 */
package com.melladex.hsyg.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.order.VarCharActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GroupBuyHotelDataChancesActivity;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.server.BackendStub;
import com.melladex.hsyg.util.DateUtil;
import com.google.gson.Gson;
import android.widget.EditText;
import android.widget.ListView;
import org.robolectric.shadows.ShadowActivity;
import static org.junit.Assert.assertFalse;

public class GroupOrderTest extends AppTestCase {

	/**
	 * Goods with type 1 and no appointment. The hotel test swaps in type 2 and is_appointment 1 by
	 * replacing these exact substrings.
	 */
	static final String GOODS = "{\"id\":31,\"title\":\"双人套餐\",\"now_price\":50.0,\"shop_id\":9,\"type\":1,\"is_appointment\":0}";

	@Test
	public void submitOrderPreviewsThePriceAndGoesToPayment() throws Exception {
		login();
		ok("grouponGood_get.action", GOODS);
		// Preview reply: cut_type 1 gives the new-user label, and sum 90.0 is the total shown.
		ok("grouponOrder_submit.action", "{\"total_money\":100.0,\"sum\":90.0,\"cut_price\":10.0,\"cut_type\":1}");
		Intent in = new Intent().putExtra("type_where", 2).putExtra("groupbuygoodsid", "31");
		GroupSubmitOrderActivity a = Robolectric.buildActivity(GroupSubmitOrderActivity.class, in).setup().get();
		assertEquals("31", request("grouponGood_get.action").params.get("id"));
		// Setup sends a first preview, and the plus button then sends another one with totalNum 2.
		request("grouponOrder_submit.action");
		BackendStub.Request preview = sent("grouponOrder_submit.action",
				() -> a.findViewById(R.id.iv_group_add).performClick());
		assertEquals("1", preview.params.get("type"));
		// The order param is itself JSON, so it is parsed to read totalNum.
		JsonObject order = JsonParser.parseString(preview.params.get("order")).getAsJsonObject();
		assertEquals("2", order.get("totalNum").getAsString());
		assertEquals("90.0", text(a, R.id.tv_goup_totlemoney));
		assertEquals("新用户专享", text(a, R.id.tv_youhui_name));
		ok("grouponOrder_submit.action", "{\"id\":77,\"code\":\"G77\",\"sum\":90.0,\"total_money\":100.0}");
		// Placing the order with type 2 opens payment with pay_type 4 and closes this screen.
		assertEquals("2", sent("grouponOrder_submit.action",
				() -> a.findViewById(R.id.ll_groupbuy_submit_order).performClick()).params.get("type"));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(4, next.getIntExtra("pay_type", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aHotelOrderSendsTheStayAndTheVoucherAndOpensTheReservation() throws Exception {
		login();
		// Check-in is today and check-out is 86400000 ms (one day) later, both as yyyy-MM-dd,
		// which the screen shows as one night.
		String in = DateUtil.get_tody_date(), out = new java.text.SimpleDateFormat("yyyy-MM-dd")
				.format(new java.util.Date(System.currentTimeMillis() + 86400000L));
		GroupbuyGoodsBean goods = new Gson().fromJson(GOODS.replace("\"type\":1", "\"type\":2")
				.replace("\"is_appointment\":0", "\"is_appointment\":1"), GroupbuyGoodsBean.class);
		// type_where 1 passes the goods bean itself, so no goods fetch reply is registered.
		Intent start = new Intent().putExtra("type_where", 1).putExtra("GroupbuyGoodsBean", goods);
		// With no stored dates, the screen warns, opens the date picker and finishes.
		GroupSubmitOrderActivity noDates = Robolectric.buildActivity(GroupSubmitOrderActivity.class, start).setup().get();
		assertEquals("请先选择入住日期！", ShadowToast.getTextOfLatestToast());
		assertEquals(GroupBuyHotelDataChancesActivity.class.getName(),
				shadowOf(noDates).getNextStartedActivity().getComponent().getClassName());
		assertTrue(noDates.isFinishing());
		// The dates go into PreferencesManager, where the second build reads them.
		PreferencesManager.getInstance().setHotelInday(in);
		PreferencesManager.getInstance().setHotelOutday(out);
		ok("grouponOrder_submit.action", "{\"total_money\":100.0,\"sum\":100.0}");
		GroupSubmitOrderActivity a = Robolectric.buildActivity(GroupSubmitOrderActivity.class, start).setup().get();
		request("grouponOrder_submit.action");
		assertTrue(text(a, R.id.tv_hotel_date).endsWith("共1晚"));
		a.findViewById(R.id.ll_goup_vouchers).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(VarCharActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(3, pick.intent.getIntExtra("type", 0));
		// The voucher picker gets type 3, and money is the preview's total_money of 100.0.
		assertEquals(100.0, pick.intent.getDoubleExtra("money", 0), 0);
		// There is one voucher, worth 10 with a limit of 50, which is below the 100.0 total.
		ok("user_getCard.action", "[{\"id\":5,\"money\":10,\"limit_price\":50,\"status\":1}]");
		VarCharActivity picker = start(VarCharActivity.class, pick.intent);
		request("user_getCard.action");
		// Layout creates the card rows, so getChildAt can reach the first data row past any
		// headers.
		layOut(picker);
		ListView cards = (ListView) picker.findViewById(R.id.lv_my_voucher);
		View card = cards.getChildAt(cards.getHeaderViewsCount()).findViewById(R.id.rl_backround_outtime);
		assertTrue(card.isShown());
		// Choosing the card sets a result and finishes the picker.
		card.performClick();
		assertTrue(picker.isFinishing());
		// The picker's result intent is handed back by hand with result code 110, because the two
		// activities are not linked in the test.
		shadowOf(a).receiveResult(pick.intent, 110, shadowOf(picker).getResultIntent());
		// The voucher's 10 is shown as a negative price.
		assertEquals("￥-10.0", text(a, R.id.tv_takeout_card_price));
		ok("grouponOrder_submit.action", "{\"id\":78,\"code\":\"G78\",\"sum\":90.0,\"total_money\":100.0}");
		BackendStub.Request submit = sent("grouponOrder_submit.action",
				() -> a.findViewById(R.id.ll_groupbuy_submit_order).performClick());
		JsonObject order = JsonParser.parseString(submit.params.get("order")).getAsJsonObject();
		// The placed order carries card id 5 and both stay dates.
		assertEquals("5", order.get("cardId").getAsString());
		assertEquals(in, order.get("accessTime").getAsString());
		assertEquals(out, order.get("leaveTime").getAsString());
		// This hotel order opens the order details with the new id 78 instead of payment.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupbuyOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("78", next.getStringExtra("groupbuyorderid"));
	}

	@Test
	public void aGuestNeedsAPhoneAndTheSmsCode() throws Exception {
		// There is no login() here, so the screen shows the guest phone and code fields.
		ok("grouponGood_get.action", GOODS);
		ok("grouponOrder_submit.action", "{\"total_money\":50.0,\"sum\":50.0}");
		Intent in = new Intent().putExtra("type_where", 2).putExtra("groupbuygoodsid", "31");
		GroupSubmitOrderActivity a = Robolectric.buildActivity(GroupSubmitOrderActivity.class, in).setup().get();
		request("grouponOrder_submit.action");
		assertEquals(View.VISIBLE, a.findViewById(R.id.lay_no_login).getVisibility());
		a.findViewById(R.id.ll_groupbuy_submit_order).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_phone)).setText("1380013");
		// A 7-digit number is rejected before any SMS request, while the 11-digit number below is
		// sent.
		a.findViewById(R.id.btn_get_random).performClick();
		assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_phone)).setText("13800138000");
		// The SMS refusal message becomes the toast.
		refused("sms_get.action", "发送太频繁");
		BackendStub.Request sms = sent("sms_get.action", () -> a.findViewById(R.id.btn_get_random).performClick());
		assertEquals("13800138000", sms.params.get("phone"));
		assertEquals("发送太频繁", ShadowToast.getTextOfLatestToast());
		// Submitting still requires a code, even though the SMS request failed.
		a.findViewById(R.id.ll_groupbuy_submit_order).performClick();
		assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_random)).setText("4321");
		refused("grouponOrder_submit.action", "验证码错误");
		BackendStub.Request submit = sent("grouponOrder_submit.action",
				() -> a.findViewById(R.id.ll_groupbuy_submit_order).performClick());
		// Guest orders carry userType 0 and the typed code, and a refusal leaves the screen open.
		assertEquals("0", submit.params.get("userType"));
		assertEquals("4321", submit.params.get("code"));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}
}
