/*
 * Loads one category of a shop's photos and shows them in a grid. newInstance sets the category
 * type, shop id and screen width, and onCreateView restores them from saved state when it is
 * present. onCreateView then sets up the grid with an empty adapter and calls getData at once.
 * getData shows a progress dialog and sends the request with the inherited handler, so the answer
 * comes back as a Message in handleMsg. handleMsg closes the dialog and, on success, replaces the
 * grid contents with the image addresses from the response; tapping the no-data image sends the
 * same request again.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.adapter.LivePhotoAdapter;
import com.melladex.hsyg.api.GroupbuyApi;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GroupbuyShopImgesBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopImagesListFragment extends BaseFragment implements
		XListView.IXListViewListener {
	private GridView gv_live_photo;
	String images = "";
	private View layoutView;
	private Intent intent;
	private int status;
	private String live_photo;
	private int cureentPage_ = 1;
	private String totalCount_ = "";
	private UserBean user;
	private List<GoodsOrderListBean> list;
	private List<GoodsOrderListBean> orders;
	LivePhotoAdapter adapter;
	List<String> shopimg_list;
	GoodsOrderListBean tempOrder;
	private int totalPageCount_;
	private int type_;
	private static Context context;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private String shop_id;
	int displayWidth;

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	/**
	 * The setters fill the fields directly; onSaveInstanceState writes them out so that
	 * onCreateView can read them back after recreation.
	 */
	public static ShopImagesListFragment newInstance(int type, String shop_id,
			Map<String, String> data, int displayWidth) {
		ShopImagesListFragment fragment = new ShopImagesListFragment();
		fragment.setType_(type);
		fragment.setShop_id(shop_id);
		fragment.setDisplayWidth(displayWidth);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type_", type_);
		outState.putString("shop_id", shop_id);
		outState.putInt("displayWidth", displayWidth);
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public List<GoodsOrderListBean> getOrders() {
		return orders;
	}

	public void setOrders(List<GoodsOrderListBean> orders) {
		this.orders = orders;
	}

	public int getType_() {
		return type_;
	}

	public void setType_(int type_) {
		this.type_ = type_;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each getter uses the current field as its default, so a bundle that lacks a key keeps
		// the value from newInstance.
		if (savedInstanceState != null) {
			type_ = savedInstanceState.getInt("type_", type_);
			shop_id = savedInstanceState.getString("shop_id", shop_id);
			displayWidth = savedInstanceState.getInt("displayWidth", displayWidth);
		}
		context = getActivity();
		layoutView = inflater.inflate(R.layout.fragment_groupbuy_shop_image,
				container, false);
		context = getActivity();

		user = new UserDBUtils(context).getDbUserData();

		findViews(layoutView);
		setListeners();

		shopimg_list = new ArrayList<String>();
		// The adapter starts empty and receives displayWidth; handleMsg fills shopimg_list once
		// the response arrives.
		adapter = new LivePhotoAdapter(context, shopimg_list, displayWidth);
		gv_live_photo.setAdapter(adapter);

		getData();
		return layoutView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void getData() {
		// Each call opens a progress dialog that handleMsg closes only on message 10066 or 10067.
		// The type is sent as text, so type 2 becomes "2".
		showProgressDialog();
		GroupbuyApi.getGroupbuyShopImgs(handler, context, shop_id + "", type_
				+ "", URLS.GET_GROUP_SHOP_IMGS);
		Log.i("shop_id", (shop_id + "-----------------------------------"));
	}

	private void setListeners() {
		// Tapping the no-data image reloads through the same path as a pull refresh.
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();
			}
		});
	}

	protected void findViews(View view) {
		gv_live_photo = (GridView) view.findViewById(R.id.gv_live_photo);
		list_no_data_lay = (RelativeLayout) view
				.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.list_no_data_tv);
	}

	@Override
	public void onRefresh() {
		// Resets the page counter to 1 before loading again.
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {
		// Moves the page counter forward by one before the next request.
		cureentPage_ += 1;
		getData();
	}

	@Override
	protected void handleMsg(Message msg) {
		// 10066 brings a GroupbuyShopImgesBean in obj; 10067 is not read here beyond closing the
		// dialog.
		switch (msg.what) {
		case 10066:
			dismissProgressDialog();
			if (msg.obj != null) {
				GroupbuyShopImgesBean shopimgs = (GroupbuyShopImgesBean) msg.obj;
				live_photo = shopimgs.getImages();
				if (shopimgs != null) {
					// Clears the old addresses so that a reload replaces the grid contents rather
					// than adding to them.
					shopimg_list.removeAll(shopimg_list);
					// several image addresses are joined with ";"
					if (live_photo.contains(";")) {
						// For example, "a.jpg;b.jpg" gives two grid entries; String.split drops
						// trailing empty parts, so "a.jpg;b.jpg;" also gives two.
						String[] imas = live_photo.split(";");
						for (int i = 0; i < imas.length; i++) {
							shopimg_list.add(imas[i]);
						}
					} else {
						// A value without ";" is treated as a single address.
						shopimg_list.add(live_photo);
					}
					adapter.setIv_list(shopimg_list);
					// Rebinding the adapter and notifying it makes the grid redraw from the
					// refilled list.
					gv_live_photo.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}

			break;
		case 10067:
			dismissProgressDialog();
			break;
		}
	}
}
