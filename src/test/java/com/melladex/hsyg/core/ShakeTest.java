/*
 * Robolectric tests cover the shake-for-points screen: a win that gets recorded, the no-chances
 * path with its share offer, and the redirect when nobody is signed in. open seeds the user's
 * remaining chances and invite code and registers a shadow accelerometer. It then builds the
 * activity one lifecycle step at a time. shake feeds readings to the activity directly through
 * onSensorChanged. The win test sleeps in real time to reach the delayed result.
 */
package com.melladex.hsyg.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.ShakeActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;

public class ShakeTest extends StartCase {

	/**
	 * Registered with the sensor manager in open and reused by shake as the sensor of every event.
	 */
	private Sensor accelerometer;

	private ShakeActivity open(int chances) {
		// A negative count skips sign-in, which gives the logged-out case. Otherwise the chances
		// and invite code are stored in the local user database before the screen starts.
		if (chances >= 0) {
			UserBean user = login();
			user.setYyy_number(chances);
			user.setInvite_code("HS0007");
			new UserDBUtils(RuntimeEnvironment.getApplication()).userCreateUpdate(true, user, true);
		}
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accelerometer);
		ActivityController<ShakeActivity> c = Robolectric.buildActivity(ShakeActivity.class, new Intent()).create();
		// the phone icon wobbles without end, and the host would run its frames forever while idling
		c.get().findViewById(R.id.iv_shake).clearAnimation();
		// The remaining lifecycle steps run only after the animation has been cleared.
		return c.start().postCreate(null).resume().visible().get();
	}

	/** The phone is shaken hard: two readings over the threshold. */
	private void shake(ShakeActivity shake) throws Exception {
		MediaPlayer mp = ReflectionHelpers.getField(shake, "mediaPlayer");
		// Each of the two readings is 20, 3 and 9.8 on x, y and z, and each is settled before the
		// next one.
		for (int i = 0; i < 2; i++) {
			shake.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] {20f, 3f, 9.8f}).build());
			settle();
		}
	}

	@Test
	public void shakingWinsPointsThatAreRecorded() throws Exception {
		ok("user_saveYYYCount.action", "\"\"");
		ok("user_get.action", "{\"id\":7,\"nickname\":\"测试用户\",\"yyy_number\":1,\"invite_code\":\"HS0007\"}");
		ShakeActivity shake = open(2);
		assertEquals("今天还剩下2次机会", ((Button) shake.findViewById(R.id.btn_login)).getText().toString());
		shake(shake);
		// the sound plays while the phone shakes, and stops with the result two seconds later
		MediaPlayer player = ReflectionHelpers.getField(shake, "mediaPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		// A real sleep of 2200 ms covers the two-second delay with some margin, and settle then
		// runs the work posted after it.
		Thread.sleep(2200);
		settle();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());

		java.util.Map<String, String> sent = request("user_saveYYYCount.action").params;
		assertEquals("7", sent.get("userId"));
		assertEquals("2", sent.get("type"));
		Dialog dlg = ShadowDialog.getLatestDialog();
		// The prize text is built from the jf value the screen sent, whatever number of points it
		// chose.
		assertEquals("恭喜您获得" + sent.get("jf") + "个积分",
				((TextView) dlg.findViewById(R.id.tv_jiangli)).getText().toString());
		// The user reread is keyed by sessionid 7, and its yyy_number of 1 sets the button to one
		// chance left.
		assertEquals("7", request("user_get.action").params.get("sessionid"));
		assertEquals("今天还剩下1次机会", ((Button) shake.findViewById(R.id.btn_login)).getText().toString());
	}

	@Test
	public void shareForMoreChancesOpensTheShareBoard() throws Exception {
		ok("console_get.action", "{\"content\":\"http://m.shop.example/invite.html\"}");
		ShakeActivity shake = open(0);
		shake(shake);
		// no chances left: told so, nothing recorded
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString()
				.startsWith("亲!您今天的摇奖机会已经用完了哦"));
		assertTrue(backend.requests().isEmpty());

		// The button fetches parameter 16, appends the stored invite code as the code query
		// parameter, and opens the share dialog.
		shake.findViewById(R.id.btn_login).performClick();
		assertEquals("16", request("console_get.action").params.get("id"));
		assertEquals("http://m.shop.example/invite.html?code=HS0007", ReflectionHelpers.getField(shake, "url"));
		assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aLoggedOutUserIsSentToLogin() {
		// Without a signed-in user, the screen starts login and finishes itself.
		ShakeActivity shake = open(-1);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(shake).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shake.isFinishing());
	}
}
