/*
 * Lists the signed-in user's group-buy refund records page by page in a pull-to-refresh list, with
 * a tap-to-retry placeholder when the list is empty. It follows the same cycle as the order-list
 * fragment. onRefresh and onLoadMore set the page counter, getData sends the user id and page
 * through the handler, and handleMsg fills or extends the list and switches load-more on or off.
 * Unlike that fragment, it takes no arguments and sends no status, goods id or order type.
 * onResume triggers a refresh, so the list is fetched again whenever the fragment resumes.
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
import com.melladex.hsyg.adapter.GroupReturnMoneyrListAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupReturnMoneyBean;
import com.melladex.hsyg.bean.GroupReturnMoneyListResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupbuyReturnMoneyFragment extends BaseFragment implements
        XListView.IXListViewListener {

    private XListView listview;

    /**
     * Holds this instance's activity, set when the view is created.
     */
    private Context context;

    private List<GroupReturnMoneyBean> list;// 订单列表
    private GroupReturnMoneyrListAdapter adapter;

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

    public static GroupbuyReturnMoneyFragment newInstance() {
        GroupbuyReturnMoneyFragment fragment = new GroupbuyReturnMoneyFragment();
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
        context = getActivity();
        layoutView = inflater.inflate(R.layout.fragment_goodorder, container,
                false);
        // Read once per view. Every getData call uses this user's id, so a refresh can only run
        // after this line.
        user = new UserDBUtils(context).getDbUserData();
        findViews(layoutView);
        setListeners();
        list = new ArrayList<GroupReturnMoneyBean>();
        adapter = new GroupReturnMoneyrListAdapter(context, handler);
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
        // The reply comes back through the handler to handleMsg, and both reply branches there
        // dismiss the progress dialog shown above.
        GroupbuyApi.getGroupReturnMoneyList(handler, context, user.getId() + "", cureentPage_ + "", URLS.GET_GROUPBUY_RETURN_MONEY_LIST);
    }

    private void setListeners() {
        listview.setPullRefreshEnable(true);
        // Load-more stays off until a reply shows pages beyond the current one.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

            }
        });
        // Tapping the placeholder image retries from page 1.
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
        cureentPage_++;
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 10087:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                GroupReturnMoneyListResp resp = (GroupReturnMoneyListResp) msg.obj;
                // An empty reply hides the list only on page 1. On a later page, the rows already
                // loaded stay in view.
                if (resp.getData() == null || resp.getData().size() == 0) {
                    if (cureentPage_ == 1) {
                        listview.setVisibility(View.GONE);
                        list_no_data_lay.setVisibility(View.VISIBLE);
                        list_no_data_tv.setText("尚无该类型订单");
                    }
                } else {
                    // Page 1 swaps in the new rows and later pages append, while the adapter keeps
                    // pointing at this same list.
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
                // Example: page 1 of 4 turns load-more on. Page 4 of 4, or a total of 0 pages,
                // turns it off.
                if (cureentPage_ >= totalPageCount_) {
                    listview.setPullLoadEnable(false); // 禁止上拉，表示没有更多数据
                } else {
                    listview.setPullLoadEnable(true);
                }
                break;
            case 10088:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                // Only a failed first page changes the view: the rows are cleared and the
                // placeholder is shown in place of the list.
                if (cureentPage_ == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    listview.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_tv.setText("尚无该类型订单");
                }
                break;
        }
    }

}
