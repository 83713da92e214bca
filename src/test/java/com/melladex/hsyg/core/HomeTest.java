/*
 * Robolectric tests cover the home screen: which city page its web view loads, the offer to switch
 * to the located city, the no-network state, the unread badge and the header buttons. openHome
 * fixes the phone location through a system property and lets the application's location listener
 * settle. It then stores the chosen city in preferences before building the screen, so every test
 * starts from the same chosen city and location fix. The screen looks up the located city name on
 * the backend and offers the switch only when that lookup succeeds.
 */
package com.melladex.hsyg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.HomeActivity;
import com.melladex.hsyg.activity.account.MessageListActivity;
import com.melladex.hsyg.activity.account.address.OpenCityListActivity;
import com.melladex.hsyg.activity.good.js.SearchActivity;
import com.melladex.hsyg.zxing.android.CaptureActivity;

public class HomeTest extends StartCase {

	/**
	 * The expected page address for the chosen city, built from its pinyin and the fixed longitude
	 * and latitude.
	 */
	private static final String BAOTOU = "http://baotou.nmghsyg.cn?api=api&longitude=111.75&latitude=40.84";

	/** The phone is in 呼和浩特 (a fix already known), the chosen city is 包头. */
	private HomeActivity openHome() throws Exception {
		// The property holds latitude, longitude and city name in that order. The listener is
		// fetched and settled so the fix is known before the home screen starts.
		System.setProperty("baidu.location", "40.84,111.75,呼和浩特市");
		AppApplication.getInstance().getBaiDuLocationListener();
		settle();
		PreferencesManager prefs = PreferencesManager.getInstance();
		prefs.putString("city_home_id", "150200");
		prefs.putString("city_home_name", "包头市");
		prefs.putString("city_home_pinyin", "baotou");
		return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
	}

	/**
	 * Returns the class name of the next started activity, or null when none was started; each
	 * call consumes one started intent.
	 */
	private static String started(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void homeLoadsTheChosenCityAndOffersTheLocatedOne() throws Exception {
		ok("city_getByCityName.action", "{\"id\":\"150100\",\"name\":\"呼和浩特市\",\"pinyin\":\"huhehaote\"}");
		HomeActivity home = openHome();
		// The first load uses the stored city, not the located one.
		assertEquals(BAOTOU, shadowOf(home.webview_).getLastLoadedUrl());
		assertEquals("包头市", text(home, R.id.tv_city));
		assertEquals("呼和浩特市", request("city_getByCityName.action").params.get("name"));
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertEquals("您当前选择的城市为包头市,是否切换至呼和浩特市", text(dlg, R.id.tv_content));
		// Accepting stores the located city's id, updates the city label and reloads the page with
		// that city's pinyin.
		dlg.findViewById(R.id.btn_right).performClick();
		assertEquals("150100", PreferencesManager.getInstance().getString("city_home_id", ""));
		assertEquals("呼和浩特市", text(home, R.id.tv_city));
		assertEquals("http://huhehaote.nmghsyg.cn?api=api&longitude=111.75&latitude=40.84",
				shadowOf(home.webview_).getLastLoadedUrl());
	}

	/**
	 * Reads a text view inside a dialog, such as the switch offer.
	 */
	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void noOfferWhenTheLocatedCityIsNotOpen() throws Exception {
		// A refused lookup leaves no dialog at all.
		refused("city_getByCityName.action", "该城市未开通");
		openHome();
		request("city_getByCityName.action");
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void withoutNetworkOrCity() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved and then removed before the home screen starts, so it can be
		// put back for the retry.
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		HomeActivity home = openHome();
		assertEquals(View.VISIBLE, home.findViewById(R.id.list_no_wifi_lay).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.lay_web_home).getVisibility());
		assertNull(shadowOf(home.webview_).getLastLoadedUrl());
		shadowOf(cm).setActiveNetworkInfo(online);
		// With the network restored, the retry button hides the no-network layout and loads the
		// chosen city's page.
		home.findViewById(R.id.list_no_wifi_btn).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.list_no_wifi_lay).getVisibility());
		assertEquals(BAOTOU, shadowOf(home.webview_).getLastLoadedUrl());

		// With no chosen city id, a freshly built home screen goes straight to the city list.
		PreferencesManager.getInstance().clearData("city_home_id");
		home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
		assertEquals(OpenCityListActivity.class.getName(), started(home));
	}

	@Test
	public void headerShowsUnreadMessagesAndOpensItsScreens() throws Exception {
		login();
		// Three unread pushes show as badge 3, and the count request carries user id 7.
		ok("subscript_get.action", "{\"push_count\":3,\"go_count\":0}");
		HomeActivity home = openHome();
		assertEquals("7", request("subscript_get.action").params.get("userId"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.tv_my_news_jiaobiao).getVisibility());
		assertEquals("3", text(home, R.id.tv_my_news_jiaobiao));
		// on a 480-px screen the badge sits on the message icon and the search box keeps its width
		layOut(home);
		assertTrue(home.findViewById(R.id.lay_et).getWidth() > 0);
		View badge = home.findViewById(R.id.tv_my_news_jiaobiao);
		int[] at = new int[2];
		badge.getLocationInWindow(at);
		assertTrue(at[0] + badge.getWidth() <= 480);
		// Intents started during setup are cleared, so each header tap is matched to the screen it
		// started.
		shadowOf(home).clearNextStartedActivities();

		home.findViewById(R.id.lay_city).performClick();
		assertEquals(OpenCityListActivity.class.getName(), started(home));
		home.findViewById(R.id.lay_et).performClick();
		assertEquals(SearchActivity.class.getName(), started(home));
		home.findViewById(R.id.iv_my_news).performClick();
		assertEquals(MessageListActivity.class.getName(), started(home));
		home.findViewById(R.id.iv_saoyisao).performClick();
		Intent scan = shadowOf(home).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// The scan screen is built from the captured intent to check that it inflates its title
		// bar.
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		assertNotNull(capture.findViewById(R.id.top_title));
	}
}
