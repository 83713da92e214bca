/*
 * Drives HuoDongListActivity through its item_type extra against BackendStub answers that are
 * registered before the activity is built. Type 1 fills three tabbed lists and sends row taps to
 * three different detail screens. Type 2 checks the logged-in user's birthday before buying, and
 * type 3 shows the activity banner. The helpers reach each tab's list through the activity's
 * private fragment fields and build rows at adapter positions shifted past the headers.
 */
package com.melladex.hsyg.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.AlterAccountDataActivity;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.KTV.HuoDongListActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupGoodsDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.server.BackendStub;

public class ZonesTest extends GroupTestCase {

	/**
	 * Reads the private field frag0, frag1 or frag2 by reflection, so i must name one of those.
	 * The fragment's view must already exist, as it does once the activity has gone through
	 * setup().
	 */
	static ListView tab(HuoDongListActivity a, int i) throws Exception {
		java.lang.reflect.Field f = HuoDongListActivity.class.getDeclaredField("frag" + i);
		f.setAccessible(true);
		return (ListView) ((Fragment) f.get(a)).getView().findViewById(R.id.lv_myposts);
	}

	/**
	 * Adapter positions count the header views first, so pos 0 is the first data row. A null
	 * convertView makes the adapter build a fresh row, carrying the click handling that the tests
	 * tap.
	 */
	static android.view.View row(ListView lv, int pos) {
		return lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
	}

	/**
	 * Prefix of a one-page list answer reporting two items. Each use appends a two-element data
	 * array and the closing brace, so every tab expects exactly two rows.
	 */
	static String page = "{\"total_count\":2,\"total_page_count\":1,\"data\":";

	@Test
	public void theNewUsersZoneListsGroupBuysGoodsAndShopsInThreeTabs() throws Exception {
		ok("lunbopic_list.action", "{\"data\":[{\"image\":\"b.jpg\"}]}");
		// The first entry carries cut_price and the second has none; tapping the first row is
		// expected to pass cut_type 1 along with good_id 31.
		ok("grouponActivity_list.action", page + "[{\"good_id\":\"31\",\"cut_price\":5,\"good\":{\"id\":31,\"title\":\"双人套餐\"}},"
				+ "{\"good_id\":\"32\",\"good\":{\"id\":32,\"title\":\"单人餐\"}}]}");
		ok("goodActivity_list.action", page + "[{\"good_id\":\"41\",\"local_or_global\":1,\"goodbean\":{\"name\":\"茶叶\"}},"
				+ "{\"good_id\":\"42\",\"goodbean\":{\"name\":\"红酒\"}}]}");
		// The first shop has category_father_id 2 and is expected to open the hotel details with
		// its shop_id 12; the second has category 1.
		ok("nearbyActivity_list.action", page + "[{\"type\":2,\"shop_id\":\"12\",\"merchant\":{\"id\":\"5\",\"cuts\":0.8},\"groupon_shop_bean\":{\"id\":12,\"category_father_id\":2}},"
				+ "{\"type\":2,\"shop_id\":\"11\",\"merchant\":{\"id\":\"6\"},\"groupon_shop_bean\":{\"id\":11,\"category_father_id\":1}}]}");
		HuoDongListActivity a = Robolectric.buildActivity(HuoDongListActivity.class,
				new Intent().putExtra("item_type", 1)).setup().get();
		// With item_type 1 both list requests carry type 1, the nearby list only has to be sent,
		// and the banner asks for position -1.
		assertEquals("1", request("grouponActivity_list.action").params.get("type"));
		assertEquals("1", request("goodActivity_list.action").params.get("type"));
		request("nearbyActivity_list.action");
		assertEquals("-1", request("lunbopic_list.action").params.get("position"));
		for (int i = 0; i < 3; i++) {
			ListView lv = tab(a, i);
			// Data rows only: the adapter count minus headers and footers must match the two
			// entries of each answer.
			assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
		}
		row(tab(a, 0), 0).performClick();
		Intent goods = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupGoodsDetailInfoActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("31", goods.getStringExtra("groupbuygoodsid"));
		assertEquals(1, goods.getIntExtra("cut_type", 0));
		// The mall tab passes good_id 41 as goodsid to the goods details.
		row(tab(a, 1), 0).performClick();
		Intent mall = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), mall.getComponent().getClassName());
		assertEquals("41", mall.getStringExtra("goodsid"));
		row(tab(a, 2), 0).performClick();
		Intent hotel = shadowOf(a).getNextStartedActivity();
		assertEquals(GuoupHotelShopDetailInfoActivity.class.getName(), hotel.getComponent().getClassName());
		assertEquals("12", hotel.getStringExtra("groupbuyshopid"));

		// A message sent straight to the activity's static handler must leave the activity
		// finishing once settle() has let it run.
		HuoDongListActivity.handler_.obtainMessage(10190, 124, 0).sendToTarget();
		settle();
		assertTrue(a.isFinishing());
	}

	/**
	 * A logged-in user with no birthday gets refusals for all three lists. The first tab shows its
	 * no-data text, and a dialog sends the user to account editing while the activity finishes.
	 * After a birthday on today's date is stored and old dialogs are cleared, a new instance opens
	 * without the birthday-only warning and stays open. Then item_type 3 asks the banner for
	 * position -3 and shows the section title.
	 */
	@Test
	public void theBirthdayZoneSendsAUserWithoutBirthdayToTheAccountAndActivitiesShowTheirBanner() throws Exception {
		UserBean user = login();
		refused("grouponActivity_list.action", "无");
		refused("goodActivity_list.action", "无");
		refused("nearbyActivity_list.action", "无");
		HuoDongListActivity a = Robolectric.buildActivity(HuoDongListActivity.class,
				new Intent().putExtra("item_type", 2)).setup().get();
		assertEquals("2", request("grouponActivity_list.action").params.get("type"));
		assertEquals("尚无该类型的商品", ((android.widget.TextView) tab(a, 0).findViewById(R.id.list_no_data_tv)).getText().toString());
		android.app.Dialog dlg = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			// Keeps the last shown dialog that holds the binding prompt; if none holds it, dlg
			// stays null and the click below fails the test.
			dlg = withText(d.getWindow().getDecorView(), "生日专区必须绑定用户生日才能购买，请前往绑定") != null ? d : dlg;
		}
		dlg.findViewById(R.id.btn_right).performClick();
		assertEquals(AlterAccountDataActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());

		// The year is arbitrary; the month and day come from DateUtil.getDate, so the stored
		// birthday falls on today and the warning checked below must not appear.
		user.setBirthday("1990-" + com.melladex.hsyg.util.DateUtil.getDate());
		new UserDBUtils(org.robolectric.RuntimeEnvironment.getApplication()).userCreateUpdate(true, user, true);
		// Clears the dialogs of the first instance so the loop below inspects only those of the
		// second.
		ShadowDialog.reset();
		HuoDongListActivity b = Robolectric.buildActivity(HuoDongListActivity.class,
				new Intent().putExtra("item_type", 2)).setup().get();
		request("grouponActivity_list.action");
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			assertEquals(null, withText(d.getWindow().getDecorView(), "只有生日当天才能选购！"));
		}
		assertTrue(!b.isFinishing());

		HuoDongListActivity c = Robolectric.buildActivity(HuoDongListActivity.class,
				new Intent().putExtra("item_type", 3)).setup().get();
		BackendStub.Request banner = request("lunbopic_list.action");
		assertEquals("-3", banner.params.get("position"));
		assertNotNull(withText(c.getWindow().getDecorView(), "活动版块"));
	}
}
