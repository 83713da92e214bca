/*
 * Robolectric tests for the goods details screen and the screens it opens. Each test builds the
 * screen through open(), which serves the fixed GOODS record and checks the id and local_or_global
 * params sent for it. The tests then click views and assert on texts, started intents, toasts and
 * the request params that BackendStub recorded. The spec popup is driven with popup() and pick();
 * pick() has to lay the popup out before its list rows exist. One test writes a spec choice
 * straight into PreferencesManager, the store where a choice made in the popup is shown to land,
 * so that the popup is skipped.
 */
package com.melladex.hsyg.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.webkit.WebView;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.js.ShopTuwenDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsCommentActivity;
import com.melladex.hsyg.activity.good.order.GoodsCommentFragment;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.good.order.MakeOrderActivity;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.server.BackendStub;

public class GoodsDetailsTest extends AppTestCase {

	/**
	 * Spec groups as JSON text, which GOODS embeds as a string value rather than as a nested
	 * array. Each quote is therefore escaped twice: \\\" in source becomes \" inside GOODS, and a
	 * plain quote once GOODS is parsed. There is one group with two values, so pick index 0 gives
	 * the first value and index 1 the second.
	 */
	static final String STANDARDS = "[{\\\"id\\\":\\\"1\\\",\\\"name\\\":\\\"颜色\\\",\\\"values\\\":[{\\\"id\\\":\\\"11\\\",\\\"name\\\":\\\"红\\\"},{\\\"id\\\":\\\"12\\\",\\\"name\\\":\\\"蓝\\\"}]}]";
	/**
	 * Goods record served to every test. city_id 3, shop_id 9 and merchant_id 21 come back later
	 * in requests and intents. The two ';'-separated images, two comments and two random goods
	 * give the counts asserted in the first test.
	 */
	static final String GOODS = "{\"id\":\"57\",\"name\":\"苹果\",\"price\":12.5,\"old_price\":15.0,\"city_id\":\"3\","
			+ "\"shop_id\":\"9\",\"merchant_id\":\"21\",\"shop_name\":\"水果店\",\"shop_address\":\"中山路1号\",\"shop_phone\":\"0371-1234\","
			+ "\"local_ship_fee\":5.0,\"global_ship_fee\":10.0,\"local_fee_ship_limit\":50.0,\"cut_money\":2.0,\"cut_type\":\"1\","
			+ "\"is_tishi\":1,\"tishi\":\"当日送达\",\"comment_number\":\"2\",\"distance\":1587,\"images\":\"http://img/a.jpg;http://img/b.jpg\","
			+ "\"sell_number\":\"30\",\"template\":\"<p>产地直发</p>\",\"standards\":\"" + STANDARDS + "\",\"comments\":[{\"nickname\":\"小王\",\"create_time\":\"2016-01-02\","
			+ "\"content\":\"很甜\",\"images\":\"http://img/c1.jpg;http://img/c2.jpg\"},{\"content\":\"不错\"}],"
			+ "\"random_goods\":[{\"id\":\"58\",\"name\":\"香蕉\",\"price\":3.0},{\"id\":\"59\",\"name\":\"橙子\",\"price\":4.0}]}";

	/**
	 * Depth-first search for a TextView whose whole text equals text. The loop condition re-checks
	 * instanceof, so a view that is not a group ends the search at itself. It is called on a decor
	 * view to search a whole window.
	 */
	static boolean shows(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (shows(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replies for the goods fetch and the favourite check are registered before setup sends those
	 * requests. The collect reply "0" is a JSON string literal. After setup the goods id and the
	 * local_or_global extra must come back as the request params id and local_or_global.
	 */
	private GoodsDetailsActivity open() throws Exception {
		ok("good_get.action", GOODS);
		ok("collect_check.action", "\"0\"");
		Intent i = new Intent().putExtra("goodsid", "57").putExtra("local_or_global", 0);
		GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class, i).setup().get();
		BackendStub.Request r = request("good_get.action");
		assertEquals("57", r.params.get("id"));
		assertEquals("0", r.params.get("local_or_global"));
		return a;
	}

	/**
	 * Returns the most recent popup shown anywhere in the app, read from the application shadow,
	 * so call it right after the click that opens the popup.
	 */
	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** 弹窗里选第一个规格的第index个值 */
	private void pick(PopupWindow pop, int index) throws Exception {
		// A ListView creates its child rows only in layout. The content is therefore measured at
		// exactly 480 px wide and at most 800 high, then laid out; without this, getChildAt(0)
		// below would be null.
		View content = pop.getContentView();
		content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		content.layout(0, 0, 480, content.getMeasuredHeight());
		ListView groups = (ListView) content.findViewById(R.id.lv_goods_standards);
		// Row 0 is the first spec group, and its horizontal list holds that group's values. index
		// is passed as both the position and the id.
		AdapterView<?> values = (AdapterView<?>) groups.getChildAt(0).findViewById(R.id.horizontalListView);
		values.performItemClick(values.getChildAt(index), index, index);
		settle();
	}

	@Test
	public void detailsShowPriceShippingPromotionCommentsShopAndRecommended() throws Exception {
		GoodsDetailsActivity a = open();
		assertEquals("苹果", text(a, R.id.tv_goods_name));
		assertEquals("￥12.5", text(a, R.id.tv_price));
		assertEquals("￥15.0", text(a, R.id.tv_old_price));
		assertEquals("本地配送：", text(a, R.id.tv_local_ship_fee_text));
		assertEquals("5.0元", text(a, R.id.tv_local_ship_fee));
		// The free-shipping line is built from local_fee_ship_limit 50.0.
		assertEquals("满50.0元免配送费", text(a, R.id.tv_send_news));
		// The amount comes from cut_money 2.0, and cut_type "1" is what selects the new-user label
		// checked next.
		assertEquals("立减2.0元", text(a, R.id.tv_manjian));
		assertEquals("新用户专享：", text(a, R.id.tv_manjian_type));
		assertEquals("当日送达", text(a, R.id.tv_tishi));
		assertEquals("(2)", text(a, R.id.tv_comment_count));
		assertEquals("水果店", text(a, R.id.tv_shop_name));
		// A distance of 1587 metres shows as 1.5km, so the value is cut to one decimal instead of
		// rounded to 1.6.
		assertEquals("1.5km", text(a, R.id.tv_juli));
		// There are two comment rows because the record holds two comments, one of them with only
		// content.
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.lay_comments)).getChildCount());
		// There are two pager pages because the images value holds two URLs split on ';'.
		assertEquals(2, ((android.support.v4.view.ViewPager) a.findViewById(R.id.home_top_vp)).getAdapter().getCount());
		assertEquals(1, ((ListView) a.findViewById(R.id.lv_tuijian_goods)).getAdapter().getCount()); // 两个一行
	}

	@Test
	public void chooseSpecThenBuyNowOpensTheOrderWithThatSpecAndQuantity() throws Exception {
		login();
		GoodsDetailsActivity a = open();
		a.findViewById(R.id.lay_color_jinru).performClick();
		PopupWindow pop = popup();
		// Confirming before any value is chosen is refused with a toast naming the missing group,
		// and the popup stays open for pick.
		pop.getContentView().findViewById(R.id.btn_sure).performClick();
		assertEquals("请选择[颜色]种类", ShadowToast.getTextOfLatestToast());
		// Index 1 is the second value of the only group.
		pick(pop, 1);
		pop.getContentView().findViewById(R.id.btn_sure).performClick();
		settle();
		assertEquals("颜色:蓝", text(a, R.id.tv_color));
		// The choice is stored as "group:value" under the same key that the rich-text test seeds
		// to skip the popup.
		assertEquals("颜色:蓝", PreferencesManager.getInstance().getString("standerValue", ""));
		// 已选过规格，立即购买直接下单
		a.findViewById(R.id.lay_lijiqianggou).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order screen gets a one-item GoodsOrderListBean. It holds the goods id, the chosen
		// spec, quantity 1 since no count was changed, the local_or_global extra 0 and the session
		// that login() set up.
		GoodsOrderListBean bean = (GoodsOrderListBean) order.getSerializableExtra("goods");
		assertEquals("57", bean.getGoods().get(0).getId());
		assertEquals("颜色:蓝", bean.getGoods().get(0).getStandards());
		assertEquals(1, bean.getGoods().get(0).getNumber());
		assertEquals(0, bean.getLocal_or_global());
		assertEquals("7", bean.getSessionid());
	}

	@Test
	public void addToCartAsksForSpecAndSendsIt() throws Exception {
		login();
		GoodsDetailsActivity a = open();
		// The cart reply is registered before the clicks, because confirming the popup is what
		// sends the save request.
		ok("goodcart_save.action", "\"\"");
		a.findViewById(R.id.lay_jiaru_car).performClick();
		PopupWindow pop = popup();
		pick(pop, 0);
		pop.getContentView().findViewById(R.id.btn_sure).performClick();
		BackendStub.Request r = request("goodcart_save.action");
		assertEquals("57", r.params.get("goodid"));
		// Index 0 picks the first value. city_id 3 comes from the goods record, and the number
		// stays at its default of 1.
		assertEquals("颜色:红", r.params.get("standards"));
		assertEquals("1", r.params.get("number"));
		assertEquals("3", r.params.get("city_id"));
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		// A successful save also dismisses the popup.
		assertTrue(!pop.isShowing());
	}

	@Test
	public void favouriteAndChatWithTheMerchant() throws Exception {
		login();
		GoodsDetailsActivity a = open();
		// The favourite check for goods carries type 2. It is awaited instead of read with
		// request().
		assertEquals("2", backend.await("collect_check.action", 2000).params.get("type"));
		ok("collect_toggle.action", "\"\"");
		a.findViewById(R.id.iv_shoucang).performClick();
		BackendStub.Request r = request("collect_toggle.action");
		assertEquals("57", r.params.get("item_id"));
		assertEquals("2", r.params.get("type"));
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		// The chat target id is "mer" followed by merchant_id 21.
		a.findViewById(R.id.iv_liaotian).performClick();
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals("mer21", chat.getStringExtra("targetId"));
		// The chat screen's class is read from the started intent, loaded by name and built with
		// that same intent. asSubclass throws ClassCastException if the class is not an Activity.
		Activity screen = Robolectric.buildActivity(
				Class.forName(chat.getComponent().getClassName()).asSubclass(Activity.class), chat).setup().get();
		assertTrue(shows(screen.getWindow().getDecorView(), "与 mer21 聊天"));
	}

	@Test
	public void richTextDetailsWithItsBottomBar() throws Exception {
		login();
		GoodsDetailsActivity d = open();
		// The template row opens the rich-text screen, and its intent is replayed into a new
		// activity.
		d.findViewById(R.id.lay_template).performClick();
		Intent i = shadowOf(d).getNextStartedActivity();
		ShopTuwenDetailsActivity a = Robolectric.buildActivity(ShopTuwenDetailsActivity.class, i).setup().get();
		settle();
		WebView web = (WebView) a.findViewById(R.id.wv_tuwen_details);
		// Only the tail of the loaded data is compared, so markup placed before the template still
		// passes.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.endsWith("<p>产地直发</p>"));
		a.findViewById(R.id.lay_shop_details).performClick();
		// The shop row forwards shop_id 9 from the goods record.
		assertEquals("9", shadowOf(a).getNextStartedActivity().getStringExtra("shop_id"));
		// 规格已选过：加入购物车直接提交，结果由本页提示并关掉进度框
		PreferencesManager.getInstance().putBoolean("stands_or", true);
		PreferencesManager.getInstance().putString("standerValue", "颜色:红");
		// With stands_or true and a stored value and count, the add-to-cart click submits at once.
		// number "2" in the request shows that the stored count is used, not the default 1.
		PreferencesManager.getInstance().putInt("stands_number", 2);
		refused("goodcart_save.action", "库存不足");
		a.findViewById(R.id.lay_jiaru_car).performClick();
		BackendStub.Request r = request("goodcart_save.action");
		assertEquals("2", r.params.get("number"));
		assertEquals("3", r.params.get("city_id"));
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		// This passes whether no dialog was ever made or the progress dialog was dismissed after
		// the refusal.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	static int rows(ListView l) {
		// Counts data rows only. Once a list has header or footer views its adapter counts them
		// too, so they are subtracted.
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	@Test
	public void reviewsInFourTabsAndAnEmptyTab() throws Exception {
		GoodsDetailsActivity d = open();
		d.findViewById(R.id.lay_comments_jinru).performClick();
		Intent i = shadowOf(d).getNextStartedActivity();
		// The reply is registered after the intent is captured but before the comment screen is
		// built, because setup sends the list requests.
		ok("goodcomment_list.action", "{\"total_count\":2,\"total_page_count\":1,\"data\":[{\"nickname\":\"小王\","
				+ "\"content\":\"很甜\"},{\"nickname\":\"小李\",\"content\":\"新鲜\"}]}");
		GoodsCommentActivity a = Robolectric.buildActivity(GoodsCommentActivity.class, i).setup().get();
		request("goodcomment_list.action");
		// A TreeSet sorts and drops repeats, so the check holds whatever the order or number of
		// requests per tab.
		java.util.Set<String> types = new java.util.TreeSet<String>();
		for (BackendStub.Request r : backend.requests()) {
			if (r.action.equals("goodcomment_list.action")) {
				assertEquals("57", r.params.get("good_id"));
				types.add(r.params.get("type"));
			}
		}
		// There are four tabs, with types 0 to 3, each asking for goods 57.
		assertEquals("[0, 1, 2, 3]", types.toString());
		ViewGroup pager = (ViewGroup) a.findViewById(R.id.pvr_user_pager);
		// Page 0 is the all-comments tab, and it shows the two items of the reply.
		ListView all = (ListView) pager.getChildAt(0).findViewById(R.id.lv_myposts);
		assertEquals(2, rows(all));
		// 某一栏没有评价时显示“尚无评价”
		refused("goodcomment_list.action", "无数据");
		// The fourth fragment belongs to the bad-comments tab. onRefresh is called on it directly
		// so that a fresh request is sent while the list action is refused.
		a.findViewById(R.id.ll_bad_comment).performClick();
		((GoodsCommentFragment) a.getSupportFragmentManager().getFragments().get(3)).onRefresh();
		request("goodcomment_list.action");
		View bad = a.getSupportFragmentManager().getFragments().get(3).getView();
		// A refused list leaves the empty-state view showing.
		assertEquals(View.VISIBLE, bad.findViewById(R.id.list_no_data_lay).getVisibility());
		assertEquals("尚无评价", ((TextView) bad.findViewById(R.id.list_no_data_tv)).getText().toString());
	}
}
