/*
 * Robolectric tests for the group-buy screens: the recommended shop list with its category, area
 * and sort filters, paging and search; the shop, cinema, tour and goods detail screens; shop
 * photos; and comment lists. Each test primes canned backend replies per action name with ok,
 * refused or backend.answer, builds the screen, then checks the parameters each outgoing request
 * carried and the views the reply produced. A reply primed once also answers later requests of the
 * same action, which is how one page of shops grows to two. HotelFilmTest reuses the JSON
 * constants declared here.
 */
package com.melladex.hsyg.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.ClassifyActivity;
import com.melladex.hsyg.activity.good.js.SearchActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupGoodsDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.food.ShopImagesActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupbuyCommentActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupSubmitOrderActivity;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.tourism.GuoupGoodsZhoubianyouShopInfoActivity;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.server.BackendStub;

public class GroupShopsTest extends GroupTestCase {

	/**
	 * Two shops with total_page_count 2, so the list offers 查看更多, and because the same reply
	 * answers page 2, one more page turns 2 rows into 4. The category_father_id picks the detail
	 * screen: 1 (shop 11) opens the food shop screen and 2 (shop 12) opens the hotel one.
	 */
	static final String SHOPS = "{\"total_count\":3,\"total_page_count\":2,\"data\":["
			+ "{\"id\":11,\"name\":\"川味小馆\",\"category_father_id\":1,\"category_son_name\":\"川菜\",\"per_price\":\"30\",\"distance\":2345,\"star\":4},"
			+ "{\"id\":12,\"name\":\"如家酒店\",\"category_father_id\":2,\"per_price\":\"150\"}]}";

	static ListView list(PopupWindow pop, int id) {
		return (ListView) pop.getContentView().findViewById(id);
	}

	/**
	 * pos is a data index, so the header count is added to reach the adapter position. A new row
	 * view is built with a null convertView and clicked directly.
	 */
	static View row(ListView lv, int pos) {
		return lv.getAdapter().getView(pos + lv.getHeaderViewsCount(), null, lv);
	}

	@Test
	public void recommendedShopsPageFilterSearchAndOpenTheirScreens() throws Exception {
		PreferencesManager.getInstance().putString("city_home_id", "5");
		ok("grouponShop_list.action", SHOPS);
		ClassifyActivity a = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
		BackendStub.Request first = request("grouponShop_list.action");
		// Opening the tab asks for recommended shops in the city stored under city_home_id.
		assertEquals("1", first.params.get("is_recommend"));
		assertEquals("5", first.params.get("cityId"));
		ListView lv = (ListView) a.findViewById(R.id.lv_groupbuy_shop);
		assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
		// Distance is given in metres and shown in km with one decimal, so 2345 becomes 2.3km,
		// while the goods test sees 500 shown as 500.0m.
		assertEquals("2.3km", ((TextView) row(lv, 0).findViewById(R.id.tv_distance)).getText().toString());
		assertEquals("2", sent("grouponShop_list.action", () -> withText(lv, "查看更多").performClick())
				.params.get("page_no"));
		// Page 2 is appended and does not replace page 1: 2 + 2 = 4 shop rows.
		assertEquals(4, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

		// The father list and then the son list of the picked father both take this same reply.
		ok("grouponCategory_getCategory.action", "[{\"id\":\"1\",\"name\":\"美食\"},{\"id\":\"3\",\"name\":\"KTV\"}]");
		sent("grouponCategory_getCategory.action", () -> a.findViewById(R.id.lay_category).performClick());
		PopupWindow pop = latestPopup();
		// Position 0 of each list is a leading entry, which the city test shows means all
		// categories. So position 1 is 美食 with id 1, and in the son list position 2 is KTV with id
		// 3.
		sent("grouponCategory_getCategory.action", () -> pick(list(pop, R.id.lv_shop_category_one), 1));
		BackendStub.Request son = sent("grouponShop_list.action", () -> pick(list(pop, R.id.lv_shop_category_two), 2));
		assertEquals("1", son.params.get("categoryFatherId"));
		assertEquals("3", son.params.get("categorySonId"));
		// Any filter change restarts paging at page 1, here after the list had reached page 2.
		assertEquals("1", son.params.get("page_no"));
		assertEquals("KTV", ((TextView) a.findViewById(R.id.tv_category)).getText().toString());

		ok("city_getArea.action", "[{\"id\":\"21\",\"name\":\"天河区\"}]");
		// Areas are fetched as children of the current city, so fatherId is the city id 5.
		assertEquals("5", sent("city_getArea.action", () -> a.findViewById(R.id.lay_area).performClick())
				.params.get("fatherId"));
		PopupWindow area = latestPopup();
		// Position 1 is the first area, id 21, and position 0 is 周边, which the city test covers.
		assertEquals("21", sent("grouponShop_list.action", () -> pick(list(area, R.id.lv_area_or_sort), 1))
				.params.get("areaId"));
		assertEquals("天河区", ((TextView) a.findViewById(R.id.tv_area)).getText().toString());

		a.findViewById(R.id.lay_sort).performClick();
		PopupWindow sort = latestPopup();
		// Sort position 2 maps to orderBy 3, shown as 好评优先, while the film list maps position 1 to
		// orderBy 2.
		assertEquals("3", sent("grouponShop_list.action", () -> pick(list(sort, R.id.lv_area_or_sort), 2))
				.params.get("orderBy"));
		assertEquals("好评优先", ((TextView) a.findViewById(R.id.tv_sort)).getText().toString());

		// The list is moved to page 2 first, so the search result below shows that a new keyword
		// still resets page_no to 1.
		sent("grouponShop_list.action", () -> withText(lv, "查看更多").performClick());
		titleButton(a.findViewById(R.id.top_title), "iv_right").performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
		assertEquals(2, search.intent.getIntExtra("where_search", 0));
		// The search screen's result, code 456 with a title, is fed back by hand, and its keyword
		// becomes key_word.
		BackendStub.Request found = sent("grouponShop_list.action",
				() -> shadowOf(a).receiveResult(search.intent, 456, new Intent().putExtra("title", "火锅")));
		assertEquals("火锅", found.params.get("key_word"));
		assertEquals("1", found.params.get("page_no"));

		// After the reset, row 1 is shop 12 of category 2, so the hotel screen opens, and row 0 is
		// shop 11 of category 1.
		row(lv, 1).performClick();
		assertEquals(GuoupHotelShopDetailInfoActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		row(lv, 0).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(GuoupGoodsShopDetailInfoActivity.class.getName(), shop.getComponent().getClassName());
		// The shop id travels as a string although the JSON holds a number.
		assertEquals("11", shop.getStringExtra("groupbuyshopid"));
	}

	static final String GOODS2 = "[{\"id\":31,\"title\":\"双人套餐\",\"now_price\":50.0,\"old_price\":80.0,\"sell_num\":9},"
			+ "{\"id\":32,\"title\":\"单人餐\",\"now_price\":20.0,\"old_price\":30.0}]";
	/**
	 * images_number 6 drives the 6张 photo button, and telephone becomes the tel: URI of the dial
	 * intent.
	 */
	static final String SHOP = "{\"id\":11,\"name\":\"川味小馆\",\"address\":\"人民路1号\",\"telephone\":\"0371-1234\","
			+ "\"category_father_id\":1,\"star\":4.5,\"images_number\":\"6\",\"comment_num\":\"2\",\"goods\":" + GOODS2 + "}";
	/**
	 * comment_num 2 and images_num 1 feed the 评价(2) and 晒图(1) tabs, and only the first comment
	 * carries an image.
	 */
	static final String COMMENTS = "{\"comment_num\":2,\"images_num\":1,\"comment\":{\"total_count\":2,\"total_page_count\":1,"
			+ "\"data\":[{\"nick_name\":\"小王\",\"content\":\"好吃\",\"star\":5,\"images\":\"a.jpg\"},"
			+ "{\"nick_name\":\"小李\",\"content\":\"一般\",\"star\":3}]}}";

	/**
	 * Class name of the next activity the shadow recorded as started; reading it removes it from
	 * the shadow's queue.
	 */
	static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void aShopShowsGoodsCommentsNearbyShopsAndLetsTheUserCallSaveAndBrowse() throws Exception {
		login();
		ok("grouponShop_get.action", SHOP);
		ok("grouponComment_list.action", COMMENTS);
		ok("collect_check.action", "\"0\"");
		ok("grouponShop_list.action", SHOPS);
		GuoupGoodsShopDetailInfoActivity a = Robolectric.buildActivity(GuoupGoodsShopDetailInfoActivity.class,
				new Intent().putExtra("groupbuyshopid", "11")).setup().get();
		// Opening the shop fetches the shop by its id, its comments and a list of nearby shops.
		assertEquals("11", request("grouponShop_get.action").params.get("id"));
		request("grouponComment_list.action");
		request("grouponShop_list.action");
		assertEquals("川味小馆", ((TextView) a.findViewById(R.id.tv_shopname)).getText().toString());
		ListView goods = (ListView) a.findViewById(R.id.lv_groupgoods);
		assertEquals(2, goods.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.lay_groupcomments)).getChildCount());
		assertNotNull(withText(a.findViewById(R.id.ll_foody), "美食(2)"));
		// The goods list has no header offset here, so position 0 is goods item 31.
		goods.getAdapter().getView(0, null, goods).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupGoodsDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("31", detail.getStringExtra("groupbuygoodsid"));

		a.findViewById(R.id.lay_comments_jinru).performClick();
		Intent comments = shadowOf(a).getNextStartedActivity();
		// item_type "0" marks shop comments sent with shop_id, while the goods screen sends "1"
		// with goods_id.
		assertEquals("0", comments.getStringExtra("item_type"));
		assertEquals("11", comments.getStringExtra("shop_id"));
		assertEquals("6张", ((TextView) a.findViewById(R.id.btn_mor_pic)).getText().toString());
		a.findViewById(R.id.btn_mor_pic).performClick();
		Intent photos = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopImagesActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals("11", photos.getStringExtra("shop_id"));

		// Calling goes through a confirmation dialog, and its right button starts the dial intent
		// built from the shop's telephone.
		a.findViewById(R.id.ll_shopphone).performClick();
		android.app.Dialog dlg = ShadowDialog.getLatestDialog();
		dlg.findViewById(R.id.btn_right).performClick();
		Intent dial = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0371-1234", dial.getDataString());

		ok("collect_toggle.action", "\"\"");
		// Saving sends type 4 for a shop and 5 for a goods item, with the id as item_id.
		BackendStub.Request save = sent("collect_toggle.action", () -> titleButton(a.findViewById(R.id.top_grouptitlel), "iv_right1").performClick());
		assertEquals("4", save.params.get("type"));
		assertEquals("11", save.params.get("item_id"));

		// The nearby-shops fragment sits in the private field frag0, and the test reads it by
		// reflection to reach its list.
		java.lang.reflect.Field f = GuoupGoodsShopDetailInfoActivity.class.getDeclaredField("frag0");
		f.setAccessible(true);
		ListView near = (ListView) ((android.support.v4.app.Fragment) f.get(a)).getView().findViewById(R.id.lv_groupbymyposts);
		// The nearby list pages within the shop's own category, so it sends categoryFatherId 1 and
		// page 2.
		BackendStub.Request more = sent("grouponShop_list.action", () -> withText(near, "查看更多").performClick());
		assertEquals("2", more.params.get("page_no"));
		assertEquals("1", more.params.get("categoryFatherId"));
		assertEquals(4, near.getAdapter().getCount() - near.getHeaderViewsCount() - near.getFooterViewsCount());
		// After page 2 the rows are 11, 12, 11, 12, so row 3 is shop 12, and opening another shop
		// finishes this screen.
		row(near, 3).performClick();
		assertEquals("12", shadowOf(a).getNextStartedActivity().getStringExtra("groupbuyshopid"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aCinemaShowsItsFilmsAndAFailedShopShowsWhy() throws Exception {
		// Changing the category to 5 marks the shop as a cinema, so a films request follows with
		// the shop id as cinemaid.
		ok("grouponShop_get.action", SHOP.replace("\"category_father_id\":1", "\"category_father_id\":5"));
		// The films action is primed with backend.answer instead of ok, using a reply wrapped in
		// resultcode, reason and result.
		backend.answer("cinemas.movies", "{\"resultcode\":\"200\",\"reason\":\"success\",\"result\":{\"lists\":["
				+ "{\"movieName\":\"流浪地球\",\"pic_url\":\"p1.jpg\"},{\"movieName\":\"哪吒\",\"pic_url\":\"p2.jpg\"}]}}");
		GuoupGoodsShopDetailInfoActivity a = Robolectric.buildActivity(GuoupGoodsShopDetailInfoActivity.class,
				new Intent().putExtra("groupbuyshopid", "11")).setup().get();
		request("grouponShop_get.action");
		assertEquals("11", request("cinemas.movies").params.get("cinemaid"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_cinema_films).getVisibility());
		assertEquals(2, ((android.widget.AdapterView<?>) a.findViewById(R.id.lv_cinema_films)).getAdapter().getCount());

		// The shop request is refused with a reason, and that reason is what the toast must show.
		refused("grouponShop_get.action", "商家不存在");
		Robolectric.buildActivity(GuoupGoodsShopDetailInfoActivity.class,
				new Intent().putExtra("groupbuyshopid", "99")).setup();
		request("grouponShop_get.action");
		assertTrue(ShadowToast.showedToast("商家不存在"));
	}

	@Test
	public void aGoodsItemShowsItsDetailsAndLeadsToBuyingCommentsShopAndSaving() throws Exception {
		login();
		// The shop's category 2 routes its row to the hotel screen. Its distance of 500 is under a
		// kilometre and is shown as 500.0m.
		ok("grouponGood_get.action", "{\"id\":31,\"title\":\"双人套餐\",\"now_price\":50.0,\"old_price\":80.0,\"comment_num\":2,"
				+ "\"shop\":{\"id\":12,\"name\":\"如家酒店\",\"category_father_id\":2,\"distance\":500}}");
		ok("grouponComment_list.action", COMMENTS);
		ok("grouponGood_getRandomGood.action", GOODS2);
		ok("collect_check.action", "\"1\"");
		GroupGoodsDetailInfoActivity a = Robolectric.buildActivity(GroupGoodsDetailInfoActivity.class,
				new Intent().putExtra("groupbuygoodsid", "31")).setup().get();
		assertEquals("31", request("grouponGood_get.action").params.get("id"));
		assertEquals("31", request("grouponComment_list.action").params.get("goodId"));
		request("grouponGood_getRandomGood.action");
		// now_price 50.0 is shown with its decimal after the ￥ sign.
		assertEquals("￥50.0", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
		assertEquals("500.0m", ((TextView) a.findViewById(R.id.tv_juli)).getText().toString());
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.lay_comments)).getChildCount());
		assertEquals(2, ((ListView) a.findViewById(R.id.lv_tuijian_goods)).getAdapter().getCount());

		a.findViewById(R.id.btn_rob_buy).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupSubmitOrderActivity.class.getName(), buy.getComponent().getClassName());
		// type_where 3 marks a goods-item order with the bean under orderbean, while a hotel room
		// sends 1 with the key GroupbuyGoodsBean.
		assertEquals(3, buy.getIntExtra("type_where", 0));
		assertEquals(31, ((GroupbuyGoodsBean) buy.getSerializableExtra("orderbean")).getId());
		a.findViewById(R.id.lay_comments_jinru).performClick();
		Intent comments = shadowOf(a).getNextStartedActivity();
		assertEquals("1", comments.getStringExtra("item_type"));
		assertEquals("31", comments.getStringExtra("goods_id"));
		a.findViewById(R.id.lay_goods_shop).performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(GuoupHotelShopDetailInfoActivity.class.getName(), shop.getComponent().getClassName());
		assertEquals("12", shop.getStringExtra("groupbuyshopid"));

		ok("collect_toggle.action", "\"\"");
		BackendStub.Request save = sent("collect_toggle.action", () -> titleButton(a.findViewById(R.id.top_title), "iv_right1").performClick());
		assertEquals("5", save.params.get("type"));
		assertEquals("31", save.params.get("item_id"));
	}

	@Test
	public void shopPhotosLoadPerKindAndOpenTheViewer() throws Exception {
		// Photos arrive as one ';'-separated string, so a.jpg;b.jpg gives 2 grid cells.
		ok("grouponShop_getImages.action", "{\"images\":\"a.jpg;b.jpg\"}");
		ShopImagesActivity a = Robolectric.buildActivity(ShopImagesActivity.class,
				new Intent().putExtra("type", 0).putExtra("shop_id", "11")).setup().get();
		BackendStub.Request r = request("grouponShop_getImages.action");
		assertEquals("11", r.params.get("id"));
		settle();
		// After settle, a request for every photo kind must have gone out, so the type parameters
		// of all recorded requests are collected and compared to 0, 1 and 2.
		java.util.Set<String> kinds = new java.util.HashSet<String>();
		for (BackendStub.Request q : backend.requests()) {
			kinds.add(q.params.get("type"));
		}
		assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("0", "1", "2")), kinds);
		android.widget.GridView grid = (android.widget.GridView) a.findViewById(R.id.gv_live_photo);
		assertEquals(2, grid.getAdapter().getCount());
		// The second cell opens the viewer, which shows its 1-based position over the count: 2/2.
		View cell = grid.getAdapter().getView(1, null, grid);
		cell.findViewById(R.id.iv_photo).performClick();
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, viewer).setup().get();
		assertNotNull(withText(pager.getWindow().getDecorView(), "2/2"));
	}

	@Test
	public void commentsOfAGoodsItemShowAllAndPicturedCountsAndAnEmptyAnswer() throws Exception {
		ok("grouponComment_list.action", COMMENTS);
		GroupbuyCommentActivity a = Robolectric.buildActivity(GroupbuyCommentActivity.class,
				new Intent().putExtra("type", 0).putExtra("item_type", "1").putExtra("goods_id", "31")).setup().get();
		BackendStub.Request r = request("grouponComment_list.action");
		settle();
		// A goods comment list sends goodId and no shopId, and the shop list in the second half
		// sends shopId. Two comment requests go out over setup and settle.
		assertEquals("31", r.params.get("goodId"));
		assertEquals(null, r.params.get("shopId"));
		assertEquals(2, count("grouponComment_list.action"));
		View root = a.getWindow().getDecorView();
		assertNotNull(withText(root, "评价(2)"));
		assertNotNull(withText(root, "晒图(1)"));
		assertNotNull(withText(root, "好吃"));

		// Refused with 无, the shop comment screen shows 尚无评论 instead of a list.
		refused("grouponComment_list.action", "无");
		Activity b = Robolectric.buildActivity(GroupbuyCommentActivity.class,
				new Intent().putExtra("item_type", "0").putExtra("shop_id", "11")).setup().get();
		assertEquals("11", request("grouponComment_list.action").params.get("shopId"));
		assertEquals(View.VISIBLE, withText(b.getWindow().getDecorView(), "尚无评论").getVisibility());
	}

	@Test
	public void aNewCityReloadsAllCategoriesAndNearbyClearTheFiltersAndAFailedListShowsTheEmptyPanel() throws Exception {
		ok("grouponShop_list.action", SHOPS);
		ok("grouponCategory_getCategory.action", "[{\"id\":\"1\",\"name\":\"美食\"}]");
		ok("city_getArea.action", "[{\"id\":\"21\",\"name\":\"天河区\"}]");
		org.robolectric.android.controller.ActivityController<ClassifyActivity> tab = Robolectric
				.buildActivity(ClassifyActivity.class).setup();
		ClassifyActivity a = tab.get();
		request("grouponShop_list.action");
		// After the stored city changes, a pause and resume must reload shops for city 9.
		PreferencesManager.getInstance().putString("city_home_id", "9");
		assertEquals("9", sent("grouponShop_list.action", () -> tab.pause().resume()).params.get("cityId"));
		sent("grouponCategory_getCategory.action", () -> a.findViewById(R.id.lay_category).performClick());
		PopupWindow pop = latestPopup();
		sent("grouponCategory_getCategory.action", () -> pick(list(pop, R.id.lv_shop_category_one), 1));
		// Position 0 of the father list is 全部分类, and picking it sends no categoryFatherId at all.
		BackendStub.Request all = sent("grouponShop_list.action", () -> pick(list(pop, R.id.lv_shop_category_one), 0));
		assertEquals(null, all.params.get("categoryFatherId"));
		assertEquals("全部分类", ((TextView) a.findViewById(R.id.tv_category)).getText().toString());
		sent("city_getArea.action", () -> a.findViewById(R.id.lay_area).performClick());
		PopupWindow area = latestPopup();
		// The next list request is refused, so picking 周边 also shows the empty panel: the list is
		// GONE and the message is set.
		refused("grouponShop_list.action", "无");
		BackendStub.Request near = sent("grouponShop_list.action", () -> pick(list(area, R.id.lv_area_or_sort), 0));
		assertEquals(null, near.params.get("areaId"));
		assertEquals("周边", ((TextView) a.findViewById(R.id.tv_area)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.lv_groupbuy_shop).getVisibility());
		assertEquals("我们在努力扩展中，敬请期待!", ((TextView) a.findViewById(R.id.list_no_data_tv)).getText().toString());
	}

	@Test
	public void aTourShopsRouteRowLeadsToARouteToTheShop() throws Exception {
		// Coordinates are spliced into SHOP before "star" so the tour screen has a destination.
		// They travel as end_longitude and end_latitude and are compared exactly, with a delta of
		// 0.
		ok("grouponShop_get.action", SHOP.replace("\"star\"", "\"longitude\":113.6,\"latitude\":34.7,\"star\""));
		ok("grouponComment_list.action", COMMENTS);
		ok("grouponShop_list.action", SHOPS);
		Activity a = Robolectric.buildActivity(GuoupGoodsZhoubianyouShopInfoActivity.class,
				new Intent().putExtra("groupbuyshopid", "11")).setup().get();
		request("grouponShop_get.action");
		assertTrue(a.findViewById(R.id.ll_run_map).isShown());
		a.findViewById(R.id.ll_run_map).performClick();
		Intent route = shadowOf(a).getNextStartedActivity();
		assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
		assertEquals(113.6, route.getDoubleExtra("end_longitude", 0), 0);
		assertEquals(34.7, route.getDoubleExtra("end_latitude", 0), 0);
	}
}
