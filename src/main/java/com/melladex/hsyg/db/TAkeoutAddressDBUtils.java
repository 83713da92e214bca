/*
 * Keeps delivery addresses in a local table in which the most recently saved address is the
 * default. Saving first removes rows with the same address text, then clears the default flag on
 * every other row, then stores the new one flagged as default. The readers return all rows or the
 * first flagged one. The DAO is static and fetched only by the first constructor call.
 */
package com.melladex.hsyg.db;

import android.content.Context;

import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class TAkeoutAddressDBUtils {

	private DBHelper dbHelper;
	public static Dao<TakeoutAddressBean, Integer> dao = null;
	
	public TAkeoutAddressDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(TakeoutAddressBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 插入外卖地址,且设置默认地址
	 */
	public Dao.CreateOrUpdateStatus takeoutAddressCreateUpdate(boolean isClear, TakeoutAddressBean bean) {
		System.out.println("------>插入外卖地址数据");
		Dao.CreateOrUpdateStatus cus = null;
		// The steps run as separate statements with no transaction, so a SQLException part way
		// through leaves earlier deletions and flag changes in place. Example: with rows A
		// (default) and B, saving C gives A=0, B=0, C=1.
		try {
			//先删除以前插入过的相同地址
			QueryBuilder<TakeoutAddressBean, Integer> builder = dao.queryBuilder();
			builder.where().eq("address", bean.getAddress());
			List<TakeoutAddressBean> list_ = builder.query();
			if (list_.size() > 0) {
				DeleteBuilder<TakeoutAddressBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.where().eq("address", bean.getAddress());
				deleteBuilder.delete();
			}
			//默认值更换为最新默认值
			List<TakeoutAddressBean> temp = dao.queryForAll();
			for (int i = 0; i < temp.size(); i++) {
				TakeoutAddressBean tempBean = temp.get(i);
				tempBean.setIs_default(0);
				dao.createOrUpdate(tempBean);
			}
			bean.setIs_default(1);
			
			cus = dao.createOrUpdate(bean);
			List<TakeoutAddressBean> list = dao.queryForAll();
			if (list != null && list.size()>0) {
				LogUtil.showPrint("TakeoutAddressBean list.size"+list.size());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return cus;
	}
	
	public List<TakeoutAddressBean> getDbTakeoutAddressData(){
		System.out.println("------>查询外卖地址数据");
		// Null is returned on a SQLException; otherwise the result is the list of all stored
		// addresses, possibly empty.
		List<TakeoutAddressBean> list = null;
		try {
			QueryBuilder<TakeoutAddressBean, Integer> builder = dao.queryBuilder();
			list = builder.query();
		} catch (SQLException e) {
			LogUtil.showPrint("getDbTakeoutAddressDataSQLException");
		}
		return list;
	}
	
	/**
	 * 查找设置默认地址
	 */
	public TakeoutAddressBean getDbLocalSetDefalut() {
		System.out.println("------>查询上传外卖地址");
		TakeoutAddressBean bean = null;
		try {
			QueryBuilder<TakeoutAddressBean, Integer> builder = dao
					.queryBuilder();
			// The first match is taken, and after a successful save only the newest row carries 1.
			// Null comes back when no row is flagged or the query throws.
			builder.where().eq("is_default", 1);
			List<TakeoutAddressBean> list = builder.query();
			if (list != null && list.size()>0) {
				bean = list.get(0);
			}
			System.out.println("------>查询上传外卖地址"+bean);
		} catch (SQLException e) {
			LogUtil.showPrint("getDbTakeoutAddressDataSQLException");
		}
		return bean;
	} 
	
}
