/*
 * The personal-centre screen shows the stored user's name, balance, points and avatar, shows count
 * labels and a title-bar badge, and opens the order, coupon, wallet and application pages.
 * onCreate builds the avatar image options, binds views, registers click handlers and fills the
 * profile from the local user database. Each onResume reloads that user, requests counts and a
 * profile refresh through UserApi with this activity's handler, and logs into JMessage if there is
 * no IM session. Replies arrive in handleMsg, which redraws the profile or updates the count
 * labels.
 */
package com.melladex.hsyg.activity.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jmessage.android.uikit.chatting.ConversationListActivity;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.erqi.mysipping.MySippingOrderListActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayOrderListActivity;
import com.melladex.hsyg.activity.good.js.CommentTWActivity;
import com.melladex.hsyg.activity.good.order.GoodsOrderActivity;
import com.melladex.hsyg.activity.good.order.GoodsRefundOrderListActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderActivity;
import com.melladex.hsyg.activity.groupbuy.order.VarCharActivity;
import com.melladex.hsyg.activity.show.MyShowAcountActivity;
import com.melladex.hsyg.activity.takeout.order.TakeoutOrderListActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.SubscriptBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 个人中心 我的
 */
public class AccountActivity extends BaseActivity implements MyTitleView.LeftBtnListener,
        View.OnClickListener, MyTitleView.RightBtnListener {

    private MyTitleView mMyTitleView;
    private TextView tv_tuangou_order_count, tv_goods_order_count, tv_name, tv_jifen, tv_balance;
    private ImageView iv_my_touxiang;
    private RelativeLayout lay_good_order, lay_my_collect, lay_groupBuying_order,
            lay_waimai_order
            , lay_tuikuan_good_order, lay_yuyue_order, lay_my_yaoqing, lay_zhanghutixian
            , lay_my_luntan, lay_mysipping, lay_toshoppay_order
            , lay_shenqing_kuaidi, lay_shenqing_shangjia
            , lay_my_youhuijuan,
            lay_credits_exchange,
            lay_my_hongbao, lay_account_recharge;
    private TextView tv_youhuijuan_count, tv_credits, tv_my_hongbao_count;
    /**
     * Current user row from UserDBUtils, or null when none is stored; reassigned by both setData
     * and onResume, and read by getData and the order cases in onClick.
     */
    private UserBean user;
    /**
     * Built once in onCreate before setData can run, because SetImg passes it to every avatar
     * load.
     */
    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Memory and disk caching let a revisit reuse the avatar without another download. RGB_565
        // stores two bytes per pixel with no alpha, and EXACTLY_STRETCHED scales to the view's
        // exact size. default_head_img shows while loading, for an empty URI and on failure, and
        // the rounded displayer has a corner radius of 20.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnLoading(R.drawable.default_head_img)
                .showImageForEmptyUri(R.drawable.default_head_img)
                .showImageOnFail(R.drawable.default_head_img)
                .displayer(new RoundedBitmapDisplayer(20)).build();
        // The order matters: setListeners and setData both use the view fields that findViews
        // assigns, so swapping them would throw a NullPointerException.
        findViews();
        setListeners();
        setData();
    }


    /**
     * Sends the user id as a string to the count endpoint; the result comes back through handler
     * to handleMsg. It needs a non-null user, and its only caller, onResume, checks that first.
     */
    private void getData() {
        UserApi.getMessageConunt(handler, this, user.getId() + "", URLS.GET_SUBSCRIPT_CONUT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reread on every resume, so changes saved by other screens are picked up;
        // with no stored user the screen keeps what setData drew and sends no requests.
        user = new UserDBUtils(this).getDbUserData();
        if (user != null) {
            // The count request goes out before the phone check, so it is sent even for a user
            // whose phone is empty.
            getData();
            if (StringUtil.isNullOrEmpty(user.getPhone())) {
                // With no phone, an empty UserBean is passed to userCreateUpdate instead of
                // refreshing, and no IM login is tried.
                new UserDBUtils(this).userCreateUpdate(true, new UserBean(), false);
            } else {
                //刷新用户数据
                UserApi.refreshUser(handler, this, user.getSessionid(), URLS.REFRESH_USER);
                // Login is tried only when JMessageClient has no current user info, so repeated
                // resumes do not log in again. The IM account name is "user" followed by the
                // numeric id, for example "user42".
                if (JMessageClient.getMyInfo() == null) {
                    JMessageClient.login("user" + user.getId(), "1234", new BasicCallback() {
                        @Override
                        public void gotResult(int status, String desc) {
                            // The result is only written to stderr, so a failed login leaves the
                            // screen unchanged and is retried on the next resume.
                            System.err.println("--------------->status:" + status + "------------>desc:" + desc);
                        }
                    });
                }
            }
        }
    }


    @Override
    protected void findViews() {
        mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
        // The left button opens settings and the right button opens the message list through
        // onLeftBtnClick and onRightBtnClick. The right button's badge is driven by handleMsg.
        mMyTitleView.setVisibility(View.VISIBLE);
        mMyTitleView.setLeftBtnListener(this);
        mMyTitleView.setRightBtnListener(this);
        mMyTitleView.setTitle("个人中心");
        mMyTitleView.setLeftButtonVisibility(View.VISIBLE);
        mMyTitleView.setLeftBackGround(R.drawable.top_shezhi);
        mMyTitleView.setRightBackGround(R.drawable.top_xiaoxi);
        mMyTitleView.setRight2BackGround(R.drawable.top_liaotian);
        mMyTitleView.setRightButtonVisibility(View.VISIBLE);
        // The second right button gets a click handler below but is set to GONE here, so the
        // conversation list cannot be opened until this visibility is changed.
        mMyTitleView.setRight2ButtonVisibility(View.GONE);
        // 聊天列表
        mMyTitleView.iv_right2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                jumpToPage(ConversationListActivity.class);
            }
        });
        tv_tuangou_order_count = (TextView) findViewById(R.id.tv_tuangou_order_count);
        tv_goods_order_count = (TextView) findViewById(R.id.tv_goods_order_count);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        iv_my_touxiang = (ImageView) findViewById(R.id.iv_my_touxiang);
        lay_my_collect = (RelativeLayout) findViewById(R.id.lay_my_collect);
        lay_groupBuying_order = (RelativeLayout) findViewById(R.id.lay_groupBuying_order);
        lay_waimai_order = (RelativeLayout) findViewById(R.id.lay_waimai_order);
        lay_good_order = (RelativeLayout) findViewById(R.id.lay_good_order);
        lay_tuikuan_good_order = (RelativeLayout) findViewById(R.id.lay_tuikuan_good_order);
        lay_yuyue_order = (RelativeLayout) findViewById(R.id.lay_yuyue_order);
        lay_my_yaoqing = (RelativeLayout) findViewById(R.id.lay_my_yaoqing);
        lay_zhanghutixian = (RelativeLayout) findViewById(R.id.lay_zhanghutixian);
        lay_my_luntan = (RelativeLayout) findViewById(R.id.lay_my_luntan);
        lay_mysipping = (RelativeLayout) findViewById(R.id.lay_mysipping);
        lay_toshoppay_order = (RelativeLayout) findViewById(R.id.lay_toshoppay_order);
        lay_shenqing_kuaidi = (RelativeLayout) findViewById(R.id.lay_shenqing_kuaidi);
        lay_shenqing_shangjia = (RelativeLayout) findViewById(R.id.lay_shenqing_shangjia);
        lay_my_youhuijuan = (RelativeLayout) findViewById(R.id.lay_my_youhuijuan);
        tv_youhuijuan_count = (TextView) findViewById(R.id.tv_youhuijuan_count);
        lay_credits_exchange = (RelativeLayout) findViewById(R.id.lay_credits_exchange);
        tv_credits = (TextView) findViewById(R.id.tv_credits);
        lay_account_recharge = (RelativeLayout) findViewById(R.id.lay_account_recharge);
        lay_my_hongbao = (RelativeLayout) findViewById(R.id.lay_my_hongbao);
        tv_my_hongbao_count = (TextView) findViewById(R.id.tv_my_hongbao_count);
    }


    /**
     * Public and called from onCreate and from handleMsg, so it rereads the database itself rather
     * than trusting the user field.
     */
    public void setData() {
        user = new UserDBUtils(this).getDbUserData();
        if (user != null) {
            // Only null falls back to the default name; an empty nickname is shown as an empty
            // label.
            tv_name.setText(user.getNickname() != null ? user.getNickname() : "示例商城用户");
            tv_balance.setText(user.getMoney() != null ? user.getMoney() : "0");
            // Points are numeric, for example 150 gives "150" here and shows the exchange hint
            // with "150" inside; 0 or less hides the hint.
            tv_jifen.setText(user.getIntegral() + "");
            if (user.getIntegral() > 0) {
                tv_credits.setText("您有" + user.getIntegral() + "积分可以进行兑换");
                tv_credits.setVisibility(View.VISIBLE);
            } else {
                tv_credits.setVisibility(View.GONE);
            }
            // A null or empty header URL skips the network load and shows the default image
            // straight away.
            if (!StringUtil.isNullOrEmpty(user.getHeader())) {
                SetImg(user);
            } else {
                iv_my_touxiang.setImageResource(R.drawable.default_head_img);
            }
        }
    }


    /**
     * 加载用户头像
     */
    private void SetImg(UserBean user) {
        // The rounded displayer from options draws first; when the load completes, the view's
        // image is replaced by ImageTools.toRoundBitmap of the loaded bitmap. A null bitmap keeps
        // what the displayer drew.
        ImageLoader.getInstance().displayImage(user.getHeader(), iv_my_touxiang, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        if (loadedImage != null) {
                            iv_my_touxiang.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
                        }
                    }

                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String arg0, View arg1, int arg2,
                                                 int arg3) {
                        // Universal Image Loader passes the bytes loaded so far and the total
                        // size, so this logs download progress for each chunk.
                        LogUtil.showPrint("arg2,:" + arg2 + ",arg3:" + arg3);
                    }

                });
    }


    @Override
    public void onClick(View v) {
        // Views are told apart by id, and each view registered in setListeners has a case here.
        // Pages that need options get a Bundle, passed to jumpToPage with false.
        switch (v.getId()) {
            case R.id.iv_my_touxiang:// 修改个人资料
                jumpToPage(AlterAccountDataActivity.class);
                break;
            case R.id.lay_account_recharge:

                Bundle b0 = new Bundle();
                // The pay_type value tells PaymentActivity which payment flow to open.
                b0.putInt("pay_type", 6);
                jumpToPage(PaymentActivity.class, b0, false);
                break;
            case R.id.lay_my_collect:// 我的收藏
                jumpToPage(MyCollectActivity.class);
                break;
            case R.id.lay_my_luntan:// 我的动态

                jumpToPage(MyShowAcountActivity.class);
                break;
            case R.id.lay_my_youhuijuan://我的优惠卷

                Bundle bundle = new Bundle();
                // type 0 is passed to VarCharActivity for the coupon list; the same class is not
                // reused with another type in this file.
                bundle.putInt("type", 0);
                jumpToPage(VarCharActivity.class, bundle, false);
                break;
            case R.id.lay_credits_exchange://积分兑换
                jumpToPage(JifenExchangeActivity.class);
                break;
            case R.id.lay_my_hongbao://我的红包
                jumpToPage(MyHongbaoListActivity.class);
                break;
            case R.id.lay_groupBuying_order:// 团购订单
                // Group-buy and reservation orders open the same GroupbuyOrderActivity. Only
                // orderType differs, "0" here and "1" for reservations, and the user id is sent
                // under the key goodsid. Both read the user field, so they need a stored user.
                Bundle bundl = new Bundle();
                bundl.putString("goodsid", user.getId() + "");
                bundl.putString("orderType", "0");
                jumpToPage(GroupbuyOrderActivity.class, bundl, false);
                break;
            case R.id.lay_waimai_order:// 外卖订单
                jumpToPage(TakeoutOrderListActivity.class);
                break;
            case R.id.lay_good_order:// 商品订单
                jumpToPage(GoodsOrderActivity.class);
                break;
            case R.id.lay_tuikuan_good_order:// 商品退款
                jumpToPage(GoodsRefundOrderListActivity.class);
                break;
            case R.id.lay_yuyue_order:// 预约订单
                Bundle bundly = new Bundle();
                bundly.putString("goodsid", user.getId() + "");
                bundly.putString("orderType", "1");
                jumpToPage(GroupbuyOrderActivity.class, bundly, false);
                break;
            case R.id.lay_toshoppay_order:// 到店付订单
                jumpToPage(ToShopPayOrderListActivity.class);
                break;
            case R.id.lay_mysipping://  我的送货点订单
                jumpToPage(MySippingOrderListActivity.class);
                break;
            case R.id.lay_my_yaoqing://  我的邀请
                jumpToPage(MyInviteActivity.class);
                break;
            case R.id.lay_zhanghutixian://  账户提现
                jumpToPage(AccountWithdrawActivity.class);
                break;

            case R.id.lay_shenqing_shangjia://  申请入驻商家
                // Both application entries open CommentTWActivity with a title and a URL from
                // URLS; type 1 is used for the merchant application and type 2 for the courier
                // one.
                Bundle b1 = new Bundle();
                b1.putInt("type", 1);
                b1.putString("title", "邀请开店");
                b1.putString("url", URLS.URL_SHENQING_SHANGJIA);
                jumpToPage(CommentTWActivity.class, b1, false);
                break;
            case R.id.lay_shenqing_kuaidi://  申请成为快递员
                Bundle b = new Bundle();
                b.putInt("type", 2);
                b.putString("title", "邀请成为快递员");
                b.putString("url", URLS.URL_SHENQING_KUAIDI);
                jumpToPage(CommentTWActivity.class, b, false);
                break;

            default:
                break;
        }
    }


    @Override
    public void onLeftBtnClick() {
        jumpToPage(SettingsActivity.class);
    }

    @Override
    public void onRightBtnClick() {
        jumpToPage(MessageListActivity.class);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Messages are sent to the shared handler by the UserApi calls made in onResume, and other
        // what values are ignored.
        switch (msg.what) {
            // 用户数据已刷新
            case 7015:
                // Redraws the whole profile from the database rather than from the message.
                setData();
                break;
            //消息角标
            case 10186:
                // The cast assumes this message always carries a SubscriptBean in obj.
                SubscriptBean ss = (SubscriptBean) msg.obj;
                // Each count follows the same rule: above zero shows the label with the number,
                // zero or negative hides it. For example, a push_count of 3 shows badge "3", and 0
                // hides it.
                if (ss.getPush_count() > 0) {
                    mMyTitleView.setTv_right_jiaobiaoText(ss.getPush_count() + "");
                    mMyTitleView.setTv_right_jiaobiaoVisibility(View.VISIBLE);
                } else {
                    mMyTitleView.setTv_right_jiaobiaoVisibility(View.GONE);
                }
                if (ss.getGo_count() > 0) {
                    tv_goods_order_count.setVisibility(View.VISIBLE);
                    tv_goods_order_count.setText("您的商品订单总数为" + ss.getGo_count() + "单");
                } else {
                    tv_goods_order_count.setVisibility(View.GONE);
                }
                if (ss.getGpo_count() > 0) {
                    tv_tuangou_order_count.setVisibility(View.VISIBLE);
                    tv_tuangou_order_count.setText("您有" + ss.getGpo_count() + "个未消费团购订单");
                } else {
                    tv_tuangou_order_count.setVisibility(View.GONE);
                }

                if (ss.getCard_count() > 0) {
                    tv_youhuijuan_count.setVisibility(View.VISIBLE);
                    tv_youhuijuan_count.setText("您有" + ss.getCard_count() + "个优惠卷未使用");
                } else {
                    tv_youhuijuan_count.setVisibility(View.GONE);
                }

                if (ss.getHongbao_count() > 0) {
                    tv_my_hongbao_count.setVisibility(View.VISIBLE);
                    tv_my_hongbao_count.setText("您有" + ss.getHongbao_count() + "个红包未领取");
                } else {
                    tv_my_hongbao_count.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    protected void setListeners() {
        // Every view here sends clicks to onClick, so a new entry must be registered here and get
        // a case there. The conversation button is wired separately in findViews.
        lay_my_yaoqing.setOnClickListener(this);
        lay_zhanghutixian.setOnClickListener(this);
        iv_my_touxiang.setOnClickListener(this);
        lay_good_order.setOnClickListener(this);
        lay_my_collect.setOnClickListener(this);
        lay_groupBuying_order.setOnClickListener(this);
        lay_tuikuan_good_order.setOnClickListener(this);
        lay_waimai_order.setOnClickListener(this);
        lay_yuyue_order.setOnClickListener(this);
        lay_my_luntan.setOnClickListener(this);
        lay_shenqing_shangjia.setOnClickListener(this);
        lay_shenqing_kuaidi.setOnClickListener(this);
        lay_toshoppay_order.setOnClickListener(this);
        lay_mysipping.setOnClickListener(this);
        lay_my_youhuijuan.setOnClickListener(this);
        lay_credits_exchange.setOnClickListener(this);
        lay_my_hongbao.setOnClickListener(this);
        lay_account_recharge.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly; it always goes to
        // BaseActivity's exitBy2Click.
        exitBy2Click();
    }
}
