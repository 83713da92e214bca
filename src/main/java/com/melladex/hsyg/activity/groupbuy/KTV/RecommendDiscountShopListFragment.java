/*
 * Shows a pull-to-refresh list of discount shops under a banner header for one category, fetching
 * pages from the server and filling the list in place. onCreateView wires the views, starts page 1
 * through onRefresh and, for item_type 1 to 3, requests the banner image. Replies arrive as
 * handler messages in handleMsg, which replaces the list on page 1 or appends later pages and
 * turns pull-to-load on or off from the total page count. cureentPage_ is the state shared between
 * requests and replies, so it must be set before getData runs. showDialog is a separate
 * birthday-zone prompt that ends the host activity.
 */
package com.melladex.hsyg.activity.groupbuy.KTV;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.activity.account.AlterAccountDataActivity;
import com.melladex.hsyg.adapter.RecommendDiscountShopListAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.LunboPicBean;
import com.melladex.hsyg.bean.LunboPicBeanResp;
import com.melladex.hsyg.bean.RecommendDiscountShopBean;
import com.melladex.hsyg.bean.RecommendDiscountShopBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendDiscountShopListFragment extends BaseFragment implements
        XListView.IXListViewListener {

    /**
     * Host activity, taken in onCreateView; used for API calls, the adapter, inflating the header
     * and finishing the screen from showDialog.
     */
    private Activity context;

    private LayoutInflater li;

    private ImageLoader imageloader_;

    View layoutView;

    private XListView listview;

    private View list_no_data_lay;

    private ImageView list_no_data_imv;

    private TextView list_no_data_tv;

    /**
     * Backing list handed to the adapter; cleared and refilled on page 1 replies, extended for
     * later pages.
     */
    private List<RecommendDiscountShopBean> list;

    private RecommendDiscountShopListAdapter adapter;

    /**
     * Page index starting at 1, sent with each request; handleMsg reads it to decide whether a
     * reply replaces or extends the list.
     */
    private int cureentPage_ = 1;

    /**
     * Total pages from the last successful reply; pull-to-load stays on only while cureentPage_ is
     * below it.
     */
    private int totalPageCount_;

    private String totalCount_ = "";

    /**
     * Screen variant: getData sends a shop request only when this is 2, and the adapter also
     * receives it.
     */
    private int type_;

    /**
     * Passed to the adapter, sent with each shop request, and picks the banner position id: 1, 2
     * and 3 map to "-1", "-2" and "-3".
     */
    private int item_type;
    private UserBean user;

    /**
     * Starts as "1", but onCreateView always replaces it with the stored home city id, falling
     * back to "41".
     */
    private String cityId = "1";

    public int getType_() {
        return type_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    /**
     * Values are kept in plain fields, not in arguments; onSaveInstanceState keeps them so they
     * are restored if the system recreates the fragment.
     */
    public static RecommendDiscountShopListFragment newInstance(int type,
                                                                int item_type) {
        RecommendDiscountShopListFragment fragment = new RecommendDiscountShopListFragment();
        fragment.setType_(type);
        fragment.setItem_type(item_type);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restores the values written in onSaveInstanceState; the current field values act as
        // defaults if a key is missing.
        if (savedInstanceState != null) {
            type_ = savedInstanceState.getInt("type_", type_);
            item_type = savedInstanceState.getInt("item_type", item_type);
        }
        context = getActivity();
        li = LayoutInflater.from(context);
        layoutView = inflater.inflate(R.layout.fragment_huodong_goods_list,
                container, false);
        user = new UserDBUtils(context).getDbUserData();
        // displayWidth must be known before findViews, which sizes the header image from it.
        currDisplay = context.getWindowManager().getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
        cityId = PreferencesManager.getInstance().getString("city_home_id",
                "41");
        imageloader_ = ImageLoader.getInstance();
        findViews(layoutView);
        setListeners();
        // The list and adapter must exist before onRefresh, because its reply is written into them
        // in handleMsg.
        list = new ArrayList<RecommendDiscountShopBean>();
        adapter = new RecommendDiscountShopListAdapter(context, item_type, type_);
        listview.setAdapter(adapter);
        user = new UserDBUtils(context).getDbUserData();
        onRefresh();
        // Banner request chosen by item_type; any other value sends no banner request and leaves
        // the header image unloaded.
        if (item_type == 2) {
            showProgressDialog();
            UserApi.getLunboPic(handler, context, "-2", cityId, "api", URLS.URL_ADS_LUNBO);
        } else if (item_type == 1) {
            showProgressDialog();
            UserApi.getLunboPic(handler, context, "-1", cityId, "api", URLS.URL_ADS_LUNBO);
        } else if (item_type == 3) {
            showProgressDialog();
            UserApi.getLunboPic(handler, context, "-3", cityId, "api", URLS.URL_ADS_LUNBO);
        }

        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type_", type_);
        outState.putInt("item_type", item_type);
    }

    View headerView;

    ImageView iv_pic;

    private int displayWidth;
    private Display currDisplay;

    /**
     * Shows the progress dialog and asks for page cureentPage_ of the shop list for cityId and
     * item_type; the reply is handled in handleMsg.
     */
    private void getData() {
        showProgressDialog();
        if (type_ == 2) {
            GroupbuyApi.getRecommendDiscountShop(handler, context,
                    cityId, item_type + "", cureentPage_ + "",
                    URLS.GET_CUT_SHOP_LIST);
        }
    }

    protected void setListeners() {

        // Pull-to-load starts off and is turned on by handleMsg only once a reply shows that more
        // pages remain.
        listview.setPullRefreshEnable(true);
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
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    protected void findViews(View v) {
        listview = (XListView) v.findViewById(R.id.lv_myposts);
        // The header holds both the banner image and the empty-state layout, so the no-data
        // message appears inside the list, as its header.
        headerView = li.inflate(
                R.layout.item_huodong_goods_list_header, null);
        iv_pic = (ImageView) headerView
                .findViewById(R.id.iv_pic);
        // The banner keeps a 320:127 ratio; on a 1080-pixel-wide screen the height is 1080 * 127 /
        // 320 = 428 after integer division.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                displayWidth, displayWidth * 127 / 320);
        iv_pic.setLayoutParams(params);
        listview.addHeaderView(headerView);
        list_no_data_lay = (RelativeLayout) headerView
                .findViewById(R.id.list_no_data_lay);
        list_no_data_imv = (ImageView) list_no_data_lay
                .findViewById(R.id.list_no_data_imv);
        list_no_data_tv = (TextView) list_no_data_lay
                .findViewById(R.id.list_no_data_tv);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next reply replace the list instead of appending to it.
        this.cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the reply arrives and is rolled back on failure, so a
        // failed load retries that page on the next try.
        this.cureentPage_++;
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {

        switch (msg.what) {

            // Banner reply: only the last image of the returned list is shown, sized again to the
            // screen width.
            case 10099:
                dismissProgressDialog();
                LunboPicBeanResp lunboPicBeanResp = (LunboPicBeanResp) msg.obj;
                System.out.println("----------》获取活动通用版块大图片返回");
                if (lunboPicBeanResp != null) {
                    List<LunboPicBean> listLunBo = lunboPicBeanResp.getData();
                    if(listLunBo != null && listLunBo.size() > 0) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                displayWidth, displayWidth * 127 / 320);
                        iv_pic.setLayoutParams(params);
                        iv_pic.setVisibility(View.VISIBLE);
                        imageloader_.displayImage(listLunBo.get(listLunBo.size() - 1).getImage(), iv_pic, ImageTools.getDefaultOptions());
                    }
                }
                break;
            // Shop list reply: both pull indicators are stopped whatever the page.
            case 10208:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                RecommendDiscountShopBeanResp resp = (RecommendDiscountShopBeanResp) msg.obj;
                // Non-empty data: page 1 replaces the list, later pages append, and in both cases
                // the empty-state view is hidden.
                if (resp.getData() != null && resp.getData().size() > 0) {
                    if (this.cureentPage_ == 1 && resp.getData().size() > 0) {
                        list.clear();
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    if (this.cureentPage_ > 1 && resp.getData().size() > 0) {
                        list.addAll(resp.getData());
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }
                    list_no_data_lay.setVisibility(View.GONE);
                } else {
                    if (this.cureentPage_ == 1) {
                        list.clear();
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        list_no_data_lay.setVisibility(View.VISIBLE);
                        list_no_data_tv.setText("尚无该类型的商家");
                    }
                }
                totalCount_ = resp.getTotal_count() + "";
                totalPageCount_ = resp.getTotal_page_count();
                // For example, with 3 pages in all, page 2 keeps pull-to-load on and page 3 turns
                // it off; a total of 0 also turns it off.
                if (this.cureentPage_ >= totalPageCount_) {
                    listview.setPullLoadEnable(false);
                } else {
                    listview.setPullLoadEnable(true);
                }
                break;
            // Failed request: on page 1 the list is emptied and the empty-state message is shown.
            case 10209:
                dismissProgressDialog();
                listview.stopRefresh();
                listview.stopLoadMore();
                if (this.cureentPage_ == 1) {
                    list.clear();
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    list_no_data_tv.setText("尚无该类型的商家");
                } else {
                    this.cureentPage_--;
                }
                break;
        }

    }

    /**
     * Birthday-zone prompt chosen by the type string; any other string keeps the layout's own
     * title. The dialog cannot be cancelled, so it closes only through its buttons: left always
     * finishes the host activity, right opens the account-data screen for the bind-birthday type,
     * finishes for either known type, and only dismisses for any other string.
     */
    public void showDialog(final String type) {
        final AlertDialog dlg = new AlertDialog.Builder(context)
                .setCancelable(false).create();
        dlg.show();
        Window window = dlg.getWindow();
        // The custom layout is set after show(), once the dialog's window exists.
        window.setContentView(R.layout.dialog_delete_order);

        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        LinearLayout lay_quxiao = (LinearLayout) window
                .findViewById(R.id.lay_quxiao);
        if ("前往绑定生日".equals(type)) {
            tv_title.setText("生日专区必须绑定用户生日才能购买，请前往绑定");
        } else if ("生日专区提示".equals(type)) {
            tv_title.setText("只有生日当天才能选购！");
            // The notice type hides the lay_quxiao area.
            lay_quxiao.setVisibility(View.GONE);
        }

        left.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                context.finish();
            }
        });

        right.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 跳转到绑定生日界面
                dlg.dismiss();
                if ("前往绑定生日".equals(type)) {
                    Intent intent = new Intent(context,
                            AlterAccountDataActivity.class);
                    context.startActivity(intent);
                    context.finish();
                } else if ("生日专区提示".equals(type)) {
                    context.finish();
                }
            }
        });

    }

}
