/*
 * Robolectric tests for the job screens: the category home, the seeker list with its area,
 * category and sort popups, the seeker detail, posting a seeker profile through its picker pages,
 * the offer list and detail, and posting an offer after entering a company. Each test registers a
 * canned answer per action name with ok or refused before the step that sends that request. It
 * then checks the request's params and the views the answer produced. Picker pages are built as
 * their own activities and their results handed back with receiveResult. The chosen area travels
 * through PreferencesManager keys that the page reads when resumed.
 */
package com.melladex.hsyg.erqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.address.Region_Xian_Activity;
import com.melladex.hsyg.activity.erqi.seekjob.CompanyInfoActivity;
import com.melladex.hsyg.activity.erqi.seekjob.ConvenienceServiceActivity;
import com.melladex.hsyg.activity.erqi.seekjob.JobListActivity;
import com.melladex.hsyg.activity.erqi.seekjob.PersonalInfoActivity;
import com.melladex.hsyg.activity.erqi.seekjob.SeekJobCategoryListActivity;
import com.melladex.hsyg.activity.erqi.seekjob.SeekJobDetailActivity;
import com.melladex.hsyg.activity.erqi.seekjob.SeekWorkerDetailActivity;
import com.melladex.hsyg.activity.erqi.seekjob.SeekWorkerListActivity;
import com.melladex.hsyg.server.BackendStub;

public class SeekJobTest extends ErqiCase {

	/**
	 * Action names the stub answers by. CATS serves both the category popup of the two lists and
	 * the job type picker, and AREAS fills the area popup.
	 */
	static final String JOBS = "job_getJobFindList.action", OFFERS = "job_getJobProvideList.action",
			CATS = "job_getCategoryList.action", AREAS = "city_getArea.action";

	/**
	 * The area, category and sort popups all put their rows in lv_area_or_sort, so reading the
	 * latest popup window serves all three; it only works after the popup has been shown.
	 */
	static ListView popupList() {
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_area_or_sort);
	}

	/** Taps a row of the filter popup and waits for the list's new request. */
	private BackendStub.Request pick(String action, final int row) throws Exception {
		// Settling first lets the popup opened by the previous click, and the answer that fills
		// it, be in place before its list is read.
		settle();
		final ListView lv = popupList();
		// The row view comes from the adapter, and row is passed as both position and id, so the
		// list's item listener sees the same index the test names.
		return sent(action, () -> lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row));
	}

	/**
	 * The adapter count includes header and footer views, so these are taken off to count data
	 * rows; two answered rows give 2 whatever headers the list adds.
	 */
	private static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	@Test
	public void categoriesHomeOpensServicesSeekersAndOffers() throws Exception {
		// Two categories are answered; the test taps the row at index 1, so the started page must
		// carry that second entry's id 6 and its name.
		ok("conven_getCategoryList.action", "[{\"id\":4,\"name\":\"家政\",\"descr\":\"保洁\"},"
				+ "{\"id\":6,\"name\":\"搬家\",\"descr\":\"搬运\"}]");
		SeekJobCategoryListActivity home = open(SeekJobCategoryListActivity.class, new Intent(),
				"conven_getCategoryList.action");
		ListView lv = (ListView) home.findViewById(R.id.lv_category);
		assertEquals(2, lv.getAdapter().getCount());
		// The click goes to the row view itself rather than through the list's item click, so it
		// relies on the listener the adapter sets on each row.
		lv.getAdapter().getView(1, null, lv).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ConvenienceServiceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(6, next.getIntExtra("id", 0));
		assertEquals("搬家", next.getStringExtra("name"));
		home.findViewById(R.id.lay_find_job).performClick();
		assertEquals(JobListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.lay_find_worker).performClick();
		assertEquals(SeekWorkerListActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// After a refused answer, reopening the page shows the server's message as a toast rather
		// than an empty list.
		refused("conven_getCategoryList.action", "服务器繁忙");
		open(SeekJobCategoryListActivity.class, new Intent(), "conven_getCategoryList.action");
		assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void jobSeekersFilterByAreaCategoryAndSortThenShowDetails() throws Exception {
		// The stored home city id is what the list sends as cityId, so "2" is checked on the first
		// request.
		PreferencesManager.getInstance().putString("city_home_id", "2");
		ok(JOBS, "{\"total_page_count\":1,\"data\":[{\"id\":\"81\",\"job_name\":\"厨师\",\"name\":\"王五\"},"
				+ "{\"id\":\"82\",\"job_name\":\"服务员\",\"name\":\"赵六\"}]}");
		ok(AREAS, "[{\"id\":\"5\",\"name\":\"朝阳区\"},{\"id\":\"6\",\"name\":\"海淀区\"}]");
		ok(CATS, "[{\"id\":3,\"name\":\"餐饮\"},{\"id\":9,\"name\":\"物流\"}]");
		JobListActivity list = open(JobListActivity.class, new Intent(), JOBS);
		BackendStub.Request r = request(JOBS);
		assertEquals("2", r.params.get("cityId"));
		assertEquals("1", r.params.get("pageNo"));
		ListView lv = (ListView) list.findViewById(R.id.job_list);
		assertEquals(2, rows(lv));

		// Tapping the area bar sends AREAS. In the popup, row 1 yields areaId 5, the first
		// answered area, so row 0 holds an entry of its own ahead of the fetched ones.
		sent(AREAS, () -> list.findViewById(R.id.lay_area).performClick());
		r = pick(JOBS, 1);
		assertEquals("5", r.params.get("areaId"));
		assertEquals("朝阳区", text(list, R.id.tv_area));
		sent(CATS, () -> list.findViewById(R.id.job_category_lay).performClick());
		// In the category popup, row 2 gives jobId 9, the second answered category, again with one
		// leading row ahead of the fetched list.
		r = pick(JOBS, 2);
		assertEquals("9", r.params.get("jobId"));
		assertEquals("物流", text(list, R.id.category_txt));
		// The sort popup opens without a request, unlike area and category, so a plain click is
		// enough before pick.
		list.findViewById(R.id.job_order_lay).performClick();
		r = pick(JOBS, 1);
		assertEquals("2", r.params.get("type"));
		assertEquals("发布时间", text(list, R.id.order_txt));
		// areaId 5 is still present after the sort pick, which shows that each new request keeps
		// the filters chosen before.
		assertEquals("5", r.params.get("areaId"));

		// Position header count plus one is the second data row, so the detail page receives id
		// "82"; the item listener accepts the null view.
		lv.performItemClick(null, lv.getHeaderViewsCount() + 1, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(SeekJobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("82", detail.getStringExtra("id"));
		ok("job_getJobFind.action", "{\"id\":\"82\",\"job_name\":\"服务员\",\"name\":\"赵六\",\"gender\":true,"
				+ "\"edu_bg\":\"高中\",\"expect_job\":\"领班\",\"phone\":\"13800000000\",\"preview_count\":12}");
		SeekJobDetailActivity d = open(SeekJobDetailActivity.class, detail, "job_getJobFind.action");
		assertEquals("82", request("job_getJobFind.action").params.get("id"));
		// The answer's gender true shows as the female label, and name, gender and education are
		// joined by two spaces.
		assertEquals("赵六  女  高中", text(d, R.id.worker_info));
		assertEquals("期望职位 :   领班", text(d, R.id.expect_position));
		ArrayList<View> seen = new ArrayList<View>();
		d.getWindow().getDecorView().findViewsWithText(seen, "期望职位", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view holds the expected-position label text, so the page must not show it
		// both as a static label and inside the filled field.
		assertEquals(1, seen.size());
		assertEquals("已有12人浏览", text(d, R.id.job_scan_count));
		// The phone icon starts a dial intent with a tel: URI, which opens the dialer instead of
		// placing a call.
		d.findViewById(R.id.phone_imv).performClick();
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000000", dial.getDataString());
		tap(d, R.id.left_imv);
		assertTrue(d.isFinishing());

		// 无数据 / 失败
		ok(JOBS, "{\"total_page_count\":0}");
		// onRefresh reloads the list. An answer with total_page_count 0 and no data makes the
		// no-data layout visible.
		sent(JOBS, () -> list.onRefresh());
		assertEquals(View.VISIBLE, list.findViewById(R.id.list_no_data_lay).getVisibility());
		refused(JOBS, "查询失败");
		sent(JOBS, () -> list.onRefresh());
		assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postJobSeekingProfileWithItsPickers() throws Exception {
		// login is needed because the saved profile must carry the user's id, checked below as 7.
		login();
		PreferencesManager.getInstance().putString("city_home_id", "2");
		PreferencesManager.getInstance().putString("city_home_name", "北京");
		// The list is built without an answer, since only onRightBtnClick is used to reach the
		// profile form.
		JobListActivity list = Robolectric.buildActivity(JobListActivity.class).setup().get();
		list.onRightBtnClick();
		PersonalInfoActivity p = follow(list, PersonalInfoActivity.class);
		p.findViewById(R.id.submit_personal_info_btn).performClick();
		// With every field empty, the first check to fail is the expected position, so its message
		// is the one shown.
		assertEquals("请输入期望职位", ShadowToast.getTextOfLatestToast());

		((EditText) p.findViewById(R.id.hope_job_position)).setText("领班");
		((EditText) p.findViewById(R.id.name)).setText("赵六");
		((EditText) p.findViewById(R.id.phone)).setText("13800000000");
		// 职业类型: JobTypeActivity 从 job_getCategoryList 取选项, 选中后带回
		ok(CATS, "[{\"id\":3,\"name\":\"餐饮\"},{\"id\":9,\"name\":\"物流\"}]");
		p.findViewById(R.id.job_type_lay).performClick();
		Intent pickIntent = shadowOf(p).getNextStartedActivity();
		// The job type picker fetches CATS itself. Tapping row 0 there picks the first category,
		// whose id 3 later appears in the saved profile as jobId.
		Activity type = open(com.melladex.hsyg.activity.erqi.seekjob.JobTypeActivity.class, pickIntent, CATS);
		ListView tl = (ListView) type.findViewById(R.id.job_type_list);
		tl.performItemClick(null, 0, 0);
		// The picker's result code and data are handed to the form as if the picker had returned.
		shadowOf(p).receiveResult(pickIntent, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
		assertEquals("餐饮", text(p, R.id.hope_job_type));
		// 性别
		p.findViewById(R.id.gender_lay).performClick();
		Intent gi = shadowOf(p).getNextStartedActivity();
		Activity g = Robolectric.buildActivity(com.melladex.hsyg.activity.erqi.seekjob.GenderActivity.class, gi)
				.setup().get();
		// Choosing the female option fills the label and is sent in the profile as gender "1".
		g.findViewById(R.id.girl_lay).performClick();
		shadowOf(p).receiveResult(gi, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
		assertEquals("女", text(p, R.id.gender));
		// 自我评价
		p.findViewById(R.id.self_evaluation_lay).performClick();
		Intent si = shadowOf(p).getNextStartedActivity();
		Activity s = Robolectric.buildActivity(com.melladex.hsyg.activity.erqi.seekjob.SelfEvaluationActivity.class,
				si).setup().get();
		((EditText) s.findViewById(R.id.self_evaluation_edt)).setText("踏实肯干");
		s.findViewById(R.id.submit_self_evaluation_imv).performClick();
		shadowOf(p).receiveResult(si, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals("踏实肯干", text(p, R.id.self_evaluation));
		// 出生日期
		p.findViewById(R.id.birthday_lay).performClick();
		android.app.DatePickerDialog dp = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so month index 4 is displayed and sent as 05.
		// Confirming with the positive button then needs a settle before the field is read.
		dp.updateDate(1990, 4, 6);
		dp.getButton(Dialog.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("1990-05-06", text(p, R.id.birthday));
		// 学历/薪资/年限 (同一个选择页, 其它类型)
		p.findViewById(R.id.education_lay).performClick();
		Intent ei = shadowOf(p).getNextStartedActivity();
		// One shared picker page serves education, salary and years, told apart by the type extra
		// it is started with.
		assertEquals("学历list", ei.getStringExtra("type"));
		// The result code tells the form which field the extra fills: 20003 education, 20004
		// salary, 20005 years. Each result carries an extra keyed by that field's label.
		shadowOf(p).receiveResult(ei, 20003, new Intent().putExtra("学历", "高中"));
		shadowOf(p).receiveResult(ei, 20004, new Intent().putExtra("薪资", "3000-5000"));
		shadowOf(p).receiveResult(ei, 20005, new Intent().putExtra("工作年限", "1-3年"));
		p.findViewById(R.id.submit_personal_info_btn).performClick();
		// Every other field is now set, so the remaining failure is the missing work location.
		assertEquals("请选择工作地点", ShadowToast.getTextOfLatestToast());
		// 县区: Region_Xian_Activity 写入 areaId/areaName
		p.findViewById(R.id.lay_area).performClick();
		Intent ai = shadowOf(p).getNextStartedActivity();
		assertEquals(Region_Xian_Activity.class.getName(), ai.getComponent().getClassName());
		// The area picker is given the stored home city id so it can offer that city's districts.
		assertEquals("2", ai.getStringExtra("cityId"));
		// The test writes the area keys the picker would store, then resumes the form. The form
		// reads them on resume and shows the home city name followed by the area name.
		PreferencesManager.getInstance().putString("areaId", "5");
		PreferencesManager.getInstance().putString("areaName", "朝阳区");
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(p);
		assertEquals("北京朝阳区", text(p, R.id.tv_area));

		// An empty JSON string counts as a successful save.
		ok("job_saveJobFind.action", "\"\"");
		BackendStub.Request r = sent("job_saveJobFind.action",
				() -> p.findViewById(R.id.submit_personal_info_btn).performClick());
		// The whole profile is sent as one JSON object in the jobFindBean param, so its fields are
		// checked after parsing.
		JsonObject bean = JsonParser.parseString(r.params.get("jobFindBean")).getAsJsonObject();
		assertEquals(7, bean.get("userId").getAsInt());
		assertEquals("3", bean.get("jobId").getAsString());
		assertEquals("1", bean.get("gender").getAsString());
		assertEquals("1990-05-06", bean.get("birthday").getAsString());
		assertEquals("高中", bean.get("eduBg").getAsString());
		assertEquals("5", bean.get("areaId").getAsString());
		assertEquals("踏实肯干", bean.get("selfAssessment").getAsString());
		assertTrue(p.isFinishing());
	}

	@Test
	public void jobOffersListDetailsAndPostAnOffer() throws Exception {
		login();
		PreferencesManager.getInstance().putString("city_home_id", "2");
		// total_page_count 2 leaves a second page, which is what lets onLoadMore below send a
		// request.
		ok(OFFERS, "{\"total_page_count\":2,\"data\":[{\"id\":\"91\",\"name\":\"厨师\",\"company_name\":\"老王饭馆\"},"
				+ "{\"id\":\"92\",\"name\":\"司机\",\"company_name\":\"快运\"}]}");
		ok(CATS, "[{\"id\":3,\"name\":\"餐饮\"},{\"id\":9,\"name\":\"物流\"}]");
		SeekWorkerListActivity list = open(SeekWorkerListActivity.class, new Intent(), OFFERS);
		ListView lv = (ListView) list.findViewById(R.id.seek_worker_list);
		assertEquals(2, rows(lv));
		sent(CATS, () -> list.findViewById(R.id.seek_worker_category_lay).performClick());
		// Row 1 of the category popup is the first answered category, id 3.
		assertEquals("3", pick(OFFERS, 1).params.get("jobId"));
		list.findViewById(R.id.seek_worker_order_lay).performClick();
		// Row 3 of the sort popup gives type "4"; with row 1 giving "2" in the seeker test, the
		// sent type is the row index plus one in both checks.
		assertEquals("4", pick(OFFERS, 3).params.get("type"));
		// 下一页
		assertEquals("2", sent(OFFERS, () -> list.onLoadMore()).params.get("pageNo"));
		assertEquals(4, rows(lv));

		// Position equal to the header count is the first data row, id 91.
		lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(SeekWorkerDetailActivity.class.getName(), detail.getComponent().getClassName());
		ok("job_getJobProvide.action", "{\"id\":\"91\",\"name\":\"厨师\",\"company_name\":\"老王饭馆\","
				+ "\"contact\":\"王老板\",\"phone\":\"13900000000\",\"salary\":\"5000\"}");
		SeekWorkerDetailActivity d = open(SeekWorkerDetailActivity.class, detail, "job_getJobProvide.action");
		assertEquals("91", request("job_getJobProvide.action").params.get("id"));
		assertEquals("老王饭馆", text(d, R.id.company_name));
		d.findViewById(R.id.phone_imv).performClick();
		assertEquals("tel:13900000000", shadowOf(d).getNextStartedActivity().getDataString());
		tap(d, R.id.left_imv);
		assertTrue(d.isFinishing());

		// 发布招聘: 公司信息 -> 招聘信息
		refused("job_getCompanyList.action", "无公司");
		list.onRightBtnClick();
		CompanyInfoActivity c = open(CompanyInfoActivity.class, shadowOf(list).getNextStartedActivity(),
				"job_getCompanyList.action");
		// The company lookup is made for the logged-in user, id 7.
		assertEquals("7", request("job_getCompanyList.action").params.get("userId"));
		c.findViewById(R.id.publish_company_info_imv).performClick();
		assertEquals("请输入公司名", ShadowToast.getTextOfLatestToast());
		((EditText) c.findViewById(R.id.company_name_edt)).setText("老王饭馆");
		((EditText) c.findViewById(R.id.company_address_edt)).setText("朝阳路1号");
		((EditText) c.findViewById(R.id.company_abstract_edt)).setText("川菜");
		c.findViewById(R.id.publish_company_info_imv).performClick();
		// Once name, address and description are filled, publishing opens the job form, which
		// shows the entered company name.
		Activity pub = follow(c, com.melladex.hsyg.activity.erqi.seekjob.PublishJobInfoActivity.class);
		assertEquals("老王饭馆", text(pub, R.id.company_name));
		((EditText) pub.findViewById(R.id.position_name)).setText("厨师");
		((EditText) pub.findViewById(R.id.address)).setText("建国路8号");
		((EditText) pub.findViewById(R.id.contacts)).setText("王老板");
		((EditText) pub.findViewById(R.id.contacts_phone)).setText("13900000000");
		pub.findViewById(R.id.job_type_lay).performClick();
		Intent ti = shadowOf(pub).getNextStartedActivity();
		assertEquals("招聘工作", ti.getStringExtra("type"));
		// The job type answer uses result code 21001 with both the type label and a jobId extra;
		// that jobId is what reaches the saved offer. 20004 and 20005 fill salary and years as in
		// the profile form.
		shadowOf(pub).receiveResult(ti, 21001, new Intent().putExtra("找工作类型", "餐饮").putExtra("jobId", "3"));
		shadowOf(pub).receiveResult(ti, 20004, new Intent().putExtra("薪资", "5000"));
		shadowOf(pub).receiveResult(ti, 20005, new Intent().putExtra("工作年限", "3年"));
		pub.findViewById(R.id.job_requirements_lay).performClick();
		Intent wi = shadowOf(pub).getNextStartedActivity();
		Activity w = Robolectric.buildActivity(com.melladex.hsyg.activity.erqi.seekjob.WorkRequestActivity.class, wi)
				.setup().get();
		((EditText) w.findViewById(R.id.work_request_edt)).setText("会做川菜");
		w.findViewById(R.id.submit_work_request_imv).performClick();
		// The work requirement text returned here is sent as the offer's content.
		shadowOf(pub).receiveResult(wi, shadowOf(w).getResultCode(), shadowOf(w).getResultIntent());
		pub.findViewById(R.id.submit_job_info_btn).performClick();
		assertEquals("请选择工作地点", ShadowToast.getTextOfLatestToast());
		// Only areaId is stored this time; resuming is enough for the form to pass its location
		// check.
		PreferencesManager.getInstance().putString("areaId", "5");
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(pub);
		refused("job_saveJobProvide.action", "发布失败");
		// Even when the save is refused the request is recorded. Its jobProvideBean can therefore
		// be checked while the page stays open with the error toast.
		BackendStub.Request r = sent("job_saveJobProvide.action",
				() -> pub.findViewById(R.id.submit_job_info_btn).performClick());
		assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
		JsonObject bean = JsonParser.parseString(r.params.get("jobProvideBean")).getAsJsonObject();
		assertEquals("3", bean.get("jobId").getAsString());
		assertEquals("会做川菜", bean.get("content").getAsString());
		assertEquals("老王饭馆", bean.get("companyName").getAsString());
		assertEquals("建国路8号", bean.get("companyAddr").getAsString());
		// A successful answer on the second try finishes the form.
		ok("job_saveJobProvide.action", "\"\"");
		sent("job_saveJobProvide.action", () -> pub.findViewById(R.id.submit_job_info_btn).performClick());
		assertTrue(pub.isFinishing());
	}

	@Test
	public void anEmptyOfferPageShowsNoDataAndReusingTheSavedCompanyGoesOn() throws Exception {
		login();
		// A first page with no data shows the no-data layout.
		ok(OFFERS, "{\"total_page_count\":0}");
		SeekWorkerListActivity list = open(SeekWorkerListActivity.class, new Intent(), OFFERS);
		assertEquals(View.VISIBLE, list.findViewById(R.id.list_no_data_lay).getVisibility());
		// A saved company in the answer prefills the form and raises a dialog asking whether to
		// reuse it.
		ok("job_getCompanyList.action", "{\"id\":\"44\",\"name\":\"快运\",\"addr\":\"海淀\",\"content\":\"物流\"}");
		CompanyInfoActivity c = open(CompanyInfoActivity.class, new Intent(), "job_getCompanyList.action");
		assertEquals("快运", text(c, R.id.company_name_edt));
		Dialog dlg = ShadowDialog.getLatestDialog();
		// The right button is the cancel one; the left button continues with the saved company.
		assertEquals("取消", ((TextView) dlg.getWindow().findViewById(R.id.btn_right)).getText().toString());
		dlg.getWindow().findViewById(R.id.btn_left).performClick();
		Intent next = shadowOf(c).getNextStartedActivity();
		// The saved company goes on as a serializable companyBean with its id, together with the
		// same type extra the job form uses.
		assertEquals("44", ((com.melladex.hsyg.bean.CompanyBean) next.getSerializableExtra("companyBean")).getId());
		assertEquals("招聘工作", next.getStringExtra("type"));
	}
}
