/*
 * Drives the main looper by hand. A fixed two-second idle lets the launcher screen's delay fire,
 * and settle runs the looper between short sleeps so that answers arriving on background threads
 * reach the screens. follow and open pop the intents recorded by the shadow activity and build
 * each target for real. save lays every view out at a fixed size before drawing it to a PNG,
 * numbered from the shared shot counter.
 */
package com.melladex.hsyg;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melladex.hsyg.host.RealTabs;
import com.melladex.hsyg.server.BackendStub;

/**
 * Runs the app in its host: the backend stand-in answers with stubs/server/data, the launcher
 * activity of the manifest is started, the activities it starts are followed, each of the five
 * tabs is opened, and every screen reached is printed and saved as target/screens/NN-Name.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class, RealTabs.Tabs.class,
		RealTabs.Manager.class})
public class AppStart {

	private BackendStub backend;
	// Counts saved pictures across the run; it is pre-incremented, so the first file is numbered
	// 01.
	private int shot;

	@Before
	public void setUp() throws Exception {
		// Started before and stopped after each test, so the request list printed at the end holds
		// only this run's requests.
		backend = BackendStub.start().answerFrom(new File("stubs/server/data"));
		new File("target/screens").mkdirs();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.melladex.hsyg");
		// The first activity the package manager lists for the launcher intent is taken, and its
		// component is set on a copy of the intent so that the activity can be built directly.
		Intent resolved = new Intent(launch).setComponent(
				org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
						.queryIntentActivities(launch, 0).get(0).activityInfo.getComponentName());
		Activity current = Robolectric.buildActivity(activityClass(resolved), resolved).setup().get();
		show(current);
		// the welcome page waits a moment before it opens the tabs
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next;
		// Each started intent replaces current, so the chain is followed one screen at a time. It
		// stops at the first TabActivity, or when a screen started nothing, in which case the cast
		// below fails.
		while (!(current instanceof TabActivity) && (next = shadowOf(current).getNextStartedActivity()) != null) {
			current = open(next);
		}
		TabActivity tabs = (TabActivity) current;
		// Opens whatever the tab host itself started before the first tap.
		follow(tabs);
		for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
			// a tap on the tab, as a user does
			tabs.getTabWidget().getChildTabViewAt(i).performClick();
			settle();
			Activity child = tabs.getCurrentActivity();
			String name = child == null ? "none" : child.getClass().getSimpleName();
			System.out.println("tab " + i + ": " + name);
			save(tabs.getWindow().getDecorView(), "tab" + i + "-" + name);
			follow(tabs);
		}
		for (BackendStub.Request r : backend.requests()) {
			System.out.println("request: " + r.host + " " + r.action + " " + r.params);
		}
	}

	/** Opens the screens that the activity started, one after the other. */
	private void follow(Activity from) throws Exception {
		Intent next;
		// Only intents started by from are popped; screens opened here are shown, but what they
		// start in turn is not followed.
		while ((next = shadowOf(from).getNextStartedActivity()) != null) {
			open(next);
		}
	}

	private Activity open(Intent intent) throws Exception {
		Activity a = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
		settle();
		show(a);
		return a;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
	}

	private void settle() throws InterruptedException {
		// Ten idle passes with 100 ms sleeps take about one second; the final idle runs work
		// posted during the last sleep.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void show(Activity a) throws Exception {
		System.out.println("screen: " + a.getClass().getName());
		save(a.getWindow().getDecorView(), a.getClass().getSimpleName());
	}

	private void save(View v, String name) throws Exception {
		// A fixed 480x800 pixel frame, so every picture has the same size whatever the window
		// reports.
		int w = 480, h = 800;
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bm));
		// For example, the third save of a run named tab0-HomeActivity is written as
		// target/screens/03-tab0-HomeActivity.png.
		File f = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
		FileOutputStream out = new FileOutputStream(f);
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("  saved " + f.getPath());
	}
}
