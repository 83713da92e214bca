/*
 * Drives the login, registration, agreement, password-reset and post-login phone-binding screens
 * through typing and taps, against backend answers each test sets beforehand with ok, refused or
 * backend.answer. After each action a test reads the request the screen sent and checks its
 * parameters, then checks toasts, the stored user and whether the screen closed. The answer for an
 * action must be in place before the tap that sends it, so setup lines sit just ahead of the
 * clicks. The SMS "type" parameter differs by flow: 1 for register, 2 for reset, 3 for binding a
 * phone.
 */
package com.melladex.hsyg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.AggrementActivity;
import com.melladex.hsyg.activity.account.AlterBindPhoneVerifyActivity;
import com.melladex.hsyg.activity.account.FindpwdByPhoneActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.account.Register_Activity;
import com.melladex.hsyg.util.UserUtil;

/** Jobs 1-3 and the phone binding after a third-party answer: login, register, agreement, reset password. */
public class LoginTest extends AccountCase {

	/**
	 * Every test that uses this starts from a fresh login screen with an empty intent.
	 */
	private LoginActivity openLogin() {
		return start(LoginActivity.class, new Intent());
	}

	/**
	 * Types both fields and taps login, so each call is one submit attempt; tests of local checks
	 * call it again on the same screen with corrected fields.
	 */
	private void fill(LoginActivity a, String phone, String pwd) {
		type(a, R.id.et_phone, phone);
		type(a, R.id.et_pwd, pwd);
		click(a, R.id.btn_login);
	}

	@Test
	public void loginStoresTheUserAndCloses() throws Exception {
		ok("user_login.action", USER_JSON);
		LoginActivity a = openLogin();
		fill(a, "13800138000", "secret");
		// The session id 7 and the nickname checked below come from USER_JSON, the answer set on
		// the first line of the test.
		Map<String, String> p = request("user_login.action").params;
		assertEquals("13800138000", p.get("username"));
		assertEquals("secret", p.get("password"));
		// Login sends type 1 along with the typed username and password.
		assertEquals("1", p.get("type"));
		assertTrue(UserUtil.isLogin(a));
		assertEquals("7", stored().getSessionid());
		assertEquals("小明", stored().getNickname());
		assertTrue(a.isFinishing());
	}

	@Test
	public void loginRefusesEmptyFieldsAndShowsAWrongAnswer() throws Exception {
		LoginActivity a = openLogin();
		fill(a, "", "secret");
		assertEquals("请输入手机号", toast());
		fill(a, "13800138000", "");
		assertEquals("请输入密码", toast());
		// Both empty-field refusals happen before any request, so the count of login requests is
		// still zero here.
		assertEquals(0, count("user_login.action"));
		// The refusal is set only after the local checks, so the third attempt is the first to
		// reach the backend, and its desc becomes the toast.
		refused("user_login.action", "密码错误");
		fill(a, "13800138000", "bad");
		request("user_login.action");
		assertEquals("密码错误", toast());
		// On a refused answer the progress indicator must be gone, the login screen stays open and
		// no user is logged in.
		noProgress();
		assertFalse(a.isFinishing());
		assertFalse(UserUtil.isLogin(a));
	}

	@Test
	public void answer93OpensPhoneBindingWhichLogsInAndClosesLogin() throws Exception {
		// Code 93 is neither a success nor a plain refusal; the login screen answers it by opening
		// phone binding with where_bind 3.
		backend.answer("user_login.action", "{\"code\":\"93\",\"desc\":\"请绑定手机号\",\"data\":\"\"}");
		LoginActivity a = openLogin();
		fill(a, "13800138000", "secret");
		request("user_login.action");
		// peek leaves the intent queued, so the follow call below still finds the binding screen
		// to open.
		Intent bindIntent = shadowOf(a).peekNextStartedActivity();
		assertEquals(3, bindIntent.getIntExtra("where_bind", 0));
		AlterBindPhoneVerifyActivity bind = follow(a, AlterBindPhoneVerifyActivity.class);
		ok("sms_get.action", "\"\"");
		type(bind, R.id.et_alter_phone, "13900139000");
		click(bind, R.id.btn_get_random);
		assertEquals("3", request("sms_get.action").params.get("type"));
		ok("user_bindPhone.action", USER_JSON);
		type(bind, R.id.et_verify_code, "1234");
		click(bind, R.id.btn_bind_finish);
		Map<String, String> p = request("user_bindPhone.action").params;
		assertEquals("13900139000", p.get("phone"));
		assertEquals("1234", p.get("captcha"));
		// The bind answer carries USER_JSON, so binding logs the user in with session 7, and both
		// the binding and the login screens close.
		assertEquals("7", stored().getSessionid());
		assertTrue(bind.isFinishing());
		assertTrue(a.isFinishing());
	}

	@Test
	public void leavingThePhoneBindingAfterA93LogsOut() throws Exception {
		// A user is stored first so that logging out shows up as isLogin turning false.
		user("");
		Intent i = new Intent().putExtra("where_bind", 3).putExtra("weixin_number", "wx1");
		AlterBindPhoneVerifyActivity bind = start(AlterBindPhoneVerifyActivity.class, i);
		// Tapping the first title button shows a confirm dialog; its right button leaves the
		// binding and logs the user out.
		titleClick(bind, 0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getWindow().findViewById(R.id.btn_right).performClick();
		assertFalse(UserUtil.isLogin(bind));
		assertTrue(bind.isFinishing());
	}

	@Test
	public void registerWithSmsCodeAndReadTheAgreement() throws Exception {
		LoginActivity a = openLogin();
		click(a, R.id.tv_register);
		Register_Activity r = follow(a, Register_Activity.class);
		ok("sms_get.action", "\"\"");
		type(r, R.id.et_Phone, "13800138000");
		click(r, R.id.btn_get_random);
		assertEquals("1", request("sms_get.action").params.get("type"));
		type(r, R.id.et_phoneCode, "5678");
		type(r, R.id.et_password1, "pw1");
		type(r, R.id.et_password2, "pw1");
		ok("user_register.action", "\"\"");
		click(r, R.id.btn_register);
		Map<String, String> p = request("user_register.action").params;
		assertEquals("13800138000", p.get("phone"));
		assertEquals("5678", p.get("captcha"));
		assertEquals("pw1", p.get("password"));
		assertTrue(r.isFinishing());

		ok("console_get.action", "{\"content\":\"<p>注册协议正文</p>\"}");
		click(r, R.id.tv_xieyi);
		AggrementActivity g = follow(r, AggrementActivity.class);
		// The agreement text is asked for with id 6, and the content field of the answer is loaded
		// into the web view as HTML data.
		assertEquals("6", request("console_get.action").params.get("id"));
		WebView w = (WebView) g.findViewById(R.id.webview_xieyi);
		assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("注册协议正文"));
	}

	@Test
	public void registerRefusesWithoutAgreementOrMatchingPasswordsAndShowsARefusal() throws Exception {
		Register_Activity r = start(Register_Activity.class, new Intent());
		type(r, R.id.et_Phone, "13800138000");
		type(r, R.id.et_phoneCode, "5678");
		type(r, R.id.et_password1, "pw1");
		type(r, R.id.et_password2, "pw2");
		// The agreement box starts checked, so this first tap clears it and the agreement refusal
		// comes before the passwords are compared.
		click(r, R.id.iv_xuanzhe);
		click(r, R.id.btn_register);
		assertEquals("请同意示例优选服务协议", toast());
		// Checking it again lets the next refusal be the password mismatch; neither refusal sends
		// a register request.
		click(r, R.id.iv_xuanzhe);
		click(r, R.id.btn_register);
		assertEquals("两次密码不一致", toast());
		assertEquals(0, count("user_register.action"));
		type(r, R.id.et_password2, "pw1");
		refused("user_register.action", "验证码错误");
		click(r, R.id.btn_register);
		request("user_register.action");
		assertEquals("验证码错误", toast());
		noProgress();
		assertFalse(r.isFinishing());
	}

	@Test
	public void resetAForgottenPassword() throws Exception {
		LoginActivity a = openLogin();
		click(a, R.id.tv_forget_pwd);
		FindpwdByPhoneActivity f = follow(a, FindpwdByPhoneActivity.class);
		ok("sms_get.action", "\"\"");
		type(f, R.id.et_userPhone, "13800138000");
		click(f, R.id.btn_get_random);
		assertEquals("2", request("sms_get.action").params.get("type"));
		type(f, R.id.et_phoneCode, "1111");
		type(f, R.id.et_newpwd1, "new1");
		type(f, R.id.et_newpwd2, "new2");
		click(f, R.id.btn_enter);
		// The mismatch is caught locally; the refusal set next is used only once the passwords
		// match.
		assertEquals("两次密码不一致", toast());
		refused("user_findpassword.action", "验证码已过期");
		type(f, R.id.et_newpwd2, "new1");
		click(f, R.id.btn_enter);
		request("user_findpassword.action");
		assertEquals("验证码已过期", toast());
		noProgress();
		assertFalse(f.isFinishing());
		ok("user_findpassword.action", "\"\"");
		click(f, R.id.btn_enter);
		// The second reset request is the one answered ok; it sends the phone as username, the new
		// password and the code.
		Map<String, String> p = nth("user_findpassword.action", 2).params;
		assertEquals("13800138000", p.get("username"));
		assertEquals("new1", p.get("password"));
		assertEquals("1111", p.get("captcha"));
		assertTrue(f.isFinishing());
	}
}
