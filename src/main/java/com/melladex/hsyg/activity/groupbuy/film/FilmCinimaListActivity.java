/*
 * Shows one movie's details above a list of cinemas screening it, requested for the current city,
 * position, area and sort order. onCreate reads the city from preferences and the movie and
 * category ids from the intent, then replaces the default coordinates with a located position when
 * one is available. onResume and pull-to-refresh request both the cinema list and the movie
 * detail. Choices from the area and sort popups and all server replies are handled in handleMsg,
 * which updates the filter fields and requests the list again. addComments rebuilds the cinema
 * rows by hand inside a plain LinearLayout rather than through an adapter.
 */
package com.melladex.hsyg.activity.groupbuy.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GroupFilmBean;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.GroupbuyShopBeanResp;
import com.melladex.hsyg.bean.MovieDetailBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.popwin.GroupbuyAreaPopupWindow;
import com.melladex.hsyg.popwin.GroupbuySortPopupWindow;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FilmCinimaListActivity extends BaseActivity implements
        MyTitleViewLeft.BackListener, XListView.IXListViewListener {

    private MyTitleViewLeft mMyTitleViewLeft;

    /**当前页*/
    private int cureentPage_ = 1;

    private String is_clock;

    private String is_day;

    private TextView tv_area;

    private TextView tv_sort;

    private GroupbuyAreaPopupWindow AreaPop;

    private GroupbuySortPopupWindow sortPop;

    private RelativeLayout lay_area;

    private RelativeLayout lay_sort;

    private LinearLayout lay_film_list;

    /**
     * Defaults used until onCreate reads the stored city and getBaiduLocationResult supplies a
     * position.
     */
    private String cityId = "41";
    private String longitude = "113.69";
    private String latitude = "34.75";
    private String categorySonId;
    private String categoryFatherId;
    /**
     * The default is replaced in onCreate by the father_name extra, which gives null when the
     * extra is absent.
     */
    private String categoryFatherName = "美食";
    /**
     * Null means no area filter; set from the area choice in handleMsg.
     */
    private String areaId;
    private String title;
    /**
     * Sort code sent with each cinema request; starts at "1", the code for the first sort label.
     */
    private String orderBy = "1";
    private String movieId;
    private Context context;
    private List<GroupFilmBean> list_film;
    private LinearLayout ll_filme_all_name;
    private TextView tv_name;
    private TextView tv_type;
    private TextView tv_movie_area;
    private TextView tv_time_long;
    private TextView tv_up_date;
    private RatingBar rb_bar;
    private ImageView iv_dianying;
    private LinearLayout lay_groupfilme_shop_list;
    private List<GroupbuyShopBean> list_film_shop;
    private TextView tv_thress_line;

    private View lay_info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupbuy_cenima_list_of_film);
        // Location is started here so that getBaiduLocationResult can read it at the end of
        // onCreate.
        startBaiduLocation();
        cityId = PreferencesManager.getInstance().getString("city_home_id",
                "41");// 获取城市ID
        categoryFatherId = getIntent().getStringExtra("father_id");// 获取类型
        categoryFatherName = getIntent().getStringExtra("father_name");
        movieId = getIntent().getStringExtra("movie_id");
        context =this;
        // findViews must run before setListeners, which attaches listeners to the views it looks
        // up.
        findViews();
        setListeners();
        getBaiduLocationResult();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the cinema list and, through onRefresh, the movie detail are requested on every
        // resume, so coming back from a cinema screen reloads them.
        getFilmListData();
        onRefresh();
    }

    /*获取上映该电影的影院列表*/
    private void getFilmListData(){
        // categorySonId, title, is_day and is_clock are never set in this class, so they are sent
        // as null.
        GroupbuyApi.getGroupbuyCinimaListOfFilm(handler, this, cityId, longitude, latitude,
                categoryFatherId, categorySonId, areaId, title, orderBy, is_day, is_clock,
                cureentPage_ + "", movieId, URLS.URL_GROUPON_MOVIE_GET_CINEMAS);

    }
    @Override
    protected void setListeners() {
        // The movie info area opens the web page screen with web_type 4 and the movie id as
        // item_id.
        lay_info.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent info = new Intent(context, JsFoodShopListActivity.class);
                info.putExtra("web_type", 4);
                info.putExtra("item_id", movieId);
                context.startActivity(info);
            }
        });
        lay_area.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, given the activity's handler, and shown below
                // lay_film_list.
                AreaPop = new GroupbuyAreaPopupWindow(
                        FilmCinimaListActivity.this, handler, cityId, 0);
                AreaPop.showAsDropDown(lay_film_list, 0, 0);
            }
        });
        lay_sort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sortPop = new GroupbuySortPopupWindow(
                        FilmCinimaListActivity.this, handler);
                sortPop.showAsDropDown(lay_film_list, 0, 0);
            }
        });

    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("电影");
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_sort = (TextView) findViewById(R.id.tv_sort);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_movie_area = (TextView) findViewById(R.id.tv_movie_area);
        tv_time_long = (TextView) findViewById(R.id.tv_time_long);
        tv_up_date = (TextView) findViewById(R.id.tv_up_date);
        rb_bar = (RatingBar) findViewById(R.id.rb_bar);
        iv_dianying = (ImageView) findViewById(R.id.iv_dianying);
        lay_area = (RelativeLayout) findViewById(R.id.lay_filme_area);
        lay_sort = (RelativeLayout) findViewById(R.id.lay_filme_category);
        lay_film_list = (LinearLayout) findViewById(R.id.lay_filme_list);
        ll_filme_all_name = (LinearLayout) findViewById(R.id.ll_filme_all_name);
        lay_groupfilme_shop_list = (LinearLayout) findViewById(R.id.lay_groupfilme_shop_list);
        lay_info = findViewById(R.id.lay_info);
    }

    @Override
    public void onRefresh() {
        getFilmListData();
        // Refresh also reloads the movie detail, which only this path and onResume request.
        GroupbuyApi.getMovieDetailById(handler, context_, movieId, URLS.URL_GROUPON_MOVIE_GET_DETAIL);
    }

    @Override
    public void onLoadMore() {
        getFilmListData();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Movie detail reply: a missing rating becomes "0", and each missing text field leaves
            // its label empty, without the prefix.
            case 10001:
                MovieDetailBean bean = (MovieDetailBean) msg.obj;
                if (bean != null) {
                    String rate;
                    if (bean.getRating() != null) {
                        rate = bean.getRating();
                    } else {
                        rate = "0";
                    }
                    // A rating that is not a number, for example an empty string, is shown as 0.
                    float rating;
                    try {
                        rating = Float.parseFloat(rate);
                    } catch (NumberFormatException e) {
                        rating = 0f;
                    }
                    rb_bar.setRating(rating);
                    tv_name.setText(bean.getTitle() != null ? bean.getTitle() : "");
                    tv_type.setText(bean.getGenres() != null ? "类型:" + bean.getGenres() : "");
                    tv_movie_area.setText(bean.getFilm_locations() != null ? "地区:" + bean.getFilm_locations() : "");
                    tv_time_long.setText(bean.getRuntime() != null ? "时长:" + bean.getRuntime() : "");
                    tv_up_date.setText(bean.getRelease_date() != null ? "上映时间:" + bean.getRelease_date() : "");
                    ImageLoader.getInstance().displayImage(
                            bean.getPoster(),
                            iv_dianying,
                            ImageTools.getMovieOptions());

                }
                break;
            // Sort choice from the popup: arg1 values 0 to 3 map to the labels below and to
            // orderBy "1" to "4".
            case 10052:
                //获取排序列表
                int sort = msg.arg1;
                switch (sort) {
                    case 0:
                        tv_sort.setText("智能排序");
                        break;
                    case 1:
                        tv_sort.setText("离我最近");
                        break;
                    case 2:
                        tv_sort.setText("好评优先");
                        break;
                    case 3:
                        tv_sort.setText("销量最高");
                        break;

                    default:
                        break;
                }
                if (sort == 0) {
                    orderBy = "1";
                }
                // Example: arg1 2 gives the label 好评优先 and orderBy "3"; a value outside 0 to 3
                // keeps the old label but still sets orderBy to arg1 + 1.
                orderBy = (sort + 1) + "";
                getFilmListData();
                break;
            case 10051:
                // Region id "0" clears the area filter and shows the 周边 label; any other id
                // filters by that region and shows its name.
                RegionBean region = (RegionBean) msg.obj;
                areaId = "0".equals(region.getRegionID()) ? null : region.getRegionID();
                tv_area.setText("0".equals(region.getRegionID()) ? "周边" : region.getRegionName());
                getFilmListData();

                break;
            case 10055:
               GroupbuyShopBeanResp res = (GroupbuyShopBeanResp) msg.obj;
                // An empty or null shop list clears the previous rows.
                if(res.getData() != null && res.getData().size() > 0) {
                    if( res.getData().size() > 0) {
                        // A non-empty reply makes lay_film_list visible before the rows are
                        // rebuilt.
                        lay_film_list.setVisibility(View.VISIBLE);
                        addComments(res.getData());
                    }
                } else {
                    lay_groupfilme_shop_list.removeAllViews();
                }
                break;
        }

    }

    /**
     * Replaces every row in lay_groupfilme_shop_list with one inflated view per shop, in list
     * order, binding each row once with no view reuse.
     */
    private void addComments(List<GroupbuyShopBean> list) {
        lay_groupfilme_shop_list.removeAllViews();
        for (final GroupbuyShopBean shop : list) {
            ViewHolder holder = new ViewHolder();
            final View convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_groupbuy_film_shoplist_details, null);
            holder.tv_film_shop_name = (TextView) convertView
                    .findViewById(R.id.tv_film_shop_name);
            holder.tv_filme_shop_price = (TextView) convertView
                    .findViewById(R.id.tv_filme_shop_price);
            holder.tv_filme_shop_address = (TextView) convertView
                    .findViewById(R.id.tv_filme_shop_address);
            holder.rb_filme_shop_name = (RatingBar) convertView
                    .findViewById(R.id.rb_filme_shop_name);
            holder.tv_film_shop_distance = (TextView) convertView
                    .findViewById(R.id.tv_film_shop_distance);
            // Above 1000 the distance is cut to whole hundreds and shown in km with one decimal,
            // so 2345 gives 23 hundreds and "2.3km"; a positive value up to 1000 is shown as
            // returned with "m"; zero or less shows "1m".
            if(shop.getDistance() > 0) {
                if(1000 < shop.getDistance()) {
                    int hundreds = (int) (shop.getDistance() / 100);
                    float distanceKm = hundreds / 10f;
                    holder.tv_film_shop_distance.setText(distanceKm + "km");
                } else {
                    holder.tv_film_shop_distance.setText(shop.getDistance() + "m");
                }
            } else {
                holder.tv_film_shop_distance.setText("1m");
            }

            holder.tv_film_shop_name
                    .setText(shop.getName() != null ? shop.getName() : "");
            // The price is shown with a ￥ prefix and the value as returned.
            holder.tv_filme_shop_price.setText("￥" + shop.getPer_price()
                    +"");
            holder.tv_filme_shop_address
                    .setText(shop.getAddress() != null ? shop.getAddress()
                            : "");
            // The star value goes straight to the rating bar.
            holder.rb_filme_shop_name.setRating(shop.getStar());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            GuoupGoodsShopDetailInfoActivity.class);
                    // The shop detail screen gets the shop id as a string extra under
                    // groupbuyshopid.
                    intent.putExtra("groupbuyshopid", shop.getId() + "");
                    context.startActivity(intent);
                }
            });
            lay_groupfilme_shop_list.addView(convertView);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }


    /**
     * 获取百度地理位置返回
     */
    private void getBaiduLocationResult() {
        // If no location is available, the longitude and latitude already held stay in use for
        // requests.
        locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
                this, lm);
        if (locationInfo_ != null) {
            longitude = locationInfo_.getLongitude();
            latitude = locationInfo_.getLatitude();
            LogUtil.showLog("-------获取定位-------:",
                    locationInfo_.getLongitude() + locationInfo_.getLatitude()
                            + ",城市：" + locationInfo_.getCity());
        }

    }

    /**
     * Holds one row's views while it is bound; each row gets its own instance, which is not kept
     * afterwards.
     */
    class ViewHolder {
        TextView tv_film_shop_name,tv_film_shop_distance;

        TextView tv_filme_shop_price;

        TextView tv_filme_shop_address;

        RatingBar rb_filme_shop_name;
    }
}
