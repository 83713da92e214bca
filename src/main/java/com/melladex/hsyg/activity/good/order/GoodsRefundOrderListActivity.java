/*
 * Lists the current user's refund orders page by page in an XListView. onResume and
 * pull-to-refresh call onRefresh, which resets to page 1, and pull-up calls onLoadMore, which
 * advances the page. Both send their request through getData. handleMsg reads the reply as message
 * 8113 for success or 8114 for failure. It either replaces or appends to list, switches between
 * the list and the empty-state panel, and enables load-more only while pages remain. The reply is
 * read using cureentPage_ as it stands when the reply arrives, so the page counter is shared state
 * between the request and its response.
 */
package com.melladex.hsyg.activity.good.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.adapter.GoodsRefundOrderListAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsRefundOrderListBean;
import com.melladex.hsyg.bean.GoodsRefundOrderListBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :   商品退款订单列表
 */
public class GoodsRefundOrderListActivity extends BaseActivity implements
        MyTitleViewLeft.BackListener, XListView.IXListViewListener {

    /**
     * The context is a static field, so each onCreate overwrites it with the newest instance of
     * this activity.
     */
    private static Context context;

    private MyTitleViewLeft mMyTitleViewLeft;
    private int type_;

    private XListView listview;
    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;

    private GoodsRefundOrderListAdapter adapter;
    private UserBean user;
    /**
     * 1-based page of the latest request. When the reply comes, this value decides whether it
     * replaces the list or is appended to it.
     */
    private int cureentPage_ = 1;
    /**
     * Taken from the latest successful reply and compared with cureentPage_ to turn load-more on
     * or off.
     */
    private int totalPageCount_;
    private String totalCount_ = "";//总条数
    private int status;
    /**
     * Rows accumulated across all loaded pages. The same list instance is handed to the adapter
     * after every change.
     */
    private List<GoodsRefundOrderListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_refund_order_list);
        context = this;
        user = new UserDBUtils(context).getDbUserData();
        findViews();
        setListeners();

        list = new ArrayList<GoodsRefundOrderListBean>();
        adapter = new GoodsRefundOrderListAdapter(context);
        listview.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, discarding any extra pages loaded
        // earlier.
        onRefresh();
    }

    private void getData() {
        showProgressDialog();
        // The page number is sent as text, and the argument before it is always the fixed string
        // "1".
        GoodsApi.getGoodsRefundOrderList(handler, context, user.getSessionid() + "", "1", cureentPage_ + "", URLS.GET_REFUND_GOODS_ORDER_LIST);
    }
    
    @Override
    protected void setListeners() {
        listview.setPullRefreshEnable(true);
        // Load-more starts disabled and is enabled by handleMsg only once the reply reports more
        // pages than the current one.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        
        // Tapping the empty-state image retries the request from page 1.
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("退款的订单");

        listview = (XListView) findViewById(R.id.lv_myposts);

        list_no_data_lay = (RelativeLayout) findViewById(R.id.list_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);
    }

    @Override
    public void onRefresh() {
        // The reset must happen before the request so that handleMsg treats the reply as a first
        // page and replaces the list.
        cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and the failure branch steps it back.
        cureentPage_++;
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 8113:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();

                GoodsRefundOrderListBeanResp resp = (GoodsRefundOrderListBeanResp) msg.obj;
                if (resp.getData() == null
                        || resp.getData().size() == 0) {
                    // An empty reply only clears the list on page 1. An empty later page leaves
                    // the rows already loaded.
                    if (cureentPage_ == 1) {
                        list.clear();
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        listview.setVisibility(View.GONE);
                        list_no_data_lay.setVisibility(View.VISIBLE);

                        list_no_data_tv.setText("尚无该类型的订单");
                    }
                } else {
                    // Page 1 replaces the rows and later pages append. For example, 10 rows
                    // followed by a page 2 of 10 rows gives 20 rows.
                    if (cureentPage_ == 1 && resp.getData().size() > 0) {
                        list.clear();
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    if (cureentPage_ > 1 && resp.getData().size() > 0) {
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }

                    listview.setVisibility(View.VISIBLE);
                    list_no_data_lay.setVisibility(View.GONE);
                }
                
                // The totals are read even when the data is empty, so an empty first page with a
                // page count of 0 or 1 still disables load-more.
                totalCount_ = resp.getTotal_count() + "";
                totalPageCount_ = resp.getTotal_page_count();

                // For example, page 2 of 3 keeps load-more enabled, while page 3 of 3 disables it.
                if (cureentPage_ >= totalPageCount_) {
                    listview.setPullLoadEnable(false);
                } else {
                    listview.setPullLoadEnable(true);
                }
                break;
            // On failure only a first-page request clears the list. A failed load-more keeps the
            // rows and steps cureentPage_ back, so the next load-more retries that page.
            case 8114:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                if (cureentPage_ == 1) {
                    list.clear();
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    listview.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);

                    list_no_data_tv.setText("尚无该类型的订单");
                } else {
                    cureentPage_--;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

}
