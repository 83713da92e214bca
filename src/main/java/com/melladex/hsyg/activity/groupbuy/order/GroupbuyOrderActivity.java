/*
 * Shows a user's group-buy orders as five swipeable pages under a row of five tab views, with a
 * title bar whose back button closes the screen. onCreate reads the start page, goods id and order
 * type from the launching intent, builds four order-list fragments and one refund-list fragment,
 * and hands them to a pager bound to a tab indicator. setOnPageSelect keeps the tab views in step
 * with the page, and it runs on swipes through the indicator's listener, on tab clicks and once at
 * start-up. findViews has to run before setListeners and before the pager is used, because both
 * rely on the views it looks up.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.TopView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 团购订单
 */
public class GroupbuyOrderActivity extends BaseActivity implements MyTitleViewLeft.BackListener,
        View.OnClickListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    ViewPager viewpager;
    private TopView ll_groupbuyall, ll_no_groupbuypay, ll_no_groupbuyspending,
            ll_no_groupbuycomment, ll_groupbuyrefund;
    TabPageIndicator indicator;
    Context context;

    Fragment frag0;
    Fragment frag1;
    Fragment frag2;
    Fragment frag3;
    Fragment frag4;
    private ArrayList<Fragment> fragmentList;
    private int position;
    private Intent intent;
    private String good_id;
    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_groupbuy_order_list);
        // A missing "type" extra gives 0, so the screen opens on the first page.
        position = getIntent().getIntExtra("type", 0);
        intent=getIntent();
        good_id = intent.getStringExtra("goodsid");
        orderType = intent.getStringExtra("orderType");
        // findViews reads orderType to pick the title, so it must come after the extras above.
        // setListeners then attaches this activity to the five tab views that findViews found.
        findViews();
        setListeners();
        context = GroupbuyOrderActivity.this;
        fragmentList = new ArrayList<Fragment>();
        // The first argument is the order status that each list requests. Pages 0 to 3 get 0, 4, 2
        // and 3 in that order, so the second tab's list requests status 4. The fifth page lists
        // refunds and takes no goods id or order type.
        frag0 = GroupbuyOrderFragment.newInstance(0, good_id,orderType);
        frag1 = GroupbuyOrderFragment.newInstance(4, good_id,orderType);
        frag2 = GroupbuyOrderFragment.newInstance(2, good_id,orderType);
        frag3 = GroupbuyOrderFragment.newInstance(3, good_id,orderType);
        frag4=GroupbuyReturnMoneyFragment.newInstance();
        fragmentList.add(frag0);
        fragmentList.add(frag1);
        fragmentList.add(frag2);
        fragmentList.add(frag3);
        fragmentList.add(frag4);
        viewpager.setAdapter(new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentList));
        // With five pages, a limit of four keeps every other page alive beside the visible one, so
        // each fragment is created once instead of being rebuilt when swiped away.
        viewpager.setOffscreenPageLimit(4);
        // The indicator is bound to the pager first, and the page listener below is then set on
        // the indicator, which passes the pager's page changes on to it.
        indicator.setViewPager(viewpager);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                setOnPageSelect(page);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Example: a "type" extra of 7 lands here and opens page 0. setOnPageSelect is called
        // directly because moving the pager to the page it already shows, as with page 0 at start,
        // raises no page-selected event.
        if (position > 4 || position < 0) {
            setOnPageSelect(0);
            viewpager.setCurrentItem(0);
        } else {
            setOnPageSelect(position);
            viewpager.setCurrentItem(position);
        }

    }

    /**
     * Pager adapter over the fixed list built in onCreate. getItem returns the prepared fragment
     * at that index, and the count is the list size, which is five here.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Fragment getItem(int index) {
            LogUtil.showPrint("getItem:" + index);
            return this.list.get(index);
        }

    }

    /**
     * Checks the single tab view paired with the given page index and unchecks the other four. An
     * index outside 0 to 4 leaves all five as they were.
     */
    public void setOnPageSelect(int item) {
        switch (item) {
            case 0:
                ll_groupbuyall.setChecked(true);
                ll_no_groupbuypay.setChecked(false);
                ll_no_groupbuyspending.setChecked(false);
                ll_no_groupbuycomment.setChecked(false);
                ll_groupbuyrefund.setChecked(false);
                break;
            case 1:
                ll_groupbuyall.setChecked(false);
                ll_no_groupbuypay.setChecked(true);
                ll_no_groupbuyspending.setChecked(false);
                ll_no_groupbuycomment.setChecked(false);
                ll_groupbuyrefund.setChecked(false);
                break;
            case 2:
                ll_groupbuyall.setChecked(false);
                ll_no_groupbuypay.setChecked(false);
                ll_no_groupbuyspending.setChecked(true);
                ll_no_groupbuycomment.setChecked(false);
                ll_groupbuyrefund.setChecked(false);
                break;
            case 3:
                ll_groupbuyall.setChecked(false);
                ll_no_groupbuypay.setChecked(false);
                ll_no_groupbuyspending.setChecked(false);
                ll_no_groupbuycomment.setChecked(true);
                ll_groupbuyrefund.setChecked(false);
                break;
            case 4:
                ll_groupbuyall.setChecked(false);
                ll_no_groupbuypay.setChecked(false);
                ll_no_groupbuyspending.setChecked(false);
                ll_no_groupbuycomment.setChecked(false);
                ll_groupbuyrefund.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Each tab view maps to the page with the same index. The tab states are set here first, and
     * if the page actually changes, the indicator's listener sets them again to the same values.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.ll_groupbuyall:
                setOnPageSelect(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.ll_no_groupbuypay:
                setOnPageSelect(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.ll_no_groupbuyspending:
                setOnPageSelect(2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.ll_no_groupbuycomment:
                setOnPageSelect(3);
                viewpager.setCurrentItem(3);
                break;
            case R.id.ll_groupbuyrefund:
                setOnPageSelect(4);
                viewpager.setCurrentItem(4);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_groupbuytitle);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("团购订单");

        viewpager = (ViewPager) findViewById(R.id.pvr_groupbuy_user_pager);
        ll_groupbuyall = (TopView) findViewById(R.id.ll_groupbuyall);
        ll_no_groupbuypay = (TopView) findViewById(R.id.ll_no_groupbuypay);
        ll_no_groupbuyspending = (TopView) findViewById(R.id.ll_no_groupbuyspending);
        ll_no_groupbuycomment = (TopView) findViewById(R.id.ll_no_groupbuycomment);
        ll_groupbuyrefund = (TopView) findViewById(R.id.ll_groupbuyrefund);
        ll_groupbuyall.setText("全部");
        ll_no_groupbuypay.setText("未付款");
        ll_no_groupbuyspending.setText("未消费");
        ll_no_groupbuycomment.setText("待评价");
        ll_groupbuyrefund.setText("退款");

        indicator = (TabPageIndicator) findViewById(R.id.tb_groupindicator);
        // This replaces the title text set a few lines above. The alternative text is used only
        // when orderType is the string "1"; any other value, including a null from a missing
        // extra, keeps the group-buy text.
        if ("1".equals(orderType)) {
            mMyTitleViewLeft.setLeftText("预约订单");
        } else {
            mMyTitleViewLeft.setLeftText("团购订单");
        }
    }

    @Override
    protected void setListeners() {
        ll_groupbuyall.setOnClickListener(this);
        ll_no_groupbuypay.setOnClickListener(this);
        ll_no_groupbuyspending.setOnClickListener(this);
        ll_no_groupbuycomment.setOnClickListener(this);
        ll_groupbuyrefund.setOnClickListener(this);
    }

    @Override
    public void onBackClick() {
        this.finish();
    }

}
