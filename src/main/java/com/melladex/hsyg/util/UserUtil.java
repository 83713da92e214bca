/*
 * Reads login state from the local user database, opens the login screen, sets up push with an
 * alias bound to the user id, and reads the app version name.
 */
package com.melladex.hsyg.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;

/**
 * 登录状态、跳转登录、推送别名
 */
public class UserUtil {

	/** 数据库中的用户为登录状态(退出登录时存的是空 UserBean，login_state 为 false) */
	public static boolean isLogin(Context context) {
		UserBean user = new UserDBUtils(context).getDbUserData();
		// A missing row and a row whose login_state is false both count as logged out.
		return user != null && user.isLogin_state();
	}

	public static void jumpToLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/** 初始化推送；设置里关闭消息推送时停止推送，否则恢复；登录后别名设为用户id，退出后清空别名 */
	public static void inintJiPush(Context context) {
		JPushInterface.init(context);
		// The "message" preference defaults to true, so push stays on until the user turns it off.
		if (PreferencesManager.getInstance().getBoolean("message", true)) {
			JPushInterface.resumePush(context);
		} else {
			JPushInterface.stopPush(context);
		}
		String alias = "";
		// isLogin and the next line each query the database, so the user row is read twice.
		if (isLogin(context)) {
			alias = new UserDBUtils(context).getDbUserData().getId() + "";
		}
		JPushInterface.setAlias(context, alias, null);
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string if the package lookup fails.
			return "";
		}
	}
}
