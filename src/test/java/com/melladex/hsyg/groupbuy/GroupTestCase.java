package com.melladex.hsyg.groupbuy;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;

/** Helpers of the group-buy tests: a new request after a user's act, views by text, list and popup picks. */
public abstract class GroupTestCase extends AppTestCase {

	/**
	 * Depth-first search for an exact match on the whole text: returns the first hit, or null.
	 */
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
		// The row view comes fresh from the adapter and pos serves as both position and id, so pos
		// counts header rows if the adapter has any.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
	}

	/** A private view of a title widget (its buttons have no ids). */
	static View titleButton(View title, String field) {
		try {
			// Looks only at the runtime class's own declared fields; any failure is rethrown
			// unchecked and fails the test.
			java.lang.reflect.Field f = title.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return (View) f.get(title);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
