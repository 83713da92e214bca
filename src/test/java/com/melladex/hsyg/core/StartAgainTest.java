/*
 * Drives the settings, welcome, tabs and more screens under Robolectric, with the tab host classes
 * replaced by the RealTabs shadows listed in the config. Each test builds an activity directly,
 * reads the intent that screen started with next, and builds the following screen from that
 * intent, so one screen's output becomes the next one's input. Login state comes from the
 * inherited login helper and must be set before the screens that read it are built.
 */
package com.melladex.hsyg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.Contents;
import com.melladex.hsyg.R;
import com.melladex.hsyg.WelcomeActivity;
import com.melladex.hsyg.activity.HomeActivity;
import com.melladex.hsyg.activity.MoreActivity;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.activity.account.AccountActivity;
import com.melladex.hsyg.activity.account.SettingsActivity;
import com.melladex.hsyg.host.RealTabs;
import com.melladex.hsyg.widget.MyTitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
		RealTabs.Manager.class})
public class StartAgainTest extends StartCase {

	// Pops the next started intent off the activity's queue, failing with the expected class name
	// when nothing was started, and compares the target by fully qualified class name; because it
	// pops, a second call sees the following start.
	private static Intent next(Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void settingsShowsTheWelcomePageAgainAndReturnsToTheTabs() throws Exception {
		login();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.lay_look_welcome).performClick();
		Intent welcome = next(settings, WelcomeActivity.class);
		Activity w = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
		// The welcome screen starts the tabs only after work posted on the main looper; advancing
		// the looper's clock by two seconds runs that work, and without it next would find nothing
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent tabs = next(w, TabsActivity.class);
		assertTrue(w.isFinishing());
		// the tabs already open come back (not a second copy on top)
		assertTrue((tabs.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		TabsActivity t = Robolectric.buildActivity(TabsActivity.class, tabs).setup().get();
		// Five tabs, with the first one, HomeActivity, shown.
		assertEquals(5, t.getTabWidget().getTabCount());
		assertEquals(HomeActivity.class, t.getCurrentActivity().getClass());
	}

	@Test
	public void logoutInSettingsSwitchesTheTabsBackToHome() throws Exception {
		login();
		TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class).setup().get();
		// Index 4 is the fifth tab, whose screen is AccountActivity; logging out must move the tab
		// host from there back to index 0.
		tabs.getTabWidget().getChildTabViewAt(4).performClick();
		settle();
		assertEquals(AccountActivity.class, tabs.getCurrentActivity().getClass());
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The settings screen is a separate activity, yet its logout changes the tabs activity
		// built earlier, which the asserts below check.
		settings.findViewById(R.id.btn_exit_account).performClick();
		settle();
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertEquals(HomeActivity.class, tabs.getCurrentActivity().getClass());
	}

	@Test
	public void theProcessIsSetUpAtStart() {
		// folders for pictures and files, the image loader and the location client
		assertTrue(new File(Contents.ROOT_PATH).isDirectory());
		assertTrue(new File(Contents.TEMP_PIC_PATH).isDirectory());
		assertTrue(new File(Contents.TEMP_FILE_PATH).isDirectory());
		assertTrue(ImageLoader.getInstance().isInited());
		assertNotNull(AppApplication.getInstance().mLocationClient);
	}

	@Test
	public void theMoreScreenOpensAndCloses() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		MyTitleView title = (MyTitleView) more.findViewById(R.id.top_title);
		assertEquals("更多111", title.tv_title.getText().toString());
		// the button below the title (android:onClick="btnClick")
		ViewGroup page = (ViewGroup) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		page.getChildAt(1).performClick();
		assertEquals("text set form button", title.tv_title.getText().toString());
		// The title view's first child acts as the back control and finishes the screen.
		title.getChildAt(0).performClick();
		assertTrue(more.isFinishing());
	}
}
