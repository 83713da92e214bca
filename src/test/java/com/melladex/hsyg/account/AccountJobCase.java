package com.melladex.hsyg.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;

/** Helpers of the account tests: actions by URL, waiting for a new request, clicking by label. */
public abstract class AccountJobCase extends AppTestCase {

	static String act(String url) {
		// Keeps the last path segment, e.g. "a/b/user_login.action" gives "user_login.action";
		// with no '/' the index is -1 and the whole string is returned.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** Rows of a list without its header and footer views. */
	static int rows(ListView lv) {
		// Header and footer views count in the adapter, e.g. 2 data rows plus 1 header gives a
		// count of 3 but returns 2.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Clicks the visible view showing this label, as a user taps it. */
	static void clickText(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		if (v == null) {
			throw new AssertionError("no view shows " + label);
		}
		v.performClick();
	}

	private static View find(View v, String label) {
		// Hidden subtrees are skipped, so a label on an invisible view never takes the click; the
		// first match in depth-first order wins.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), label);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}
}
