/*
 * Robolectric tests drive the settings screen and the about and feedback screens it opens. They
 * check the message preference, the JPushInterface stopped flag, cached files, toasts, outgoing
 * backend requests and whether activities finish. Each test scripts a backend answer before the
 * click that sends the request, then awaits that request before reading the screen. The logout
 * test installs the RealTabs classes as shadows and builds the full tab screen, so settings is
 * reached through the account tab.
 */
package com.melladex.hsyg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.activity.account.AboutActivity;
import com.melladex.hsyg.activity.account.AccountActivity;
import com.melladex.hsyg.activity.account.FeedbackActivity;
import com.melladex.hsyg.activity.account.SettingsActivity;
import com.melladex.hsyg.host.RealTabs;
import com.melladex.hsyg.util.UserUtil;

/** Jobs 9-11: settings (push switch, clear cache, log out), about, feedback. */
public class SettingsTest extends AccountCase {

	/**
	 * Starts settings with an empty intent; every test except the logout one opens the screen this
	 * way.
	 */
	private SettingsActivity settings() {
		return start(SettingsActivity.class, new Intent());
	}

	@Test
	public void pushSwitchAndClearingTheCache() throws Exception {
		new File(Contents.TEMP_PIC_PATH).mkdirs();
		FileOutputStream out = new FileOutputStream(new File(Contents.TEMP_PIC_PATH, "a.jpg"));
		// 2 * 1024 * 1024 = 2097152 zero bytes give the cache a known size, which the screen shows
		// as 2.0M once its size count has settled.
		out.write(new byte[2 * 1024 * 1024]);
		out.close();
		SettingsActivity s = settings();
		settle();
		assertEquals("2.0M", text(s, R.id.mClearCache));
		// The first tap turns push off. The preference is read with a fallback of true, so a false
		// result must come from a stored value, and JPushInterface.stopped records the stop.
		click(s, R.id.iv_push_news);
		assertFalse(PreferencesManager.getInstance().getBoolean("message", true));
		assertTrue(JPushInterface.stopped);
		click(s, R.id.iv_push_news);
		// The second tap turns push back on. The fallback is now false, so a true result must come
		// from a stored value.
		assertTrue(PreferencesManager.getInstance().getBoolean("message", false));
		assertFalse(JPushInterface.stopped);
		// Clearing must delete the file, reset the label to 0M and toast success; settle lets the
		// clearing finish before the checks run.
		click(s, R.id.lay_clear_me);
		settle();
		assertEquals("0M", text(s, R.id.mClearCache));
		assertEquals("清除成功", toast());
		assertFalse(new File(Contents.TEMP_PIC_PATH, "a.jpg").exists());
	}

	@Test
	@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
			RealTabs.Manager.class})
	public void logOutForgetsTheUserAndTurnsTheTabsBackHome() throws Exception {
		// The screen is reached the way a user reaches it: tab 4 must host the account screen, and
		// that screen's first title action opens settings.
		user("");
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class, new Intent()).setup().get();
		tabs.getTabWidget().getChildTabViewAt(4).performClick();
		settle();
		Activity account = tabs.getCurrentActivity();
		assertEquals(AccountActivity.class, account.getClass());
		titleClick(account, 0);
		SettingsActivity s = follow(account, SettingsActivity.class);
		// Push is switched off before logging out, so the later checks show that logout turns it
		// back on.
		click(s, R.id.iv_push_news);
		click(s, R.id.btn_exit_account);
		settle();
		assertFalse(UserUtil.isLogin(s));
		assertEquals(0, stored().getId());
		// 退出后消息推送回到默认的开启，推送随之恢复
		assertTrue(PreferencesManager.getInstance().getBoolean("message", true));
		assertFalse(JPushInterface.stopped);
		// Logout also returns the tab host to tab 0 and finishes the settings screen.
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertTrue(s.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndPhonesOrAFailure() throws Exception {
		SettingsActivity s = settings();
		// The about screen is opened twice, first with its parameter request refused and then with
		// content scripted for it.
		refused("console_get.action", "维护");
		click(s, R.id.lay_about_sw);
		follow(s, AboutActivity.class);
		request("console_get.action");
		assertEquals("加载失败，系统维护中", toast());
		ok("console_get.action", "{\"content\":\"400-123-4567\"}");
		click(s, R.id.lay_about_sw);
		AboutActivity a = follow(s, AboutActivity.class);
		// The second opening reads two parameters with ids 11 and 12. Both get the same scripted
		// content, so both phone fields show it.
		assertEquals("11", nth("console_get.action", 2).params.get("id"));
		assertEquals("12", nth("console_get.action", 3).params.get("id"));
		assertTrue(text(a, R.id.tv_version).startsWith("当前版本号："));
		assertEquals("400-123-4567", text(a, R.id.tv_service_phone));
		assertEquals("400-123-4567", text(a, R.id.tv_market_bussiness_phone));
	}

	@Test
	public void sendFeedback() throws Exception {
		user("");
		SettingsActivity s = settings();
		click(s, R.id.lay_feedback);
		FeedbackActivity f = follow(s, FeedbackActivity.class);
		// Sending with nothing typed only yields a prompt toast.
		click(f, R.id.btn_feedback);
		assertEquals("请填写意见或建议", toast());
		type(f, R.id.et_feedback, "希望增加夜间模式");
		// A refused save leaves the feedback screen open. The later send carries userId 7, the
		// typed text and type 1, then finishes the screen.
		refused("feedBack_save.action", "提交失败");
		click(f, R.id.btn_feedback);
		request("feedBack_save.action");
		assertEquals("提交失败", toast());
		assertFalse(f.isFinishing());
		ok("feedBack_save.action", "\"\"");
		click(f, R.id.btn_feedback);
		Map<String, String> p = nth("feedBack_save.action", 2).params;
		assertEquals("7", p.get("userId"));
		assertEquals("希望增加夜间模式", p.get("content"));
		assertEquals("1", p.get("type"));
		assertTrue(f.isFinishing());
	}
}
