/*
 * Exercises the bridge through which a page in a BaseWebViewActivity opens native screens: each
 * test builds a page activity, feeds JSON messages to the object its WebView registered as
 * android, and checks the intent the page then started and its extras. The JSON type field picks
 * the target screen, while itemid, subtype and name carry its arguments, and unquoted numbers work
 * the same as quoted ones. A located position set through a system property supplies the start of
 * route plans, and a static handler on PaymentActivity receives the payment result.
 */
package com.melladex.hsyg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.activity.HomeActivity;
import com.melladex.hsyg.activity.ShakeActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.good.js.JsFenleiGoodsActivity;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.KTV.HuoDongListActivity;
import com.melladex.hsyg.activity.groupbuy.food.ShopListActivity;
import com.melladex.hsyg.bankpay.BankPayActivity;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.baidu.mapapi.map.MapView;
import com.melladex.hsyg.R;

/** A web page opens native screens through android.appsend (BaseWebViewActivity.JavaScript). */
public class WebBridgeTest extends StartCase {

	/**
	 * The activity whose WebView and started-activity queue send and opened use; tests reassign it
	 * when the messages should come from another screen.
	 */
	private BaseWebViewActivity page;

	@After
	public void reset() {
		// The handler is static, so clearing it keeps one test's handler from receiving another
		// test's payment messages.
		PaymentActivity.handler_ = null;
	}

	/** What the page calls: the object registered on the WebView under the name "android". */
	private void send(String json) throws Exception {
		((BaseWebViewActivity.JavaScript) shadowOf(page.webview_).getJavascriptInterface("android")).appsend(json);
		// Lets the work the message posted run before the caller inspects what was started.
		settle();
	}

	private Bundle opened(Class<?> expected) {
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Extras are null when none were put, so an empty bundle lets callers read defaults
		// without a null check.
		return next.getExtras() == null ? new Bundle() : next.getExtras();
	}

	private void openHomePage() throws Exception {
		// Latitude, longitude and city in that order; the route test expects these as the start
		// point, and StartCase clears the property after each test.
		System.setProperty("baidu.location", "40.84,111.75,呼和浩特市");
		AppApplication.getInstance().getBaiDuLocationListener();
		settle();
		PreferencesManager.getInstance().putString("city_home_id", "150100");
		PreferencesManager.getInstance().putString("city_home_name", "呼和浩特市");
		PreferencesManager.getInstance().putString("city_home_pinyin", "huhehaote");
		page = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
		settle();
		// Drops what the home screen started while setting up, so opened sees only what the bridge
		// messages start.
		shadowOf(page).clearNextStartedActivities();
	}

	@Test
	public void pageLinksOpenTheirScreensWithTheirExtras() throws Exception {
		openHomePage();
		send("{\"type\":\"11\",\"itemid\":\"2\",\"name\":\"美食\"}");
		Bundle b = opened(ShopListActivity.class);
		// The extra carries 1 although itemid is 2, so this id is not passed through unchanged.
		assertEquals("1", b.getString("father_id"));
		assertEquals("美食", b.getString("father_name"));

		send("{\"type\":\"14\",\"subtype\":\"1\",\"itemid\":\"88\",\"name\":\"0\"}");
		b = opened(GoodsDetailsActivity.class);
		assertEquals("88", b.getString("goodsid"));
		assertEquals(0, b.getInt("local_or_global", -1));

		// Unquoted numbers still arrive in the extras as the strings 3 and 5.
		send("{\"type\":12,\"subtype\":3,\"itemid\":5,\"name\":\"女装\"}");
		b = opened(JsFenleiGoodsActivity.class);
		assertEquals("3", b.getString("subtype"));
		assertEquals("5", b.getString("itemid"));
		assertEquals("女装", b.getString("name"));
		assertEquals(2, b.getInt("where"));

		send("{\"type\":\"6\",\"name\":\"摇奖抽积分\"}");
		opened(ShakeActivity.class);
	}

	@Test
	public void birthdayNeedsLoginAndASearchNeedsAName() throws Exception {
		openHomePage();
		send("{\"type\":\"7\",\"name\":\"生日专区\"}");
		// Type 7 goes to login while no user is logged in, and to the activity list once one is.
		opened(LoginActivity.class);
		login();
		send("{\"type\":\"7\",\"name\":\"生日专区\"}");
		assertEquals(2, opened(HuoDongListActivity.class).getInt("item_type"));

		send("{\"type\":\"25\",\"name\":\"\"}");
		assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
		// An empty name stops the search with a toast and starts nothing.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void routeToAPlaceStartsAtTheLocatedPhoneFromHomeAndFromAList() throws Exception {
		openHomePage();
		send("{\"type\":\"26\",\"itemid\":\"111.70\",\"subtype\":\"40.80\"}");
		Intent route = shadowOf(page).getNextStartedActivity();
		assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
		// Start coordinates come from the located phone, not the message: itemid 111.70 is the end
		// longitude and subtype 40.80 the end latitude.
		assertEquals(111.75, route.getDoubleExtra("st_longitude", 0), 1e-9);
		assertEquals(40.84, route.getDoubleExtra("st_latitude", 0), 1e-9);
		assertEquals(111.70, route.getDoubleExtra("end_longitude", 0), 1e-9);
		assertEquals(40.80, route.getDoubleExtra("end_latitude", 0), 1e-9);
		RoutePlanDemo map = Robolectric.buildActivity(RoutePlanDemo.class, route).setup().get();
		MapView view = (MapView) map.findViewById(R.id.map_shop);
		assertEquals(40.80, view.getMap().getMapStatus().target.latitude, 1e-9);
		assertEquals(111.70, view.getMap().getMapStatus().target.longitude, 1e-9);
		// The map opens centred on the destination with four overlays.
		assertEquals(4, view.getMap().getOverlays().size());

		send("{\"type\":12,\"subtype\":0,\"itemid\":5,\"name\":\"女装\"}");
		Intent list = new Intent().putExtras(opened(JsFenleiGoodsActivity.class));
		page = Robolectric.buildActivity(JsFenleiGoodsActivity.class, list).setup().get();
		// Sent from the goods list instead of home, the same message still takes its start from
		// the located position.
		send("{\"type\":\"26\",\"itemid\":\"111.70\",\"subtype\":\"40.80\"}");
		Bundle start = opened(RoutePlanDemo.class);
		assertEquals(111.75, start.getDouble("st_longitude"), 1e-9);
		assertEquals(40.84, start.getDouble("st_latitude"), 1e-9);
	}

	@Test
	public void theUnionPayPageReportsThePaymentFinished() throws Exception {
		final List<Message> toPayment = new ArrayList<Message>();
		// the payment screen waiting for the result
		PaymentActivity.handler_ = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A handled Message is recycled after dispatch, so a copy is kept for the asserts.
				toPayment.add(Message.obtain(msg));
			}
		};
		Bundle extras = new Bundle();
		extras.putInt("pay_type", 1);
		extras.putString("order_code", "P2016052001");
		extras.putString("sum", "68.0");
		page = Robolectric.buildActivity(BankPayActivity.class, new Intent().putExtras(extras)).setup().get();
		send("{\"type\":\"28\"}");
		assertEquals(1, toPayment.size());
		assertEquals(10124, toPayment.get(0).what);
		assertEquals(110, toPayment.get(0).arg1);
		// Type 28 sends exactly one message to the waiting payment handler and closes the bank
		// page.
		assertTrue(page.isFinishing());
	}
}
