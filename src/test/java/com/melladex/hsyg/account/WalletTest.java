/*
 * Robolectric tests walk the wallet screens: the withdrawal overview, applying for a withdrawal,
 * binding a bank card, opening red packets, exchanging points and the invitation page. Each test
 * seeds a signed-in user and scripts answers by action name before the screen that asks for them
 * starts. It then awaits those requests to check their parameters and the resulting views, toasts,
 * and started or finished activities. Child screens opened for a result are built from the
 * captured intent, and their result is handed back to the parent with receiveResult, so each
 * pick-and-return handshake runs without a real activity stack.
 */
package com.melladex.hsyg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.activity.account.AccountWithdrawActivity;
import com.melladex.hsyg.activity.account.ApplyForWithdrawActivity;
import com.melladex.hsyg.activity.account.BankListActivity;
import com.melladex.hsyg.activity.account.BindBankCardActivity;
import com.melladex.hsyg.activity.account.JifenExchangeActivity;
import com.melladex.hsyg.activity.account.MyExchangeRecordActivity;
import com.melladex.hsyg.activity.account.MyHongbaoListActivity;
import com.melladex.hsyg.activity.account.MyInviteActivity;
import com.melladex.hsyg.activity.account.NewBindBankCardActivity;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.server.BackendStub;

/** Withdrawals, bank cards, red packets, points exchange, invitations. */
public class WalletTest extends AccountJobCase {

	/**
	 * Two bound cards, ids 51 and 52, on a single page. Adapter position 2 lands on the second
	 * card, as the later bank_card_id of 52 confirms.
	 */
	static final String CARDS = "{\"total_count\":2,\"total_page_count\":1,\"data\":["
			+ "{\"id\":\"51\",\"bank_name\":\"工商银行\",\"card_id\":\"6222000011112222\"},"
			+ "{\"id\":\"52\",\"bank_name\":\"建设银行\",\"card_id\":\"6227000033334444\"}]}";

	/**
	 * Signs in and stores a balance of 80.5 and 100 points in the local user database. The limit
	 * checks use these values: a withdrawal of 100 exceeds 80.5 while 50 fits, and an item costing
	 * 500 exceeds 100 points while one costing 80 fits.
	 */
	private UserBean rich() {
		UserBean u = login();
		u.setMoney("80.5");
		u.setIntegral(100);
		new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, u, true);
		return u;
	}

	@Test
	public void theWithdrawalScreenShowsTheBalanceAndHistoryAndLeadsToCardsAndApplying() throws Exception {
		rich();
		// The refreshed user carries money 66, which replaces the stored 80.5 on the balance
		// label.
		ok(act(URLS.REFRESH_USER), "{\"id\":7,\"nickname\":\"测试用户\",\"money\":\"66\",\"integral\":100}");
		ok(act(URLS.GET_WITHDRAW_LIST), "{\"total_count\":2,\"total_page_count\":1,\"data\":["
				+ "{\"oprate_time\":\"2026-12-01\"},"
				+ "{\"oprate_time\":\"2026-12-02\"}]}");
		ActivityController<AccountWithdrawActivity> c = Robolectric.buildActivity(AccountWithdrawActivity.class).setup();
		AccountWithdrawActivity a = c.get();
		// Both startup requests are awaited before the views are read, so the label and the list
		// reflect the scripted answers.
		request(act(URLS.GET_WITHDRAW_LIST));
		request(act(URLS.REFRESH_USER));
		assertEquals("66", text(a, R.id.tv_balance));
		ListView lv = (ListView) a.findViewById(R.id.lv_my_withdraw);
		assertEquals(2, rows(lv));
		// 加载第二页后回到页面：从第一页重新加载，记录不重复
		sent(act(URLS.GET_WITHDRAW_LIST), () -> a.onLoadMore());
		assertEquals(4, rows(lv));
		assertEquals("1", sent(act(URLS.GET_WITHDRAW_LIST), () -> c.pause().resume()).params.get("page_no"));
		assertEquals(2, rows(lv));
		// Each tap is checked through the next started intent: first the bank card screen, then
		// the apply screen.
		a.findViewById(R.id.lay_bank_bind).performClick();
		assertEquals(BindBankCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.lay_apply_for_withdraw).performClick();
		assertEquals(ApplyForWithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aWithdrawalIsAppliedForWithAPickedCard() throws Exception {
		rich();
		ApplyForWithdrawActivity a = Robolectric.buildActivity(ApplyForWithdrawActivity.class).setup().get();
		type(a, R.id.et_withdraw_money, "50");
		// With an amount typed but no card chosen, the apply button only toasts the choose-card
		// prompt.
		a.findViewById(R.id.btn_ensure).performClick();
		assertEquals("请选择提现银行卡", ShadowToast.getTextOfLatestToast());

		// Choosing a card starts the card list for result code 555. The list is built from that
		// same intent, a row tap returns result 666, and receiveResult hands the card to the apply
		// screen.
		a.findViewById(R.id.lay_bank_card_choose).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(555, pick.requestCode);
		ok(act(URLS.GET_BANK_CARD_LIST), CARDS);
		BindBankCardActivity cards = Robolectric.buildActivity(BindBankCardActivity.class, pick.intent).setup().get();
		request(act(URLS.GET_BANK_CARD_LIST));
		ListView lv = (ListView) cards.findViewById(R.id.xListView);
		lv.getAdapter().getView(2, null, lv).performClick();
		assertEquals(666, shadowOf(cards).getResultCode());
		shadowOf(a).receiveResult(pick.intent, 666, shadowOf(cards).getResultIntent());
		assertEquals("6227000033334444", text(a, R.id.tv_bank_card_choose));

		// A lone dot counts as no amount, 100 is over the 80.5 balance, and 50 goes out with card
		// id 52 and then finishes the screen.
		type(a, R.id.et_withdraw_money, ".");
		a.findViewById(R.id.btn_ensure).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_withdraw_money, "100");
		a.findViewById(R.id.btn_ensure).performClick();
		assertEquals("您的账户余额不足！", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_withdraw_money, "50");
		ok(act(URLS.APPLY_FOR_WITHDRAW), "\"\"");
		BackendStub.Request r = sent(act(URLS.APPLY_FOR_WITHDRAW), () -> a.findViewById(R.id.btn_ensure).performClick());
		assertEquals("52", r.params.get("bank_card_id"));
		assertEquals("50", r.params.get("money"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aBankCardIsAddedWithTheBankPickedFromTheList() throws Exception {
		login();
		// An empty card page makes the list show its no-card hint.
		ok(act(URLS.GET_BANK_CARD_LIST), "{\"total_count\":0,\"total_page_count\":0,\"data\":[]}");
		BindBankCardActivity cards = Robolectric.buildActivity(BindBankCardActivity.class).setup().get();
		request(act(URLS.GET_BANK_CARD_LIST));
		assertEquals("尚无绑定银行卡，请去绑定", text(cards, R.id.list_no_data_tv));
		cards.findViewById(R.id.btn_newBankCard).performClick();
		Intent add = shadowOf(cards).getNextStartedActivity();
		// The new-card screen is built from the intent the add button started.
		NewBindBankCardActivity a = Robolectric.buildActivity(NewBindBankCardActivity.class, add).setup().get();
		// Saving before any bank is picked toasts the choose-bank prompt.
		a.findViewById(R.id.btn_ensure).performClick();
		assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.lay_bank_choose).performClick();
		// The bank list is started for request code 109. Item 1 is the second name in the answer;
		// clicking it returns result 110, and that name lands in the bank label.
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(109, pick.requestCode);
		ok(act(URLS.GET_BANK_LIST), "{\"data\":[{\"name\":\"工商银行\"},{\"name\":\"农业银行\"}]}");
		BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, pick.intent).setup().get();
		request(act(URLS.GET_BANK_LIST));
		((ListView) banks.findViewById(R.id.lv_name)).performItemClick(null, 1, 1);
		assertEquals(110, shadowOf(banks).getResultCode());
		shadowOf(a).receiveResult(pick.intent, 110, shadowOf(banks).getResultIntent());
		assertEquals("农业银行", text(a, R.id.tv_bank));

		type(a, R.id.et_opening_bank, "天河支行");
		type(a, R.id.et_bank_name, "张三");
		type(a, R.id.et_bank_phone, "13800000001");
		type(a, R.id.et_bank_cardcode, "6228000055556666");
		// The refused save is still sent with the picked bank name and the typed card number. Its
		// message shows as the toast and the screen stays open; the later successful save finishes
		// it.
		refused(act(URLS.SAVE_BANK_CARD_DETAILS), "卡号有误");
		BackendStub.Request r = sent(act(URLS.SAVE_BANK_CARD_DETAILS), () -> a.findViewById(R.id.btn_ensure).performClick());
		assertEquals("农业银行", r.params.get("bank_name"));
		assertEquals("6228000055556666", r.params.get("card_id"));
		assertEquals("卡号有误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		ok(act(URLS.SAVE_BANK_CARD_DETAILS), "\"\"");
		sent(act(URLS.SAVE_BANK_CARD_DETAILS), () -> a.findViewById(R.id.btn_ensure).performClick());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aRedPacketIsOpenedAndTheListReloaded() throws Exception {
		login();
		// The packet list answer is a bare array. As the two taps show, packet 62 with status 2 is
		// reported as already taken, while packet 61 with status 1 can be opened.
		ok(act(URLS.GET_MY_HONGBAO_LIST), "[{\"id\":61,\"money\":\"5\",\"status\":1},"
				+ "{\"id\":62,\"money\":\"8\",\"status\":2}]");
		MyHongbaoListActivity a = Robolectric.buildActivity(MyHongbaoListActivity.class).setup().get();
		assertEquals("7", request(act(URLS.GET_MY_HONGBAO_LIST)).params.get("userId"));
		ListView lv = (ListView) a.findViewById(R.id.lv_myposts);
		// Adapter position 1 is packet 61, and its row text embeds that packet's money of 5.
		assertEquals("红包点击，立拆既可获得5元账户余额",
				((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_hongbao_name)).getText().toString());
		lv.getAdapter().getView(2, null, lv).findViewById(R.id.iv_hongbao).performClick();
		assertEquals("该红包已领取", ShadowToast.getTextOfLatestToast());
		ok(act(URLS.GET_MY_HONGBAO), "\"\"");
		// Opening packet 61 sends its id, toasts success and reloads the list, which makes two
		// list requests in all.
		BackendStub.Request r = sent(act(URLS.GET_MY_HONGBAO),
				() -> lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_hongbao).performClick());
		assertEquals("61", r.params.get("id"));
		assertEquals("恭喜，领取成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, count(act(URLS.GET_MY_HONGBAO_LIST)));
	}

	@Test
	public void pointsAreExchangedAndTheHistoryListed() throws Exception {
		rich();
		ok(act(URLS.GET_JIFEN_EXCHANGE_LIST), "[{\"id\":71,\"type\":1,\"integral\":80},"
				+ "{\"id\":72,\"type\":2,\"integral\":500}]");
		JifenExchangeActivity a = Robolectric.buildActivity(JifenExchangeActivity.class).setup().get();
		request(act(URLS.GET_JIFEN_EXCHANGE_LIST));
		ListView lv = (ListView) a.findViewById(R.id.lv_myposts);
		// Item 72 costs 500 points against the stored 100, so after settle the tap only toasts the
		// shortfall.
		lv.getAdapter().getView(2, null, lv).findViewById(R.id.lay_exchange).performClick();
		settle();
		assertEquals("您的积分不足，无法兑换", ShadowToast.getTextOfLatestToast());
		ok(act(URLS.JIFEN_EXCHANGE_YOUHUIJUAN), "\"\"");
		refused(act(URLS.REFRESH_USER), "刷新失败");
		// Item 71 costs 80, within the 100 points, and is sent as item 71 with type 1.
		BackendStub.Request r = sent(act(URLS.JIFEN_EXCHANGE_YOUHUIJUAN),
				() -> lv.getAdapter().getView(1, null, lv).findViewById(R.id.lay_exchange).performClick());
		assertEquals("71", r.params.get("item"));
		assertEquals("1", r.params.get("type"));
		// The exchange is followed by a user refresh, whose refusal is awaited before the item is
		// tapped again.
		request(act(URLS.REFRESH_USER));
		// 刷新用户失败后仍可再次兑换
		sent(act(URLS.JIFEN_EXCHANGE_YOUHUIJUAN),
				() -> lv.getAdapter().getView(1, null, lv).findViewById(R.id.lay_exchange).performClick());

		// The record link is found by its text. The record screen is built from the intent it
		// started, asks for page_no 1 and lists both records.
		clickText(a, "兑换记录");
		Intent history = shadowOf(a).getNextStartedActivity();
		assertEquals(MyExchangeRecordActivity.class.getName(), history.getComponent().getClassName());
		ok(act(URLS.MY_JIFEN_EXCHANGE_RECORD_LIST), "[{\"type\":1,\"integral\":\"80\"},"
				+ "{\"type\":2,\"integral\":\"500\"}]");
		MyExchangeRecordActivity h = Robolectric.buildActivity(MyExchangeRecordActivity.class, history).setup().get();
		assertEquals("1", request(act(URLS.MY_JIFEN_EXCHANGE_RECORD_LIST)).params.get("page_no"));
		ListView records = (ListView) h.findViewById(R.id.lv_myposts);
		assertEquals(2, rows(records));
	}

	@Test
	public void theInviteScreenShowsTheCodeAndCommissionsSharesAndOpensTheQrImage() throws Exception {
		login();
		// The distribution summary fills the invite code and the commission total, and the
		// commission list gives two rows.
		ok(act(URLS.REFRESH_USER_FENXIAO), "{\"first_level_count\":3,\"second_level_count\":1,\"yongjin_money\":\"12.5\","
				+ "\"invite_code\":\"AB12\",\"qr_code\":\"http://m.shop.example/upload/qr7.png\"}");
		ok(act(URLS.GET_YONGJIN_LIST), "{\"total_count\":2,\"total_page_count\":1,\"data\":["
				+ "{\"nickname\":\"小明\",\"money\":\"2\"},{\"nickname\":\"小红\",\"money\":\"3\"}]}");
		MyInviteActivity a = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
		request(act(URLS.REFRESH_USER_FENXIAO));
		request(act(URLS.GET_YONGJIN_LIST));
		assertEquals("AB12", text(a, R.id.tv_invite_code));
		assertEquals("12.5", text(a, R.id.tv_com_money));
		ListView lv = (ListView) a.findViewById(R.id.lv_my_invite);
		assertEquals(2, rows(lv));

		ok(act(URLS.GET_COMMON_PARAMENT), "{\"content\":\"http://m.shop.example/invite\"}");
		// The invite button first reads parameter 16 for the share link and then shows the share
		// dialog. Choosing its first item ends in the failure toast.
		assertEquals("16", sent(act(URLS.GET_COMMON_PARAMENT), () -> a.findViewById(R.id.btn_invite_friend).performClick())
				.params.get("id"));
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(share.isShowing());
		shadowOf(share).clickOnItem(0);
		settle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

		// The QR image name is scripted before the tap. The image pager receives the full QR
		// address as the first entry of its list extra, and the backend is awaited up to 5000 ms
		// for the image fetch.
		backend.answer("qr7.png", "PNG");
		a.findViewById(R.id.iv_my_QR_code).performClick();
		Intent pager = shadowOf(a).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
		assertEquals("http://m.shop.example/upload/qr7.png", ((List<?>) pager.getSerializableExtra("list")).get(0));
		assertEquals("qr7.png", backend.await("qr7.png", 5000).action);
	}
}
