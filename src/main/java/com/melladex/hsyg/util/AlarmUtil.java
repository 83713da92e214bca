/*
 * Schedules system alarms that start a given service class through AlarmManager, either repeating
 * or once, and checks whether such an alarm's PendingIntent exists. Each method builds its
 * PendingIntent with request code 0 and the same intent shape, so calls for the same class share
 * one PendingIntent. The shared instance is created on the first getInstance call.
 */
package com.melladex.hsyg.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 定时器工具类
 * 
 */
public class AlarmUtil {
	
	//最短时间间隔
	public static final int MIN_DURATION_1 = 1 * 60;
	public static final int MIN_DURATION_2 = 2 * 60;
	public static final int MIN_DURATION_3 = 3 * 60;
	public static final int MIN_DURATION_5 = 5 * 60;
	public static final int MIN_DURATION_10 = 10 * 60;
	public static final int MIN_DURATION_20 = 20 * 60;
	
	/**
	 * These durations, like the MIN_DURATION values, are in seconds; callers multiply by 1000
	 * where milliseconds are needed.
	 */
	public static final int SHORT_DURATION = 60 * 60;
	public static final int CUSTOM_DURATION = 2 * 60 * 60;
	public static final int LONG_DURATION = 10 * 60 * 60;
	
	private static AlarmUtil mInstance = null;
	
	private AlarmUtil() {
		
	}
	
	public static AlarmUtil getInstance() {
		if (mInstance == null) {
			mInstance = new AlarmUtil();
		}
		return mInstance;
	}
	
	public void setRepeatAlarm(Context context, Class<?> classt,
			int firstStartSecond, int repeatSecond) {

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, classt);
		
		LogUtil.showPrint("注册时钟："+classt);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// getService means the alarm starts the class as a service; an existing PendingIntent for
		// an equal intent is reused, which lets the cancel below clear an earlier alarm for the
		// same class.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
		// 取消上次的闹钟
		am.cancel(pendingIntent);
		// 设置闹钟
		long longTime1 = 1000L * repeatSecond;// 设置重复时间
		// Example: firstStartSecond 30 and repeatSecond 600 fire at now+30000 ms, then every
		// 600000 ms, waking the device (RTC_WAKEUP).
		long triggerAtTime = System.currentTimeMillis() + firstStartSecond * 1000L;//设置首次启动的时间
		am.setRepeating(AlarmManager.RTC_WAKEUP,
				triggerAtTime, longTime1, pendingIntent);
	}
	
	/**
	 * Function: 设置秒后启动
	 */
	public void setAlarm(Context context, Class<?> classt, int startSecondTime) {

		Intent intent = new Intent(context, classt);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// No cancel is done here, and set replaces any alarm already registered with this same
		// PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

		// 设置闹钟
		long triggerAtTime = System.currentTimeMillis() + startSecondTime * 1000L;
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
	}
	
	/**
	 * Function: 判断闹钟是否开启
	 */
	public boolean alarmIsSet(Context context, Intent intent) {
        // FLAG_NO_CREATE returns null instead of creating one, so this is true only if the intent
        // matches one built by the methods above, such as the same component.
        boolean alarmIsAlreadyOn = (PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_NO_CREATE) != null);

        return alarmIsAlreadyOn;
    }
}
