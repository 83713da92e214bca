/*
 * Tests the convenience services screens against a stubbed backend: listing a category's services,
 * filtering by area, showing one service's details and photos, dialling with a call count, and
 * posting a new service. Each screen is opened through open, which waits for its first request,
 * and the params of recorded requests are checked against intent extras, preferences and picks
 * made on screen. Results between screens are passed by hand with receiveResult on the intent the
 * caller started, so the order start, peek or pop, then deliver matters.
 */
package com.melladex.hsyg.erqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.erqi.seekjob.ConvenienceServiceActivity;
import com.melladex.hsyg.activity.erqi.seekjob.ConvenienceServiceDetailActivity;
import com.melladex.hsyg.activity.erqi.seekjob.ConvenienceServiceInfoActivity;
import com.melladex.hsyg.activity.erqi.seekjob.JobTypeActivity;
import com.melladex.hsyg.server.BackendStub;

public class ConvenienceTest extends ErqiCase {

	/**
	 * Backend action names whose requests the tests stub and inspect.
	 */
	static final String LIST = "conven_getInformationList.action", DETAIL = "conven_getInformation.action",
			CALLS = "conven_changeCallCount.action", CATS = "conven_getCategoryList.action";
	/**
	 * A one-page list reply with two services, the first called three times and the second never.
	 */
	static final String TWO = "{\"total_page_count\":1,\"data\":[{\"id\":\"51\",\"title\":\"张师傅搬家\","
			+ "\"descr\":\"长途短途\",\"phone\":\"13700000000\",\"call_count\":\"3\"},"
			+ "{\"id\":\"52\",\"title\":\"李阿姨保洁\",\"descr\":\"日常保洁\",\"phone\":\"13600000000\",\"call_count\":\"0\"}]}";

	/** The categories home opens the list with the category's id (int) and name. */
	private ConvenienceServiceActivity openList() throws Exception {
		PreferencesManager.getInstance().putString("city_home_id", "2");
		ok(LIST, TWO);
		// The category id goes in as the int 6 and leaves in the request as the string 6; the city
		// id set above is sent as cityId.
		return open(ConvenienceServiceActivity.class, new Intent().putExtra("id", 6).putExtra("name", "搬家"), LIST);
	}

	private static View row(ListView lv, int i) {
		// Offsets by the header count so i counts data rows, and builds a fresh row view from the
		// adapter rather than reading an attached child.
		return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
	}

	/** Confirms the "确认拨打电话？" dialog. */
	private static void confirmDial() {
		Dialog dlg = ShadowDialog.getLatestDialog();
		assertEquals("确认拨打电话？", ((TextView) dlg.getWindow().findViewById(R.id.tv_content)).getText().toString());
		// The left button is the one that confirms and goes on to dial.
		dlg.getWindow().findViewById(R.id.btn_left).performClick();
	}

	@Test
	public void servicesOfACategoryFilterByAreaAndOpenDetails() throws Exception {
		ConvenienceServiceActivity list = openList();
		BackendStub.Request r = request(LIST);
		assertEquals("6", r.params.get("category_id"));
		assertEquals("2", r.params.get("cityId"));
		ListView lv = (ListView) list.findViewById(R.id.convenience_service_list);
		assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
		assertEquals("李阿姨保洁", ((TextView) row(lv, 1).findViewById(R.id.tv_name)).getText().toString());
		// The call count from the reply, 3, is shown inside the row's label text.
		assertEquals("拨打3次", ((TextView) row(lv, 0).findViewById(R.id.tv_call_count)).getText().toString());

		ok("city_getArea.action", "[{\"id\":\"5\",\"name\":\"朝阳区\"},{\"id\":\"6\",\"name\":\"海淀区\"}]");
		sent("city_getArea.action", () -> list.findViewById(R.id.lay_area).performClick());
		settle();
		final ListView areas = SeekJobTest.popupList();
		// Position 2 selects the second returned area, id 6, so the popup holds one entry before
		// the returned areas.
		r = sent(LIST, () -> areas.performItemClick(null, 2, 2));
		assertEquals("6", r.params.get("areaId"));
		assertEquals("海淀区", text(list, R.id.tv_area));

		row(lv, 0).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ConvenienceServiceDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("51", detail.getStringExtra("serviceId"));

		// A refused reply on refresh shows the backend's message as a toast and reveals the
		// no-data layout.
		refused(LIST, "该区域暂无信息");
		sent(LIST, () -> list.onRefresh());
		assertEquals("该区域暂无信息", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, list.findViewById(R.id.list_no_data_lay).getVisibility());
	}

	@Test
	public void serviceDetailsShowTextAndPhotosAndCallCounts() throws Exception {
		ok(DETAIL, "{\"id\":\"51\",\"title\":\"张师傅搬家\",\"descr\":\"长途短途\",\"contact\":\"张师傅\","
				+ "\"phone\":\"13700000000\",\"images\":\"http://img.example/a.jpg;http://img.example/b.jpg\"}");
		ok(CALLS, "\"\"");
		ConvenienceServiceDetailActivity d = open(ConvenienceServiceDetailActivity.class,
				new Intent().putExtra("serviceId", "51"), DETAIL);
		assertEquals("51", request(DETAIL).params.get("id"));
		assertEquals("张师傅搬家", text(d, R.id.tv_home_top_shop_name));
		assertEquals("长途短途", text(d, R.id.self_abstract));
		assertEquals("张师傅", text(d, R.id.contacts_name));
		// The images field holds two URLs separated by a semicolon, which become two pager pages.
		assertEquals(2, ((ViewPager) d.findViewById(R.id.home_top_vp)).getAdapter().getCount());

		d.findViewById(R.id.phone_imv).performClick();
		// Confirming the dialog both reports the call with the service id and starts a dial intent
		// for its phone.
		BackendStub.Request r = sent(CALLS, () -> confirmDial());
		assertEquals("51", r.params.get("id"));
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13700000000", dial.getDataString());
		// tap dispatches real touch events at the view's centre, so this also checks that nothing
		// covers the back button.
		tap(d, R.id.left_imv);
		assertTrue(d.isFinishing());

		refused(DETAIL, "信息已删除");
		open(ConvenienceServiceDetailActivity.class, new Intent().putExtra("serviceId", "50"), DETAIL);
		assertEquals("信息已删除", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callAServiceFromTheListCountsTheCall() throws Exception {
		ConvenienceServiceActivity list = openList();
		ok(CALLS, "\"\"");
		ListView lv = (ListView) list.findViewById(R.id.convenience_service_list);
		// The call layout inside row 1 dials the second service, so its id 52 and its phone are
		// used.
		row(lv, 1).findViewById(R.id.lay_call).performClick();
		BackendStub.Request r = sent(CALLS, () -> confirmDial());
		assertEquals("52", r.params.get("id"));
		Intent dial = shadowOf(list).getNextStartedActivity();
		assertEquals("tel:13600000000", dial.getDataString());
	}

	@Test
	public void postAServiceWithItsCategoryAreaAndPhotos() throws Exception {
		login();
		ConvenienceServiceActivity list = openList();
		list.onRightBtnClick();
		// Peeked, not popped, so follow can still take this intent while it is kept for delivering
		// the post screen's result back to the list.
		final Intent infoIntent = shadowOf(list).peekNextStartedActivity();
		ConvenienceServiceInfoActivity info = follow(list, ConvenienceServiceInfoActivity.class);
		// The category label starts as the name extra the list was opened with.
		assertEquals("搬家", text(info, R.id.salary));
		// 分类: JobTypeActivity("便民分类") 读回名称和 id
		ok(CATS, "[{\"id\":4,\"name\":\"家政\"},{\"id\":6,\"name\":\"搬家\"}]");
		info.findViewById(R.id.salary_lay).performClick();
		Intent pickIntent = shadowOf(info).getNextStartedActivity();
		// 返回键退出分类不带结果: 分类不变
		shadowOf(info).receiveResult(pickIntent, Activity.RESULT_CANCELED, null);
		assertEquals("搬家", text(info, R.id.salary));
		// The picker is opened from the very intent the post screen started, and its chosen result
		// is delivered back on that intent.
		Activity type = open(JobTypeActivity.class, pickIntent, CATS);
		((ListView) type.findViewById(R.id.job_type_list)).performItemClick(null, 0, 0);
		shadowOf(info).receiveResult(pickIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
		assertEquals("家政", text(info, R.id.salary));

		((EditText) info.findViewById(R.id.et_title)).setText("王姐家政");
		((EditText) info.findViewById(R.id.contacts)).setText("王姐");
		((EditText) info.findViewById(R.id.contacts_phone)).setText("13500000000");
		((EditText) info.findViewById(R.id.et_desc)).setText("做饭保洁");
		info.findViewById(R.id.submit_job_info_btn).performClick();
		assertEquals("请选择工作地点", ShadowToast.getTextOfLatestToast());
		PreferencesManager.getInstance().putString("areaId", "5");
		PreferencesManager.getInstance().putString("areaName", "朝阳区");
		// The area is read from preferences on resume, so resuming after writing them fills it in.
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(info);
		assertEquals("朝阳区", text(info, R.id.tv_area));
		info.findViewById(R.id.submit_job_info_btn).performClick();
		assertEquals("请上传三~五张图片", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.img2).performClick();
		// Slots fill in order; tapping the second before the first is refused.
		assertEquals("请先传第一张", ShadowToast.getTextOfLatestToast());
		photo(info, R.id.img1);
		photo(info, R.id.img2);
		assertEquals(View.GONE, info.findViewById(R.id.img4).getVisibility());
		photo(info, R.id.img3);
		// The fourth slot appears only once three photos are set.
		assertEquals(View.VISIBLE, info.findViewById(R.id.img4).getVisibility());

		ok("conven_saveInformation.action", "\"\"");
		BackendStub.Request r = sent("conven_saveInformation.action",
				() -> info.findViewById(R.id.submit_job_info_btn).performClick());
		JsonObject bean = JsonParser.parseString(r.params.get("convenBean")).getAsJsonObject();
		assertEquals("4", bean.get("categoryId").getAsString());
		assertEquals(7, bean.get("userId").getAsInt());
		assertEquals("5", bean.get("areaId").getAsString());
		// Images are joined by a vertical bar and each is a base64 PNG data URI.
		assertEquals(3, bean.get("images").getAsString().split("\\|").length);
		assertTrue(bean.get("images").getAsString().startsWith("data:.png;base64,"));
		assertTrue(info.isFinishing());
		// Result code 222 makes the list reload with the newly chosen category, 4.
		assertEquals(222, shadowOf(info).getResultCode());
		// 列表按新分类刷新
		r = sent(LIST, () -> shadowOf(list).receiveResult(infoIntent, 222, shadowOf(info).getResultIntent()));
		assertEquals("4", r.params.get("category_id"));
	}
}
