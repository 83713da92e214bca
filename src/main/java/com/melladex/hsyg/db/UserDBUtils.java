/*
 * Persists the logged-in user in a local table and reads it back as the first stored row. Each
 * write method can empty the table first, then sets one field on the given bean (login state,
 * password or header image), then creates or updates it. The UserBean DAO is static and fetched
 * only by the first constructor call.
 */
package com.melladex.hsyg.db;

import android.content.Context;

import com.melladex.hsyg.bean.FoodShop;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.util.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class UserDBUtils {
	
	private DBHelper dbHelper;
	public static Dao<UserBean, Integer> dao = null;
	public static Dao<FoodShop, Integer> daoF = null;
	
	public UserDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(UserBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 查询美食详情信息
	 */
	public static FoodShop getFoodShopData() {
		// Returns the first FoodShop row, or null when the table is empty or the query throws a
		// SQLException.
		FoodShop shop = null;
		try {
			List<FoodShop> list = daoF.queryForAll();
			if (list != null && list.size() > 0) {
				shop = list.get(0);
			}
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}
		return shop;
	}
	
	
	
	public Dao.CreateOrUpdateStatus userCreateUpdate(boolean isClear, UserBean bean, boolean isLoginState) {
		Dao.CreateOrUpdateStatus cus = null;
		try {
			// Clearing deletes every user row, so with isClear true the given bean becomes the
			// only stored user.
			if (isClear) {
				DeleteBuilder<UserBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			bean.setLogin_state(isLoginState);
			
			cus = dao.createOrUpdate(bean);
			List<UserBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				LogUtil.showPrint("list.size0" + list.size());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cus;
	}
	
	public Dao.CreateOrUpdateStatus userCreateUpdatePWD(boolean isClear, UserBean bean, String pwd) {
		Dao.CreateOrUpdateStatus cus = null;
		try {
			if (isClear) {
				DeleteBuilder<UserBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			bean.setPassword(pwd);
			cus = dao.createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cus;
	}
	
	public Dao.CreateOrUpdateStatus userCreateUpdateImg(boolean isClear, UserBean bean, String img) {
		Dao.CreateOrUpdateStatus cus = null;
		try {
			if (isClear) {
				DeleteBuilder<UserBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			bean.setHeader(img);
			
			cus = dao.createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cus;
	}
	
	public UserBean getDbUserData(){
		// Only the first row is returned and any others are ignored. Null means the table is empty
		// or the query threw a SQLException.
		UserBean user = null;
		try {
			List<UserBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				user = list.get(0);
			}
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}
		return user;
	}

	
	/**
	 * Only this instance's helper reference is cleared; the static DAO stays set and later
	 * instances keep using it.
	 */
	public void release() {
		OpenHelperManager.releaseHelper();
		dbHelper = null;
	}

}
