/*
 * Saves and loads ContentBean records through a static ORMLite DAO that the first successful
 * constructor creates and every later instance reuses.
 */
package com.melladex.hsyg.db;

import android.content.Context;

import com.melladex.hsyg.bean.ContentBean;
import com.melladex.hsyg.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class ShareDBUtils {

	private DBHelper dbHelper;
	/**
	 * Null until a constructor's getDao call succeeds; a failure is printed and retried on the
	 * next construction.
	 */
	public static Dao<ContentBean, Integer> dao = null;

	public ShareDBUtils(Context c) {
		if (dao == null) {
			dbHelper = new DBHelper(c);
			try {
				dao = dbHelper.getDao(ContentBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建或者更新分享内容数据
	 * 
	 * @param isClear
	 *            是否清除之前数据
	 * @param contentBean
	 *            分享内容
	 * @return
	 */
	public Dao.CreateOrUpdateStatus contentCreateUpdate(boolean isClear,
			ContentBean contentBean) {
		Dao.CreateOrUpdateStatus statuss = null;
		try {
			// Deleting all rows first leaves contentBean as the only record; otherwise
			// createOrUpdate matches on its id, inserting when no row has that id and updating
			// when one does.
			if (isClear) {
				DeleteBuilder<ContentBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			statuss = dao.createOrUpdate(contentBean);
			List<ContentBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				LogUtil.showPrint("list.size0" + list.size());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return statuss;
	}

	/**
	 * Returns the first row that queryForAll gives, or null when nothing is stored or the query
	 * throws.
	 */
	public ContentBean getDbContentData() {
		List<ContentBean> list;
		ContentBean user = null;
		try {
			list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				user = list.get(0);
			}
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}
		return user;

	}

}
