/*
 * Checks that FinalHttp.post sends its form and calls back. One test registers an answer, then
 * checks the decoded pwd value the backend recorded, the body given to onSuccess, and that
 * onSuccess ran on the main looper's thread. The other test posts to an action with no registered
 * answer and expects onFailure with error number 404.
 */
package com.melladex.hsyg.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.os.Looper;

import com.melladex.hsyg.AppTestCase;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalHttpTest extends AppTestCase {

	@Test
	public void postSendsTheFormAndAnswersOnTheMainThread() throws Exception {
		backend.answer("user_login.action", "{\"code\":\"1\"}");
		// Holds the body first and then the thread that ran onSuccess, so both can be asserted
		// after post returns.
		final List<Object> got = new ArrayList<Object>();
		AjaxParams params = new AjaxParams();
		params.put("phone", "13800000000");
		// The space and the ampersand must survive form encoding, because the first assertion
		// reads back exactly this value.
		params.put("pwd", "a b&c");
		new FinalHttp().post("http://m.shopping-portal.example/app/user_login.action", params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				got.add(t);
				got.add(Thread.currentThread());
			}
		});
		assertEquals("a b&c", request("user_login.action").params.get("pwd"));
		assertEquals("{\"code\":\"1\"}", got.get(0));
		assertSame(Looper.getMainLooper().getThread(), got.get(1));
	}

	@Test
	public void anUnansweredActionReachesOnFailure() throws Exception {
		final List<Integer> codes = new ArrayList<Integer>();
		new FinalHttp().post("http://m.shopping-portal.example/app/nothing.action", new AjaxParams(), new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				codes.add(errorNo);
			}
		});
		request("nothing.action");
		assertEquals(404, (int) codes.get(0));
	}
}
