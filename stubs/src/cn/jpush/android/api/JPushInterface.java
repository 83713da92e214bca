// Stand-in for the JPush push SDK (not to be had here): there is no push service here; init and setAlias do
// nothing, and the alias callback (if any) is never called. stopPush/resumePush only record in `stopped`
// whether push is stopped, so a test can see it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static boolean stopped;

	public static void init(Context context) {
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static void resumePush(Context context) {
		stopped = false;
	}
}
