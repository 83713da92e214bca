/*
 * Checks the message centre and the favourites list by filling them from backend answers, then
 * tapping rows and reading which screen each tap asked for and with which extras. Rows are reached
 * through the list adapter at the header count plus the row index, so header rows never shift the
 * data rows. Screens are compared by bare class name, so the checks do not depend on package
 * paths.
 */
package com.melladex.hsyg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.MessageListActivity;
import com.melladex.hsyg.activity.account.MyCollectActivity;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.widget.XListView;

/** Jobs 12-13: message centre and my favourites. */
public class MessagesTest extends AccountCase {

	/** Taps the i-th data row (after the list's header) and returns the screen it asked for. */
	private static Intent tap(Activity a, int i) {
		XListView lv = (XListView) a.findViewById(R.id.lv_myposts);
		// The header count is added because the adapter's positions include the list's header
		// rows.
		lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv).performClick();
		// Taking the intent off the queue means the next tap reads only the screen it started
		// itself.
		return shadowOf(a).getNextStartedActivity();
	}

	private static String cls(Intent i) {
		// The greedy pattern drops everything up to the last dot, so
		// "com.melladex.hsyg.activity.X" and ".activity.X" both become "X".
		return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void messageCentreListsMarksReadAndOpensEachByPushType() throws Exception {
		user("");
		// Only row 0 is unread; push type 6 opens an order, 1 a goods page and 5 a takeout shop
		// list, each with item_id as the extra.
		ok("message_list.action", "{\"data\":["
				+ "{\"id\":\"1\",\"is_read\":false,\"content\":\"您的订单已发货\",\"item_id\":\"5\",\"push_type\":6},"
				+ "{\"id\":\"2\",\"is_read\":true,\"content\":\"新品上架\",\"item_id\":\"9\",\"push_type\":1,\"local_or_global\":1},"
				+ "{\"id\":\"3\",\"is_read\":true,\"content\":\"外卖店\",\"item_id\":\"4\",\"push_type\":5,\"local_or_global\":3}],"
				+ "\"total_page_count\":1}");
		ok("message_change.action", "\"\"");
		MessageListActivity a = start(MessageListActivity.class, new Intent());
		Map<String, String> p = request("message_list.action").params;
		assertEquals("7", p.get("userId"));
		assertEquals("1", p.get("pageNo"));
		Intent order = tap(a, 0);
		assertEquals("GoodsOrderDetailsActivity", cls(order));
		assertEquals("5", order.getStringExtra("goodsorderid"));
		// Tapping the unread row also reports it read by its id.
		assertEquals("1", request("message_change.action").params.get("id"));
		Intent goods = tap(a, 1);
		assertEquals("GoodsDetailsActivity", cls(goods));
		assertEquals("9", goods.getStringExtra("goodsid"));
		assertEquals(1, goods.getIntExtra("local_or_global", 0));
		Intent shop = tap(a, 2);
		assertEquals("JsFoodShopListActivity", cls(shop));
		assertEquals("4", shop.getStringExtra("item_id"));
		assertEquals(1, count("message_change.action")); // read rows are not marked again
	}

	@Test
	public void messageCentreOfAGuestAsksWithoutUserAndShowsNoMessagesOnFailure() throws Exception {
		refused("message_list.action", "失败");
		MessageListActivity a = start(MessageListActivity.class, new Intent());
		// With no stored user the list request leaves out userId, and a refused answer shows the
		// empty-list layout with its text.
		assertFalse(request("message_list.action").params.containsKey("userId"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.list_no_data_lay).getVisibility());
		assertEquals("暂无消息", text(a, R.id.list_no_data_tv));
	}

	@Test
	public void favouritesListTheFiveKindsEachOpensItsScreenAndGoingToTheCartClosesIt() throws Exception {
		user("");
		// Types 1 to 5 are shop, goods, takeout shop, group-buy shop and group-buy deal; item ids
		// 11 to 15 match "1" + (i + 1) in the loop, and rows 5 and 6 repeat types 4 and 5 with a
		// distance.
		ok("collect_list.action", "{\"data\":["
				+ "{\"type\":1,\"item_id\":\"11\",\"good_shop\":{\"name\":\"生活馆\"}},"
				+ "{\"type\":2,\"item_id\":\"12\",\"good\":{\"name\":\"苹果\",\"local\":1}},"
				+ "{\"type\":3,\"item_id\":\"13\",\"food_shop\":{\"name\":\"面馆\"}},"
				+ "{\"type\":4,\"item_id\":\"14\",\"groupon_shop\":{\"name\":\"酒店\",\"category_father_id\":2}},"
				+ "{\"type\":5,\"item_id\":\"15\",\"groupon_good\":{\"title\":\"双人餐\"}},"
				+ "{\"type\":4,\"item_id\":\"16\",\"groupon_shop\":{\"name\":\"茶楼\",\"distance\":2345}},"
				+ "{\"type\":5,\"item_id\":\"17\",\"groupon_good\":{\"title\":\"下午茶\",\"distance\":800}}],\"total_page_count\":1}");
		MyCollectActivity a = start(MyCollectActivity.class, new Intent());
		assertEquals("7", request("collect_list.action").params.get("userid"));
		String[][] expected = {{"JsShopDetailsActivity", "shop_id"}, {"GoodsDetailsActivity", "goodsid"},
				{"WaiMaiMainActivity", "foodshopid"}, {"GuoupHotelShopDetailInfoActivity", "groupbuyshopid"},
				{"GroupGoodsDetailInfoActivity", "groupbuygoodsid"}};
		Intent goods = null;
		for (int i = 0; i < 5; i++) {
			Intent next = tap(a, i);
			assertEquals(expected[i][0], cls(next));
			assertEquals("1" + (i + 1), next.getStringExtra(expected[i][1]));
			// The goods intent is kept so its screen can be opened later for the cart check.
			if (i == 1) {
				goods = next;
			}
		}
		// 滚动中复用的行：没有距离的收藏之后，有距离的收藏显示距离
		XListView lv = (XListView) a.findViewById(R.id.lv_myposts);
		int h = lv.getHeaderViewsCount();
		// Row 3 has no distance; its view is passed as the recycled view for row 5, which has
		// distance 2345, so the distance view must be shown again rather than left hidden. Rows 4
		// and 6 repeat this for deals.
		View shop = lv.getAdapter().getView(h + 5, lv.getAdapter().getView(h + 3, null, lv), lv);
		assertEquals(View.VISIBLE, shop.findViewById(R.id.tv_distance).getVisibility());
		View deal = lv.getAdapter().getView(h + 6, lv.getAdapter().getView(h + 4, null, lv), lv);
		assertEquals(View.VISIBLE, deal.findViewById(R.id.tv_distance).getVisibility());
		GoodsDetailsActivity d = start(GoodsDetailsActivity.class, goods);
		d.onRight2nClick(); // the title's cart button
		// settle lets the work queued by the cart tap run before checking that the favourites
		// screen closed.
		settle();
		assertTrue(a.isFinishing());
	}
}
