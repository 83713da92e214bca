/*
 * Robolectric tests for the mall screens: the home pager of two web pages, a category page whose
 * search round-trips through SearchActivity, and the keyword history that SearchActivity keeps per
 * type. Every expected URL is built on the city pinyin stored by the @Before step, so each test
 * depends on that step running first. Pages are located by id or by walking the view tree for a
 * WebView. Activity results are handed back by hand through the shadow activity, inside the same
 * pause and resume a real return would see.
 */
package com.melladex.hsyg.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.js.JsFenleiGoodsActivity;
import com.melladex.hsyg.activity.good.js.JsGoodsListActivity;
import com.melladex.hsyg.activity.good.js.SearchActivity;

public class MallBrowseTest extends AppTestCase {

	@Before
	public void freshHistory() {
		PreferencesManager.getInstance().putString("city_home_pinyin", "hz");
	}

	/**
	 * Depth-first search that returns the first WebView met, checking the view itself before its
	 * children in child order, and null when the subtree holds none. Each page wraps its WebView
	 * at a depth the tests do not know, so it cannot be looked up by id.
	 */
	private static WebView findWeb(View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = findWeb(((ViewGroup) v).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	@Test
	public void mallHomeShowsLocalAndNationwidePages() throws Exception {
		ActivityController<JsGoodsListActivity> c = Robolectric.buildActivity(JsGoodsListActivity.class, new Intent()).setup();
		JsGoodsListActivity a = c.get();
		settle();
		ViewGroup pager = (ViewGroup) a.findViewById(R.id.pvr_user_pager);
		assertEquals(2, pager.getChildCount());
		// The two pages may sit in either order, so the checks below search the joined URLs
		// instead of testing each position.
		String u0 = shadowOf(findWeb(pager.getChildAt(0))).getLastLoadedUrl();
		String u1 = shadowOf(findWeb(pager.getChildAt(1))).getLastLoadedUrl();
		assertTrue(u0 + " " + u1, (u0 + u1).contains("http://hz.shop.example/bdg?api=api&longitude=0&latitude=0"));
		assertTrue((u0 + u1).contains("http://hz.shop.example/qwg?api=api"));
		// 系统重建页面（如旋转）后，两页各自重新有网页
		c.recreate();
		settle();
		// After recreation the fragment manager must hold exactly two pages, so restored pages
		// must not be joined by freshly added duplicates.
		List<Fragment> pages = c.get().getSupportFragmentManager().getFragments();
		assertEquals(2, pages.size());
		for (Fragment page : pages) {
			assertTrue(shadowOf(findWeb(page.getView())).getLastLoadedUrl().startsWith("http://hz.shop.example/"));
		}
	}

	@Test
	public void categoryPageUrlAndItsSearch() throws Exception {
		// The extras shape the page: itemid 12 becomes the path segment goods_cate/12, and the
		// search intent started below carries type 2.
		Intent i = new Intent().putExtra("subtype", "1").putExtra("itemid", "12").putExtra("name", "水果")
				.putExtra("where", 2);
		ActivityController<JsFenleiGoodsActivity> c = Robolectric.buildActivity(JsFenleiGoodsActivity.class, i).setup();
		JsFenleiGoodsActivity a = c.get();
		WebView w = findWeb(a.findViewById(R.id.lay_fenlei_goods));
		assertTrue(shadowOf(w).getLastLoadedUrl(),
				shadowOf(w).getLastLoadedUrl().startsWith("http://hz.shop.example/qwg/goods_cate/12?api=api&longitude="));
		((ViewGroup) a.findViewById(R.id.top_title)).getChildAt(3).performClick(); // 搜索
		// The search button starts SearchActivity for a result, so its intent is read from the
		// started-for-result queue and not the plain one.
		Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(2, search.getIntExtra("type", 0));
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
		settle();
		((EditText) s.findViewById(R.id.et_search)).setText("苹果");
		s.findViewById(R.id.btn_search).performClick();
		assertTrue(s.isFinishing());
		// 369 is the result code this type-2 search returns, while the history test sees 456 for
		// type 0.
		assertEquals(369, shadowOf(s).getResultCode());
		Intent back = shadowOf(s).getResultIntent();
		assertEquals("苹果", back.getStringExtra("title"));
		assertEquals(1, back.getIntExtra("local_or_global", -1));
		// The result is delivered between pause and resume, the order a real return follows, and
		// afterwards the page must have reloaded with the keyword.
		c.pause();
		shadowOf(a).receiveResult(search, 369, back);
		c.resume();
		w = findWeb(a.findViewById(R.id.lay_fenlei_goods));
		assertTrue(shadowOf(w).getLastLoadedUrl(), shadowOf(w).getLastLoadedUrl().startsWith("http://hz.shop.example/qwg/goods_cate/12?api=api"));
		// The keyword is appended raw, without percent-encoding, as the last query parameter.
		assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("&key_word=苹果"));
	}

	@Test
	public void searchKeepsKeywordHistoryPerTypeAndRefusesAnEmptyKeyword() throws Exception {
		// Type 0 keywords form the group-buy history that the type-1 screen below must not show.
		Intent i = new Intent().putExtra("type", 0).putExtra("where_search", 2);
		for (String word : new String[] {"火锅", "烧烤"}) {
			SearchActivity s = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
			((EditText) s.findViewById(R.id.et_search)).setText(word);
			s.findViewById(R.id.btn_search).performClick();
			assertEquals(456, shadowOf(s).getResultCode());
			assertEquals(word, shadowOf(s).getResultIntent().getStringExtra("title"));
		}
		// A fresh activity must list both earlier keywords, so the history outlives the screens
		// that wrote it.
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
		ListView history = (ListView) s.findViewById(R.id.lv_search_chi);
		assertEquals(2, history.getAdapter().getCount());
		// 另一类型(本地购)的历史里没有团购的关键词
		SearchActivity local = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("type", 1)).setup().get();
		assertEquals(0, ((ListView) local.findViewById(R.id.lv_search_chi)).getAdapter().getCount());
		assertEquals("搜索本地购商品", ((TextView) local.findViewById(R.id.tv_search_what)).getText().toString());
		// 点历史关键词填入搜索框；空关键词只提示
		history.performItemClick(history.getChildAt(0), 0, 0);
		String picked = ((EditText) s.findViewById(R.id.et_search)).getText().toString();
		// The test does not fix the row order, so either stored keyword is accepted.
		assertTrue(picked.equals("火锅") || picked.equals("烧烤"));
		((EditText) s.findViewById(R.id.et_search)).setText("");
		// An empty keyword only raises the toast, and the screen must stay open.
		s.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		assertTrue(!s.isFinishing());
	}
}
