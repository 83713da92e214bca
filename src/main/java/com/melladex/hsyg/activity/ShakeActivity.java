/*
 * Runs a shake-to-win lottery screen. Accelerometer readings in onSensorChanged start a shake
 * round: sound, two vibrations and a looping icon animation. A background thread then ends the
 * round two seconds later through a handler message. handleMsg draws a random point award, shows
 * it in a dialog and sends the result through UserApi. The flags isShake, isRequest and start,
 * shared by the sensor callback, the worker threads, the dialogs and the lifecycle methods, decide
 * when a new shake may begin. The sensor is re-registered through message 3 once the user
 * dismisses the result.
 */
package com.melladex.hsyg.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UmengShareUtils;
import com.melladex.hsyg.widget.MyTitleView;

import java.io.IOException;
import java.util.Random;

/**
 * 摇一摇抽奖
 */
public class ShakeActivity extends BaseActivity implements SensorEventListener,MyTitleView.LeftBtnListener {

	private MyTitleView mMyTitleView;
	private Button btn_login;
	private ImageView iv_shake;
	private ImageView iv_bg;
	private SensorManager sensorManager = null;
	private Vibrator vibrator = null;// 震动对象
	/**
	 * True from the first strong reading of a round until the two-second timer thread ends it;
	 * while set, further strong readings cannot start another round.
	 */
	private boolean isShake = false;// 是否再震动
	/**
	 * When true, no round starts and the timer thread does not send the result message; it is set
	 * after a result and when the screen is left, and cleared by the dialog buttons.
	 */
	private boolean isRequest = false;//网络是否在请求数据
	public int displayWidth;
	public int displayHeight;
	private Display currDisplay;
	/**
	 * Cleared when the end-of-round timer is scheduled, so that only one timer thread runs per
	 * round; the dialog buttons and message 8028 set it again.
	 */
	private boolean start = true;//是否允许开始新一轮摇动
	/**
	 * Non-null while the out-of-chances dialog is open, so repeated sensor events cannot stack
	 * more dialogs.
	 */
	AlertDialog dlg = null;//自定义dialog
	private int jifen;
	
	public AnimationDrawable animationDrawable;
	private MediaPlayer mediaPlayer;
	AssetManager assetManager;
	private Context context;
	private UmengShareUtils umengShareUtils;
	private boolean isShare = true;


	/**
	 * These two loaded animations restart each other when they end, so the shake icon keeps
	 * animating for as long as the screen lives.
	 */
	Animation operatingfrom ;
	Animation operatingTo ;
	private String url;
	private String friendCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		context = this;
		mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
		mMyTitleView.setVisibility(View.VISIBLE);
		mMyTitleView.setLeftBtnListener(this);
		mMyTitleView.setTitle("摇一摇");
		mMyTitleView.tv_title.setTextColor(Color.WHITE);
		mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
		mMyTitleView.setLeftBackGround(R.drawable.top_left_wright);
		mMyTitleView.setRightButtonVisibility(View.GONE);
		btn_login = (Button) findViewById(R.id.btn_login);
		iv_shake = (ImageView) findViewById(R.id.iv_shake);
		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);// 传感器服务
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);// 震动服务
		
		/**
		 * 通过WindowManager获取屏幕尺寸
		 */
		currDisplay = getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
		displayHeight = currDisplay.getHeight();
		
		// The container is made square: both sides are the display width minus UIUtil.px2dip(this,
		// 10).
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(displayWidth - UIUtil.px2dip(this, 10), displayWidth - UIUtil.px2dip(this, 10));
		// Integer division runs before the multiply: with a 1080x1920 display, (1920 - 1080) / 5 *
		// 3 = 168 * 3 = 504, and that value is then passed through UIUtil.px2dip.
		param.topMargin = UIUtil.px2dip(this, (displayHeight - displayWidth) / 5 * 3);
		param.bottomMargin = 2;
		param.leftMargin = 2;
		param.rightMargin = 2;
		
		RelativeLayout re = (RelativeLayout) findViewById(R.id.lay);
		re.setGravity(Gravity.CENTER);
		re.setLayoutParams(param);
		
		operatingfrom = AnimationUtils.loadAnimation(this, R.anim.shake_anim_from);
		operatingTo = AnimationUtils.loadAnimation(this, R.anim.shake_anim_to);
		operatingfrom.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				iv_shake.startAnimation(operatingTo);
			}
		});
		operatingTo.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				iv_shake.startAnimation(operatingfrom);
			}
		});
		iv_shake.startAnimation(operatingfrom);
		/**
		 * 读取音乐
		 */
		assetManager = context.getAssets();

		try {
			// The sound is loaded from the app assets once; if opening it fails, the exception is
			// only printed and mediaPlayer is never created.
			AssetFileDescriptor fileDescriptor = assetManager.openFd("shakeSound.mp3"); 
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(), fileDescriptor.getLength());
			
		} catch (IOException e) {
			e.printStackTrace();
			
		}
		setListeners();
		// The label shows the remaining chances stored in the local user record; message 7015
		// updates it after a refresh.
		UserBean user = new UserDBUtils(this).getDbUserData();
		if (user != null) {
			btn_login.setText("今天还剩下"+user.getYyy_number()+"次机会");
		}
	}

	/**
	 * 注销Sensor
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The accelerometer is registered only while the screen is in the foreground.
		sensorManager.unregisterListener(this);
	}

	/**
	 * 监听Sensor
	 */
	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		UserBean user = new UserDBUtils(this).getDbUserData();
		// Without a stored user or session id, the screen opens LoginActivity and closes itself.
		if (user == null || user.getSessionid() == null) {
			Intent intent = new Intent(context, LoginActivity.class);
			context.startActivity(intent);
			finish();
		} 
	}

	/**
	 * 重力感应器感应获得变化数据
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		/**获取重力引擎种类**/
		int sensorType = event.sensor.getType();
		
		float[] values = event.values;
		
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			UserBean user = new UserDBUtils(this).getDbUserData();
			// The accelerometer reports m/s², and gravity alone is about 9.8, so only a reading
			// above 17 on any single axis counts as a shake.
			if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17) 
					&& !isShake && !isRequest && start) {
				// The user is reloaded from the database on every sensor event, so the
				// remaining-chances check always uses the stored count.
				if (user != null && user.getYyy_number() > 0) {
					 isShake = true;//是否再震动设置为真值
					// Message 1 is handled on the handler's side, where the shake sound is
					// prepared and started.
					Message msg = handler.obtainMessage(1);
					msg.sendToTarget();
					
					/**
					 * 震动两次，期间执行动画
					 */
					new Thread(){
						// The sleeps happen on this worker thread, so the UI thread never blocks;
						// vibration and animation are posted back to it. The sequence is vibrate
						// with the split offsets, vibrate again 500 ms later, then restore the
						// offsets 500 ms after that.
						public void run() {
							try {
								ShakeActivity.this.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										vibrator.vibrate(300);
										startAnimation(false);
									}
								});
								
								Thread.sleep(500);
								ShakeActivity.this.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										vibrator.vibrate(300);
									}
								});
								Thread.sleep(500);
								ShakeActivity.this.runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										startAnimation(true);
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
						};
					}.start();
				} else if (user != null && user.getYyy_number() == 0 && dlg == null) {
					// Reached only on a strong shake with exactly zero chances left, and only when
					// no such dialog is already open.
					showDialog();
				}
				
			} else if (isShake && !isRequest && user != null && user.getYyy_number() > 0 && start) {
				// A reading that is not a new strong shake, or a strong one while a round is
				// active, schedules the end of the round once, because start is cleared here.
				start = false;
				new Thread(){
					
					@Override
					public void run() {

						try {
							Thread.sleep(2000);
							// The two-second wait lets the sound and vibration play; the check
							// skips the result if the user left the screen or a result is already
							// pending.
							if (isShake && !isRequest) {
								Message msg = handler.obtainMessage(2);
								msg.sendToTarget();
							}
							// Cleared in every case, so the next strong shake can start a new
							// round once start is set again.
							isShake = false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
				

			}
		}
	}
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	/**
	 * 定义震动变化
	 * @param isRevert 是否回到原来样式
	 */
	private void startAnimation(boolean isRevert) {
		float fromY_0, toY_0;
		float fromY_1, toY_1;
		// Offsets are fractions of each view's own height: the split moves the top part from 0 to
		// -0.5 and the bottom part from 0 to 0.5; isRevert swaps each pair back to 0.
		if (isRevert) {
			fromY_0 = -0.5f;
			toY_0 = 0.0f;
			fromY_1 = 0.5f;
			toY_1 = 0.0f;
		} else {
			fromY_0 = 0.0f;
			toY_0 = -0.5f;
			fromY_1 = 0.0f;
			toY_1 = 0.5f;
		}
		
		// 定义一个TranslateAnimation对象，第一个TRANSLATE行为在X轴发生变化，第二个TRANSLATE行为在Y轴发生变化;RELATIVE_TO_SELF是相对上面XY轴变化的
		TranslateAnimation animation_top = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
				0.0f, TranslateAnimation.RELATIVE_TO_SELF, fromY_0, TranslateAnimation.RELATIVE_TO_SELF, toY_0);
		// 设置动画的持续时间，单位毫秒
		animation_top.setDuration(200);
		// 设置为真表示保持动画结束时的状态
		animation_top.setFillAfter(true);
		TranslateAnimation animation_bottom = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
				0.0f, TranslateAnimation.RELATIVE_TO_SELF, fromY_1, TranslateAnimation.RELATIVE_TO_SELF, toY_1);
		animation_bottom.setDuration(200);
		animation_bottom.setFillAfter(true);
		}
	@Override
	protected void findViews() {
		
	}

	@Override
	protected void setListeners() {
		btn_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button stays disabled until message 100103 or 100104 arrives, so repeated
				// taps cannot send duplicate parameter requests.
				btn_login.setClickable(false);
				isRequest = false;
				start = true;
				Message msg = handler.obtainMessage(3);
				msg.sendToTarget();
				UserApi.getCommonParams(handler, context, "16", URLS.GET_COMMON_PARAMENT);
			}
		});
		
	}

	@Override
	public void onLeftBtnClick() {
		// Set before finishing so that a pending timer thread does not send the result message
		// after the screen closes.
		isRequest = true;
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 1://摇一摇开始
			try {
				// 播放前的预加载操作
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				
			} catch (IOException e) {
				e.printStackTrace();
				
			}
			
			break;
		case 2://摇一摇结束，摇动两秒
			mediaPlayer.stop();
			if (!isRequest) {
				
				// Listening stops until a dialog button sends message 3, so no shake counts while
				// the award is shown.
				jifen = getJifen();
				//注销Sensor
				sensorManager.unregisterListener(this);
				showDeleteDialog(jifen);
				UserBean user = new UserDBUtils(this).getDbUserData();
				// The awarded points are sent with the user's session id and type "2".
				UserApi.saveYYYCOUT(handler, this, user.getSessionid()+"", "", jifen+"", "2", URLS.USER_SAVE_YYY_COUNT);
			}
			
			// Set even when no result was shown, so no further round or result fires until a
			// dialog button or message 8028/90002 clears it.
			isRequest = true;
			break;
		case 7015:
			dismissProgressDialog();
			UserBean user = (UserBean) msg.obj;
			if (user != null) {
				btn_login.setText("今天还剩下"+user.getYyy_number()+"次机会");
			}
			break;
		case 7016:
			dismissProgressDialog();
			break;
		case 3://继续摇一摇
			//注册Sensor
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
			break;
		case 7174://更新用户信息
			isRequest = false;
			UserBean users = new UserDBUtils(this).getDbUserData();
			UserApi.refreshUser(handler, this, users.getSessionid(), URLS.REFRESH_USER);
			break;
		case 8025://分享空间
			// Each share result re-registers the accelerometer so shaking works again after
			// sharing.
			sharekongjian();
			//注册Sensor
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
			break;
		case 8026:
			shareXinlang();
			//注册Sensor
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
			break;
		case 8027:
			sharePenyou();
			//注册Sensor
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
			break;
		case 8028:
			// Clears all three round flags and resumes listening, returning the screen to its idle
			// state.
			isRequest = false;
			start = true;
			isShake = false;
			//注册Sensor
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 3);
			break;
		case 90002:
			isRequest = false;
			break;
		case 100103:
			btn_login.setClickable(true);
			CommonParameterBean bean = (CommonParameterBean) msg.obj;
			UserBean user1 = new UserDBUtils(this).getDbUserData();
			friendCode = user1.getInvite_code();
			if (bean != null && bean.getContent() != null) {
				url = bean.getContent();
				// The invite code is appended as a query parameter: with "?" if the content URL
				// has no query yet, otherwise with "&" after the existing parameters.
				if (!url.contains("?")) {
					url = url + "?code=" + friendCode;
				} else {
					url = url + "&code=" + friendCode;
				}
				umengShareUtils = new UmengShareUtils(context, 
						"呼朋唤友：邀请码：" + friendCode ,"你分享我买单 优选商城邀您来吃霸王餐 ", url, "http://img.shop.example/images/ic_launcher.png");
				
				umengShareUtils.showCustomUI(false);
			}
			break;
		case 100104:
			btn_login.setClickable(true);
			break;
		default:
			break;
		}
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		isRequest = true;
	}
	
	/**
	 * 摇一摇机会用完时的提示
	 */
	public void showDialog() {
		// The dialog is shown before its window content is replaced with the custom layout.
		dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_check_kaitong);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		tv_content.setText("亲!您今天的摇奖机会已经用完了哦,您可以分享给好友来换取机会或者明天再试哦!");
		Button left = (Button) window.findViewById(R.id.btn_left);
		left.setText("返回");
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isRequest = false;
				start = true;
				isShake = false;
				dlg.dismiss();
				// Clearing the reference lets a later zero-chance shake open the dialog again.
				dlg = null;
			}
		});

		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen blocks the pending result message in the same way as the back button
		// does.
		isRequest = true;
	}
	public void showDeleteDialog(int jifen) {
		// This local dialog shadows the dlg field, so the field stays null.
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		
		// Touching outside cannot dismiss the dialog, so the user has to press one of its buttons,
		// and each button re-enables shaking through message 3.
		dlg.setCanceledOnTouchOutside(false);//点外界不隐藏
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_yyy);
		TextView tv_title = (TextView) window.findViewById(R.id.tv_jiangli);
		tv_title.setText("恭喜您获得"+jifen+"个积分");
		Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);
		View close = window.findViewById(R.id.iv_close);
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				isRequest = false;
				start = true;
				Message msg = handler.obtainMessage(3);
				msg.sendToTarget();
			}
		});
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isRequest = false;
				start = true;
				Message msg = handler.obtainMessage(3);
				msg.sendToTarget();
				dlg.dismiss();
				// The left button also requests the share parameters, and their arrival opens the
				// share panel.
				UserApi.getCommonParams(handler, context, "16", URLS.GET_COMMON_PARAMENT);
			}
		});
		
		right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isRequest = false;
				start = true;
				Message msg = handler.obtainMessage(3);
				msg.sendToTarget();
				dlg.dismiss();
			}
		});
		
	}
	/**
	 * 获取积分的高低值
	 * @return
	 */
	public int getJifen() {
		Random randoms = new Random();
		// nextInt(100) yields 0 to 99, weighted into awards: 0 for 30%, 1 for 20%, 2 for 20%, 3
		// for 15%, 4 for 10% and 5 for 5%; for example, 72 falls in 70 to 84 and returns 3.
		int random = randoms.nextInt(100);
		int rand = 0;
		if (random >= 0 && random <= 29) {
			rand = 0;
		} else if (random >= 30 && random <= 49) {
			rand = 1;
		} else if (random >= 50 && random <= 69) {
			rand = 2;
		} else if (random >= 70 && random <= 84) {
			rand = 3;
		} else if (random >= 85 && random <= 94) {
			rand = 4;
		} else {
			rand = 5;
		}
		return rand;
	}
	
	@Override
	public void shareOk() {
		super.shareOk();
	}
	
}
