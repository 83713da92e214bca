/*
 * Shows the details of one takeout dish and keeps a small shopping cart for it on the same screen.
 * The dish comes in as a FoodBean extra. onResume empties the cart and asks GroupbuyApi for the
 * full details, whose reply returns to handleMsg as message 100105 or 100106 and is drawn by
 * setData and SetImg. A tap on the buy button posts message 10116 to the same handler, which
 * merges the item into goodscheck and flies a marker toward the cart icon; the footer count and
 * price refresh when that animation ends. Messages 10117 and 8036 change a quantity or ask to
 * clear everything, and the order button sends the items with a positive quantity, plus the shop's
 * fee settings, to MakeOrderActivity.
 */
package com.melladex.hsyg.activity.waimai.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.waimai.order.MakeOrderActivity;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.TakeOutFoods;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.ShoppingCartGoodsListPop;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener and title-bar listener. All cart changes go through the handler
 * messages in handleMsg, so list edits and UI refreshes happen in one place.
 */
public class TakeoutGoodsDetailInfoActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
        View.OnClickListener, MyTitleViewLeft.Right1Listener, MyTitleViewLeft.Right2Listener {

    private Context context;
    MyTitleViewLeft top_takeout_good_titlel;
    private RelativeLayout btn_takeout_food_rob_buy;
    private ImageView buyImg;// 购买的商品，该图片是游动的
    private ViewGroup anim_mask_layout;// 动画层
    private ImageView mShoppingCartImv;// 购物车
    private TextView mGoodsNum;// 购物车小红点
    private TextView mBottomLeftTxt, mBottomRightTxt;// 购物车总价
    private RelativeLayout shopping_cart_lay;// 去计算的地方
    /**
     * Dish passed in under "groupbuyorder". Its id drives the detail request and its
     * start_ship_limit is the minimum order used by setGoodsPrice; when it is null, setGoodsPrice
     * only shows a toast.
     */
    FoodBean itemEntity;
    private Intent intent;
    /**
     * Read from the "groupbuyorderid" extra and only logged in onCreate.
     */
    private String goodid;
    private ImageView iv_home_top_vp;
    private ImageLoader imagLoader;
    /**
     * Cart contents. Each entry is a separate FoodBean copy carrying its own num, and entries
     * count as the same dish when name plus price match. The same list object is handed to the
     * cart popup.
     */
    public List<FoodBean> goodscheck = new ArrayList<FoodBean>();// 购物车中的商品
    /**
     * Window coordinates of the buy button from the latest 10116 message, used as the animation
     * start point.
     */
    private int[] start_location;
    DisplayImageOptions options;
    private Display currDisplay;
    public int displayWidth;
    private UserBean user;
    private TextView tv_takeout_food_name, tv_takeout_food_sellnum,
            tv_takeout_old_price, tv_takeout_food_price, tv_takeout_food_desc;
    DecimalFormat df;
    /**
     * Full dish details from the server, null until message 100105 arrives. The order button and
     * SetImg read shop data and images from it.
     */
    TakeOutFoods foodbean;
    private ShoppingCartGoodsListPop pop;
    /**
     * Scratch total that getTotalNum rebuilds from zero on every call.
     */
    private int buyNum = 0;// 购买数量
    private double ship_free=0;
    float free;
    float sum;
    float totalprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeout_good_detail);

        // Pattern always prints two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
        df = new DecimalFormat("######0.00");
        imagLoader = ImageLoader.getInstance(); // 初始化ImageLoader获取图片
        currDisplay = getWindowManager().getDefaultDisplay();// 获取屏幕宽度
        displayWidth = currDisplay.getWidth();
        context = this;
        startBaiduLocation();
        intent = getIntent();
        user = new UserDBUtils(context).getDbUserData();
        // itemEntity must be set before clearFoods runs, because clearFoods calls setGoodsPrice,
        // which needs the dish's minimum order.
        itemEntity = (FoodBean) intent.getSerializableExtra("groupbuyorder");
        goodid = this.getIntent().getStringExtra("groupbuyorderid");
        Log.i("goodid", goodid + "-------------------------------------");
        // Dismissed in handleMsg when either the success or the failure message for the detail
        // request arrives.
        showProgressDialog();
        // findViews has to run before clearFoods, since clearFoods writes to mGoodsNum and both
        // footer text views.
        findViews();
        setListeners();
        clearFoods();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is emptied on every resume, so coming back from LoginActivity or
        // MakeOrderActivity starts with an empty cart; the count stored as "foodnum" below is
        // therefore "0".
        clearFoods();
        // Asynchronous; the result arrives later in handleMsg as 100105 or 100106.
        getGoods();// 获取商品详情
        PreferencesManager manager = PreferencesManager.getInstance();
        manager.putString("foodnum", getTotalNum() + "");

        mGoodsNum.setText(getTotalNum() + "");
        // 购物车中商品数量不为0，显示小红点
        int num = getTotalNum();
        if (num == 0) {
            mGoodsNum.setVisibility(View.GONE);
        } else {
            mGoodsNum.setVisibility(View.VISIBLE);
            mGoodsNum.setText(getTotalNum() + "");
        }

        if (itemEntity != null) {
            float totalprice = getTotalPrice();
            setGoodsPrice(totalprice);
        }
    }

    /**
     * Asks the server for the common parameter with key "8"; the reply is posted to this
     * activity's handler.
     */
    private void getShip_free() {
        UserApi.getCommonParams(handler, context, "8",
                URLS.GET_COMMON_PARAMENT);
    }

    /**
     * The reply comes back through the handler: 100105 carries a TakeOutFoods and 100106 carries
     * an error text.
     */
    private void getGoods() {
        GroupbuyApi.getTakeOutGoodsDetails(handler, this, itemEntity.getId()
                + "", URLS.GET_TAKEOUT_GOODS_DETAILS);
    }

    private void setData(TakeOutFoods goods) {
        // A null result only prints to standard output and leaves the detail views as they are.
        if (goods == null) {
            System.out.println("---------有空");
        } else {
            tv_takeout_food_name
                    .setText(goods.getName() != null ? goods.getName() : "");// 标题
            tv_takeout_food_sellnum
                    .setText(goods.getSell_number() + "" != null ? "已售"
                            + goods.getSell_number() + "份" : "");// 销售
            tv_takeout_food_price
                    .setText(goods.getPrice() + "" != null ? "￥"
                            + goods.getPrice() : "");// 现在价格
            tv_takeout_old_price
                    .setText(goods.getOld_price() + "" != null ? "￥"
                            + goods.getOld_price() : "");// 原价
            // Strikes through the old price so it reads as the price before the discount.
            tv_takeout_old_price.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);

            tv_takeout_food_desc
                    .setText(goods.getDescr() != null ? goods.getDescr() : "");// 描述

            // Puts the minimum order in the right footer, e.g. a limit of 20 shows "20.00元起送".
            if (itemEntity != null) {
                mBottomRightTxt.setText(df.format(itemEntity
                        .getStart_ship_limit()) + "元起送");
            }
            // SetImg reads the foodbean field rather than this parameter. That works because
            // handleMsg assigns foodbean before it calls setData.
            SetImg();//渲染图片
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_takeout_food_rob_buy:// 将商品加入购物车
                // This local array shadows the field; the coordinates reach the field through the
                // message handled in case 10116.
                int[] start_location = new int[2];
                btn_takeout_food_rob_buy.getLocationInWindow(start_location);// 获得起始坐标
                // The cart is not changed here. The button's window position goes in arg1/arg2 and
                // the dish in obj, so that the cart update and the animation both run in
                // handleMsg.
                Message msg = handler.obtainMessage(10116);
                msg.arg1 = start_location[0];
                msg.arg2 = start_location[1];
                msg.obj = itemEntity;
                msg.sendToTarget();
                break;
            case R.id.shopping_cart_lay:// 显示购物车列表
                // An empty cart opens no popup.
                if (goodscheck.size() > 0) {
                    getShoppingGoodsList();
                }
                break;
            case R.id.bottom_takeout_right_txt://下单
                // Builds the order list from entries whose quantity is above zero only.
                List<FoodBean> goodList=new ArrayList<FoodBean>();
                for (int i = 0; i <goodscheck.size(); i++) {
					FoodBean good=goodscheck.get(i);
					int number=good.getNum();
					if (number>0) {
						goodList.add(good);
					}
				}
                // Without a login the user goes to LoginActivity. On return, onResume empties the
                // cart.
                if (UserUtil.isLogin(context)) {
                    // Nothing happens if no item qualifies or if the details (with their shop
                    // bean) have not loaded yet.
                    if (goodList!=null && goodList.size() > 0 && foodbean!=null && foodbean.getShop_bean()!=null) {
                        Intent intent = new Intent(context, MakeOrderActivity.class);
                        // The cast is needed because putExtra takes a Serializable and the
                        // declared type is List; the runtime object is an ArrayList.
                        intent.putExtra("list", (Serializable) goodList); //传递订单
                        intent.putExtra("limit", foodbean.getShop_bean().getLimit());// 是否限配
                        intent.putExtra("is_fu", foodbean.getShop_bean().getIs_fu());// 限配类型
                        intent.putExtra("shop_id", foodbean.getShop_id()+"");// 商家id
                        intent.putExtra("ship_free", foodbean.getShop_bean().getShip_fee());// 商家配送费
                        intent.putExtra("box_free", foodbean.getShop_bean().getBox_fee());// 商家包装费
                        intent.putExtra("cut_free", foodbean.getShop_bean().getCut());// 商家满减费用
                        intent.putExtra("is_piao", foodbean.getShop_bean().getIs_piao());//是否收票据费
                        intent.putExtra("limit1", foodbean.getShop_bean().getLimit1());//配送金额1、
                        intent.putExtra("limit2", foodbean.getShop_bean().getLimit2());//配送金额2
                        intent.putExtra("cut1", foodbean.getShop_bean().getCut1());//配送金额1扣的费用
                        intent.putExtra("cut2", foodbean.getShop_bean().getCut2());//配送金额2扣的费用
                        intent.putExtra("send_scope", foodbean.getShop_bean().getSend_scope());//配送范围
                        intent.putExtra("latitude", foodbean.getShop_bean().getLatitude());//配送纬度
                        intent.putExtra("longitude", foodbean.getShop_bean().getLongitude());//配送经度
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 100105://获取食品详情成功
                dismissProgressDialog();
                // Kept in a field so that the order button and SetImg can reach the shop data
                // later.
                foodbean = (TakeOutFoods) msg.obj;
                setData(foodbean);
                break;
            case 100106://获取食品详情失败
                dismissProgressDialog();
                showToastMsg(msg.obj.toString());
                break;
            case 10116:// 商品添加到购物车
                // A fresh FoodBean is filled from the passed dish, so each cart entry holds its
                // own num and does not change itemEntity.
                FoodBean tem = (FoodBean) msg.obj;
                // 将实体类的属性添加到集合中
                FoodBean food = new FoodBean();
                food.setId(tem.getId() + "");
                food.setFoodName(tem.getFoodName());
                food.setPrice(tem.getPrice());
                food.setSell_number(tem.getSell_number());
                food.setBox_fee(tem.getBox_fee());
                food.setShop_id("1");
                food.setCut(tem.getCut());
                food.setIpgUrl(tem.getIpgUrl());
                food.setBox_fee(tem.getBox_fee());
                food.setCut(tem.getCut());
                food.setIs_piao(tem.getIs_piao());
                // j starts at 0 and matters only when a matching entry is found below.
                int i,j=0;
                start_location = new int[] { msg.arg1, msg.arg2 };
                buyImg = new ImageView(context);
                buyImg.setImageResource(R.drawable.sign);
                // The animation starts before the list is updated, but the footer is redrawn only
                // in onAnimationEnd (800 ms later), so it shows the updated cart.
                setAnim(buyImg, start_location); // 开始执行动画
                // The identity key joins name and price, e.g. "Rice" with price 12.0 gives
                // "Rice12.0". When several entries match, j ends up at the last one.
                List<String> goodsname = new ArrayList<String>();// 下面是做了一个防错机制，防止任何情况下出现两个一样的商品。
                for (i = 0; i < goodscheck.size(); i++) {
                    FoodBean goods = goodscheck.get(i);
                    String goodname = goods.getFoodName() + "" + goods.getPrice();
                    goodsname.add(goodname);
                    if (goodname.equals(food.getFoodName() + "" + food.getPrice())) {
                        j = i;//记录与对比商品等同的位置
                    }
                }
                // A match is removed and replaced by the new copy with num plus one, which moves
                // it to the end of the list; e.g. an entry holding 2 comes back holding 3.
                if (goodsname.contains(food.getFoodName() + "" + food.getPrice())) {
                    int number = goodscheck.get(j).getNum();//当有商品相同，则获取到该商品的数量
                    goodscheck.remove(j);//移除原有的过时的商品
                    food.setNum(number+1);//购买的商品数量加1
                    goodscheck.add(food);//添加新的商品到购物车
                } else {
                    food.setNum(1);//没有被存储过，直接添加1份
                    goodscheck.add(food);//添加商品到购物车
                }
                break;
            case 10117:// 通过位置更改数量
                // position is an index into goodscheck and arg1 is the new quantity for that
                // entry.
                int position = (Integer) msg.obj;// 购物车位置
                int number = msg.arg1;// 数量
                Log.i("number--------2---------------->", number + "");
                LogUtil.showPrint("ChooseGoodsActivity goodsPosion:" + position
                        + ",number" + number);
                // Quantity zero deletes the entry, which shifts the indices of all entries after
                // it down by one.
                if (number == 0) {
                    LogUtil.showPrint("goodscheck=" + (Serializable) goodscheck);
                    goodscheck.remove(position);//减为0个，直接删除该商品
                    float totalprice = getTotalPrice();
                    setGoodsPrice(totalprice);
                } else {//不为0，改变该商品数量
                    FoodBean good = goodscheck.get(position);
                    good.setNum(number);
                    goodscheck.set(position, good);
                    totalprice = getTotalPrice();
                    setGoodsPrice(totalprice);
                }
                // Here the badge is only hidden at zero; when the count is not zero it keeps
                // whatever visibility it already had.
                mGoodsNum.setText(getTotalNum() + "");
                // 购物车中商品数量为0时隐藏小红点
                int num = getTotalNum();
                if (num == 0) {
                    mGoodsNum.setVisibility(View.GONE);
                }
                break;
            case 8036://删除全部商品
                // Asks for confirmation first; the cart is cleared only by the dialog's right
                // button.
                showDeleteDialog();

                break;
            default:
                break;
        }
    }

    @Override
    protected void findViews() {
        top_takeout_good_titlel = (MyTitleViewLeft) findViewById(R.id.top_takeout_good_titlel);
        top_takeout_good_titlel.setVisibility(View.VISIBLE);
        top_takeout_good_titlel.setBackListener(this);
        top_takeout_good_titlel.setLeftText("商品详情");
        btn_takeout_food_rob_buy = (RelativeLayout) findViewById(R.id.btn_takeout_food_rob_buy);

        // The name and sold-count views use the tv_home_top ids of this layout.
        tv_takeout_food_name = (TextView) findViewById(R.id.tv_home_top_shop_name);
        tv_takeout_food_sellnum = (TextView) findViewById(R.id.tv_home_top_goods_desc);
        tv_takeout_food_price = (TextView) findViewById(R.id.tv_takeout_food_price);
        tv_takeout_food_desc = (TextView) findViewById(R.id.tv_takeout_food_desc);
        tv_takeout_old_price = (TextView) findViewById(R.id.tv_takeout_old_price);

        mShoppingCartImv = (ImageView) findViewById(R.id.shopping_takeout_cart_imv);
        mGoodsNum = (TextView) findViewById(R.id.goods_takeout_num);
        mBottomLeftTxt = (TextView) findViewById(R.id.bottom_takeout_left_txt);
        mBottomRightTxt = (TextView) findViewById(R.id.bottom_takeout_right_txt);
        shopping_cart_lay = (RelativeLayout) findViewById(R.id.shopping_cart_lay);
        iv_home_top_vp = (ImageView) findViewById(R.id.iv_home_top_vp);
    }

    @Override
    protected void setListeners() {
        btn_takeout_food_rob_buy.setOnClickListener(this);
        shopping_cart_lay.setOnClickListener(this);
        // The right footer text doubles as the order button; setGoodsPrice switches whether it is
        // clickable.
        mBottomRightTxt.setOnClickListener(this);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRight1Click() {

    }

    @Override
    public void onRight2nClick() {

    }

    /**
     * 显示购物车列表
     */
    private void getShoppingGoodsList() {
        LogUtil.showPrint("goodscheck=" + (Serializable) goodscheck);
        // The popup gets this activity's handler and the live goodscheck list rather than a copy
        // of it.
        pop = new ShoppingCartGoodsListPop(this, handler, goodscheck, "菜品详情购物车");
        // Drops the popup 1 dp below the cart bar.
        pop.showAsDropDown(shopping_cart_lay, 0, dip2px(context, 1));
        pop.setOutsideTouchable(true);
        pop.update();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * @param v
     *            开始执行动画的View
     * @param startLocation
     *            起始位置
     */
    private void setAnim(final View v, int[] startLocation) {
        // Each call adds a new full-screen transparent layer to the decor view and places the
        // marker in it.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        // The marker is positioned by margins equal to its start coordinates, so its translation
        // starts from the button's spot.
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] mShoppingCartLocation = new int[2];
        mShoppingCartImv.getLocationInWindow(mShoppingCartLocation);// 获取购物车图片的位置
        // Moves the marker so it ends at x = 40 in the window, e.g. a start x of 600 gives endX =
        // -560.
        int endX = 0 - startLocation[0] + 40;// 动画位移的X坐标
        // Vertical distance from the start point to the cart icon, e.g. cart y 1800 minus start y
        // 900 gives 900.
        int endY = mShoppingCartLocation[1] - startLocation[1];// 动画位移的y坐标

        // Linear horizontal movement combined with accelerating vertical movement makes the marker
        // follow a curve, like a ball falling into the cart.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set's duration applies to both translations, so they finish together.
        set.setDuration(800);//动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the marker, then refreshes the badge, footer price and the stored
                // "foodnum" and "foodprice" values from the updated cart.
                v.setVisibility(View.GONE);
                mGoodsNum.setVisibility(View.VISIBLE);
                mGoodsNum.setText(getTotalNum() + "");
                float totalprice = getTotalPrice();
                setGoodsPrice(totalprice);
                PreferencesManager manager = PreferencesManager.getInstance();
                manager.putString("foodnum", getTotalNum() + "");
                manager.putString("foodprice", getTotalPrice() + "");
            }
        });

    }

    /**
     * 创建动画层
     */
    public ViewGroup createAnimLayout() {
        // The layer goes on the window's decor view so that it can cover the whole screen,
        // including the title bar.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        // Gives the layer the id Integer.MAX_VALUE.
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 将小球添加到动画层
     *
     * @param vg   动画层
     * @param view 小球
     * @param location 小球的坐标
     * @return 小球
     */
    public View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // In a LinearLayout the left and top margins place the child at the given coordinates; the
        // view is already inside vg when these params are applied.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * 获取购物车商品总数
     */
    public int getTotalNum() {
        // Sums num over all entries, e.g. entries holding 2 and 3 give 5; an empty cart gives 0.
        buyNum = 0;
        if (goodscheck.size() != 0) {// 存放了商品的集合不为空
            for (int i = 0; i < goodscheck.size(); i++) {
                FoodBean good = goodscheck.get(i);
                int number = good.getNum();// 商品数量
                buyNum += number;
            }
            return buyNum;
        }
        return buyNum;
    }

    /**
     * 获取购物车商品总价
     */
    public float getTotalPrice() {
        // Sums price × num in float, e.g. 12.5 × 2 + 8 × 1 = 33.0; an empty or null list gives 0.
        float totalprice = 0;
        if (goodscheck != null && goodscheck.size() != 0) { // 存放了商品的集合不为空
            for (int i = 0; i < goodscheck.size(); i++) {
                FoodBean good = goodscheck.get(i);
                float price;
                int number = good.getNum();// 商品数量
				price = good.getPrice() * number;// 价格*数量
                totalprice += price;
            }
            return totalprice;
        }
        return totalprice;
    }

    /**
     * 设置总价
     *
     * @param totalprice 要设置的底部总价
     */
    private void setGoodsPrice(float totalprice) {

        // Without the dish passed in there is no minimum order, so only a toast is shown.
        if (itemEntity == null) {
            showToastMsg("未传入商品信息");
        } else {
            // Three footer states for a minimum of 20: a total of 25 shows "确定下单", clickable, with
            // "￥25.00元"; a total of 15 shows "还差5.00元起送"; a total of 0 shows "购物车是空的".
            if (totalprice >= itemEntity.getStart_ship_limit()) {
                mBottomRightTxt.setText("确定下单");
                mBottomRightTxt.setBackgroundResource(R.color.seller_bg_green);
                mBottomRightTxt.setTextColor(Color.parseColor("#ffffff"));
                mBottomRightTxt.setClickable(true);
                mBottomLeftTxt.setText("￥" + df.format(totalprice) + "元");
            } else {
                double freee = itemEntity.getStart_ship_limit() - totalprice;
                if (totalprice<=0){
                    mBottomLeftTxt.setText("购物车是空的");
                    mBottomRightTxt.setText(df.format(itemEntity.getStart_ship_limit()) + "元起送");
                    mBottomRightTxt.setTextColor(Color.parseColor("#666666"));
                    mBottomRightTxt.setBackgroundResource(R.color.takeout_bg);
                }else{
                    mBottomRightTxt.setText("还差" + df.format(freee) + "元起送");
                    mBottomRightTxt.setBackgroundResource(R.color.seller_bg_green);
                    mBottomRightTxt.setTextColor(Color.parseColor("#ffffff"));
                    mBottomLeftTxt.setText("￥" + df.format(totalprice) + "元");
                    mBottomLeftTxt.setTextColor(Color.parseColor("#06c1ae"));
                }
                // Below the minimum the order text cannot be clicked, so onClick's ordering branch
                // is reached only at or above start_ship_limit.
                mBottomRightTxt.setClickable(false);
            }
        }
    }

    /**
     * 显示AlertDialog 提醒删除全部商品
     */
    public void showDeleteDialog() {
        final AlertDialog dlg = new android.app.AlertDialog.Builder(context)
                .create();
        // The dialog is shown before its window content is replaced with the custom layout, so the
        // views found below belong to that layout.
        dlg.show();

        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_delete_order);
        TextView reason = (TextView) window.findViewById(R.id.tv_title);
        reason.setText("亲，确定要清空购物车吗？");

        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Only the right button empties the cart and resets the footer and badge; the left one
        // just closes the dialog.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                goodscheck.clear();
                float totalprice = getTotalPrice();
                setGoodsPrice(totalprice);
                int num = getTotalNum();
                if (num == 0) {
                    mGoodsNum.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 清空购物车
     */
    private void clearFoods() {
        // Empties the cart, puts the footer back in its empty state and hides the badge.
        goodscheck.clear();
        float totalprice = getTotalPrice();
        setGoodsPrice(totalprice);
        int num = getTotalNum();
        if (num == 0) {
            mGoodsNum.setVisibility(View.GONE);
        }
    }

    /**
     * 渲染图片
     */
    private void SetImg() {
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        // Sizes the top image to the full screen width with a 640:300 aspect ratio, e.g. a width
        // of 1080 gives a height of 1080 × 300 / 640 = 506 after integer division.
        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        para.width = displayWidth;
        para.height = displayWidth * 300 / 640;
        iv_home_top_vp.setLayoutParams(para);

        if (!StringUtil.isNullOrEmpty(foodbean.getImage())) {//加载图片
            String imgs = foodbean.getImage();
            // The image field may hold several URLs separated by ";"; only the first one is shown.
            if (imgs.contains(";")) {
                String img[] = imgs.split(";");
                imagLoader.displayImage(img[0], iv_home_top_vp, ImageTools.getDefaultOptions()); //异步加载图片
            } else {
                imagLoader.displayImage(imgs, iv_home_top_vp, ImageTools.getDefaultOptions()); // 异步加载图片
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density; adding 0.5 before truncation rounds to the
     * nearest pixel, e.g. 1 dp at density 1.5 gives (int) 2.0 = 2.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
