/*
 * Shows one paid order passed in the intent and lets the user submit a refund or return request
 * for it. onCreate first reads the extras and the stored user, and then findViews fills the shop,
 * status, total, logistics code and one inflated row per goods item from that order. The
 * "refundtype" extra selects the mode. Value 2 empties the amount field and checks the typed
 * amount before sending. Any other value shows the paid amount read-only and sends that amount.
 * When message 10032 arrives, handleMsg notifies GoodsOrderDetailsActivity's static handler and
 * closes the screen.
 */
package com.melladex.hsyg.activity.good.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 申请退货
 *
 */
public class GoodsApplyForRefundOrderDetailsActivity extends BaseActivity
        implements
        MyTitleViewLeft.BackListener {
    private ImageLoader imageloader_;
    private Context mContext;
    private Button btn_apply_for_refund;
    private EditText et_refund_money;

    private TextView tv_shop_name, tv_state, tv_good_total_price, tv_wuliu_code, tv_refund_address;
    private LinearLayout lay_goods_details, lay_refund_address;
    UserBean user;
    private MyTitleViewLeft mMyTitleViewLeft;
    /**
     * Order from the "goodsorder" extra. Every view that findViews fills and every field that the
     * request sends is read from it.
     */
    private GoodsOrderListBean tag;
    private Intent intent;
    private int type; // 2是申请退货
    /**
     * Selects the goods list: 1 reads getGoods and 2 reads getGogs. Any other value leaves the
     * list null, which hides the goods section. The default is 1.
     */
    private int type_where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_refund_details);
        mContext = this;
        imageloader_ = ImageLoader.getInstance();
        intent = getIntent();
        type = intent.getIntExtra("refundtype", 1);
        type_where = intent.getIntExtra("type_where", 1);
        tag = (GoodsOrderListBean) intent.getSerializableExtra("goodsorder");
        // The session id of this locally stored user is sent with the refund request.
        user = new UserDBUtils(this).getDbUserData();
        // Must run after the extras and the user are loaded, because findViews reads tag and type.
        // setListeners comes after it because it attaches to the button that findViews looks up.
        findViews();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setData() {

    }

    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("订单详情");
        btn_apply_for_refund = (Button) findViewById(R.id.btn_apply_for_refund);
        et_refund_money = (EditText) findViewById(R.id.et_refund_money);
        tv_refund_address = (TextView) findViewById(R.id.tv_refund_address);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_good_total_price = (TextView) findViewById(R.id.tv_good_total_price);
        tv_wuliu_code = (TextView) findViewById(R.id.tv_wuliu_code);
        lay_goods_details = (LinearLayout) findViewById(R.id.lay_goods_details);
        lay_refund_address = (LinearLayout) findViewById(R.id.lay_refund_address);
        if (tag != null) {

            // Return mode leaves the field empty, so the user must type an amount. For example, if
            // pay_money is 50, the hint shows 50 as the original payment.
            if (type == 2) {
                lay_refund_address.setVisibility(View.VISIBLE);
                tv_refund_address.setText(tag.getReturn_location());
                btn_apply_for_refund.setText("申请退货");
                et_refund_money.setText("");
                et_refund_money.setHint("原付款￥" + tag.getPay_money() + ",请与商家联络确认退款金额");
            } else {
                // In refund mode the text here is display only. The click handler never reads the
                // field in this mode and sends tag.getPay_money() directly, so the currency prefix
                // is never parsed.
                et_refund_money.setText("￥" + tag.getPay_money());
                et_refund_money.setEnabled(false);
            }
            // A null or empty shop name falls back to a fixed placeholder label.
            if (tag.getShop_name() != null && !tag.getShop_name().equals("")) {

                tv_shop_name.setText(tag.getShop_name());
            } else {

                tv_shop_name.setText("一个被删除的商家");
            }
            // Example: total_number 3 and sum 45.5 give "共3件商品，合计：￥45.5（含运费）".
            tv_good_total_price.setText("共" + tag.getTotal_number() + "件商品，合计：￥" + tag.getSum() + "（含运费）");

            // 物流验证码只在本地购订单(local_or_global 为 0)且订单状态为 4、5、6 时显示
            tv_wuliu_code.setVisibility(View.GONE);
            if (!StringUtil.isNullOrEmpty(tag.getLocalcode()) && tag.getLocal_or_global() == 0 && (tag.getStatus() == 6 || tag.getStatus() == 4 || tag.getStatus() == 5)) {
                tv_wuliu_code.setVisibility(View.VISIBLE);

                tv_wuliu_code.setText("物流验证码:" + tag.getLocalcode());
            } else {

                tv_wuliu_code.setVisibility(View.GONE);
            }

            // Only statuses 2, 3 and 4 set a label. Any other status keeps the text that the
            // layout already holds.
            switch (tag.getStatus()) {
                case 2:
                case 3:
                    tv_state.setText("待发货");
                    break;
                case 4:
                    tv_state.setText("待收货");
                    break;
                default:
                    break;
            }
            ViewChild child;
            List<GoodsBean> gdList = null;
            if (type_where == 1) {
                gdList = tag.getGoods();
            } else if (type_where == 2) {
                gdList = tag.getGogs();
            }
            if (gdList == null || gdList.size() == 0) {
                lay_goods_details.setVisibility(View.GONE);
            } else {

                // Each goods entry gets its own newly inflated row, which is appended to
                // lay_goods_details. Rows are not recycled.
                for (int i = 0; i < gdList.size(); i++) {
                    child = new ViewChild();
                    View childVuiew = (View) LinearLayout.inflate(mContext, R.layout.item_good_order_listview, null);

                    child.img_goods = (ImageView) childVuiew.findViewById(R.id.img_goods);
                    child.tv_goods_name = (TextView) childVuiew.findViewById(R.id.tv_goods_name);
                    child.tv_goods_price = (TextView) childVuiew.findViewById(R.id.tv_goods_price);
                    child.tv_good_details = (TextView) childVuiew.findViewById(R.id.tv_good_details);
                    child.tv_goods_count = (TextView) childVuiew.findViewById(R.id.tv_goods_count);
                    imageloader_.displayImage(gdList.get(i).getLogo(), child.img_goods,
                            ImageTools.getDefaultOptions());
                    child.tv_goods_name.setText(gdList.get(i).getName());
                    child.tv_goods_price.setText(new StringBuilder().append(gdList.get(i).getPrice()).toString());
                    child.tv_good_details.setText(gdList.get(i).getStandards());
                    child.tv_goods_count.setText("X" + gdList.get(i).getNumber());
                    lay_goods_details.addView(childVuiew);
                }
            }
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 10032:
                if (msg.obj != null) {

                    showToastMsg(msg.obj.toString());
                }
                // 通知订单详情页刷新
                if (GoodsOrderDetailsActivity.handler_ != null) {
                    Message m = GoodsOrderDetailsActivity.handler_.obtainMessage(10135);
                    m.arg1 = 323;
                    m.sendToTarget();
                }
                finish();
                break;
            case 10033:
                showToastMsg(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        btn_apply_for_refund.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The checks run in order: empty, then above the paid amount, then not positive.
                // With pay_money 50, "60" hits the second message. "abc" parses to -1, which
                // passes the second check and hits the third. "0" also hits the third.
                if (type == 2) {
                    if (StringUtil.isNullOrEmpty(et_refund_money.getText().toString())) {
                        showToastMsg("请输入退货金额！");
                    } else if (parseAmount(et_refund_money.getText().toString()) > tag.getPay_money()) {
                        showToastMsg("请确认输入退货金额是否小于或等于您支付的金额！");
                    } else if (parseAmount(et_refund_money.getText().toString()) <= 0) {
                        showToastMsg("退款金额必须大于0元,请重新输入退款金额");
                    } else {
                        // Sends the raw typed text, not the parsed double, with refund type "2".
                        GoodsApi.applyforRefundOrder(handler, GoodsApplyForRefundOrderDetailsActivity.this,
                                user.getSessionid(), new StringBuilder().append(tag.getId()).toString(), et_refund_money
                                        .getText().toString(), "2", URLS.APPLY_FOR_REFUND_ORDER);
                    }
                } else {

                    // Refund mode sends the paid amount shown in the field, with refund type "1";
                    // return mode sends "2" and the typed amount.
                    GoodsApi.applyforRefundOrder(handler, GoodsApplyForRefundOrderDetailsActivity.this,
                            user.getSessionid(), new StringBuilder().append(tag.getId()).toString(), new StringBuilder()
                                    .append(tag.getPay_money()).toString(), "1", URLS.APPLY_FOR_REFUND_ORDER);
                }

            }
        });
    }

    /**
     * Returns -1 for text that is not a number, so bad input fails the positive-amount check
     * instead of throwing.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Holder for the views of one inflated goods row. It is only used while that row is being
     * filled in findViews.
     */
    class ViewChild {
        ImageView img_goods;
        TextView tv_goods_name, tv_goods_price, tv_good_details, tv_goods_count;
    }

}
