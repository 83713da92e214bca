// Stand-in for the JChat UI kit of the JMessage IM SDK (not to be had here): the receiver of IM notification clicks; with no IM
// service no notification ever comes, so it registers nothing.
package cn.jmessage.android.uikit.receiver;

import android.content.Context;

public class NotificationClickEventReceiver {

	public NotificationClickEventReceiver(Context context) {
	}
}
