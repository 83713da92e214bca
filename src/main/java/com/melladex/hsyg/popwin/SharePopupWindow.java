/*
 * Shows a full-screen, dimmed popup with three share buttons and a bottom bar. It also offers one
 * public method per social platform, each sharing through a Umeng UMSocialService. Button taps do
 * not share by themselves: onClick posts a message (8026, 8027 or 8025) to the Handler passed in,
 * with type in arg1, and then dismisses. The bottom bar and a release above the panel post 8028
 * instead. Each share method fills a platform-specific content object, sets it on the single
 * controller created by initConfig during construction, and starts the share; a result code of 200
 * shows a toast and calls shareOk.
 */
package com.melladex.hsyg.popwin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * Extends PopupWindow and serves as the click listener for its own three share buttons, while the
 * close bar gets a separate anonymous listener.
 */
public class SharePopupWindow extends PopupWindow implements
        View.OnClickListener {

    private View mMenuView;
    /**
     * Looked up from the popwin_share layout: xinlang, pengyouquan and kongjian are routed to
     * onClick, and close has its own listener.
     */
    private Button xinlang, pengyouquan, kongjian, close;
    private Context context_;
    /**
     * Copied unchanged into arg1 of each share-button message; the 8028 message leaves arg1 unset.
     */
    public int type;
    /**
     * Target of every message this window posts; it must be non-null, since the click and touch
     * paths call obtainMessage on it.
     */
    private Handler hander_;

    private View mMainView = null;
    /**
     * Set once by initConfig in the constructor; each share method calls setShareMedia on it
     * before calling directShare or postShare.
     */
    private UMSocialService mController = null;
    private String mShareContent = "";
    private UMImage mUMImgBitmap = null;
    private String shareTargetUrl;
    private String sharaImgUrl;

    /**
     * Key passed to UMServiceFactory.getUMSocialService to obtain the controller.
     */
    public static final String DESCRIPTOR = "com.umeng.share";

    /**
     * Inflates the layout, wires the button and touch listeners, sizes the popup to fill its
     * parent, and only then creates the controller.
     */
    public SharePopupWindow(Context context, Handler hander_, int type) {
        super(context);

        context_ = context;
        this.hander_ = hander_;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwin_share, null);

        xinlang = (Button) mMenuView.findViewById(R.id.xinlang);

        pengyouquan = (Button) mMenuView.findViewById(R.id.pengyouquan);

        kongjian = (Button) mMenuView.findViewById(R.id.kongjian);

        pengyouquan.setOnClickListener(this);
        xinlang.setOnClickListener(this);
        kongjian.setOnClickListener(this);
        close = (Button) mMenuView.findViewById(R.id.close);
        // The bar shows fixed text. Although setClickable(false) runs first, the
        // setOnClickListener call below makes the view clickable again, so taps on it still reach
        // that listener.
        close.setText("马上邀请好友!获得海量积分");
        close.setClickable(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts what 8028 with no arg1 or obj, which is the same message the outside-touch
                // path sends, then closes the popup.
                SharePopupWindow.this.hander_.obtainMessage(8028).sendToTarget();
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        // MATCH_PARENT in both directions makes the popup cover the whole screen, so the dimmed
        // area around the panel belongs to mMenuView and its touches reach the touch listener
        // below.
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Semi-transparent black backdrop (ARGB with alpha 0xb0) drawn behind the layout.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Touching above the share panel closes the popup
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top edge of pop_layout in pixels within its parent, compared against the touch
                // y, which is measured from mMenuView's top.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A y less than the panel top lies in the dimmed area above the panel, so a
                    // release there closes it. Releases on the panel's background keep it open.
                    if (y < height) {
                        SharePopupWindow.this.hander_.obtainMessage(8028).sendToTarget();
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including ACTION_DOWN, which is
                // needed for the later ACTION_UP to be delivered to this listener.
                return true;
            }
        });
        initConfig();
    }

    /**
     * Maps each share button to its own what code with type in arg1, then dismisses; for example,
     * a tap on xinlang with type 3 sends what=8026, arg1=3. No sharing happens here.
     */
    @Override
    public void onClick(View v) {

        Message msg;
        switch (v.getId()) {
            case R.id.xinlang:
                msg = hander_.obtainMessage(8026);
                msg.arg1 = this.type;
                msg.sendToTarget();
                dismiss();
                break;
            case R.id.pengyouquan:
                msg = hander_.obtainMessage(8027);
                msg.arg1 = this.type;
                msg.sendToTarget();
                dismiss();
                break;

            case R.id.kongjian:
                msg = hander_.obtainMessage(8025);
                msg.arg1 = this.type;
                msg.sendToTarget();
                dismiss();
                break;

            // Only the three share buttons register this listener, so this branch just dismisses
            // if some other view is attached to it.
            default:
                dismiss();
                break;
        }

    }

    /**
     * Called from the constructor, so mController is non-null before any share method can run.
     */
    private void initConfig() {
        mController = UMServiceFactory.getUMSocialService(DESCRIPTOR,
                RequestType.SOCIAL);
    }

    /**
     * 分享短信
     */
    public void shareDuanXin() {
        // The SMS share carries only the text, with no target URL or image, and its onStart
        // records no share count.
        SmsShareContent smsShare = new SmsShareContent();
        smsShare.setShareContent(mShareContent);
        mController.setShareMedia(smsShare);
        mController.directShare(context_, SHARE_MEDIA.SMS,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        // Only code 200 counts as success; any other code ends silently, with no
                        // toast and no shareOk call.
                        if (eCode == 200) {
                            // The try also covers shareOk, so an exception thrown from it is
                            // printed instead of propagating out of the SDK callback.
                            try {
                                Toast.makeText(context_, "分享成功\ue760", Toast.LENGTH_SHORT)
                                        .show();
                                shareOk();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 分享腾讯微博
     */
    public void sharetengxunweibo() {

        TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
        tencentWbShareContent.setShareContent(mShareContent);
        // The TENCENT share gets the text, the target URL and an image built from sharaImgUrl.
        tencentWbShareContent.setTargetUrl(shareTargetUrl);
        tencentWbShareContent.setShareImage(new UMImage(context_, sharaImgUrl));
        mController.setShareMedia(tencentWbShareContent);

        mController.directShare(context_, SHARE_MEDIA.TENCENT,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {
                        // updateShareTimes runs when the share starts, before its outcome is
                        // known, so a failed share still reaches it. The tags are SINA 0, WEIXIN
                        // 1, WEIXIN_CIRCLE 2, QQ 3 and TENCENT 5; SMS and QZONE pass none.
                        updateShareTimes("5");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        if (eCode == 200) {
                            try {
                                Toast.makeText(context_, "分享成功\ue760", Toast.LENGTH_SHORT).show();
                                shareOk();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 分享新浪微博
     */
    public void shareXinlang() {

        // Same steps as sharetengxunweibo, but with SinaShareContent and SHARE_MEDIA.SINA, tagged
        // 0 at start.
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setShareContent(mShareContent);
        sinaShareContent.setTargetUrl(shareTargetUrl);
        sinaShareContent.setShareImage(new UMImage(context_, sharaImgUrl));
        mController.setShareMedia(sinaShareContent);

        mController.directShare(context_, SHARE_MEDIA.SINA,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {
                        updateShareTimes("0");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        if (eCode == 200) {
                            try {
                                Toast.makeText(context_, "分享成功\ue760", Toast.LENGTH_SHORT)
                                        .show();
                                shareOk();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 分享微信好友
     */
    public void shareWeiXin() {
        // Id for UMWXHandler; both WEIXIN methods build a new handler from it on every call.
        String appId = "YOUR_WEIXIN_APP_ID";
        // 添加微信平台
        UMWXHandler wxCircleHandler = new UMWXHandler(context_, appId);
        // Registers the handler with the SDK before the content is set and shared, and does so
        // again on each call.
        wxCircleHandler.addToSocialSDK();
        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent(
                mUMImgBitmap);
        // 设置分享文字
        weixinContent.setShareContent(mShareContent);
        // 设置分享内容跳转URL
        weixinContent.setTargetUrl(shareTargetUrl);
        // 设置分享图片
        weixinContent.setShareImage(new UMImage(context_, sharaImgUrl));
        // The content was constructed with mUMImgBitmap and then given a second image from
        // sharaImgUrl through setShareImage.
        mController.setShareMedia(weixinContent);

        // This method and sharekongjian call postShare, while the SMS, SINA, TENCENT,
        // WEIXIN_CIRCLE and QQ methods call directShare.
        mController.postShare(context_, SHARE_MEDIA.WEIXIN,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {
                        updateShareTimes("1");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        if (eCode == 200) {
                            try {
                                Toast.makeText(context_, "分享成功\ue760", Toast.LENGTH_SHORT)
                                        .show();
                                shareOk();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 分享朋友圈
     */
    public void sharePenyou() {
        String appId = "YOUR_WEIXIN_APP_ID";
        // 添加微信平台
        UMWXHandler wxCircleHandler = new UMWXHandler(context_, appId);
        // Registered first, then switched to circle mode with setToCircle(true) before sharing to
        // WEIXIN_CIRCLE.
        wxCircleHandler.addToSocialSDK();
        // 支持微信朋友圈
        wxCircleHandler.setToCircle(true);
        // 设置微信朋友圈分享内容
        CircleShareContent weixinContent = new CircleShareContent();
        weixinContent.setShareContent(mShareContent);
        // 设置分享内容跳转URL
        weixinContent.setTargetUrl(shareTargetUrl);
        // 设置分享图片
        weixinContent.setShareImage(new UMImage(context_, sharaImgUrl));
        mController.setShareMedia(weixinContent);

        mController.directShare(context_, SHARE_MEDIA.WEIXIN_CIRCLE,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {
                        updateShareTimes("2");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        if (eCode == 200) {
                            try {
                                Toast.makeText(context_, "分享成功\ue760", Toast.LENGTH_SHORT)
                                        .show();
                                shareOk();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 分享空间
     */
    public void sharekongjian() {

        // The QZONE share records no share count at start and is sent through postShare.
        QZoneShareContent qqZone = new QZoneShareContent();
        qqZone.setShareContent(mShareContent);
        qqZone.setTargetUrl(shareTargetUrl);
        qqZone.setShareImage(new UMImage(context_, sharaImgUrl));
        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
                (Activity) context_, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // The handler built just above casts context_ to Activity, so this method throws
        // ClassCastException if the window was built from a non-Activity context.
        qZoneSsoHandler.addToSocialSDK();

        mController.setShareMedia(qqZone);

        mController.postShare(context_, SHARE_MEDIA.QZONE,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        if (eCode == 200) {
                            try {
                                Toast.makeText(context_, "分享成功\ue760", Toast.LENGTH_SHORT)
                                        .show();
                                shareOk();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 分享QQ好友
     */
    public void shareQQ() {
        // Sets up the same content fields as sharekongjian, but uses UMQQSsoHandler, directShare
        // and tag 3.
        QQShareContent qqZone = new QQShareContent();
        qqZone.setShareContent(mShareContent);
        qqZone.setTargetUrl(shareTargetUrl);
        qqZone.setShareImage(new UMImage(context_, sharaImgUrl));
        // 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context_,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Like sharekongjian, this relies on context_ being an Activity for the cast just above.
        qqSsoHandler.addToSocialSDK();

        mController.setShareMedia(qqZone);
        mController.directShare(context_, SHARE_MEDIA.QQ,
                new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {
                        updateShareTimes("3");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode,
                                           SocializeEntity entity) {
                        if (eCode == 200) {
                            try {
                                Toast.makeText(context_, "分享成功\ue760", Toast.LENGTH_SHORT)
                                        .show();
                                shareOk();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 更新分享次数
    public void updateShareTimes(String type) {
    }

    /**
     * 分享成功后回调
     */
    public void shareOk() {
    }

}
