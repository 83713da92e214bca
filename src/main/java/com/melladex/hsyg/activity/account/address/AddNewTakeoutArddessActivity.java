/*
 * Lets the user create a takeout delivery address, or edit and delete an existing one, recording a
 * contact gender and a location picked on a map. As in the shopping form, the "addresswhat" mode
 * is read before the views are built, and setdata fills the form from a TakeoutAddressBean in edit
 * mode. The location comes from BdActivity, started with request code 1111; onActivityResult
 * copies its address text and coordinates when the result code is 2222. Save validates the form
 * and calls AddressApi, and handleMsg reacts to codes 8035 to 8038.
 */
package com.melladex.hsyg.activity.account.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.AddressApi;
import com.melladex.hsyg.bean.TakeoutAddressBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.map.BdActivity;
import com.melladex.hsyg.map.MapDetailsBean;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;

public class AddNewTakeoutArddessActivity extends BaseActivity implements MyTitleViewLeft.BackListener, MyTitleViewLeft.RightDeleteListener, View.OnClickListener {

	private MyTitleViewLeft mMyTitleViewLeft;

	private ImageView iv_choose_man;
	private ImageView iv_choose_woman;

	private EditText et_my_name;
	private EditText et_phone;
	private TextView tv_arddess;

	private EditText et_house_number;// 门牌号

	private RelativeLayout lay_arddess_choose;

	private Button btn_save;

	private CheckBox cb_or_default_arddess;

	/**
	 * Replaced from the checkbox on every save before it is sent.
	 */
	private String isdefault = "0";
	/**
	 * Starts as "男" and changes only through the two gender images or an edited bean marked "女".
	 */
	private String gender = "男";

	UserBean user;

	private Intent intent;

	private int type;// 新增或修改地址的标识[1修改，0新增]
	
	/**
	 * Both stay empty for a new address until a map point is picked; in edit mode they hold the
	 * bean's coordinates as text.
	 */
	private String latitude = "";
	private String longtitude = "";
	/**
	 * Null for a new address; set to the bean id in edit mode and sent with both save and delete.
	 */
	private String addressid = null;

	/**
	 * The mode must be known before findViews, which chooses the title and the delete button;
	 * setdata runs after the views exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_arddess_takeout);
		user = new UserDBUtils(this).getDbUserData();
		intent = getIntent();
		type = intent.getIntExtra("addresswhat", 0);
		findViews();
		setListeners();
		setdata();
	}

	/**
	 * Only a bean gender of "女" switches the images; any other value leaves the layout's images as
	 * they are, with gender "男".
	 */
	private void setdata() {
		if (1 == type) {
			// 编辑外卖地址
			TakeoutAddressBean takeoutbean = (TakeoutAddressBean) intent
					.getSerializableExtra("takeoutaddressdata");
			if (takeoutbean != null) {
				et_my_name.setText(takeoutbean.getName() != null ? takeoutbean.getName() : "");
				et_phone.setText(takeoutbean.getPhone() != null ? takeoutbean.getPhone() : "");
				et_house_number.setText(takeoutbean.getHouse_number() != null ? takeoutbean.getHouse_number() : "");
				tv_arddess.setText(takeoutbean.getAddress() != null ? takeoutbean.getAddress() : "");

				if ("1".equals(takeoutbean.getIsdefault())) {
					cb_or_default_arddess.setChecked(true);
				}

				if ("女".equals(takeoutbean.getGender())) {
					iv_choose_man.setBackgroundResource(R.drawable.round_weixuanzhong);
					iv_choose_woman.setBackgroundResource(R.drawable.round_xuanzhong);
					gender = "女";
				}

				// These coordinates are sent unless a new map pick replaces them.
				latitude = takeoutbean.getLatitude() + "";
				longtitude = takeoutbean.getLongitude() + "";
				addressid = takeoutbean.getId() + "";
			}
		}
	}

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

		et_my_name = (EditText) findViewById(R.id.et_my_name);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_house_number = (EditText) findViewById(R.id.et_house_number);

		tv_arddess = (TextView) findViewById(R.id.tv_arddess);
		lay_arddess_choose = (RelativeLayout) findViewById(R.id.lay_arddess_choose);
		btn_save = (Button) findViewById(R.id.btn_save);

		iv_choose_man = (ImageView) findViewById(R.id.iv_choose_man);
		iv_choose_woman = (ImageView) findViewById(R.id.iv_choose_woman);

		cb_or_default_arddess = (CheckBox) findViewById(R.id.iv_or_default_arddess);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * Success codes 8035 and 8037 show the message and close the screen; failure codes 8036 and
	 * 8038 show it and keep the form. All four dismiss the progress dialog.
	 */
	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		case 8035:// 新增地址成功
			if (null != msg.obj) {
				showToastMsg(msg.obj + "");
			}
			dismissProgressDialog();
			finish();
			break;

		case 8036:// 新增地址失败
			if (null != msg.obj) {
				showToastMsg(msg.obj + "");
			}
			dismissProgressDialog();
			break;

		case 8037:// 删除地址成功
			if (null != msg.obj) {
				showToastMsg(msg.obj + "");
			}
			dismissProgressDialog();
			finish();
			break;

		case 8038:// 删除地址失败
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
				// Checks run in this order: contact name, phone, picked address, house number. The
				// first failure shows a toast and returns without a request.
				String name = et_my_name.getText().toString();
				if (StringUtil.isNullOrEmpty(name)) {
					showToastMsg("请输入联系人");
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

				String arddess = tv_arddess.getText().toString();
				// The label still showing the placeholder counts as no address chosen.
				if ("请选择小区、大厦或学校".equals(arddess) || StringUtil.isNullOrEmpty(arddess)) {
					showToastMsg("请选择收餐地址");
					return;
				}

				String house_number = et_house_number.getText().toString();
				if (StringUtil.isNullOrEmpty(house_number)) {
					showToastMsg("请填写门牌号");
					return;
				}

				isdefault = cb_or_default_arddess.isChecked() ? "1" : "0";
				showProgressDialog();
				// Gender and coordinates come from fields set by the image clicks, setdata or the
				// map result, not from the form views.
				AddressApi.updateTakeoutAddress(handler , AddNewTakeoutArddessActivity.this, user.getSessionid(), addressid, name, gender, arddess, latitude, longtitude, house_number, phone, isdefault, URLS.ADD_OR_UPDATE_TAKEOUT_ADDRESS);
			}
		});

		// The two images act as a radio pair: each click sets both backgrounds and the gender
		// value.
		iv_choose_man.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_choose_man.setBackgroundResource(R.drawable.round_xuanzhong);
				iv_choose_woman.setBackgroundResource(R.drawable.round_weixuanzhong);
				gender = "男";
			}
		});

		iv_choose_woman.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				iv_choose_man.setBackgroundResource(R.drawable.round_weixuanzhong);
				iv_choose_woman.setBackgroundResource(R.drawable.round_xuanzhong);
				gender = "女";
			}
		});

		// 选择地址
		lay_arddess_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddNewTakeoutArddessActivity.this, BdActivity.class);
				// Request code 1111 must match the check in onActivityResult, or the picked point
				// is ignored.
				startActivityForResult(intent, 1111);
			}
		});

	}

	@Override
	public void onRightDeleteClick() {
		showProgressDialog();
		AddressApi.deleteTakeoutAddress(handler, this, user.getSessionid(), addressid, URLS.DELETE_TAKEOUT_ADDRESS);
	}

	// 从地图选点页面返回
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (1111 == requestCode && 2222 == resultCode) {
			MapDetailsBean beanbaidu = (MapDetailsBean) data.getSerializableExtra("MapDetailsBean");
			if (beanbaidu != null) {
				tv_arddess.setText(beanbaidu.getAddress());
				latitude = beanbaidu.getLat();
				longtitude = beanbaidu.getLng();
			}
		}
	}
}
