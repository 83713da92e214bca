/*
 * Sets up process-wide state when the Android application starts. It records the singleton
 * instance, chooses and creates the storage directories, configures the image loader, initialises
 * the Baidu map and location SDK, and starts the JPush and JMessage clients. Storage paths are
 * written into the static fields of Contents, so any code reading them depends on onCreate having
 * run. Other classes reach this object through getInstance and share the static region lists, the
 * selection strings and the keys and codes declared here.
 */
package com.melladex.hsyg;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import cn.jmessage.android.uikit.chatting.utils.SharePreferenceManager;
import cn.jmessage.android.uikit.receiver.NotificationClickEventReceiver;
import cn.jpush.im.android.api.JMessageClient;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.melladex.hsyg.activity.map.MyBDLocationListener;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.util.FileUtils;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StorageUtil;
import com.melladex.hsyg.util.UserUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Iterator;
import java.util.List;

public class AppApplication extends Application {
	
	
	public static final String APPKEY = "YOUR_JPUSH_APPKEY";

	public static  String check_city_;//选中的市
	public static  String check_sheng_;//选中的省
	public static  String check_xiang_;//选中的县/区
	public static List<RegionBean> allRegionBean_lists;//保存除省里面，所有城市的集合
	public static List<RegionBean> homeRegionBean_lists;//保存所有市(但是上面加北京全国这些别的)
	public static List<RegionBean> allSheng_;//所有省
	public static List<RegionBean> allShengShiXian_;//保存除省里面，所有市县的数据
	public static boolean isClear = true;
	public static Activity currentActivity_ = null;
	private static AppApplication instance_ = null;
	private static String TAG = "QYLifeApplication";
	public static final String NAME = "name";
	
    /**
     * String keys and int codes shared with other classes; changing a value breaks any place that
     * stored or matched the old one.
     */
    public static final String DELETE_MODE = "deleteMode";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String TARGET_ID = "targetId";
    public static final String GROUP_NAME = "groupName";
    public static final String GROUP_ID = "groupId";
    public static final String MEMBERS_COUNT = "membersCount";
    public static final String IS_GROUP = "isGroup";
    public static final String MsgIDs = "msgIDs";
    public static final String NICKNAME = "nickname";
	public static final String DRAFT = "draft" ;
    public static final int REFRESH_GROUP_NAME = 3000;
    public static final int REFRESH_GROUP_NUM = 3001;
	public static final int ON_GROUP_EVENT = 3004;

	
	/**
	 * Request and result codes: every value in this block is distinct, so a receiver can switch on
	 * them without ambiguity.
	 */
	public static final int REQUEST_CODE_SELECT_PICTURE = 6;
	public static final int REQUEST_CODE_TAKE_PHOTO=4;
	public static final int RESULT_CODE_SELECT_PICTURE=8;
    public static final String PICTURE_DIR = "sdcard/JChatDemo/pictures" + "/";
	public static final int REQUEST_CODE_SELECT_ALBUM= 10; 
	public static final int RESULT_CODE_SELECT_ALBUM= 11; 
	public static final int REQUEST_CODE_BROWSER_PICTURE= 12;
	public static final int RESULT_CODE_BROWSER_PICTURE= 13;
	public static final int REQUEST_CODE_CHAT_DETAIL=14;
	public static final int RESULT_CODE_CHAT_DETAIL=15;
	public static final int REQUEST_CODE_FRIEND_INFO=16;
	public static final int RESULT_CODE_FRIEND_INFO=17;
	public static final int REQUEST_CODE_CROP_PICTURE=18;
	public static final int REQUEST_CODE_ME_INFO=19;
	public static final int RESULT_CODE_ME_INFO=20;
	public static final int REQUEST_CODE_ALL_MEMBER=21;
	public static final int RESULT_CODE_ALL_MEMBER= 22;
    public static final String POSITION = "position";
    public static final String STATUS = "status";
    private static final String JCHAT_CONFIGS = "JChat_configs";
    public static final int PAGE_MESSAGE_COUNT = 18;

	/* 百度定位相关*/
	public LocationClient mLocationClient;
	public boolean isCity = false; // 判断当前定位到的城市是否开通了服务
	private MyBDLocationListener baiDuLocationListener = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before init runs, so getInstance returns this object to any code reached during
		// the rest of onCreate.
		instance_=this;
		// init runs first, so the Contents paths and the image loader exist before the SDKs below
		// start.
		init();
		initBaiduSDK();
		UserUtil.inintJiPush(this);
		// The client is initialised before setNotificationMode is called on it.
		JMessageClient.init(getApplicationContext());
		SharePreferenceManager.init(getApplicationContext(), JCHAT_CONFIGS);
		JMessageClient.setNotificationMode(1);
		// Built only for its constructor's effect; no reference is kept.
		new NotificationClickEventReceiver(getApplicationContext());
	}
	/**
	 * Walks the running processes and returns the name of the one whose pid matches, or null if
	 * none does. If the package lookup for the matching process throws, the exception is swallowed
	 * and the loop moves on. Unless another entry has the same pid, the result is then null.
	 */
	private String getAppName(int pID){
	    String processName = null;
	    ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
	    List l = am.getRunningAppProcesses();
	    Iterator i = l.iterator();
	    PackageManager pm = this.getPackageManager();
	    while (i.hasNext()) {
	      ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
	      try {
	        if (info.pid == pID) {
	          pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA ));
	          processName=info.processName;
	          return processName;
	        }
	      } catch (Exception e) {
	      }
	    }
	    return processName;
	  }

	/**
	 * Returns the instance recorded in onCreate. Before that it logs a message and returns null,
	 * so callers must handle null.
	 */
	public static AppApplication getInstance(){
		if(instance_==null){
			LogUtil.showPrint(" -----null");
		}
        return instance_;
    }
	
	
	private void init(){
		
		
		initDir();
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Later builder calls replace earlier ones for the same setting. threadPriority ends at 3,
		// the same as Thread.NORM_PRIORITY - 2 (5 - 2), and the LruMemoryCache replaces the
		// WeakMemoryCache. Memory size is 10 * 1024 * 1024 = 10,485,760 bytes and the disk cache
		// is 80 MB. LIFO order loads the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.memoryCache(new WeakMemoryCache())
				.memoryCache(new LruMemoryCache(10 * 1024 * 1024))
				.memoryCacheSize(10 * 1024 * 1024)
				.diskCacheSize(80 * 1024 * 1024)
				.threadPriority(3)
				.build();
		// Must complete before any ImageLoader display call.
		imageLoader.init(config);
		
	}

    /**
     * 存储图片的目录
     */
    public  void initDir() {
        // Uses external storage when it is available and the app's files directory otherwise. All
        // three paths end in '/', so file names can be appended directly. Example: an external
        // root of /storage/emulated/0 gives ROOT_PATH /storage/emulated/0/hsyg/ and TEMP_PIC_PATH
        // /storage/emulated/0/hsyg/temp_pic/.
        StringBuilder ROOT_PATH_APPEND;
        StringBuilder TEMP_PIC_PATH_APPEND;
        StringBuilder TEMP_FILE_PATH_APPEND;
        //外部设备（sd card）
        if(StorageUtil.externalMemoryAvailable()){
        	ROOT_PATH_APPEND = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        	ROOT_PATH_APPEND.append("/hsyg/");
            Contents.ROOT_PATH = ROOT_PATH_APPEND.toString();
            TEMP_PIC_PATH_APPEND = new StringBuilder(Contents.ROOT_PATH);
            TEMP_PIC_PATH_APPEND.append("temp_pic/");
            Contents.TEMP_PIC_PATH = TEMP_PIC_PATH_APPEND.toString();
            TEMP_FILE_PATH_APPEND = new StringBuilder(Contents.ROOT_PATH);
            TEMP_FILE_PATH_APPEND.append("temp_file/");
            Contents.TEMP_FILE_PATH = TEMP_FILE_PATH_APPEND.toString();
        }else{
            // The internal fallback has no hsyg folder: the root is the files directory plus '/'.
            ROOT_PATH_APPEND = new StringBuilder(this.getApplicationContext().getFilesDir().getAbsolutePath());
            ROOT_PATH_APPEND.append("/");
            Contents.ROOT_PATH = ROOT_PATH_APPEND.toString();
            TEMP_PIC_PATH_APPEND = new StringBuilder(Contents.ROOT_PATH);
            TEMP_PIC_PATH_APPEND.append("temp_pic/");
            Contents.TEMP_PIC_PATH = TEMP_PIC_PATH_APPEND.toString();
            TEMP_FILE_PATH_APPEND = new StringBuilder(Contents.ROOT_PATH);
            TEMP_FILE_PATH_APPEND.append("temp_file/");
            Contents.TEMP_FILE_PATH = TEMP_FILE_PATH_APPEND.toString();
        }
        // Created after either branch, so the same three paths exist whichever storage was chosen.
        // The root is made before its two children.
        FileUtils.createPath(Contents.ROOT_PATH);
        FileUtils.createPath(Contents.TEMP_PIC_PATH);
        FileUtils.createPath(Contents.TEMP_FILE_PATH);
    }
	
	// 初始化百度SDK
	public void initBaiduSDK() {
		// The SDK is initialised before the location client is created from this application.
		SDKInitializer.initialize(this);
		mLocationClient = new LocationClient(this);
	}

	/**
	 * Builds the listener lazily and starts it only on that first call. Later calls return the
	 * same started listener.
	 */
	public MyBDLocationListener getBaiDuLocationListener() {
		if (baiDuLocationListener == null) {
			baiDuLocationListener = MyBDLocationListener.getBDLocationListener(getApplicationContext());
			baiDuLocationListener.startListener();
		}
		return baiDuLocationListener;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	/**
	 * Normally set in onCreate through initBaiduSDK. It is recreated here only if cleared, for
	 * example by setmLocationClient(null).
	 */
	public LocationClient getmLocationClient() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(getApplicationContext());
		}
		return mLocationClient;
	}

	public void setmLocationClient(LocationClient mLocationClient) {
		this.mLocationClient = mLocationClient;
	}
}
