/*
 * Stores ShowRegionBean rows through an ORMLite DAO shared by all instances and reads back the
 * first stored row. The DAO is created by the first constructor call that succeeds, and later
 * instances reuse it.
 */
package com.melladex.hsyg.db;

import android.content.Context;

import com.melladex.hsyg.bean.ShowRegionBean;
import com.melladex.hsyg.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class CityDBUtils {

	private DBHelper dbHelper;  
	/**
	 * Static, so it is built once per process; if getDao throws, it stays null and the next
	 * constructor call tries again.
	 */
	public static Dao<ShowRegionBean, Integer> dao = null;  
	
	
	public CityDBUtils(Context c){		
		if(dao==null){
			dbHelper = new DBHelper(c);
			try {
				dao = dbHelper.getDao(ShowRegionBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	} 
	
	/**
	 * 创建或者更新城市数据
	 * @param isClear  是否清除之前数据
	 * @param regBean  城市信息
	 * @return
	 */
	public Dao.CreateOrUpdateStatus comunityCreateUpdate(boolean isClear , ShowRegionBean regBean){
		Dao.CreateOrUpdateStatus statuss = null;
		try {
			// With isClear true, every existing row is deleted first, so the table ends up holding
			// only regBean.
			if(isClear){
				DeleteBuilder<ShowRegionBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			statuss = dao.createOrUpdate(regBean);
			List<ShowRegionBean> list = dao.queryForAll();
			if(list!=null&&list.size()>0){
				LogUtil.showPrint("list.size0"+list.size());
			} 
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return statuss;
	}
	
	
	/**
	 * Returns the first row from queryForAll, or null when the table is empty or the query fails;
	 * no ordering is applied.
	 */
	public ShowRegionBean getDbCommunityData(){
		List<ShowRegionBean> list;
		ShowRegionBean user = null;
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
