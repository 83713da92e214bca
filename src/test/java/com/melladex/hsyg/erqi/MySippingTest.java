/*
 * Walks the two-step parcel sending form: step one loads the city's fee config, collects pickup
 * time, item type, areas, weight and agreement and computes the fee, and step two checks sender,
 * receiver and ID card fields before publishing. Choices are made in popup windows read from the
 * latest popup, and step one hands its data to step two as a serialized CloudOrderBean.
 * Validations are asserted in the order the form checks them, each by the toast it shows.
 */
package com.melladex.hsyg.erqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.erqi.mysipping.MySippingActivity;
import com.melladex.hsyg.activity.erqi.mysipping.MySippingNextActivity;
import com.melladex.hsyg.bean.CloudOrderBean;

public class MySippingTest extends ErqiCase {

	/**
	 * Content view of the most recent popup; each picker opens its own popup, so this must be read
	 * after the click that opens it.
	 */
	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void set(android.app.Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	@Test
	public void sendAParcelStepOneComputesTheFeeAndStepTwoChecksTheForm() throws Exception {
		login();
		PreferencesManager.getInstance().putString("city_home_id", "2");
		PreferencesManager.getInstance().putString("city_home_name", "北京");
		ok("yunOrder_config.action", "{\"same_area_price\":5,\"diff_area_price\":8,\"free_limit\":2,"
				+ "\"weight_divide_price\":1.5}");
		MySippingActivity s = open(MySippingActivity.class, new Intent(), "yunOrder_config.action");
		assertEquals("2", request("yunOrder_config.action").params.get("city_id"));
		assertEquals("北京", text(s, R.id.tv_city));
		s.findViewById(R.id.btn_next).performClick();
		// Next refuses while no item type is chosen.
		assertEquals("请选择物品类型", ShadowToast.getTextOfLatestToast());

		// 取件时间: 明天的第一个时段
		s.findViewById(R.id.ll_pickup_time).performClick();
		ListView dates = (ListView) popup().findViewById(R.id.lv_get_goods_date);
		// Date position 1 is tomorrow and time position 0 the first slot, 08:00; the expected date
		// is computed from today so the test holds on any day.
		dates.performItemClick(null, 1, 1);
		ListView times = (ListView) popup().findViewById(R.id.lv_get_goods_time);
		times.performItemClick(null, 0, 0);
		popup().findViewById(R.id.choose_time_txt).performClick();
		settle();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()) + " 08:00",
				text(s, R.id.tv_pickup_time));
		// 物品类型
		ok("itemType_list.action", "[{\"name\":\"文件\"},{\"name\":\"食品\"}]");
		sent("itemType_list.action", () -> s.findViewById(R.id.ll_pickup_leixing).performClick());
		((ListView) popup().findViewById(R.id.tools_lv)).performItemClick(null, 1, 1);
		popup().findViewById(R.id.choose_tools_txt).performClick();
		settle();
		assertEquals("食品", text(s, R.id.tv_pickup_leixing));
		// 取货/送货区域
		ok("city_getArea.action", "[{\"id\":\"5\",\"name\":\"朝阳区\"},{\"id\":\"6\",\"name\":\"海淀区\"}]");
		sent("city_getArea.action", () -> s.findViewById(R.id.ll_pickup_from).performClick());
		((ListView) popup().findViewById(R.id.lv_hotel_area_or_sort)).performItemClick(null, 0, 0);
		sent("city_getArea.action", () -> s.findViewById(R.id.ll_pickup_to).performClick());
		((ListView) popup().findViewById(R.id.lv_hotel_area_or_sort)).performItemClick(null, 1, 1);
		settle();
		assertEquals("朝阳区", text(s, R.id.tv_pickup_from));
		assertEquals("海淀区", text(s, R.id.tv_pickup_to));
		// 运费: 跨区 8 + (3-2)公斤 * 1.5
		set(s, R.id.et_pickup_zhongliang, "3");
		// Shown with the currency sign and two decimals.
		assertEquals("￥9.50", text(s, R.id.tv_money));
		set(s, R.id.et_pickup_name, "蛋糕");
		set(s, R.id.et_pickup_jiazhi, "200");
		set(s, R.id.et_pickup_dizhifrom, "朝阳路1号");
		set(s, R.id.et_pickup_to, "中关村2号");
		// 取消同意协议后不能下一步
		s.findViewById(R.id.iv_pickup_select).performClick();
		// The agreement starts ticked, so the click above unticks it and Next is refused with the
		// unticked image shown; the next click ticks it again.
		s.findViewById(R.id.btn_next).performClick();
		assertEquals("请阅读并同意本协议", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.weixuanzhong,
				shadowOf(((android.widget.ImageView) s.findViewById(R.id.iv_pickup_select)).getDrawable())
						.getCreatedFromResId());
		s.findViewById(R.id.iv_pickup_select).performClick();
		s.findViewById(R.id.btn_next).performClick();
		// Peeked so follow can still build step two from this intent.
		Intent next = shadowOf(s).peekNextStartedActivity();
		CloudOrderBean bean = (CloudOrderBean) next.getSerializableExtra("bean");
		// The bean carries the fee without the currency sign.
		assertEquals("9.50", bean.getFee());
		assertEquals("食品", bean.getItem_type());
		assertEquals("朝阳区", bean.getFrom_addr());

		// 第二步
		MySippingNextActivity n = follow(s, MySippingNextActivity.class);
		assertEquals("￥9.50", text(n, R.id.tv_pickup_yunfei));
		n.findViewById(R.id.btn_publish).performClick();
		// Publish checks the sender's name first.
		assertEquals("请填写发货人姓名", ShadowToast.getTextOfLatestToast());
		set(n, R.id.et_pickup_from_name, "张三");
		set(n, R.id.et_pickup_from_phone, "12345");
		n.findViewById(R.id.btn_publish).performClick();
		// A five-digit number fails the phone check.
		assertEquals("请填写有效的发货人手机号码", ShadowToast.getTextOfLatestToast());
		set(n, R.id.et_pickup_from_phone, "13800000000");
		set(n, R.id.et_pickup_to_name, "李四");
		set(n, R.id.et_pickup_to_phone, "13900000000");
		n.findViewById(R.id.btn_publish).performClick();
		// The ID card is checked after both names and phones.
		assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
		set(n, R.id.et_ID_card, "110101199001010011");
		photo(n, R.id.img_comment1);
		assertTrue(((android.widget.ImageView) n.findViewById(R.id.img_comment1)).getDrawable()
				instanceof android.graphics.drawable.BitmapDrawable);
		// Counted before publishing so any new backend request would show up in the comparison.
		int before = backend.requests().size();
		n.findViewById(R.id.btn_publish).performClick();
		settle();
		// 发布没有接口(URLS 里没有发单地址): 表单写入 bean, 按钮停用, 不发请求
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(n.findViewById(R.id.btn_publish).isClickable());
		assertEquals(before, backend.requests().size());
	}
}
