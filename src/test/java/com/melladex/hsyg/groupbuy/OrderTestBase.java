package com.melladex.hsyg.groupbuy;



import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;

/** Helpers of the group-buy and takeout order tests. */
public abstract class OrderTestBase extends AppTestCase {

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}
}
