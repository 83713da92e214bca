/*
 * Records search keywords and lists recent ones through a static ORMLite DAO shared by all
 * instances. insertHis keeps each keyword at most once by deleting earlier rows with the same
 * key_word before saving. getSearchHisList returns the newest eight rows by the time column.
 */
package com.melladex.hsyg.db;

import android.content.Context;

import com.melladex.hsyg.bean.SearchHisBean;
import com.melladex.hsyg.util.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class SearchHisDBUtils {
	private DBHelper dbHelper;
	/**
	 * Set by the first constructor that obtains a DAO; release does not clear it.
	 */
	public static Dao<SearchHisBean, Integer> dao = null;

	public SearchHisDBUtils(Context c) {
		if (dao == null) {
			dbHelper = new DBHelper(c);
			try {
				dao = dbHelper.getDao(SearchHisBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public Dao.CreateOrUpdateStatus insertHis(SearchHisBean bean) {// 插入搜索记录

		Dao.CreateOrUpdateStatus statuss = null;
		try {
			QueryBuilder<SearchHisBean, Integer> queryBuilder = dao
					.queryBuilder();
			queryBuilder.where().eq("key_word", bean.getKey_word());
			List<SearchHisBean> list_ = queryBuilder.query();
			// Removing every earlier row with this keyword means a repeated search is stored once,
			// as the newly saved bean, rather than duplicated.
			if (list_.size() > 0) {
				DeleteBuilder<SearchHisBean, Integer> deleteBuilder = dao
						.deleteBuilder();
				deleteBuilder.where().eq("key_word", bean.getKey_word());
				deleteBuilder.delete();
			}

			statuss = dao.createOrUpdate(bean);
			List<SearchHisBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				LogUtil.showPrint("list.size0" + list.size());
				// Logs every stored row after each insert.
				for (int i = 0; i < list.size(); i++) {
					SearchHisBean ss = list.get(i);
					LogUtil.showPrint(ss.toString());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return statuss;
	}

	public List<SearchHisBean> getSearchHisList() {// 查询本地缓存搜索记录

		List<SearchHisBean> list = null;
		try {
			QueryBuilder<SearchHisBean, Integer> queryBuilder = dao
					.queryBuilder();
			// Sorted by time, descending, and capped at 8 rows; the method returns null, not an
			// empty list, when the query throws.
			queryBuilder.orderBy("time", false).limit(8);
			list = queryBuilder.query();
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		}
		return list;

	}

	/**
	 * 释放数据库帮助类资源
	 */
	public void release() {
		// Releases the helper tracked by OpenHelperManager and drops this instance's reference;
		// the static dao field stays set.
		OpenHelperManager.releaseHelper();
		dbHelper = null;
	}

}
