/*
 * Home screen that embeds the inherited web view and loads a home page chosen by the user's saved
 * city and current coordinates. onCreate finds the views, wires the listeners, puts webview_ into
 * its container, reads a location fix and logs the chat client in for a stored user. Each onResume
 * runs phoneIsConnectInternet, which reads the saved city from PreferencesManager, reloads the
 * page only when the saved pinyin changed, and asks AddressApi whether the located city is open.
 * The reply reaches handleMsg, which may offer a switch through showCityDialog. Confirming that
 * dialog writes the new city and runs the check again. getData asks for the unread count shown on
 * the badge.
 */
package com.melladex.hsyg.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.account.MessageListActivity;
import com.melladex.hsyg.activity.account.address.OpenCityListActivity;
import com.melladex.hsyg.activity.good.js.SearchActivity;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.SubscriptBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.StringUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.util.Util;
import com.melladex.hsyg.zxing.android.CaptureActivity;

public class HomeActivity extends BaseWebViewActivity {

    private LinearLayout lay_city;
    private TextView tv_city;
    private ImageView iv_saoyisao;
    private ImageView iv_my_news;
    private TextView tv_my_news_jiaobiao;
    private RelativeLayout lay_et;
    private LinearLayout lay_web_home;
    /**
     * Filled from "city_home_id" on each online resume; while it is null or empty, no page is
     * loaded and the user is sent to the city list.
     */
    private String cityId = "";
    private String cityName = "市";
    /**
     * Pinyin of the page last loaded; the saved pinyin is compared with it to decide on a reload.
     * A saved value of "abc" differs from the initial "shi", so the first resume loads the page,
     * while a saved "shi" would not.
     */
    private String city_name_pinyin = "shi";

    private View list_no_wifi_lay;//(有网到没有网的情况，第一步获取控件)
    private TextView list_no_wifi_tv;
    private ImageView list_no_wifi_imv;
    private Button list_no_wifi_btn;

    /**
     * 获取到的城市拼音
     */
    private String tem_city_name_pinyin = "shi";

    /**
     * The URL is this prefix, then the city pinyin, then urls, then longitude and latitude as
     * query parameters, so each city's pinyin forms the start of the host name.
     */
    private static String webapi_home = "http://";//首页地址
    private String urls = ".nmghsyg.cn?api=api";//首页url
    /**
     * Returned by isShowProgress(); set false when the page is not reloaded and true just before
     * setUrl starts a new load.
     */
    private boolean isShowProgress = true;//控制进度条

    /**
     * Set by handleMsg from the open-city reply; the dialog's confirm button reads it, and the
     * dialog is only shown after a non-null value is stored here.
     */
    RegionBean localRegion;
    /**
     * 扫描跳转Activity RequestCode
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * 扫描结果
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * 扫描结果 Bitmap
     */
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * 百度定位获取到的城市
     */
    private String temCity_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_home);

        // findViews must run before setListeners, because the listeners are attached to the views
        // it finds.
        findViews();
        setListeners();
        // Clears the container so that it holds only webview_.
        lay_web_home.removeAllViews();
        lay_web_home.addView(webview_);
        /**
         * 百度定位
         */
        getBaiduLocationResult();

        UserBean user = new UserDBUtils(this).getDbUserData();
        // Logs in only when a local user exists and the chat client has no current user; the login
        // name is "user" plus the user id, and the result is ignored.
        if (user != null) {
            if (JMessageClient.getMyInfo() == null) {
                JMessageClient.login("user" + user.getId(), "1234", new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {

                    }
                });
            }
        }
    }

    /**
     * 百度定位
     */
    private void getBaiduLocationResult() {
        // On success the coordinates go into longitude_ and latitude_, which the page URL uses
        // later; if no fix is returned, the earlier values stay.
        locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
                HomeActivity.this, lm);
        if (locationInfo_ != null) {
            longitude_ = locationInfo_.getLongitude();
            latitude_ = locationInfo_.getLatitude();
            LogUtil.showLog("-------获取定位-------:", String.valueOf(locationInfo_.getLongitude()) + locationInfo_.getLatitude() + ",城市：" + locationInfo_.getCity());
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 7062:
                localRegion = (RegionBean) msg.obj;
                if (null != localRegion) {
                    cityName = PreferencesManager.getInstance().getString(
                            "city_home_name", "");
                    tem_city_name_pinyin = PreferencesManager.getInstance().getString(
                            "city_home_pinyin", "");
                    // Offers a switch only when the located region's name differs from the saved
                    // city name and the region has a pinyin, since confirming saves that pinyin
                    // and it becomes part of the URL.
                    if (!cityName.equals(localRegion.getRegionName())) {
                        if (localRegion.getPinyin() != null) {
                            showCityDialog("您当前选择的城市为" + cityName + ",是否切换至" + localRegion.getRegionName());
                        }

                    }
                }
                break;
            case 10186:
                SubscriptBean ss = (SubscriptBean) msg.obj;
                // A positive count is shown on the badge, for example 3 shows "3"; zero or less
                // hides it.
                if (ss.getPush_count() > 0) {
                    tv_my_news_jiaobiao.setText(ss.getPush_count() + "");
                    tv_my_news_jiaobiao.setVisibility(View.VISIBLE);
                } else {
                    tv_my_news_jiaobiao.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Both requests reply through handler. A logged-out user gets no request and the badge is
     * hidden.
     */
    private void getData() {
        if (UserUtil.isLogin(this)) {
            UserBean user = new UserDBUtils(this).getDbUserData();
            UserApi.getMessageConunt(handler, this, user.getId() + "", URLS.GET_SUBSCRIPT_CONUT);
            UserApi.refreshUser(handler, this, user.getSessionid(), URLS.REFRESH_USER);
        } else {
            tv_my_news_jiaobiao.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The network and city check runs before the data fetch on every resume, including after
        // the city list closes and after the retry button.
        phoneIsConnectInternet();
        getData();
    }

    private void phoneIsConnectInternet() {
        // Offline, the web container is swapped for the no-network panel and nothing else is read
        // or loaded.
        if (!Util.isConnectInternet(this)) {//没网
            lay_web_home.setVisibility(View.GONE);
            list_no_wifi_lay.setVisibility(View.VISIBLE);
        } else {
            lay_web_home.setVisibility(View.VISIBLE);
            list_no_wifi_lay.setVisibility(View.GONE);
            PreferencesManager preferencesManager = PreferencesManager.getInstance();
            cityId = preferencesManager.getString("city_home_id", "");
            cityName = preferencesManager.getString("city_home_name", "");

            tem_city_name_pinyin = preferencesManager.getString("city_home_pinyin", "");
            System.out.println("=====city_name_pinyin=====>" + city_name_pinyin);
            // An empty city id opens the city list with home_type 11, the same bundle the city
            // selector sends.
            if (!StringUtil.isNullOrEmpty(cityId)) {
                tv_city.setText(cityName);
                // A city id with no saved pinyin opens the city list without a bundle, since no
                // URL can be built.
                if (!StringUtils.isEmpty(tem_city_name_pinyin)) {
                    // If the saved pinyin is "abc" and "abc" was last loaded, the page stays and
                    // no progress is shown; if "xyz" is saved instead, city_name_pinyin becomes
                    // "xyz" and the page reloads with the current coordinates.
                    if (tem_city_name_pinyin.equals(city_name_pinyin)) {
                        isShowProgress = false;
                    } else {
                        city_name_pinyin = tem_city_name_pinyin;
                        isShowProgress = true;
                        setUrl(webapi_home + city_name_pinyin + urls + "&longitude="
                                + longitude_ + "&latitude=" + latitude_);
                    }
                    /**
                     * 百度定位
                     */
                    locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
                            HomeActivity.this, lm);
                    // A fresh fix is taken on every online resume, and its city name is sent to
                    // the open-city query; the reply comes back as a RegionBean in handleMsg.
                    if (locationInfo_ != null) {
                        temCity_ = locationInfo_.getCity();
                        if (!StringUtil.isNullOrEmpty(temCity_)) {
                            AddressApi.getIsOpenCity(handler, this, temCity_, URLS.GETIS_OPENCITY);

                        }
                        LogUtil.showLog("-------获取定位-------:", temCity_ + ",城市：");
                    }
                } else {
                    jumpToPage(OpenCityListActivity.class);

                }
                System.out.println("------urls------>" + webapi_home + city_name_pinyin + urls + "&longitude="
                        + longitude_ + "&latitude=" + latitude_);
            } else {
                Bundle bun = new Bundle();
                bun.putInt("home_type", 11);
                jumpToPage(OpenCityListActivity.class, bun, false);
            }

        }
    }


    @Override
    protected void findViews() {
        tv_city = (TextView) findViewById(R.id.tv_city);
        iv_saoyisao = (ImageView) findViewById(R.id.iv_saoyisao);
        iv_my_news = (ImageView) findViewById(R.id.iv_my_news);
        tv_my_news_jiaobiao = (TextView) findViewById(R.id.tv_my_news_jiaobiao);
        lay_city = (LinearLayout) findViewById(R.id.lay_city);
        lay_et = (RelativeLayout) findViewById(R.id.lay_et);
        lay_web_home = (LinearLayout) findViewById(R.id.lay_web_home);
        /***************(第一步没有网的时候获取控件和点击跳转到重新加载)**************/
        list_no_wifi_lay = (RelativeLayout) findViewById(R.id.list_no_wifi_lay);
        list_no_wifi_imv = (ImageView) list_no_wifi_lay.findViewById(R.id.list_no_wifi_imv);
        list_no_wifi_tv = (TextView) list_no_wifi_lay.findViewById(R.id.list_no_wifi_tv);
        list_no_wifi_btn = (Button) list_no_wifi_lay.findViewById(R.id.list_no_wifi_btn);
    }

    @Override
    protected void setListeners() {

        // Opens the scanner with startActivity, so no scan result comes back to this screen.
        iv_saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, CaptureActivity.class);
                startActivity(intent);
            }
        });

        // Sends home_type 11, the same value used when no city is saved.
        lay_city.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bun = new Bundle();
                bun.putInt("home_type", 11);
                jumpToPage(OpenCityListActivity.class, bun, false);
            }
        });

        lay_et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jumpToPage(SearchActivity.class);
            }
        });

        //按钮重新加载
        list_no_wifi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls onResume directly, which runs the network check, the page load and
                // the count request again.
                onResume();
            }
        });
        //消息中心
        iv_my_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jumpToPage(MessageListActivity.class);
            }
        });
        //消息中心
        tv_my_news_jiaobiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToPage(MessageListActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses go to exitBy2Click instead of closing the screen at once.
        exitBy2Click(); // 调用双击退出函数
    }


    @Override
    public boolean isShowProgress() {
        return isShowProgress;
    }


    /**
     * dialog 当前城市和可开通城市对比结果
     *
     * @param name 提示内容
     */
    public void showCityDialog(String name) {
        // The dialog is shown before its window content is replaced, so the window lookups below
        // find views from the custom layout.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_check_kaitong);// 为确认框设置内容
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
        tv_title.setText("提示");
        tv_title.setTextColor(Color.BLUE);
        tv_content.setText(name);
        tv_content.setGravity(Gravity.CENTER_VERTICAL);
        tv_content.setTextColor(Color.BLACK);

        Button left = (Button) window.findViewById(R.id.btn_left);

        left.setText("取消");
        left.setTextColor(Color.BLACK);
        Button right = (Button) window.findViewById(R.id.btn_right);
        window.findViewById(R.id.lay_right).setVisibility(View.VISIBLE);
        right.setTextColor(Color.BLUE);
        right.setText("确定");
        right.setVisibility(View.VISIBLE);
        // 为确认框设置点击事件
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the saved city and the loaded page stay as they
                // were.
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves id, name and pinyin first, because phoneIsConnectInternet reads them back;
                // a new pinyin differs from the loaded one, so the page reloads for the chosen
                // city.
                PreferencesManager.getInstance().putString("city_home_id", localRegion.getRegionID());
                PreferencesManager.getInstance().putString("city_home_name", localRegion.getRegionName());
                PreferencesManager.getInstance().putString("city_home_pinyin", localRegion.getPinyin());

                tv_city.setText(localRegion.getRegionName());
                phoneIsConnectInternet();
                dlg.dismiss();
            }
        });

    }
}
