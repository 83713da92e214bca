package com.melladex.hsyg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.SearchCiDBUtils;
import com.melladex.hsyg.db.TAkeoutAddressDBUtils;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.server.BackendStub;

/** Shared set-up of the tests: the backend stand-in on the proxy port, answers, waiting, login. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected BackendStub backend;

	private static final String[] SCREENS_WITH_HANDLER = {
			"activity.TabsActivity",
			"activity.account.PaymentActivity",
			"activity.account.MyCollectActivity",
			"activity.takeout.order.FoodOrderDetailActivity",
			"activity.groupbuy.order.GroupbuyOrderDetailsActivity",
			"activity.groupbuy.KTV.HuoDongListActivity",
			"activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity",
			"activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity",
			"activity.good.order.GoodsOrderDetailsActivity",
			"activity.good.order.MakeOrderActivity",
			"activity.good.order.GoodsDetailsActivity",
			"activity.good.js.JsFenleiGoodsActivity",
			"activity.good.js.JsGoodsListActivity",
			"activity.erqi.toshoppay.ToShopPayHomeActivity",
			"activity.erqi.toshoppay.ShopWaiterListActivity",
			"activity.erqi.seekjob.SeekWorkerListActivity",
			"activity.erqi.seekjob.JobListActivity",
			"popwin.ShoppingCartGoodsListPop",
			"bankpay.BankPayActivity" };

	@Before
	public void startBackend() throws Exception {
		// the database helpers keep their DAO in static fields, which would outlive this test's database
		UserDBUtils.dao = null;
		SearchCiDBUtils.dao = null;
		TAkeoutAddressDBUtils.dao = null;
		// so do the settings, kept by the singleton over the Application of an earlier test
		ReflectionHelpers.setStaticField(PreferencesManager.class, "instance", null);
		// screens publish their handler in a static field while they live; this test's screens are new
		for (String screen : SCREENS_WITH_HANDLER) {
			ReflectionHelpers.setStaticField(Class.forName("com.melladex.hsyg." + screen), "handler_", null);
		}
		// so does the file provider's table of folders, built from an earlier test's folders
		((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
		// as on a device, the public Pictures folder lies inside external storage
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		backend = BackendStub.start();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Registers the app's envelope {"code":"1","desc":desc,"data":data} for the action. */
	protected void ok(String action, String data) {
		backend.answer(action, "{\"code\":\"1\",\"desc\":\"成功\",\"data\":" + data + "}");
	}

	/** Registers a refused answer {"code":"0","desc":desc} for the action. */
	protected void refused(String action, String desc) {
		backend.answer(action, "{\"code\":\"0\",\"desc\":\"" + desc + "\",\"data\":\"\"}");
	}

	/** Waits for the app's request for the action, then lets the answer reach the screen. */
	protected BackendStub.Request request(String action) throws Exception {
		BackendStub.Request r = backend.await(action, 5000);
		settle();
		return r;
	}

	/** How many requests the app has sent to the action, once the pending ones have gone out. */
	protected int count(String action) throws InterruptedException {
		settle();
		int n = 0;
		for (BackendStub.Request r : backend.requests()) {
			n += r.action.equals(action) ? 1 : 0;
		}
		return n;
	}

	/** Runs the user's act and waits for the new request it sends to the action, then lets the answer in. */
	protected BackendStub.Request sent(String action, Runnable act) throws Exception {
		int before = count(action);
		act.run();
		for (int i = 0; i < 10 && count(action) == before; i++) {
			Thread.sleep(50);
		}
		if (count(action) == before) {
			throw new AssertionError("the app sent no new request to " + action);
		}
		return request(action);
	}

	/** Waits for the n-th request (1-based) of the action, then lets the answer reach the screen. */
	protected BackendStub.Request nth(String action, int n) throws Exception {
		for (int i = 0; i < 10; i++) {
			int k = 0;
			for (BackendStub.Request r : backend.requests()) {
				if (r.action.equals(action) && ++k == n) {
					settle();
					return r;
				}
			}
			settle();
		}
		throw new AssertionError("no request " + n + " to " + action);
	}

	/** Runs the main looper while background answers arrive. */
	protected void settle() throws InterruptedException {
		for (int i = 0; i < 8; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(60);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen as the app does, with the intent its caller sends. */
	protected static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** Starts the screen that the activity asked for last, with the intent it sent. */
	protected static <T extends Activity> T follow(Activity from, Class<T> c) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return start(c, next);
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Lays the screen out on a 480x800 phone, as it is drawn. */
	protected static void layOut(Activity a) {
		View screen = a.getWindow().getDecorView();
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
	}

	/** Stores a logged-in user as the login screen does. */
	protected UserBean login() {
		UserBean user = new UserBean();
		user.setId(7);
		user.setSessionid("7");
		user.setNickname("测试用户");
				new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, user, true);
		return user;
	}
}
