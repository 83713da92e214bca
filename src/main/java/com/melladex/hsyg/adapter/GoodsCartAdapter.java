/*
 * Lists the cart one shop per row, each with a selection checkbox, the shop name, a free-delivery
 * hint and a nested ListView of that shop's goods driven by CartGoodlistAdapter. Each nested
 * adapter receives the same handler and the shop's row position. Checkbox taps do not change data
 * here; they send message 8035 to that handler with the row position and the requested state. This
 * adapter only reads isChecked. Tapping the top-up text opens the shop's page.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.js.JsShopDetailsActivity;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.util.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsCartAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater li;
    private List<GoodsOrderListBean> data;
    private ImageLoader imageloader_;
    /**
     * Passed as a string to every nested goods adapter, both when it is built and again through
     * setType_.
     */
    private int type;
    private Handler handler_;

    public GoodsCartAdapter(Context context, int type, Handler handler_) {
        super();
        this.context = context;
        this.type = type;
        this.handler_ = handler_;
        this.li = LayoutInflater.from(context);
        this.data = new ArrayList<GoodsOrderListBean>();
        this.imageloader_ = ImageLoader.getInstance();
    }

    /**
     * A null list is ignored and the current one is kept. The view is not refreshed here, so the
     * caller must call notifyDataSetChanged.
     */
    public void setData(List<GoodsOrderListBean> list) {
        if (list != null) {
            data = list;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = li.inflate(R.layout.item_good_cart, null);
            holder.cb_store = (CheckBox) convertView
                    .findViewById(R.id.cb_store);

            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_coudan = (TextView) convertView.findViewById(R.id.tv_coudan);
            holder.tv_manjian = (TextView) convertView.findViewById(R.id.tv_manjian);
            holder.lay_manjian = (LinearLayout) convertView.findViewById(R.id.lay_manjian);
            holder.list_goods_details = (ListView) convertView.findViewById(R.id.list_goods_details);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 每次绑定都按当前店铺位置建商品adapter（行复用时位置会变）
        holder.adapter = new CartGoodlistAdapter(context, type + "", 0, handler_, position);
        // Because a new nested adapter is attached on each bind, every call below configures a
        // fresh instance.
        holder.list_goods_details.setAdapter(holder.adapter);

        final GoodsOrderListBean tag = data.get(position);
        // A missing or empty shop name shows fixed placeholder text instead of leaving the name
        // blank.
        if (tag.getShop_name() != null && !tag.getShop_name().equals("")) {
            holder.tv_shop_name.setText(tag.getShop_name());

        } else {
            holder.tv_shop_name.setText("一个被删除的商家");
        }

        // A positive free-delivery limit shows the hint. If the shop total is still below the
        // limit, the shortfall is appended with one decimal and the top-up text is shown; for
        // example, a limit of 30 and a total of 22.4 give 7.6. A limit of 0 or less hides both
        // views.
        if (tag.getLocal_free_ship_limit() > 0) {
            holder.lay_manjian.setVisibility(View.VISIBLE);
            String manjian = "满" + tag.getLocal_free_ship_limit() + "元免配送费";
            if (tag.getLocal_free_ship_limit() > tag.getTotal_price()) {
                float freee = tag.getLocal_free_ship_limit() - tag.getTotal_price();
                DecimalFormat df = new DecimalFormat("0.0");
                String cha = df.format(freee);

                manjian += ",还差" + cha + "元";
                holder.tv_coudan.setVisibility(View.VISIBLE);
            } else {
                holder.tv_coudan.setVisibility(View.GONE);
            }
            holder.tv_manjian.setText(manjian);
        } else {
            holder.tv_coudan.setVisibility(View.GONE);
            holder.lay_manjian.setVisibility(View.GONE);
        }

        // When the goods list is null, the nested adapter still gets an empty list and the inner
        // ListView is hidden.
        if (tag.getGoodbean() != null) {
            holder.list_goods_details.setVisibility(View.VISIBLE);
            holder.adapter.setType_(type + "");
            holder.adapter.setData(tag.getGoodbean());
            holder.adapter.notifyDataSetChanged();
            // size the inner list so all goods show without scrolling
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.list_goods_details.getLayoutParams();
            // The height is the goods count times UIUtil.dip2px(context, 120), so 3 goods take
            // three times that value.
            params.height = tag.getGoodbean().size() * UIUtil.dip2px(context, 120);
            holder.list_goods_details.setLayoutParams(params);
        } else {
            holder.adapter.setData(new ArrayList<>());
            holder.adapter.notifyDataSetChanged();
            holder.list_goods_details.setVisibility(View.GONE);
        }

        // The box is set from the data on each bind. A click sends the opposite of the stored
        // state, so a checked shop sends obj = false. The handler receives the row index as arg1.
        holder.cb_store.setChecked(tag.isChecked());
        holder.cb_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler_.obtainMessage(8035, position, 0);
                if (data.get(position).isChecked()) {
                    msg.obj = false;
                } else {
                    msg.obj = true;
                }
                msg.sendToTarget();
            }
        });

        holder.tv_coudan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tag != null) {

                    // Opens the shop's page, passing the shop id as a string under "shop_id".
                    Intent intent = new Intent(context, JsShopDetailsActivity.class);
                    intent.putExtra("shop_id", tag.getShop_id() + "");
                    context.startActivity(intent);
                } else {

                    Toast.makeText(context, "未找到该商家", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the row's views for reuse; the nested adapter stored here is replaced on every bind.
     */
    class ViewHolder {
        CheckBox cb_store;
        LinearLayout lay_manjian;//满减区
        TextView tv_shop_name, tv_coudan, tv_manjian;
        ListView list_goods_details;
        CartGoodlistAdapter adapter;
    }
}
