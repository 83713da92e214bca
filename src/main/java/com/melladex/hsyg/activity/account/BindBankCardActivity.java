/*
 * Pages through the user's bound bank cards in a pull-to-refresh XListView, with a button that
 * opens NewBindBankCardActivity. The session id comes from the stored UserBean read once in
 * onCreate. getData sends it with the page number, and the reply lands in handleMsg on this
 * activity's handler. currentPage is the state shared across these calls: onRefresh resets it to
 * 1, onLoadMore increments it before fetching, and handleMsg uses it to decide whether to replace
 * or extend the rows, stepping it back when a later page fails.
 */
package com.melladex.hsyg.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.BankCardListAdapter;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.BankCardBean;
import com.melladex.hsyg.bean.BankCardBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends BaseActivity implements
        MyTitleViewLeft.BackListener, XListView.IXListViewListener {

    private MyTitleViewLeft mMyTitleViewLeft;
    private Button btn_newBankCard;
    private Intent intent;
    private XListView listview;
    private List<BankCardBean> list;
    private BankCardListAdapter adapter;
    /**
     * 1-based page index; it is both the page getData requests and the page handleMsg assumes a
     * reply belongs to.
     */
    private int currentPage = 1;
    private int totalPageCount;
    private String totalCount = "";
    private View list_no_data_lay;        // 没有信息布局
    private ImageView list_no_data_imv;// 没有内容的图标
    private TextView list_no_data_tv;    // 没有更多内容的文字
    private int choose_type;
    UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        intent = getIntent();
        // Falls back to 0 when the caller sets no such extra; here it is only passed on to the
        // adapter.
        choose_type = intent.getIntExtra("choose_type", 0);
        UserDBUtils dbUtils = new UserDBUtils(BindBankCardActivity.this);
        // Read once, so every request made while this screen lives uses this session id.
        user = dbUtils.getDbUserData();

        findViews();
        setListeners();
        // Built before onResume triggers the first fetch, since handleMsg writes into list and
        // adapter.
        list = new ArrayList<BankCardBean>();
        adapter = new BankCardListAdapter(this, choose_type, intent);
        listview.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Uses whatever currentPage already holds; on first display that is 1.
        getData();
    }

    private void getData() {
        UserApi.getBankCardList(handler, this, user.getSessionid(),
                "1", currentPage + "", URLS.GET_BANK_CARD_LIST);
    }

    // 监听告诉MyTitleViewLeft的返回按钮被点击
    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    protected void setListeners() {

        listview.setPullRefreshEnable(true);
        // Loading more stays off until a reply in handleMsg shows that further pages exist.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        // 监听 listview 的点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int postion,
                                    long id) {
            }
        });

        // Tapping the empty-state icon retries from page 1.
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });


        btn_newBankCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jumpToPage(NewBindBankCardActivity.class);
            }
        });

    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("卡号绑定");


        btn_newBankCard = (Button) findViewById(R.id.btn_newBankCard);
        listview = (XListView) findViewById(R.id.xListView);

        list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay
                .findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay
                .findViewById(R.id.list_no_data_tv);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 10022:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();

                BankCardBeanResp resp = (BankCardBeanResp) msg.obj;
                // A null or empty page falls to the else branch, which shows the empty-state
                // layout only on page 1; an empty later page leaves the rows already shown.
                if (resp.getData() != null && resp.getData().size() != 0) {
                    if (currentPage == 1 && resp.getData().size() > 0) {
                        list.clear();
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    // Later pages are appended, so list keeps growing across onLoadMore calls
                    // until a page-1 reply clears it.
                    if (currentPage > 1 && resp.getData().size() > 0) {
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    listview.setVisibility(View.VISIBLE);
                    list_no_data_lay.setVisibility(View.GONE);
                } else {
                    if (currentPage == 1) {
                        listview.setVisibility(View.GONE);
                        list_no_data_lay.setVisibility(View.VISIBLE);
                        list_no_data_tv.setText("尚无绑定银行卡，请去绑定");
                    }
                }

                totalCount = resp.getTotal_count() + "";
                totalPageCount = resp.getTotal_page_count();

                // Example: with a total_page_count of 3, pages 1 and 2 leave load-more enabled and
                // page 3 switches it off; a count of 0 switches it off at once.
                if (currentPage >= totalPageCount) {
                    listview.setPullLoadEnable(false);
                } else {
                    listview.setPullLoadEnable(true);
                }

                break;
            case 10023:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();

                // When page 1 fails, the rows are emptied and the empty state shown. When a later
                // page fails, currentPage is stepped back so the next onLoadMore asks for the same
                // page again.
                if (currentPage == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    listview.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_tv.setText("尚无绑定银行卡，请去绑定");
                } else {
                    currentPage--;
                }

                break;

        }

    }

}
