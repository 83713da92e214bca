/*
 * Shows the detail of one convenience service, picked by the "serviceId" intent extra. Each time
 * the screen resumes it shows a progress dialog and asks SeekJobApi for the detail, which answers
 * through the handler into handleMsg. A success message stores the bean, fills the description,
 * contact, phone and title views, and builds an image carousel from a semicolon-separated image
 * string. Once a bean with a phone number is loaded, tapping the phone icon opens a confirmation
 * dialog that starts the dialer and reports the call count. findViews must run before setListeners
 * and before any reply arrives, since both use the views it looks up.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.GoodsImgBean;
import com.melladex.hsyg.bean.ServiceListBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.GoodImgViewPage;

import java.util.ArrayList;
import java.util.List;

public class ConvenienceServiceDetailActivity extends BaseActivity implements View.OnClickListener{
	private Context mContext;
	private UserBean user;
	private RelativeLayout mSeekLay;//布局
	private ImageView mBackImv,mPhoneImv;//返回  telephone
	private TextView mTitleTxt,mCollect,mShare;//标题//收藏，分享
	/**
	 * Sent with the detail request and with the call-count report; getStringExtra gives null when
	 * the extra is absent.
	 */
	private String id;
	private TextView mJobType;//工种：工种名称
    private TextView mPublishTime;//发布时间：时间戳
    private TextView mScanNum;//浏览次数：浏览次数
    private static TextView mSalaryIndex;
    private TextView mSalary;//雇佣方费用
    private TextView mExpectPosition;
    private TextView mWorkerInfo;
    private TextView mSelfAbstract;//自我简介：内容
    private TextView mContactsName;//联系人：姓名
    private TextView mPhoneNum;//联系电话：手机号
    /**
     * Stays null until the first successful reply, which is why onClick checks it before dialing.
     */
    private ServiceListBean serviceBean;
    private String mIsCollect="false",mCollectState = "false";
    private Display currDisplay;
    /**
     * Screen width in pixels, read once in onCreate and used only to size the carousel.
     */
    private int displayWidth;
    GoodImgViewPage viewPage;
    private ViewPager home_top_vp;
    private TextView tv_home_top_shop_name; 
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convenience_service_detail);
		mContext = this;
		currDisplay = ((Activity)mContext).getWindowManager().getDefaultDisplay();  
		displayWidth = currDisplay.getWidth(); 
		id = getIntent().getStringExtra("serviceId");
		user = new UserDBUtils(mContext).getDbUserData();
		findViews();
		setListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate reloads the detail each time the screen comes back
		// to the foreground, for example after the dialer is closed.
		getData();
	}
	
	private void getData() {
		showProgressDialog();
		SeekJobApi.getConvenienceServiceDetail(handler, mContext, id, URLS.GET_CONVENIENCE_SERVICE_DETAILS);
	}
	
	@Override
	protected void handleMsg(Message msg) {
		// A null payload is reported before checking the message code, and the progress dialog
		// is dismissed in that case too.
		if (msg.obj == null) {
			dismissProgressDialog();
			showToastMsg("未获取到数据");
		} else {
			switch (msg.what) {
			// Only these two codes dismiss the progress dialog opened by getData; any other code
			// falls to default and leaves it showing.
			case 10179://详情获取成功
				dismissProgressDialog();
				serviceBean = (ServiceListBean) msg.obj;
				setData(serviceBean);
				break;
			case 10180://请求失败，obj 为提示信息
				dismissProgressDialog();
				showToastMsg(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Only these four text views and the carousel are filled from the bean; the other views looked
	 * up in findViews keep the content set by the layout.
	 */
	private void setData(ServiceListBean bean){
        setTextData(mSelfAbstract, bean.getDescr());
        setTextData(mContactsName, bean.getContact());
        setTextData(mPhoneNum, bean.getPhone());
        setTextData(tv_home_top_shop_name, bean.getTitle());
        setGoodsImgViewPager(bean.getImages());
	}
	
    @Override
    protected void findViews() {
    	mSeekLay = (RelativeLayout)findViewById(R.id.seek_worker_detail_lay);
		mBackImv = (ImageView)findViewById(R.id.left_imv);  
		mTitleTxt = (TextView)findViewById(R.id.title_center_txt);
		mCollect = (TextView)findViewById(R.id.right_txt1);
		mShare = (TextView)findViewById(R.id.right_txt2);
		mJobType = (TextView)findViewById(R.id.job_type);
		mPublishTime = (TextView)findViewById(R.id.job_publish_time);
		mScanNum = (TextView)findViewById(R.id.job_scan_count); 
		mSalary = (TextView)findViewById(R.id.job_salary);
		mExpectPosition = (TextView)findViewById(R.id.expect_position);
		mWorkerInfo = (TextView)findViewById(R.id.worker_info);
		mSelfAbstract = (TextView)findViewById(R.id.self_abstract);
		mContactsName = (TextView)findViewById(R.id.contacts_name);
		mPhoneNum = (TextView)findViewById(R.id.contacts_phone);
		mPhoneImv = (ImageView)findViewById(R.id.phone_imv);
		
		mTitleTxt.setText("便民详情");
		home_top_vp = (ViewPager)findViewById(R.id.home_top_vp);
		tv_home_top_shop_name = (TextView)findViewById(R.id.tv_home_top_shop_name); 
    }
    
    
    
    private void setGoodsImgViewPager(String data){
    	// A null or empty string leaves the carousel as it is.
    	if(StringUtil.isNullOrEmpty(data)) return;
    	
    	// For example "a.jpg;b.jpg;" splits into two entries, because split drops trailing empty
    	// strings, and ";" alone gives an empty array, which the length check skips.
    	String imgs[] = data.split(";");
    	if(imgs.length > 0){
    		List<GoodsImgBean> goodsImg = new ArrayList<GoodsImgBean>();
    		for (int i = 0; i < imgs.length; i++) {
    			goodsImg.add(new GoodsImgBean(imgs[i]));
    		}
    		
			// Keeps a 640:300 aspect ratio with integer division, so a width of 1080 gives 1080 *
			// 300 / 640 = 506 pixels of height.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(displayWidth, displayWidth * 300 / 640);
			home_top_vp.setLayoutParams(params);
			viewPage = new GoodImgViewPage(home_top_vp, goodsImg, mContext, 1, releaseBitmap);
			viewPage.init();
		}
    }
    
	@Override
	protected void setListeners() {
		mBackImv.setOnClickListener(this);
		mCollect.setOnClickListener(this);
		mShare.setOnClickListener(this);
	    mPhoneImv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_imv:
				// Taps before the detail has loaded, or on a service with no phone number, do
				// nothing.
				if(serviceBean != null && !StringUtil.isNullOrEmpty(serviceBean.getPhone())){
					dial(serviceBean.getPhone());
				}
			break;
		case R.id.left_imv:
			finish();
			break;
		case R.id.right_txt1:
			changeCollectState();
			break;
		}
	}
	
	private void changeCollectState() {
		// For a logged-in user this method does nothing further.
		if(!UserUtil.isLogin(mContext)){
			UserUtil.jumpToLogin(mContext);
		}
	}
    /**
     * Opens a two-button confirmation dialog; the left button dials and the right button only
     * closes the dialog.
     */
    public void dial(final String phone){
    	//自定义dialog
    	final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
		// The custom layout is put on the window after show(), so the findViewById calls below
		// search that layout.
		dlg.show();
		Window window = dlg.getWindow(); 
		window.setContentView(R.layout.dialog_check_kaitong);
		TextView tv_title = (TextView)window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView)window.findViewById(R.id.tv_content); 
		tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
		tv_title.setText("提示");
		tv_title.setTextColor(0xff000000);
		tv_content.setText("确认拨打电话？");
		Button left = (Button)window.findViewById(R.id.btn_left);
		Button right = (Button)window.findViewById(R.id.btn_right);
		View lay_right = window.findViewById(R.id.lay_right);  
		lay_right.setVisibility(View.VISIBLE); 
		left.setTextColor(0xff0000ff);
		left.setText("确定");
		right.setVisibility(View.VISIBLE); 
    	left.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call; a null phone gives a bare "tel:" URI.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +(phone != null ? phone : "")));
		    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	startActivity(intent);
		    	// The count is reported as soon as the dialer opens, whether or not the user then
		    	// calls, and the reply comes back through the same handler.
		    	SeekJobApi.updataCallConut(handler, mContext, id+"", URLS.CALL_COUNT);
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
    }  
    @Override  
    protected void onDestroy() {
    	super.onDestroy();
    	// Frees the bitmaps through the same releaseBitmap object that was handed to
    	// GoodImgViewPage.
    	releaseBitmap.cleanBitmaps();
    }
}
