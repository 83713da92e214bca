/*
 * Covers the account home and the profile editing screens: it sets backend answers, opens a
 * screen, taps rows and dialogs, and checks the sent parameters, toasts and started screens.
 * Profile tests go through profile, which waits for the first user_get, so later reads of the
 * profile are counted from 2 with nth. Edits that need confirming pass a dialog through its right
 * button first. After a save the profile screen reads the user again, which several tests check as
 * the next user_get.
 */
package com.melladex.hsyg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.AccountActivity;
import com.melladex.hsyg.activity.account.AlterAccountDataActivity;
import com.melladex.hsyg.activity.account.AlterBindPhoneActivity;
import com.melladex.hsyg.activity.account.AlterBindPhoneVerifyActivity;
import com.melladex.hsyg.activity.account.AlterNameActivity;
import com.melladex.hsyg.activity.account.AlterPwdActivity;
import com.melladex.hsyg.util.UserUtil;

/** Jobs 4-8: account home, edit profile (avatar, birthday, gender), nickname, password, bound phone. */
public class ProfileTest extends AccountCase {

	@Test
	public void accountHomeShowsProfileAndBadgesAndEachRowOpensItsScreen() throws Exception {
		user("");
		ok("user_get.action", USER_JSON);
		// The badge answer fills the home: go_count 3 goods orders, gpo_count 1 group-buy,
		// card_count 4 coupons, hongbao_count 5; the balance 12.5 and the 30 points come from
		// USER_JSON.
		ok("subscript_get.action", "{\"push_count\":2,\"go_count\":3,\"gpo_count\":1,\"card_count\":4,\"hongbao_count\":5}");
		AccountActivity a = start(AccountActivity.class, new Intent());
		// The badge request sends userId and the profile request sessionid, both 7 from the stored
		// user.
		assertEquals("7", request("subscript_get.action").params.get("userId"));
		assertEquals("7", request("user_get.action").params.get("sessionid"));
		assertEquals("12.5", text(a, R.id.tv_balance));
		assertEquals("您有30积分可以进行兑换", text(a, R.id.tv_credits));
		assertEquals("您的商品订单总数为3单", text(a, R.id.tv_goods_order_count));
		assertEquals("您有1个未消费团购订单", text(a, R.id.tv_tuangou_order_count));
		assertEquals("您有4个优惠卷未使用", text(a, R.id.tv_youhuijuan_count));
		assertEquals("您有5个红包未领取", text(a, R.id.tv_my_hongbao_count));
		// Each pair is a tapped view and the simple class name its screen must end with; two views
		// share GroupbuyOrderActivity and two share CommentTWActivity.
		Object[][] rows = {{R.id.iv_my_touxiang, "AlterAccountDataActivity"}, {R.id.lay_my_collect, "MyCollectActivity"},
				{R.id.lay_groupBuying_order, "GroupbuyOrderActivity"}, {R.id.lay_waimai_order, "TakeoutOrderListActivity"},
				{R.id.lay_good_order, "GoodsOrderActivity"}, {R.id.lay_tuikuan_good_order, "GoodsRefundOrderListActivity"},
				{R.id.lay_yuyue_order, "GroupbuyOrderActivity"}, {R.id.lay_toshoppay_order, "ToShopPayOrderListActivity"},
				{R.id.lay_mysipping, "MySippingOrderListActivity"}, {R.id.lay_my_youhuijuan, "VarCharActivity"},
				{R.id.lay_credits_exchange, "JifenExchangeActivity"}, {R.id.lay_my_hongbao, "MyHongbaoListActivity"},
				{R.id.lay_account_recharge, "PaymentActivity"}, {R.id.lay_zhanghutixian, "AccountWithdrawActivity"},
				{R.id.lay_my_yaoqing, "MyInviteActivity"}, {R.id.lay_my_luntan, "MyShowAcountActivity"},
				{R.id.lay_shenqing_shangjia, "CommentTWActivity"}, {R.id.lay_shenqing_kuaidi, "CommentTWActivity"}};
		for (Object[] row : rows) {
			click(a, (Integer) row[0]);
			String next = nextClass(a);
			// The message holds both names so a failure shows which row went elsewhere.
			assertTrue(row[1] + " " + next, next.endsWith("." + row[1]));
		}
		titleClick(a, 0);
		assertTrue(nextClass(a).endsWith(".SettingsActivity"));
		// The message button is the first child of the second child of the title's third child.
		ViewGroup right = (ViewGroup) ((ViewGroup) a.findViewById(R.id.top_title)).getChildAt(2);
		((ViewGroup) right.getChildAt(1)).getChildAt(0).performClick();
		assertTrue(nextClass(a).endsWith(".MessageListActivity"));
	}

	@Test
	public void accountHomeLogsOutAUserWithoutABoundPhone() throws Exception {
		login(); // as stored without a phone (third-party login not bound)
		AccountActivity a = start(AccountActivity.class, new Intent());
		// Opening the home with such a user logs it out.
		assertFalse(UserUtil.isLogin(a));
	}

	/**
	 * Both answers are set before start so the first read and any save find one; waiting for the
	 * first user_get means the screen already shows the profile.
	 */
	private AlterAccountDataActivity profile() throws Exception {
		ok("user_get.action", USER_JSON);
		ok("user_update.action", "\"\"");
		AlterAccountDataActivity a = start(AlterAccountDataActivity.class, new Intent());
		request("user_get.action");
		return a;
	}

	/**
	 * Taps the row and accepts the confirm dialog it shows through the right button.
	 */
	private void confirm(Activity a, int row) {
		click(a, row);
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.btn_right).performClick();
	}

	@Test
	public void avatarFromCameraOrAlbumIsCroppedAndUploadedInBase64() throws Exception {
		user("");
		// Storage is reported mounted before the screen opens, for the camera choice.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AlterAccountDataActivity a = profile();
		assertEquals("小明", text(a, R.id.tv_name));
		// Pass 1 takes a photo, pass 2 picks from the album; both must end in crop request 112 and
		// one upload.
		for (int n = 1; n <= 2; n++) {
			confirm(a, R.id.lay_my_touxiang);
			shadowOf(a.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(n == 1 ? R.id.paizhao : R.id.xiangce).performClick();
			IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(n == 1 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, pick.intent.getAction());
			Uri album = Uri.parse("content://media/external/images/media/5");
			// The camera result carries no data, while the album result carries the picked image's
			// uri, which pass 2 checks is handed to the crop.
			shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, n == 1 ? null : new Intent().setData(album));
			IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
			assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
			assertEquals(112, crop.requestCode);
			if (n == 2) {
				assertEquals(album, crop.intent.getData());
			}
			// A 4 by 4 bitmap is returned as the crop's data extra.
			Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
			shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
			Map<String, String> p = nth("user_update.action", n).params;
			assertEquals("7", p.get("sessionid"));
			// The prefix "data:.png;base64," is 17 characters, so a length over 20 means at least
			// 4 characters of encoded image follow it.
			assertTrue(p.get("header"), p.get("header").startsWith("data:.png;base64,") && p.get("header").length() > 20);
			// Each save is followed by a fresh read, so after pass n there have been 1 + n reads.
			nth("user_get.action", 1 + n); // saved, then the profile is read again
		}
	}

	@Test
	public void birthdayCanBeSetOnceAndGenderIsChosen() throws Exception {
		user("");
		AlterAccountDataActivity a = profile();
		assertEquals("未设置", text(a, R.id.tv_birthday));
		// The answer is changed before saving so the read after the save returns the birthday.
		ok("user_get.action", USER_JSON.replace("\"birthday\":\"\"", "\"birthday\":\"1990-05-03\""));
		confirm(a, R.id.lay_birthday);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker month counts from 0, so 1990, 4, 3 is sent as "1990-05-03".
		d.getDatePicker().updateDate(1990, 4, 3);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("1990-05-03", nth("user_update.action", 1).params.get("birthday"));
		nth("user_get.action", 2);
		assertEquals("1990-05-03", text(a, R.id.tv_birthday));
		click(a, R.id.lay_birthday);
		// Once set, the birthday row refuses with a toast instead of a dialog.
		assertEquals("您已经设置了生日，无法修改！", toast());

		// In the gender dialog the negative button picks female, and that save sends only gender,
		// no birthday.
		confirm(a, R.id.lay_sex);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Map<String, String> p = nth("user_update.action", 2).params;
		assertEquals("女", p.get("gender"));
		assertNull(p.get("birthday"));
	}

	@Test
	public void changeTheNickname() throws Exception {
		user("");
		AlterAccountDataActivity a = profile();
		click(a, R.id.lay_name);
		AlterNameActivity n = follow(a, AlterNameActivity.class);
		assertEquals("原昵称：小明", text(n, R.id.tv_old_name));
		// An empty nickname is refused locally and the screen stays open.
		click(n, R.id.btn_next);
		assertEquals("新昵称不能为空！", toast());
		assertFalse(n.isFinishing());
		type(n, R.id.et_name, "大明");
		click(n, R.id.btn_next);
		Map<String, String> p = request("user_update.action").params;
		assertEquals("大明", p.get("nickname"));
		// The new nickname goes with the session id, and a successful save closes the screen.
		assertEquals("7", p.get("sessionid"));
		assertTrue(n.isFinishing());
	}

	@Test
	public void changeThePassword() throws Exception {
		user("");
		AlterAccountDataActivity a = profile();
		click(a, R.id.lay_alter_mima);
		AlterPwdActivity p = follow(a, AlterPwdActivity.class);
		type(p, R.id.et_old_pwd, "old");
		type(p, R.id.et_new_pwd1, "new1");
		type(p, R.id.et_new_pwd2, "new2");
		click(p, R.id.btn_alter_pwd_ensure);
		// The mismatch is caught before any request, so the refusal set next answers the first
		// request.
		assertEquals("两次新密码不一致", toast());
		type(p, R.id.et_new_pwd2, "new1");
		refused("user_alterpassword.action", "原密码错误");
		click(p, R.id.btn_alter_pwd_ensure);
		request("user_alterpassword.action");
		assertEquals("原密码错误", toast());
		noProgress();
		assertFalse(p.isFinishing());
		ok("user_alterpassword.action", "\"\"");
		click(p, R.id.btn_alter_pwd_ensure);
		// The second request is the accepted one; it sends the old password, one copy of the new
		// one and the session.
		Map<String, String> sent = nth("user_alterpassword.action", 2).params;
		assertEquals("old", sent.get("old_password"));
		assertEquals("new1", sent.get("password"));
		assertEquals("7", sent.get("sessionid"));
		assertTrue(p.isFinishing());
	}

	@Test
	public void changeTheBoundPhone() throws Exception {
		user("");
		AlterAccountDataActivity a = profile();
		click(a, R.id.lay_bind_phone);
		AlterBindPhoneActivity old = follow(a, AlterBindPhoneActivity.class);
		// The old-phone page shows the stored phone and passes it on as oldphone.
		assertEquals("13800138000", text(old, R.id.et_old_phone));
		click(old, R.id.btn_next);
		Intent next = shadowOf(old).peekNextStartedActivity();
		assertEquals("13800138000", next.getStringExtra("oldphone"));
		// 系统返回键关闭新号码页，再点下一步重新进入
		AlterBindPhoneVerifyActivity back = follow(old, AlterBindPhoneVerifyActivity.class);
		// The system back key closes only the verify page; tapping next again reopens it.
		back.onBackPressed();
		assertTrue(back.isFinishing());
		click(old, R.id.btn_next);
		AlterBindPhoneVerifyActivity v = follow(old, AlterBindPhoneVerifyActivity.class);
		ok("sms_get.action", "\"\"");
		type(v, R.id.et_alter_phone, "13900139000");
		click(v, R.id.btn_get_random);
		// Changing the phone asks for an SMS code with type 3, the same as binding.
		assertEquals("3", request("sms_get.action").params.get("type"));
		type(v, R.id.et_verify_code, "4321");
		refused("user_alterphone.action", "验证码错误");
		click(v, R.id.btn_bind_finish);
		request("user_alterphone.action");
		assertEquals("验证码错误", toast());
		noProgress();
		assertFalse(v.isFinishing());
		ok("user_alterphone.action", "\"\"");
		click(v, R.id.btn_bind_finish);
		Map<String, String> p = nth("user_alterphone.action", 2).params;
		assertEquals("7", p.get("sessionid"));
		assertEquals("13800138000", p.get("old_phone"));
		assertEquals("13900139000", p.get("phone"));
		assertEquals("4321", p.get("captcha"));
		// After the accepted change the profile is read again, and the page closes.
		nth("user_get.action", 2);
		assertTrue(v.isFinishing());
	}
}
