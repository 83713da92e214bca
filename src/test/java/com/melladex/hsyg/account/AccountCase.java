package com.melladex.hsyg.account;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;

/** Helpers of the account tests: a user with a phone, the n-th request of an action, typing, clicks. */
public abstract class AccountCase extends AppTestCase {

	/**
	 * Id 7 matches the id and session id that user() stores, so tests read the same user back
	 * after a login or a binding with this answer.
	 */
	static final String USER_JSON = "{\"id\":7,\"nickname\":\"小明\",\"phone\":\"13800138000\",\"money\":\"12.5\","
			+ "\"integral\":30,\"gender\":\"男\",\"birthday\":\"\"}";

	/** A logged-in user as login stores it, with a phone (the account screen logs out a user without one). */
	UserBean user(String birthday) {
		UserBean u = new UserBean();
		u.setId(7);
		// The session id is the id as a string, the value stored() returns after a login with
		// USER_JSON.
		u.setSessionid("7");
		u.setNickname("小明");
		u.setPhone("13800138000");
		u.setBirthday(birthday);
		new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, u, true);
		return u;
	}

	UserBean stored() {
		return new UserDBUtils(RuntimeEnvironment.getApplication()).getDbUserData();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The n-th child of a title bar view (MyTitleViewLeft: 0 back; MyTitleView: 0 left). */
	static void titleClick(Activity a, int child) {
		((ViewGroup) a.findViewById(com.melladex.hsyg.R.id.top_title)).getChildAt(child).performClick();
	}

	/** A refusal must not leave the "加载中..." progress dialog showing. */
	static void noProgress() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Only a progress dialog that is still showing fails; with no dialog at all the instanceof
		// test is false, so null passes.
		org.junit.Assert.assertFalse(d instanceof android.app.ProgressDialog && d.isShowing());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String nextClass(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		// Null when the activity started nothing, so a caller can assert that no screen was
		// opened.
		return i == null ? null : i.getComponent().getClassName();
	}
}
