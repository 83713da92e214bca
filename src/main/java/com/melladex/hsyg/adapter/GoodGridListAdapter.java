/*
 * Lays out goods two per row, each cell showing a square image, name, current price and, when it
 * is higher, a struck-through old price. setData supplies the list, getCount turns it into a row
 * count, and getView maps row n to goods 2n and 2n + 1. When the goods count is odd, the right
 * cell of the last row is hidden. Tapping a cell starts GoodsDetailsActivity with that good's id
 * and the adapter's type, then finishes the hosting activity. All images load through the shared
 * ImageLoader instance, using one set of display options built in the constructor.
 */
package com.melladex.hsyg.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.bean.GoodsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class GoodGridListAdapter extends BaseAdapter {

    private String TAG = "TagAdapter";
    private Activity context;
    /**
     * Sent to the details screen under the extra "local_or_global". The click listeners read this
     * field when tapped, not when bound, so a later setType_ changes what rows already on screen
     * send.
     */
    private int type_;
    /**
     * Starts as an empty list so getCount returns 0 before setData is called; setData replaces the
     * reference rather than copying the list.
     */
    private List<GoodsBean> data_;
    private ImageLoader imagLoader;
    private Display currDisplay;
    /**
     * Screen width in pixels, read once at construction; half of it sets both sides of every cell
     * image.
     */
    private int displayWidth;
    private LayoutInflater inflater;
    DisplayImageOptions options;
    private LayoutInflater li;

    public GoodGridListAdapter(Activity context, int type) {
        this.context = context;
        this.type_ = type;
        this.li = LayoutInflater.from(context);
        this.data_ = new ArrayList<GoodsBean>();
        imagLoader = ImageLoader.getInstance();
        currDisplay = context.getWindowManager().getDefaultDisplay();// 获取屏幕当前分辨率
        displayWidth = currDisplay.getWidth();
        inflater = LayoutInflater.from(context);
        // Every image shows normal_loadfail while loading, for an empty URI and on failure.
        // Bitmaps are cached in memory only, decoded as RGB_565, loaded after a 100 ms delay and
        // scaled to the exact target size.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.normal_loadfail)
                .showImageForEmptyUri(R.drawable.normal_loadfail)
                .showImageOnFail(R.drawable.normal_loadfail).cacheInMemory(true)
                .cacheOnDisc(false).considerExifParams(false)
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

    }

    /**
     * A null argument is ignored and the current list is kept. Nothing is redrawn here, so the
     * caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<GoodsBean> data) {
        if (data != null) {
            data_ = data;
            Log.v(TAG, data.toString());
        }
    }

    public int getType_() {
        return type_;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    @Override
    public int getCount() {
        // two goods per row
        return data_.size() / 2 + data_.size() % 2;
    }

    @Override
    public Object getItem(int position) {
        return data_.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // item_goods_double is inflated only for a fresh row, and its views are cached in a
        // ViewHolder on the tag. Recycled rows reuse that holder, so each branch below has to set
        // again every visibility that another row could have changed.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_goods_double, null);
            holder.iv_image_left = (ImageView) convertView
                    .findViewById(R.id.iv_image_left);
            holder.tv_name_left = (TextView) convertView
                    .findViewById(R.id.tv_name_left);
            holder.tv_xianjia_left = (TextView) convertView
                    .findViewById(R.id.tv_xianjia_left);
            holder.tv_yuanjia_left = (TextView) convertView
                    .findViewById(R.id.tv_yuanjia_left);
            holder.ll_left = (LinearLayout) convertView
                    .findViewById(R.id.ll_left);

            holder.iv_image_right = (ImageView) convertView
                    .findViewById(R.id.iv_image_right);
            holder.tv_name_right = (TextView) convertView
                    .findViewById(R.id.tv_name_right);
            holder.tv_xianjia_right = (TextView) convertView
                    .findViewById(R.id.tv_xianjia_right);
            holder.tv_yuanjia_right = (TextView) convertView
                    .findViewById(R.id.tv_yuanjia_right);
            holder.ll_right = (LinearLayout) convertView
                    .findViewById(R.id.ll_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each cell image is square at half the screen width; for example, a width of 1080 px
        // gives 540 × 540.
        int width = displayWidth / 2;
        int hight = displayWidth / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, hight);

        // With an odd count the last row holds a single good. For 5 goods, (5 - 1) / 2 = 2, so row
        // 2 shows good 4 on the left and hides the right cell.
        if (data_.size() % 2 == 1) {
            if ((data_.size() - 1) / 2 == position) {
                holder.ll_left.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty right cell's space in the row.
                holder.ll_right.setVisibility(View.INVISIBLE);

                holder.iv_image_left.setLayoutParams(params);
                imagLoader.displayImage(data_.get(position * 2).getLogo(),
                        holder.iv_image_left, options);
                holder.tv_name_left.setText(data_.get(position * 2).getName());
                holder.tv_xianjia_left.setText("￥"
                        + data_.get(position * 2).getPrice());
                // The old price is shown only when it is positive and above the current price,
                // e.g. old 59 against price 39. Otherwise the view is set to GONE so a recycled
                // row does not keep a stale value.
                if (data_.get(position * 2).getOld_price() > 0 && data_.get(position * 2).getOld_price() > data_.get(position * 2).getPrice()) {
                    holder.tv_yuanjia_left.setVisibility(View.VISIBLE);
                    holder.tv_yuanjia_left.setText("￥" + data_.get(position * 2).getOld_price());
                    holder.tv_yuanjia_left.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.tv_yuanjia_left.setVisibility(View.GONE);
                }
            } else {
                // Every row except the odd last one is full, so both cells are made visible again
                // in case this recycled view last served as the last row.
                holder.ll_left.setVisibility(View.VISIBLE);
                holder.ll_right.setVisibility(View.VISIBLE);

                holder.iv_image_left.setLayoutParams(params);
                imagLoader.displayImage(data_.get(position * 2).getLogo(),
                        holder.iv_image_left, options);
                holder.tv_name_left.setText(data_.get(position * 2).getName());
                holder.tv_xianjia_left.setText("￥"
                        + data_.get(position * 2).getPrice());
                if (data_.get(position * 2).getOld_price() > 0 && data_.get(position * 2).getOld_price() > data_.get(position * 2).getPrice()) {
                    holder.tv_yuanjia_left.setVisibility(View.VISIBLE);
                    holder.tv_yuanjia_left.setText("￥" + data_.get(position * 2).getOld_price());
                    holder.tv_yuanjia_left.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.tv_yuanjia_left.setVisibility(View.GONE);
                }

                // The right cell shows good 2n + 1; for row 1 that is good 3.
                holder.iv_image_right.setLayoutParams(params);
                imagLoader.displayImage(data_.get(position * 2 + 1).getLogo(),
                        holder.iv_image_right, options);
                holder.tv_name_right.setText(data_.get(position * 2 + 1)
                        .getName());
                holder.tv_xianjia_right.setText("￥"
                        + data_.get(position * 2 + 1).getPrice());

                if (data_.get(position * 2 + 1).getOld_price() > 0 && data_.get(position * 2 + 1).getOld_price() > data_.get(position * 2 + 1).getPrice()) {
                    holder.tv_yuanjia_right.setVisibility(View.VISIBLE);
                    holder.tv_yuanjia_right.setText("￥" + data_.get(position * 2 + 1).getOld_price());
                    holder.tv_yuanjia_right.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.tv_yuanjia_right.setVisibility(View.GONE);
                }
            }
        } else {

            // With an even count every row is full. Because position is below size / 2, both 2n
            // and 2n + 1 are valid indexes.
            holder.ll_left.setVisibility(View.VISIBLE);
            holder.ll_right.setVisibility(View.VISIBLE);

            holder.iv_image_left.setLayoutParams(params);
            imagLoader.displayImage(data_.get(position * 2).getLogo(),
                    holder.iv_image_left, options);
            holder.tv_name_left.setText(data_.get(position * 2).getName());
            holder.tv_xianjia_left.setText("￥"
                    + data_.get(position * 2).getPrice());

            if (data_.get(position * 2).getOld_price() > 0 && data_.get(position * 2).getOld_price() > data_.get(position * 2).getPrice()) {
                holder.tv_yuanjia_left.setVisibility(View.VISIBLE);
                holder.tv_yuanjia_left.setText("￥" + data_.get(position * 2).getOld_price());
                holder.tv_yuanjia_left.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tv_yuanjia_left.setVisibility(View.GONE);
            }


            holder.iv_image_right.setLayoutParams(params);
            imagLoader.displayImage(data_.get(position * 2 + 1).getLogo(),
                    holder.iv_image_right, options);
            holder.tv_name_right.setText(data_.get(position * 2 + 1).getName());
            holder.tv_xianjia_right.setText("￥"
                    + data_.get(position * 2 + 1).getPrice());

            if (data_.get(position * 2 + 1).getOld_price() > 0 && data_.get(position * 2 + 1).getOld_price() > data_.get(position * 2 + 1).getPrice()) {
                holder.tv_yuanjia_right.setVisibility(View.VISIBLE);
                holder.tv_yuanjia_right.setText("￥" + data_.get(position * 2 + 1).getOld_price());
                holder.tv_yuanjia_right.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.tv_yuanjia_right.setVisibility(View.GONE);
            }

        }
        // The listeners are attached again on every bind because the captured position changes
        // when the view is recycled for another row.
        holder.ll_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sends the adapter's type and the good's id, converted to a string, to the
                // details screen. The current activity is then finished, so pressing back does not
                // return to it.
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("local_or_global", type_);
                intent.putExtra("goodsid", data_.get(position * 2).getId() + "");
                context.startActivity(intent);
                context.finish();

            }
        });

        // Works like the left cell's listener, but opens good position * 2 + 1.
        holder.ll_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("local_or_global", type_);
                intent.putExtra("goodsid", data_.get(position * 2 + 1).getId() + "");
                context.startActivity(intent);
                context.finish();
            }
        });
        return convertView;
    }

    /**
     * Holds the views of both cells of a row, so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        public LinearLayout ll_left, ll_right;
        public ImageView iv_image_left, iv_image_right;
        public TextView tv_name_left, tv_name_right, tv_xianjia_left,
                tv_xianjia_right, tv_yuanjia_left, tv_yuanjia_right;
    }


}
