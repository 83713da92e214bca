package com.melladex.hsyg.groupbuy;



import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.server.BackendStub;

/** Helpers of the group-buy and takeout order tests. */
public abstract class OrderTestBase extends AppTestCase {

	/** Runs the user's act and waits for the new request it sends to the action. */
	protected BackendStub.Request after(String action, Runnable act) throws Exception {
		int n = count(action);
		act.run();
		for (int i = 0; i < 100 && count(action) == n; i++) {
			Thread.sleep(50);
		}
		return request(action);
	}

	protected int count(String action) {
		int n = 0;
		for (BackendStub.Request r : backend.requests()) {
			n += r.action.equals(action) ? 1 : 0;
		}
		return n;
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}
}
