/*
 * Lets a logged-in user fill in and submit a job posting for a company passed in with the intent.
 * onCreate sends a logged-out user to login and closes the screen; otherwise it loads the stored
 * user, the home city from preferences and the company, then wires the views. Salary, job type,
 * working years and requirements come back from picker screens through onActivityResult, while the
 * work area is read from preferences in onResume and cleared in onDestroy. Submitting validates
 * every field, posts a JSON body through SeekJobApi, and handleMsg closes the screen on success or
 * shows the server's error text.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.account.address.Region_Xian_Activity;
import com.melladex.hsyg.api.SeekJobApi;
import com.melladex.hsyg.bean.CompanyBean;
import com.melladex.hsyg.bean.SeekWorkerBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.google.gson.JsonObject;

/**
 * 发布招聘信息
 */
public class PublishJobInfoActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView mTitleTxt;
    private ImageView mBackImv;
    private TextView mCompanyName;
    private EditText mPositionName;
    private TextView mSalary;
    private EditText mAddress;
    private TextView mJobType;
    private TextView mWorkingLife;
    private TextView mJobRequirements;
    private EditText mContacts;
    private EditText mPhone;

    private LinearLayout lay_area;
    private LinearLayout mSalaryLay;
    private LinearLayout mJobTypeLay;
    private LinearLayout mWorkingLifeLay;
    private LinearLayout mJobRequirementsLay;
    private Button mPublishJobBtn;

    private Context mContext;
    private UserBean user;

    private TextView tv_area;
    private String provinceId = "";
    private String provinceName = "省";
    private String cityId = "";
    private String cityName = "市";
    /**
     * Stays empty until getArea finds an id in preferences; saveWorkerInfo refuses to submit while
     * it is empty.
     */
    private String areaId = "";
    private String areaName = "县";

    private SeekWorkerBean workerBean;
    private String id;
    /**
     * Filled from the job-type picker result (or edit data) and sent as "jobId" in the request
     * body.
     */
    private String jobId;
    private String jobType;
    private String companyName;
    private String companyId;
    private String salary;
    private String workYear;
    private String workRequest;

    /**
     * Read from the intent extra "type"; setData only loads existing posting data when it equals
     * the edit-mode title string.
     */
    private String type;
    /**
     * Taken from the intent extra "companyBean"; saveWorkerInfo reads its name, content and id for
     * the request body.
     */
    private CompanyBean companyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_job_info);

        this.mContext = this;
        if (!UserUtil.isLogin(mContext)) {
            UserUtil.jumpToLogin(mContext);
            showToastMsg("请先登录");
            // The screen is closed right after starting login, so nothing below runs for a
            // logged-out user.
            finish();
        } else {
            user = new UserDBUtils(mContext).getDbUserData();

            PreferencesManager manager = PreferencesManager.getInstance();
            // Defaults to an empty string when no home city is stored, and an empty cityId blocks
            // submission in saveWorkerInfo.
            cityId = manager.getString("city_home_id", "");
            cityName = manager.getString("city_home_name", "");
            type = getIntent().getStringExtra("type");

            companyBean = (CompanyBean) getIntent().getSerializableExtra("companyBean");

            findViews();
            setListeners();

            // The company name label is only filled when the company extra was supplied.
            if (companyBean != null) {
                mCompanyName.setText(companyBean.getName());
            }


        }


    }

    /**
     * In edit mode copies the passed posting into the state fields and the text views; the last
     * line sets the company label from companyName in either mode.
     */
    private void setData() {
        if ("修改招聘信息".equals(type)) {
            workerBean = (SeekWorkerBean) getIntent().getSerializableExtra(
                    "bean");
            id = workerBean.getId();
            jobId = workerBean.getJob_id();
            jobType = workerBean.getJob_name();
            companyName = workerBean.getCompany_name();
            companyId = workerBean.getCompany_id();
            salary = workerBean.getSalary();
            workYear = workerBean.getWork_years();
            workRequest = workerBean.getContent();

            setTextData(mPositionName, workerBean.getName());
            setTextData(mJobType, workerBean.getJob_name());
            setTextData(mJobRequirements, workerBean.getContent());
            setTextData(mAddress, workerBean.getCompany_addr());
            setTextData(mContacts, workerBean.getContact());
            setTextData(mPhone, workerBean.getPhone());
        }

        mCompanyName.setText(companyName);

    }

    @Override
    protected void handleMsg(Message msg) {
        // Whatever the reply, the progress dialog closes and the button is re-enabled, undoing the
        // lock set in saveWorkerInfo.
        dismissProgressDialog();
        mPublishJobBtn.setClickable(true);
        if (msg.obj.toString() == null) {
            showToastMsg("数据加载失败");
        } else {
            switch (msg.what) {
                // 10177 means the posting was saved and the screen closes; 10178 carries the
                // server's error text in msg.obj.
                case 10177:
                    publishSuccess();
                    finish();
                    break;
                case 10178:
                    showToastMsg(msg.obj.toString());
                    break;
            }
        }
    }

    private void publishSuccess() {
    }

    @Override
    protected void findViews() {
        mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mCompanyName = (TextView) findViewById(R.id.company_name);
        mPositionName = (EditText) findViewById(R.id.position_name);
        mSalary = (TextView) findViewById(R.id.salary);
        mAddress = (EditText) findViewById(R.id.address);
        mJobType = (TextView) findViewById(R.id.job_type);
        mWorkingLife = (TextView) findViewById(R.id.working_life);
        mJobRequirements = (TextView) findViewById(R.id.job_requirements);
        tv_area = (TextView) findViewById(R.id.tv_area);
        mContacts = (EditText) findViewById(R.id.contacts);
        mPhone = (EditText) findViewById(R.id.contacts_phone);

        lay_area = (LinearLayout) findViewById(R.id.lay_area);
        mSalaryLay = (LinearLayout) findViewById(R.id.salary_lay);
        mJobTypeLay = (LinearLayout) findViewById(R.id.job_type_lay);
        mWorkingLifeLay = (LinearLayout) findViewById(R.id.working_life_lay);
        mJobRequirementsLay = (LinearLayout) findViewById(R.id.job_requirements_lay);
        mPublishJobBtn = (Button) findViewById(R.id.submit_job_info_btn);

        mTitleTxt.setText("招聘信息发布");
    }

    @Override
    protected void setListeners() {
        mBackImv.setOnClickListener(this);
        mSalaryLay.setOnClickListener(this);
        mJobTypeLay.setOnClickListener(this);
        mWorkingLifeLay.setOnClickListener(this);
        mJobRequirementsLay.setOnClickListener(this);
        mPublishJobBtn.setOnClickListener(this);
        lay_area.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The salary, job type and working years pickers are all JobTypeActivity, told apart by
        // the "type" extra; each picker is started with its own request code.
        switch (v.getId()) {
            case R.id.left_imv:
                finish();
                break;
            // Passes the home city id and name as "cityId" and "region_name" to the region screen,
            // which is opened without expecting a result.
            case R.id.lay_area:
                Bundle bundle = new Bundle();
                bundle.putString("cityId", cityId);
                bundle.putString("region_name", cityName);
                jumpToPage(Region_Xian_Activity.class, bundle, false);
                break;
            case R.id.salary_lay:
                intent = new Intent(mContext, JobTypeActivity.class);
                intent.putExtra("type", "薪资list");
                startActivityForResult(intent, 21002);
                break;
            case R.id.job_type_lay:
                intent = new Intent(mContext, JobTypeActivity.class);
                intent.putExtra("type", "招聘工作");
                startActivityForResult(intent, 21001);
                break;
            case R.id.working_life_lay:
                intent = new Intent(mContext, JobTypeActivity.class);
                intent.putExtra("type", "工作年限list");
                startActivityForResult(intent, 21005);
                break;
            case R.id.job_requirements_lay:
                intent = new Intent(mContext, WorkRequestActivity.class);
                startActivityForResult(intent, 21007);
                break;
            case R.id.submit_job_info_btn:
                saveWorkerInfo();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the area on every resume is how an area stored while the region screen was
        // open appears on return.
        getArea();
    }

    /**
     * 取得地址信息
     */
    public void getArea() {
        PreferencesManager manager = PreferencesManager.getInstance();

        areaId = manager.getString("areaId", "");
        areaName = manager.getString("areaName", "");

        // The area label is only overwritten when an id exists, so its layout text stays until an
        // area is chosen.
        if (!StringUtil.isNullOrEmpty(areaId)) {
            tv_area.setText(areaName);
        }

        System.out.println(tv_area.getText().toString());

    }

    /**
     * 清除地址信息
     */
    public void clearArea() {
        PreferencesManager manager = PreferencesManager.getInstance();
        manager.clearData("areaName");
        manager.clearData("areaId");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the stored area on destroy means the next publish screen starts with no area
        // chosen.
        clearArea();
    }


    /**
     * Checks fields in a fixed order and shows a toast for the first empty one only; nothing is
     * sent until every check passes.
     */
    private void saveWorkerInfo() {
        if (StringUtil.isNullOrEmpty(mPositionName.getText().toString())) {
            showToastMsg("请填写职位名称");
        } else if (StringUtil.isNullOrEmpty(mSalary.getText().toString())) {
            showToastMsg("请选择薪资水平");
        } else if (StringUtil.isNullOrEmpty(mAddress.getText().toString())) {
            showToastMsg("请填写详细地址");
        } else if (StringUtil.isNullOrEmpty(mJobType.getText().toString())) {
            showToastMsg("请选择职业类型");
        } else if (StringUtil.isNullOrEmpty(mWorkingLife.getText().toString())) {
            showToastMsg("请选择工作年限");
        } else if (StringUtil.isNullOrEmpty(mJobRequirements.getText()
                .toString())) {
            showToastMsg("请填写职位要求和职责");
        } else if (StringUtil.isNullOrEmpty(mContacts.getText().toString())) {
            showToastMsg("请填写联系人");
        } else if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
            showToastMsg("请填写联系电话");
        } else if (StringUtil.isNullOrEmpty(areaId) || StringUtil.isNullOrEmpty(cityId)) {
            showToastMsg("请选择工作地点");
        } else {
            JsonObject jo = new JsonObject();

            // Integer.valueOf throws NumberFormatException if the stored user id is not a decimal
            // number.
            jo.addProperty("userId", Integer.valueOf(user.getId()));
            jo.addProperty("jobId", jobId);
            jo.addProperty("name", mPositionName.getText().toString());
            jo.addProperty("salary", mSalary.getText().toString());
            jo.addProperty("content", mJobRequirements.getText().toString());
            jo.addProperty("contact", mContacts.getText().toString());
            jo.addProperty("workYears", mWorkingLife.getText().toString());
            jo.addProperty("phone", mPhone.getText().toString());
            jo.addProperty("companyName", companyBean.getName());
            jo.addProperty("companyContent", companyBean.getContent());
            jo.addProperty("companyAddr", mAddress.getText().toString());
            jo.addProperty("companyId", companyBean.getId());
            jo.addProperty("cityId", cityId);
            jo.addProperty("areaId", areaId);
            // The request is asynchronous; its reply reaches handleMsg through the shared handler.
            SeekJobApi.saveWorkerInfo(handler, mContext, jo.toString(),
                    URLS.SAVE_WORKER_INFO);
            showProgressDialog();
            // Disabling the button blocks a second submission until handleMsg re-enables it.
            mPublishJobBtn.setClickable(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode, so a picker must finish with one of these
        // codes; for example a result of 21001 is read as a job type with its "jobId" extra.
        switch (resultCode) {
            // Backing out of a picker gives RESULT_CANCELED (0), which matches no case, so the
            // field is left unchanged.
            case 21001:
                jobType = data.getStringExtra("找工作类型");
                jobId = data.getStringExtra("jobId");
                mJobType.setText(jobType);
                break;
            case 20004:
                salary = data.getStringExtra("薪资");
                mSalary.setText(salary);
                break;
            case 20005:
                workYear = data.getStringExtra("工作年限");
                mWorkingLife.setText(workYear);
                break;
            case 21007:
                workRequest = data.getStringExtra("任职要求");
                mJobRequirements.setText(workRequest);
                break;
        }
    }

}
