/*
 * Shows the takeaway home page in a web view, with the coordinates of the default saved delivery
 * address added to the URL. Each time the screen resumes, it checks the network and reads the
 * default address from the local database. If an address is found, the title bar shows it and the
 * page is reloaded only when its coordinates differ from those last loaded. If no address is
 * found, the screen either opens the address chooser once (where_type 3) or closes. Tapping the
 * title text or returning from the chooser goes back through onResume, so a newly chosen default
 * is picked up there.
 */
package com.melladex.hsyg.activity.good.js;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.activity.account.address.ChooseTakeoutAddressActivity;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.db.TAkeoutAddressDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.Util;
import com.melladex.hsyg.widget.MyTitleViewLeft;

public class JsFoodHomePageActivity extends BaseWebViewActivity implements
		MyTitleViewLeft.BackListener, MyTitleViewLeft.LeftTvListener {
	private MyTitleViewLeft mMyTitleViewLeft;
	private LinearLayout lay_fenlei_goods;
	private String city_name_pinyin = "shi";
	/**
	 * Already holds the query start, so the coordinates are appended with "&".
	 */
	private String urls = ".shop.example/wm?api=api";

	/**
	 * The unsuffixed pair holds the coordinates of the last load, and the underscored pair the
	 * latest ones read from the store. Both start empty, so the first address found always counts
	 * as a change.
	 */
	private String longitude = "", longitude_ = "";
	private String latitude = "", latitude_ = "";

	private int where_type; // 3: 外卖地址未设定，跳转设定
	private static String webapi_home = "http://";

	private View list_no_wifi_lay;
	private ImageView list_no_wifi_imv;
	private TextView list_no_wifi_tv;
	private Button list_no_wifi_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_js_fenlei_goods);

		city_name_pinyin = PreferencesManager.getInstance().getString(
				"city_home_pinyin", "1");
		
		// Mode 3 lets a missing address open the chooser once, and any other value closes the
		// screen.
		where_type = getIntent().getIntExtra("where_type", 0);

		findViews();
		setListeners();
	}

	@Override
	protected void handleMsg(Message msg) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// All loading happens on resume, so the page follows address changes made in the chooser.
		phoneIsConnectInternet();
	}

	private void phoneIsConnectInternet() {

		if (!Util.isConnectInternet(this)) {
			lay_fenlei_goods.setVisibility(View.GONE);
			list_no_wifi_lay.setVisibility(View.VISIBLE);
		} else {
			lay_fenlei_goods.setVisibility(View.VISIBLE);
			list_no_wifi_lay.setVisibility(View.GONE);

			getAddr();
			// 仅在地址坐标变化时重新加载页面
			if (longitude_ != null && latitude_ != null) {
				// For example, with 1.5,2.5 already loaded and 1.5,2.5 read again, nothing
				// reloads; if either value differs, both are stored and the page loads.
				if (!longitude_.equals(longitude) || !latitude_.equals(latitude)) {
					longitude = longitude_;
					latitude = latitude_;
					// The container is cleared before the web view is added, so it holds exactly
					// one child after each reload.
					lay_fenlei_goods.removeAllViews();
					if (webview_ == null) {
						webview_ = getWebview();
					}
					lay_fenlei_goods.addView(webview_);

					setUrl(webapi_home+city_name_pinyin+urls+ "&longitude=" + longitude
							+ "&latitude=" + latitude);
					System.out.println("------urls------>"+webapi_home+city_name_pinyin+urls
							+ "&longitude=" + longitude + "&latitude="
							+ latitude);
					
				}
			} 
		}
	}

	@Override
	protected void findViews() {

		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);

		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftTvListener(this);

		// Placeholder text, which getAddr replaces once an address is found.
		mMyTitleViewLeft.setLeftText("送至：未获取到您的地址");

		lay_fenlei_goods = (LinearLayout) findViewById(R.id.lay_fenlei_goods);

		list_no_wifi_lay = (RelativeLayout) findViewById(R.id.list_no_wifi_lay);
		list_no_wifi_imv = (ImageView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_imv);
		list_no_wifi_tv = (TextView) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_tv);
		list_no_wifi_btn = (Button) list_no_wifi_lay
				.findViewById(R.id.list_no_wifi_btn);
	}

	@Override
	protected void setListeners() {
		list_no_wifi_btn
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						// Retrying through onResume runs the same network and address check as
						// returning to the screen.
						onResume();

					}
				});

	}

	@Override
	public void onBackClick() {
		finish();
	} 

	public void getAddr() {
		TAkeoutAddressDBUtils db = new TAkeoutAddressDBUtils(this);
		TakeoutAddressBean addr = db.getDbLocalSetDefalut();
		if(addr!=null && addr.getAddress()!=null){
			 System.out.println("从本地获取上次外卖送货地址"+addr);
			 // Appending an empty string turns the stored coordinates into text for the comparison
			 // and the URL.
			 longitude_ = addr.getLongitude()+"";
			 latitude_ =  addr.getLatitude()+"";
			 if (!StringUtil.isNullOrEmpty(addr.getHouse_number())) {
					mMyTitleViewLeft.setLeftText("送至："+addr.getAddress()+addr.getHouse_number());
				} else {
					mMyTitleViewLeft.setLeftText(("送至："+addr.getAddress()));
				}
		 }else{
				// 没有本地地址：跳转到选择地址页面，否则关闭
				if (where_type == 3) {
					// Reset before opening the chooser, so a return with still no address closes
					// the screen instead of opening the chooser again.
					where_type =0;
					Intent intent = new Intent(this,ChooseTakeoutAddressActivity.class);
					startActivity(intent);
				}else{
					// Without a saved address and outside mode 3, the screen closes.
					finish();
				}
			}

	}

	@Override
	public void onLeftTvClick() {
		//寻找常用地址
		Intent intent = new Intent(this,ChooseTakeoutAddressActivity.class);
		// The chosen address is read from the database on the next onResume.
		startActivity(intent);
	}

}
