/*
 * Robolectric tests for the hotel and film group-buy flows: the hotel search form with its
 * calendar, city chooser and area popup feeding ShopListActivity; shop lists opened by category or
 * by search; booking from the hotel detail screen; films and their cinemas; and the order screen
 * sending a stay without dates back to the form. Check-in and check-out days are kept in
 * PreferencesManager, which is how the calendar, the form, the hotel screen and the order screen
 * share them. Canned replies reuse GroupShopsTest's constants through the GroupTestCase helpers.
 */
package com.melladex.hsyg.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.address.Region_Sheng_Hotel_Activity;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.groupbuy.film.FilmCinimaListActivity;
import com.melladex.hsyg.activity.groupbuy.film.FilmListActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.food.ShopListActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GroupBuyHotelDataChancesActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GroupCalenderMainActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.server.BackendStub;

public class HotelFilmTest extends GroupTestCase {

	/**
	 * Today plus the given days in yyyy-M-d, with no leading zeros on month or day, the text the
	 * calendar stores and the screens show. day(1) is tomorrow.
	 */
	static String day(int plus) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.DAY_OF_MONTH, plus);
		return new java.text.SimpleDateFormat("yyyy-M-d").format(c.getTime());
	}

	@Test
	public void theHotelFormTakesCityDatesAreaAndRoomTypeAndListsHotels() throws Exception {
		PreferencesManager.getInstance().putString("city_home_id", "5");
		PreferencesManager.getInstance().putString("city_home_name", "郑州");
		ActivityController<GroupBuyHotelDataChancesActivity> form = Robolectric.buildActivity(
				GroupBuyHotelDataChancesActivity.class, new Intent().putExtra("father_id", "2")
						.putExtra("father_name", "酒店").putExtra("type", "酒店跳转")).setup();
		GroupBuyHotelDataChancesActivity a = form.get();
		assertEquals("郑州", text(a, R.id.tv_hotel_city));
		// The form opens the calendar by itself during setup, without any click.
		Intent cal = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupCalenderMainActivity.class.getName(), cal.getComponent().getClassName());
		Activity c = Robolectric.buildActivity(GroupCalenderMainActivity.class, cal).setup().get();
		AdapterView<?> days = (AdapterView<?>) c.findViewById(R.id.gv_calender);
		// Grid positions count days from today. Picking 3 and then the earlier 1 replaces the
		// check-in day, so it reads day(1). The next pick, 3, sets check-out, stores both days in
		// preferences and closes the calendar.
		pick(days, 3);
		pick(days, 1);
		assertEquals(day(1), text(c, R.id.tv_calender_inday));
		pick(days, 3);
		assertTrue(c.isFinishing());
		assertEquals(day(1), PreferencesManager.getInstance().getHotelInday());
		assertEquals(day(3), PreferencesManager.getInstance().getHotelOutday());

		// 钟点房：选城市回来后仍是钟点房
		a.findViewById(R.id.cb_hotel_choose2).performClick();
		a.findViewById(R.id.lay_my_hotel_collect).performClick();
		Intent region = shadowOf(a).getNextStartedActivity();
		assertEquals(Region_Sheng_Hotel_Activity.class.getName(), region.getComponent().getClassName());
		assertEquals(12, region.getIntExtra("home_type", 0));
		// The form is paused while the chooser runs and resumed after the chooser finishes, and
		// only then must it show the chosen city.
		form.pause();
		ok("city_getArea.action", "[{\"id\":\"16\",\"name\":\"河南省\"}]");
		Activity r = Robolectric.buildActivity(Region_Sheng_Hotel_Activity.class, region).setup().get();
		request("city_getArea.action");
		// The chooser first lists provinces. Re-priming the same action supplies the city list
		// that picking province 16 requests.
		ok("city_getArea.action", "[{\"id\":\"77\",\"name\":\"洛阳\",\"pinyin\":\"luoyang\"}]");
		assertEquals("16", sent("city_getArea.action", () -> pick((AdapterView<?>) r.findViewById(R.id.lv_name), 0))
				.params.get("fatherId"));
		pick((AdapterView<?>) r.findViewById(R.id.lv_name), 0);
		assertTrue(r.isFinishing());
		form.resume();
		assertEquals("洛阳", text(a, R.id.tv_hotel_city));
		assertEquals(day(1), text(a, R.id.tv_ruzhu_time));
		// Dates from day(1) to day(3) give 共2晚, and they survive the city change.
		assertEquals("离店，共2晚", text(a, R.id.tv_lidian));

		ok("city_getArea.action", "[{\"id\":\"701\",\"name\":\"老城区\"}]");
		// The area popup now asks for children of the chosen city, 77, and not of the stored city
		// 5.
		assertEquals("77", sent("city_getArea.action", () -> a.findViewById(R.id.lay_hotel_bendi).performClick())
				.params.get("fatherId"));
		AdapterView<?> areas = (AdapterView<?>) latestPopup().getContentView().findViewById(R.id.lv_hotel_area_or_sort);
		pick(areas, 1);
		settle();
		assertEquals("老城区", text(a, R.id.tv_hotel_juli));
		a.findViewById(R.id.btn_hotel_find).performClick();
		Intent list = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopListActivity.class.getName(), list.getComponent().getClassName());
		assertTrue(a.isFinishing());

		ok("grouponShop_list.action", GroupShopsTest.SHOPS);
		Activity shops = Robolectric.buildActivity(ShopListActivity.class, list).setup().get();
		BackendStub.Request q = request("grouponShop_list.action");
		assertEquals("2", q.params.get("categoryFatherId"));
		assertEquals("77", q.params.get("cityId"));
		assertEquals("701", q.params.get("areaId"));
		// is_day 0 and is_clock 1 follow from the hourly-room checkbox ticked earlier, while the
		// city and area come from the chooser and the popup.
		assertEquals("0", q.params.get("is_day"));
		assertEquals("1", q.params.get("is_clock"));
		// Besides the 2 shops the adapter holds two other rows, so 2 is subtracted.
		assertEquals(2, ((ListView) shops.findViewById(R.id.lv_groupbuy_shop)).getAdapter().getCount() - 2);
	}

	@Test
	public void shopListsFromTheBridgeAndSearchAndAnEmptyAnswer() throws Exception {
		ok("grouponShop_list.action", GroupShopsTest.SHOPS);
		Activity food = Robolectric.buildActivity(ShopListActivity.class,
				new Intent().putExtra("father_id", "1").putExtra("father_name", "美食")).setup().get();
		assertEquals("1", request("grouponShop_list.action").params.get("categoryFatherId"));
		assertEquals("美食", text(food, R.id.tv_category));
		ListView lv = (ListView) food.findViewById(R.id.lv_groupbuy_shop);
		lv.getAdapter().getView(1, null, lv).performClick();
		Intent shop = shadowOf(food).getNextStartedActivity();
		assertEquals(GuoupGoodsShopDetailInfoActivity.class.getName(), shop.getComponent().getClassName());

		refused("grouponShop_list.action", "无");
		Activity search = Robolectric.buildActivity(ShopListActivity.class,
				new Intent().putExtra("ju_type", 3).putExtra("title", "温泉")).setup().get();
		BackendStub.Request q = request("grouponShop_list.action");
		assertEquals("温泉", q.params.get("key_word"));
		assertEquals("6", q.params.get("categoryFatherId"));
		// When the list request is refused, the empty panel is shown with the fixed message.
		assertEquals(View.VISIBLE, search.findViewById(R.id.list_no_data_lay).getVisibility());
		assertEquals("我们在努力扩展中，敬请期待!", text(search, R.id.list_no_data_tv));
	}

	@Test
	public void aHotelShowsRoomsFacilitiesAndCommentsAndARoomIsBookedWithDates() throws Exception {
		login();
		ok("grouponShop_get.action", "{\"id\":12,\"name\":\"如家酒店\",\"category_father_id\":2,\"goods\":["
				+ "{\"id\":51,\"title\":\"大床房\",\"type\":2,\"now_price\":150.0,\"facility\":\"WiFi,停车场\"},"
				+ "{\"id\":52,\"title\":\"钟点房\",\"type\":2,\"now_price\":60.0,\"facility\":\"WiFi\"}]}");
		ok("grouponComment_list.action", GroupShopsTest.COMMENTS);
		ActivityController<GuoupHotelShopDetailInfoActivity> ctl = Robolectric.buildActivity(
				GuoupHotelShopDetailInfoActivity.class, new Intent().putExtra("groupbuyshopid", "12")).setup();
		GuoupHotelShopDetailInfoActivity a = ctl.get();
		assertEquals("12", request("grouponShop_get.action").params.get("id"));
		request("grouponComment_list.action");
		ListView rooms = (ListView) a.findViewById(R.id.lv_grouphotel);
		assertEquals(2, rooms.getAdapter().getCount());
		assertEquals(2, ((AdapterView<?>) a.findViewById(R.id.gv_hotel_facility)).getAdapter().getCount());
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.lay_groupcomments)).getChildCount());

		View room = rooms.getAdapter().getView(0, null, rooms);
		// Booking with no dates stored shows a toast and opens the calendar in place of an order.
		room.findViewById(R.id.ll_group_hotel_rob).performClick();
		settle();
		assertEquals("请先选择入住日期！", ShadowToast.getTextOfLatestToast());
		assertEquals(GroupCalenderMainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Stores today and tomorrow, and the pause and resume make the screen re-read them: one
		// night, shown as 共1晚.
		PreferencesManager.getInstance().setHotelInday(day(0));
		PreferencesManager.getInstance().setHotelOutday(day(1));
		ctl.pause().resume();
		assertTrue(text(a, R.id.tv_hotel_shop_date).endsWith("共1晚"));
		// The room view built before the resume still books. The order carries type_where 1 and
		// the room bean under GroupbuyGoodsBean, id 51.
		room.findViewById(R.id.ll_group_hotel_rob).performClick();
		settle();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupSubmitOrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(1, order.getIntExtra("type_where", 0));
		assertEquals(51, ((GroupbuyGoodsBean) order.getSerializableExtra("GroupbuyGoodsBean")).getId());
		a.findViewById(R.id.lay_comments_jinru).performClick();
		assertEquals("12", shadowOf(a).getNextStartedActivity().getStringExtra("shop_id"));
	}

	@Test
	public void filmsTodayWithCinemasThenAFilmsCinemas() throws Exception {
		PreferencesManager.getInstance().putString("city_home_id", "5");
		ok("movie_todayList.action", "[{\"movie_id\":\"m1\",\"movie_name\":\"流浪地球\"},{\"movie_id\":\"m2\",\"movie_name\":\"哪吒\"}]");
		ok("grouponShop_list.action", GroupShopsTest.SHOPS);
		Activity a = Robolectric.buildActivity(FilmListActivity.class,
				new Intent().putExtra("father_id", "5").putExtra("father_name", "电影")).setup().get();
		// Both values are 5, but cityId comes from the stored city and categoryFatherId from the
		// father_id extra.
		assertEquals("5", request("movie_todayList.action").params.get("cityId"));
		assertEquals("5", request("grouponShop_list.action").params.get("categoryFatherId"));
		AdapterView<?> films = (AdapterView<?>) a.findViewById(R.id.lv_groupbuy_shop);
		assertEquals(2, films.getAdapter().getCount());
		// Cinemas are added as child views and not adapter rows, one per shop in SHOPS, the first
		// being shop 11.
		ViewGroup cinemas = (ViewGroup) a.findViewById(R.id.lay_groupfilme_shop_list);
		assertEquals(2, cinemas.getChildCount());
		cinemas.getChildAt(0).performClick();
		assertEquals("11", shadowOf(a).getNextStartedActivity().getStringExtra("groupbuyshopid"));
		a.findViewById(R.id.lay_filme_category).performClick();
		AdapterView<?> sort = (AdapterView<?>) latestPopup().getContentView().findViewById(R.id.lv_area_or_sort);
		// n is taken before the pick so that the request at index n is the one the sort choice
		// sent. Position 1 maps to orderBy 2.
		int n = backend.requests().size();
		pick(sort, 1);
		settle();
		assertEquals("grouponShop_list.action", backend.requests().get(n).action);
		assertEquals("2", backend.requests().get(n).params.get("orderBy"));
		// 影片一次取不到后再刷新成功，影片条重新显示
		FilmListActivity list = (FilmListActivity) a;
		// A refused refresh hides the film strip, and a later successful refresh shows it again.
		refused("movie_todayList.action", "暂无数据");
		sent("movie_todayList.action", () -> list.onRefresh());
		settle();
		assertFalse(films.isShown());
		ok("movie_todayList.action", "[{\"movie_id\":\"m1\",\"movie_name\":\"流浪地球\"},{\"movie_id\":\"m2\",\"movie_name\":\"哪吒\"}]");
		sent("movie_todayList.action", () -> list.onRefresh());
		settle();
		assertTrue(films.isShown());
		// Position 1 is the second film, m2, which the cinema list then sends as movieId in both
		// of its requests.
		pick(films, 1);
		Intent film = shadowOf(a).getNextStartedActivity();
		assertEquals(FilmCinimaListActivity.class.getName(), film.getComponent().getClassName());

		ok("movie_getCinemas.action", GroupShopsTest.SHOPS);
		ok("movie_detail.action", "{\"title\":\"哪吒\",\"rating\":\"4.5\",\"genres\":\"动画\"}");
		Activity b = Robolectric.buildActivity(FilmCinimaListActivity.class, film).setup().get();
		assertEquals("m2", request("movie_getCinemas.action").params.get("movieId"));
		assertEquals("m2", request("movie_detail.action").params.get("movieId"));
		assertEquals("哪吒", text(b, R.id.tv_name));
		// The type label puts 类型: in front of the genres field.
		assertEquals("类型:动画", text(b, R.id.tv_type));
		assertEquals(2, ((ViewGroup) b.findViewById(R.id.lay_groupfilme_shop_list)).getChildCount());
		b.findViewById(R.id.lay_info).performClick();
		Intent info = shadowOf(b).getNextStartedActivity();
		assertEquals(JsFoodShopListActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("m2", info.getStringExtra("item_id"));
	}

	@Test
	public void theOrderScreenSendsAStayWithoutDatesToTheHotelFormWhichStillSearchesHotels() throws Exception {
		// A room bean built straight from JSON; this test stores no stay dates.
		GroupbuyGoodsBean room = new com.google.gson.Gson().fromJson("{\"id\":51,\"type\":2,\"now_price\":150.0}",
				GroupbuyGoodsBean.class);
		Activity order = Robolectric.buildActivity(GroupSubmitOrderActivity.class,
				new Intent().putExtra("type_where", 1).putExtra("GroupbuyGoodsBean", room)).setup().get();
		// With no stay dates the order screen shows a toast and sends the user to the hotel form.
		assertEquals("请先选择入住日期！", ShadowToast.getTextOfLatestToast());
		Intent form = shadowOf(order).getNextStartedActivity();
		assertEquals(GroupBuyHotelDataChancesActivity.class.getName(), form.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(GroupBuyHotelDataChancesActivity.class, form).setup().get();
		a.findViewById(R.id.btn_hotel_find).performClick();
		Intent list;
		// The form starts other activities on its own, such as the calendar in the first test, so
		// started intents are taken until the ShopListActivity one appears.
		do {
			list = shadowOf(a).getNextStartedActivity();
		} while (!ShopListActivity.class.getName().equals(list.getComponent().getClassName()));
		// The form still searches hotels: father_id 2, isDay 1 for a day stay, and no areaId
		// because none was picked.
		assertEquals("2", list.getStringExtra("father_id"));
		assertEquals("1", list.getStringExtra("isDay"));
		assertEquals(null, list.getStringExtra("areaId"));
	}
}
