/*
 * Tests the goods-order screens against the BackendStub from AppTestCase. Each test logs in,
 * registers JSON answers for actions, then clicks buttons and checks the request parameters, the
 * texts shown, the intents started and whether screens finish. Answers are registered before the
 * click that sends their request. The tests cover the order list (pay, cancel, confirm receipt),
 * order details, refund and return requests, a review with a photo, and the refund list and refund
 * details.
 */
package com.melladex.hsyg.goods;

import static com.melladex.hsyg.goods.CartOrderTest.all;
import static com.melladex.hsyg.goods.CartOrderTest.layout;
import static com.melladex.hsyg.goods.GoodsDetailsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.activity.good.order.GoodsApplyForRefundOrderDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsOrderActivity;
import com.melladex.hsyg.activity.good.order.GoodsOrderDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsRefundOrderDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsRefundOrderListActivity;
import com.melladex.hsyg.activity.good.order.GoodsToCommentActivity;
import com.melladex.hsyg.adapter.GoodsOrderListAdapter;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.server.BackendStub;

public class GoodsOrdersTest extends AppTestCase {

	/**
	 * Two items, 2 × 12.5 plus 1 × 10, which adds up to the 35.0 used as pay_money and sum in
	 * order(). Item ids 501 and 502 come back in the review and return checks.
	 */
	static final String GOODS = "[{\"id\":\"501\",\"goodid\":\"57\",\"name\":\"苹果\",\"price\":12.5,\"number\":2},"
			+ "{\"id\":\"502\",\"goodid\":\"58\",\"name\":\"香蕉\",\"price\":10,\"number\":1}]";

	/**
	 * list is the JSON key that holds GOODS: the list action's rows use "goods" and the detail
	 * action uses "gogs". Statuses as the tests assert them: 1 unpaid, 2 paid and not yet sent, 4
	 * awaiting receipt, 5 awaiting review, 6 completed.
	 */
	static String order(String id, int status, int lg, String list) {
		return "{\"id\":\"" + id + "\",\"status\":" + status + ",\"local_or_global\":" + lg + ",\"shop_name\":\"水果店\","
				+ "\"shop_phone\":\"0371-1234\",\"name\":\"张三\",\"phone\":\"138\",\"address\":\"中山路\",\"pay_money\":35.0,"
				+ "\"sum\":35.0,\"total_number\":\"3\",\"pay_order_code\":\"P" + id + "\",\"sender_name\":\"老李\","
				+ "\"sender_phone\":\"13900000000\",\"" + list + "\":" + GOODS + "}";
	}

	/**
	 * The most recently shown dialog anywhere, so each check must come right after the click that
	 * opened it.
	 */
	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void myOrdersPayCancelAndConfirmReceiptFromARow() throws Exception {
		login();
		// One page with two local orders: 101 unpaid and 102 awaiting receipt.
		ok("goodorder_list.action", "{\"total_count\":2,\"total_page_count\":1,\"data\":[" + order("101", 1, 0, "goods")
				+ "," + order("102", 4, 0, "goods") + "]}");
		GoodsOrderActivity a = Robolectric.buildActivity(GoodsOrderActivity.class, new Intent()).setup().get();
		BackendStub.Request r = request("goodorder_list.action");
		// The screen opens on the local tab and asks with local_or_global 0.
		assertEquals("0", r.params.get("local_or_global"));
		layout(a);
		assertEquals(2, rows((ListView) a.findViewById(R.id.lv_myposts)));
		List<View> states = all(a.getWindow().getDecorView(), R.id.tv_state);
		assertEquals("待付款", ((TextView) states.get(0)).getText().toString());
		assertEquals("待收货", ((TextView) states.get(1)).getText().toString());
		// Paying from the first row starts PaymentActivity with pay_type 2 and order 101. Nothing
		// is sent to the backend.
		all(a.getWindow().getDecorView(), R.id.btn_payment).get(0).performClick();
		settle();
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(2, pay.getIntExtra("pay_type", 0));
		assertEquals("101", ((GoodsOrderListBean) pay.getSerializableExtra("goodslist_order")).getId());
		// 取消订单：确认后发出 type 1
		ok("goodorder_order.action", "\"\"");
		all(a.getWindow().getDecorView(), R.id.btn_delete_order).get(0).performClick();
		settle();
		assertEquals("确定要取消该订单吗？", ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString());
		// btn_right confirms the dialog. The cancel request then carries the order id and type 1.
		dialog().findViewById(R.id.btn_right).performClick();
		r = request("goodorder_order.action");
		assertEquals("101", r.params.get("order_id"));
		assertEquals("1", r.params.get("type"));
		// The toast shows the desc "成功" from the ok() envelope.
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		// 确认收货：type 2
		layout(a);
		all(a.getWindow().getDecorView(), R.id.btn_ensure_shouhuo).get(0).performClick();
		settle();
		// goodorder_order.action already has the cancel request in the log, so sent waits for a
		// new request instead. The first btn_ensure_shouhuo view belongs to order 102.
		r = sent("goodorder_order.action", () -> dialog().findViewById(R.id.btn_right).performClick());
		assertEquals("102", r.params.get("order_id"));
		assertEquals("2", r.params.get("type"));
		// 全网购一栏没有订单
		refused("goodorder_list.action", "无数据");
		// The second tab asks with local_or_global 1. A refused answer shows the empty panel with
		// its text.
		assertEquals("1", sent("goodorder_list.action", () -> a.findViewById(R.id.top_view2).performClick())
				.params.get("local_or_global"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.list_no_data_lay).getVisibility());
		assertEquals("尚无该类型的订单", text(a, R.id.list_no_data_tv));
		// 滚动中复用的行：已取消订单的行再显示已完成的订单
		GoodsOrderListAdapter rows = new GoodsOrderListAdapter(a, 0, null);
		rows.setData(Arrays.asList(bean(7, 0, false), bean(6, 0, false)));
		// Row 0 shows status 7 and row 1 shows status 6. Passing row 0's view as the convertView
		// for position 1 checks that a reused row gets the btn_done text 已完成.
		View row = rows.getView(1, rows.getView(0, null, null), null);
		assertEquals("已完成", ((TextView) row.findViewById(R.id.btn_done)).getText().toString());
	}

	@Test
	public void orderDetailsConfirmReceiptThenReviewAndCallShopOrCourier() throws Exception {
		login();
		ok("goodorder_get.action", order("102", 4, 0, "gogs"));
		// These are the extras the details screen reads. Its request sends the order id as the id
		// parameter.
		Intent i = new Intent().putExtra("goodsorderid", "102").putExtra("local_or_global", 0);
		GoodsOrderDetailsActivity a = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, i).setup().get();
		assertEquals("102", request("goodorder_get.action").params.get("id"));
		assertEquals("待收货", text(a, R.id.tv_state));
		assertEquals("订单编号：P102", text(a, R.id.tv_order_code));
		// One child view for each item in GOODS.
		assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.lay_goods)).getChildCount());
		// 同城配送不能退货
		a.findViewById(R.id.btn_applyfor_tuihuo).performClick();
		// A local order awaiting receipt gets this refusal dialog instead. The global order in
		// applyForAReturnChecksTheMoneyThenClosesTheDetails opens the return screen.
		assertEquals("快递人员已抢单，不支持退货", ((TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
		// 电话店家、电话派送人
		a.findViewById(R.id.btn_call_shop).performClick();
		assertEquals("tel:0371-1234", shadowOf(a).getNextStartedActivity().getData().toString());
		// The courier's phone view sits inside lay_time. Clicking it opens a dialog whose btn_left
		// dials.
		all(a.findViewById(R.id.lay_time), R.id.tv_phone).get(0).performClick();
		dialog().findViewById(R.id.btn_left).performClick();
		assertEquals("tel:13900000000", shadowOf(a).getNextStartedActivity().getData().toString());
		// 确认收货后订单变为待评价，可去评价
		ok("goodorder_order.action", "\"\"");
		// This status-5 answer replaces the status-4 one, so the reload after confirming shows
		// 待评价.
		ok("goodorder_get.action", order("102", 5, 0, "gogs"));
		a.findViewById(R.id.btn_shouhuo).performClick();
		// Counted before confirming so the loop below can tell the reload apart from the first
		// detail request.
		int gets = count("goodorder_get.action");
		dialog().findViewById(R.id.btn_right).performClick();
		assertEquals("2", request("goodorder_order.action").params.get("type"));
		while (count("goodorder_get.action") == gets) {
			settle();
		}
		request("goodorder_get.action");
		assertEquals("待评价", text(a, R.id.tv_state));
		a.findViewById(R.id.btn_comment).performClick();
		Intent review = shadowOf(a).getNextStartedActivity();
		assertEquals(GoodsToCommentActivity.class.getName(), review.getComponent().getClassName());
		// From the details screen the review intent carries type_where 1.
		assertEquals(1, review.getIntExtra("type_where", 0));
	}

	@Test
	public void unpaidOrderDetailsCancelAndPayAndAPaidOneAsksForRefund() throws Exception {
		login();
		ok("goodorder_get.action", order("101", 1, 1, "gogs"));
		Intent i = new Intent().putExtra("goodsorderid", "101").putExtra("local_or_global", 1);
		GoodsOrderDetailsActivity a = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, i).setup().get();
		request("goodorder_get.action");
		assertEquals("待付款", text(a, R.id.tv_state));
		a.findViewById(R.id.btn_payment).performClick();
		Intent pay = shadowOf(a).getNextStartedActivity();
		// From the details screen the pay intent carries where_goodslist_order 2, while the list
		// row sets pay_type 2.
		assertEquals(2, pay.getIntExtra("where_goodslist_order", 0));
		refused("goodorder_order.action", "订单已发货");
		a.findViewById(R.id.btn_delete_order).performClick();
		dialog().findViewById(R.id.btn_right).performClick();
		BackendStub.Request r = request("goodorder_order.action");
		assertEquals("1", r.params.get("type"));
		// The order's local_or_global 1 is sent along with the cancel request. The refused desc
		// becomes the toast.
		assertEquals("1", r.params.get("local_or_global"));
		assertEquals("订单已发货", ShadowToast.getTextOfLatestToast());
		// 已付款待发货：申请退款
		ok("goodorder_get.action", order("101", 2, 1, "gogs"));
		// A second screen built from the same intent gets a status-2 answer. settle lets its
		// request go out before request() waits for it.
		GoodsOrderDetailsActivity b = Robolectric.buildActivity(GoodsOrderDetailsActivity.class, i).setup().get();
		settle();
		request("goodorder_get.action");
		b.findViewById(R.id.btn_applyfor_tuikuan).performClick();
		Intent refund = shadowOf(b).getNextStartedActivity();
		assertEquals(GoodsApplyForRefundOrderDetailsActivity.class.getName(), refund.getComponent().getClassName());
		// refundtype 1 is a refund before shipping. The return button in the next test sends
		// refundtype 2.
		assertEquals(1, refund.getIntExtra("refundtype", 0));
		assertEquals(2, refund.getIntExtra("type_where", 0));
	}

	/**
	 * detailList chooses setGogs, which the review screen reads, or setGoods, which the adapter
	 * and refund screen read. Each goodid is "5" followed by the id, so 501 gives 5501.
	 */
	private static GoodsOrderListBean bean(int status, int lg, boolean detailList) {
		GoodsOrderListBean o = new GoodsOrderListBean();
		o.setId("103");
		o.setStatus(status);
		o.setLocal_or_global(lg);
		o.setPay_money(50);
		o.setSum(50);
		List<GoodsBean> goods = new ArrayList<GoodsBean>();
		for (String id : new String[] {"501", "502"}) {
			GoodsBean g = new GoodsBean();
			g.setId(id);
			g.setGoodid("5" + id);
			g.setName("商品" + id);
			goods.add(g);
		}
		if (detailList) {
			o.setGogs(goods);
		} else {
			o.setGoods(goods);
		}
		return o;
	}

	@Test
	public void applyForAReturnChecksTheMoneyThenClosesTheDetails() throws Exception {
		login();
		// A global order awaiting receipt, for which a return is allowed.
		ok("goodorder_get.action", order("103", 4, 1, "gogs"));
		GoodsOrderDetailsActivity d = Robolectric.buildActivity(GoodsOrderDetailsActivity.class,
				new Intent().putExtra("goodsorderid", "103").putExtra("local_or_global", 1)).setup().get();
		request("goodorder_get.action");
		d.findViewById(R.id.btn_applyfor_tuihuo).performClick();
		Intent i = shadowOf(d).getNextStartedActivity();
		assertEquals(2, i.getIntExtra("refundtype", 0));
		GoodsApplyForRefundOrderDetailsActivity a = Robolectric.buildActivity(GoodsApplyForRefundOrderDetailsActivity.class, i)
				.setup().get();
		assertEquals(2, ((android.view.ViewGroup) a.findViewById(R.id.lay_goods_details)).getChildCount());
		EditText money = (EditText) a.findViewById(R.id.et_refund_money);
		a.findViewById(R.id.btn_apply_for_refund).performClick();
		assertEquals("请输入退货金额！", ShadowToast.getTextOfLatestToast());
		money.setText("60");
		a.findViewById(R.id.btn_apply_for_refund).performClick();
		// 60 is more than the 35.0 paid, so the screen refuses it before sending anything.
		assertEquals("请确认输入退货金额是否小于或等于您支付的金额！", ShadowToast.getTextOfLatestToast());
		money.setText("30");
		ok("goodorder_returnmoney.action", "\"\"");
		a.findViewById(R.id.btn_apply_for_refund).performClick();
		BackendStub.Request r = request("goodorder_returnmoney.action");
		// The money is sent as typed, with type 2 for a return and the order id as id.
		assertEquals("30", r.params.get("money"));
		assertEquals("2", r.params.get("type"));
		assertEquals("103", r.params.get("id"));
		assertTrue(a.isFinishing());
		// A successful request closes both the apply screen and the details screen behind it.
		assertTrue(d.isFinishing());
		// 未发货的退款：金额不可改，按实付款申请（合计含运费，可与实付款不同）
		GoodsOrderListBean unsent = bean(2, 0, false);
		// With sum 58 and pay_money 50, the field shows and sends pay_money, so sum is not used
		// for the amount.
		unsent.setSum(58);
		GoodsApplyForRefundOrderDetailsActivity b = Robolectric.buildActivity(GoodsApplyForRefundOrderDetailsActivity.class,
				new Intent().putExtra("refundtype", 1).putExtra("type_where", 1).putExtra("goodsorder", unsent))
				.setup().get();
		assertEquals("￥50.0", ((EditText) b.findViewById(R.id.et_refund_money)).getText().toString());
		refused("goodorder_returnmoney.action", "已申请过退款");
		// sent is used again because a request to this action is already in the log. A refused
		// answer leaves the screen open.
		r = sent("goodorder_returnmoney.action", () -> b.findViewById(R.id.btn_apply_for_refund).performClick());
		assertEquals("1", r.params.get("type"));
		assertEquals("50.0", r.params.get("money"));
		assertEquals("已申请过退款", ShadowToast.getTextOfLatestToast());
		assertTrue(!b.isFinishing());
	}

	@Test
	public void reviewWithStarsTextAndAPhoto() throws Exception {
		login();
		// Status 5 with the items under gogs, the key this screen reads.
		Intent i = new Intent().putExtra("goodsorder", bean(5, 0, true)).putExtra("type_where", 1);
		GoodsToCommentActivity a = Robolectric.buildActivity(GoodsToCommentActivity.class, i).setup().get();
		List<View> texts = all(a.getWindow().getDecorView(), R.id.tv_comment);
		List<View> stars = all(a.getWindow().getDecorView(), R.id.rb_goods);
		assertEquals(2, texts.size());
		((EditText) texts.get(0)).setText("很甜");
		((RatingBar) stars.get(0)).setRating(4);
		((RatingBar) stars.get(1)).setRating(5);
		((RatingBar) a.findViewById(R.id.rb_sender)).setRating(3);
		a.findViewById(R.id.btn_ensure_comment).performClick();
		// The second item still has no text, so the stars alone are not enough and the screen
		// stops before sending.
		assertEquals("请填写商品评价", ShadowToast.getTextOfLatestToast());
		((EditText) texts.get(1)).setText("新鲜");
		// 第一件商品从相册加一张图（选图后裁剪）
		all(a.getWindow().getDecorView(), R.id.img_comment1).get(0).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.xiangce).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// -1 is Activity.RESULT_OK. The screen answers the picked URI by starting a crop request,
		// whose "data" extra returns a 4×4 bitmap.
		shadowOf(a).receiveResult(pick, -1, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(crop, -1,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		refused("goodorder_comment.action", "评价失败");
		a.findViewById(R.id.btn_ensure_comment).performClick();
		String comment = request("goodorder_comment.action").params.get("comment");
		// Each item's JSON pairs gog_id (the item id 501) with id (the goodid 5501), gives the
		// stars as float strings and the photo as a base64 PNG data URI.
		assertTrue(comment, comment.contains("\"gog_id\":\"501\"") && comment.contains("\"id\":\"5501\"")
				&& comment.contains("\"good_star\":\"4.0\"") && comment.contains("\"sender_star\":\"3.0\"")
				&& comment.contains("\"images\":\"data:.png;base64,"));
		assertEquals("评价失败", ShadowToast.getTextOfLatestToast());
		// After a refused answer the button can be clicked again, so a retry sends a new request.
		assertTrue(a.findViewById(R.id.btn_ensure_comment).isClickable());
		ok("goodorder_comment.action", "\"\"");
		sent("goodorder_comment.action", () -> a.findViewById(R.id.btn_ensure_comment).performClick());
		assertTrue(a.isFinishing());
	}

	@Test
	public void refundOrdersAndARefundsDetails() throws Exception {
		login();
		// Refund 801 waits for the platform and nests order 103. The second row copies it with
		// every "801" changed to "802", the code included, and status 3.
		String refund = "{\"id\":\"801\",\"code\":\"R801\",\"status\":2,\"shop_name\":\"水果店\",\"shop_phone\":\"0371-1234\","
				+ "\"pingtai_phone\":\"400-100\",\"goods\":" + GOODS + ",\"goodorder_bean\":" + order("103", 6, 1, "goods") + "}";
		ok("goodorder_returnlist.action", "{\"total_count\":2,\"total_page_count\":1,\"data\":[" + refund + ","
				+ refund.replace("801", "802").replace("\"status\":2", "\"status\":3") + "]}");
		GoodsRefundOrderListActivity l = Robolectric.buildActivity(GoodsRefundOrderListActivity.class, new Intent()).setup().get();
		// The refund list asks with user_type 1.
		assertEquals("1", request("goodorder_returnlist.action").params.get("user_type"));
		layout(l);
		assertEquals(2, rows((ListView) l.findViewById(R.id.lv_myposts)));
		List<View> states = all(l.getWindow().getDecorView(), R.id.tv_state);
		// Refund status 2 shows as 待平台确认 and status 3 as 退款已完成.
		assertEquals(Arrays.asList("待平台确认", "退款已完成"),
				Arrays.asList(((TextView) states.get(0)).getText().toString(), ((TextView) states.get(1)).getText().toString()));
		((ListView) l.findViewById(R.id.lv_myposts)).getChildAt(1).performClick();
		Intent i = shadowOf(l).getNextStartedActivity();
		// The details intent carries the refund id as refundorderid, and the details request sends
		// it as id.
		assertEquals("801", i.getStringExtra("refundorderid"));
		ok("goodorder_returnget.action", refund);
		GoodsRefundOrderDetailsActivity d = Robolectric.buildActivity(GoodsRefundOrderDetailsActivity.class, i).setup().get();
		assertEquals("801", request("goodorder_returnget.action").params.get("id"));
		assertEquals("退款编号：R801", text(d, R.id.tv_refund_code));
		assertEquals("待平台确认", text(d, R.id.tv_state));
		d.findViewById(R.id.btn_call_pingtai).performClick();
		assertEquals("tel:400-100", shadowOf(d).getNextStartedActivity().getData().toString());
		d.findViewById(R.id.btn_call_shop).performClick();
		assertEquals("tel:0371-1234", shadowOf(d).getNextStartedActivity().getData().toString());
	}
}
