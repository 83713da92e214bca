package com.melladex.hsyg.host;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

/**
 * Robolectric's own shadows of TabHost, TabActivity and ActivityGroup keep the tabs in a list and
 * start no tab activity. Here the framework's real TabHost code runs instead (the indicators sit in
 * the TabWidget, the tab content comes from the tab's activity), and LocalActivityManager starts each
 * tab's activity through Robolectric, as a child of the tab activity, as on a device.
 * Use with @Config(shadows = {RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Group.class,
 * RealTabs.Tabs.class, RealTabs.Manager.class}).
 */
public final class RealTabs {

	private RealTabs() {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends Group {
	}

	@Implements(LocalActivityManager.class)
	public static class Manager {
		private Activity parent;
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		private ActivityController<? extends Activity> current;
		private boolean paused;

		@Implementation
		protected void __constructor__(Activity parent, boolean singleMode) {
			this.parent = parent;
		}

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> c = started.get(id);
			// Pauses the previous tab only when the host has not paused it already, so no activity
			// is paused twice.
			if (current != null && current != c && !paused) {
				current.pause();
			}
			if (c == null) {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				c = Robolectric.buildActivity(cls, intent);
				// Sets mParent so the tab's activity runs as a child of the tab activity.
				ReflectionHelpers.setField(Activity.class, c.get(), "mParent", parent);
				// Runs the new activity up to resumed once; later starts with the same id reuse
				// this controller.
				c.create().start().postCreate(null).resume();
				started.put(id, c);
			} else if (c != current) {
				c.resume();
			}
			current = c;
			paused = false;
			return c.get().getWindow();
		}

		@Implementation
		protected void dispatchCreate(android.os.Bundle state) {
		}

		@Implementation
		protected void dispatchResume() {
			// Resumes only what dispatchPause paused, keeping pause and resume calls in pairs.
			if (current != null && paused) {
				current.resume();
				paused = false;
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (current != null && !paused) {
				current.pause();
				paused = true;
			}
		}

		@Implementation
		protected void dispatchStop() {
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> c = started.get(id);
			return c == null ? null : c.get();
		}
	}
}
