/*
 * One Robolectric test checks that tapping the shop address on a goods page starts the route
 * screen. The route must begin at the phone's location fix and end at the shop's coordinates. The
 * fix is set through a system property and the application's location listener before the page
 * starts. The goods answer supplies the shop position under the keys longtitude and latitude.
 */
package com.melladex.hsyg.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;

/** The shop address of a goods page shows the route from the phone to the shop. */
public class RouteTest extends StartCase {

	@Test
	public void goodsDetailsRouteGoesFromThePhoneToTheShop() throws Exception {
		System.setProperty("baidu.location", "40.84,111.75,呼和浩特市");
		AppApplication.getInstance().getBaiDuLocationListener();
		settle();
		ok("good_get.action", "{\"id\":\"57\",\"name\":\"苹果\",\"price\":12.5,\"shop_name\":\"水果店\","
				+ "\"shop_address\":\"中山路1号\",\"longtitude\":111.66,\"latitude\":40.81}");
		Intent i = new Intent().putExtra("goodsid", "57").putExtra("local_or_global", 0);
		GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, i).setup().get();
		request("good_get.action");
		// Intents from page setup are dropped, so the next started one must be the route screen.
		shadowOf(goods).clearNextStartedActivities();
		goods.findViewById(R.id.lay_shop_address).performClick();
		Intent route = shadowOf(goods).getNextStartedActivity();
		assertEquals(RoutePlanDemo.class.getName(), route.getComponent().getClassName());
		// The start point 111.75/40.84 comes from the location fix and the end point 111.66/40.81
		// from the goods answer; the doubles must match within 1e-9.
		assertEquals(111.75, route.getDoubleExtra("st_longitude", 0), 1e-9);
		assertEquals(40.84, route.getDoubleExtra("st_latitude", 0), 1e-9);
		assertEquals(111.66, route.getDoubleExtra("end_longitude", 0), 1e-9);
		assertEquals(40.81, route.getDoubleExtra("end_latitude", 0), 1e-9);
	}
}
