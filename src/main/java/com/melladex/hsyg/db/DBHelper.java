/*
 * Defines the SQLite schema through ORMLite. On first open it creates one table per bean class.
 * When the stored version is lower than DATABASE_VERSION, it drops all seven tables and recreates
 * them. The DBUtils classes in this package each build a helper and ask it for a DAO of their own
 * bean type.
 */
package com.melladex.hsyg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melladex.hsyg.bean.CommunityBean;
import com.melladex.hsyg.bean.ContentBean;
import com.melladex.hsyg.bean.SearchCiBean;
import com.melladex.hsyg.bean.SearchHisBean;
import com.melladex.hsyg.bean.ShowRegionBean;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.bean.UserBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * ORMLite open helper for the app database; it owns the schema of the user, takeout address,
 * search keyword, search history, share content, city and community tables.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {
	private final String TAG = "DBHelper";
	
	private static final String DATABASE_NAME = "hsyg.db";

	/**
	 * Raising this number makes onUpgrade run on devices that hold an older file, and that wipes
	 * every table listed below. For example, a version 1 database opened with 2 loses all stored
	 * users, addresses and search keywords.
	 */
	private static final int DATABASE_VERSION = 2;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlitedb, ConnectionSource connectionSource) {
		// A SQLException stops the sequence and is only logged, so tables after the failing one
		// are left uncreated.
		try {
			TableUtils.createTable(connectionSource, UserBean.class);
			TableUtils.createTable(connectionSource, TakeoutAddressBean.class);
			TableUtils.createTable(connectionSource, SearchCiBean.class);
			TableUtils.createTable(connectionSource, SearchHisBean.class);
			TableUtils.createTable(connectionSource, ContentBean.class);
			TableUtils.createTable(connectionSource, ShowRegionBean.class);
			TableUtils.createTable(connectionSource, CommunityBean.class);
		} catch (SQLException e) {
			Log.e(TAG, "Unable to create datbases", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlitedb, ConnectionSource connectionSource, int oldVer, int newVer) {
		// The true flag makes ORMLite ignore errors from a missing table, so the drops still go
		// through on a database that lacks one of them.
		try {
			TableUtils.dropTable(connectionSource, UserBean.class, true);
			TableUtils.dropTable(connectionSource, TakeoutAddressBean.class, true);
			TableUtils.dropTable(connectionSource, SearchCiBean.class, true);
			TableUtils.dropTable(connectionSource, SearchHisBean.class, true);
			TableUtils.dropTable(connectionSource, ContentBean.class, true);
			TableUtils.dropTable(connectionSource, ShowRegionBean.class, true);
			TableUtils.dropTable(connectionSource, CommunityBean.class, true);
			// Recreating through onCreate keeps one table list for both paths, but a new bean
			// class must be added to the drop list above as well.
			onCreate(sqlitedb, connectionSource);
		} catch (SQLException e) {
			Log.e(TAG, "Unable to drop datbases", e);
		}
	}

}
