/*
 * Loads and lists one item's comments for a single filter index, page by page. Each request sends
 * item_id, the filter index type_, the host intent's "type_where" and the page counter
 * cureentPage_. handleMsg reads that same counter to decide whether a reply replaces the list or
 * is appended to it, and whether the empty state is shown. A reply with 8129 carries a
 * GoodsCommentListResp. A reply with 8130 only matters on page 1. Pull-to-refresh, resume and the
 * empty-state image reset the counter to 1. Load-more increments it, and load-more is allowed only
 * while the counter is below the reported page count.
 */
package com.melladex.hsyg.activity.good.order;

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
import com.melladex.hsyg.adapter.GoodsCommentAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodOrderBean;
import com.melladex.hsyg.bean.GoodsComment;
import com.melladex.hsyg.bean.GoodsCommentListResp;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsCommentFragment extends BaseFragment implements
        XListView.IXListViewListener {
    private View layoutView;
    private XListView listview;
    private GoodsCommentAdapter adapter;
    private List<GoodsComment> list;
    private int type_;
    /**
     * Static, so all fragment instances share it. The most recent onCreateView sets it, and
     * getData passes it to the request.
     */
    private static Context context;
    private String totalCount_ = "";
    /**
     * The page sent by getData and read back by handleMsg. Each path that requests data changes it
     * before calling getData.
     */
    private int cureentPage_ = 1;
    private int totalPageCount_;
    private View list_no_data_lay;
    private ImageView list_no_data_imv;
    private TextView list_no_data_tv;

    private static Map<String, String> mapData;

    /**
     * Read from the host activity's intent on each onCreateView. It defaults to 2 when the extra
     * is absent.
     */
    int type_where;
    private String item_id;

    /**
     * Arguments go into fields and a Bundle, so they are restored if the system recreates the
     * fragment.
     */
    public static GoodsCommentFragment newInstance(int type, String item_id) {
        GoodsCommentFragment f = new GoodsCommentFragment();
        f.setType_(type);
        f.setitem_id(item_id);
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("item_id", item_id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public String getitem_id() {
        return item_id;
    }

    public void setitem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getType_() {
        return type_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // After the system recreates the fragment, only the arguments Bundle holds the values. The
        // current field values serve as fallbacks when a key is missing.
        if (getArguments() != null) {
            type_ = getArguments().getInt("type", type_);
            item_id = getArguments().getString("item_id", item_id);
        }
        layoutView = inflater.inflate(R.layout.fragment_goodorder, container,
                false);

        type_where = getActivity().getIntent().getIntExtra("type_where", 2);

        // Dismissed in both the 8129 and 8130 branches of handleMsg.
        showProgressDialog();
        findViews(layoutView);
        setListeners();

        // Created before getData so that handleMsg always has a list to clear or append to.
        list = new ArrayList<GoodsComment>();

        adapter = new GoodsCommentAdapter(context);

        listview.setAdapter(adapter);

        getData();
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes.
        cureentPage_ = 1;
        getData();
    }

    /**
     * Numbers are sent as strings. For example, type_ 2 on page 1 sends "2" and "1".
     */
    private void getData() {
        GoodsApi.getGoodsCommentList(handler, context, item_id, new StringBuilder().append(type_).toString(), type_where, new StringBuilder().append(
                cureentPage_).toString(), URLS.GET_GOODS_COMMENT_LIST);
    }

    private void setListeners() {
        listview.setPullRefreshEnable(true);
        // Load-more stays off until a reply reports more pages than the current one.
        listview.setPullLoadEnable(false);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
        // Tapping the empty-state image retries from page 1.
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }

    protected void findViews(View view) {

        listview = (XListView) view.findViewById(R.id.lv_myposts);

        list_no_data_lay = (RelativeLayout) view.findViewById(R.id.list_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay.findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay.findViewById(R.id.list_no_data_tv);

    }

    @Override
    public void onRefresh() {
        cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Increments before the request. For example, on page 2 this asks for page 3.
        cureentPage_++;
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {

            case 8129:

                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                GoodsCommentListResp resp = (GoodsCommentListResp) msg.obj;
                // An empty reply after page 1 leaves the existing rows and their visibility
                // unchanged. Only page 1 shows the empty state.
                if (resp.getData() == null || resp.getData().size() == 0) {
                    if (cureentPage_ == 1) {
                        listview.setVisibility(View.GONE);
                        list_no_data_lay.setVisibility(View.VISIBLE);
                        list_no_data_tv.setText("尚无评价");
                    }
                } else {
                    // Page 1 replaces the whole list, which avoids doubled rows after a refresh.
                    // Later pages append their rows to it.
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
                totalCount_ = new StringBuilder()
                        .append(resp.getTotal_count()).toString();
                totalPageCount_ = resp.getTotal_page_count();
                // Example: with 3 total pages, load-more stays on for pages 1 and 2 and turns off
                // on page 3. A total of 0 also turns it off, since 1 >= 0.
                if (cureentPage_ >= totalPageCount_) {
                    listview.setPullLoadEnable(false);
                } else {
                    listview.setPullLoadEnable(true);
                }

                break;
            case 8130:

                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                // On page 1 the list is cleared and the empty state is shown. A failure on a later
                // page keeps the rows already loaded.
                if (cureentPage_ == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    listview.setVisibility(View.GONE);
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_tv.setText("尚无评价");
                }
                break;

            default:
                break;
        }
    }

    public void showDeleteDialog(GoodOrderBean order) {
    }

    public void showTellDialog(GoodOrderBean order) {
    }
}
