/*
 * Exercises the address screens against stubbed answers. Each test registers answers with ok or
 * refused and builds the screen with the intent its caller would send. It then waits for the
 * request with request or sent and checks request parameters, toasts, result codes, finishing, and
 * the values left in the preferences or in the local takeout address table. Results are handed
 * back with receiveResult, or through a pause and resume. A system property supplies the location
 * fix as lat,lng,city.
 */
package com.melladex.hsyg.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.account.address.AddNewShoppingArddessActivity;
import com.melladex.hsyg.activity.account.address.AddNewTakeoutArddessActivity;
import com.melladex.hsyg.activity.account.address.AddressActivity;
import com.melladex.hsyg.activity.account.address.ChooseTakeoutAddressActivity;
import com.melladex.hsyg.activity.account.address.OpenCityListActivity;
import com.melladex.hsyg.activity.account.address.Region_Sheng_Activity;
import com.melladex.hsyg.activity.account.address.Region_Sheng_Hotel_Activity;
import com.melladex.hsyg.activity.account.address.Region_Xian_Activity;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.ShopAddressBean;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.db.TAkeoutAddressDBUtils;
import com.melladex.hsyg.map.BdActivity;
import com.melladex.hsyg.server.BackendStub;
import com.melladex.hsyg.util.StringUtil;

/** Address book, shopping/takeout addresses, region pickers, home city, map pick. */
public class AddressTest extends AccountJobCase {

	/**
	 * Two shop addresses; only the first, id 31, carries a default flag and province, city and
	 * area ids 1, 2 and 3.
	 */
	static final String SHOPS = "{\"total_count\":2,\"total_page_count\":1,\"data\":["
			+ "{\"id\":\"31\",\"name\":\"张三\",\"phone\":\"13800000001\",\"post_code\":\"510000\",\"address\":\"广东省广州市天河区\",\"house_number\":\"1号\",\"isdefault\":\"1\",\"province_id\":\"1\",\"city_id\":\"2\",\"area_id\":\"3\"},"
			+ "{\"id\":\"32\",\"name\":\"李四\",\"phone\":\"13800000002\",\"address\":\"广东省深圳市南山区\"}]}";
	/**
	 * Two takeout addresses at distances 5.0 and 0.5, one outside and one inside the 3.0 send
	 * scope used below.
	 */
	static final String TAKEOUTS = "{\"total_count\":2,\"total_page_count\":1,\"data\":["
			+ "{\"id\":41,\"name\":\"王五\",\"phone\":\"13800000003\",\"gender\":\"男\",\"address\":\"天河城\",\"house_number\":\"3楼\",\"distance\":5.0},"
			+ "{\"id\":42,\"name\":\"赵六\",\"phone\":\"13800000004\",\"gender\":\"女\",\"address\":\"正佳广场\",\"house_number\":\"5楼\",\"distance\":0.5}]}";

	@After
	public void noFix() {
		// The location property is cleared after each test, so a fix set by one test cannot reach
		// the next.
		System.clearProperty("baidu.location");
	}

	/**
	 * Looks up the pager fragment by the tag FragmentPagerAdapter gives it,
	 * android:switcher:<pager id>:<position>; the tests use position 0 for the takeout list and 1
	 * for the shop list.
	 */
	private ListView tabList(AddressActivity a, int tab) {
		return (ListView) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pvr_user_pager + ":" + tab).getView()
				.findViewById(R.id.lv_myposts);
	}

	@Test
	public void theAddressBookReturnsThePickedAddressToEachOrderScreen() throws Exception {
		login();
		ok(act(URLS.GET_USER_SHOP_ADDRESS_LIST), SHOPS);
		ok(act(URLS.GET_USER_TAKEOUT_ADDRESS_LIST), TAKEOUTS);
		// 商品下单页：isBack、type 1（购物地址页）
		AddressActivity goods = Robolectric.buildActivity(AddressActivity.class,
				new Intent().putExtra("isBack", true).putExtra("type", 1)).setup().get();
		// The shop list answer has to reach the screen before its rows can be clicked.
		request(act(URLS.GET_USER_SHOP_ADDRESS_LIST));
		ListView shops = tabList(goods, 1);
		// Position 2 is the second shop, 李四, because the list's rows start at position 1.
		shops.performItemClick(null, 2, 2);
		// A picked shop address comes back with result code 11, a takeout one with 12 further
		// down.
		assertEquals(11, shadowOf(goods).getResultCode());
		assertEquals("李四", ((ShopAddressBean) shadowOf(goods).getResultIntent().getSerializableExtra("addr")).getName());

		// 外卖下单页：isBack、send_scope 与坐标，超出配送范围的不能选
		AddressActivity takeout = Robolectric.buildActivity(AddressActivity.class, new Intent().putExtra("isBack", true)
				.putExtra("send_scope", 3.0).putExtra("latitude", "23.12").putExtra("longitude", "113.32")).setup().get();
		BackendStub.Request r = request(act(URLS.GET_USER_TAKEOUT_ADDRESS_LIST));
		// The latitude passed in the intent is forwarded as lat on the list request.
		assertEquals("23.12", r.params.get("lat"));
		ListView list = tabList(takeout, 0);
		// Position 1 is 王五 at distance 5.0, beyond the send_scope of 3.0, so a toast is shown and
		// the screen stays open; position 2, 赵六 at 0.5, is accepted.
		list.performItemClick(null, 1, 1);
		assertEquals("该收货地址不在配送范围内", ShadowToast.getTextOfLatestToast());
		assertFalse(takeout.isFinishing());
		list.performItemClick(null, 2, 2);
		assertEquals(12, shadowOf(takeout).getResultCode());
		assertEquals(42, ((TakeoutAddressBean) shadowOf(takeout).getResultIntent().getSerializableExtra("addr")).getId());
	}

	@Test
	public void aShoppingAddressIsAddedThroughTheProvinceCityCountyPicker() throws Exception {
		login();
		ActivityController<AddNewShoppingArddessActivity> c = Robolectric.buildActivity(
				AddNewShoppingArddessActivity.class, new Intent().putExtra("addresswhat", 0)).setup();
		AddNewShoppingArddessActivity a = c.get();
		a.findViewById(R.id.btn_save).performClick();
		// The empty form's toast asks for the name first; once name, phone, address and postcode
		// are filled, it asks for the county instead.
		assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_name, "张三");
		type(a, R.id.et_phone, "13800000001");
		type(a, R.id.et_arddess, "1号");
		type(a, R.id.et_postcode, "510000");
		a.findViewById(R.id.btn_save).performClick();
		assertEquals("请选择县区", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.lay_arddess_choose).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Region_Sheng_Activity.class.getName(), pick.getComponent().getClassName());
		// The answer is registered before the picker is built, because the picker requests
		// provinces as it starts.
		ok(act(URLS.GET_AREA), "[{\"id\":\"1\",\"name\":\"广东省\"},{\"id\":\"9\",\"name\":\"湖南省\"}]");
		Region_Sheng_Activity region = Robolectric.buildActivity(Region_Sheng_Activity.class, pick).setup().get();
		// type 1 asks for provinces; picking a province asks for type 2 with the province id as
		// fatherId, and picking a city sends that city's id as fatherId.
		assertEquals("1", request(act(URLS.GET_AREA)).params.get("type"));
		ListView lv = (ListView) region.findViewById(R.id.lv_name);
		assertEquals(2, lv.getAdapter().getCount());
		ok(act(URLS.GET_AREA), "[{\"id\":\"2\",\"name\":\"广州市\"},{\"id\":\"8\",\"name\":\"深圳市\"}]");
		// sent counts the earlier GET_AREA requests first, so it waits for the new one this click
		// sends instead of returning the province request.
		BackendStub.Request r = sent(act(URLS.GET_AREA), () -> lv.performItemClick(null, 0, 0));
		assertEquals("2", r.params.get("type"));
		assertEquals("1", r.params.get("fatherId"));
		ok(act(URLS.GET_AREA), "[{\"id\":\"3\",\"name\":\"天河区\"},{\"id\":\"4\",\"name\":\"越秀区\"}]");
		assertEquals("2", sent(act(URLS.GET_AREA), () -> lv.performItemClick(null, 0, 0)).params.get("fatherId"));
		// The third pick, county 天河区 with id 3, closes the picker.
		lv.performItemClick(null, 0, 0);
		assertTrue(region.isFinishing());

		// The form reads the picked region when it resumes, so pausing and resuming it plays the
		// return from the picker.
		c.pause().resume();
		assertEquals("广东省广州市天河区", text(a, R.id.tv_area));
		ok(act(URLS.ADD_OR_UPDATE_SHOP_ADDRESS), "\"\"");
		r = sent(act(URLS.ADD_OR_UPDATE_SHOP_ADDRESS), () -> a.findViewById(R.id.btn_save).performClick());
		// The saved area is the id of the picked county, and no id is sent for a new address.
		assertEquals("3", r.params.get("area_id"));
		assertTrue(StringUtil.isNullOrEmpty(r.params.get("id")));
		assertTrue(a.isFinishing());
		// After the save, the areaId preference is expected to be empty again.
		assertEquals("", PreferencesManager.getInstance().getString("areaId", ""));
	}

	@Test
	public void aShoppingAddressIsEditedFromItsRowAndDeleted() throws Exception {
		login();
		ok(act(URLS.GET_USER_SHOP_ADDRESS_LIST), SHOPS);
		AddressActivity book = Robolectric.buildActivity(AddressActivity.class, new Intent().putExtra("type", 1)).setup().get();
		request(act(URLS.GET_USER_SHOP_ADDRESS_LIST));
		ListView shops = tabList(book, 1);
		// Adapter position 1 is the first shop, 张三 with id 31; its edit button opens the form with
		// addresswhat 1, where adding used 0.
		shops.getAdapter().getView(1, null, shops).findViewById(R.id.tv_edit).performClick();
		Intent edit = shadowOf(book).getNextStartedActivity();
		assertEquals(1, edit.getIntExtra("addresswhat", 0));

		AddNewShoppingArddessActivity a = Robolectric.buildActivity(AddNewShoppingArddessActivity.class, edit).setup().get();
		assertEquals("张三", text(a, R.id.et_name));
		// 不重新选区域时，保存仍带原地址的省市区
		type(a, R.id.et_phone, "13900000009");
		ok(act(URLS.ADD_OR_UPDATE_SHOP_ADDRESS), "\"\"");
		a.findViewById(R.id.btn_save).performClick();
		BackendStub.Request r = request(act(URLS.ADD_OR_UPDATE_SHOP_ADDRESS));
		assertEquals("31", r.params.get("id"));
		assertEquals("13900000009", r.params.get("phone"));
		assertEquals("3", r.params.get("area_id"));

		// A second form, built from the same edit intent, is used for deleting.
		AddNewShoppingArddessActivity d = Robolectric.buildActivity(AddNewShoppingArddessActivity.class, edit).setup().get();
		refused(act(URLS.DELETE_SHOP_ADDRESS), "删除失败");
		// 删除 is found by its label on screen. A refused delete shows the answer's desc as a toast
		// and keeps the form open, while an accepted one finishes it.
		assertEquals("31", sent(act(URLS.DELETE_SHOP_ADDRESS), () -> clickText(d, "删除")).params.get("id"));
		assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
		assertFalse(d.isFinishing());
		ok(act(URLS.DELETE_SHOP_ADDRESS), "\"\"");
		sent(act(URLS.DELETE_SHOP_ADDRESS), () -> clickText(d, "删除"));
		assertTrue(d.isFinishing());
	}

	@Test
	public void aTakeoutAddressIsAddedWithAPlacePickedOnTheMap() throws Exception {
		login();
		AddNewTakeoutArddessActivity a = Robolectric.buildActivity(AddNewTakeoutArddessActivity.class,
				new Intent().putExtra("addresswhat", 0)).setup().get();
		a.findViewById(R.id.btn_save).performClick();
		// As with shop addresses, the empty form asks for the contact first, and asks for the
		// place once name, phone and house number are typed.
		assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_my_name, "王五");
		type(a, R.id.et_phone, "13800000003");
		type(a, R.id.et_house_number, "5楼");
		a.findViewById(R.id.btn_save).performClick();
		assertEquals("请选择收餐地址", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.lay_arddess_choose).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult map = shadowOf(a).getNextStartedActivityForResult();
		// The place is picked on a map screen started for result with request code 1111, against
		// which the result is later delivered.
		assertEquals(1111, map.requestCode);

		// The fix is lat 23.13, lng 113.26 in 广州市, and the nearby-place request then carries lng
		// 113.26.
		System.setProperty("baidu.location", "23.13,113.26,广州市");
		backend.answer("getLocate", "{\"resultcode\":\"200\",\"reason\":\"ok\",\"result\":{\"data\":["
				+ "{\"title\":\"天河城\",\"address\":\"天河路208号\",\"lng\":\"113.33\",\"lat\":\"23.13\"},"
				+ "{\"title\":\"正佳广场\",\"address\":\"天河路228号\",\"lng\":\"113.34\",\"lat\":\"23.14\"}],"
				+ "\"pageinfo\":{\"current\":\"1\"}}}");
		BdActivity bd = Robolectric.buildActivity(BdActivity.class, map.intent).setup().get();
		BackendStub.Request r = request("getLocate");
		assertEquals("113.26", r.params.get("lng"));
		ListView places = (ListView) bd.findViewById(R.id.lv_name);
		assertEquals(2, places.getAdapter().getCount());
		// Tapping the second place, 正佳广场 at 23.14/113.34, returns result code 2222 with that
		// place.
		places.getAdapter().getView(1, null, places).performClick();
		assertEquals(2222, shadowOf(bd).getResultCode());

		// receiveResult delivers the map's result to the form as onActivityResult would, matching
		// it through the intent that started the map.
		shadowOf(a).receiveResult(map.intent, 2222, shadowOf(bd).getResultIntent());
		assertEquals("天河路228号", text(a, R.id.tv_arddess));
		ok(act(URLS.ADD_OR_UPDATE_TAKEOUT_ADDRESS), "\"\"");
		r = sent(act(URLS.ADD_OR_UPDATE_TAKEOUT_ADDRESS), () -> a.findViewById(R.id.btn_save).performClick());
		// The coordinates saved are those of the picked place, not those of the location fix.
		assertEquals("23.14", r.params.get("latitude"));
		assertEquals("113.34", r.params.get("longitude"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void aTakeoutAddressIsEditedAndDeleted() throws Exception {
		login();
		ok(act(URLS.GET_USER_TAKEOUT_ADDRESS_LIST), TAKEOUTS);
		AddressActivity book = Robolectric.buildActivity(AddressActivity.class, new Intent()).setup().get();
		request(act(URLS.GET_USER_TAKEOUT_ADDRESS_LIST));
		ListView list = tabList(book, 0);
		// Adapter position 2 is the second takeout address, 赵六 with id 42, since rows start at
		// position 1.
		list.getAdapter().getView(2, null, list).findViewById(R.id.tv_edit).performClick();
		Intent edit = shadowOf(book).getNextStartedActivity();
		AddNewTakeoutArddessActivity a = Robolectric.buildActivity(AddNewTakeoutArddessActivity.class, edit).setup().get();
		assertEquals("正佳广场", text(a, R.id.tv_arddess));
		ok(act(URLS.ADD_OR_UPDATE_TAKEOUT_ADDRESS), "\"\"");
		a.findViewById(R.id.btn_save).performClick();
		BackendStub.Request r = request(act(URLS.ADD_OR_UPDATE_TAKEOUT_ADDRESS));
		assertEquals("42", r.params.get("id"));
		// The form keeps the stored gender 女 when nothing is changed.
		assertEquals("女", r.params.get("gender"));

		AddNewTakeoutArddessActivity d = Robolectric.buildActivity(AddNewTakeoutArddessActivity.class, edit).setup().get();
		ok(act(URLS.DELETE_TAKEOUT_ADDRESS), "\"\"");
		assertEquals("42", sent(act(URLS.DELETE_TAKEOUT_ADDRESS), () -> clickText(d, "删除")).params.get("id"));
		assertTrue(d.isFinishing());
	}

	@Test
	public void theChosenTakeoutAddressBecomesTheLocalDefault() throws Exception {
		login();
		// A fix is set because the chooser's located address is checked below to be non-empty.
		System.setProperty("baidu.location", "23.13,113.26,广州市");
		ok(act(URLS.GET_USER_TAKEOUT_ADDRESS_LIST), TAKEOUTS);
		ChooseTakeoutAddressActivity a = Robolectric.buildActivity(ChooseTakeoutAddressActivity.class).setup().get();
		request(act(URLS.GET_USER_TAKEOUT_ADDRESS_LIST));
		ListView saved = (ListView) a.findViewById(R.id.lv_my_takeout_address);
		assertEquals(2, saved.getAdapter().getCount());
		// This list has no leading row: position 1 is 正佳广场, which becomes the default in the local
		// takeout address table.
		saved.performItemClick(null, 1, 1);
		assertTrue(a.isFinishing());
		TAkeoutAddressDBUtils db = new TAkeoutAddressDBUtils(a);
		assertEquals("正佳广场", db.getDbLocalSetDefalut().getAddress());

		// 再次进入：历史记录里有上次选的地址；点定位地址则改为定位地址
		ChooseTakeoutAddressActivity again = Robolectric.buildActivity(ChooseTakeoutAddressActivity.class).setup().get();
		// A fresh chooser reads its history from the local table, so it holds the one address
		// picked before.
		ListView history = (ListView) again.findViewById(R.id.lv_my_lishijilu);
		assertEquals(1, history.getAdapter().getCount());
		String located = text(again, R.id.tv_dingwei_address);
		assertFalse(located.isEmpty());
		again.findViewById(R.id.lay_dingwei_address).performClick();
		// Tapping the located address makes its text the new local default.
		assertEquals(located, db.getDbLocalSetDefalut().getAddress());
	}

	@Test
	public void theHomeCityIsChosenFromTheOpenCitiesAndANotOpenCityShowsTheDialog() throws Exception {
		// The fix names 韶关市, which is not in the open-city list and is refused by the open-city
		// check, so it is labelled as not open.
		System.setProperty("baidu.location", "23.13,113.26,韶关市");
		StringBuilder more = new StringBuilder();
		// Twelve extra cities with pinyin wenzhou sort after shenzhen, so enough rows follow 深圳
		// for it to scroll to the top of the list.
		for (int i = 0; i < 12; i++) {
			more.append(",{\"id\":\"4" + i + "\",\"name\":\"温州" + i + "\",\"pinyin\":\"wenzhou\"}");
		}
		ok(act(URLS.GETALL_OPENCITY_LIST), "{\"data\":[{\"id\":\"20\",\"name\":\"深圳\",\"pinyin\":\"shenzhen\"},"
				+ "{\"id\":\"10\",\"name\":\"广州\",\"pinyin\":\"guangzhou\"},{\"id\":\"30\",\"name\":\"北京\",\"pinyin\":\"beijing\"}" + more + "]}");
		refused(act(URLS.GETIS_OPENCITY), "未开通");
		ok(act(URLS.GET_COMMON_PARAMENT), "{\"content\":\"400-800-1234\"}");
		OpenCityListActivity a = Robolectric.buildActivity(OpenCityListActivity.class,
				new Intent().putExtra("home_type", 11)).setup().get();
		request(act(URLS.GETALL_OPENCITY_LIST));
		ListView cities = (ListView) a.findViewById(R.id.list_view);
		// Row 0 is the current-location row, not a city from the answer.
		TextView located = (TextView) cities.getAdapter().getView(0, null, cities).findViewById(R.id.name);
		// 定位结果未到时点“当前定位城市”重新取定位
		sent(act(URLS.GETIS_OPENCITY), () -> cities.getAdapter().getView(0, null, cities).performClick());
		assertEquals("韶关市(未开通)", located.getText().toString());
		// A second tap on the not-open city requests the common parameter with id 11, whose
		// content then appears in the dialog.
		assertEquals("11", sent(act(URLS.GET_COMMON_PARAMENT), () -> cities.getAdapter().getView(0, null, cities).performClick()).params.get("id"));
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) dlg.findViewById(R.id.tv_title)).getText().toString().contains("400-800-1234"));

		// 字母索引：按 S 跳到深圳（列表有定位城市的表头）
		View letters = a.findViewById(R.id.MyLetterListView01);
		// The touch lands at 19.5/27 of the index height, the middle of slot 19 of 27 equal slots;
		// for a 540 px tall index that is y = 390.
		letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 19.5f / 27, 0));
		settle();
		assertEquals("深圳", ((RegionBean) cities.getItemAtPosition(cities.getFirstVisiblePosition())).getRegionName());
		// 按拼音排序：北京、广州、深圳
		assertEquals("北京", ((TextView) cities.getAdapter().getView(1, null, cities).findViewById(R.id.name)).getText());
		// Position 2 is 广州, whose id, name and pinyin are stored as the home city before the list
		// closes.
		cities.performItemClick(null, 2, 2);
		assertEquals("10", PreferencesManager.getInstance().getString("city_home_id", ""));
		assertEquals("广州", PreferencesManager.getInstance().getString("city_home_name", ""));
		assertEquals("guangzhou", PreferencesManager.getInstance().getString("city_home_pinyin", ""));
		assertTrue(a.isFinishing());
	}

	@Test
	public void theCountyAndHotelCityPickersAnswerThroughThePreferences() throws Exception {
		ok(act(URLS.GET_AREA), "[{\"id\":\"3\",\"name\":\"天河区\"},{\"id\":\"4\",\"name\":\"越秀区\"}]");
		// 求职/服务表单：cityId、region_name
		Region_Xian_Activity xian = Robolectric.buildActivity(Region_Xian_Activity.class,
				new Intent().putExtra("cityId", "2").putExtra("region_name", "广州市")).setup().get();
		// The county picker asks for type 3, with the city id from the intent as fatherId.
		BackendStub.Request r = request(act(URLS.GET_AREA));
		assertEquals("3", r.params.get("type"));
		assertEquals("2", r.params.get("fatherId"));
		((ListView) xian.findViewById(R.id.lv_name)).performItemClick(null, 1, 1);
		// Picking row 1, 越秀区 with id 4, writes its id and name to the preferences.
		assertEquals("4", PreferencesManager.getInstance().getString("areaId", ""));
		assertEquals("越秀区", PreferencesManager.getInstance().getString("areaName", ""));
		assertTrue(xian.isFinishing());

		// 酒店城市：home_type 12，省 → 市，只取已开通的
		String provinces = "[{\"id\":\"1\",\"name\":\"广东省\"},{\"id\":\"9\",\"name\":\"湖南省\"}]";
		ok(act(URLS.GET_AREA), provinces);
		// A one-element array lets the lambda hand the activity out, since building it is the act
		// that sends the first request.
		Region_Sheng_Hotel_Activity[] opened = new Region_Sheng_Hotel_Activity[1];
		// The hotel picker asks only for open areas, with isOpen 1.
		assertEquals("1", sent(act(URLS.GET_AREA), () -> opened[0] = Robolectric.buildActivity(Region_Sheng_Hotel_Activity.class,
				new Intent().putExtra("home_type", 12)).setup().get()).params.get("isOpen"));
		Region_Sheng_Hotel_Activity hotel = opened[0];
		ListView lv = (ListView) hotel.findViewById(R.id.lv_name);
		// A refused city list shows the answer's desc as a toast.
		refused(act(URLS.GET_AREA), "暂无城市");
		sent(act(URLS.GET_AREA), () -> lv.performItemClick(null, 1, 1));
		assertEquals("暂无城市", ShadowToast.getTextOfLatestToast());
		ok(act(URLS.GET_AREA), provinces);
		// Back sends a new province request, and the same list is used again after it.
		sent(act(URLS.GET_AREA), () -> hotel.onBackPressed());
		ok(act(URLS.GET_AREA), "[{\"id\":\"5\",\"name\":\"长沙市\",\"pinyin\":\"changsha\"},{\"id\":\"6\",\"name\":\"株洲市\"}]");
		// Row 1 is 湖南省 with id 9, which goes out as fatherId for its cities.
		assertEquals("9", sent(act(URLS.GET_AREA), () -> lv.performItemClick(null, 1, 1)).params.get("fatherId"));
		// Picking 长沙市 stores province id 9 with the city's name and pinyin, then closes the
		// picker.
		lv.performItemClick(null, 0, 0);
		PreferencesManager p = PreferencesManager.getInstance();
		assertEquals("9", p.getString("province_home_hotel_id", ""));
		assertEquals("长沙市", p.getString("city_home_hotel_name", ""));
		assertEquals("changsha", p.getString("city_home_hotel_pinyin", ""));
		assertTrue(hotel.isFinishing());
	}
}
