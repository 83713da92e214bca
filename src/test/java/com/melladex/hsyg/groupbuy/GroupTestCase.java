package com.melladex.hsyg.groupbuy;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.server.BackendStub;

/** Helpers of the group-buy tests: a new request after a user's act, views by text, list and popup picks. */
public abstract class GroupTestCase extends AppTestCase {

	/** Runs the user's act and waits for the new request it sends to the action. */
	BackendStub.Request after(String action, Runnable act) throws Exception {
		int n = count(action);
		act.run();
		for (int i = 0; i < 100 && count(action) == n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return request(action);
	}

	int count(String action) {
		int n = 0;
		for (BackendStub.Request r : backend.requests()) {
			n += r.action.equals(action) ? 1 : 0;
		}
		return n;
	}

	static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = withText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps row pos of a list. */
	static void pick(AdapterView<?> lv, int pos) {
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	/** A private view of a title widget (its buttons have no ids). */
	static View titleButton(View title, String field) {
		try {
			java.lang.reflect.Field f = title.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return (View) f.get(title);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
