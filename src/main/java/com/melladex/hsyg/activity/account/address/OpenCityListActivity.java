/*
 * Lets the user pick a home city from a server list of opened cities, sorted and grouped by the
 * first letter of each city's pinyin, with a header row for the located city. onCreate sets up the
 * views, requests the city list and starts location. Results come back as messages to handleMsg,
 * which builds the adapter or updates the header. The adapter's constructor fills alphaIndexer so
 * the letter bar can jump to each group. Choosing a row or an opened located city stores it
 * through PreferencesManager and finishes; tapping an unopened one fetches a service phone number
 * and offers to dial it.
 */
package com.melladex.hsyg.activity.account.address;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.CommonParameterBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.RegionListResp;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyLetterListView;
import com.melladex.hsyg.widget.MyTitleViewLeft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 开通城市列表
 */
public class OpenCityListActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, View.OnClickListener {

	private final String TAG = "CommunityListActivity";
	private ListView personList;
	private TextView city_;
	private TextView dingweixinx_;
	private ProgressBar re_location;
	private ListAdapter adapter;
	private List<RegionBean> homeRegionBean_lists;
	private MyLetterListView letterListView;
	private View header_;
	RegionBean localRegion;
	private String type;
	private String temCity_;
	private Context context;
	private MyTitleViewLeft mMyTitleViewLeft;
	private OverlayThread overlayThread;
	ListAdapter.TopViewHolder topViewHolder;
	/**
	 * Placeholder shown in the header until a located city arrives; the header click compares the
	 * header text against it to decide whether to retry location.
	 */
	private String lngRegionBeanName = "正在定位所在位置..";
	private String status = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局样式
		setContentView(R.layout.activity_citylist);
		// 显示加载动画
		showProgressDialog();
		context = this;
		overlayThread = new OverlayThread();
		status = getIntent().getStringExtra("status");
		findViews();
		setListeners();
		getData(); // 得到服务器中的城市列表
		startBaiduLocation(); // 开始百度定位
		// Queried right after starting location; if no result is ready yet the header keeps the
		// placeholder, and tapping it queries again.
		getBaiduLocationResult(); // 得到百度地图定位结果
	}

	/**
	 * 调用获取百度地图定位结果
	 */
	private void getBaiduLocationResult() {
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
				this, lm);
		if (locationInfo_ != null) {
			temCity_ = locationInfo_.getCity();
			// A non-empty city name triggers the open-city lookup, answered by message 7062
			// (opened) or 7063 (not opened).
			if (!StringUtil.isNullOrEmpty(temCity_)) {
				// 根据当前城市名称获取城市对象
				AddressApi.getIsOpenCity(handler, context, temCity_,
						URLS.GETIS_OPENCITY);
			}

			LogUtil.showLog("-------获取定位-------:", temCity_ + ",城市：");
		}

	}

	/**
	 * 获取服务器城市列表
	 */
	private void getData() {
		showProgressDialog();
		type = getIntent().getStringExtra("type");
		// Only a type other than "5" requests the full open-city list, answered by message 7027 or
		// 7028.
		if (!StringUtil.isNullOrEmpty(type) && "5".equals(type)) {
			String district = getIntent().getStringExtra("district"); // 城市区域ID
			String cityID = getIntent().getStringExtra("cityId"); // 城市ID
			type = "2";
		} else {
			type = "1";
			AddressApi.getAllOpenCity(handler, context,
					URLS.GETALL_OPENCITY_LIST);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_title_left: // 返回
			finish();
			break;

		}
	}

	@Override
	protected void handleMsg(Message msg) {
		// Every message closes the progress dialog, including the location replies.
		dismissProgressDialog();
		switch (msg.what) {
		case 7027: // 获取所有城市列表成功
		{
			dismissProgressDialog();
			Object result = (Object) msg.obj;
			if (result != null) {
				RegionListResp regionListResp = (RegionListResp) result;
				if (regionListResp != null
						&& regionListResp.getData() != null) {
					homeRegionBean_lists = regionListResp.getData();
					if (homeRegionBean_lists != null) {
						// 添加拼音排序
						homeRegionBean_lists = getRegionPinYin(homeRegionBean_lists);
						Collections.sort(homeRegionBean_lists, comparator);
						setAdapter(homeRegionBean_lists);
					}

				}
			}
		}
			break;

		case 7028: // 获取所有城市列表失败
			dismissProgressDialog();
			showToastMsg(msg.obj.toString());
			break;

		case 7063: // 根据城市名称获取区域对象失败
			if (temCity_ != null) {
				// The "(未开通)" suffix is what the header click checks for to show the service-phone
				// dialog instead of selecting a city.
				city_.setText(temCity_ + "(未开通)");
				re_location.setVisibility(View.GONE);
			}
			break;

		case 7062: // 根据城市名称获取区域对象成功

			// Kept so a later header tap can select this region through checkCity.
			localRegion = (RegionBean) msg.obj;
			if (localRegion != null) {
				city_.setText(localRegion.getRegionName());
				re_location.setVisibility(View.GONE);
			}

			break;
		case 100103: {
			//获取公共参数成功
			dismissProgressDialog();
			CommonParameterBean data = (CommonParameterBean) msg.obj;
			// The content of common parameter "11" is used as the service phone; an empty value
			// shows no dialog.
			String GMphone = data.getContent();
			if(!StringUtil.isNullOrEmpty(GMphone)){
				showGMDialog(GMphone);
			}
			break;
		}
		case 100104:{
			//获取公共参数失败
			dismissProgressDialog();
			break;
		}
		}

	}

	/**
	 * 设置空间数据
	 */
	public void setData() {
		// Resets the letter index and list, then rebinds whatever adapter is currently held.
		alphaIndexer = new HashMap<String, Integer>();
		homeRegionBean_lists = new ArrayList<RegionBean>();
		personList.setAdapter(adapter);
	}

	/*
	 * 初始化控件
	 */
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) this.findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("切换城市");
		personList = (ListView) findViewById(R.id.list_view);
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		// 添加当前地址
		header_ = LayoutInflater.from(this).inflate(R.layout.list_item, null);
		dingweixinx_ = (TextView) header_.findViewById(R.id.alpha);
		dingweixinx_.setText("当前定位城市");
		city_ = (TextView) header_.findViewById(R.id.name);
		city_.setText(lngRegionBeanName);
		re_location = (ProgressBar) header_.findViewById(R.id.re_location);
		re_location.setVisibility(View.VISIBLE);
		personList.addHeaderView(header_);

	}

	/*
	 * 设置listview的监听
	 */
	@Override
	protected void setListeners() {
		letterListView
				.setOnTouchingLetterChangedListener(new LetterListViewListener());
		// 普通元素监听事件
		personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads from the parent's adapter rather than the field so the header offset is
				// applied: with a header, ListView wraps the adapter, so position 1 maps to list
				// index 0.
				RegionBean bean = (RegionBean) parent.getAdapter().getItem(
						position);
				checkCity(bean);

			}
		});
		// 头部监听事件
		header_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String cityName = city_.getText().toString();
				// Three outcomes: placeholder still shown means query location again; not opened
				// or no region object means fetch the service phone (message 100103); otherwise
				// select the located region.
				if (lngRegionBeanName.equals(cityName)) { // 没有定位到或者重新获取
					getBaiduLocationResult();
				} else {
					if (cityName.contains("未开通") || localRegion == null) { // 定位城市未开通
						// 获取公共参数
						getGMphone();
					} else {

						checkCity(localRegion);
					}
				}

			}
		});
	}

	//获取公共参数
	private void getGMphone(){
		// Requests common parameter "11"; the reply arrives as 100103 or 100104 in handleMsg.
		UserApi.getCommonParams(handler, context, "11",
				URLS.GET_COMMON_PARAMENT);
	}
	
	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {

			// alphaIndexer holds the first list index of each initial, so only letters present in
			// the list move the selection; the header count is added because setSelection counts
			// the header row.
			if (alphaIndexer != null && alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				personList.setSelection(position + personList.getHeaderViewsCount());// 表头（定位城市）占第一行
				// Removing before posting restarts the 1.5 s delay on every letter change, so
				// overlayThread runs once after touches stop changing the letter.
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1500);
			}
		}

	}

	private HashMap<String, Integer> alphaIndexer;
	private String[] sections;

	/**
	 * Building a new adapter also rebuilds alphaIndexer and sections, since the constructor writes
	 * those activity fields.
	 */
	private void setAdapter(List<RegionBean> list) {
		adapter = new ListAdapter(this, list);
		personList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initOverlay() {

	}

	private class OverlayThread implements Runnable {

		@Override
		public void run() {
		}

	}

	// 重写adapter
	public class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater; // 动态布局映射
		private List<RegionBean> list;
		/**
		 * Must cover the three values returned by getItemViewType.
		 */
		final int VIEW_TYPE = 3;

		public ListAdapter(Context context, List<RegionBean> list) {

			this.inflater = LayoutInflater.from(context);
			this.list = list;
			// Assumes the list is already sorted by initial: an index is stored only where the
			// initial differs from the previous entry's, and sections stays null elsewhere. For
			// pinyins beijing, baoding, changsha this gives B→0 and C→2; an initial that
			// reappeared later would be overwritten by put with the later index.
			alphaIndexer = new HashMap<String, Integer>();
			sections = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				// 如果相同跳过，不同放到sections里面
				String currentStr = getAlpha(list.get(i).getPinyi());
				String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1)
						.getPinyi()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getAlpha(list.get(i).getPinyi());
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}

		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Positions 0 and 1 get their own view types, so ListView never recycles their views
			// into other rows, though getView fills every row the same way.
			if (position == 0) {
				return 2;
			} else if (position == 1) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// 如果缓存convertView为空，则需要创建View
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item, null);
				// 创建一个ViewHolder
				holder = new ViewHolder();
				holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.divide = (TextView) convertView.findViewById(R.id.divide);
				// 设置缓存
				convertView.setTag(holder);
			} else {
				// 获取holder
				holder = (ViewHolder) convertView.getTag();
			}

			// 根据position获取首字母
			String currentStr = getAlpha(list.get(position).getPinyi());
			// 上一个item的首字母，如果没有上一个则赋一个空值
			String previewStr = (position - 1) >= 0 ? getAlpha(list.get(
					position - 1).getPinyi()) : " ";
			// 根据position获取首字母作为目录catagory
			// 如果当前首字母和上一个首字母一样则alpha为空，否则显示alpha
			holder.name.setText(list.get(position).getRegionName());
			// The first row always shows its heading because its previous initial is a space,
			// which getAlpha never returns. Pinyins without a leading letter map to "#" and are
			// labelled as hot cities; a row sharing its initial with the previous one hides the
			// heading and shows the divider instead.
			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				if (currentStr.equals("#")) // 热门城市
				{
					currentStr = "热门城市";
				}
				holder.divide.setVisibility(View.GONE);
				holder.alpha.setText(currentStr);
			} else {
				holder.alpha.setVisibility(View.GONE);
				holder.divide.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		private class ShViewHolder {
			EditText editText;
		}

		private class TopViewHolder {
			TextView alpha;
			TextView name;
		}

		private class ViewHolder {
			TextView alpha;
			TextView name;
			TextView divide;
		}
	}

	/**
	 * 获取拼音首字母
	 * 
	 * @return
	 */
	private String getAlpha(String str) {
		// Maps a pinyin to its group key: "-" gives "&", blank text or a non-letter first
		// character gives "#", and a letter gives its upper case, so " beijing" yields "B".
		String returnStr = "";
		if (str.equals("-")) { // 如果是"-",返回&符号
			returnStr = "&";
		} else if (str == null) { // 如果是空,返回#
			returnStr = "#";
		} else if (str.trim().length() == 0) { // 只有空格,返回#
			returnStr = "#";
		} else {
			char firstChar = str.trim().substring(0, 1).charAt(0);
			// 如果首字是字母,返回大写字母,否则返回#
			if (Pattern.compile("^[A-Za-z]+$").matcher(String.valueOf(firstChar)).matches()) {
				returnStr = String.valueOf(firstChar).toUpperCase();
			} else {
				returnStr = "#";
			}
		}
		return returnStr;
	}

	/**
	 * Orders by the raw first character of getPinyi(), so upper-case letters sort before
	 * lower-case ones and case is not folded as in getAlpha. Equal initials compare 0, and because
	 * Collections.sort is stable they keep their server order. Each bean needs a non-empty pinyi,
	 * or substring throws.
	 */
	Comparator comparator = new Comparator<RegionBean>() {

		@Override
		public int compare(RegionBean lhs, RegionBean rhs) {
			String a = lhs.getPinyi().substring(0, 1);
			String b = rhs.getPinyi().substring(0, 1);
			int flag = a.compareTo(b);
			if (flag == 0) {
				return a.compareTo(b);
			} else {
				return flag;
			}
		}
	};

	/**
	 * 保存选择的城市并关闭页面
	 */
	public void checkCity(RegionBean bean) {
		// A null bean is ignored and the page stays open.
		if (bean != null) {
			// The three keys together describe the selected home city; the log lines read them
			// back after writing.
			PreferencesManager.getInstance().putString("city_home_id",
					bean.getRegionID());
			PreferencesManager.getInstance().putString("city_home_name",
					bean.getRegionName());
			PreferencesManager.getInstance().putString("city_home_pinyin",
					bean.getPinyin());

			LogUtil.showPrint("city_home_name-------------->"
					+ PreferencesManager.getInstance().getString(
							"city_home_name", "未存入"));
			LogUtil.showPrint("city_home_id-------------->"
					+ PreferencesManager.getInstance().getString("city_home_id",
							"未存入"));

			LogUtil.showPrint("city_home_pinyin-------------->"
					+ PreferencesManager.getInstance().getString(
							"city_home_pinyin", "未存入"));
			finish();
		}
	}

	@Override
	public void onBackClick() {
		finish();
	}
	
	
	/**
	 * 显示城市未开通提示框
	 * @param phone
	 */
	public void showGMDialog(final String phone) {
		// show() comes before setContentView so the custom layout replaces the dialog's default
		// content; the title and both buttons are then looked up in that layout.
		final AlertDialog dlg = new android.app.AlertDialog.Builder(context)
				.create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.dialog_delete_order);
		TextView tv_title = (TextView)window.findViewById(R.id.tv_title);
		tv_title.setText("该城市暂未开通，请选择开通城市进入应用，如需成为代理商，请联系客服："+phone);
		final Button left = (Button) window.findViewById(R.id.btn_left);
		Button right = (Button) window.findViewById(R.id.btn_right);

		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in; the dialog is not
				// dismissed here.
				Uri uri = Uri.parse("tel:" + phone);
				Intent intentPhone = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intentPhone);
			}
		});

	}

}
