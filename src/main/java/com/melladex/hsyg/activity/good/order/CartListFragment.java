/*
 * Shows a paged shopping cart grouped by merchant and lets the user check goods, then either
 * delete them or go to checkout. onCreateView builds the views, the list and the adapter, then
 * requests page 1 through GoodsApi.cartList with the fragment's handler. Replies and adapter
 * events come back as messages to handleMsg, which fills the list and updates checked flags. The
 * shared list holds GoodsOrderListBean groups, each with GoodsBean children. After each change,
 * the code re-derives group flags, the bottom select-all box and the totals from that list.
 * getPrice and the select-all code use views and the list that exist only after onCreateView.
 */
package com.melladex.hsyg.activity.good.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.adapter.GoodsCartAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GoodsOrderListBeanResp;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车列表
 */
public class CartListFragment extends BaseFragment implements XListView.IXListViewListener {
	/**
	 * Static, so every instance shares the last activity set in onCreateView; the API calls
	 * receive this value.
	 */
	private static Context context;
	private View layoutView;
	private XListView listview;
	private View list_no_data_lay;
	private ImageView list_no_data_imv;
	private TextView list_no_data_tv;
	private GoodsCartAdapter adapter;
	private List<GoodsOrderListBean> list;
	private UserBean user;
	private LinearLayout ll_goumai;
	private TextView tv_zongjia;
	private TextView tv_peisongfei;
	private Button btn_goumai;
	private CheckBox cb_all;
	/**
	 * One-based page number sent with every cart request. onRefresh sets it to 1 and onLoadMore
	 * raises it; handleMsg uses it to choose between replacing the list (page 1) and appending to
	 * it.
	 */
	private int cureentPage_ = 1;
	/** 内容总数 */
	private String totalCount_ = "";
	/** 总页数 */
	private int totalPageCount_;
	/**
	 * Cart scope sent with each request: 0 adds the saved city id, any other value sends a null
	 * area. It is also copied into the checkout bean and kept across state saves.
	 */
	private int local_or_globle;
	private List<GoodsOrderListBean> orders;
	/**
	 * Selects the bottom button's action and label: true deletes checked goods ("删除"), false
	 * checks them out ("结算"). It also drives adapter type 2 versus 1.
	 */
	private boolean isEdite = false;

	/**
	 * Only the type is kept; the data map is ignored. The type goes through a setter, not fragment
	 * arguments, so it survives recreation only through onSaveInstanceState.
	 */
	public static CartListFragment newInstance(int type,
			Map<String, String> data) {
		CartListFragment newFragment = new CartListFragment();
		newFragment.setType_(type);
		return newFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public List<GoodsOrderListBean> getOrders() {
		return orders;
	}

	public void setOrders(List<GoodsOrderListBean> orders) {
		this.orders = orders;
	}

	public int getType_() {
		return local_or_globle;
	}

	public void setType_(int type_) {
		this.local_or_globle = type_;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		layoutView = inflater.inflate(R.layout.fragment_good_cart, container,
				false);
		showProgressDialog();
		user = new UserDBUtils(context).getDbUserData();
		findViews(layoutView);
		setListeners();
		list = new ArrayList<GoodsOrderListBean>();
		// The adapter starts in type 1, the non-edit mode, and receives the fragment's handler, so
		// it can post messages that handleMsg receives.
		adapter = new GoodsCartAdapter(getActivity(), 1, handler);
		listview.setAdapter(adapter);
		showProgressDialog();
		// The first request goes out here. onResume then calls onRefresh, which issues another
		// page-1 request when the fragment first appears.
		getData();
		return layoutView;
	}

	@Override
	public void onResume() {
		super.onResume();
		onRefresh();
	}

	private void getData() {
		// Reads the user again on each call, so each request uses the currently stored session id.
		UserBean user = new UserDBUtils(getActivity()).getDbUserData();
		if (local_or_globle == 0) {
			// Local carts are filtered by the city id stored under "city_home_id", or an empty
			// string if it is missing.
			String area = PreferencesManager.getInstance().getString(
					"city_home_id", "");
			GoodsApi.cartList(handler, context, user.getSessionid(),
					local_or_globle + "", cureentPage_ + "", area,
					URLS.CART_LIST);
		} else {
			GoodsApi.cartList(handler, context, user.getSessionid(),
					local_or_globle + "", cureentPage_ + "", null,
					URLS.CART_LIST);
		}
	}

	private void setListeners() {
		listview.setPullRefreshEnable(true);
		// Loading more stays off until a reply shows that more pages exist.
		listview.setPullLoadEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int postion,
					long arg3) {

			}
		});
		list_no_data_imv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRefresh();

			}
		});
		btn_goumai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isEdite) {
					deleteGoods();
				} else {
					submitOrder();
				}
			}
		});
		cb_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {

			}
		});
		// Works from the click, not the checked-change event. The new state comes from
		// isCheckedAll on the data, and the box is then forced to match, so a partly checked cart
		// becomes fully checked on the first click.
		cb_all.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!isCheckedAll()) {// 如果没有全选,那么此时点击全部选中
					checkAll();
					cb_all.setChecked(true);
				} else {// 如果全选了,那么此时点击清除所有选中
					casleAll();
					cb_all.setChecked(false);
				}
			}

		});
	}

	protected void findViews(View layoutView) {
		listview = (XListView) layoutView.findViewById(R.id.lv_myposts);
		// The empty-cart placeholder and its image and text are looked up inside this layout.
		// Tapping the image triggers a refresh.
		list_no_data_lay = (RelativeLayout) layoutView
				.findViewById(R.id.list_no_data_lay);
		list_no_data_imv = (ImageView) list_no_data_lay
				.findViewById(R.id.list_no_data_imv);
		list_no_data_tv = (TextView) list_no_data_lay
				.findViewById(R.id.list_no_data_tv);
		ll_goumai = (LinearLayout) layoutView.findViewById(R.id.ll_goumai);
		tv_zongjia = (TextView) layoutView.findViewById(R.id.tv_zongjia);
		tv_peisongfei = (TextView) layoutView.findViewById(R.id.tv_peisongfei);
		btn_goumai = (Button) layoutView.findViewById(R.id.btn_goumai);
		cb_all = (CheckBox) layoutView.findViewById(R.id.cb_all);
	}

	@Override
	public void onRefresh() {// 下拉刷新
		// Starting again at page 1 makes the next reply replace the list instead of adding to it.
		cureentPage_ = 1;
		getData();
	}

	@Override
	public void onLoadMore() {// 加载更多
		cureentPage_++;
		getData();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// This branch casts the reply to GoodsOrderListBeanResp. An empty page 1 clears the list
		// and shows the empty placeholder. An empty later page leaves the list as it is.
		case 7125:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			GoodsOrderListBeanResp resp = (GoodsOrderListBeanResp) msg.obj;
			if (resp != null
					&& (resp.getData() == null || resp.getData().size() == 0)) {
				if (cureentPage_ == 1) {
					list.clear();
					listview.setVisibility(View.GONE);
					list_no_data_lay.setVisibility(View.VISIBLE);
					list_no_data_tv.setText("购物车为空哦！");

				}

			} else {
				if (resp != null && resp.getData() != null
						&& resp.getData().size() != 0) {
					if (cureentPage_ == 1) {
						if (resp.getData().size() > 0) {
							list.clear();
							list.addAll(resp.getData());
							adapter.setData(list);
							adapter.notifyDataSetChanged();
						}
					}
					if (cureentPage_ > 1) {
						if (resp.getData().size() > 0) {
							list.addAll(resp.getData());
							adapter.setData(list);
							adapter.notifyDataSetChanged();
						}
					}
					listview.setVisibility(View.VISIBLE);
					list_no_data_lay.setVisibility(View.GONE);
				}

			}
			// Turns paging on or off from the server's page count. For example, page 2 of 3
			// enables loading more, while page 3 of 3 (or a count of 0) disables it.
			totalCount_ = resp.getTotal_count() + "";
			totalPageCount_ = resp.getTotal_page_count();
			if (cureentPage_ >= totalPageCount_) {
				listview.setPullLoadEnable(false);
			} else {
				listview.setPullLoadEnable(true);
			}
			// 判断底部按钮是否选中
			updateBottomCB();
			// 获取总价
			getPrice();

			break;
		// Only a page-1 request empties the cart view here. A later page leaves what is already
		// shown.
		case 7126:
			dismissProgressDialog();
			listview.stopRefresh();
			listview.stopLoadMore();
			if (cureentPage_ == 1) {
				list.clear();
				adapter.setData(list);
				adapter.notifyDataSetChanged();
				listview.setVisibility(View.GONE);
				list_no_data_lay.setVisibility(View.VISIBLE);
				list_no_data_tv.setText("购物车为空哦！");
				// 判断底部按钮是否选中
				updateBottomCB();
				// 获取总价
				getPrice();

			}
			break;
		// Shows any text that came with the message, then reloads from page 1, so the list
		// reflects the server again.
		case 10126:
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}
			onRefresh();

			break;
		case 10127:
			dismissProgressDialog();
			if (msg.obj != null) {
				showToastMsg(msg.obj.toString());
			}

			break;
		// arg1 is the group index, arg2 the goods index within it and obj the new Boolean flag. A
		// repeated value is ignored. Otherwise the group flag, the totals and the bottom box are
		// re-derived in that order.
		case 8034:// 每个商品选中状态回调的值
			int groupPostion = msg.arg1;
			int childPosition = msg.arg2;
			boolean isChildCheck = (Boolean) msg.obj;
			if (this.list != null) {
				boolean isSame = isChildCheck == ((GoodsBean) this.list
						.get(groupPostion).getGoodbean()
						.get(childPosition)).isChecked();
				if (isSame) {// 改变之前如果状态和想改变的相同,那么不做任何处理了

				} else {
					((GoodsBean) this.list.get(groupPostion).getGoodbean()
							.get(childPosition)).setChecked(isChildCheck);
				
					updateItemChecked(groupPostion);
					// 改变总价和运费
					getPrice();
					// 判断底部全选按钮是否都选中了
					updateBottomCB();
				}
			}
			break;
		// Checking a merchant pushes the same flag down to every goods item in it. The adapter is
		// then refreshed so the child checkboxes redraw.
		case 8035:// 点击 选择商户 这个checkbox中
			int itemposition = msg.arg1;
			boolean isItemCheck = (Boolean) msg.obj;
			if (this.list != null) {
				boolean isSame = isItemCheck == this.list.get(
						itemposition).isChecked();
				if (isSame) {// 改变之前如果状态和想改变的相同,那么不做任何处理了

				} else {
					this.list.get(itemposition).setChecked(isItemCheck);
					if (this.list.get(itemposition).getGoodbean() != null) {
						for (int i = 0; i < this.list.get(itemposition)
								.getGoodbean().size(); i++) {							
								((GoodsBean) this.list.get(itemposition).getGoodbean()
										.get(i)).setChecked(isItemCheck);							
						}
					}
					// 判断底部全选按钮是否都选中了
					updateBottomCB();				
					// 改变总价和运费
					getPrice();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		// arg1 carries the cart id and arg2 the new quantity. With no break, this falls into the
		// next case, so a page-1 reload starts right after the update request without waiting for
		// its reply.
		case 10128:// 更换数量请求
			int cart_id = msg.arg1;
			int number = msg.arg2;
			showProgressDialog();
			GoodsApi.updataCartGoodsNumber(handler, context, cart_id + "",
					number + "", URLS.UPDATA_CART_GOODS_NUMBER);
			// 没有 break,接着刷新列表
		case 10129:
			onRefresh();
			break;
		case 10130:
			dismissProgressDialog();

			break;

		default:
			break;
		}
	}

	/** 编辑和完成 */
	public void editClick() {
		// Flips between browse and edit mode, switches the adapter type (2 in edit, 1 otherwise)
		// and relabels the bottom button.
		isEdite = !isEdite;
		if (isEdite) {
			adapter.setType(2);
			adapter.notifyDataSetChanged();
		} else {
			adapter.setType(1);
			adapter.notifyDataSetChanged();
		}
		isChooseEdit(isEdite);
	}

	/** 是否在编辑页面 */
	public void isChooseEdit(boolean isEdite) {

		if (isEdite) {
			btn_goumai.setText("删除");
		} else {
			btn_goumai.setText("结算");
		}
	}

	public boolean isEdite() {
		return isEdite;
	}

	public void setEdite(boolean isEdite) {
		this.isEdite = isEdite;
	}

	/** 全部选中 */
	public void checkAll() {
		// Sets both group and goods flags so that isCheckedAll then returns true. Totals are
		// recomputed before the adapter redraws.
		if (this.list != null) {
			for (int i = 0; i < this.list.size(); i++) {
				GoodsOrderListBean goodList = this.list.get(i);
				this.list.get(i).setChecked(true);
				if (goodList.getGoodbean() != null) {// 商品信息
					for (int j = 0; j < goodList.getGoodbean().size(); j++) {
						((GoodsBean) goodList.getGoodbean().get(j))
								.setChecked(true);
					}
				}
			}
			//改变总价和运费
			getPrice();
			adapter.setData(list);
			adapter.notifyDataSetChanged();
		}
	}

	/** 全部取消选中 */
	public void casleAll() {
		if (this.list != null) {
			for (int i = 0; i < this.list.size(); i++) {
				GoodsOrderListBean goodList = this.list.get(i);
				this.list.get(i).setChecked(false);
				if (goodList.getGoodbean() != null) {// 商品信息
					for (int j = 0; j < goodList.getGoodbean().size(); j++) {
						((GoodsBean) goodList.getGoodbean().get(j))
								.setChecked(false);
					}
				}
			}
			//改变总价和运费
			getPrice();
			adapter.setData(list);
			adapter.notifyDataSetChanged();
		}
	}

	/** 判断是否全选了 */
	public boolean isCheckedAll() {
		// An empty or missing cart counts as not all checked, so the bottom box stays unchecked. A
		// group with no goods list is judged only by its own flag.
		if (this.list == null || this.list.size() == 0) {
			return false;
		}
		for (int i = 0; i < this.list.size(); i++) {
			GoodsOrderListBean goodList = this.list.get(i);
			if (!goodList.isChecked()) {
				return false;
			}
			if (goodList.getGoodbean() != null) {// 商品信息
				for (int j = 0; j < goodList.getGoodbean().size(); j++) {
					if (!((GoodsBean) goodList.getGoodbean().get(j)).isChecked()) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/** 这里判断是否全选了,并且更换下面 全选checkbox的状态 因为 子条目可能影响父条目 */
	public void updateBottomCB() {
		// 判断底部全选按钮是否都选中了
		if (isCheckedAll()) {
			// 全选
			cb_all.setChecked(true);
		} else {// 不是全选状态
			cb_all.setChecked(false);
		}
	}

	/** 这里判断父条目里面是否有子条目选中了 因为子条目可能影响父条目 */
	public void updateItemChecked(int groupPostion) {
		// A group becomes checked when at least one of its goods is checked. For example, 1 of 3
		// checked makes the group checked, and 0 of 3 unchecks it. Groups with a null goods list
		// keep their flag.
		if (this.list != null) {
			GoodsOrderListBean bean = this.list.get(groupPostion);
			if (bean.getGoodbean() != null) {
				boolean isChecked = false;// 默认是所有孩子没有一个是选中的
				for (int i = 0; i < bean.getGoodbean().size(); i++) {
					if (((GoodsBean) bean.getGoodbean().get(i)).isChecked()) {// 等于有一个孩子是选中的的
																// 那么内个父就是选中的
						isChecked = true;
						break;
					}
				}
				this.list.get(groupPostion).setChecked(isChecked);
				adapter.setData(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 
	 * 计算总价和运费
	 * 
	 */
	public void getPrice() {
		// Recomputes each group's total and shipping fee and writes them back into the list beans.
		// An unchecked group is reset to 0 and skipped. A checked group sums price × number over
		// its checked goods only. This needs list to be non-null, so it must run after
		// onCreateView.
		float totalPrice = 0f;
		float totalFei = 0f;
		for (int i = 0; i < this.list.size(); i++) {
			GoodsOrderListBean bean =  this.list.get(i);
			if (!bean.isChecked()) {
				this.list.get(i).setTotal_price(0);
				this.list.get(i).setShip_fee(0f);
				continue;
			}

			float itemPrice = 0;
			float ship_fee = bean.getLocal_ship_fee();// 运费
			float free_ship_limit = bean.getLocal_free_ship_limit();// 免运费额度
			float globel_fee = bean.getGlobel_fee();
			if (bean.getGoodbean() != null && bean.getGoodbean().size() > 0) {
				for (int j = 0; j < bean.getGoodbean().size(); j++) {
					GoodsBean good = (GoodsBean) bean.getGoodbean().get(j);
					if (!good.isChecked()) {
					} else {
						itemPrice += (good.getPrice() * good.getNumber());// totalPrice之和
						if (good.getCut_money() > 0) {// 折扣
							good.getCut_money();
						}
					}
				}
			}
			this.list.get(i).setTotal_price(itemPrice);
			totalPrice += itemPrice;
			// Both branches compare against the local free-shipping limit; only the fee charged
			// differs. Example: a local group with 2 × 12.5 = 25 against a limit of 30 and a fee
			// of 5 adds 5, while a total of 30 or more adds 0.
			if (bean.getLocal_or_global() == 0) {

				if (itemPrice >= free_ship_limit) {
					totalFei += 0;
					this.list.get(i).setShip_fee(0f);
				} else {
					totalFei += ship_fee;
					this.list.get(i).setShip_fee(ship_fee);
					System.out.println("totalFei--------->" + totalFei + "," + "ship_fee---->" + ship_fee
							+","+	"free_ship_limit------>" +free_ship_limit );
				}
			} else {
				if (itemPrice >= free_ship_limit) {
					totalFei += 0;
					this.list.get(i).setShip_fee(0f);
				} else {
					totalFei += globel_fee;
					this.list.get(i).setShip_fee(globel_fee);
					System.out.println("totalFei--------->" + totalFei + "," + "globel_fee---->" + globel_fee
							+","+	"free_ship_limit------>" +free_ship_limit );
				}
			}
		}
		// Formats both sums with two decimals; DecimalFormat rounds half-even by default. For
		// example, totals 25 and 5 show as "¥25.00" and "运费:¥5.00".
		DecimalFormat df = new DecimalFormat("0.00");
		String price = df.format(totalPrice);
		String peisongf = df.format(totalFei);
		tv_zongjia.setText("¥" + price);
		tv_peisongfei.setText("运费:¥" + peisongf);
	}


	/**
	 * Builds a comma-joined list of cart ids from checked goods only, for example "12,15". Group
	 * flags are ignored. With nothing checked it shows a toast and sends no request.
	 */
	private void deleteGoods() {
		if (this.list != null) {
			String id = null;
			String cart_id;
			List<GoodsBean> goods = new ArrayList<GoodsBean>();
			for (int i = 0; i < this.list.size(); i++) {
				GoodsOrderListBean goodList = this.list.get(i);
				if (goodList.getGoodbean() != null) {// 商品信息
					for (int j = 0; j < goodList.getGoodbean().size(); j++) {
						// Reset for each item so that an unchecked item does not append the
						// previous item's id again.
						cart_id = "";
						if (((GoodsBean) goodList.getGoodbean().get(j)).isChecked()) {
							GoodsBean good = (GoodsBean) goodList.getGoodbean().get(j);
							cart_id = good.getCart_id() + "";
							System.out.println("---->j:"+j+",====>cart_id:"+cart_id);
							goods.add(good);
						}

						if (!StringUtil.isNullOrEmpty(cart_id)) {
							if (StringUtil.isNullOrEmpty(id)) {
								id = cart_id;
							} else {
								id += "," + cart_id;
							}
						}
						System.out.println("--购物车id-->id:"+id);
					}
				}
			}
			System.out.println("--购物车id-====->id:"+id);
			if(goods.size()==0){
				showToastMsg("请选择要删除的商品");
				return;
			}
			if (StringUtil.isNullOrEmpty(id)) {
				showToastMsg("请选择要删除的商品");
				return;
			}
			showProgressDialog();
			GoodsApi.deleteCartGoods(handler, context, id,
					URLS.DELETE_CART_GOODS);
		}
	}
	
	/** 结算选中的商品 */
	public void submitOrder() {
		// Gathers checked goods across all groups into one new GoodsOrderListBean, along with the
		// session id and this fragment's scope. It opens MakeOrderActivity with that bean as the
		// Serializable extra "goods". Nothing checked gives a toast instead.
		if (this.list != null) {
			GoodsOrderListBean bean = new GoodsOrderListBean();
			List<GoodsBean> goods = new ArrayList<GoodsBean>();
			for (int i = 0; i < this.list.size(); i++) {
				GoodsOrderListBean goodList = this.list.get(i);
				if (goodList.getGoodbean() != null) {// 商品信息
					for (int j = 0; j < goodList.getGoodbean().size(); j++) {
						if (((GoodsBean) goodList.getGoodbean().get(j)).isChecked()) {
							GoodsBean good = (GoodsBean) goodList.getGoodbean().get(j);
							good.setNumber(good.getNumber());
							goods.add(good);
						}
					}
				}
			}
			if(goods.size()==0){
				showToastMsg("请选择要购买的商品");
				return;
			}
			bean.setGoods(goods);
			bean.setSessionid(user.getSessionid());
			bean.setLocal_or_global(local_or_globle);
			Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
			Bundle b = new Bundle();
			b.putSerializable("goods", bean);
			intent.putExtras(b);
			getActivity().startActivity(intent);
			
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		LogUtil.showPrint("fragment  onSaveInstanceState  local_or_globle=" + local_or_globle);
		// The scope is saved here because newInstance does not put it into fragment arguments.
		outState.putInt("local_or_globle", local_or_globle);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		LogUtil.showPrint("fragment  onViewStateRestored sava instance");
		// The scope is restored, and the list reloaded from page 1, only when there is saved
		// state. On a fresh start the value from newInstance remains.
		if (savedInstanceState != null) {
			local_or_globle= savedInstanceState.getInt("local_or_globle");
			LogUtil.showPrint("fragment  onViewStateRestored  local_or_globle=" + local_or_globle);
			
			onRefresh();
			
		}
		super.onViewStateRestored(savedInstanceState);
	}
}
