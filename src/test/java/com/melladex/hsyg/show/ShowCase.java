package com.melladex.hsyg.show;

import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.activity.show.ShowListFragment;
import com.melladex.hsyg.activity.show.Show_Activity;

/** Helpers of the post (forum) tests: answers, the n-th request of an action, finding views. */
public abstract class ShowCase extends AppTestCase {

	static final String POST_11 = "{\"id\":11,\"user_name\":\"小红\",\"content\":\"好吃的面馆\",\"create_time\":\"2026-12-01\","
			+ "\"top_count\":\"5\",\"top_number\":\"5\",\"is_top\":\"1\",\"comment_num\":\"3\","
			+ "\"image1\":\"http://img.example/a.jpg\",\"image2\":\"http://img.example/b.jpg\"}";
	static final String POST_12 = "{\"id\":12,\"user_name\":\"小刚\",\"content\":\"外卖很快\",\"create_time\":\"2026-12-02\","
			+ "\"top_count\":\"1\",\"comment_num\":\"0\",\"image1\":\"http://img.example/c.jpg\"}";
	/**
	 * total_count 4 over two pages, so the first page offers the load-more row.
	 */
	static final String POSTS = "{\"data\":[" + POST_11 + "," + POST_12 + "],\"total_count\":4,\"total_page_count\":2}";

	/** The intent the activity started last (skipping none). */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** The forum opened as its tab does, with the list of the first category answered. */
	Show_Activity forum() throws Exception {
		ok("forum_list.action", POSTS);
		Show_Activity a = start(Show_Activity.class, new Intent());
		// Opening the forum sends four list requests, one per category tab 1..4.
		nth("forum_list.action", 4);
		return a;
	}

	/** The list of the fragment of the category (1..4). */
	static ListView list(Show_Activity a, int type) {
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			// Assumes every fragment of the activity is a ShowListFragment.
			if (((ShowListFragment) f).getType_() == type) {
				return (ListView) f.getView().findViewById(com.melladex.hsyg.R.id.lv_myposts);
			}
		}
		throw new AssertionError("no tab " + type);
	}

	/** The n-th row (0-based, headers skipped) of the list, laid out. */
	static View row(ListView lv, int n) {
		// A list has child views only after layout; 3000 px of height lets all rows be laid out at
		// once.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 3000);
		// getChildAt counts from the first visible position, so that is subtracted.
		return lv.getChildAt(lv.getHeaderViewsCount() + n - lv.getFirstVisiblePosition());
	}

	/** The first visible view showing exactly this text. */
	static View byText(View root, String text) {
		// Hidden views never match, so a gone load-more row gives null.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
				&& root.getVisibility() == View.VISIBLE) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = byText(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** A pull-down gesture on the list, as a user refreshes it. */
	static void pull(ListView lv) {
		long t = SystemClock.uptimeMillis();
		// One down and three moves pull 440 px down, then one up, 20 ms per step.
		float[] ys = {10, 150, 300, 450};
		for (int i = 0; i < ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, 100, ys[i], 0);
			lv.onTouchEvent(e);
		}
		lv.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 450, 0));
	}
}
