/*
 * Stores search keywords per type in a local table, keeping one row per keyword and type pair, and
 * returns them filtered by type. The DAO is a static field shared by every instance, so only the
 * first constructor call opens a helper and fetches it.
 */
package com.melladex.hsyg.db;

import android.content.Context;

import com.melladex.hsyg.bean.SearchCiBean;
import com.melladex.hsyg.util.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class SearchCiDBUtils {

	private DBHelper dbHelper;
	public static Dao<SearchCiBean, Integer> dao = null;

	public SearchCiDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(SearchCiBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 插入本地搜索关键字,不为重复插入
	 */
	public Dao.CreateOrUpdateStatus insertSearchCiBean(SearchCiBean bean) {
		// Rows with the same key_word and type are deleted before saving, so re-entering a keyword
		// replaces its old row rather than adding a second one. Null is returned if any step
		// throws a SQLException.
		Dao.CreateOrUpdateStatus cus = null;
		try {
			QueryBuilder<SearchCiBean, Integer> builder = dao.queryBuilder();
			builder.where().eq("key_word", bean.getKey_word())
					.and()
					.eq("type", bean.getType());
			List<SearchCiBean> list_ = builder.query();
			if (list_.size() > 0) {
				DeleteBuilder<SearchCiBean, Integer> deleteBuilder = dao
						.deleteBuilder();
				deleteBuilder.where().eq("key_word", bean.getKey_word())
						.and()
						.eq("type", bean.getType());
				deleteBuilder.delete();
			}
			cus = dao.createOrUpdate(bean);

			// Every row is read back only to be printed to the log, so each insert also scans the
			// whole table.
			List<SearchCiBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				LogUtil.showPrint("list.size0" + list.size());
				for (int i = 0; i < list.size(); i++) {
					SearchCiBean ss = list.get(i);
					LogUtil.showPrint(ss.toString());
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cus;
	}

	/**
	 * 按type查询搜索关键词
	 */
	public List<SearchCiBean> getSearchCiList(int type) {
		// Returns null on a SQLException and an empty list when nothing of that type is stored, so
		// callers must handle both.
		List<SearchCiBean> list = null;
		try {
			QueryBuilder<SearchCiBean, Integer> builder = dao.queryBuilder();
			builder.where().eq("type", type);
			list = builder.query();
		} catch (SQLException e) {
			LogUtil.showPrint("getSearchCiListSQLException");
		}
		return list;
	}

	public void release() {
		OpenHelperManager.releaseHelper();
		dbHelper = null;
	}

}
