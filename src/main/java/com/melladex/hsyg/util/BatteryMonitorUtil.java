/*
 * Tracks battery level and charging status by listening to battery and power broadcasts, and keeps
 * the device awake while listening. The constructor builds a receiver that copies the extras into
 * fields. getInstance must supply a context before the first construction, because the constructor
 * reads the static context. start registers the receiver and acquires the wake lock; stop undoes
 * both.
 */
package com.melladex.hsyg.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

/**
 * 电池信息监听工具类
 * 
 */
public class BatteryMonitorUtil {

	private static final String TAG = "BatteryUtil"; 
	
	private static BatteryMonitorUtil mInstance = null;
	/**
	 * Replaced on every getInstance call, even after the instance exists.
	 */
	private static Context mContext = null;
	private static BroadcastReceiver mReceiver = null;
	private IntentFilter mFilter = null;
	private PowerManager.WakeLock mWakeLock = null;
	
	private boolean isRegister = false;
	/**
	 * Holds the context used for registering, so stop unregisters from that same context even if
	 * getInstance later changes mContext.
	 */
	private Context mRegisterContext = null;
	
	/**
	 * All these stay -1 until the first broadcast arrives.
	 */
	private int rawlevel = -1;// 获得的电量信息
	private int scale = -1;// 获得的最大电量信息
	private int status = -1;// 电池充电状态(连接状态)
	private int health = -1;// 电池健康状态。此处我是没用到的
	private int level = -1;// 电池百分比
	
	private BatteryMonitorUtil() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				rawlevel = intent.getIntExtra("level", -1);
				scale = intent.getIntExtra("scale", -1);
				status = intent.getIntExtra("status", -1);
				health = intent.getIntExtra("health", -1);
				// The scale > 0 test avoids division by zero; for example rawlevel 45 and scale 50
				// give level 90.
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				
				Log.i(TAG, "rawlevel:"+rawlevel+" scale:"+scale+" status:"+status+" health:"+health+" level:"+level);
			}
		};
		
		//防止进入待机状态
		PowerManager pm =(PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen and CPU on; without reference counting, one release
		// undoes any number of acquires.
		mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "BatteryMonitorUtil");
		mWakeLock.setReferenceCounted(false);
	}
	
	public static BatteryMonitorUtil getInstance(Context context) {
		mContext = context;
		if (mInstance == null) {
			mInstance = new BatteryMonitorUtil();
		}
		return mInstance;
	}
	
	public void start() {
		if (!isRegister) {
			//监听电池和电源是否成功连接的广播
			mFilter = new IntentFilter();
			mFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			mFilter.addAction(Intent.ACTION_BATTERY_LOW);
			mFilter.addAction(Intent.ACTION_BATTERY_OKAY);
			mFilter.addAction(Intent.ACTION_POWER_CONNECTED);
			mRegisterContext = mContext;
			mRegisterContext.registerReceiver(mReceiver, mFilter);
			
			isRegister = true;
			// The lock is held until stop is called.
			mWakeLock.acquire();
		}
	}
	
	public void stop() {
		if (isRegister) {
			mRegisterContext.unregisterReceiver(mReceiver);
			mRegisterContext = null;
			isRegister = false;
			
			mWakeLock.release();
		}
	}
	
	public int getLevel() {
		// Returns -1 until a broadcast with a valid level and scale arrives.
		return level;
	}
	
	// 当 status 为 2 时，表示设备正在充电
	public int getStatus() {
		return status;
	}
}
