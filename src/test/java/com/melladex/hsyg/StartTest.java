/*
 * Checks how the app starts. The launcher resolves to the welcome screen, which opens TabsActivity
 * after two seconds and finishes, unless back was pressed first. The tab tests tap each of the
 * five tabs and check the activity hosted in each. They also check that the account and cart tabs
 * send a logged-out user to login while the host stays on the first tab.
 */
package com.melladex.hsyg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melladex.hsyg.activity.ClassifyActivity;
import com.melladex.hsyg.activity.HomeActivity;
import com.melladex.hsyg.activity.ShoppingCartActivity;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.activity.account.AccountActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.show.Show_Activity;
import com.melladex.hsyg.host.RealTabs;

@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
		RealTabs.Manager.class})
public class StartTest extends AppTestCase {

	private TabsActivity startFromLauncher() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.melladex.hsyg");
		Intent welcome = new Intent(launch).setComponent(RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0).activityInfo.getComponentName());
		// The welcome activity is built directly; the next line checks that it is also what the
		// launcher intent resolved to.
		Activity first = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
		assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
		// the welcome picture shows for a moment before the tabs open
		assertTrue(first.findViewById(R.id.iv_welcome).isShown());
		// Nothing may be started before the delay has passed.
		assertNull(shadowOf(first).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(TabsActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(first.isFinishing());
		return Robolectric.buildActivity(TabsActivity.class, next).setup().get();
	}

	@Test
	public void backOnTheWelcomePageOpensNoTabs() {
		// Built without the launcher intent; only the back press and the two elapsed seconds
		// matter here.
		Activity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		first.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(first).getNextStartedActivity());
	}

	@Test
	public void theLauncherOpensTheFiveTabs() throws Exception {
		TabsActivity tabs = startFromLauncher();
		Class<?>[] expected = {HomeActivity.class, ClassifyActivity.class, Show_Activity.class,
				ShoppingCartActivity.class, AccountActivity.class};
		assertEquals(5, tabs.getTabWidget().getTabCount());
		// on a 480x800 screen the tab strip keeps its 50dp, so the labels read whole
		layOut(tabs);
		// The height is in pixels, so the bound scales with density, e.g. at density 1.5 the strip
		// must be at least 75 px.
		assertTrue(tabs.getTabWidget().getHeight() >= 50 * tabs.getResources().getDisplayMetrics().density);
		// Logging in first keeps the account and cart tabs from redirecting to login, which the
		// next test shows they do for a logged-out user.
		login();
		for (int i = 0; i < expected.length; i++) {
			tabs.getTabWidget().getChildTabViewAt(i).performClick();
			settle();
			assertEquals(expected[i], tabs.getCurrentActivity().getClass());
		}
	}

	@Test
	public void aLoggedOutUserIsSentToLoginFromTheAccountAndCartTabs() throws Exception {
		TabsActivity tabs = startFromLauncher();
		// Tab 4 is the account tab and tab 3 the cart tab, by the order of the expected classes
		// above.
		for (int tab : new int[] {4, 3}) {
			tabs.getTabWidget().getChildTabViewAt(tab).performClick();
			settle();
			assertEquals(0, tabs.getTabHost().getCurrentTab());
			Intent login;
			// Other intents may be queued before the login one, so they are skipped until a
			// LoginActivity intent appears or the queue runs out.
			do {
				login = shadowOf((Activity) tabs).getNextStartedActivity();
			} while (login != null && !LoginActivity.class.getName().equals(login.getComponent().getClassName()));
			assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		}
	}
}
