/*
 * Robolectric tests for the group-buy order screens: the tabbed order list with its refund tab,
 * order details, cancelling, applying for a refund, refund details and writing a review. Orders
 * are built by order(), which splices in SHOP so that every screen sees the same shop, codes and
 * prices. list() and rows() read a pager page's ListView through its adapter, so row views exist
 * without layout, and next() pops the class of the next started activity. Each test registers
 * replies, clicks views and checks request params, intents, toasts, dialogs and which screens
 * finish.
 */
package com.melladex.hsyg.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.PopupWindow;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyApplyForRefundActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyReturnMoneyOrderDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyToCommentActivity;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.activity.good.js.ShopTuwenDetailsActivity;
import org.robolectric.android.controller.ActivityController;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.server.BackendStub;

public class GroupMyOrdersTest extends AppTestCase {

	/**
	 * A "shop" key with its object, not a whole JSON document. It is spliced into order() and into
	 * the refund reply, and phone 0571-1234 reappears as the tel: URI in the dial asserts.
	 */
	static final String SHOP = "\"shop\":{\"id\":9,\"name\":\"老街火锅\",\"address\":\"人民路1号\",\"telephone\":\"0571-1234\","
			+ "\"distance\":2345,\"longitude\":120.1,\"latitude\":30.2}";

	/**
	 * Order JSON for the given id and status, with code "G" plus the id, so id 2 gives G2. It
	 * holds two unchecked codes and one checked code, each ending in ';'. The list test shows
	 * status "1" as unpaid and "3" as not yet used.
	 */
	static String order(int id, String status) {
		return "{\"id\":" + id + ",\"code\":\"G" + id + "\",\"title\":\"双人套餐\",\"status\":\"" + status
				+ "\",\"total_num\":\"2\",\"sum\":90.0,\"total_money\":100.0,\"now_price\":50.0,\"cut_price\":10.0,"
				+ "\"cut_type\":1,\"good_id\":\"31\",\"shop_id\":\"9\",\"expiry_date\":\"2027-01-01 00:00:00\","
				+ "\"uncheck_code\":\"1111;2222;\",\"check_code\":\"3333;\",\"detail\":\"<p>套餐</p>\"," + SHOP + "}";
	}

	/** The row views of the list in the pager's page. */
	static ListView list(Activity a, int page) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.pvr_groupbuy_user_pager);
		// Takes the fragment for the page from the pager's adapter and reads its view. In these
		// tests page 0 is the first order tab and page 4 is the refund tab.
		View root = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
		return (ListView) root.findViewById(R.id.lv_myposts);
	}

	static List<View> rows(Activity a, int page) {
		ListView list = list(a, page);
		List<View> rows = new ArrayList<View>();
		// Positions run from the first data row to just before the footers. For example, 1 header,
		// 2 items and 1 footer give a count of 4, so positions 1 and 2 are read.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			// No convertView is passed, so the adapter builds a new view for each row and rows
			// exist even if the list was never laid out.
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	static String next(Activity a) {
		// getNextStartedActivity removes the intent it returns, so each call reads the next
		// started activity.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void myOrdersListsEachStatusAndTheRefunds() throws Exception {
		login();
		// The reply reports total_count 4 over two pages but holds only two rows. The first load
		// shows 2 rows, and loading more appends the same two again, giving 4.
		ok("grouponOrder_list.action", "{\"data\":[" + order(1, "1") + "," + order(2, "3") + "],\"total_count\":4,\"total_page_count\":2}");
		ok("grouponReturnMoney_list.action", "{\"data\":[{\"id\":\"41\",\"title\":\"双人套餐\",\"total_num\":\"1\",\"money\":\"45\",\"status\":\"2\"},"
				+ "{\"id\":\"42\",\"title\":\"单人餐\",\"total_num\":\"1\",\"money\":\"20\",\"status\":\"1\"}],\"total_count\":4,\"total_page_count\":2}");
		Intent in = new Intent().putExtra("goodsid", "7").putExtra("orderType", "0");
		ActivityController<GroupbuyOrderActivity> screen = Robolectric.buildActivity(GroupbuyOrderActivity.class, in).setup();
		GroupbuyOrderActivity a = screen.get();
		// Both lists are requested during setup, the refund list and the order tabs.
		request("grouponReturnMoney_list.action");
		request("grouponOrder_list.action");
		settle();
		List<String> statuses = new ArrayList<String>();
		for (BackendStub.Request r : backend.requests()) {
			if (r.action.equals("grouponOrder_list.action")) {
				statuses.add(r.params.get("status"));
				assertEquals("7", r.params.get("userId"));
				assertEquals("0", r.params.get("orderType"));
			}
		}
		// Each order tab asks with its own status. containsAll tolerates repeats and any order.
		assertTrue(statuses.containsAll(java.util.Arrays.asList("0", "4", "2", "3")));
		List<View> rows = rows(a, 0);
		assertEquals(2, rows.size());
		assertEquals("未付款", text(rows.get(0), R.id.tv_groupbuy_state));
		assertEquals("未消费", text(rows.get(1), R.id.tv_groupbuy_state));
		rows.get(0).findViewById(R.id.btn_groupbuy_payment).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		// Paying for a group-buy order uses pay_type 4.
		assertEquals(4, pay.getIntExtra("pay_type", 0));
		// A refund is offered on row 1, the unused order, and its details open from a plain row
		// click.
		rows.get(1).findViewById(R.id.btn_groupbuy_apply_for_refund).performClick();
		assertEquals(GroupbuyApplyForRefundActivity.class.getName(), next(a));
		rows.get(1).performClick();
		assertEquals(GroupbuyOrderDetailsActivity.class.getName(), next(a));
		// This switches to the refund tab, which is pager page 4.
		a.findViewById(R.id.ll_groupbuyrefund).performClick();
		List<View> refunds = rows(a, 4);
		// Refund status "2" is shown as a successful refund.
		assertEquals("退款成功", text(refunds.get(0), R.id.tv_groupbuy_returnmoney_state));
		refunds.get(0).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupbuyReturnMoneyOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		// Opening a refund passes its id as a string extra.
		assertEquals("41", detail.getStringExtra("orderid"));
		// 翻到第二页后回到列表：从第一页重新载入，行不重复
		for (int page : new int[] {0, 4}) {
			ListView l = list(a, page);
			// The footer is the last adapter position. Clicking its load-more text must send that
			// tab's list action.
			View footer = l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
			sent(page == 0 ? "grouponOrder_list.action" : "grouponReturnMoney_list.action",
					() -> GroupTestCase.withText(footer, "查看更多").performClick());
		}
		// The second page appended the same two rows, so each list now has 4.
		assertEquals(4, rows(a, 0).size());
		assertEquals(4, rows(a, 4).size());
		int before = count("grouponOrder_list.action");
		// Resuming must reload the refund list and page 1 of all four order tabs. The loop keeps
		// settling until four more order list requests have been counted, and it does not end if
		// fewer arrive.
		sent("grouponReturnMoney_list.action", () -> screen.pause().resume());
		while (count("grouponOrder_list.action") < before + 4) {
			settle();
		}
		// Both lists are back to 2 rows, so the reload replaces the rows instead of adding to the
		// 4 already shown.
		assertEquals(2, rows(a, 0).size());
		assertEquals(2, rows(a, 4).size());
	}

	@Test
	public void orderDetailsShowTheCodesAndLeadToRefundCallRouteAndPictures() throws Exception {
		login();
		ok("grouponOrder_get.action", order(2, "3"));
		ok("grouponGood_get.action", GroupOrderTest.GOODS);
		GroupbuyOrderDetailsActivity a = Robolectric.buildActivity(GroupbuyOrderDetailsActivity.class,
				new Intent().putExtra("groupbuyorderid", "2")).setup().get();
		// The order fetch uses the intent id, and the goods fetch uses the order's good_id 31.
		assertEquals("2", request("grouponOrder_get.action").params.get("id"));
		assertEquals("31", request("grouponGood_get.action").params.get("id"));
		assertEquals("订单编号：G2", text(a, R.id.tv_group_order_detail_order_code));
		// 标签只读一次: "数量：2"、"有效日期：…" 由代码写出
		for (String label : new String[] { "数量", "有效" }) {
			ArrayList<View> seen = new ArrayList<View>();
			// findViewsWithText matches any view whose text contains the label. One hit therefore
			// means the label and its value share a single TextView.
			a.getWindow().getDecorView().findViewsWithText(seen, label, View.FIND_VIEWS_WITH_TEXT);
			assertEquals(label, 1, seen.size());
		}
		assertEquals("双人套餐", text(a, R.id.tv_group_order_detail_title));
		ListView codes = (ListView) a.findViewById(R.id.lew_yanzhengma);
		// There are three code rows: the two unchecked codes followed by the checked one, so row 2
		// is the verified one.
		assertEquals(3, codes.getAdapter().getCount());
		assertEquals("已验证", text(codes.getAdapter().getView(2, null, codes), R.id.tv_yanzhen_zhuangtai));
		// No row view is needed for the click. Position 1 opens a dialog showing the second
		// unchecked code.
		codes.performItemClick(null, 1, 1);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("2222", text(dlg.getWindow().getDecorView(), R.id.tv_veritify));
		dlg.getWindow().findViewById(R.id.btn_over).performClick();
		// The dialog's button closes it.
		assertFalse(dlg.isShowing());
		a.findViewById(R.id.btn_group_order_detail_apply_for_refund).performClick();
		assertEquals(GroupbuyApplyForRefundActivity.class.getName(), next(a));
		a.findViewById(R.id.iv_group_order_detail_shop_phone).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals("tel:0571-1234", dial.getDataString());
		a.findViewById(R.id.lay_shop_address).performClick();
		Intent route = shadowOf(a).getNextStartedActivity();
		assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
		a.findViewById(R.id.lay_template).performClick();
		Intent tuwen = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopTuwenDetailsActivity.class.getName(), tuwen.getComponent().getClassName());
		// The detail template opens the rich-text screen with type_tuwen 5.
		assertEquals(5, tuwen.getIntExtra("type_tuwen", 0));
	}

	@Test
	public void anUnpaidOrderIsCancelledOrPaidAndAReviewIsOffered() throws Exception {
		login();
		ok("grouponOrder_get.action", order(1, "1"));
		ok("grouponGood_get.action", GroupOrderTest.GOODS);
		GroupbuyOrderDetailsActivity a = Robolectric.buildActivity(GroupbuyOrderDetailsActivity.class,
				new Intent().putExtra("groupbuyorderid", "1")).setup().get();
		request("grouponGood_get.action");
		// Status "1" shows the pay button.
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_group_order_detail_payment).getVisibility());
		a.findViewById(R.id.btn_group_order_detail_payment).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		// The order bean itself is handed to payment, keeping id 1.
		assertEquals(1, ((GroupOrderBean) pay.getSerializableExtra("groupbuy_order")).getId());
		a.findViewById(R.id.btn_group_order_detail_canael).performClick();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要取消该订单吗？", text(dlg.getWindow().getDecorView(), R.id.tv_title));
		ok("grouponOrder_cancel.action", "\"\"");
		// The cancel succeeds, but the details reload that follows is refused, so the toast
		// carries the refusal text.
		refused("grouponOrder_get.action", "订单已取消");
		int gets = count("grouponOrder_get.action");
		BackendStub.Request cancel = sent("grouponOrder_cancel.action",
				() -> dlg.getWindow().findViewById(R.id.btn_right).performClick());
		assertEquals("1", cancel.params.get("id"));
		settle();
		// A cancel triggers exactly one more details fetch.
		assertEquals(gets + 1, count("grouponOrder_get.action"));
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		// A fresh screen for status "4" hides payment and offers a review.
		ok("grouponOrder_get.action", order(1, "4"));
		GroupbuyOrderDetailsActivity b = Robolectric.buildActivity(GroupbuyOrderDetailsActivity.class,
				new Intent().putExtra("groupbuyorderid", "1")).setup().get();
		request("grouponGood_get.action");
		settle();
		assertEquals(View.GONE, b.findViewById(R.id.btn_group_order_detail_payment).getVisibility());
		b.findViewById(R.id.btn_group_order_detail_comment).performClick();
		assertEquals(GroupbuyToCommentActivity.class.getName(), next(b));
	}

	@Test
	public void aRefundShowsTheAmountAndSendsTheChosenReason() throws Exception {
		login();
		// Gson turns the same JSON into the bean that the refund screen receives as a serializable
		// extra.
		GroupOrderBean order = new Gson().fromJson(order(2, "3"), GroupOrderBean.class);
		ok("grouponOrder_get.action", order(2, "3"));
		ok("grouponGood_get.action", GroupOrderTest.GOODS);
		GroupbuyOrderDetailsActivity details = Robolectric.buildActivity(GroupbuyOrderDetailsActivity.class,
				new Intent().putExtra("groupbuyorderid", "2")).setup().get();
		request("grouponGood_get.action");
		ok("grouponReturnMoney_save.action", "{\"id\":\"41\",\"money\":\"90\",\"status\":\"1\"}");
		Intent in = new Intent().putExtra("type_where", 1).putExtra("groupbuyorder", order);
		ActivityController<GroupbuyApplyForRefundActivity> c = Robolectric.buildActivity(GroupbuyApplyForRefundActivity.class, in).setup();
		GroupbuyApplyForRefundActivity a = c.get();
		// On setup a type 1 request reads the refund amount, and money "90" shows as 90元.
		BackendStub.Request query = request("grouponReturnMoney_save.action");
		assertEquals("1", query.params.get("type"));
		assertEquals("90元", text(a, R.id.tv_groupreturn_money));
		a.findViewById(R.id.cb_choose3).performClick();
		refused("grouponReturnMoney_save.action", "退款失败");
		// The submit is sent while refused. It carries type 2, and its reason is the text of the
		// third choice.
		BackendStub.Request submit = sent("grouponReturnMoney_save.action",
				() -> a.findViewById(R.id.bt_return_apply_for_refund).performClick());
		assertEquals("2", submit.params.get("type"));
		assertEquals(text(a, R.id.tv_reason3), submit.params.get("reason"));
		assertEquals("退款失败", ShadowToast.getTextOfLatestToast());
		// 失败后回到页面不会再次提交
		int n = count("grouponReturnMoney_save.action");
		// Resuming re-sends only the type 1 amount query, exactly one request, so the refused type
		// 2 submit is not repeated.
		assertEquals("1", sent("grouponReturnMoney_save.action", () -> c.pause().resume()).params.get("type"));
		assertEquals(n + 1, count("grouponReturnMoney_save.action"));
		ok("grouponReturnMoney_save.action", "{\"id\":\"41\",\"money\":\"90\",\"status\":\"1\"}");
		// A successful submit finishes both the refund screen and the details screen opened
		// earlier.
		sent("grouponReturnMoney_save.action", () -> a.findViewById(R.id.bt_return_apply_for_refund).performClick());
		assertTrue(a.isFinishing());
		assertTrue(details.isFinishing());
	}

	@Test
	public void aRefundsDetailsShowItsState() throws Exception {
		login();
		// Refund status "2", with the order nested under groupon_order.
		ok("grouponReturnMoney_get.action", "{\"code\":\"R41\",\"status\":\"2\"," + SHOP + ",\"groupon_order\":" + order(2, "3") + "}");
		ok("grouponGood_get.action", GroupOrderTest.GOODS);
		GroupbuyReturnMoneyOrderDetailsActivity a = Robolectric.buildActivity(GroupbuyReturnMoneyOrderDetailsActivity.class,
				new Intent().putExtra("orderid", "41")).setup().get();
		assertEquals("41", request("grouponReturnMoney_get.action").params.get("id"));
		request("grouponGood_get.action");
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_group_return_order_detail_sucess).getVisibility());
		assertEquals("双人套餐", text(a, R.id.tv_group_return_order_detail_title));
		ListView codes = (ListView) a.findViewById(R.id.lew_yanzhengma);
		// The code rows of a refunded order show the refund state instead of a verification state.
		assertEquals("退款成功", text(codes.getAdapter().getView(0, null, codes), R.id.tv_yanzhen_zhuangtai));
		a.findViewById(R.id.iv_group_order_detail_shop_phone).performClick();
		assertEquals("tel:0571-1234", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void aReviewNeedsTextAndSendsStarsAndPhotos() throws Exception {
		login();
		GroupOrderBean order = new Gson().fromJson(order(2, "4"), GroupOrderBean.class);
		GroupbuyToCommentActivity a = Robolectric.buildActivity(GroupbuyToCommentActivity.class,
				new Intent().putExtra("groupbuyorder", order)).setup().get();
		assertEquals("双人套餐", text(a, R.id.tv_group_comment_title));
		// Submitting with no text is refused with a toast before any request is sent.
		a.findViewById(R.id.btn_ensure_comment).performClick();
		assertEquals("请填写商品评价", ShadowToast.getTextOfLatestToast());
		// The second image slot opens a popup, and its xiangce item starts an album pick for a
		// result.
		a.findViewById(R.id.img_comment2).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.xiangce).performClick();
		Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());
		// The picked URI leads to a crop request. The crop result carries a 4x4 bitmap in the data
		// extra.
		shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		((RatingBar) a.findViewById(R.id.rb_goods)).setRating(4);
		((EditText) a.findViewById(R.id.tv_group_comment_content)).setText("味道不错");
		// Rating 4 is sent as "4.0", the float's string form. The param keys comtent and iamges
		// are the ones the screen sends.
		ok("grouponComment_submit.action", "\"\"");
		BackendStub.Request sent = sent("grouponComment_submit.action",
				() -> a.findViewById(R.id.btn_ensure_comment).performClick());
		assertEquals("2", sent.params.get("orderId"));
		assertEquals("味道不错", sent.params.get("comtent"));
		assertEquals("4.0", sent.params.get("star"));
		// The picture is sent as a base64 data URI, and the screen finishes after the submit.
		assertTrue(sent.params.get("iamges").startsWith("data:.png;base64,"));
		assertTrue(a.isFinishing());
	}
}
