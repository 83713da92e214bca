// Stand-in for the JChat UI kit of the JMessage IM SDK (not to be had here): its preferences store, opened by init.
package cn.jmessage.android.uikit.chatting.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceManager {

	static SharedPreferences sp;

	public static void init(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
