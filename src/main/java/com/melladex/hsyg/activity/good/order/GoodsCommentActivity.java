/*
 * Shows the comments for one item in four pager pages. Each page is a GoodsCommentFragment built
 * with an index from 0 to 3 and the same "item_id" extra. The four TopView tabs mirror the pager:
 * setOnPageSelect checks exactly one tab for indexes 0–3. Tab clicks and page swipes both go
 * through setOnPageSelect, so the tabs and the page stay in step. The "type" extra picks the
 * starting page.
 */
package com.melladex.hsyg.activity.good.order;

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

public class GoodsCommentActivity extends BaseActivity implements
        MyTitleViewLeft.BackListener, View.OnClickListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    /**
     * Starting page from the "type" extra. Values outside 0–3 fall back to page 0.
     */
    private int position;
    TabPageIndicator indicator;
    ViewPager viewpager;
    private TopView ll_all_comment, ll_good_comment, ll_general_comment,
            ll_bad_comment;
    Context context;

    Fragment frag0, frag1, frag2, frag3;
    private ArrayList<Fragment> fragmentList;
    private Intent intent;
    private String item_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_comment_list);
        intent = getIntent();
        item_id = intent.getStringExtra("item_id");
        // Runs before the adapter and the indicator are set up, because both need the viewpager
        // and tab references that findViews assigns.
        findViews();
        setListeners();
        context = this;
        fragmentList = new ArrayList<>();
        // The index passed to each fragment equals its pager position and its tab's index in
        // setOnPageSelect and onClick. Reordering one of these breaks the match.
        frag0 = GoodsCommentFragment.newInstance(0,item_id);
        frag1 = GoodsCommentFragment.newInstance(1,item_id);
        frag2 = GoodsCommentFragment.newInstance(2,item_id);
        frag3 = GoodsCommentFragment.newInstance(3,item_id);
        fragmentList.add(frag0);
        fragmentList.add(frag1);
        fragmentList.add(frag2);
        fragmentList.add(frag3);
        viewpager.setAdapter(new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentList));

        position = getIntent().getIntExtra("type", 0);

        // A limit of 3 with four pages keeps every page's fragment alive. Switching tabs then does
        // not destroy a page and rebuild its view.
        viewpager.setOffscreenPageLimit(3);

        // The page listener is registered on the indicator after setViewPager, and the indicator
        // forwards page events to it. Swipes then update the tab check state through
        // setOnPageSelect.
        indicator.setViewPager(viewpager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setOnPageSelect(position);
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int statue) {
            }
        });
        // Sets the tab state explicitly instead of waiting for a page-change callback. Example:
        // type 5 or -1 selects page 0.
        if (position <= 3 && position >= 0) {
            setOnPageSelect(position);
            viewpager.setCurrentItem(position);
        } else {
            setOnPageSelect(0);
            viewpager.setCurrentItem(0);
        }
    }

    /**
     * Checks one tab and unchecks the other three. An index outside 0–3 leaves all tabs unchanged.
     */
    public void setOnPageSelect(int item) {
        switch (item) {
            case 0:
                ll_all_comment.setChecked(true);
                ll_good_comment.setChecked(false);
                ll_general_comment.setChecked(false);
                ll_bad_comment.setChecked(false);
                break;
            case 1:
                ll_all_comment.setChecked(false);
                ll_good_comment.setChecked(true);
                ll_general_comment.setChecked(false);
                ll_bad_comment.setChecked(false);
                break;
            case 2:
                ll_all_comment.setChecked(false);
                ll_good_comment.setChecked(false);
                ll_general_comment.setChecked(true);
                ll_bad_comment.setChecked(false);
                break;
            case 3:
                ll_all_comment.setChecked(false);
                ll_good_comment.setChecked(false);
                ll_general_comment.setChecked(false);
                ll_bad_comment.setChecked(true);
                break;
        }
    }

    /**
     * Each tab id maps to the same index in setOnPageSelect and in the pager. Ids that are not
     * tabs fall through to default and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_comment:
                setOnPageSelect(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.ll_good_comment:
                setOnPageSelect(1);
                viewpager.setCurrentItem(1);
                break;
            case R.id.ll_general_comment:
                setOnPageSelect(2);
                viewpager.setCurrentItem(2);
                break;
            case R.id.ll_bad_comment:
                setOnPageSelect(3);
                viewpager.setCurrentItem(3);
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

        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);

        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("全部评价");
        viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
        ll_all_comment = (TopView) findViewById(R.id.ll_all_comment);
        ll_good_comment = (TopView) findViewById(R.id.ll_good_comment);
        ll_general_comment = (TopView) findViewById(R.id.ll_general_comment);
        ll_bad_comment = (TopView) findViewById(R.id.ll_bad_comment);
        ll_all_comment.setText("全部评价");
        ll_good_comment.setText("好评");
        ll_general_comment.setText("中评");
        ll_bad_comment.setText("差评");
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
    }

    @Override
    protected void setListeners() {

        ll_all_comment.setOnClickListener(this);
        ll_general_comment.setOnClickListener(this);
        ll_good_comment.setOnClickListener(this);
        ll_bad_comment.setOnClickListener(this);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * Serves the fragments built in onCreate by position. The fragment manager calls getItem only
     * when the fragment for a position is not already attached.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            LogUtil.showPrint("getItem:" + position);
            return list.get(position);
        }
    }

}
