/*
 * Shows one shop's takeout menu as two linked lists, with categories on the left and a
 * pinned-header food list on the right, and keeps a local shopping cart beside them. onCreateView
 * requests the shop's food list through FoodApi with the fragment's handler. handleMsg then
 * flattens the category response into one food list plus index maps, builds both adapters and
 * fills the discount banners. Cart lines live in goodscheck and change through handler messages
 * and the clear-cart dialog; each change is followed by getTotalNum and getTotalPrice, which feed
 * the badge and setGoodsPrice, and setGoodsPrice decides whether the order button is clickable.
 * Ordering passes the chosen lines plus shop fee and discount values to MakeOrderActivity, or
 * opens login first; onResume empties the cart when the "foods" preference flag is "1".
 */
package com.melladex.hsyg.activity.waimai.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.waimai.order.MakeOrderActivity;
import com.melladex.hsyg.activity.waimai.view.ChildLisView;
import com.melladex.hsyg.activity.waimai.view.CustomAdapter;
import com.melladex.hsyg.activity.waimai.view.PinnedHeaderListView;
import com.melladex.hsyg.api.FoodApi;
import com.melladex.hsyg.bean.FoodBean;
import com.melladex.hsyg.bean.FoodCategory;
import com.melladex.hsyg.bean.FoodShop;
import com.melladex.hsyg.bean.FoodShopGoods;
import com.melladex.hsyg.bean.FoodcategoryBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.popwin.ShoppingCartGoodsListPop;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.UserUtil;
import com.melladex.hsyg.widget.XListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Both IXListViewListener callbacks only reset the page counter and refetch, so shop_id is the
 * only input that decides what is loaded.
 */
public class TakeoutFrament extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * 左侧listview
     */
    private ChildLisView lv_Left;
    /**
     * 右侧listview
     */
    private PinnedHeaderListView lv_right;
    /**
     * 右侧的自定义adapter *
     */
    CustomAdapter rightAdapter;
    /**
     * Shop whose menu is loaded; sent to FoodApi and MakeOrderActivity as a string and stamped
     * onto every line added to the cart; it is 0 if neither the argument nor the setter supplied
     * one.
     */
    private int shop_id;

    private int[] start_location;
    private TextView mGoodsNum;
    private ImageView mShoppingCartImv;
    private RelativeLayout shopping_cart_lay;
    private TextView mBottomRightTxt;
    private TextView mBottomLeftTxt;
    private UserBean user;
    private RelativeLayout choose_goods_lay;
    private TextView tv_new_user_youhui;
    private TextView tv_youhui_cut1, tv_youhui_cut2;
    private LinearLayout lay_dainpu_tishi;
    DecimalFormat df;
    /**
     * Flat list of every food across all categories in server order, rebuilt on each successful
     * load and handed to CustomAdapter; each entry's type is its 1-based category number.
     */
    private List<FoodBean> foods;
    private FoodShop foodshop;
    private ViewGroup anim_mask_layout;
    private ImageView buyImg;
    private View list_no_data_lay;
    private TextView list_no_data_tv;
    private ImageView list_no_data_imv;
    private LinearLayout ll_choose_goods_laytwo;
    private BaseLeft leftAdapter;
    private Context context;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Only shop_id is stored on the fragment, and in its arguments so that a fragment the system
     * rebuilds gets it back. getDataFrist reads it in onCreateView, so it must be set before the
     * view is created.
     */
    public static TakeoutFrament newInstance(int type, int shop_id) {
        TakeoutFrament fragment = new TakeoutFrament();
        fragment.setShop_id(shop_id);
        Bundle args = new Bundle();
        args.putInt("shop_id", shop_id);
        fragment.setArguments(args);
        return fragment;
    }


    private TakeoutFrament fragmemt;
    private LayoutInflater inflater;
    private View view;
    /**
     * Maps a 0-based category index to the position of that category's first food in foods, so a
     * tap on the left list can scroll the right list; filled in case 10113.
     */
    private HashMap<Integer, Integer> hash = new HashMap<Integer, Integer>();
    /**
     * Maps each 1-based category number to itself; it is handed to the right adapter together with
     * the left list.
     */
    private HashMap<Integer, Integer> hash1 = new HashMap<Integer, Integer>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because setListViewAdapter and BaseLeft.getView inflate views later, after this
        // method has returned.
        this.inflater = inflater;
        if (getArguments() != null) {
            // The argument wins over the field when present; without the key the value already set
            // through setShop_id is kept.
            shop_id = getArguments().getInt("shop_id", shop_id);
        }
        view = inflater.inflate(R.layout.first_frament, null);
        // Always prints two decimals, so 5 becomes "5.00" and 0.5 becomes "0.50"; every price and
        // limit shown on screen goes through it.
        df = new DecimalFormat("######0.00");
        context = getActivity();
        LayoutInflater.from(context);
        // handleMsg writes to the views that findViews binds, so the response handling relies on
        // those views being bound by the time it runs.
        getDataFrist();
        setListeners();

        findViews();
        onResp();
        return view;
    }

    private void setListeners() {

    }



    private void getDataFrist() {
        FoodApi.getFoodList(handler, context, shop_id + "", URLS.GET_FOOD_LIST);
        Log.i("shop_id", shop_id +"--------------------------");
    }


    private void setListViewAdapter() {
        // The adapter gets the shared handler, so messages it sends arrive in handleMsg with the
        // codes handled there.
        rightAdapter = new CustomAdapter(context,foods,fragmemt,handler);
        lv_right.setAdapter(rightAdapter);
        // Inflated with lv_right as parent only for layout params and not attached; the list then
        // draws it as its pinned header.
        View HeaderView = inflater.inflate(R.layout.listview_item_header, lv_right, false);
        lv_right.setPinnedHeader(HeaderView);
        lv_right.setOnScrollListener(rightAdapter);
        rightAdapter.setLeftListView(lv_Left, hash1);

        leftAdapter = new BaseLeft();
        lv_Left.setAdapter(leftAdapter);
        lv_Left.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parentView, View view, int position, long arg3) {
                        hash.get(position).intValue();
                        lv_right.getAdapter().getCount();
                        // hash turns a category index into a flat position: with categories of 3,
                        // 2 and 4 foods, tapping the third category (position 2) selects row 5.
                        lv_right.setSelection(hash.get(position));
                    }
                });

    }

    /**
     * Last successful response; null until the first load, and read by setGoodsPrice, case 10116
     * and the order intent.
     */
    FoodShopGoods foodShopGoods;
    private ShoppingCartGoodsListPop pop;
    List<FoodcategoryBean> list;
    /**
     * One FoodCategory per server category, carrying the checked flag that BaseLeft draws; null
     * before the first load.
     */
    private List<FoodCategory> cateList;
    float totalprice;
    FoodBean tem;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Successful menu load: msg.obj is the parsed FoodShopGoods, or null when there is
            // nothing to show.
            case 10113:
                dismissProgressDialog();
                foodShopGoods = (FoodShopGoods) msg.obj;

                if (foodShopGoods == null) {
                    ll_choose_goods_laytwo.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_imv.setImageResource(R.drawable.no_search);
                    list_no_data_tv.setText("尚无数据");
                    break;
                }
                list = foodShopGoods.getFoodcategory_bean();
                // cateList is replaced even when the server list is empty, but in that case the
                // adapters are not rebuilt.
                cateList = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    ll_choose_goods_laytwo.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_imv.setImageResource(R.drawable.no_search);
                    list_no_data_tv.setText("尚无数据");
                } else {
                    foods = new ArrayList<FoodBean>();
                    int nums = 0;
                    // i runs from 1 so it can serve as the 1-based category number stored as each
                    // food's type, while list.get(i - 1) reads the category itself.
                    for (int i = 1; i < list.size() + 1; i++) {
                        FoodCategory cate = new FoodCategory();
                        List<FoodBean> temfoods = new ArrayList<FoodBean>();
                        List<FoodBean> foodBeans = list.get(i - 1).getFoods();

                        // nums holds the count of foods in earlier categories: sizes 3, 2 and 4
                        // give hash entries 0→0, 1→3 and 2→5, and foods ends with 9 entries.
                        if ((i - 1) == 0) {
                            nums += foodBeans.size();
                            //当前类中所有食品之和
                            hash.put(i - 1, 0);
                        } else {
                            hash.put(i - 1, nums);
                            nums += foodBeans.size();

                        }
                        hash1.put(i, i);
                        System.out.println("hash1------>" + hash1);
                        for (int j = 0; j < foodBeans.size(); j++) {
                            // Each food is copied into a new FoodBean, merging its own fields with
                            // the shop-wide box fee, cut and minimum order, so every row carries
                            // them.
                            FoodBean food = new FoodBean();

                            food.setType(i);
                            food.setTittle(list.get(i - 1).getName());
                            food.setId(foodBeans.get(j).getId());
                            food.setFoodName(foodBeans.get(j).getName());
                            food.setShop_id(foodBeans.get(j).getShop_id());
                            food.setIpgUrl(foodBeans.get(j).getIcon());
                            food.setSell_number(foodBeans.get(j).getSell_number());
                            food.setPrice(foodBeans.get(j).getPrice());
                            food.setBox_fee(foodShopGoods.getBox_fee());
                            food.setOld_price(foodBeans.get(j).getOld_price());
                            food.setCut(foodShopGoods.getCut());
                            food.setStart_ship_limit(foodShopGoods.getStart_ship_limit());

                            temfoods.add(food);
                            foods.add(food);
                        }
                        cate.setData(temfoods);
                        cate.setName(list.get(i - 1).getName());
                        cateList.add(cate);
                    }
                    // The first category is marked checked before the left adapter is built, so it
                    // is highlighted on first draw.
                    setCheckedLeft(0);
                    setListViewAdapter();
                    // The first-order banner needs a positive cut no larger than its limit: limit
                    // 20 with cut 5 shows it, while cut 5 with limit 3 hides it.
                    if (foodShopGoods.getCut() > 0 && foodShopGoods.getLimit() >= foodShopGoods.getCut()) {
                        tv_new_user_youhui.setVisibility(View.VISIBLE);
                        tv_new_user_youhui.setText("用户首次下单满" + foodShopGoods.getLimit() + "元减" + foodShopGoods.getCut() + "元（在线支付）");
                    } else {
                        tv_new_user_youhui.setVisibility(View.GONE);
                    }
                    // Tier one needs a positive cut strictly below its limit; tier two is only
                    // considered inside this branch.
                    if (foodShopGoods.getCut1() > 0 && foodShopGoods.getLimit1() > foodShopGoods.getCut1()) {
                        tv_youhui_cut1.setVisibility(View.VISIBLE);
                        tv_youhui_cut1.setText("满" + foodShopGoods.getLimit1() + "元减" + foodShopGoods.getCut1() + "元（在线支付）");
                        // Tier two appears only when its limit and its cut both exceed tier one's:
                        // tier one at 30 minus 5 with tier two at 50 minus 10 shows it, while 50
                        // minus 4 hides it.
                        if (foodShopGoods.getCut2() > 0 && foodShopGoods.getLimit2() > foodShopGoods.getCut2() && foodShopGoods.getLimit2() > foodShopGoods.getLimit1() && foodShopGoods.getCut2() > foodShopGoods.getCut1()) {
                            tv_youhui_cut2.setVisibility(View.VISIBLE);
                            tv_youhui_cut2.setText("满" + foodShopGoods.getLimit2() + "元减" + foodShopGoods.getCut2() + "元（在线支付）");
                        } else {
                            tv_youhui_cut2.setVisibility(View.GONE);
                        }

                    } else {
                        tv_youhui_cut1.setVisibility(View.GONE);
                    }
                    // These are the exact negations of the first-order and tier-one tests above,
                    // so the whole promo strip is hidden only when neither banner was shown;
                    // otherwise its visibility is left unchanged.
                    if ((foodShopGoods.getCut() <= 0 || foodShopGoods.getLimit() < foodShopGoods.getCut())
                            && (foodShopGoods.getCut1() <= 0 || foodShopGoods.getLimit1() < foodShopGoods.getCut1())) {
                        lay_dainpu_tishi.setVisibility(View.GONE);
                    }
                    // Initial button text before anything is in the cart; setGoodsPrice replaces
                    // it after cart changes.
                    mBottomRightTxt.setText(df.format(foodShopGoods.getStart_ship_limit()) + "元起送");
                }
                break;

            // Load failure: it hides choose_goods_lay, which is not the container hidden in case
            // 10113, and toasts msg.obj, which must be non-null here.
            case 10114:
                dismissProgressDialog();
                choose_goods_lay.setVisibility(View.GONE);
                list_no_data_lay.setVisibility(View.VISIBLE);
                list_no_data_imv.setImageResource(R.drawable.no_search);
                list_no_data_tv.setText("尚无该类型的订单");
                showToastMsg(msg.obj.toString());
                break;
            case 10116:

                tem = (FoodBean) msg.obj;

                // A fresh FoodBean is put into the cart. Box fee and cut are first copied from
                // tem, then overwritten with the shop-level values from foodShopGoods, so
                // foodShopGoods must already be loaded.
                FoodBean food = new FoodBean();
                food.setId(tem.getId());
                food.setFoodName(tem.getFoodName());
                food.setPrice(tem.getPrice());
                food.setSell_number(tem.getSell_number());
                food.setBox_fee(tem.getBox_fee());
                food.setShop_id(shop_id + "");
                food.setCut(tem.getCut());
                food.setIpgUrl(tem.getIpgUrl());

                food.setBox_fee(foodShopGoods.getBox_fee());
                food.setShip_fee(foodShopGoods.getShip_fee());
                food.setCut(foodShopGoods.getCut());
                food.setIs_piao(foodShopGoods.getIs_piao());
                food.setStart_ship_limit(tem.getStart_ship_limit());
                start_location = new int[]{msg.arg1, msg.arg2};// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标

                buyImg = new ImageView(context);// buyImg是动画的图片（R.drawable.sign）
                buyImg.setImageResource(R.drawable.sign);// 设置buyImg的图片
                // The fly-in animation starts before the cart changes; the badge and price are
                // refreshed only in onAnimationEnd, about 800 ms later.
                setAnim(buyImg, start_location);

                // Cart lines are identified by name followed by price, not by id, so two foods
                // with the same name and price merge; j ends at the last match.
                int j = 0;
                List<String> goodsname = new ArrayList<String>();
                for (int i = 0; i < goodscheck.size(); i++) {
                    FoodBean goods = goodscheck.get(i);
                    String goodname = goods.getFoodName() + goods.getPrice();
                    goodsname.add(goodname);
                    if (goodname.equals(food.getFoodName() + food.getPrice())) {
                        j = i;
                    }
                }
                // The matching line is removed and its replacement appended with count plus one,
                // so a line with 2 becomes 3 and moves to the end of goodscheck.
                if (goodsname.contains(food.getFoodName() + food.getPrice())) {
                    int number = goodscheck.get(j).getNum();
                    goodscheck.remove(j);
                    food.setNum(number + 1);
                    goodscheck.add(food);
                } else {
                    food.setNum(1);
                    goodscheck.add(food);
                }
                break;

            // Asks before emptying the cart; the dialog does the clearing itself.
            case 8036:
                showDeleteDialog();
                Log.i("msg2+-------------------------",msg+"");
                break;
            // msg.obj is an index into goodscheck and arg1 its new quantity; a quantity of 0
            // removes the line and shifts every later index down by one.
            case 10117:
                int position = (Integer) msg.obj;
                int number = msg.arg1;
                Log.i("number--------2---------------->", number + "");
                LogUtil.showPrint("ChooseGoodsActivity goodsPosion:" + position + ",number" + number);
                if (number == 0) {
                    LogUtil.showPrint("goodscheck=" + goodscheck);
                    goodscheck.remove(position);
                    float totalprice = getTotalPrice();
                    setGoodsPrice(totalprice);
                } else {
                    FoodBean good = goodscheck.get(position);
                    good.setNum(number);
                    goodscheck.set(position, good);
                    this.totalprice = getTotalPrice();
                    setGoodsPrice(this.totalprice);
                }
                // This case only hides the badge on zero; making it visible again is left to
                // onAnimationEnd and onResume.
                mGoodsNum.setText(getTotalNum() + "");
                int num = getTotalNum();
                if (num == 0) {
                    mGoodsNum.setVisibility(View.GONE);
                }
                break;
        }
    }


    /**
     * 设置侧边栏的选中状态
     *
     * @param postion
     */
    public void setCheckedLeft(int postion) {
        // Leaves exactly one category checked when postion is in range and none when it is out of
        // range; it does nothing before the first load.
        if (cateList != null) {
            for (int i = 0; i < cateList.size(); i++) {
                if (i == postion) {
                    cateList.get(i).setChecked(true);
                } else {
                    cateList.get(i).setChecked(false);
                }
            }
        }
    }



    /**
     * The empty-state image and text are looked up inside list_no_data_lay, so that layout must
     * contain them.
     */
    protected void findViews() {
        mGoodsNum = (TextView) view.findViewById(R.id.goods_num);
        mShoppingCartImv = (ImageView) view.findViewById(R.id.shopping_cart_imv);
        lv_Left = (ChildLisView) view.findViewById(R.id.lv_Leftl);
        lv_right = (PinnedHeaderListView) view.findViewById(R.id.lv_rightl);
        mGoodsNum = (TextView) view.findViewById(R.id.goods_num);
        shopping_cart_lay = (RelativeLayout) view.findViewById(R.id.shopping_cart_lay);
        mBottomRightTxt = (TextView) view.findViewById(R.id.bottom_right_txt);
        mBottomLeftTxt = (TextView) view.findViewById(R.id.bottom_left_txt);
        lay_dainpu_tishi = (LinearLayout) view.findViewById(R.id.lay_dainpu_tishi);
        tv_new_user_youhui = (TextView) view.findViewById(R.id.tv_new_user_youhui);
        tv_youhui_cut1 = (TextView) view.findViewById(R.id.tv_youhui_cut1);
        tv_youhui_cut2 = (TextView) view.findViewById(R.id.tv_youhui_cut2);
        choose_goods_lay = (RelativeLayout) view.findViewById(R.id.choose_goods_lay);

        list_no_data_lay = (RelativeLayout) view.findViewById(R.id.list_no_takeout_data_lay);
        ll_choose_goods_laytwo = (LinearLayout) view.findViewById(R.id.ll_choose_goods_laytwo);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);

        // Setting a listener makes these views clickable; setGoodsPrice later turns clickability
        // of mBottomRightTxt off below the minimum order, which keeps the bottom_right_txt branch
        // of onClick from running.
        shopping_cart_lay.setOnClickListener(this);
        mBottomRightTxt.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_lay:
                // The cart popup opens only when the cart has at least one line.
                if (goodscheck != null && goodscheck.size() != 0) {
                    if (goodscheck.size() > 0) {
                        getShoppingGoodsList();
                    }
                }
                break;
            case R.id.bottom_right_txt:
                // Only lines with a positive count are ordered.
                List<FoodBean> goodList = new ArrayList<FoodBean>();
                for (int i = 0; i < goodscheck.size(); i++) {
                    FoodBean good = goodscheck.get(i);
                    int number = good.getNum();
                    if (number > 0) {
                        goodList.add(good);
                    }
                }
                // Login is checked first, so a logged-out user is sent to login even with an empty
                // cart.
                if (UserUtil.isLogin(context)) {
                    // With nothing to order the tap does nothing.
                    if (goodList != null && goodList.size() > 0) {
                        Intent intent = new Intent(context, MakeOrderActivity.class);
                        intent.putExtra("list", (Serializable) goodList);
                        intent.putExtra("shop_id", shop_id + "");
                        // The extra names form the contract with MakeOrderActivity; renaming one
                        // here means changing the reader too. foodShopGoods must be non-null at
                        // this point.
                        intent.putExtra("ship_free", foodShopGoods.getShip_fee());

                        intent.putExtra("cut_free", foodShopGoods.getCut());
                        intent.putExtra("box_free", foodShopGoods.getBox_fee());
                        intent.putExtra("limit", foodShopGoods.getLimit());

                        intent.putExtra("is_piao", foodShopGoods.getIs_piao());
                        intent.putExtra("is_fu", foodShopGoods.getIs_fu());
                        intent.putExtra("limit1", foodShopGoods.getLimit1());
                        intent.putExtra("limit2", foodShopGoods.getLimit2());
                        intent.putExtra("cut1", foodShopGoods.getCut1());
                        intent.putExtra("cut2", foodShopGoods.getCut2());

                        intent.putExtra("send_scope", foodShopGoods.getSend_scope());
                        intent.putExtra("latitude", foodShopGoods.getLatitude());//商家坐标纬度
                        intent.putExtra("longitude", foodShopGoods.getLongitude());//商家坐标经度
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;


        }
    }


    String str;
    float sum;
    /**
     * The cart: one FoodBean per distinct name-plus-price key with its count in getNum; the popup
     * and the totals all read this same list.
     */
    public List<FoodBean> goodscheck = new ArrayList<FoodBean>();

    private void getShoppingGoodsList() {
        LogUtil.showPrint("goodscheck=" + goodscheck);
        // The popup gets the shared handler and the cart list, and is shown just below the cart
        // bar with a 1 dp vertical offset.
        pop = new ShoppingCartGoodsListPop(getActivity(), handler, goodscheck, "菜品Top8购物车");
        pop.showAsDropDown(shopping_cart_lay, 0, dip2px(context, 1));
        pop.setOutsideTouchable(true);
        pop.update();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 3.0 gives 3.5,
        // which becomes 3.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads cateList on every call and draws from each category's checked flag, so setCheckedLeft
     * changes show once the list redraws.
     */
    class BaseLeft extends BaseAdapter {
        @Override
        public int getCount() {
            return cateList.size();
        }

        @Override
        public Object getItem(int position) {
            return cateList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled through the ViewHolder tag, so every branch below must set
            // all colours, or a recycled row keeps its old state.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.left_baseadapter, null);

                holder.tv_type_food_name = (TextView) convertView.findViewById(R.id.tv_type_food_name);
                holder.iv_item_left = (ImageView) convertView.findViewById(R.id.iv_item_left);
                holder.iv_item_top = (ImageView) convertView.findViewById(R.id.iv_item_top);
                holder.iv_item_bottom = (ImageView) convertView.findViewById(R.id.iv_item_bottom);
                holder.re = (RelativeLayout) convertView.findViewById(R.id.re);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.tv_type_food_name.setText(cateList.get(position).getName());
            ColorStateList redColor = getResources().getColorStateList(
                    R.color.seller_bg_green);
            ColorStateList blackColor = getResources().getColorStateList(
                    R.color.seller_list_no_check);
            // The checked category gets a white row, green text and green edge bars; the others
            // get grey so that the bars blend in.
            if (cateList.get(position).isChecked()) {
                holder.re.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.tv_type_food_name.setTextColor(redColor);
                holder.iv_item_left.setBackgroundColor(Color.parseColor("#06c1ae"));
                holder.iv_item_top.setBackgroundColor(Color.parseColor("#06c1ae"));
                holder.iv_item_bottom.setBackgroundColor(Color.parseColor("#06c1ae"));
            } else {
                holder.re.setBackgroundColor(Color.parseColor("#f0f0f0"));
                holder.tv_type_food_name.setTextColor(blackColor);
                holder.iv_item_left.setBackgroundColor(Color.parseColor("#f0f0f0"));
                holder.iv_item_bottom.setBackgroundColor(Color.parseColor("#f0f0f0"));
                holder.iv_item_top.setBackgroundColor(Color.parseColor("#f0f0f0"));
            }
            return convertView;

        }

        private class ViewHolder {
            TextView tv_type_food_name;
            ImageView iv_item_left, iv_item_top, iv_item_bottom;
            RelativeLayout re;

        }
    }


    /**
     * The custom layout is set on the dialog's window after show(), replacing the default alert
     * content.
     */
    public void showDeleteDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_delete_order);

        TextView title = (TextView) window.findViewById(R.id.tv_title);
        title.setText("亲，确定要清空购物车吗？");
        // 左按钮取消，右按钮清空购物车
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);


        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // After clearing, the total is 0, so setGoodsPrice shows the empty-cart text and
                // disables the order button.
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

    PreferencesManager manager;
    String takeoutNum;
    SharedPreferences sp;
    @Override
    public void onResume() {
        super.onResume();
        // The count is taken before the flag is read, so the cart is cleared only when it actually
        // holds items.
        int numm = getTotalNum();
        manager = PreferencesManager.getInstance();
        String type = manager.getString("foods", "");

        if (numm != 0) {
            if (type.equals("1")) {
                clearFoods();
            }
        }
        // 下单标记用一次即清，购物车为空时也清，免得以后清掉新加的菜
        PreferencesManager.getInstance().clearData("foods");
        user = new UserDBUtils(context).getDbUserData();
        PreferencesManager.getInstance();
        mGoodsNum.setText(getTotalNum() + "");
        int num = getTotalNum();
        if (num == 0) {
            mGoodsNum.setVisibility(View.GONE);
        } else {
            mGoodsNum.setVisibility(View.VISIBLE);
            mGoodsNum.setText(getTotalNum() + "");
        }
        // Guarded because setGoodsPrice toasts an error when the menu has not loaded yet.
        if (foodShopGoods != null) {
            float totalprice = getTotalPrice();
            setGoodsPrice(totalprice);
        }
    }

    private void clearFoods() {
        // Emptying the list drives the total to 0, which puts the price bar back into its empty
        // state.
        goodscheck.clear();
        float totalprice = getTotalPrice();
        setGoodsPrice(totalprice);
        int num = getTotalNum();
        if (num == 0) {
            mGoodsNum.setVisibility(View.GONE);
        }
    }

    public void onResp() {

    }

    private int buyNum = 0;
    private int cureentPage_ = 1;
    private int totalPageCount_;
    private String totalCount_ = "";

    /**
     * Sums the counts of all cart lines, for example 2 + 1 = 3, also keeping the result in buyNum;
     * an empty cart gives 0.
     */
    public int getTotalNum() {
        buyNum = 0;
        if (goodscheck.size() != 0) {
            for (int i = 0; i < goodscheck.size(); i++) {
                FoodBean good = goodscheck.get(i);
                int number = good.getNum();
                buyNum += number;
            }
            return buyNum;
        } else {
            return buyNum;
        }
    }

    float free;


    /**
     * Picks one of three bar states against the shop minimum: at or above it the order button
     * turns active, below it the button shows the shortfall, and at zero it shows an empty cart.
     */
    private void setGoodsPrice(float totalprice) {
        if (foodShopGoods == null) {
            showToastMsg("未获取到商品信息");
        } else {
            // With a minimum of 20, a total of 25 shows "确定下单" and "￥25.00元".
            if (totalprice >= foodShopGoods.getStart_ship_limit()) {
                mBottomRightTxt.setText("确定下单");
                mBottomRightTxt.setGravity(Gravity.CENTER);
                mBottomRightTxt.setBackgroundResource(R.color.seller_bg_green);
                mBottomRightTxt.setTextColor(Color.parseColor("#ffffff"));
                mBottomRightTxt.setClickable(true);
                mBottomLeftTxt.setText("￥" + df.format(totalprice) + "元");
            } else {
                // With a minimum of 20 and a total of 15 this is 5, which is shown as "还差5.00元起送".
                double freee = foodShopGoods.getStart_ship_limit() - totalprice;
                if (totalprice <= 0) {
                    mBottomLeftTxt.setText("购物车是空的");
                    mBottomRightTxt.setText(df.format(foodShopGoods.getStart_ship_limit()) + "元起送");
                    mBottomRightTxt.setTextColor(Color.parseColor("#666666"));
                    mBottomRightTxt.setBackgroundResource(R.color.takeout_bg);
                } else {
                    mBottomRightTxt.setGravity(Gravity.CENTER);
                    mBottomRightTxt.setText("还差" + df.format(freee) + "元起送");
                    mBottomRightTxt.setBackgroundResource(R.color.seller_bg_green);
                    mBottomRightTxt.setTextColor(Color.parseColor("#ffffff"));
                    mBottomLeftTxt.setText("￥" + df.format(totalprice) + "元");
                    mBottomLeftTxt.setTextColor(Color.parseColor("#06c1ae"));
                }
                // Both below-minimum states end up not clickable, so only a total at or above the
                // minimum can lead into the order branch of onClick.
                mBottomRightTxt.setClickable(false);
            }
        }
    }

    /**
     * Adds price times count for each line in float: 2 × 12.5 + 1 × 8 gives 33.0; an empty or null
     * cart gives 0.
     */
    public float getTotalPrice() {
        float totalprice = 0;
        if (goodscheck != null && goodscheck.size() != 0) {
            for (int i = 0; i < goodscheck.size(); i++) {
                FoodBean good = goodscheck.get(i);
                int number = good.getNum();
                float price = good.getPrice() * number;
                totalprice += price;
            }
            return totalprice;
        } else {
            return totalprice;
        }
    }

    /**
     * Adds a new transparent full-window layer to the activity's decor view on each call and
     * returns it as the parent for the flying image.
     */
    public ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();

        LinearLayout animLayout = new LinearLayout(getActivity());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;

    }

    /**
     * Places the view at location by using it as the left and top margins inside the layer's
     * LinearLayout, and returns the same view.
     */
    public View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {

        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }


    // 开始抛物线动画
    private void setAnim(final View v, int[] start_location) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        mShoppingCartImv.getLocationInWindow(end_location);// 购物车图标的位置

        // X moves the image to 40 px from the layer's left edge while Y moves it to the cart
        // icon's height: a start of (500, 300) and a cart at y 1700 give endX -460 and endY 1400.
        int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
        int endY = end_location[1] - start_location[1];// 动画位移的y坐标


        // A linear X move combined with an accelerating Y move traces a falling curve instead of a
        // straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//设置重复次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//设置重复次数
        translateAnimationX.setFillAfter(true);

        // AnimationSet(false) lets each child keep its own interpolator, and the 800 ms duration
        // set on the set is applied to both children; with fill-after off the image snaps back, so
        // it is hidden at the end.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The cart totals are shown only here, so they lag behind the data change in case
                // 10116 by the length of the animation.
                v.setVisibility(View.GONE);
                mGoodsNum.setVisibility(View.VISIBLE);
                mGoodsNum.setText(getTotalNum() + "");
                float totalprice = getTotalPrice();
                setGoodsPrice(totalprice);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more behave the same: both reset to page 1 and request the whole menu
        // again.
        cureentPage_ = 1;
        getDataFrist();
    }

    @Override
    public void onLoadMore() {
        cureentPage_ = 1;
        getDataFrist();
    }

}
