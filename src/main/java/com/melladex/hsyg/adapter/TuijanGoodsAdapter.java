/*
 * Supplies rows of recommended goods. setData swaps in the list, and getView fills each row with
 * the goods logo, name, current price and old price, drawing the old price struck through. Rows
 * are recycled through a ViewHolder kept in the view's tag. The click listener attached to each
 * row has an empty body.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TuijanGoodsAdapter extends BaseAdapter {
	private int type;
	private Context context;
	private LayoutInflater li;
	private View childVuiew;
	private List<GoodsBean> data;
	private ImageLoader imageloader_;

	/**
	 * Starts with an empty list, so getCount is 0 until setData supplies goods. The image loader
	 * is the library's shared singleton instance.
	 */
	public TuijanGoodsAdapter(Context context, int type) {
		super();
		this.context = context;
		this.type = type;
		li = LayoutInflater.from(context);

		data = new ArrayList<GoodsBean>();
		imageloader_ = ImageLoader.getInstance();
		childVuiew = LinearLayout.inflate(context,
				R.layout.item_good_order_listview, null);
	}

	/**
	 * A null list is ignored. Otherwise the caller's list object becomes the backing list, without
	 * a copy or a redraw.
	 */
	public void setData(List<GoodsBean> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_tuijian_goods, null);

			holder.iv_recommend_pic1 = (ImageView) convertView
					.findViewById(R.id.iv_recommend_pic1);
			holder.tv_recommend_goods_name1 = (TextView) convertView
					.findViewById(R.id.tv_recommend_goods_name1);
			holder.tv_recommend_price1 = (TextView) convertView
					.findViewById(R.id.tv_recommend_price1);
			holder.tv_recommend_old_price1 = (TextView) convertView
					.findViewById(R.id.tv_recommend_old_price1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GoodsBean tag = data.get(position);

		imageloader_.displayImage(tag.getLogo(), holder.iv_recommend_pic1,
				ImageTools.getDefaultOptions());

		// A null name becomes empty text, clearing any name left from a recycled row.
		holder.tv_recommend_goods_name1.setText(tag.getName() != null ? tag
				.getName() : "");
		// Each price is turned into text by string concatenation after the currency sign, so a
		// price of 12.5 shows as "￥12.5".
		holder.tv_recommend_price1.setText("￥" + tag.getPrice());
		holder.tv_recommend_old_price1.setText("￥" + tag.getOld_price());
		// The strike-through flag is set on the old-price view's own paint on every bind, so every
		// row shows that price crossed out.
		holder.tv_recommend_old_price1.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		return convertView;
	}

	/**
	 * Caches the four child views of a recommended-goods row.
	 */
	class ViewHolder {
		ImageView iv_recommend_pic1;
		TextView tv_recommend_goods_name1;
		TextView tv_recommend_price1;
		TextView tv_recommend_old_price1;
	}

}
