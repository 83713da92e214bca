/*
 * Drives the takeout ordering screens under Robolectric against a stubbed backend. It covers a
 * dish page adding to its own cart, the order form building and submitting an order, the order
 * list, the review form, and the order detail page in its unpaid, delivering, on-the-way,
 * shop-cancelled and delivered states. Each test logs in first and registers the backend answer
 * for an action before the screen or click that sends it. It then reads back the recorded request
 * parameters and the bound views. The static builders food, cart and order supply the shared
 * fixtures, and openOrder turns an order status into a loaded detail screen.
 */
package com.melladex.hsyg.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.account.address.AddressActivity;
import com.melladex.hsyg.activity.good.js.JsFoodHomePageActivity;
import com.melladex.hsyg.activity.groupbuy.order.VarCharActivity;
import com.melladex.hsyg.activity.takeout.order.FoodOrderDetailActivity;
import com.melladex.hsyg.activity.takeout.order.TakeoutOrderListActivity;
import com.melladex.hsyg.activity.takeout.order.TakeoutToCommentActivity;
import com.melladex.hsyg.activity.waimai.fragment.TakeoutGoodsDetailInfoActivity;
import com.melladex.hsyg.activity.waimai.fragment.WaiMaiMainActivity;
import com.melladex.hsyg.activity.waimai.order.FoodOrderRemarkActivity;
import com.melladex.hsyg.activity.waimai.order.LiuYanActivity;
import com.melladex.hsyg.activity.waimai.order.MakeOrderActivity;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.server.BackendStub;

public class TakeoutOrderTest extends AppTestCase {

	/**
	 * Address list answer with two entries. The first entry, id 6, has a non-empty house_number;
	 * the order form shows it and sends it as address_id, and the no-address test cuts it out as a
	 * single object.
	 */
	static final String ADDRESS = "{\"data\":[{\"id\":6,\"name\":\"张三\",\"phone\":\"13800138000\",\"address\":\"人民路1号\","
			+ "\"house_number\":\"3栋\",\"distance\":1.0},{\"id\":8,\"name\":\"李四\",\"phone\":\"13900139000\","
			+ "\"address\":\"解放路2号\",\"house_number\":\"\",\"distance\":2.0}],\"total_count\":2,\"total_page_count\":1}";

	/**
	 * Builds a cart line with only id, name, unit price and count set. A count of 0 is used for a
	 * dish that is not yet in any cart.
	 */
	static FoodBean food(String id, String name, float price, int num) {
		FoodBean f = new FoodBean();
		f.setId(id);
		f.setFoodName(name);
		f.setPrice(price);
		f.setNum(num);
		return f;
	}

	/**
	 * Extras the order form reads: two lines worth 12.5 × 2 + 2 × 1 = 27, a delivery fee of 5, a
	 * box fee of 1, and two spend thresholds with cuts (30 → 3 and 20 → 4). Only the 20 threshold
	 * is below the 27 of dishes, and its cut of 4 matches the deduction in the expected total.
	 */
	static Intent cart() {
		ArrayList<FoodBean> list = new ArrayList<FoodBean>();
		list.add(food("101", "宫保鸡丁", 12.5f, 2));
		list.add(food("103", "米饭", 2f, 1));
		return new Intent().putExtra("list", list).putExtra("shop_id", "12").putExtra("ship_free", 5.0)
				.putExtra("box_free", 1.0).putExtra("cut_free", 3.0).putExtra("limit", 30.0).putExtra("limit1", 20.0)
				.putExtra("cut1", 4.0).putExtra("is_fu", 1).putExtra("is_piao", 1).putExtra("send_scope", 3.0)
				.putExtra("latitude", "30.2").putExtra("longitude", "120.1");
	}

	/**
	 * Order detail JSON in which only the status varies. The detail tests choose the screen state
	 * through that number (1, 3, 4, 5 or 8), while the shop id, shop phone and code are read back
	 * by the reorder, call and title checks.
	 */
	static String order(int status) {
		return "{\"id\":\"88\",\"code\":\"W88\",\"status\":" + status + ",\"pay_type\":1,\"shop_id\":\"12\",\"shop_name\":\"小厨\","
				+ "\"shop_phone\":\"0571-5678\",\"name\":\"张三\",\"phone\":\"13800138000\",\"address\":\"人民路1号\","
				+ "\"sum\":30.0,\"box_fee\":1.0,\"ship_fee\":5.0,\"time1\":\"2026-12-13 12:00\","
				+ "\"foods\":[{\"name\":\"宫保鸡丁\",\"number\":2,\"price\":12.5},{\"name\":\"米饭\",\"number\":1,\"price\":2}]}";
	}

	@Test
	public void aDishShowsItsDetailsAndOrdersFromItsOwnCart() throws Exception {
		login();
		// The dish answer carries its shop's fees under shop_bean but has no start_ship_limit. The
		// minimum order shown later matches the 20 set on the passed dish.
		ok("foodshopfood_get.action", "{\"name\":\"宫保鸡丁\",\"shop_id\":\"12\",\"sell_number\":\"8\",\"price\":\"12.5\","
				+ "\"old_price\":\"15\",\"descr\":\"微辣\",\"image\":\"http://img/1.png;http://img/2.png\","
				+ "\"shop_bean\":{\"ship_fee\":5,\"box_fee\":1,\"is_fu\":1,\"send_scope\":3,\"latitude\":\"30.2\",\"longitude\":\"120.1\"}}");
		FoodBean dish = food("101", "宫保鸡丁", 12.5f, 0);
		dish.setStart_ship_limit(20);
		// The dish id is passed separately as groupbuyorderid, and it is what the page sends as
		// the id parameter of the fetch.
		Intent in = new Intent().putExtra("type_where", 1).putExtra("groupbuyorder", dish).putExtra("groupbuyorderid", "101");
		TakeoutGoodsDetailInfoActivity a = Robolectric.buildActivity(TakeoutGoodsDetailInfoActivity.class, in).setup().get();
		assertEquals("101", request("foodshopfood_get.action").params.get("id"));
		assertEquals("宫保鸡丁", text(a, R.id.tv_home_top_shop_name));
		assertEquals("￥15", text(a, R.id.tv_takeout_old_price));
		assertEquals("微辣", text(a, R.id.tv_takeout_food_desc));
		assertEquals("20.00元起送", text(a, R.id.bottom_takeout_right_txt));
		// Two taps put two of this dish in the page's cart. fly() then runs the add animation to
		// its end, so the count and the button text have updated before they are read.
		a.findViewById(R.id.btn_takeout_food_rob_buy).performClick();
		a.findViewById(R.id.btn_takeout_food_rob_buy).performClick();
		TakeoutShopTest.fly();
		assertEquals("2", text(a, R.id.goods_takeout_num));
		assertEquals("确定下单", text(a, R.id.bottom_takeout_right_txt));
		// Once the cart is not empty, the bottom text turns into the order button, and tapping it
		// starts the order form.
		a.findViewById(R.id.bottom_takeout_right_txt).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
		// 设备上只有清单里声明的页面才能打开
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(order, 0));
		// The order form receives this page's own cart, and its first line carries the count of
		// two from the two taps.
		assertEquals(2, ((FoodBean) ((java.util.List<?>) order.getSerializableExtra("list")).get(0)).getNum());
		assertEquals("12", order.getStringExtra("shop_id"));
	}

	@Test
	public void submittingATakeoutOrderSendsTheChoicesAndGoesToPayment() throws Exception {
		login();
		ok("usertakeoutaddress_get.action", ADDRESS);
		// cart() supplies the location, so the address lookup is sent with that longitude as lon.
		MakeOrderActivity a = Robolectric.buildActivity(MakeOrderActivity.class, cart()).setup().get();
		assertEquals("120.1", request("usertakeoutaddress_get.action").params.get("lon"));
		assertEquals("张三", text(a, R.id.tv_receivername));
		assertEquals("收货地址：人民路1号3栋", text(a, R.id.tv_address));
		// 27 元菜品 + 5 配送 + 1 餐盒 - 4 立减
		assertEquals("总计: 29.00元", text(a, R.id.tv_price));
		// Choosing the ll_yue payment raises the total by exactly the 4 cut, 29 → 33.
		a.findViewById(R.id.ll_yue).performClick();
		assertEquals("总计: 33.00元", text(a, R.id.tv_price));
		a.findViewById(R.id.ll_zhifubao).performClick();
		a.findViewById(R.id.ll_peisong_time).performClick();
		// The delivery-time choices open in a popup window, which is found through the application
		// shadow rather than the activity. Tapping row 0 and settling lets the choice be written
		// back to the form.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView times = (ListView) pop.getContentView().findViewById(R.id.lv_send_time);
		times.performItemClick(null, 0, 0);
		settle();
		assertEquals("尽快送达", text(a, R.id.tv_peisong_time));
		a.findViewById(R.id.ll_remark).performClick();
		// The remark, invoice and card screens are started for a result. The test answers each one
		// by hand with receiveResult, using result codes 2001, 2002 and 110 respectively.
		ShadowActivity.IntentForResult remark = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(FoodOrderRemarkActivity.class.getName(), remark.intent.getComponent().getClassName());
		shadowOf(a).receiveResult(remark.intent, 2001, new Intent().putExtra("remark", "不要香菜"));
		a.findViewById(R.id.ll_bill).performClick();
		ShadowActivity.IntentForResult bill = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(LiuYanActivity.class.getName(), bill.intent.getComponent().getClassName());
		shadowOf(a).receiveResult(bill.intent, 2002, new Intent().putExtra("remark", "是").putExtra("remark_taitou", "某公司"));
		a.findViewById(R.id.ll_youhuijian).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(VarCharActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(2, pick.intent.getIntExtra("type", 0));
		VouChersBean card = new VouChersBean();
		card.setId(5);
		card.setMoney(6);
		// A card with id 5 and money 6 is returned. After it the total reads 27.00, and its id
		// goes out as card_id.
		shadowOf(a).receiveResult(pick.intent, 110, new Intent().putExtra("VouChersBean", card));
		assertEquals("总计: 27.00元", text(a, R.id.tv_price));
		ok("foodorder_submit.action", order(1));
		// sent() wraps the click, so the captured request is the one the submit button produced.
		// The whole order travels as one JSON string in the order parameter.
		BackendStub.Request sent = sent("foodorder_submit.action", () -> a.findViewById(R.id.btn_post).performClick());
		JsonObject o = JsonParser.parseString(sent.params.get("order")).getAsJsonObject();
		assertEquals(2, o.getAsJsonArray("foods").size());
		// The order's pay_type and the payment screen's pay_type extra are asserted separately: 1
		// in the request and 3 in the intent.
		assertEquals("1", o.get("pay_type").getAsString());
		assertEquals("6", o.get("address_id").getAsString());
		assertEquals("5", o.get("card_id").getAsString());
		assertEquals("尽快送达", o.get("send_time").getAsString());
		assertEquals("不要香菜", o.get("descr").getAsString());
		assertEquals("某公司", o.get("piao_tou").getAsString());
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(3, pay.getIntExtra("pay_type", 0));
		// A successful submit hands over to payment and closes the form.
		assertTrue(a.isFinishing());
	}

	@Test
	public void withoutAnAddressTheOrderAsksForOneAndAFailedSubmitIsShown() throws Exception {
		login();
		refused("usertakeoutaddress_get.action", "无地址");
		// Putting is_fu 0 replaces the 1 already set by cart(), since an Intent keeps one value
		// per key.
		MakeOrderActivity a = Robolectric.buildActivity(MakeOrderActivity.class, cart().putExtra("is_fu", 0)).setup().get();
		request("usertakeoutaddress_get.action");
		// The refused lookup leaves no default address, so the form shows a custom dialog whose
		// text and buttons are found by id through its window.
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("暂无默认收货地址，快去选择一个吧", text(dlg.getWindow().getDecorView(), R.id.tv_takeout_content));
		dlg.getWindow().findViewById(R.id.btn_takeout_left).performClick();
		ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(AddressActivity.class.getName(), choose.intent.getComponent().getClassName());
		// Address choice uses request code 11 and comes back with result code 12, carrying the
		// bean under addr.
		assertEquals(11, choose.requestCode);
		// ADDRESS begins with {"data":[, which is nine characters, so index 9 is the first
		// object's opening brace. indexOf("},{") + 1 ends just after its closing brace, so the
		// slice is the id 6 entry, which is then parsed into the bean.
		com.melladex.hsyg.bean.TakeoutAddressBean addr = new Gson().fromJson(
				ADDRESS.substring(9, ADDRESS.indexOf("},{") + 1), com.melladex.hsyg.bean.TakeoutAddressBean.class);
		shadowOf(a).receiveResult(choose.intent, 12, new Intent().putExtra("addr", addr));
		assertEquals("收货地址：人民路1号3栋", text(a, R.id.tv_address));
		// A refused submit shows the server's message as a toast and leaves the form open.
		refused("foodorder_submit.action", "商家已打烊");
		BackendStub.Request sent = sent("foodorder_submit.action", () -> a.findViewById(R.id.btn_post).performClick());
		assertEquals("商家已打烊", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void myTakeoutOrdersListAndOpenOne() throws Exception {
		login();
		// Two orders on a single page, with statuses 1 and 6. The list asks for page_no 1 first.
		ok("foodorder_list.action", "{\"data\":[{\"id\":\"88\",\"shop_name\":\"小厨\",\"time1\":\"2026-12-13\",\"sum\":\"30.0\","
				+ "\"localcode\":\"W88\",\"status\":1},{\"id\":\"89\",\"shop_name\":\"面馆\",\"time1\":\"2026-12-12\",\"sum\":\"18.0\","
				+ "\"localcode\":\"W89\",\"status\":6}],\"total_count\":2,\"total_page_count\":1}");
		TakeoutOrderListActivity a = Robolectric.buildActivity(TakeoutOrderListActivity.class).setup().get();
		BackendStub.Request r = request("foodorder_list.action");
		assertEquals("7", r.params.get("sessionid"));
		assertEquals("1", r.params.get("page_no"));
		ListView list = (ListView) a.findViewById(R.id.lv_myposts);
		// A ListView's adapter also counts its header and footer views, so they are subtracted to
		// get the two orders. For the same reason, the first order's row sits at position
		// getHeaderViewsCount().
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("小厨", text(row, R.id.tv_shop_name));
		// Tapping a bound row opens the detail screen with the order's id passed as foodorderid.
		row.performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(FoodOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("88", detail.getStringExtra("foodorderid"));
	}

	/** Both tabs stay in the pager, so the views are found from the screen. */
	static View page(FoodOrderDetailActivity a, int i) {
		return a.getWindow().getDecorView();
	}

	/**
	 * Stubs foodorder_get with an order of the given status, opens the detail screen for id 88,
	 * and checks that the fetch used order_id. It settles before returning, so tests read views
	 * after the answer has been handled.
	 */
	FoodOrderDetailActivity openOrder(int status) throws Exception {
		ok("foodorder_get.action", order(status));
		FoodOrderDetailActivity a = Robolectric.buildActivity(FoodOrderDetailActivity.class,
				new Intent().putExtra("foodorderid", "88")).setup().get();
		assertEquals("88", request("foodorder_get.action").params.get("order_id"));
		settle();
		return a;
	}

	@Test
	public void anUnpaidOrderIsPaidOrCancelled() throws Exception {
		login();
		FoodOrderDetailActivity a = openOrder(1);
		// Status 1 is shown as unpaid and offers both the pay and the cancel buttons.
		View state = page(a, 0);
		assertEquals("订单编号：W88", text(state, R.id.tv_order_num));
		assertEquals("未付款", text(state, R.id.tv_desc1));
		// Pay passes the whole parsed order bean to the payment screen, with pay_type 3.
		state.findViewById(R.id.btn_payment).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(3, pay.getIntExtra("pay_type", 0));
		assertEquals("88", ((TakeoutOrderDestailsBean) pay.getSerializableExtra("food_order")).getId());
		state.findViewById(R.id.btn_cancel_order).performClick();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要取消该订单吗？", text(dlg.getWindow().getDecorView(), R.id.tv_title));
		// Cancel goes out as option type 2. A refusal is shown as a toast and the screen stays
		// open.
		refused("foodorder_option.action", "订单已接单");
		BackendStub.Request cancel = sent("foodorder_option.action",
				() -> dlg.getWindow().findViewById(R.id.btn_right).performClick());
		assertEquals("2", cancel.params.get("type"));
		assertEquals("88", cancel.params.get("id"));
		assertEquals("订单已接单", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		View detail = page(a, 1);
		assertEquals("小厨", text(detail, R.id.tv_shop_name));
		// Order again opens the shop using the order's shop_id, 12.
		detail.findViewById(R.id.btn_order_again).performClick();
		Intent again = shadowOf(a).getNextStartedActivity();
		assertEquals(WaiMaiMainActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("12", again.getStringExtra("foodshopid"));
	}

	@Test
	public void aDeliveringOrderIsReceivedAndTheShopCanBeCalled() throws Exception {
		login();
		// With status 3, the reminder button dials the shop phone from the order JSON as a tel:
		// URI. Confirming receipt sends option type 1, and a successful answer closes the screen.
		FoodOrderDetailActivity a = openOrder(3);
		View state = page(a, 0);
		state.findViewById(R.id.btn_reminder).performClick();
		assertEquals("tel:0571-5678", shadowOf(a).getNextStartedActivity().getDataString());
		state.findViewById(R.id.btn_ensure).performClick();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认收货？", text(dlg.getWindow().getDecorView(), R.id.tv_title));
		// The answer is an empty JSON string; only the success matters here.
		ok("foodorder_option.action", "\"\"");
		BackendStub.Request done = sent("foodorder_option.action",
				() -> dlg.getWindow().findViewById(R.id.btn_right).performClick());
		assertEquals("1", done.params.get("type"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void anOrderOnItsWayIsReceivedFromItsOwnButton() throws Exception {
		login();
		// Status 4 has a separate btn_ensure_order, which leads to the same confirm-receipt dialog
		// as status 3.
		FoodOrderDetailActivity a = openOrder(4);
		layOut(a);
		View ensure = page(a, 0).findViewById(R.id.btn_ensure_order);
		assertTrue(ensure.isShown());
		ensure.performClick();
		assertEquals("确认收货？", text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.tv_title));
	}

	@Test
	public void anOrderTheShopCancelledLeadsBackToTakeoutHome() throws Exception {
		login();
		// Status 8 shows the failure panel. Its button goes to takeout home with where_type 3 and
		// closes this screen.
		FoodOrderDetailActivity a = openOrder(8);
		View state = page(a, 0);
		assertEquals(View.VISIBLE, state.findViewById(R.id.lay_order_fail).getVisibility());
		state.findViewById(R.id.tv_btn_order_fail).performClick();
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(JsFoodHomePageActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(3, home.getIntExtra("where_type", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aDeliveredOrderIsReviewed() throws Exception {
		login();
		// Status 5 offers the review button. Its intent is used to build the review screen
		// directly, so the test can drive that screen.
		FoodOrderDetailActivity d = openOrder(5);
		page(d, 0).findViewById(R.id.btn_to_comment).performClick();
		Intent in = shadowOf(d).getNextStartedActivity();
		assertEquals(TakeoutToCommentActivity.class.getName(), in.getComponent().getClassName());
		TakeoutToCommentActivity a = Robolectric.buildActivity(TakeoutToCommentActivity.class, in).setup().get();
		// The courier section is hidden for this order.
		assertEquals(View.GONE, a.findViewById(R.id.lay_sender).getVisibility());
		// Submitting with no rating and no text is refused with a toast.
		a.findViewById(R.id.btn_ensure_comment).performClick();
		assertEquals("请填写商品评价", ShadowToast.getTextOfLatestToast());
		((RatingBar) a.findViewById(R.id.rb_goods)).setRating(5);
		((EditText) a.findViewById(R.id.tv_comment)).setText("很快很好吃");
		ok("foodshopcomment_save.action", "\"\"");
		BackendStub.Request sent = sent("foodshopcomment_save.action",
				() -> a.findViewById(R.id.btn_ensure_comment).performClick());
		assertEquals("88", sent.params.get("order_id"));
		assertEquals("很快很好吃", sent.params.get("content"));
		// The float rating of 5 goes out as the string 5.0.
		assertEquals("5.0", sent.params.get("quality_star"));
		assertTrue(a.isFinishing());
	}
}
