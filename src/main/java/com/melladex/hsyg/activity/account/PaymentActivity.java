/*
 * Takes payment for one of five kinds of order, or tops up the user's account, depending on the
 * int extra pay_type that onCreate reads along with the matching serialized order bean. findViews
 * then either shows the order's code and two-decimal amount, or shows the list of recharge
 * amounts, which it requests through UserApi. The four payment-option rows and check boxes set
 * pay_way. The confirm button runs goodOrderPay, which picks one branch by pay_type and pay_way:
 * an Alipay call, the WeChat or bank-card screen, or a balance-payment request. Results come back
 * as handleMsg codes or as 10124 messages on the static handler_, and jpActivity then opens the
 * next screen and finishes this one.
 */
package com.melladex.hsyg.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayHomeActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayPaymentFailActivity;
import com.melladex.hsyg.activity.erqi.toshoppay.ToShopPayPaymentOKActivity;
import com.melladex.hsyg.activity.good.order.GoodsOrderActivity;
import com.melladex.hsyg.activity.groupbuy.order.GroupbuyOrderDetailsActivity;
import com.melladex.hsyg.activity.takeout.order.FoodOrderDetailActivity;
import com.melladex.hsyg.adapter.AcconutRechargeListAdapter;
import com.melladex.hsyg.alipay.wx.WeiXinPayActivity;
import com.melladex.hsyg.alipay.wx.WeiXinPayBean;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bankpay.BankPayActivity;
import com.melladex.hsyg.bean.AccountRechargeMoneyBean;
import com.melladex.hsyg.bean.Cart_payBean;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.TakeoutOrderDestailsBean;
import com.melladex.hsyg.bean.ToShopPayOrderBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.pay.aliaPay.AliaPayBean;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 付款
 */
public class PaymentActivity extends BaseActivity
        implements MyTitleViewLeft.BackListener, View.OnClickListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    /**
     * 1-商品订单购物车  2-商品订单列表或详情  3-外卖订单  4-团购订单  5-到店付  6-账户充值
     **/
    private int pay_type;

    Intent intent;
    private TextView tv_name;
    private TextView tv_left_money;
    private LinearLayout lay_pay;
    private Button btn_ensure_payment;
    /**
     * After any click on a payment option, onClick leaves exactly one of these four checked; their
     * state before the first click comes from the layout.
     */
    private CheckBox cb_zhifubao, cb_bank, cb_weixing, cb_zhanghuyue;
    private TextView tv_line;
    private TextView tv_line1;


    /**
     * Rows that wrap the four check boxes; onClick treats a row and its box as the same choice.
     */
    private View lay_yuee, lay_weixin, lay_bank, lay_zhifubao;
    /**
     * 支付方式
     * 1-支付宝 2-银联  3-微信  4-余额
     **/
    private int pay_way = 1;


    /**
     * 账户充值选项界面
     **/
    private View list_account_recharge;
    private ListView lv_recharge_type;
    private TextView tv_price;
    private EditText et_card, et_pwd;
    private Button btn_excharge;

    /**
     * 当前选择的充值面额
     **/
    private AccountRechargeMoneyBean rechargeMoney_type;

    /**
     * 账户充值界面
     **/
    private AcconutRechargeListAdapter adapter;
    /**
     * Backing list for the recharge adapter, created only when pay_type is 6; 10205 refills it and
     * 10207 updates its checked flags.
     */
    private ArrayList<AccountRechargeMoneyBean> list;

    /**
     * Static so that other screens can post to the live payment screen. It is set in onCreate and
     * cleared in onDestroy. It reacts only to what 10124: arg1 110 runs jpActivity and arg1 101
     * opens the failure page for pay_type 5.
     */
    public static Handler handler_ = null;

    double money = 0.0;
    /**
     * Items of a pay_type 2 order, taken in setdata from getGoods or getGogs according to
     * where_goodsorder.
     */
    List<GoodsBean> goods = null;
    /**
     * Item summary such as "Ax2个,Bx1个", built in setdata and used as the Alipay subject and WeChat
     * detail for pay_type 2.
     */
    String goodslist_name = "";
    /**
     * Same kind of summary for the takeout order's foods, used in the pay_type 3 Alipay subject
     * and WeChat detail.
     */
    String food_name = "";

    /**
     * onCreate fills only the order field that matches pay_type; the other order fields stay null,
     * and each branch reads only its own field.
     */
    private Cart_payBean cart_order;//商品订单 购物车付款
    /**
     * 1-getGoods()  2-getGogs()
     **/
    private int where_goodsorder;
    private GoodsOrderListBean goodslist_order;//商品订单 列表或详情付款

    private TakeoutOrderDestailsBean food_order;//外卖订单
    private GroupOrderBean group_order;//团购订单

    private ToShopPayOrderBean toshoppay_order;//到店付

    /**
     * Local user record; its id goes into the recharge order numbers and the card-recharge
     * request.
     */
    private UserBean user;

    /**
     * pay_type and the order bean must be read before findViews, because findViews branches on
     * pay_type and its setdata call reads the bean. A missing extra gives pay_type 0, and then no
     * title, order data or layout switch is applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_order);

        intent = getIntent();
        pay_type = intent.getIntExtra("pay_type", 0);
        if (pay_type == 1) {//商品订单 购物车
            cart_order = (Cart_payBean) intent.getSerializableExtra("goods_cart_order");
        } else if (pay_type == 2) {//商品订单 列表或详情
            goodslist_order = (GoodsOrderListBean) intent.getSerializableExtra("goodslist_order");
            // Defaults to 1, so setdata reads getGoods unless the caller passes 2.
            where_goodsorder = intent.getIntExtra("where_goodslist_order", 1);

        } else if (pay_type == 3) {//外卖订单
            food_order = (TakeoutOrderDestailsBean) intent.getSerializableExtra("food_order");
        } else if (pay_type == 4) {//团购订单
            group_order = (GroupOrderBean) intent.getSerializableExtra("groupbuy_order");
        } else if (pay_type == 5) {//到店付
            toshoppay_order = (ToShopPayOrderBean) intent.getSerializableExtra("ToShopPayOrderBean");
        }
        // Loaded before findViews so the user is available to every later request on this screen.
        user = new UserDBUtils(this).getDbUserData();
        findViews();
        setListeners();

        // Created after the views are set up, so a message handled here finds the fields it uses
        // already assigned.
        handler_ = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10124:
                        // arg1 110 is handled like a successful balance payment: jpActivity
                        // navigates onward and finishes.
                        if (msg.arg1 == 110) {

                            jpActivity();
                        } else if (msg.arg1 == 101) {
                            // For arg1 101, only the in-store payment gets a failure page; for any
                            // other pay_type the screen stays open.
                            if (pay_type == 5 && toshoppay_order != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("toshoppay_order", toshoppay_order);
                                jumpToPage(ToShopPayPaymentFailActivity.class, bundle, true);
                                finish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 付款成功后跳转的界面
     **/
    private void jpActivity() {
        // Each branch opens its next screen only when its order bean is non-null. For pay_type 2
        // and 6 nothing is opened, and the method just finishes.
        if (pay_type == 1) {
            if (cart_order != null) {
                jumpToPage(GoodsOrderActivity.class);
            }
        } else if (pay_type == 3) {
            if (food_order != null) {
                // No new detail screen is started while that screen's static handler_ is set.
                if (FoodOrderDetailActivity.handler_ == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("foodorderid", "" + food_order.getId());
                    jumpToPage(FoodOrderDetailActivity.class, bundle, true);
                }
            }
        } else if (pay_type == 4) {
            if (group_order != null) {
                if (GroupbuyOrderDetailsActivity.handler_ == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupbuyorderid", "" + group_order.getId());
                    jumpToPage(GroupbuyOrderDetailsActivity.class, bundle, true);
                }
            }
        } else if (pay_type == 5) {//到店付
            if (toshoppay_order != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("toshoppay_order", toshoppay_order);
                // pay_way is passed on so the success page receives the method that was used.
                bundle.putInt("pay_way", pay_way);
                jumpToPage(ToShopPayPaymentOKActivity.class, bundle, true);
                // Tells the in-store payment home screen, through what 10140 with arg1 369, when
                // its handler is live.
                if (ToShopPayHomeActivity.handler_ != null) {
                    Message m = ToShopPayHomeActivity.handler_
                            .obtainMessage(10140);
                    m.arg1 = 369;
                    m.sendToTarget();
                }
            }
        }

        // Runs for every pay_type, so this screen always closes once the next step is reached.
        finish();
    }

    /**
     * Called once, from findViews. The item summaries are appended to fields, so a second call
     * would repeat them.
     */
    private void setdata() {
        // Always two decimals, with at least one integer digit: 12.5 shows as "12.50" and 0.5 as
        // "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (pay_type == 1) {//商品订单 购物车
            if (cart_order != null) {
                tv_name.setText(cart_order.getPay_order_code() != null ? cart_order.getPay_order_code() : "");
                tv_left_money.setText("￥" + df.format(cart_order.getSum()));
            }
        } else if (pay_type == 2) {//商品列表 详情
            if (goodslist_order != null) {
                if (where_goodsorder == 1) {
                    goods = goodslist_order.getGoods();
                } else if (where_goodsorder == 2) {
                    goods = goodslist_order.getGogs();
                } else {
                    // Any where_goodsorder other than 1 or 2 leaves the name and amount blank and
                    // goodslist_name empty.
                    Toast.makeText(PaymentActivity.this, "列表或详情去支付错误！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The first item has no leading comma; each later one starts with ",", giving
                // "Ax2个,Bx1个".
                for (int i = 0; i < goods.size(); i++) {
                    GoodsBean good = goods.get(i);
                    if (i == 0) {
                        goodslist_name += good.getName() + "x" + good.getNumber() + "个";
                    } else {
                        goodslist_name += "," + good.getName() + "x" + good.getNumber() + "个";
                    }
                }
                tv_name.setText(goodslist_order.getPay_order_code());
                tv_left_money.setText("￥" + df.format(goodslist_order.getSum()));
            }
        } else if (pay_type == 3) {//外卖订单
            if (food_order != null) {
                // Builds food_name from the foods in the same pattern, casting each entry to
                // FoodBean.
                for (int i = 0; i < food_order.getFoods().size(); i++) {
                    if (i == 0) {
                        food_name += ((FoodBean) food_order.getFoods().get(i)).getName() + "x"
                                + ((FoodBean) food_order.getFoods().get(i)).getNumber() + "个";
                    } else {
                        food_name += "," + ((FoodBean) food_order.getFoods().get(i)).getName() + "x"
                                + ((FoodBean) food_order.getFoods().get(i)).getNumber() + "个";
                    }
                }
                tv_name.setText("" + food_order.getCode());
                tv_left_money.setText("￥" + df.format(food_order.getSum()));
            }
        } else if (pay_type == 4) {//团购订单
            if (group_order != null) {
                tv_name.setText("" + group_order.getCode());
                tv_left_money.setText("￥" + df.format(group_order.getSum()));
            }
        } else if (pay_type == 5) {//到店付
            if (toshoppay_order != null) {
                tv_name.setText("" + toshoppay_order.getCode());
                tv_left_money.setText("￥" + df.format(toshoppay_order.getMoney()));
            }
        }

    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) this.findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        // With pay_type 0 neither title text is set.
        if (pay_type == 6) {
            mMyTitleViewLeft.setLeftText("账户充值");
        } else if (pay_type == 1 || pay_type == 2 || pay_type == 3 || pay_type == 4 || pay_type == 5) {
            mMyTitleViewLeft.setLeftText("付款");
        }
        tv_line1 = (TextView) findViewById(R.id.tv_line1);
        tv_line = (TextView) findViewById(R.id.tv_line);
        lay_pay = (LinearLayout) findViewById(R.id.lay_pay);
        btn_ensure_payment = (Button) findViewById(R.id.btn_ensure_payment);
        cb_zhifubao = (CheckBox) findViewById(R.id.cb_zhifubao);
        cb_bank = (CheckBox) findViewById(R.id.cb_bank);
        cb_weixing = (CheckBox) findViewById(R.id.cb_weixing);
        cb_zhanghuyue = (CheckBox) findViewById(R.id.cb_zhanghuyue);
        lay_yuee = (View) findViewById(R.id.lay_yuee);
        lay_weixin = (View) findViewById(R.id.lay_weixin);
        lay_bank = (View) findViewById(R.id.lay_bank);
        lay_zhifubao = (View) findViewById(R.id.lay_zhifubao);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_left_money = (TextView) findViewById(R.id.tv_left_money);

        list_account_recharge = findViewById(R.id.list_account_recharge);
        lv_recharge_type = (ListView) findViewById(R.id.lv_recharge_type);
        tv_price = (TextView) findViewById(R.id.tv_price);
        et_card = (EditText) findViewById(R.id.et_card);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        btn_excharge = (Button) findViewById(R.id.btn_excharge);
        // Recharge mode shows the amount list and hides the order block and the balance row, so a
        // top-up offers no balance payment.
        if (pay_type == 6) {//账户充值
            list_account_recharge.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);

            lay_pay.setVisibility(View.GONE);
            lay_yuee.setVisibility(View.GONE);
            list = new ArrayList<AccountRechargeMoneyBean>();
            // The adapter gets this screen's handler; the 10207 handling below is how a choice in
            // the list reaches rechargeMoney_type.
            adapter = new AcconutRechargeListAdapter(this, handler);
            lv_recharge_type.setAdapter(adapter);
            getData();
        } else if (pay_type == 1 || pay_type == 2 || pay_type == 3
                || pay_type == 4 || pay_type == 5) {
            // Fills the order code and amount before the payment block is shown.
            setdata();//付款
            tv_line.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.VISIBLE);
            list_account_recharge.setVisibility(View.GONE);
            lay_pay.setVisibility(View.VISIBLE);
            lay_yuee.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The progress dialog stays up until 10205 or 10206 dismisses it.
     */
    private void getData() {
        showProgressDialog();
        UserApi.getRechargeMoneyList(handler, this, URLS.GET_RECHARGE_MONEY_LIST);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Builds the request for the current pay_type and pay_way. Alipay branches fill an AliaPayBean
     * with a "sub" and a "price" entry plus the order and a type label. WeChat branches start
     * WeiXinPayActivity with a WeiXinPayBean. Bank branches open BankPayActivity with their own
     * pay_type code. Balance branches call UserApi.payMoney and wait for 10083 or 10084.
     */
    private void goodOrderPay() {
        if (pay_type == 1) {
            if (pay_way == 1) {// 支付宝
                AliaPayBean aliaPay = new AliaPayBean();
                Map<String, String> map_ = new HashMap<String, String>();
                map_.put("sub", "商品订单支付：" + cart_order.getPay_order_code() + ",合计："
                        + cart_order.getSum());
                map_.put("price", "" + cart_order.getSum());
                aliaPay.setAlipayData_(map_);
                aliaPay.setGoods_order(cart_order);
                aliaPay.setType("商品订单购物车支付");
                // The bean must be stored with setpaymentAli_ before payAli starts the payment.
                setpaymentAli_(aliaPay);
                payAli();
            } else if (pay_way == 3) {//微信
                WeiXinPayBean weixin = new WeiXinPayBean();
                weixin.setOrder_number(cart_order.getPay_order_code());
                // WeChat takes the price in fen as an integer string. A sum of 12.5 gives "1250".
                weixin.setPrice("" + Math.round(Float.parseFloat("" + cart_order.getSum()) * 100));
                weixin.setSub("商品订单支付：" + cart_order.getPay_order_code() + ",合计："
                        + cart_order.getSum());
                weixin.setDetail("商品订单支付：" + cart_order.getPay_order_code()
                        + ",合计：" + cart_order.getSum());
                weixin.setType_("商品订单购物车支付");
                Intent intent = new Intent(this, WeiXinPayActivity.class);
                intent.putExtra("pay", weixin);
                startActivity(intent);
            } else if (pay_way == 2) {// 银联
                Bundle bundle = new Bundle();
                // BankPayActivity uses its own codes: 1 for goods orders (here and for pay_type
                // 2), 2 takeout, 3 group buy, 6 in-store, 8 recharge.
                bundle.putInt("pay_type", 1);
                bundle.putString("order_code", cart_order.getPay_order_code());
                bundle.putString("sum", "" + cart_order.getSum());
                jumpToPage(BankPayActivity.class, bundle, false);
            } else if (pay_way == 4) {// 余额
                showProgressDialog();
                // Blocks repeat taps until 10083, 10084 or onResume makes the button clickable
                // again.
                btn_ensure_payment.setClickable(false);
                // The order code carries a one-digit kind suffix: "1" goods, "2" takeout, "3"
                // group buy, "6" in-store, so code A100 is sent as "A1001".
                UserApi.payMoney(handler, this, cart_order.getPay_order_code() + "1",
                        URLS.ORDER_PAY);
            }
        } else if (pay_type == 2) {
            if (pay_way == 1) {// 支付宝
                AliaPayBean aliaPay = new AliaPayBean();
                Map<String, String> map_ = new HashMap<String, String>();
                // The Alipay subject for this kind lists the items rather than the order code.
                map_.put("sub", "购买商品:" + goodslist_name);
                map_.put("price", "" + goodslist_order.getSum());
                aliaPay.setAlipayData_(map_);
                aliaPay.setGoodsOrderListBean(goodslist_order);
                aliaPay.setType("商品订单列表或详情支付");
                setpaymentAli_(aliaPay);
                payAli();
            } else if (pay_way == 3) {//微信
                WeiXinPayBean weixin = new WeiXinPayBean();
                weixin.setId("" + goodslist_order.getId());
                weixin.setOrder_number(goodslist_order.getPay_order_code());
                weixin.setPrice("" + Math.round(Float.parseFloat("" + goodslist_order.getSum()) * 100));
                weixin.setSub("商品订单支付：" + goodslist_order.getPay_order_code()
                        + ",合计：" + goodslist_order.getSum());
                weixin.setDetail(goodslist_name);
                weixin.setType_("商品订单列表或详情支付");
                Intent intent = new Intent(this, WeiXinPayActivity.class);
                intent.putExtra("pay", weixin);
                startActivity(intent);
            } else if (pay_way == 2) {// 银联
                Bundle bundle = new Bundle();
                bundle.putInt("pay_type", 1);
                bundle.putString("order_code", goodslist_order.getPay_order_code());
                bundle.putString("sum", "" + goodslist_order.getSum());
                jumpToPage(BankPayActivity.class, bundle, false);
            } else if (pay_way == 4) {// 余额
                btn_ensure_payment.setClickable(false);
                showProgressDialog();
                UserApi.payMoney(handler, this, goodslist_order.getCode() + "1",
                        URLS.ORDER_PAY);
            }
        } else if (pay_type == 3) {
            if (pay_way == 1) {// 支付宝
                AliaPayBean aliaPay = new AliaPayBean();
                Map<String, String> map_ = new HashMap<String, String>();
                map_.put("sub", "外卖订单:" + food_order.getShop_name()
                        + ",订单号：" + food_order.getCode() + ",商品：" + food_name);
                map_.put("price", "" + food_order.getSum());
                aliaPay.setAlipayData_(map_);
                aliaPay.setFood_order(food_order);
                aliaPay.setType("外卖订单支付");
                setpaymentAli_(aliaPay);
                payAli();
            } else if (pay_way == 3) {//微信
                WeiXinPayBean weixin = new WeiXinPayBean();
                weixin.setId("" + food_order.getId());
                weixin.setOrder_number(food_order.getCode());
                weixin.setPrice("" + Math.round(Float.parseFloat("" + food_order.getSum()) * 100));
                weixin.setSub("外卖订单:" + food_order.getShop_name()
                        + ",订单号：" + food_order.getCode() + ",合计："
                        + food_order.getSum());
                weixin.setDetail("外卖订单:" + food_order.getShop_name() + ",code"
                        + food_order.getCode() + "," + food_name);
                weixin.setType_("外卖订单支付");
                Intent intent = new Intent(this, WeiXinPayActivity.class);
                intent.putExtra("pay", weixin);
                startActivity(intent);
            } else if (pay_way == 2) {// 银联
                Bundle bundle = new Bundle();
                // Code 2 tells BankPayActivity this is a takeout order.
                bundle.putInt("pay_type", 2);
                bundle.putString("order_code", food_order.getCode());
                bundle.putString("sum", "" + food_order.getSum());
                jumpToPage(BankPayActivity.class, bundle, false);
            } else if (pay_way == 4) {// 余额
                btn_ensure_payment.setClickable(false);
                showProgressDialog();
                UserApi.payMoney(handler, this, food_order.getCode() + "2",
                        URLS.ORDER_PAY);
            }
        } else if (pay_type == 4) {//团购
            if (pay_way == 1) {// 支付宝
                System.out.println("团购支付宝 支付");
                AliaPayBean aliaPay = new AliaPayBean();
                Map<String, String> map_ = new HashMap<String, String>();
                map_.put("sub", "团购订单:" + group_order.getCode()
                        + "合计：" + group_order.getSum());
                map_.put("price", group_order.getSum() + "");
                aliaPay.setAlipayData_(map_);
                aliaPay.setGroup_order(group_order);
                aliaPay.setType("团购支付");
                setpaymentAli_(aliaPay);
                payAli();
            } else if (pay_way == 3) {//微信
                WeiXinPayBean weixin = new WeiXinPayBean();
                weixin.setId("" + group_order.getId());
                weixin.setOrder_number(group_order.getCode());
                weixin.setPrice(Math.round(Float.parseFloat("" + group_order.getSum()) * 100) + "");
                weixin.setSub("团购订单:" + group_order.getCode()
                        + "合计：" + group_order.getSum());
                weixin.setDetail("团购订单:" + group_order.getCode()
                        + "合计：" + group_order.getSum());
                weixin.setType_("团购支付");
                Intent intent = new Intent(this, WeiXinPayActivity.class);
                intent.putExtra("pay", weixin);
                startActivity(intent);
            } else if (pay_way == 2) {// 银联
                Bundle bundle = new Bundle();
                // Code 3 tells BankPayActivity this is a group-buy order.
                bundle.putInt("pay_type", 3);
                bundle.putString("order_code", group_order.getCode());
                bundle.putString("sum", group_order.getSum() + "");
                jumpToPage(BankPayActivity.class, bundle, false);
            } else if (pay_way == 4) {// 余额
                showProgressDialog();
                UserApi.payMoney(handler, this, group_order.getCode() + "3",
                        URLS.ORDER_PAY);
                btn_ensure_payment.setClickable(false);
            }
        } else if (pay_type == 5) {//到店付
            if (pay_way == 1) {// 支付宝
                System.out.println("到店付支付宝 支付");
                AliaPayBean aliaPay = new AliaPayBean();
                Map<String, String> map_ = new HashMap<String, String>();
                map_.put("sub", "到店付订单:" + toshoppay_order.getCode()
                        + "合计：" + toshoppay_order.getMoney());
                map_.put("price", toshoppay_order.getMoney() + "");
                aliaPay.setAlipayData_(map_);
                aliaPay.setToshoppay_order(toshoppay_order);
                aliaPay.setType("到店付");
                setpaymentAli_(aliaPay);
                payAli();
            } else if (pay_way == 3) {//微信
                WeiXinPayBean weixin = new WeiXinPayBean();
                weixin.setId("" + toshoppay_order.getId());
                weixin.setOrder_number(toshoppay_order.getCode());
                weixin.setPrice(Math.round(Float.parseFloat("" + toshoppay_order.getMoney()) * 100) + "");
                weixin.setSub("到店付订单:" + toshoppay_order.getCode()
                        + "合计：" + toshoppay_order.getMoney());
                weixin.setDetail("到店付订单:" + toshoppay_order.getCode()
                        + "合计：" + toshoppay_order.getMoney());
                weixin.setType_("到店付");
                Intent intent = new Intent(this, WeiXinPayActivity.class);
                intent.putExtra("pay", weixin);
                startActivity(intent);
            } else if (pay_way == 2) {// 银联
                Bundle bundle = new Bundle();
                bundle.putInt("pay_type", 6);//到店付
                bundle.putString("order_code", toshoppay_order.getCode());
                bundle.putString("sum", toshoppay_order.getMoney() + "");
                jumpToPage(BankPayActivity.class, bundle, false);
            } else if (pay_way == 4) {// 余额
                btn_ensure_payment.setClickable(false);
                showProgressDialog();
                UserApi.payMoney(handler, this, toshoppay_order.getCode() + "6",
                        URLS.ORDER_PAY);
            }
        } else if (pay_type == 6) {//账户充值
            if (pay_way == 1) {// 支付宝
                System.out.println("账户充值 支付");
                AliaPayBean aliaPay = new AliaPayBean();
                Map<String, String> map_ = new HashMap<String, String>();
                // rechargeMoney_type is set by 10205 (first option) or 10207 (user choice). Before
                // the list loads it is null, and onClick stops before reaching these branches.
                map_.put("sub", "账户充值:" + rechargeMoney_type.getMoney()
                        + ",价格：" + rechargeMoney_type.getPrise());
                map_.put("price", rechargeMoney_type.getPrise() + "");
                aliaPay.setAlipayData_(map_);
                aliaPay.setAccountRecharge(rechargeMoney_type);
                aliaPay.setType("账户充值");
                setpaymentAli_(aliaPay);
                payAli();
            } else if (pay_way == 3) {//微信
                WeiXinPayBean weixin = new WeiXinPayBean();
                // The order number joins the option id and user id, so option 5 for user 42 gives
                // "5M42".
                weixin.setOrder_number(rechargeMoney_type.getId() + "M" + user.getId());
                weixin.setPrice(Math.round(Float.parseFloat(rechargeMoney_type.getPrise()) * 100) + "");
                weixin.setSub("账户充值:" + rechargeMoney_type.getMoney()
                        + ",价格：" + rechargeMoney_type.getPrise());
                weixin.setDetail("账户充值:" + rechargeMoney_type.getMoney()
                        + ",价格：" + rechargeMoney_type.getPrise() + ",用户："
                        + user.getId());
                weixin.setType_("账户充值");
                Intent intent = new Intent(this, WeiXinPayActivity.class);
                intent.putExtra("pay", weixin);
                startActivity(intent);
            } else if (pay_way == 2) {// 银联
                Bundle bundle = new Bundle();
                bundle.putInt("pay_type", 8);//账户充值
                // Prefixes the current time in milliseconds: a time of 1000 with option 5 and user
                // 42 gives "1000M5M42".
                bundle.putString("order_code", new Date().getTime() + "M" + rechargeMoney_type.getId()
                        + "M" + user.getId());
                // The recharge price is already a string, so it is passed on as it is.
                bundle.putString("sum", rechargeMoney_type.getPrise());
                jumpToPage(BankPayActivity.class, bundle, false);
            }
        }


    }

    /**
     * Handles the codes this screen reacts to: 10083 and 10084 after a balance payment, 10205 and
     * 10206 for the recharge list, 10207 for a choice in the list, and 10210 and 10211 for a card
     * recharge.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Only a non-null message moves on through jpActivity; with a null obj the screen
            // stays and the button is usable again.
            case 10083:
                dismissProgressDialog();
                btn_ensure_payment.setClickable(true);
                if (msg.obj != null) {
                    Toast.makeText(PaymentActivity.this, msg.obj.toString(),
                            Toast.LENGTH_LONG).show();
                    jpActivity();
                }
                break;
            // Only shows the message; the user stays here and can pick another method.
            case 10084:
                dismissProgressDialog();
                btn_ensure_payment.setClickable(true);
                if (msg.obj != null) {
                    Toast.makeText(PaymentActivity.this, msg.obj.toString(), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 10205:
                dismissProgressDialog();
                // An empty or null list leaves the previous list, selection and price unchanged;
                // only the dialog is dismissed.
                List<AccountRechargeMoneyBean> money_list = (List<AccountRechargeMoneyBean>) msg.obj;
                if (money_list == null || money_list.size() == 0) {
                    return;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lv_recharge_type.getLayoutParams();
                // 每行三个面额
                int t = money_list.size() % 3 == 0 ? 0 : 1;
                // Rows are rounded up: 7 options give 7/3 = 2 plus t = 1, so 3 rows of 50dp each,
                // 150dp in all.
                params.height = UIUtil.dip2px(this, 50) * (money_list.size() / 3 + t);
                lv_recharge_type.setLayoutParams(params);
                // The first option starts checked and selected, so the confirm check in onClick
                // passes once a list has loaded.
                money_list.get(0).setChenked(true);
                rechargeMoney_type = money_list.get(0);
                if (rechargeMoney_type != null) {
                    tv_price.setText("售价：" + rechargeMoney_type.getPrise() + "元");
                }
                list.clear();
                list.addAll(money_list);
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                break;
            case 10206:
                dismissProgressDialog();
                if (msg.obj != null) {
                    Toast.makeText(PaymentActivity.this, msg.obj.toString(), Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case 10207:
                // The chosen option arrives as obj and its list position as arg1.
                rechargeMoney_type = (AccountRechargeMoneyBean) msg.obj;
                if (rechargeMoney_type != null) {
                    tv_price.setText("售价：" + rechargeMoney_type.getPrise() + "元");
                }
                int p = msg.arg1;
                // Clears the checked flag on every row except position p; row p's own flag is not
                // changed here.
                for (int i = 0; i < list.size(); i++) {
                    if (i != p) {
                        list.get(i).setChenked(false);
                    }
                }
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                break;
            // Re-enables the card button that onClick disabled, but leaves the typed card number
            // and password in place.
            case 10210:
                dismissProgressDialog();
                btn_excharge.setClickable(true);
                Toast.makeText(PaymentActivity.this, "充值卡充值成功", Toast.LENGTH_LONG)
                        .show();
                break;
            case 10211:
                dismissProgressDialog();
                btn_excharge.setClickable(true);
                Toast.makeText(PaymentActivity.this, "充值卡充值失败", Toast.LENGTH_LONG)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Option rows and check boxes share this listener, so onClick handles both the same way.
     */
    @Override
    protected void setListeners() {
        btn_ensure_payment.setOnClickListener(this);
        cb_zhifubao.setOnClickListener(this);
        cb_bank.setOnClickListener(this);
        cb_weixing.setOnClickListener(this);
        cb_zhanghuyue.setOnClickListener(this);
        lay_yuee.setOnClickListener(this);
        lay_weixin.setOnClickListener(this);
        lay_bank.setOnClickListener(this);
        lay_zhifubao.setOnClickListener(this);
        btn_excharge.setOnClickListener(this);
    }

    /**
     * Makes the confirm button usable again when the user returns from the WeChat, bank or Alipay
     * step.
     */
    @Override
    protected void onResume() {
        super.onResume();
        btn_ensure_payment.setClickable(true);
    }


    /**
     * Option clicks only switch pay_way and the check boxes; nothing is sent until
     * btn_ensure_payment or btn_excharge is clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_zhifubao:
            case R.id.lay_zhifubao:
                pay_way = 1;
                cb_zhifubao.setChecked(true);
                cb_bank.setChecked(false);
                cb_weixing.setChecked(false);
                cb_zhanghuyue.setChecked(false);
                break;
            case R.id.lay_bank:
            case R.id.cb_bank:
                pay_way = 2;
                cb_zhifubao.setChecked(false);
                cb_bank.setChecked(true);
                cb_weixing.setChecked(false);
                cb_zhanghuyue.setChecked(false);
                break;
            case R.id.lay_weixin:
            case R.id.cb_weixing:
                pay_way = 3;
                cb_zhifubao.setChecked(false);
                cb_bank.setChecked(false);
                cb_weixing.setChecked(true);
                cb_zhanghuyue.setChecked(false);
                break;
            case R.id.lay_yuee:
            case R.id.cb_zhanghuyue:
                pay_way = 4;
                cb_zhifubao.setChecked(false);
                cb_bank.setChecked(false);
                cb_weixing.setChecked(false);
                cb_zhanghuyue.setChecked(true);
                break;
            case R.id.btn_ensure_payment:// 统一确认付款
                // A top-up needs a chosen amount, which exists only after 10205 has loaded the
                // list.
                if (pay_type == 6 && rechargeMoney_type == null) {
                    showToastMsg("请选择充值面额");
                    break;
                }
                goodOrderPay();
                // Disabled after the request is built; onResume or the balance-result codes enable
                // it again.
                btn_ensure_payment.setClickable(false);
                break;
            case R.id.btn_excharge:
                // The card number is checked before the password, so only the first missing field
                // is reported.
                String card = et_card.getText().toString();
                if (StringUtil.isNullOrEmpty(card)) {
                    showToastMsg("请输入充值卡号");
                    break;
                }
                if (StringUtil.isNullOrEmpty(et_pwd.getText().toString())) {
                    showToastMsg("请输入充值卡密码");
                    break;
                }
                showProgressDialog();
                // Sends the local user's id, card number and password; the outcome arrives as
                // 10210 or 10211.
                UserApi.accountExchargeByCard(handler, this, user.getId() + "", card,
                        et_pwd.getText().toString(), URLS.ACCOUNT_EXCHARGE_BY_CARD);
                btn_excharge.setClickable(false);
                break;
            default:
                break;
        }

    }

    /**
     * Clearing the static handler_ lets screens that check it for null stop posting here, and
     * releases the handler, which holds this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler_ = null;
    }
}
