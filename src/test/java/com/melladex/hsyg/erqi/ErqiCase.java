package com.melladex.hsyg.erqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.R;

/** Helpers of the erqi tests: a request sent after an action, the next screen, a text. */
public abstract class ErqiCase extends AppTestCase {

	/** Starts the screen and waits for its first request to the action. */
	protected <T extends Activity> T open(final Class<T> cls, final Intent i, String action) throws Exception {
		// The activity is built inside the Runnable handed to sent, so a one-slot array carries it
		// out, since an anonymous class can only capture effectively final locals.
		final Object[] a = new Object[1];
		sent(action, new Runnable() {
			public void run() {
				a[0] = Robolectric.buildActivity(cls, i).setup().get();
			}
		});
		return cls.cast(a[0]);
	}

	/** A finger's tap on the screen at the middle of the view: whichever view lies on top there gets it. */
	protected static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// A zero width means the view was never laid out, and the tap would land at its corner on
		// some other view.
		assertTrue(v.getWidth() > 0);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The touch goes to the decor view rather than to v, so a view covering v takes it, as a
		// real finger would. Down and up share one timestamp, so this is a tap and not a long
		// press.
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		// Handlers that the touch posts run only once the main looper idles.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks a photo for a slot: the popup's album button, then the crop answer. */
	protected static void photo(Activity info, int slot) {
		info.findViewById(slot).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.xiangce).performClick();
		Intent album = shadowOf(info).getNextStartedActivity();
		shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(info).getNextStartedActivity();
		// The album answer has to lead straight to a crop request. A later album intent would fail
		// here.
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop answer carries a bitmap in the "data" extra. Any small bitmap will do.
		Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bm));
	}
}
