/*
 * Drives the takeout shop screens under Robolectric: the takeout home and the web-based shop
 * lists, whose content is checked through the WebView's last loaded URL, and a shop's native
 * screen with its menu, cart popup, favourite toggle and comment and info tabs. Small static
 * helpers reach views by position or by search, bind list rows through their adapters, run the
 * add-to-cart animation, and give the window a fixed size for scroll checks. openShop stubs the
 * menu and favourite answers for shop 12 before building the screen, and most shop tests start
 * from it. Several tests run as a guest and call login() only where a session is needed.
 */
package com.melladex.hsyg.takeout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.account.address.ChooseTakeoutAddressActivity;
import com.melladex.hsyg.activity.good.js.JsFoodHomePageActivity;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.waimai.fragment.TakeoutGoodsDetailInfoActivity;
import com.melladex.hsyg.activity.waimai.fragment.WaiMaiMainActivity;
import com.melladex.hsyg.activity.waimai.order.MakeOrderActivity;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.db.TAkeoutAddressDBUtils;
import com.melladex.hsyg.server.BackendStub;
import com.melladex.hsyg.widget.MyTitleViewLeft;

public class TakeoutShopTest extends AppTestCase {

	/**
	 * Menu answer for shop 12: two categories, three dishes priced 12.5, 10 and 2, a minimum order
	 * of 20, two thresholds (30 → 3 and 40 → 5) and the shop location.
	 */
	static final String MENU = "{\"id\":\"12\",\"name\":\"小厨\",\"start_ship_limit\":20,\"ship_fee\":5,\"box_fee\":1,"
			+ "\"limit\":30,\"cut\":3,\"limit1\":40,\"cut1\":5,\"is_fu\":1,\"is_piao\":1,\"send_scope\":3,"
			+ "\"latitude\":\"30.2\",\"longitude\":\"120.1\",\"foodcategory_bean\":["
			+ "{\"name\":\"热菜\",\"foods\":[{\"id\":\"101\",\"name\":\"宫保鸡丁\",\"shop_id\":\"12\",\"sell_number\":\"8\",\"price\":12.5},"
			+ "{\"id\":\"102\",\"name\":\"鱼香肉丝\",\"shop_id\":\"12\",\"sell_number\":\"5\",\"price\":10}]},"
			+ "{\"name\":\"主食\",\"foods\":[{\"id\":\"103\",\"name\":\"米饭\",\"shop_id\":\"12\",\"sell_number\":\"30\",\"price\":2}]}]}";

	static WebView web(Activity a) {
		// The list page's WebView is taken as the first child of lay_fenlei_goods, by position
		// rather than by id.
		return (WebView) ((ViewGroup) a.findViewById(R.id.lay_fenlei_goods)).getChildAt(0);
	}

	static View titleButton(Activity a, int index) {
		// Title bar children are picked by position. The tests use 1 for the address text, 2 for
		// share, and 3 for search or favourite depending on the screen.
		return ((MyTitleViewLeft) a.findViewById(R.id.top_title)).getChildAt(index);
	}

	@Test
	public void takeoutHomeOpensAtTheDefaultAddressOrAsksForOne() throws Exception {
		// where_type 3 opens takeout home. With no default address stored, it first starts the
		// address chooser, and when it resumes still without one it finishes.
		Intent in = new Intent().putExtra("where_type", 3);
		org.robolectric.android.controller.ActivityController<JsFoodHomePageActivity> c =
				Robolectric.buildActivity(JsFoodHomePageActivity.class, in).setup();
		assertEquals(ChooseTakeoutAddressActivity.class.getName(),
				shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
		c.pause().resume();
		assertTrue(c.get().isFinishing());
		TakeoutAddressBean addr = new TakeoutAddressBean();
		addr.setAddress("人民路1号");
		addr.setHouse_number("3栋");
		addr.setLatitude(30.2);
		addr.setLongitude(120.1);
		addr.setIs_default(1);
		// A default address is saved to the local address table before the second launch. The
		// title then shows address plus house number, and the web URL ends with that address's
		// longitude and latitude.
		new TAkeoutAddressDBUtils(RuntimeEnvironment.getApplication()).takeoutAddressCreateUpdate(true, addr);
		JsFoodHomePageActivity a = Robolectric.buildActivity(JsFoodHomePageActivity.class, in).setup().get();
		assertEquals("送至：人民路1号3栋", ((android.widget.TextView) ((MyTitleViewLeft) a.findViewById(R.id.top_title)).getChildAt(1)).getText().toString());
		assertTrue(shadowOf(web(a)).getLastLoadedUrl().endsWith("&longitude=120.1&latitude=30.2"));
	}

	@Test
	public void shopListPagesByWebTypeAndTheScenicShopIsFavourited() throws Exception {
		org.robolectric.android.controller.ActivityController<JsFoodShopListActivity> screen = Robolectric.buildActivity(
				JsFoodShopListActivity.class, new Intent().putExtra("web_type", 1).putExtra("title", "米线")).setup();
		JsFoodShopListActivity list = screen.get();
		assertTrue(shadowOf(web(list)).getLastLoadedUrl().endsWith("&key_word=米线"));
		// 搜索回来，重新载入的列表按新关键词筛选
		titleButton(list, 3).performClick();
		screen.pause();
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 456,
				new Intent().putExtra("title", "面条"));
		screen.resume();
		assertTrue(shadowOf(web(list)).getLastLoadedUrl().endsWith("&key_word=面条"));
		JsFoodShopListActivity tour = Robolectric.buildActivity(JsFoodShopListActivity.class,
				new Intent().putExtra("web_type", 2)).setup().get();
		// web_type 2 loads a list with the current location in its URL.
		assertTrue(shadowOf(web(tour)).getLastLoadedUrl().contains("longitude="));
		login();
		ok("collect_check.action", "\"0\"");
		// web_type 3 with an item id opens a single item page. Its favourite check uses type 4,
		// while the shop screen's check uses type 3.
		Intent in = new Intent().putExtra("web_type", 3).putExtra("item_id", "55").putExtra("name", "西湖");
		JsFoodShopListActivity a = Robolectric.buildActivity(JsFoodShopListActivity.class, in).setup().get();
		BackendStub.Request check = request("collect_check.action");
		assertEquals("4", check.params.get("type"));
		assertEquals("55", check.params.get("item_id"));
		assertTrue(shadowOf(web(a)).getLastLoadedUrl().contains("55?api=api"));
		// backend.answer gives a full envelope with code and desc, and the desc text becomes the
		// toast. After the toggle, the title icon switches to the lit favourite drawable.
		backend.answer("collect_toggle.action", "{\"code\":\"1\",\"desc\":\"收藏成功\",\"data\":\"\"}");
		BackendStub.Request toggle = sent("collect_toggle.action", () -> titleButton(a, 3).performClick());
		assertEquals("55", toggle.params.get("item_id"));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.shoucang_liang, shadowOf(((android.widget.ImageView) titleButton(a, 3)).getDrawable()).getCreatedFromResId());
		// Title button 2 opens the share dialog.
		titleButton(a, 2).performClick();
		assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	/**
	 * Depth-first search that returns the first WebView in child order, or null when the tree has
	 * none. The loop condition ends at once for a view that is not a ViewGroup.
	 */
	static WebView webIn(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webIn(((ViewGroup) v).getChildAt(i));
			if (w != null) {
				return w;
			}
		}
		return null;
	}

	static View page(WaiMaiMainActivity a, int i) {
		// Tab 0 is the menu, 1 the comments and 2 the shop info. The view comes from the fragment
		// the adapter gives for that position.
		ViewPager pager = (ViewPager) a.findViewById(R.id.pvr_takeout_groupbuy_user_pager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	/** Row i of the dish list, bound by its adapter. */
	static View dish(View menu, int i) {
		ListView right = (ListView) menu.findViewById(R.id.lv_rightl);
		return right.getAdapter().getView(i, null, right);
	}

	/** Lets the fly-to-cart animation run to its end. */
	static void fly() {
		// Twenty idle steps of 100 ms advance the main looper by 2 seconds in total.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Stubs the menu and the favourite check before building, so both answers are ready when the
	 * screen requests them. It then checks that the menu was fetched for shop 12 and settles.
	 */
	WaiMaiMainActivity openShop() throws Exception {
		ok("foodshopfood_list.action", MENU);
		ok("collect_check.action", "\"0\"");
		WaiMaiMainActivity a = Robolectric.buildActivity(WaiMaiMainActivity.class,
				new Intent().putExtra("foodshopid", "12")).setup().get();
		assertEquals("12", request("foodshopfood_list.action").params.get("shop_id"));
		settle();
		return a;
	}

	@Test
	public void aShopShowsItsMenuByCategoryWithPricesAndTheMinimumOrder() throws Exception {
		WaiMaiMainActivity a = openShop();
		// The left list has one row per category (2) and the right list one row per dish (3). Rows
		// 0 and 2 carry the headings of the first and second categories, since each is the first
		// dish of its category.
		View menu = page(a, 0);
		ListView left = (ListView) menu.findViewById(R.id.lv_Leftl);
		assertEquals(2, left.getAdapter().getCount());
		assertEquals(3, ((ListView) menu.findViewById(R.id.lv_rightl)).getAdapter().getCount());
		assertEquals("热菜", text(dish(menu, 0), R.id.tv_foodstitle));
		assertEquals("主食", text(dish(menu, 2), R.id.tv_foodstitle));
		assertEquals("￥12.5", text(dish(menu, 0), R.id.tv_foodsprice));
		// The minimum order comes from start_ship_limit 20, and the new-user line from the first
		// threshold, 30 and 3.
		assertEquals("20.00元起送", text(menu, R.id.bottom_right_txt));
		assertEquals("用户首次下单满30.0元减3.0元（在线支付）", text(menu, R.id.tv_new_user_youhui));
		// Tapping dish row 1 opens its detail screen with the dish bean, id 102.
		dish(menu, 1).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(TakeoutGoodsDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102", ((FoodBean) detail.getSerializableExtra("groupbuyorder")).getId());
	}

	@Test
	public void theShopIsFavouritedOnlyWhenLoggedIn() throws Exception {
		WaiMaiMainActivity guest = openShop();
		// As a guest, the favourite button asks the user to log in and opens the login screen.
		// After login, the check is sent with type 3 and the shop id.
		guest.findViewById(R.id.tv_takeout_my).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		login();
		WaiMaiMainActivity a = openShop();
		BackendStub.Request check = request("collect_check.action");
		assertEquals("3", check.params.get("type"));
		assertEquals("12", check.params.get("item_id"));
		backend.answer("collect_toggle.action", "{\"code\":\"1\",\"desc\":\"收藏成功\",\"data\":\"\"}");
		sent("collect_toggle.action", () -> a.findViewById(R.id.tv_takeout_my).performClick());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.shoucang_liang,
				shadowOf(a.findViewById(R.id.tv_takeout_my).getBackground()).getCreatedFromResId());
	}

	@Test
	public void theCommentAndShopInfoTabsShowTheShopsPages() throws Exception {
		WaiMaiMainActivity a = openShop();
		// The tab buttons switch the pager. The comment and info tabs each hold a WebView, found
		// by searching the fragment's view.
		a.findViewById(R.id.ll_takeout_no_groupbuypay).performClick();
		settle();
		WebView comments = webIn(page(a, 1));
		assertTrue(shadowOf(comments).getLastLoadedUrl().contains("store_comment/12?api=api"));
		a.findViewById(R.id.ll_takeout_no_groupbuyspending).performClick();
		WebView info = webIn(page(a, 2));
		assertTrue(shadowOf(info).getLastLoadedUrl().contains("store_info/12?api=api"));
	}

	@Test
	public void theCartAddsDishesChangesCountsClearsAndOrders() throws Exception {
		login();
		WaiMaiMainActivity a = openShop();
		View menu = page(a, 0);
		// Two taps on row 0 and one on row 2 give 3 items worth 12.5 × 2 + 2 = 27.00.
		dish(menu, 0).findViewById(R.id.food_add_to_shopping_cart_img).performClick();
		dish(menu, 0).findViewById(R.id.food_add_to_shopping_cart_img).performClick();
		dish(menu, 2).findViewById(R.id.food_add_to_shopping_cart_img).performClick();
		fly();
		assertEquals("3", text(menu, R.id.goods_num));
		assertEquals("确定下单", text(menu, R.id.bottom_right_txt));
		assertEquals("￥27.00元", text(menu, R.id.bottom_left_txt));
		menu.findViewById(R.id.shopping_cart_lay).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView lines = (ListView) pop.getContentView().findViewById(R.id.shopping_cart_goods_list);
		assertEquals(2, lines.getAdapter().getCount());
		View rice = lines.getAdapter().getView(1, null, lines);
		com.melladex.hsyg.widget.NumberView1 nv = (com.melladex.hsyg.widget.NumberView1) rice.findViewById(R.id.nv);
		// Its minus button drops that dish's count to 0, which removes the line: 3 → 2 items and
		// 27 → 25.
		nv.getIv_del().performClick();
		settle();
		assertEquals("2", text(menu, R.id.goods_num));
		assertEquals("￥25.00元", text(menu, R.id.bottom_left_txt));
		menu.findViewById(R.id.bottom_right_txt).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order form gets only the remaining line, along with the shop's ship fee of 5.
		assertEquals(1, ((java.util.List<?>) order.getSerializableExtra("list")).size());
		assertEquals(5.0, order.getDoubleExtra("ship_free", 0), 0);
		menu.findViewById(R.id.shopping_cart_lay).performClick();
		pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Clearing asks for confirmation first. Confirming empties the cart text and hides the
		// count badge.
		pop.getContentView().findViewById(R.id.btn_qingkong).performClick();
		settle();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("亲，确定要清空购物车吗？", text(dlg.getWindow().getDecorView(), R.id.tv_title));
		dlg.getWindow().findViewById(R.id.btn_right).performClick();
		assertEquals("购物车是空的", text(menu, R.id.bottom_left_txt));
		assertEquals(View.GONE, menu.findViewById(R.id.goods_num).getVisibility());
	}

	@Test
	public void theCartIsClearedOnlyAfterAnOrderFromIt() throws Exception {
		// 从菜品详情下的单(菜单购物车为空)留下的标记，不应清掉之后新加的菜
		com.melladex.hsyg.PreferencesManager.getInstance().putString("foods", "1");
		ok("foodshopfood_list.action", MENU);
		org.robolectric.android.controller.ActivityController<WaiMaiMainActivity> c = Robolectric.buildActivity(
				WaiMaiMainActivity.class, new Intent().putExtra("foodshopid", "12")).setup();
		request("foodshopfood_list.action");
		View menu = page(c.get(), 0);
		dish(menu, 0).findViewById(R.id.food_add_to_shopping_cart_img).performClick();
		fly();
		// The flag was set before any dish was added, so this resume keeps the one item.
		c.pause().resume();
		assertEquals("1", text(menu, R.id.goods_num));
		// 从这个购物车下单后回来，购物车清空
		com.melladex.hsyg.PreferencesManager.getInstance().putString("foods", "1");
		c.pause().resume();
		assertEquals("购物车是空的", text(menu, R.id.bottom_left_txt));
	}

	@Test
	public void scrollingTheDishesHighlightsTheirCategoryInAScrolledLeftList() throws Exception {
		StringBuilder cats = new StringBuilder();
		// Thirty categories with one dish each, so dish position n and category position n line
		// up.
		for (int i = 1; i <= 30; i++) {
			cats.append(i > 1 ? "," : "").append("{\"name\":\"类").append(i).append("\",\"foods\":[{\"id\":\"").append(i)
					.append("\",\"name\":\"菜").append(i).append("\",\"price\":1}]}");
		}
		// Keeps every shop field of MENU before foodcategory_bean and replaces the category array
		// with the generated one.
		ok("foodshopfood_list.action", MENU.substring(0, MENU.indexOf("\"foodcategory_bean\"")) + "\"foodcategory_bean\":[" + cats + "]}");
		WaiMaiMainActivity a = Robolectric.buildActivity(WaiMaiMainActivity.class,
				new Intent().putExtra("foodshopid", "12")).setup().get();
		request("foodshopfood_list.action");
		View menu = page(a, 0);
		ListView left = (ListView) menu.findViewById(R.id.lv_Leftl);
		ListView right = (ListView) menu.findViewById(R.id.lv_rightl);
		// The lists need a size before setSelection can scroll them, and layout gives the window
		// 480 × 800.
		layout(a);
		// Scrolling the left list first means the highlight is checked in a list that is not at
		// its top.
		left.setSelection(20);
		layout(a);
		assertTrue(left.getFirstVisiblePosition() > 0);
		// Only the right list is measured and laid out again at its current size, so its selection
		// takes effect without a full pass over the window.
		right.setSelection(20);
		right.measure(View.MeasureSpec.makeMeasureSpec(right.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(right.getHeight(), View.MeasureSpec.EXACTLY));
		right.layout(right.getLeft(), right.getTop(), right.getRight(), right.getBottom());
		assertEquals(20, right.getFirstVisiblePosition());
		// getChildAt counts from the first visible row, so category position 20 is child 20 minus
		// that offset. It is category 21, the one holding dish 21.
		View row = left.getChildAt(20 - left.getFirstVisiblePosition());
		assertEquals("类21", text(row, R.id.tv_type_food_name));
		// The current category's row gets an opaque white background.
		assertEquals(0xffffffff, ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor());
	}

	static void layout(Activity a) {
		// Measures the whole window at exactly 480 × 800 and lays it out at the origin, so the
		// lists get real heights.
		View v = a.getWindow().getDecorView();
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
	}
}
