/*
 * Shows the details of one order, chosen by the "orderId" and "type" intent extras, and lays out
 * the screen according to the order's numeric status and whether type is "from" or "send".
 * onCreate reads the extras and builds the image options, then calls findViews and setListeners;
 * onResume reloads the local user and calls getData each time the screen comes back. setData reads
 * the shared order field and sets visibility, labels and click listeners; setAddress masks the end
 * of each detailed address; SetImg loads a round avatar; and onClick dials the sender or receiver
 * phone. findViews must run after type is read, because it picks the title from type.
 */
package com.melladex.hsyg.activity.erqi.mysipping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.bean.CloudOrderBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 云单详情
 *
 */
public class MySippingOrderDetailsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds this activity. It is used to build intents, start calls, create the dialog and cast to
     * BaseActivity inside the anonymous click listeners, where a bare this would refer to the
     * listener.
     */
    private Context context;
    ImageLoader imageLoader;
    /**
     * Built once in onCreate and passed by SetImg to every avatar load, so all loads share the
     * same caching and scaling rules.
     */
    DisplayImageOptions options;
    private LayoutInflater inflater;
    private TextView tv_from, tv_to, tv_goodname, tv_yunfei, tv_yunfei2, tv_name,
            tv_quxiao, tv_from_phone, tv_to_phone,

    tv_yuji, tv_goodprice, tv_goodtype, tv_goodgongju, tv_goodwright,
            tv_imagename, tv_imagename1, tv_daojishi, tv_bianhao, tv_phone,
            tv_fromaddress, tv_toaddress;

    LinearLayout ll_from_phone,ll_to_phone;
    Button btn_xiugai, btn_quxiao, btn_qiangdan;
    RelativeLayout rl_xinxi;
    ImageView sippingdetails_headimg, iv_call;
    LinearLayout ll_yunfei, ll_xinxi, ll_imgs1, ll_images1, ll_img2,
            ll_daojishi, fl_qiangdan, ll_fromname, fl_bottom,
            ll_quxiao, ll_image, ll_biaohao;
    private LinearLayout ll_toname;
    LinearLayout ll_yunfei2;
    HorizontalScrollView hs_imgs1, hs_img2;
    private Handler handler_;
    private String userId;
    /**
     * Order id taken from the "orderId" intent extra in onCreate.
     */
    String orderId;
    /**
     * Copied from order in setData. Every branch there compares this value, so it must be set
     * before any visibility decision is made.
     */
    int status;
    /**
     * Shared by setData, setAddress and every click listener. When it is null, setData only shows
     * a toast, setAddress shows its own toast, and onClick dials nothing.
     */
    CloudOrderBean order;
    /**
     * Intent extra that selects the layout branch and the title. "from" and "send" each have a
     * branch; for status 2 and 8, an empty type or a logged-out user falls to the status-2 guest
     * branch instead.
     */
    String type;
    long diff;
    /**
     * Reloaded from the local database in every onResume. The grab listener in the "from"/status-2
     * path acts only when this is non-null.
     */
    private UserBean user;
    private TextView mTitleTxt;
    private ImageView mLeftImv;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The layout must be inflated before findViews, because every findViewById call resolves
        // against it.
        setContentView(R.layout.activity_mysippingdetails);
        context = this;
        // Both extras are read before findViews runs, because findViews sets the title from type.
        // If the order were reversed, type would still be null and no title would be set.
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        imageLoader = ImageLoader.getInstance();
        // Caches avatars in memory and on disk. RGB_565 stores two bytes per pixel instead of four
        // for ARGB_8888, which halves bitmap memory, and EXACTLY scales each image down to the
        // target view's size.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        findViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so returning from login or from the edit screen
        // picks up the current account state before getData runs.
        user = new UserDBUtils(context).getDbUserData();
        getData();
    }

    private void getData() {
        // Shows the BaseActivity progress dialog. The screen is filled from the order field by
        // setData.
        showProgressDialog();
    }

    /**
     * 填充数据
     */
    private void setData() {
        // With no order, only a toast appears and every view keeps the visibility it was inflated
        // with.
        if (order==null){
            showToastMsg("抱歉,未获取到云单信息");
        }else{
            setTextData(tv_from, order.getFrom_name());
            setTextData(tv_to, order.getTo_name());
            setTextData(tv_from_phone, order.getFrom_phone());
            setTextData(tv_to_phone, order.getTo_phone());
            // The fee is shown with the yuan unit appended, and each goods line gets its label
            // prefix before setTextData receives it.
            setTextData(tv_yunfei, order.getFee() + "元");
            setTextData(tv_goodname, "物品名称：" + order.getItem_name());
            setTextData(tv_goodprice, "物品价值：" + order.getItem_cost() + "元");
            setTextData(tv_goodtype, "物品类型：" + order.getItem_type());
            setTextData(tv_goodwright, "物品重量：" + order.getItem_weight());
            setTextData(tv_goodgongju, "交通工具：" + order.getShip_type());
            // Stored in the field so that later branches and the anonymous listeners see the same
            // value.
            status = order.getStatus();

            // Statuses 2 and 8 share a base layout: the fee row, info block, code row and first
            // photo strip are shown, while the courier info row, second fee row and second photo
            // group are hidden.
            if (status == 2 || status == 8) {
                ll_yunfei.setVisibility(View.VISIBLE);
                rl_xinxi.setVisibility(View.GONE);
                ll_yunfei2.setVisibility(View.GONE);
                ll_images1.setVisibility(View.GONE);
                hs_img2.setVisibility(View.GONE);
                ll_xinxi.setVisibility(View.VISIBLE);
                ll_biaohao.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.VISIBLE);
                hs_imgs1.setVisibility(View.VISIBLE);
                // images1 is a semicolon-separated list, so "a.jpg;b.jpg" gives two entries. A
                // value made only of separators, such as ";;", splits to an empty array, and the
                // length check then skips addView1.
                if (order.getImages1() != null) {
                    String imgs1[] = order.getImages1().split(";");
                    if (imgs1.length > 0) {
                        addView1(imgs1);
                    }
                }
                // The owner or grabber layout appears only when type is non-empty and UserUtil
                // reports a login. Otherwise only status 2 gets the guest layout below, and a
                // status-8 order keeps just the base layout set above.
                if (!StringUtil.isNullOrEmpty(type) && UserUtil.isLogin(context)) {
                    if ("from".equals(type)) {
                        // The owner sees the full address: the region text plus the detailed
                        // address, with no masking.
                        setTextData(tv_fromaddress, order.getFrom_addr()
                                + order.getFrom());
                        setTextData(tv_toaddress, order.getTo_addr() + order.getTo());
                        ll_from_phone.setVisibility(View.VISIBLE);
                        ll_to_phone.setVisibility(View.VISIBLE);
                        if (status == 2) {
                            ll_quxiao.setVisibility(View.GONE);
                            fl_qiangdan.setVisibility(View.VISIBLE);
                            // Acts only when the user is logged in and loaded. It then shows the
                            // progress dialog and disables the button so that repeated taps send
                            // nothing more while the dialog is up.
                            btn_qiangdan.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (UserUtil.isLogin(context) && user != null) {
                                        ((BaseActivity) context).showProgressDialog();
                                        btn_qiangdan.setClickable(false);
                                    }
                                }
                            });
                        }
                        ll_daojishi.setVisibility(View.GONE);
                        fl_qiangdan.setVisibility(View.GONE);
                        ll_fromname.setVisibility(View.VISIBLE);
                        ll_toname.setVisibility(View.VISIBLE);

                        fl_bottom.setVisibility(View.VISIBLE);
                        btn_xiugai.setVisibility(View.VISIBLE);
                        btn_quxiao.setVisibility(View.VISIBLE);
                        btn_quxiao.setClickable(true);

                        tv_imagename.setText("物品照片：");
                        // In the owner view, the code row shows the order code.
                        setTextData(tv_bianhao, order.getCode());

                        btn_quxiao.setText("取消订单");
                        btn_quxiao.setClickable(true);

                        // Opens MySippingActivity with the whole order under the "order" extra.
                        // putExtra needs CloudOrderBean to be Serializable or Parcelable.
                        btn_xiugai.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(context,
                                        MySippingActivity.class);
                                i.putExtra("order", order);
                                startActivity(i);
                            }
                        });
                        // Status 8 shows the cancel row with getTime8, refills both full addresses
                        // and relabels the cancel button. Every other status in this branch keeps
                        // the cancel-order label.
                        if (status == 8) {
                            ll_quxiao.setVisibility(View.VISIBLE);
                            setTextData(tv_fromaddress, order.getFrom_addr()
                                    + order.getFrom());
                            setTextData(tv_toaddress, order.getTo_addr() + order.getTo());
                            tv_quxiao.setText(order.getTime8());
                            btn_quxiao.setText("重新发布");
                            btn_quxiao.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        } else {
                            btn_quxiao.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else if ("send".equals(type)) {
                        // The grabber view hides both phone rows and shows the countdown row, so
                        // neither phone number can be dialed from here.
                        ll_from_phone.setVisibility(View.GONE);
                        ll_to_phone.setVisibility(View.GONE);
                        ll_daojishi.setVisibility(View.VISIBLE);
                        ll_fromname.setVisibility(View.VISIBLE);
                        ll_toname.setVisibility(View.VISIBLE);
                        ll_quxiao.setVisibility(View.GONE);
                        // For status 2 the bottom bar is hidden and the grab bar is shown.
                        // setAddress masks the addresses, because the order has not been taken.
                        if (2 == status) {
                            fl_bottom.setVisibility(View.GONE);
                            fl_qiangdan.setVisibility(View.VISIBLE);
                            setAddress();
                            btn_qiangdan.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        } else if (8 == status) {
                            fl_bottom.setVisibility(View.VISIBLE);
                            fl_qiangdan.setVisibility(View.GONE);
                            btn_xiugai.setVisibility(View.GONE);
                            btn_quxiao.setVisibility(View.VISIBLE);
                            // For status 8 the cancel button stays visible but unclickable, and
                            // only its text shows the cancelled state.
                            btn_quxiao.setClickable(false);
                            btn_quxiao.setText("已取消");
                        }
                        setTime();
                        // In this view the code row is relabelled and shows the order description
                        // instead of the code.
                        tv_yuji.setText("重要说明：");
                        tv_bianhao.setText(order.getDescr());
                    }
                } else if (2 == status) {
                    ll_quxiao.setVisibility(View.GONE);
                    ll_biaohao.setVisibility(View.VISIBLE);
                    ll_daojishi.setVisibility(View.VISIBLE);
                    tv_yuji.setText("重要说明：");
                    tv_bianhao.setText(!StringUtil.isNullOrEmpty(order.getDescr()) ? order.getDescr() : "无");
                    setAddress();
                    setTime();
                    btn_qiangdan.setVisibility(View.VISIBLE);
                    fl_qiangdan.setVisibility(View.VISIBLE);
                    btn_qiangdan.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserUtil.jumpToLogin(context);
                        }
                    });
                }
            } else if (status == 3 || status == 4 || status == 5
                    || status == 6) {
                setTextData(tv_fromaddress, order.getFrom_addr()
                        + order.getFrom());
                setTextData(tv_toaddress, order.getTo_addr() + order.getTo());
                fl_bottom.setVisibility(View.VISIBLE);
                rl_xinxi.setVisibility(View.VISIBLE);
                ll_yunfei.setVisibility(View.GONE);
                ll_quxiao.setVisibility(View.GONE);
                fl_qiangdan.setVisibility(View.GONE);
                ll_daojishi.setVisibility(View.GONE);
                ll_biaohao.setVisibility(View.VISIBLE);
                ll_yunfei2.setVisibility(View.VISIBLE);
                ll_fromname.setVisibility(View.VISIBLE);
                ll_toname.setVisibility(View.VISIBLE);
                ll_xinxi.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.VISIBLE);
                hs_imgs1.setVisibility(View.VISIBLE);
                // The second photo group appears only for statuses 5 and 6; statuses 3 and 4 hide
                // it.
                if (status == 3 || status == 4) {
                    ll_images1.setVisibility(View.GONE);
                    hs_img2.setVisibility(View.GONE);
                } else {
                    ll_images1.setVisibility(View.VISIBLE);
                    hs_img2.setVisibility(View.VISIBLE);
                }
                setTextData(tv_bianhao, order.getCode());
                setTextData(tv_yunfei2, order.getFee());
                tv_imagename.setText("物品照片：");
                // Unlike the status 2/8 path, this split has no null check, so statuses 3 to 6
                // expect images1 to be non-null.
                String imgs1[] = order.getImages1().split(";");
                if (imgs1.length > 0) {
                    addView1(imgs1);
                }
                // The owner view shows the sender_ fields in the info row. Status decides the
                // single action button, and only statuses 3 and 5 leave it clickable.
                if ("from".equals(type)) {
                    ll_from_phone.setVisibility(View.VISIBLE);
                    ll_to_phone.setVisibility(View.VISIBLE);
                    // An empty header URL shows the bundled no_header drawable. Otherwise SetImg
                    // loads the image and rounds it when it arrives.
                    if (StringUtil.isNullOrEmpty(order.getSender_header())) {
                        sippingdetails_headimg
                                .setImageResource(R.drawable.no_header);
                    } else {
                        SetImg(order.getSender_header());
                    }
                    setTextData(tv_name, order.getSender_nickname());
                    setTextData(tv_phone, order.getSender_phone());
                    btn_quxiao.setVisibility(View.GONE);
                    btn_xiugai.setVisibility(View.VISIBLE);
                    if (status == 3) {
                        btn_xiugai.setText("取消");
                        btn_xiugai.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (status == 4) {
                        btn_xiugai.setText("送货中");
                        btn_xiugai.setClickable(false);
                    } else if (status == 5) {
                        // Statuses 5 and 6 split images2 directly, so in the owner view they
                        // expect it to be non-null. Its entries fill the second photo group
                        // through addView2.
                        String imgs2[] = order.getImages2().split(";");
                        if (imgs2.length > 0) {
                            addView2(imgs2);
                        }
                        btn_xiugai.setText("确认送达");
                        btn_xiugai.setClickable(true);
                        btn_xiugai.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (status == 6) {
                        String imgs2[] = order.getImages2().split(";");
                        if (imgs2.length > 0) {
                            addView2(imgs2);
                        }
                        btn_xiugai.setText("已完成");
                        btn_xiugai.setClickable(false);
                    }
                    // Dials sender_phone with the ACTION_CALL action string. That action places
                    // the call directly and needs the CALL_PHONE permission.
                    iv_call.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getSender_phone()));
                            context.startActivity(intent);
                        }
                    });
                } else if ("send".equals(type)) {
                    // In the grabber view, status 3 shows the from_ party's avatar, name and
                    // phone, and it offers both a pickup button and a cancel button.
                    if (status == 3) {
                        ll_from_phone.setVisibility(View.GONE);
                        ll_to_phone.setVisibility(View.GONE);
                        if (StringUtil.isNullOrEmpty(order.getFrom_header())) {
                            sippingdetails_headimg
                                    .setImageResource(R.drawable.no_header);
                        } else {
                            SetImg(order.getFrom_header());
                        }
                        setTextData(tv_name, order.getFrom_name());
                        setTextData(tv_phone, order.getFrom_phone());
                        btn_quxiao.setVisibility(View.VISIBLE);
                        btn_xiugai.setVisibility(View.VISIBLE);
                        btn_quxiao.setClickable(true);
                        btn_xiugai.setText("取货");
                        btn_quxiao.setText("取消");
                        btn_xiugai.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        });
                        btn_quxiao.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (status == 4) {
                        // From status 4 onward, the grabber view shows the receiver's name and
                        // phone with the default avatar and makes both phone rows visible again.
                        ll_from_phone.setVisibility(View.VISIBLE);
                        ll_to_phone.setVisibility(View.VISIBLE);
                        sippingdetails_headimg
                                .setImageResource(R.drawable.no_header);
                        setTextData(tv_name, order.getTo_name());
                        setTextData(tv_phone, order.getTo_phone());
                        btn_quxiao.setVisibility(View.GONE);
                        btn_xiugai.setVisibility(View.VISIBLE);
                        btn_xiugai.setText("送达");
                        btn_xiugai.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else if (status == 5 || status == 6) {
                        ll_from_phone.setVisibility(View.VISIBLE);
                        ll_to_phone.setVisibility(View.VISIBLE);
                        sippingdetails_headimg
                                .setImageResource(R.drawable.no_header);
                        setTextData(tv_name, order.getTo_name());
                        setTextData(tv_phone, order.getTo_phone());
                        btn_quxiao.setVisibility(View.GONE);
                        btn_xiugai.setVisibility(View.VISIBLE);
                        // For statuses 5 and 6, images2 fills the second photo group. The single
                        // button becomes an unclickable label whose text depends on the status.
                        String imgs2[] = order.getImages2().split(";");
                        if (imgs2.length > 0) {
                            addView2(imgs2);
                        }
                        if (status == 5) {
                            btn_xiugai.setText("已送达");
                        } else if (status == 6) {
                            btn_xiugai.setText("已完成");
                        }
                        btn_xiugai.setClickable(false);
                    }
                    // In the grabber view, the call icon dials the receiver's to_phone instead of
                    // sender_phone.
                    iv_call.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getTo_phone()));
                            context.startActivity(intent);
                        }
                    });
                }
            } else if (9 == status) {
                ll_yunfei.setVisibility(View.VISIBLE);
                rl_xinxi.setVisibility(View.GONE);
                ll_yunfei2.setVisibility(View.GONE);
                ll_images1.setVisibility(View.GONE);
                hs_img2.setVisibility(View.GONE);
                ll_xinxi.setVisibility(View.VISIBLE);
                ll_biaohao.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.VISIBLE);
                hs_imgs1.setVisibility(View.VISIBLE);
                if (order.getImages1() != null) {
                    String imgs1[] = order.getImages1().split(";");
                    if (imgs1.length > 0) {
                        addView1(imgs1);
                    }
                }
                ll_daojishi.setVisibility(View.GONE);
                fl_qiangdan.setVisibility(View.GONE);
                ll_fromname.setVisibility(View.VISIBLE);
                ll_toname.setVisibility(View.VISIBLE);

                fl_bottom.setVisibility(View.VISIBLE);
                btn_xiugai.setVisibility(View.VISIBLE);
                btn_quxiao.setVisibility(View.VISIBLE);
                btn_quxiao.setClickable(true);

                tv_fromaddress.setText(order.getFrom_addr() + order.getFrom());
                tv_toaddress.setText(order.getTo_addr() + order.getTo());
                tv_imagename.setText("物品照片：");
                setTextData(tv_bianhao, order.getCode());

                btn_quxiao.setText("重新发布");
                btn_quxiao.setClickable(true);

                // Same edit action as in the owner path: it opens MySippingActivity with the order
                // under the "order" extra.
                btn_xiugai.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context,
                                MySippingActivity.class);
                        i.putExtra("order", order);
                        startActivity(i);
                    }
                });
                btn_quxiao.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        }
    }

    private void setTime() {

    }

    /**
     * 设置部分地址
     */
    private void setAddress(){
        // Guards against running before an order is loaded, and only shows a toast in that case.
        if (order==null){
            showToastMsg("云单数据获取失败");
        }else{
            //地址部分隐藏
            int start = 0, len = 4;//地址开始的位置，地址截取的长度
            if (!StringUtil.isNullOrEmpty(order.getFrom())){
                // The check uses the literal 4, which matches len, so substring never gets a
                // negative end. An address of four characters or fewer, such as "ABCD", is shown
                // whole and unmasked.
                if (order.getFrom().length()>4){
                    String address = order.getFrom().substring(start,order.getFrom().length()-len);
                    String fromAddress = address + "****";
                    tv_fromaddress.setText(order.getFrom_addr()+fromAddress);
                }else{
                    tv_fromaddress.setText(order.getFrom_addr()+order.getFrom());
                }
            }else{
                // With no detailed address, only the region text is shown, or an empty string when
                // that is empty too.
                tv_fromaddress.setText(!StringUtil.isNullOrEmpty(order.getFrom_addr())?order.getFrom_addr():"");
            }
            // The receiver address is masked by the same rule as the sender address above.
            if (!StringUtil.isNullOrEmpty(order.getTo())){
                if (order.getTo().length()>4){
                    String address1 = order.getTo().substring(start,order.getTo().length()-len);
                    String from_address = address1 + "****";
                    tv_toaddress.setText(order.getTo_addr()+from_address);
                }else{
                    tv_toaddress.setText(order.getTo_addr()+order.getTo());
                }
            }else{
                tv_toaddress.setText(!StringUtil.isNullOrEmpty(order.getTo_addr())?order.getTo_addr():"");
            }
        }
    }

    /**
     * Loads the avatar at the given URL into the header ImageView using the shared options. The
     * progress listener ignores updates, and the start callback changes nothing.
     */
    private void SetImg(String map) {
        ImageLoader.getInstance().displayImage(map, sippingdetails_headimg,
                options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // A failed load defers to the default listener behavior and leaves
                        // whatever image the view already had.
                        super.onLoadingFailed(imageUri, view, failReason);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  final Bitmap loadedImage) {
                        // On success the loaded bitmap is replaced by ImageTools.toRoundBitmap's
                        // result, and the view is made visible in case the layout hid it.
                        sippingdetails_headimg.setImageBitmap(ImageTools
                                .toRoundBitmap(loadedImage));
                        sippingdetails_headimg.setVisibility(View.VISIBLE);
                    }
                }, new ImageLoadingProgressListener() {

                    @Override
                    public void onProgressUpdate(String arg0, View arg1,
                                                 int arg2, int arg3) {

                    }
                });
    }

    private void addView1(String[] list) {

    }

    private void addView2(String[] list) {

    }

    @Override
    protected void handleMsg(Message msg) {

    }

    /**
     * 显示申请云送员对话框
     */
    public void showApplyDialog() {
        // show() is called before getWindow().setContentView, because AlertDialog builds its
        // window content when it is shown, and content set earlier would be replaced.
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_delete_order);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setText("您还不是云送员,去申请云送员?");
        Button mLeftBtn = (Button) window.findViewById(R.id.btn_left);
        Button mRightBtn = (Button) window.findViewById(R.id.btn_right);
        // Both buttons only dismiss the dialog.
        mRightBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        mLeftBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Branches on pay_type values "1" to "4". Calling equals on the literal keeps a null pay_type
     * from throwing, and any other value matches no branch.
     */
    private void pay(CloudOrderBean orderBean) {
        if ("1".equals(orderBean.getPay_type())) {
        } else if ("2".equals(orderBean.getPay_type())) {
        } else if ("3".equals(orderBean.getPay_type())) {
        } else if ("4".equals(orderBean.getPay_type())) {

        }
    }

    @Override
    protected void findViews() {
        mLeftImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        // The title comes from type, so type must already be read. Any other value leaves the
        // layout's own title text.
        if("from".equals(type)){
            mTitleTxt.setText("发单详情");
        } else if("send".equals(type)){
            mTitleTxt.setText("抢单详情");
        }

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_yunfei = (TextView) findViewById(R.id.tv_yunfei);
        tv_bianhao = (TextView) findViewById(R.id.tv_bianhao);
        tv_yunfei2 = (TextView) findViewById(R.id.tv_yunfei2);
        tv_from = (TextView) findViewById(R.id.tv_from);
        tv_fromaddress = (TextView) findViewById(R.id.tv_fromaddress);
        tv_to = (TextView) findViewById(R.id.tv_to);
        tv_toaddress = (TextView) findViewById(R.id.tv_toaddress);
        tv_goodname = (TextView) findViewById(R.id.tv_goodname);
        tv_yuji = (TextView) findViewById(R.id.tv_yuji);
        tv_goodprice = (TextView) findViewById(R.id.tv_goodprice);
        tv_goodtype = (TextView) findViewById(R.id.tv_goodtype);
        tv_goodgongju = (TextView) findViewById(R.id.tv_goodgongju);
        tv_goodwright = (TextView) findViewById(R.id.tv_goodwright);
        tv_imagename = (TextView) findViewById(R.id.tv_imagename);
        tv_imagename1 = (TextView) findViewById(R.id.tv_imagename1);
        tv_daojishi = (TextView) findViewById(R.id.tv_daojishi);
        btn_xiugai = (Button) findViewById(R.id.btn_xiugai);
        btn_quxiao = (Button) findViewById(R.id.btn_quxiao);
        rl_xinxi = (RelativeLayout) findViewById(R.id.rl_xinxi);
        sippingdetails_headimg = (ImageView) findViewById(R.id.sippingdetails_headimg);
        iv_call = (ImageView) findViewById(R.id.iv_call);
        ll_yunfei = (LinearLayout) findViewById(R.id.ll_yunfei);
        ll_yunfei2 = (LinearLayout) findViewById(R.id.ll_yunfei2);
        ll_xinxi = (LinearLayout) findViewById(R.id.ll_xinxi);
        ll_imgs1 = (LinearLayout) findViewById(R.id.ll_imgs1);
        ll_images1 = (LinearLayout) findViewById(R.id.ll_images1);
        ll_img2 = (LinearLayout) findViewById(R.id.ll_img2);
        ll_daojishi = (LinearLayout) findViewById(R.id.ll_daojishi);
        fl_qiangdan = (LinearLayout) findViewById(R.id.fl_qiangdan);
        ll_biaohao = (LinearLayout) findViewById(R.id.ll_biaohao);
        ll_fromname = (LinearLayout) findViewById(R.id.ll_fromname);
        ll_image = (LinearLayout) findViewById(R.id.ll_image);
        ll_toname = (LinearLayout) findViewById(R.id.ll_toname);
        fl_bottom = (LinearLayout) findViewById(R.id.fl_bottom);
        ll_quxiao = (LinearLayout) findViewById(R.id.ll_quxiao);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        btn_qiangdan = (Button) findViewById(R.id.btn_qiangdan);
        hs_imgs1 = (HorizontalScrollView) findViewById(R.id.hs_imgs1);
        hs_img2 = (HorizontalScrollView) findViewById(R.id.hs_img2);
        //打电话依赖存储的寄件人与收件人手机号码
        ll_from_phone = (LinearLayout)findViewById(R.id.from_phone_lay);
        ll_to_phone = (LinearLayout)findViewById(R.id.to_phone_lay);
        tv_from_phone = (TextView)findViewById(R.id.tv_from_phone);
        tv_to_phone = (TextView)findViewById(R.id.tv_to_phone);

    }

    @Override
    protected void setListeners() {
        // The back arrow closes this screen.
        mLeftImv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //拨打电话按钮：
        ll_from_phone.setOnClickListener(this);
        // Both phone rows are routed to this activity's onClick. setData decides whether they are
        // visible and so tappable.
        ll_to_phone.setOnClickListener(this);
    }

    /**
     * Dials by the id of the tapped row. Each case calls only when the order is loaded and the
     * matching phone is non-empty, so an empty number opens no dialer.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.from_phone_lay:
                // The sender row dials from_phone with the direct-call action, which needs the
                // CALL_PHONE permission.
                if (order != null && !StringUtil.isNullOrEmpty(order.getFrom_phone())) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getFrom_phone()));
                    context.startActivity(intent);
                }
                break;
            case R.id.to_phone_lay:
                // The receiver row dials to_phone under the same conditions.
                if (order != null && !StringUtil.isNullOrEmpty(order.getTo_phone())) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getTo_phone()));
                    context.startActivity(intent);
                }
            default:
                break;
        }
    }
}
