/*
 * Keeps CommunityBean records in the local database and returns the first one, using a DAO held in
 * a static field so that all instances share it.
 */
package com.melladex.hsyg.db;

import android.content.Context;

import com.melladex.hsyg.bean.CommunityBean;
import com.melladex.hsyg.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class CommunityDBUtils {
	
	
	private DBHelper dbHelper;  
	/**
	 * Created only while still null; a failed getDao call leaves it null, so the next constructor
	 * retries.
	 */
	public static Dao<CommunityBean, Integer> dao = null;  
	
	
	public CommunityDBUtils(Context c){		
		if(dao==null){
			dbHelper = new DBHelper(c);
			try {
				dao = dbHelper.getDao(CommunityBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}  
	} 
	
	/**
	 * 创建或者更新社区数据
	 * @param isClear  是否清除之前数据
	 * @param communityBean  社区信息
	 * @return
	 */
	public Dao.CreateOrUpdateStatus comunityCreateUpdate(boolean isClear , CommunityBean communityBean){
		Dao.CreateOrUpdateStatus statuss = null;
		try {
			// Clearing first makes communityBean the only stored row; without it, createOrUpdate
			// inserts or updates by primary key.
			if(isClear){
				DeleteBuilder<CommunityBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			// statuss stays null if any database step throws, including the delete.
			statuss = dao.createOrUpdate(communityBean);
			List<CommunityBean> list = dao.queryForAll();
			if(list!=null&&list.size()>0){
				LogUtil.showPrint("list.size0"+list.size());
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return statuss;
	}
	
	
	/**
	 * Returns the first row that queryForAll yields, or null for an empty table or an
	 * SQLException.
	 */
	public CommunityBean getDbCommunityData(){
		List<CommunityBean> list;
		CommunityBean user = null;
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
