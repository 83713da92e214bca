/*
 * Lists installed activities that can view video, and checks whether a package is installed.
 * getInstance stores the context that both methods use, so it must be called before either one.
 * getVideoInfos queries the PackageManager and turns each match into an InfoBean holding its
 * label, icon, activity name and package name. This app's own entries are put first, and all other
 * entries keep the query's order.
 */
package com.melladex.hsyg.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

	private  static PackageUtil instance_=null;
	/**
	 * Overwritten on every getInstance call; later calls use the most recent context.
	 */
	private  static Context    context_=null;

	private PackageUtil() {
	}

	public static PackageUtil getInstance(Context context) {
		if (instance_ == null) {
			instance_ = new PackageUtil();
		}
		context_ = context;
		return instance_;
	}
	
	public  List<InfoBean> getVideoInfos(){
		PackageManager pm = 
				context_.getPackageManager();

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setType("video/*");

		// Matches activities that accept ACTION_VIEW with any video MIME type.
		List<ResolveInfo>	list = pm.queryIntentActivities(intent, 0);
		List<InfoBean>       infoList = new ArrayList<InfoBean>();
		
		for (ResolveInfo  rInfo: list) {
			InfoBean bean = new InfoBean();
			bean.label = (String)rInfo.loadLabel(pm);
			bean.icon = rInfo.loadIcon(pm); 
			bean.name =  rInfo.activityInfo!=null?
					rInfo.activityInfo.name:null;
			bean.packageName = rInfo.activityInfo!=null?
					rInfo.activityInfo.packageName:null;
			// Each entry from this app is inserted at index 0, so when there are several, the last
			// one found ends up first.
			if (bean.packageName.equalsIgnoreCase(context_.getPackageName())) {
				infoList.add(0, bean);
			}else {
				infoList.add(bean);
			}
		}
		return infoList;
	}
	
	/**
	 * 判断是否存在指定的APK
	 * @param packageName
	 * @return
	 */
	public boolean  checkApkExist(String packageName){
		boolean isExist = false;
		// Null or empty names return false without querying.
		if (packageName==null||"".equals(packageName)){
			return isExist;
		}
		try{
			context_.getPackageManager().getApplicationInfo(packageName,    
					PackageManager.GET_UNINSTALLED_PACKAGES);    			       isExist =true;    
		}catch(PackageManager.NameNotFoundException e){    
			isExist=false;
		}    			  
		return isExist;    			   
	}
	
	/**
	 * An inner, non-static class, so each instance is tied to a PackageUtil.
	 */
	public class InfoBean{
		
		public String label;
		public Drawable icon;
		public String name;
		public String packageName;
		
	}
}
