/*
 * Loads the signed-in user's group-buy orders of one status, one page at a time, into a
 * pull-to-refresh list, and shows a tap-to-retry placeholder when there is nothing to show. The
 * status, goods id and order type come from newInstance and are read back from the fragment
 * arguments in onCreateView. onRefresh and onLoadMore set the page counter and call getData, which
 * starts the request with the handler. The reply comes back to handleMsg, which fills or extends
 * the list and decides whether load-more is allowed. onResume triggers a refresh, so the list is
 * fetched again each time the fragment resumes.
 */
package com.melladex.hsyg.activity.groupbuy.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.adapter.GroupbuyOrderListAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GoodOrderBean;
import com.melladex.hsyg.bean.GroupOrderBean;
import com.melladex.hsyg.bean.GroupOrderListResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupbuyOrderFragment extends BaseFragment implements
        XListView.IXListViewListener {

    private XListView listview;

    /**
     * This is static, so every instance shares it, and each onCreateView overwrites it with that
     * instance's activity.
     */
    private static Context context;

    private List<GroupOrderBean> list;// 订单列表
    private GroupbuyOrderListAdapter adapter;

    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;
    /**
     * 1-based page number of the most recent request. Page 1 replaces the list, and higher pages
     * append to it.
     */
    private int cureentPage_ = 1;
    private String totalCount_ = "";
    private int totalPageCount_;
    private View layoutView;
    private UserBean user;
    private static Map<String, String> mapData;
    private int type_;
    private String good_id;
    private String orderType;

    /**
     * Sets the fields only and stores no arguments, so a fragment the system rebuilds comes back
     * with type 0 and no goods id.
     */
    public static GroupbuyOrderFragment newInstance(int type, String good_id) {
        GroupbuyOrderFragment fragment = new GroupbuyOrderFragment();
        fragment.setType_(type);
        fragment.setGood_id(good_id);
        return fragment;
    }

    /**
     * The values are also kept in the arguments, so a fragment the system rebuilds gets them back.
     */
    public static GroupbuyOrderFragment newInstance(int type, String good_id, String orderType) {
        GroupbuyOrderFragment fragment = new GroupbuyOrderFragment();
        fragment.setType_(type);
        fragment.setGood_id(good_id);
        fragment.setOrderType(orderType);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("good_id", good_id);
        args.putString("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Nothing is set, so the fragment has type 0 and a null goods id and order type.
     */
    public static GroupbuyOrderFragment newInstance() {
        GroupbuyOrderFragment fragment = new GroupbuyOrderFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public int getType_() {
        return type_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When arguments are present they override the fields set by newInstance. A missing "type"
        // reads as 0.
        Bundle args = getArguments();
        if (args != null) {
            type_ = args.getInt("type");
            good_id = args.getString("good_id");
            orderType = args.getString("orderType");
        }
        context = getActivity();
        layoutView = inflater.inflate(R.layout.fragment_goodorder, container,
                false);
        // The stored user is read once here, and getData uses its id on every request, so this
        // must run before any refresh.
        user = new UserDBUtils(context).getDbUserData();
        findViews(layoutView);
        setListeners();
        list = new ArrayList<GroupOrderBean>();
        adapter = new GroupbuyOrderListAdapter(context, handler);
        listview.setAdapter(adapter);
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment comes back.
        onRefresh();
    }

    private void getData() {
        showProgressDialog();
        // All parameters are sent as strings. The request does not block; its result reaches
        // handleMsg through the handler, and the progress dialog stays up until handleMsg
        // dismisses it.
        GroupbuyApi.getGroupbuOrderList(handler, context, type_ + "", user.getId() + "", orderType, cureentPage_ + "", URLS.GET_GROUPBUY_ORDER_LIST);
    }

    private void setListeners() {
        listview.setPullRefreshEnable(true);
        // Load-more starts off and is turned on in handleMsg only once a reply shows more pages
        // than the current one.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

            }
        });
        // Tapping the empty-state image reloads from page 1.
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    protected void findViews(View view) {
        listview = (XListView) view.findViewById(R.id.lv_myposts);

        list_no_data_lay = (RelativeLayout) view
                .findViewById(R.id.list_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay
                .findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay
                .findViewById(R.id.list_no_data_tv);
    }

    @Override
    public void onRefresh() {
        cureentPage_ = 1;
        getData();

    }

    @Override
    public void onLoadMore() {
        // The page is moved ahead before the request; a failure (10069) moves it back, so the
        // next load-more asks for that page again.
        cureentPage_++;
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 10068:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                // This is the reply for the current cureentPage_ value. An empty reply to a later
                // page leaves the list as it is, and only the page-count check below runs.
                GroupOrderListResp resp = (GroupOrderListResp) msg.obj;
                if (resp.getData() == null || resp.getData().size() == 0) {
                    if (cureentPage_ == 1) {
                        listview.setVisibility(View.GONE);
                        list_no_data_lay.setVisibility(View.VISIBLE);
                        list_no_data_tv.setText("尚无该类型的订单");
                    }
                } else {
                    // Page 1 replaces the whole list, for example after a pull-to-refresh, while
                    // later pages add to the end. The adapter is handed the same list object each
                    // time.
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
                totalCount_ = resp.getTotal_count() + "";
                totalPageCount_ = resp.getTotal_page_count();
                // Example: after page 2 of 3, load-more stays on. After page 3 of 3, or when the
                // server reports 0 pages, it is switched off.
                if (cureentPage_ >= totalPageCount_) {
                    listview.setPullLoadEnable(false); // 禁止上拉，表示没有更多数据
                } else {
                    listview.setPullLoadEnable(true);
                }
                break;
            case 10069:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                // On page 1 the old rows are cleared and the placeholder is shown with its image.
                // For later pages the rows already shown stay in view.
                if (cureentPage_ == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    listview.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_imv.setImageResource(R.drawable.order_no_data);
                    list_no_data_tv.setText("尚无该类型的订单");
                } else {
                    cureentPage_--;
                }
                break;
        }
    }

    public void showDeleteDialog(GoodOrderBean obj) {
    }

    public void showTellDialog(GoodOrderBean obj) {
    }

}
