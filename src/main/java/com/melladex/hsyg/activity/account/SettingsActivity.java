/*
 * Runs the settings screen: push toggle, welcome replay, about, feedback, cache clearing and
 * logout. The push choice lives under the preference key "message". Cache size is the sum of two
 * directories, measured on a worker thread and posted to handler_ as message 100102, which formats
 * it on the main thread. Clearing deletes the files in both directories and then measures again.
 * Logout replaces the stored user with an empty one, clears the push preference, reinitializes
 * push and tells TabsActivity through message 213. It then closes this screen and logs out of the
 * IM client.
 */
package com.melladex.hsyg.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.melladex.hsyg.Contents;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.WelcomeActivity;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.io.File;

public class SettingsActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
		View.OnClickListener {

	public static int news_button = 1;
	private MyTitleViewLeft mMyTitleViewLeft;

	private ImageView iv_push_news;// 消息推送按钮
	private RelativeLayout lay_look_welcome;// 查看欢迎动画
	
	private RelativeLayout lay_about_sw;// 关于
	private RelativeLayout lay_clear_me;// 清除缓存
	private RelativeLayout lay_feedback;// 意见反馈
	private Button btn_exit_account;// 退出登录
	private TextView mClearCache;// 缓存大小

	/**
	 * Latest total cache size in bytes, set from the worker result in handler_.
	 */
	private float size;// 数据缓存

	private PreferencesManager preferencesManager;
	private File file1;// 图片缓存目录
	private File file2;// 文件缓存目录
	/**
	 * Created while the activity is constructed on the main thread, so messages posted here from
	 * the getData worker are handled on the UI thread and may touch views.
	 */
	protected Handler handler_ = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100102:
				size = (Float) msg.obj;
				if (size > 0) {
					// Converts bytes to megabytes rounded to two decimals; for example, 1,500,000
					// bytes / 1,048,576 = 1.4305, times 100 is 143.05, rounds to 143, and divided
					// by 100 gives "1.43M".
					float tem = Math.round(size / (1024 * 1024) * 100) / 100f;
					mClearCache.setText(tem + "M");
				} else {
					// arg1 carries the getData type. Type 1 follows a clear and adds a success
					// toast, while type 2 from onResume only shows 0M. A clear that leaves some
					// bytes behind shows the size with no toast.
					if (msg.arg1 == 1) {
						showToastMsg("清除成功");
						mClearCache.setText("0M");
					} else if (msg.arg1 == 2)
						mClearCache.setText("0M");
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		file1 = new File(Contents.TEMP_PIC_PATH);
		file2 = new File(Contents.TEMP_FILE_PATH);
		initView();
		findViews();
		setListeners();
	}

	private void initView() {
		preferencesManager = PreferencesManager.getInstance();
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("设置");

		mClearCache = (TextView) findViewById(R.id.mClearCache);
		iv_push_news = (ImageView) findViewById(R.id.iv_push_news);
		lay_look_welcome = (RelativeLayout) findViewById(R.id.lay_look_welcome);
		lay_about_sw = (RelativeLayout) findViewById(R.id.lay_about_sw);
		lay_feedback = (RelativeLayout) findViewById(R.id.lay_feedback);
		lay_clear_me = (RelativeLayout) findViewById(R.id.lay_clear_me);

		btn_exit_account = (Button) findViewById(R.id.btn_exit_account);
	}

	@Override
	protected void onResume() {
		// A missing key reads as true, so push is shown as on until the user turns it off; this
		// runs on every return to the screen.
		boolean message = preferencesManager.getBoolean("message",true);
		if (!message) {
			iv_push_news
					.setBackgroundResource(R.drawable.left_right_guan);
		} else {
			iv_push_news.setBackgroundResource(R.drawable.left_right_kai);
		}
		// Type 2 means a zero size is displayed without the "cleared" toast.
		getData(2);
		super.onResume();
	}

	@Override
	public void onBackClick() {
		finish();
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected void setListeners() {
		iv_push_news.setOnClickListener(this);
		lay_look_welcome.setOnClickListener(this);
		
		lay_about_sw.setOnClickListener(this);
		lay_clear_me.setOnClickListener(this);
		lay_feedback.setOnClickListener(this);
		btn_exit_account.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		int what = v.getId();

		switch (what) {

		case R.id.iv_push_news:// 是否接收消息推送
			// The icon is set to the opposite of the value read here; afterwards
			// chageMessageSetting updates the preference, and push is reinitialized.
			boolean message = preferencesManager.getBoolean("message",true);
		
			if (message) {
				iv_push_news
						.setBackgroundResource(R.drawable.left_right_guan);
			} else {
				iv_push_news.setBackgroundResource(R.drawable.left_right_kai);
			}
			preferencesManager.chageMessageSetting();
			UserUtil.inintJiPush(this);
			break;
		case R.id.lay_look_welcome:
			jumpToPage(WelcomeActivity.class);
			break;
	
		
		case R.id.lay_about_sw:// 关于
			jumpToPage(AboutActivity.class);
			break;
		case R.id.lay_clear_me:// 清除缓存
			// The picture directory is cleared with type 0, which skips measuring. The file
			// directory uses type 1, so the size is recomputed exactly once, after both
			// directories are emptied.
			deleteFilesByDirectory(file1, 0);
			deleteFilesByDirectory(file2, 1);
			break;
		case R.id.lay_feedback:// 意见反馈
			jumpToPage(FeedbackActivity.class);
			break;
		case R.id.btn_exit_account:// 退出当前账号
			UserBean user_=new UserBean();
	    	UserDBUtils dbUtils=new UserDBUtils(this);
	    	// Overwrites the stored user with an empty UserBean, so later reads of the database
	    	// get no session.
	    	dbUtils.userCreateUpdate(true, user_,false);
			clearArea();
			UserUtil.inintJiPush(this);
			
			// TabsActivity's handler is static and may not exist yet, hence the null check; arg1 0
			// goes with message 213.
			if(TabsActivity.handler_ != null){
				Message msga = TabsActivity.handler_.obtainMessage(213);
				msga.arg1=0;
				msga.sendToTarget();
			}
			
			// finish only schedules closing, so the IM logout on the next line still runs.
			finish();
			// 退出IM登录
			Logout();
			break;
		}
	}
	
	//调用IM的退出接口
	public void Logout() {
		// The IM client is logged out only when it reports a current user.
		UserInfo myInfo = JMessageClient.getMyInfo();
		if (myInfo != null) {
			JMessageClient.logout();
		}
	}

	/**
	 * 删除缓存文件
	 * 
	 * @param type
	 *            0：temp_pic 1:temp_file
	 */
	private void deleteFilesByDirectory(File directory, int type) {
		// Only direct children are deleted, and File.delete does not remove a directory that still
		// holds files, so nested content stays in place.
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
		if (type == 1)
			getData(1);
	}

	/**
	 * 获取缓存图片，缓存文件的大小
	 */
	private void getData(final int type) {
		// Each call starts a new thread, so walking the directories never blocks the UI; the
		// result reaches the UI only through handler_.
		new Thread() {
			public void run() {
				float d = getFolderSize(file1);
				float d1 = getFolderSize(file2);
				// This local value is separate from the size field, which is updated when handler_
				// receives the message.
				float size = d + d1;
				Message msg = handler_.obtainMessage();
				msg.obj = size;
				msg.arg1 = type;
				msg.what = 100102;
				handler_.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 计算目录大小
	 * 
	 * @param file
	 * @return long
	 */
	public static long getFolderSize(File file) {
		// Sums file lengths recursively. If the path is missing or not a directory, listFiles
		// returns null; the resulting exception is caught and printed, and the running total, 0
		// here, is returned.
		long size = 0;
		try {
			File[] fileList = file.listFiles();
			if (fileList.length != 0) {
				for (int i = 0; i < fileList.length; i++) {
					if (fileList[i].isDirectory()) {
						size = size + getFolderSize(fileList[i]);
					} else {
						size = size + fileList[i].length();
					}
				}
			} else {
				// An empty directory contributes 0.
				return size;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	
	
	/**
	 * 清除本地信息
	 */
	      
	public void clearArea() {
		// Removing the "message" key makes the push setting read as true again, the default used
		// by getBoolean in this class.
		preferencesManager.clearData("message");
		
	}
}
