/*
 * Lets the user create a shopping-mall delivery address, or edit and delete an existing one.
 * onCreate reads the logged-in user and the "addresswhat" mode, and only then builds the views,
 * fills them in edit mode and attaches listeners. The province, city and area are held as ids and
 * names in PreferencesManager keys: getArea reads them on every resume, and clearArea removes them
 * before a save is sent and when the screen is destroyed. Save and delete go through AddressApi
 * with the shared handler, and handleMsg reacts to result codes 7035 to 7038.
 */
package com.melladex.hsyg.activity.account.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.bean.ShopAddressBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

/**
 * 购物商城的添加新增地址
 */
public class AddNewShoppingArddessActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, MyTitleViewLeft.RightDeleteListener {

	private MyTitleViewLeft mMyTitleViewLeft;

	private TextView tv_area;
	private EditText et_name;
	private EditText et_phone;
	private EditText et_postcode;
	private EditText et_arddess;// 详细地址:街道 乡 镇 组等
	private CheckBox cb_is_default_address;

	private RelativeLayout lay_arddess_choose;

	private Button btn_save;
	/**
	 * Overwritten from the checkbox on every save ("1" checked, "0" not), so this starting value
	 * is never the one sent.
	 */
	private String isdefault = "1";
	UserBean user;

	private Intent intent;
	/**
	 * Any value other than 1, including the default 0 when the extra is absent, is treated as a
	 * new address.
	 */
	private int type;// 新增或修改地址的标识[1修改，0新增]
	/**
	 * Stays null for a new address; in edit mode it holds the bean id as text and is sent with
	 * both the save and the delete call.
	 */
	private String addressid = null;

	// 省、市、区相应变量
	private String provinceId = "";
	/**
	 * Ids start empty and names hold placeholder labels; getArea replaces all six, while setdata
	 * only sets the ids, so in edit mode the names serve just to rebuild the label after a new
	 * pick.
	 */
	private String provinceName = "省";
	private String cityId = "";
	private String cityName = "市";
	private String areaId = "";
	private String areaName = "县";

	/**
	 * type must be read before findViews, because findViews branches on it; setdata must run after
	 * findViews, because it writes into the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_arddess_shopping);
		user = new UserDBUtils(this).getDbUserData();
		intent = getIntent();
		type = intent.getIntExtra("addresswhat", 0);
		findViews();
		setListeners();
		setdata();
	}

	/**
	 * Runs after onCreate and again each time the region picker returns, so a region chosen there
	 * replaces the current ids and label.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 获取省、市、区
		getArea();
	}

	/**
	 * Only edit mode with a non-null bean fills anything; each null text field becomes "", and the
	 * checkbox is only ever set to checked here, never cleared.
	 */
	private void setdata() {
		if (1 == type) {
			// 编辑购物商城地址
			ShopAddressBean shopbean = (ShopAddressBean) intent
					.getSerializableExtra("shopaddressdata");
			if (shopbean != null) {
				et_name.setText(shopbean.getName() != null ? shopbean.getName() : "");
				et_phone.setText(shopbean.getPhone() != null ? shopbean.getPhone() : "");
				et_postcode.setText(shopbean.getPost_code() != null ? shopbean.getPost_code() : "");
				tv_area.setText(shopbean.getAddress() != null ? shopbean.getAddress() : "");
				et_arddess.setText(shopbean.getHouse_number() != null ? shopbean.getHouse_number() : "");
				if ("1".equals(shopbean.getIsdefault())) {
					cb_is_default_address.setChecked(true);
				}
				addressid = shopbean.getId() + "";

				// These ids stay in use unless getArea later finds a stored areaId.
				provinceId = shopbean.getProvince_id() + "";
				cityId = shopbean.getCity_id() + "";
				areaId = shopbean.getArea_id() + "";
			}
		}
	}

	/**
	 * In edit mode it shows the delete button and registers its listener, so onRightDeleteClick is
	 * reachable only when editing.
	 */
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		if (1 == type) {
			mMyTitleViewLeft.setRightDeleteVisibility(View.VISIBLE);
			mMyTitleViewLeft.setRightDeleteListener(this);
			mMyTitleViewLeft.setLeftText("编辑地址");
		} else {
			mMyTitleViewLeft.setLeftText("新增地址");
		}

		tv_area = (TextView) findViewById(R.id.tv_area);// 选择的省市区县
		et_name = (EditText) findViewById(R.id.et_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_postcode = (EditText) findViewById(R.id.et_postcode);
		et_arddess = (EditText) findViewById(R.id.et_arddess);// 详细地址
		lay_arddess_choose = (RelativeLayout) findViewById(R.id.lay_arddess_choose);
		btn_save = (Button) findViewById(R.id.btn_save);
		cb_is_default_address = (CheckBox) findViewById(R.id.cb_is_default_arddess);
	}

	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * Success codes 7035 and 7037 show the server text and close the screen; failure codes 7036
	 * and 7038 show the text and leave the form open. Every handled code dismisses the progress
	 * dialog, and other codes are ignored.
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 7035:// 新增地址成功
			if (null != msg.obj) {
				showToastMsg(msg.obj + "");
			}
			dismissProgressDialog();
			finish();
			break;

		case 7036:// 新增地址失败
			if (null != msg.obj) {
				showToastMsg(msg.obj + "");
			}
			dismissProgressDialog();
			break;

		case 7037:// 删除地址成功
			if (null != msg.obj) {
				showToastMsg(msg.obj + "");
			}
			dismissProgressDialog();
			finish();
			break;

		case 7038:// 删除地址失败
			if (null != msg.obj) {
				showToastMsg(msg.obj + "");
			}
			dismissProgressDialog();
			break;
		}
	}

	@Override
	protected void setListeners() {

		// 完成新增地址
		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order: name, phone, detail address, postcode, region. The
				// first failure shows a toast and returns before any network call.
				String name = et_name.getText().toString();
				if (StringUtil.isNullOrEmpty(name)) {
					showToastMsg("请输入收货人姓名");
					return;
				}

				String phone = et_phone.getText().toString();
				if (StringUtil.isNullOrEmpty(phone)) {
					showToastMsg("请输入手机号");
					return;
				} else if (!StringUtil.isMobiPhoneNum(phone)) {
					showToastMsg("请输入正确的手机号");
					return;
				}

				String arddess = et_arddess.getText().toString();
				if (StringUtil.isNullOrEmpty(arddess)) {
					showToastMsg("请输入详细地址");
					return;
				}

				String postCode = et_postcode.getText().toString();
				if (StringUtil.isNullOrEmpty(postCode)) {
					showToastMsg("请输入邮政编码");
					return;
				} else if (!StringUtil.isPostcode(postCode)) {
					showToastMsg("请输入正确的邮政编码");
					return;
				}

				String region = tv_area.getText().toString();
				// Rejects an empty label as well as the literal placeholder, so a region must have
				// been picked or loaded from the edited bean.
				if (StringUtil.isNullOrEmpty(region) || "省、市、区".equals(region)) {
					showToastMsg("请选择县区");
					return;
				}

				// The ids are already copied into fields, so clearing the keys does not change
				// this request; a later resume then finds no areaId and keeps the current
				// selection.
				showProgressDialog();
				clearArea();// 提交前清除已保存的区域选择
				isdefault = cb_is_default_address.isChecked() ? "1" : "0";
				// The region label is sent as the address and the street detail separately, next
				// to the three ids.
				AddressApi.updateShopAddress(handler, AddNewShoppingArddessActivity.this, user.getSessionid(),  
						addressid, name, phone, postCode, region, arddess,
						isdefault, provinceId, cityId, areaId,
						URLS.ADD_OR_UPDATE_SHOP_ADDRESS);
			}
		});

		// 选择省、市、区
		lay_arddess_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picked region is not returned as an activity result; it is read back from
				// preferences in onResume.
				jumpToPage(Region_Sheng_Activity.class);
			}
		});
		
		et_postcode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onRightDeleteClick() {
		showProgressDialog();
		AddressApi.deleteShopAddress(handler, this, user.getSessionid(),
				addressid, URLS.DELETE_SHOP_ADDRESS);
	}

	// 获取省、市、区
	public void getArea() {
		// With no stored areaId it returns at once, keeping the ids from setdata. Otherwise it
		// overwrites all six fields, even empty ones; for example, stored ids for all three levels
		// turn the label into provinceName + cityName + areaName.
		PreferencesManager se = PreferencesManager.getInstance();
		if (StringUtil.isNullOrEmpty(se.getString("areaId", ""))) {
			return;// 未选择区域时保留所编辑地址的省市区
		}
		provinceId = se.getString("provinceId", "");
		provinceName = se.getString("provinceName", "");
		cityId = se.getString("cityId", "");
		cityName = se.getString("cityName", "");
		areaId = se.getString("areaId", "");
		areaName = se.getString("areaName", "");
		// The label changes only when all three levels are set.
		if (!StringUtil.isNullOrEmpty(provinceId) && !StringUtil.isNullOrEmpty(cityId) && !StringUtil.isNullOrEmpty(areaId)) {
			tv_area.setText(provinceName + cityName + areaName);
		}

		System.out.println(tv_area.getText().toString());
	}

	// 清空存放区域的信息
	public void clearArea() {
		// Removes all six keys, so a selection cannot carry over into the next opening of this
		// screen.
		PreferencesManager se = PreferencesManager.getInstance();
		se.clearData("provinceName");
		se.clearData("provinceId");

		se.clearData("cityName");
		se.clearData("cityId");

		se.clearData("areaName");
		se.clearData("areaId");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 退出页面时清空选择的区域信息
		clearArea();
	}
}
