/*
 * Shows the user's invitation summary (three level counts, commission amount, invite code, avatar,
 * QR code) in a list header, with paged commission records below it. On every onResume, refresh or
 * load-more, getData sends two requests with the session id: the summary, whose reply 7217 feeds
 * setData, and the current commission page, whose reply is 10046 or 10047. The invite button
 * fetches a shared parameter (reply 100103) whose content becomes the share link, with friendCode
 * appended when a summary has already supplied one. Tapping the QR code saves it locally and opens
 * it in a full-screen pager.
 */
package com.melladex.hsyg.activity.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.Contents;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.adapter.MyInviteMoneyAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.bean.UserFenxiaoBean;
import com.melladex.hsyg.bean.YongJinListBean;
import com.melladex.hsyg.bean.YongJinListBeanResp;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.FileUtils;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UmengShareUtils;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 我的邀请
 *
 */
public class MyInviteActivity extends BaseActivity implements MyTitleViewLeft.BackListener, XListView.IXListViewListener {

    private MyTitleViewLeft mMyTitleViewLeft;

    private XListView listview;
    //内容区域的view
    private MyInviteMoneyAdapter adapter;
    /**
     * One-based page of commission records. It is reset to 1 by onResume and onRefresh, raised
     * before the request by onLoadMore, and lowered again when a later page fails.
     */
    private int cureentPage_ = 1;
    private String totalCount_ = "";
    /**
     * Taken from each 10046 reply; it decides whether pull-to-load stays enabled.
     */
    private int totalPageCount_;
    private View list_no_data_lay; //没有数据view
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;
    private List<YongJinListBean> list;
    private LayoutInflater li;
    //header区域
    View headerView;
    //邀请好友
    private Button btn_invite_friend;
    //header区域的子元素
    private TextView tv_first, tv_second, tv_third, tv_com_money, tv_invite_code;
    private ImageView iv_my_QR_code, iv_touxiang;
    private LinearLayout lay_com_record;
    /**
     * An empty-state block inside the header, shown when the first commission page has no records.
     */
    private LinearLayout lay_no_search;
    private TextView tv_no_search_desc;
    private UmengShareUtils umengShareUtils;
    /**
     * The last non-empty invite code from a summary reply. It is null until one arrives and is
     * read when the share link is built.
     */
    private String friendCode;
    private String url;
    private ImageLoader imageloader_;
    DisplayImageOptions options;
    Context context;

    /**
     * The latest summary, read by setData and again when the QR code is clicked.
     */
    UserFenxiaoBean user_fx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_invite);
        context = this;
        li = LayoutInflater.from(this);
        imageloader_ = ImageLoader.getInstance();
        // Avatar options: the default head image shows while loading, for an empty URI and on
        // failure. Corners are rounded with radius 20, and RGB_565 uses two bytes per pixel
        // instead of four.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.default_head_img)
                .showImageForEmptyUri(R.drawable.default_head_img)
                .showImageOnFail(R.drawable.default_head_img).displayer(new RoundedBitmapDisplayer(20))
                .build();
        findViews();
        setListeners();

        // No request is sent here. onResume, which Android calls after onCreate, makes the first
        // load.
        showProgressDialog();
        list = new ArrayList<YongJinListBean>();

        adapter = new MyInviteMoneyAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from page one each time the screen returns to the front, so header and rows are
        // fetched again.
        cureentPage_ = 1;
        getData();
    }

    private void getData() {
        // Without a login, the user is sent to the login screen and this screen is finished, so it
        // never requests data without a session.
        if (!UserUtil.isLogin(context)) {
            UserUtil.jumpToLogin(context);
            finish();
        } else {
            UserBean user = new UserDBUtils(this).getDbUserData();
            // Both the summary and the current commission page are requested on every call,
            // including load-more, so the header is refreshed with each page.
            showProgressDialog();
            //获取我的邀请的信息，
            UserApi.myInvite(handler, this, user.getSessionid(), URLS.REFRESH_USER_FENXIAO);

            //拿取佣金信息
            UserApi.getYongJinMoneyList(handler, this, user.getSessionid(),
                    cureentPage_ + "", URLS.GET_YONGJIN_LIST);
        }
    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("我的邀请");
        listview = (XListView) findViewById(R.id.lv_my_invite);

        list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_withdraw_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);

        headerView = li.inflate(R.layout.item_my_invite_header, null);
        // The header is list row 0, so it scrolls with the records and stays visible when there
        // are none.
        listview.addHeaderView(headerView);

        tv_first = (TextView) headerView.findViewById(R.id.tv_first);
        tv_second = (TextView) headerView.findViewById(R.id.tv_second);
        tv_third = (TextView) headerView.findViewById(R.id.tv_third);
        tv_com_money = (TextView) headerView.findViewById(R.id.tv_com_money);
        tv_invite_code = (TextView) headerView.findViewById(R.id.tv_invite_code);
        iv_my_QR_code = (ImageView) headerView.findViewById(R.id.iv_my_QR_code);
        iv_touxiang = (ImageView) headerView.findViewById(R.id.iv_touxiang);
        //邀请按钮
        btn_invite_friend = (Button) headerView.findViewById(R.id.btn_invite_friend);

        lay_no_search = (LinearLayout) headerView.findViewById(R.id.lay_no_search);
        // Hidden until a first-page reply has no records.
        lay_no_search.setVisibility(View.GONE);
        tv_no_search_desc = (TextView) headerView.findViewById(R.id.tv_no_search_desc);

    }

    @Override
    public void onBackClick() {
        this.finish();
    }

    /**
     * 显示头像，加载失败则显示默认图片
     */
    private void SetImg(UserFenxiaoBean user) {
        // Loads the avatar with the rounded-corner options. On success the view is set again with
        // a circular bitmap from ImageTools.toRoundBitmap; on failure the default head image from
        // the options remains.
        ImageLoader.getInstance().displayImage(user.getHeader(),
                iv_touxiang, options, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        //加载成功
                        if (loadedImage != null) {
                            iv_touxiang.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
                        }
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Progress is only logged.
                        LogUtil.showPrint("arg2,:" + current + ",arg3:" + total);
                    }
                });
    }

    private void setData() {
        //设置数据
        if (user_fx != null) {
            // Counts of 0 or less show "0". For example, -1 becomes "0" and 3 stays "3".
            tv_first.setText(user_fx.getFirst_level_count() > 0 ? user_fx.getFirst_level_count() + "" : "0");
            tv_second.setText(user_fx.getSecond_level_count() > 0 ? user_fx.getSecond_level_count() + "" : "0");
            tv_third.setText(user_fx.getThird_level_count() > 0 ? user_fx.getThird_level_count() + "" : "0");
            tv_com_money.setText(user_fx.getYongjin_money() != null ? user_fx.getYongjin_money() : "0");
            // A null code shows a fixed fallback text, but friendCode changes only for a non-empty
            // code, so an empty code keeps any earlier value.
            tv_invite_code.setText(user_fx.getInvite_code() != null ? user_fx.getInvite_code() : "gsd");
            if (!StringUtil.isNullOrEmpty(user_fx.getInvite_code())) {
                friendCode = user_fx.getInvite_code();
            }
            // An empty header URL skips the loader and sets the default image directly.
            if (!StringUtil.isNullOrEmpty(user_fx.getHeader())) {
                SetImg(user_fx);
            } else {
                iv_touxiang.setImageResource(R.drawable.default_head_img);
            }
            if (!StringUtil.isNullOrEmpty(user_fx.getQr_code())) {
                imageloader_.displayImage(user_fx.getQr_code(), iv_my_QR_code, ImageTools.getDefaultOptions());
            }
            // The listener is set again on each summary reply and reads user_fx when clicked, so
            // it always uses the latest QR URL.
            iv_my_QR_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (user_fx != null && !StringUtil.isNullOrEmpty(user_fx.getQr_code())) {
                        // Saving and viewing start together, and the viewer is given the remote
                        // URL rather than the saved file.
                        downloadImag(user_fx.getQr_code());
                        List<String> list = new ArrayList<String>();
                        list.add(user_fx.getQr_code());
                        imageBrower(0, list);

                    }
                }
            });
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 7216:
                dismissProgressDialog();
                // msg.obj must be non-null, because its text becomes the toast.
                showToastMsg(msg.obj.toString());
                break;

            case 7217:
                user_fx = (UserFenxiaoBean) msg.obj;
                setData();
                break;
            case 10046:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                // resp is used without a null check, so this message must always carry a
                // YongJinListBeanResp; only its data list may be null or empty.
                YongJinListBeanResp resp = (YongJinListBeanResp) msg.obj;
                if (resp.getData() != null && resp.getData().size() != 0) {
                    lay_no_search.setVisibility(View.GONE);
                    // Page 1 replaces the rows and later pages append. For example, 10 rows on
                    // page 1 plus 10 on page 2 give 20 rows.
                    if (cureentPage_ == 1 && resp.getData().size() > 0) {
                        list.clear();
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    if (cureentPage_ > 1 && resp.getData().size() > 0) {
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    listview.setVisibility(View.VISIBLE);
                    list_no_data_lay.setVisibility(View.GONE);
                } else if (cureentPage_ == 1) {
                    list.clear();
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    lay_no_search.setVisibility(View.VISIBLE);
                    tv_no_search_desc.setText("尚无佣金记录！");
                }
                totalCount_ = resp.getTotal_count() + "";
                totalPageCount_ = resp.getTotal_page_count();
                // For example, with 3 total pages, page 3 turns load-more off and page 2 turns it
                // on. A total of 0 turns it off at page 1.
                if (cureentPage_ >= totalPageCount_) {
                    listview.setPullLoadEnable(false);
                } else {
                    listview.setPullLoadEnable(true);
                }
                break;
            case 10047:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                // A failed later page keeps earlier rows, and cureentPage_, already incremented,
                // is rolled back.
                if (cureentPage_ == 1) {
                    list.clear();
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    lay_no_search.setVisibility(View.VISIBLE);
                    tv_no_search_desc.setText("尚无佣金记录！");
                } else {
                    cureentPage_--;
                }
                break;
            case 100103:
                // Reply to the invite button's parameter request; content holds the link to share.
                CommonParameterBean bean = (CommonParameterBean) msg.obj;
               System.out.println("个人中心---》bean"+bean);
                if(bean!=null&&bean.getContent()!=null){
                    url=bean.getContent();
                    // A link with no '?' gets '?code=' plus the code, and a link that already has
                    // a query gets '&code=', so the code is added as one more parameter.
                    if(!StringUtil.isNullOrEmpty(friendCode) && !url.contains("?")) {
                        // friendCode is still null if the summary has not arrived or had no code,
                        // and then no code is added to the link.
                        url+="?code="+friendCode;
                    }else if(!StringUtil.isNullOrEmpty(friendCode)) {
                        url+="&code="+friendCode;
                    }
                    // A new share helper is built on each tap, with the invite code in the title,
                    // or nothing after the colon when there is no code.
                    umengShareUtils = new UmengShareUtils(MyInviteActivity.this,
                            "呼朋唤友：邀请码："+(friendCode != null ? friendCode : "") , "你分享我买单 优品商城邀请您来吃霸王餐 ", url, "http://m.shop.example/mall/images/ic_launcher.png");
                    umengShareUtils.showCustomUI(false);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

            }
        });
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        //邀请好友
        btn_invite_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks for the parameter again; the share panel opens only from the
                // 100103 reply.
                UserApi.getCommonParams(handler, context, "16", URLS.GET_COMMON_PARAMENT);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Same reset as onResume: page one, then both requests.
        cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number rises before the request; 10046 appends the new rows, and 10047 lowers
        // the number again.
        cureentPage_++;
        getData();
    }

    protected void imageBrower(int position, List<String> imageList) {
        AppApplication.isClear = false;
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is passed as Serializable, which the ArrayList built in the QR listener
        // satisfies.
        intent.putExtra("list", (Serializable) imageList);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public void downloadImag(String imgPath) {

        FinalHttp ft = new FinalHttp();
        // The local name is the result of getFileNameNoFormat with ".jpeg" appended under
        // Contents.ROOT_PATH, so the same QR URL always maps to the same local file.
        String imageUrl = Contents.ROOT_PATH + FileUtils.getFileNameNoFormat(imgPath) + ".jpeg";
        ft.download(imgPath, imageUrl, true, new AjaxCallBack<File>() {

            @Override
            public void onStart() {
                super.onStart();
                LogUtil.showPrint("onStart:");
            }

            @Override
            public void onLoading(long count, long current, String url) {
                LogUtil.showPrint("onLoading:" + current);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:" + strMsg);
            }

            @Override
            public void onSuccess(File t) {
                super.onSuccess(t);
                LogUtil.showPrint("onSuccess:" + t.getPath());
            }
        });
    }
}
