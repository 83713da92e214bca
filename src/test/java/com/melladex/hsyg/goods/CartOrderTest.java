/*
 * Robolectric tests for the shopping cart and the order confirmation page. The cart loads its
 * goods, tracks which goods and shops are ticked, and recomputes the total and shipping fee; in
 * edit mode it changes quantities and deletes. Ticked goods go on to the order page in a
 * GoodsOrderListBean. The order page asks the backend to price the goods, loads a default address,
 * applies vouchers per shop and submits before starting payment. layout must run after each change
 * that alters rows, because list rows exist only after a layout pass; all then finds the visible
 * copies of an id in screen order.
 */
package com.melladex.hsyg.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.AppTestCase;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.ShoppingCartActivity;
import com.melladex.hsyg.activity.good.order.MakeOrderActivity;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.activity.account.PaymentActivity;
import com.melladex.hsyg.bean.Cart_payBean;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.ShopAddressBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.server.BackendStub;

public class CartOrderTest extends AppTestCase {

	/**
	 * Worked totals: the first shop has 12.5 x 2 + 10 = 35 with fee 5 and a free limit of 50; the
	 * second has 100 with fee 6 and no limit field. All ticked gives 135, and the fee expected
	 * below is the first shop's 5.
	 */
	static final String CART = "{\"total_count\":2,\"total_page_count\":1,\"data\":["
			+ "{\"shop_id\":\"9\",\"shop_name\":\"水果店\",\"local_or_global\":0,\"local_ship_fee\":5,\"local_free_ship_limit\":50,"
			+ "\"goodbean\":[{\"cart_id\":5,\"id\":\"57\",\"name\":\"苹果\",\"price\":12.5,\"number\":2},"
			+ "{\"cart_id\":9,\"id\":\"58\",\"name\":\"香蕉\",\"price\":10,\"number\":1}]},"
			+ "{\"shop_id\":\"10\",\"shop_name\":\"粮油店\",\"local_or_global\":0,\"local_ship_fee\":6,"
			+ "\"goodbean\":[{\"cart_id\":11,\"id\":\"60\",\"name\":\"大米\",\"price\":100,\"number\":1}]}]}";

	/**
	 * ListView builds its row views during layout, so measuring and laying out the decor view at a
	 * fixed 480 by 4000 makes rows findable. It is repeated after any change that rebuilds rows.
	 */
	static void layout(Activity a) {
		View d = a.getWindow().getDecorView();
		d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		d.layout(0, 0, 480, 4000);
	}

	/** 所有可见的某id视图（按出现顺序） */
	static List<View> all(View root, int id) {
		List<View> out = new ArrayList<View>();
		collect(root, id, out);
		return out;
	}

	private static void collect(View v, int id, List<View> out) {
		// A hidden view ends the walk for its whole subtree, so rows inside a hidden container are
		// not counted. The walk is depth first, parent before children, which keeps screen order.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	private View localPage(ShoppingCartActivity a) {
		// The first fragment's root view holds the cart list and the buttons these tests use.
		return a.getSupportFragmentManager().getFragments().get(0).getView();
	}

	private ShoppingCartActivity openCart() throws Exception {
		return openCart(CART);
	}

	private ShoppingCartActivity openCart(String cart) throws Exception {
		login();
		ok("goodcart_list.action", cart);
		ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
		// The cart request is consumed before settling and laying out, so the rows exist when the
		// test starts.
		request("goodcart_list.action");
		settle();
		layout(a);
		return a;
	}

	/**
	 * Joins the total and the fee labels with a space, for example "¥135.00 运费:¥5.00".
	 */
	private String total(View page) {
		return ((TextView) page.findViewById(R.id.tv_zongjia)).getText() + " "
				+ ((TextView) page.findViewById(R.id.tv_peisongfei)).getText();
	}

	@Test
	public void cartSelectsGoodsAndChecksOutTheChosenOnes() throws Exception {
		ShoppingCartActivity a = openCart();
		View page = localPage(a);
		java.util.Set<String> kinds = new java.util.TreeSet<String>();
		// The cart asks for the list twice, once per local_or_global value; the sorted set makes
		// the check independent of order.
		for (BackendStub.Request r : backend.requests()) {
			kinds.add(r.params.get("local_or_global"));
		}
		assertEquals("[0, 1]", kinds.toString());
		// Three goods over two shops give three checkboxes. Nothing is ticked at first, so both
		// amounts start at zero and buying is refused.
		assertEquals(3, all(page, R.id.cb_good).size());
		assertEquals("¥0.00 运费:¥0.00", total(page));
		page.findViewById(R.id.btn_goumai).performClick();
		assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
		page.findViewById(R.id.cb_all).performClick();
		layout(a);
		// 25 + 10 + 100 = 135. The fee stays 5 because the first shop's 35 is under its 50 limit.
		assertEquals("¥135.00 运费:¥5.00", total(page));
		assertTrue(all(page, R.id.cb_good).get(0).isShown());
		all(page, R.id.cb_good).get(0).performClick(); // 取消苹果
		settle();
		layout(a);
		// Unticking the apples removes 2 x 12.5, leaving 110. The first shop's 10 is still under
		// 50, so the fee remains 5.
		assertEquals("¥110.00 运费:¥5.00", total(page));
		page.findViewById(R.id.btn_goumai).performClick();
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
		GoodsOrderListBean bean = (GoodsOrderListBean) order.getSerializableExtra("goods");
		// Only the two ticked goods go on, the banana (id 58) first, with the session id 7.
		assertEquals(2, bean.getGoods().size());
		assertEquals("58", bean.getGoods().get(0).getId());
		assertEquals("7", bean.getSessionid());
	}

	@Test
	public void aGlobalShopChargesItsFeeAgainOnceBelowTheFreeLimit() throws Exception {
		ShoppingCartActivity a = openCart("{\"total_count\":1,\"total_page_count\":1,\"data\":["
				+ "{\"shop_id\":\"9\",\"shop_name\":\"水果店\",\"local_or_global\":1,\"globel_fee\":8,\"local_free_ship_limit\":30,"
				+ "\"goodbean\":[{\"cart_id\":5,\"id\":\"57\",\"name\":\"苹果\",\"price\":12.5,\"number\":2},"
				+ "{\"cart_id\":9,\"id\":\"58\",\"name\":\"香蕉\",\"price\":10,\"number\":1}]}]}");
		View page = localPage(a);
		page.findViewById(R.id.cb_all).performClick();
		layout(a);
		// This shop charges its global fee of 8 only below the limit of 30: a subtotal of 35 pays
		// 0, and after unticking the apples 10 pays 8.
		assertEquals("¥35.00 运费:¥0.00", total(page));
		all(page, R.id.cb_good).get(0).performClick(); // 取消苹果
		settle();
		layout(a);
		assertEquals("¥10.00 运费:¥8.00", total(page));
	}

	@Test
	public void editModeChangesQuantityAndDeletesSelectedGoods() throws Exception {
		ShoppingCartActivity a = openCart();
		View page = localPage(a);
		// Edit mode relabels the title button and turns the buy button into delete, which refuses
		// to run with nothing ticked.
		a.findViewById(R.id.tv_edit).performClick();
		assertEquals("完成", ((TextView) a.findViewById(R.id.tv_edit)).getText().toString());
		assertEquals("删除", ((TextView) page.findViewById(R.id.btn_goumai)).getText().toString());
		layout(a);
		page.findViewById(R.id.btn_goumai).performClick();
		assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
		// 数量加一
		ok("goodcart_changeNum.action", "\"\"");
		// In the first quantity widget, child 1 holds the count and the last child adds one.
		ViewGroup nv = (ViewGroup) all(page, R.id.nv).get(0);
		assertEquals("2", ((TextView) nv.getChildAt(1)).getText().toString());
		nv.getChildAt(nv.getChildCount() - 1).performClick();
		settle();
		BackendStub.Request r = request("goodcart_changeNum.action");
		// The change is sent with the cart entry's id 5, not the goods id, and with the new count
		// 3.
		assertEquals("5", r.params.get("id"));
		assertEquals("3", r.params.get("number"));
		layout(a);
		// 选中第一家店（两件商品）后删除
		ok("goodcart_delete.action", "\"\"");
		// Ticking the first shop ticks both its goods, so delete sends their cart ids joined by a
		// comma.
		all(page, R.id.cb_store).get(0).performClick();
		settle();
		page.findViewById(R.id.btn_goumai).performClick();
		assertEquals("5,9", request("goodcart_delete.action").params.get("id"));
	}

	private MakeOrderActivity openOrder(String address) throws Exception {
		login();
		// City 3 matches the fixture address, which the order page requires for local goods.
		PreferencesManager.getInstance().putString("city_home_id", "3");
		ok("goodorder_calc.action", MakeOrderFixture.CALC);
		// A null address refuses the default address lookup, so the page opens with no address.
		if (address == null) {
			refused("usershopaddress_get_default.action", "无默认地址");
		} else {
			ok("usershopaddress_get_default.action", address);
		}
		GoodsOrderListBean goods = new GoodsOrderListBean();
		GoodsBean g = new GoodsBean();
		g.setId("57");
		g.setNumber(2);
		goods.setGoods(new ArrayList<GoodsBean>(java.util.Collections.singletonList(g)));
		goods.setSessionid("7");
		Intent i = new Intent().putExtra("goods", goods);
		MakeOrderActivity a = Robolectric.buildActivity(MakeOrderActivity.class, i).setup().get();
		// The pricing request carries the goods as JSON, here the single id 57.
		assertTrue(request("goodorder_calc.action").params.get("order").contains("\"id\":\"57\""));
		request("usershopaddress_get_default.action");
		layout(a);
		return a;
	}

	@Test
	public void confirmOrderWithAddressVoucherAndSubmitToPayment() throws Exception {
		MakeOrderActivity a = openOrder(MakeOrderFixture.ADDRESS);
		// The totals come straight from the pricing answer's sum and total_ship_fee.
		assertEquals("135.00", ((TextView) a.findViewById(R.id.tv_zongjia)).getText().toString());
		assertEquals("运费:5.00", ((TextView) a.findViewById(R.id.tv_peisongfei)).getText().toString());
		assertEquals("收货人:张三", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(2, all(a.getWindow().getDecorView(), R.id.tv_goods_shop_name).size());
		// 另选收货地址
		((ListView) a.findViewById(R.id.lv_goods)).getChildAt(0).performClick();
		ShadowActivity.IntentForResult addr = shadowOf(a).getNextStartedActivityForResult();
		assertTrue(addr.intent.getBooleanExtra("isBack", false));
		ShopAddressBean other = new ShopAddressBean();
		other.setId("32");
		other.setName("李四");
		other.setCity_id("3");
		shadowOf(a).receiveResult(addr.intent, 11, new Intent().putExtra("addr", other));
		assertEquals("收货人:李四", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
		// 第一家店用一张10元券；第二家店不能再用同一张
		all(a.getWindow().getDecorView(), R.id.lay_youhuijian).get(0).performClick();
		ShadowActivity.IntentForResult v = shadowOf(a).getNextStartedActivityForResult();
		// The voucher picker gets the first shop's money of 35, not its sum of 40, as the amount
		// the voucher applies to.
		assertEquals(35.0, v.intent.getDoubleExtra("money", 0), 0.001);
		VouChersBean card = new VouChersBean();
		card.setId(3);
		card.setMoney(10);
		card.setPosition(0);
		// Result code 110 returns the voucher; a 10 voucher drops the total from 135 to 125.
		shadowOf(a).receiveResult(v.intent, 110, new Intent().putExtra("VouChersBean", card));
		assertEquals("125.00", ((TextView) a.findViewById(R.id.tv_zongjia)).getText().toString());
		VouChersBean same = new VouChersBean();
		same.setId(3);
		same.setPosition(1);
		// The same voucher id offered for the second shop is refused with a message.
		shadowOf(a).receiveResult(v.intent, 110, new Intent().putExtra("VouChersBean", same));
		assertEquals("该优惠卷已被选中", ShadowToast.getTextOfLatestToast());
		// 提交
		ok("goodorder_submit.action", "{\"pay_order_code\":\"P100\",\"sum\":125}");
		a.findViewById(R.id.btn_goumai).performClick();
		String order = request("goodorder_submit.action").params.get("order");
		// The submitted order carries the newly chosen address id and the voucher id.
		assertTrue(order, order.contains("\"address_id\":\"32\"") && order.contains("\"card_id\":3"));
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		// pay_type 1 is used for this goods order, paid under the pay_order_code from the submit
		// answer, and the order page finishes.
		assertEquals(1, pay.getIntExtra("pay_type", 0));
		assertEquals("P100", ((Cart_payBean) pay.getSerializableExtra("goods_cart_order")).getPay_order_code());
		assertTrue(a.isFinishing());
	}

	@Test
	public void orderWithoutAddressOrFromAnotherCityIsNotSent() throws Exception {
		MakeOrderActivity a = openOrder(null);
		android.app.Dialog none = ShadowDialog.getLatestDialog();
		// With no default address, a dialog invites choosing one, and submitting is refused.
		assertEquals("暂无默认收货地址，快去选择一个吧", ((TextView) none.findViewById(R.id.tv_content)).getText().toString());
		a.findViewById(R.id.btn_goumai).performClick();
		assertEquals("未设置收货地址", ShadowToast.getTextOfLatestToast());
		// The dialog's left button opens the address picker.
		none.findViewById(R.id.btn_left).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		ShopAddressBean far = new ShopAddressBean();
		far.setName("王五");
		far.setCity_id("8");
		// City 8 differs from the home city 3, so local goods cannot be sent there.
		shadowOf(a).receiveResult(pick, 11, new Intent().putExtra("addr", far));
		a.findViewById(R.id.btn_goumai).performClick();
		assertEquals("本地购商品下单，仅支持当前城市的收货地址进行送货", ShadowToast.getTextOfLatestToast());
		// No submit request arrives within the 300 wait.
		assertEquals(null, backend.await("goodorder_submit.action", 300));
	}
}


class MakeOrderFixture {
	/**
	 * The pricing answer: the first shop has sum 40 and money 35, the second shop 100, for a total
	 * of 135 with fee 5.
	 */
	static final String CALC = "{\"local_or_global\":\"0\",\"sum\":135,\"total_ship_fee\":5,\"number\":4,\"shops\":["
			+ "{\"id\":\"9\",\"name\":\"水果店\",\"sum\":40,\"number\":3,\"money\":35,\"ship_fee_comment\":\"5元\","
			+ "\"good\":[{\"id\":\"57\",\"name\":\"苹果\",\"price\":12.5,\"number\":2},{\"id\":\"58\",\"name\":\"香蕉\",\"price\":10,\"number\":1}]},"
			+ "{\"id\":\"10\",\"name\":\"粮油店\",\"sum\":100,\"number\":1,\"money\":100,"
			+ "\"good\":[{\"id\":\"60\",\"name\":\"大米\",\"price\":100,\"number\":1}]}]}";
	/**
	 * A default address in city 3, matching the home city the order tests store.
	 */
	static final String ADDRESS = "{\"id\":\"31\",\"name\":\"张三\",\"phone\":\"13800000000\",\"address\":\"中山路\",\"house_number\":\"8号\",\"city_id\":\"3\"}";
}
