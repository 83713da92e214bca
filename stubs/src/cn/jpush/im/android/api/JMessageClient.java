// Stand-in for the JMessage IM SDK (not to be had here): there is no IM server here, so nobody is ever
// logged in: getMyInfo() is null and login answers a non-zero code (on the main thread).
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

	/** The code login answers with: no IM service. */
	public static final int NO_SERVICE = 871300;

	public static void init(Context context) {
	}

	public static void setNotificationMode(int mode) {
	}

	public static UserInfo getMyInfo() {
		return null;
	}

	public static void login(String userName, String password, final BasicCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(NO_SERVICE, "IM service not available");
			}
		});
	}

	public static void logout() {
	}
}
