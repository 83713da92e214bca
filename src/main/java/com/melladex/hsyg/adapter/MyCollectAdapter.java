/*
 * Shows a user's collected items in one list, where each MyCollectBean carries a type code and the
 * bean for that kind of item. setData swaps in the list, and getItemViewType maps each type to its
 * own recycling bucket. getView then builds or reuses the matching row through a per-type holder
 * kept in the view's tag, fills it from the bean and attaches a click handler. Each handler opens
 * a detail screen and passes the collected item id as a String extra, under a key that differs by
 * screen.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.good.js.JsFoodShopListActivity;
import com.melladex.hsyg.activity.good.js.JsShopDetailsActivity;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.food.GroupGoodsDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.food.GuoupGoodsShopDetailInfoActivity;
import com.melladex.hsyg.activity.groupbuy.hotel.GuoupHotelShopDetailInfoActivity;
import com.melladex.hsyg.activity.waimai.fragment.WaiMaiMainActivity;
import com.melladex.hsyg.bean.FoodShop;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsShopBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.MyCollectBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends BaseAdapter {

	/**
	 * Backing list, which starts empty so getCount is 0 before setData. After setData it is the
	 * caller's own list object, so later changes to that list show up here.
	 */
	private List<MyCollectBean> data;
	private Context context;
	/**
	 * Inflater built once from the context and reused for every row.
	 */
	private LayoutInflater li;
	private ImageLoader imageloader_; // 图片加载器
	private View childVuiew;

	public MyCollectAdapter(Context context) {
		this.context = context;
		li = LayoutInflater.from(context);
		data = new ArrayList<MyCollectBean>();
		// Universal Image Loader singleton shared by all rows; the library needs it configured
		// with init before displayImage is called.
		imageloader_ = ImageLoader.getInstance();
		childVuiew = LinearLayout.inflate(context,
				R.layout.item_good_order_listview, null);
	}

	/**
	 * A null argument leaves the current list in place. Nothing here calls notifyDataSetChanged,
	 * so the caller must do that for the list to redraw.
	 */
	public void setData(List<MyCollectBean> list) {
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

	// 五种行布局各自复用，避免把别的类型的 convertView 强转成本类型的 holder
	@Override
	public int getViewTypeCount() {
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		int type = data.get(position).getType();
		// Types 1 to 5 each keep their own bucket and any other value, for example 0 or 7, goes to
		// bucket 0. Every result must stay below the 6 returned by getViewTypeCount.
		return type >= 1 && type <= 5 ? type : 0;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the item when the
		// list changes.
		return position;
	}

	/**
	 * Caches the child views of a mall shop row so findViewById runs only when the row is first
	 * inflated; the other holders below do the same for their row layouts.
	 */
	class GoodsShopViewHolder {
		ImageView iv_shop;
		TextView tv_shop_name;
		TextView tv_phone;
		TextView tv_address;
	}

	class GoodsViewHolder {
		ImageView iv_shop;
		TextView tv_shop_name;
		TextView tv_price;// 价格
		TextView tv_sell_number;// 已售
		TextView tv_old_price;// 原价
	}

	class TakeoutShopViewHolder {
		ImageView iv_shop;
		TextView tv_shop_name;
		RatingBar rb_shop;
		TextView tv_phone;
		TextView tv_address;
	}

	class GroupbuyShopViewHolder {
		ImageView iv_shop;
		TextView tv_shop_name;
		RatingBar rb_shop;
		TextView tv_category;
		TextView tv_mean;// 均价
		TextView tv_distance;// 距离
	}

	class GroupbuyGoodsViewHolder {
		ImageView iv_shop;
		TextView tv_price; // 现价、
		TextView tv_old_price; // 原价、
		TextView tv_shop_name; // title
		TextView tv_desc; // 描述
		TextView tv_star; // 星级
		TextView tv_distance;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row is chosen by the bean's type: 1 is a mall shop, 2 a mall product, 3 a takeout
		// shop, 4 a group-buy shop and 5 a group-buy product. For any other type no branch runs,
		// and the convertView passed in is returned, or an empty view when it is null.
		final MyCollectBean tag = data.get(position);

		if (tag.getType() == 1 && tag != null) {// 商城的商家
			GoodsShopViewHolder goodsshopholder;
			// A null convertView means nothing can be reused, so the row is inflated and its
			// children cached in a new holder. Otherwise the holder comes from the tag, and the
			// cast holds only because getItemViewType keeps each type's rows apart.
			if (convertView == null) {
				goodsshopholder = new GoodsShopViewHolder();
				// Inflating with a null parent means the layout params of the XML root are not
				// applied.
				convertView = li.inflate(R.layout.item_my_collect_goods_shop,
						null);
				goodsshopholder.tv_shop_name = (TextView) convertView
						.findViewById(R.id.tv_shop_name);
				goodsshopholder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				goodsshopholder.tv_phone = (TextView) convertView
						.findViewById(R.id.tv_phone);
				goodsshopholder.iv_shop = (ImageView) convertView
						.findViewById(R.id.iv_shop);
				convertView.setTag(goodsshopholder);
			} else {
				goodsshopholder = (GoodsShopViewHolder) convertView.getTag();
			}

			GoodsShopBean goods_shop = tag.getGood_shop();
			// The image and texts are filled only when the shop bean is present; a null name,
			// phone or address becomes an empty string.
			if (goods_shop != null) {
				imageloader_.displayImage(goods_shop.getLogo(),
						goodsshopholder.iv_shop, ImageTools.getDefaultOptions());
				goodsshopholder.tv_shop_name
						.setText(goods_shop.getName() != null ? goods_shop
								.getName() : "");
				goodsshopholder.tv_phone
						.setText(goods_shop.getPhone() != null ? goods_shop
								.getPhone() : "");
				goodsshopholder.tv_address
						.setText(goods_shop.getAddress() != null ? goods_shop
								.getAddress() : "");
			}

			// A new listener is set on every bind so that a recycled row opens the item now at
			// this position and not the one it showed before. tag is final so the anonymous class
			// can read it.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							JsShopDetailsActivity.class);
					// The id is sent as a String under shop_id; for example, 42 becomes "42".
					intent.putExtra("shop_id", tag.getItem_id() + "");
					context.startActivity(intent);
				}
			});

		} else if (tag.getType() == 2 && tag != null) {// 商城的商品
			GoodsViewHolder goodsholder;
			if (convertView == null) {
				goodsholder = new GoodsViewHolder();
				convertView = li.inflate(R.layout.item_my_collect_goods, null);
				goodsholder.tv_shop_name = (TextView) convertView
						.findViewById(R.id.tv_shop_name);
				goodsholder.tv_sell_number = (TextView) convertView
						.findViewById(R.id.tv_sell_number);
				goodsholder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				goodsholder.tv_old_price = (TextView) convertView
						.findViewById(R.id.tv_old_price);
				goodsholder.iv_shop = (ImageView) convertView
						.findViewById(R.id.iv_shop);
				convertView.setTag(goodsholder);
			} else {
				goodsholder = (GoodsViewHolder) convertView.getTag();
			}

			final GoodsBean goods = tag.getGood();
			if (goods != null) {

				imageloader_.displayImage(goods.getLogo(), goodsholder.iv_shop,
						ImageTools.getDefaultOptions());
				goodsholder.tv_shop_name.setText(goods.getName() != null ? goods.getName() : "");
				// Sold count and prices are joined to their prefixes by plain string conversion,
				// with no number formatting.
				goodsholder.tv_sell_number.setText("已售："+goods.getSell_number());
				goodsholder.tv_price.setText("￥"+goods.getPrice());
				goodsholder.tv_old_price.setText("￥"+goods.getOld_price());
				// Draws the old price struck through.
				goodsholder.tv_old_price.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);//删除线
				
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The goods bean was captured at bind time; without it a click does nothing.
					if (goods != null) {
						Intent intent = new Intent(context,
								GoodsDetailsActivity.class);
						// A local flag of 1 sends local_or_global 0; any other value, for example
						// 0 or 2, sends 1.
						if (goods.getLocal() == 1) {
							intent.putExtra("local_or_global", 0);
						} else {
							intent.putExtra("local_or_global", 1);
						}
						intent.putExtra("goodsid", tag.getItem_id() + "");
						context.startActivity(intent);
					}
				}
			});

		} else if (tag.getType() == 3 && tag != null) {// 外卖商家
			TakeoutShopViewHolder takeoutshopholder;
			if (convertView == null) {
				takeoutshopholder = new TakeoutShopViewHolder();
				convertView = li.inflate(R.layout.item_my_collect_takeout_shop,
						null);
				takeoutshopholder.tv_shop_name = (TextView) convertView
						.findViewById(R.id.tv_shop_name);
				takeoutshopholder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				takeoutshopholder.rb_shop = (RatingBar) convertView
						.findViewById(R.id.rb_shop);
				takeoutshopholder.iv_shop = (ImageView) convertView
						.findViewById(R.id.iv_shop);
				convertView.setTag(takeoutshopholder);
			} else {
				takeoutshopholder = (TakeoutShopViewHolder) convertView.getTag();
			}

			FoodShop food_shop = tag.getFood_shop();
			if (food_shop != null) {
				imageloader_.displayImage(food_shop.getLogo(),
						takeoutshopholder.iv_shop, ImageTools.getDefaultOptions());
				takeoutshopholder.tv_shop_name
						.setText(food_shop.getName() != null ? food_shop
								.getName() : "");
				// The rating bar takes the shop's total_star value directly.
				takeoutshopholder.rb_shop.setRating(food_shop.getTotal_star());
				takeoutshopholder.tv_address
						.setText(food_shop.getAddress() != null ? food_shop
								.getAddress() : "");
			}

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							WaiMaiMainActivity.class);
					intent.putExtra("foodshopid", tag.getItem_id() + "");
					context.startActivity(intent);
				}
			});
		} else if (tag.getType() == 4 && tag != null) {// 团购商家
			GroupbuyShopViewHolder groupbuyshopholder;
			if (convertView == null) {
				groupbuyshopholder = new GroupbuyShopViewHolder();
				convertView = li
						.inflate(R.layout.item_groupbuy_shop_list, null);
				groupbuyshopholder.tv_shop_name = (TextView) convertView
						.findViewById(R.id.tv_shop_name);
				groupbuyshopholder.tv_category = (TextView) convertView
						.findViewById(R.id.tv_category);
				groupbuyshopholder.tv_mean = (TextView) convertView
						.findViewById(R.id.tv_mean);
				groupbuyshopholder.tv_distance = (TextView) convertView
						.findViewById(R.id.tv_distance);
				groupbuyshopholder.rb_shop = (RatingBar) convertView
						.findViewById(R.id.rb_shop);
				groupbuyshopholder.iv_shop = (ImageView) convertView
						.findViewById(R.id.iv_shop);
				convertView.setTag(groupbuyshopholder);
			} else {
				groupbuyshopholder = (GroupbuyShopViewHolder) convertView.getTag();
			}

			final GroupbuyShopBean group_shop = tag.getGroupon_shop();
			if (group_shop != null) {

				imageloader_.displayImage(group_shop.getLogo(),
						groupbuyshopholder.iv_shop, ImageTools.getDefaultOptions());
				groupbuyshopholder.tv_shop_name
						.setText(group_shop.getName() != null ? group_shop
								.getName() : "");
				groupbuyshopholder.tv_category
						.setText(group_shop.getCategory_son_name() != null ? group_shop
								.getCategory_son_name() : "");
				// Average price reads as ￥, then per_price, then 起; for example, per_price 35
				// gives ￥35起.
				groupbuyshopholder.tv_mean.setText("￥"
						+ group_shop.getPer_price() + "起");

				// A distance of zero or less hides the label but keeps its space, so the row
				// layout does not shift.
				if (group_shop.getDistance() > 0) {
					groupbuyshopholder.tv_distance.setVisibility(View.VISIBLE);
					// Above 1000 the distance becomes kilometres cut to one decimal, not rounded.
					// For example, 2345 becomes 23 after dividing by 100 and the int cast, then
					// 2.3f, shown as "2.3km". Exactly 1000 stays in metres.
					if (group_shop.getDistance() > 1000) {
						int distance = (int) (group_shop.getDistance() / 100);
						float jili = (float) distance / 10;
						groupbuyshopholder.tv_distance.setText(jili + "km");
					} else {
						groupbuyshopholder.tv_distance.setText(group_shop
								.getDistance() + "m");
					}
				} else {
					groupbuyshopholder.tv_distance.setVisibility(View.INVISIBLE);
				}

				// The rating bar takes the group-buy shop's star value.
				groupbuyshopholder.rb_shop.setRating(group_shop.getStar());

			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The shop bean was captured at bind time; a null bean makes the click do
					// nothing.
					if (group_shop != null) {
						// The father category decides the detail screen. Category 2 opens the
						// hotel screen with "groupbuyshopid". Category 6 opens the shop list
						// with "item_id", "name" and web_type 3. Every other category opens the
						// goods-shop screen. Each screen reads its own extra keys.
						if (group_shop.getCategory_father_id() == 2) {// 酒店
							Intent intent = new Intent(context,
									GuoupHotelShopDetailInfoActivity.class);
							intent.putExtra("groupbuyshopid", tag.getItem_id()
									+ "");
							context.startActivity(intent);
						} else if (group_shop.getCategory_father_id() == 6) {
							Intent intent = new Intent(context,
									JsFoodShopListActivity.class);
							intent.putExtra("item_id", tag.getItem_id() + "");
							intent.putExtra("name", group_shop.getName());
							intent.putExtra("web_type", 3);
							context.startActivity(intent);
						} else {
							Intent intent = new Intent(context,
									GuoupGoodsShopDetailInfoActivity.class);
							intent.putExtra("groupbuyshopid", tag.getItem_id()
									+ "");
							context.startActivity(intent);
						}
					}
				}
			});

		} else if (tag.getType() == 5 && tag != null) {// 团购商品
			GroupbuyGoodsViewHolder groupbuygoodsholder;
			if (convertView == null) {
				groupbuygoodsholder = new GroupbuyGoodsViewHolder();
				convertView = li
						.inflate(R.layout.item_groupbuy_tuijian_list, null);
				groupbuygoodsholder.tv_shop_name = (TextView) convertView
						.findViewById(R.id.tv_shop_name);
				groupbuygoodsholder.tv_price = (TextView) convertView
						.findViewById(R.id.tv_price);
				groupbuygoodsholder.tv_old_price = (TextView) convertView
						.findViewById(R.id.tv_old_price);
				groupbuygoodsholder.tv_desc = (TextView) convertView
						.findViewById(R.id.tv_desc);
				groupbuygoodsholder.iv_shop = (ImageView) convertView
						.findViewById(R.id.iv_shop);
				groupbuygoodsholder.tv_star = (TextView) convertView
						.findViewById(R.id.tv_star);
				groupbuygoodsholder.tv_distance = (TextView) convertView
						.findViewById(R.id.tv_distance);
				convertView.setTag(groupbuygoodsholder);
			} else {
				groupbuygoodsholder = (GroupbuyGoodsViewHolder) convertView
						.getTag();
			}

			GroupbuyGoodsBean group_goods = tag.getGroupon_good();
			if (group_goods != null) {
				imageloader_.displayImage(group_goods.getLogo(),
						groupbuygoodsholder.iv_shop,
						ImageTools.getDefaultOptions());
				groupbuygoodsholder.tv_shop_name
						.setText(group_goods.getTitle() != null ? group_goods
								.getTitle() : "");

				// Current and old prices are joined to ￥ by plain string conversion; the old price
				// is then struck through.
				groupbuygoodsholder.tv_price.setText("￥"
						+ group_goods.getNow_price());
				groupbuygoodsholder.tv_old_price.setText("￥"
						+ group_goods.getOld_price());
				groupbuygoodsholder.tv_old_price.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				groupbuygoodsholder.tv_desc
						.setText(group_goods.getAbstr() != null ? group_goods
								.getAbstr() : "");
				// The score shows with the suffix 分.
				groupbuygoodsholder.tv_star.setText(group_goods.getStar()
						+ "分");

				// A distance of zero or less hides the label with INVISIBLE, so its space is kept.
				if (group_goods.getDistance() > 0) {
					groupbuygoodsholder.tv_distance.setVisibility(View.VISIBLE);
					// Same conversion as the group-buy shop row: for example, 1050 becomes 10,
					// then 1.0, shown as "1.0km".
					if (group_goods.getDistance() > 1000) {
						int distance = (int) (group_goods.getDistance() / 100);
						float jili = (float) distance / 10;
						groupbuygoodsholder.tv_distance.setText(jili + "km");
					} else {
						groupbuygoodsholder.tv_distance.setText(group_goods
								.getDistance() + "m");
					}
				} else {
					groupbuygoodsholder.tv_distance.setVisibility(View.INVISIBLE);
				}

			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							GroupGoodsDetailInfoActivity.class);
					// Group-buy goods use the extra key groupbuygoodsid, unlike the shop screens.
					intent.putExtra("groupbuygoodsid", tag.getItem_id() + "");
					context.startActivity(intent);
				}
			});

		}
		// Reached only when no branch built a row and nothing was passed in for reuse. The empty
		// View keeps getView from ever returning null.
		if (convertView == null) {
			convertView = new View(context);
		}
		return convertView;
	}

}
