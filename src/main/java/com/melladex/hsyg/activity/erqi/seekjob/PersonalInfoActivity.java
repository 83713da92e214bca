/*
 * Collects a job seeker's posting form and submits it as JSON. onCreate sends users who are not
 * logged in to the login screen and closes; otherwise it loads the stored user and the home city
 * from PreferencesManager, binds the views and makes this activity the one click listener for
 * them. Each selector row opens a picker screen, and onActivityResult writes the reply into the
 * matching field. The work area is read back from preferences on every onResume and removed in
 * onDestroy. saveInfo checks the fields in order and posts through SeekJobApi with this activity's
 * handler, and handleMsg either closes the form or unlocks it again when the reply arrives.
 */
package com.melladex.hsyg.activity.erqi.seekjob;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.melladex.hsyg.bean.SeekJobBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UserUtil;
import com.google.gson.JsonObject;

import java.util.Calendar;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBackImv;
    private TextView mTitleTxt;
    private EditText mHopePosition, mName, mPhone;
    private TextView mJobType, mGender, mBirthday, mEducation, mSalary, mWorkingLife, mSelfEvaluation;
    private LinearLayout mJobTypeLay, mGenderLay, mEducationLay, mSalaryLay, mWorkingLifeLay, mSelfEvaluationLay,
            lay_area, birthday_lay;
    private Button mSubmitPersonalInfoBtn;
    private Context mContext;
    private String type;

    /**
     * Last values taken from the picker screens or from setData; the submitted JSON reads the
     * views, not these fields.
     */
    private String jobType, gender, edu, salary, worLife, selfComment;

    private UserBean user;

    private TextView tv_area;
    private String provinceId = "";
    private String provinceName = "省";
    private String cityId = "";

    /**
     * Overwritten in onCreate with the stored home city name (empty if none is stored), then used
     * as the prefix of the area label and passed to the region picker.
     */
    private String cityName = "市";
    private String areaId = "";
    private String areaName = "县";

    private String id;
    /**
     * Set by setData or by the job type picker reply, and sent as "jobId"; it stays null until one
     * of them runs.
     */
    private String jobId;
    private SeekJobBean jobBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_job_personal_info);
        mContext = this;
        // When not logged in the activity finishes before findViews and setListeners, so none of
        // the form is wired up.
        if (!UserUtil.isLogin(mContext)) {
            UserUtil.jumpToLogin(mContext);
            showToastMsg("请先登录");
            finish();
        } else {
            user = new UserDBUtils(mContext).getDbUserData();

            // The home city id and name come from preferences; the region picker is later opened
            // scoped to this city.
            PreferencesManager spm = PreferencesManager.getInstance();
            cityId = spm.getString("city_home_id", "");
            cityName = spm.getString("city_home_name", "");

            type = getIntent().getStringExtra("type");
            findViews();
            setListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on return from the region picker, so an area stored in
        // preferences meanwhile shows up in the label.
        getArea();
    }

    /**
     * Prefills the form from a SeekJobBean passed under the "bean" extra, keeping its id and jobId
     * for later use.
     */
    private void setData() {
        jobBean = (SeekJobBean) getIntent().getSerializableExtra("bean");
        id = jobBean.getId();
        jobId = jobBean.getJobId();
        // A false gender flag maps to 男 and true to 女, the same mapping saveInfo uses in reverse
        // when it sends "0" or "1".
        if (!jobBean.getGender()) {
            gender = "男";
        } else {
            gender = "女";
        }
        edu = jobBean.getEdu_bg();
        salary = jobBean.getExpect_salary();
        worLife = jobBean.getWork_years();
        selfComment = jobBean.getSelf_assessment();
        setTextData(mHopePosition, jobBean.getExpect_job());
        setTextData(mJobType, jobBean.getJob_name());
        setTextData(mName, jobBean.getName());
        setTextData(mGender, gender);
        setTextData(mBirthday, jobBean.getBirthday());
        setTextData(mEducation, edu);
        setTextData(mPhone, jobBean.getPhone());
        setTextData(mSelfEvaluation, jobBean.getSelf_assessment());
    }

    @Override
    protected void handleMsg(Message msg) {
        // A null payload is treated as a failed request: toast, hide progress and make the submit
        // button clickable again.
        if (msg.obj != null) {
            switch (msg.what) {
                // Code 10165 shows the server text and closes the form.
                case 10165:
                    dismissProgressDialog();
                    showToastMsg(msg.obj.toString());
                    mSubmitPersonalInfoBtn.setClickable(true);
                    finish();
                    break;
                // Code 10166 shows the server text but keeps the form open and unlocks the button
                // so the user can retry.
                case 10166:
                    showToastMsg(msg.obj.toString());
                    dismissProgressDialog();
                    mSubmitPersonalInfoBtn.setClickable(true);
                    break;
                default:
                    break;
            }
        } else {
            showToastMsg("数据加载失败");
            dismissProgressDialog();
            mSubmitPersonalInfoBtn.setClickable(true);
        }
    }

    private void publishSuccess() {

    }

    @Override
    protected void findViews() {
        mBackImv = (ImageView) findViewById(R.id.left_imv);
        mTitleTxt = (TextView) findViewById(R.id.title_center_txt);
        mHopePosition = (EditText) findViewById(R.id.hope_job_position);
        mJobType = (TextView) findViewById(R.id.hope_job_type);
        mName = (EditText) findViewById(R.id.name);
        mGender = (TextView) findViewById(R.id.gender);
        mBirthday = (TextView) findViewById(R.id.birthday);
        mEducation = (TextView) findViewById(R.id.education);
        mSalary = (TextView) findViewById(R.id.hope_salary);
        mWorkingLife = (TextView) findViewById(R.id.working_life);
        mPhone = (EditText) findViewById(R.id.phone);
        mSelfEvaluation = (TextView) findViewById(R.id.self_evaluation);

        tv_area = (TextView) findViewById(R.id.tv_area);

        mJobTypeLay = (LinearLayout) findViewById(R.id.job_type_lay);
        mGenderLay = (LinearLayout) findViewById(R.id.gender_lay);
        mEducationLay = (LinearLayout) findViewById(R.id.education_lay);
        mSalaryLay = (LinearLayout) findViewById(R.id.hope_salary_lay);
        mWorkingLifeLay = (LinearLayout) findViewById(R.id.working_life_lay);
        mSelfEvaluationLay = (LinearLayout) findViewById(R.id.self_evaluation_lay);
        lay_area = (LinearLayout) findViewById(R.id.lay_area);
        birthday_lay = (LinearLayout) findViewById(R.id.birthday_lay);

        mSubmitPersonalInfoBtn = (Button) findViewById(R.id.submit_personal_info_btn);

        mTitleTxt.setText("求职信息发布");
    }

    @Override
    protected void setListeners() {
        mBackImv.setOnClickListener(this);
        mJobTypeLay.setOnClickListener(this);
        mGenderLay.setOnClickListener(this);
        mEducationLay.setOnClickListener(this);
        mSalaryLay.setOnClickListener(this);
        mWorkingLifeLay.setOnClickListener(this);
        mSelfEvaluationLay.setOnClickListener(this);
        mSubmitPersonalInfoBtn.setOnClickListener(this);

        lay_area.setOnClickListener(this);// 选择地址
        birthday_lay.setOnClickListener(this);// 选择出生日期
    }

    /**
     * Reads areaId and areaName from preferences; the label only changes when an id is present, so
     * with no stored area it keeps its current text.
     */
    public void getArea() {
        PreferencesManager spm = PreferencesManager.getInstance();
        areaId = spm.getString("areaId", "");
        areaName = spm.getString("areaName", "");
        if (!StringUtil.isNullOrEmpty(areaId)) {
            // With cityName from onCreate, the label becomes city name followed by area name.
            tv_area.setText(cityName + areaName);
        }
    }

    /**
     * Removes the shared area keys so a later instance does not start with this screen's choice.
     */
    public void clearArea() {
        PreferencesManager spm = PreferencesManager.getInstance();
        spm.clearData("areaName");
        spm.clearData("areaId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the area is cleared whenever this screen is destroyed,
        // whether it submitted or not.
        clearArea();
    }

    @Override
    public void onClick(View v) {
        // Each picker row passes its own request code, 20001 to 20006; onActivityResult expects
        // the same numbers back.
        switch (v.getId()) {
            case R.id.lay_area:
                Bundle bundle2 = new Bundle();
                bundle2.putString("cityId", cityId);
                bundle2.putString("region_name", cityName);
                // The region screen receives the home city id and name so it can list areas inside
                // that city.
                jumpToPage(Region_Xian_Activity.class, bundle2, false);
                break;
            case R.id.left_imv:
                finish();
                break;
            case R.id.job_type_lay:
                Intent jobTypeIntent = new Intent(mContext, JobTypeActivity.class);
                // The same JobTypeActivity serves four lists; the "type" extra chooses which list
                // it shows.
                jobTypeIntent.putExtra("type", "找工作");
                startActivityForResult(jobTypeIntent, 20001);
                break;
            case R.id.working_life_lay:
                Intent workingLifeIntent = new Intent(mContext, JobTypeActivity.class);
                workingLifeIntent.putExtra("type", "工作年限list");
                startActivityForResult(workingLifeIntent, 20005);
                break;
            case R.id.gender_lay:
                Intent genderIntent = new Intent(mContext, GenderActivity.class);
                startActivityForResult(genderIntent, 20002);
                break;
            case R.id.birthday_lay:
                showMyDateDialog();
                break;
            case R.id.education_lay:
                Intent educationIntent = new Intent(mContext, JobTypeActivity.class);
                educationIntent.putExtra("type", "学历list");
                startActivityForResult(educationIntent, 20003);
                break;
            case R.id.hope_salary_lay:
                Intent salaryIntent = new Intent(mContext, JobTypeActivity.class);
                salaryIntent.putExtra("type", "薪资list");
                startActivityForResult(salaryIntent, 20004);
                break;
            case R.id.self_evaluation_lay:
                Intent selfEvaluationIntent = new Intent(mContext, SelfEvaluationActivity.class);
                startActivityForResult(selfEvaluationIntent, 20006);

                break;
            case R.id.submit_personal_info_btn:
                saveInfo();
                break;
            default:
                break;
        }
    }


    private void showMyDateDialog() {
        // Reloads the user from the database each time the date dialog opens.
        user = new UserDBUtils(this).getDbUserData();
        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                String month = "";
                // DatePicker months are zero based, so indexes 0 to 8 are months 1 to 9 and get a
                // leading zero; index 2 becomes "03", index 10 becomes "11".
                if (monthOfYear >= 0 && monthOfYear <= 8) {
                    month = "0" + (monthOfYear + 1);
                } else {
                    month = (monthOfYear + 1) + "";
                }
                String day = "";
                // Days 1 to 9 are padded the same way, so 5 becomes "05", giving a fixed
                // yyyy-MM-dd text.
                if (dayOfMonth >= 1 && dayOfMonth <= 9) {
                    day = "0" + dayOfMonth;
                } else {
                    day = dayOfMonth + "";
                }
                mBirthday.setText(year + "-" + month + "-" + day);
            }
        };

        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dateDialog = new DatePickerDialog(this, callBack, year, month, day);
        dateDialog.show();
    }

    /**
     * 保存信息
     */
    private void saveInfo() {

        // Fields are checked top to bottom and only the first empty one is reported, so the user
        // fixes them one at a time.
        if (StringUtil.isNullOrEmpty(mHopePosition.getText().toString())) {
            showToastMsg("请输入期望职位");
        } else if (StringUtil.isNullOrEmpty(mJobType.getText().toString())) {
            showToastMsg("请选择类别");
        } else if (StringUtil.isNullOrEmpty(mName.getText().toString())) {
            showToastMsg("请填写名字");
        } else if (StringUtil.isNullOrEmpty(mGender.getText().toString())) {
            showToastMsg("请选择性别");
        } else if (StringUtil.isNullOrEmpty(mBirthday.getText().toString())) {
            showToastMsg("请填写出生年月");
        } else if (StringUtil.isNullOrEmpty(mEducation.getText().toString())) {
            showToastMsg("请选择最高学历");
        } else if (StringUtil.isNullOrEmpty(mSalary.getText().toString())) {
            showToastMsg("请选择期望薪资");
        } else if (StringUtil.isNullOrEmpty(mWorkingLife.getText().toString())) {
            showToastMsg("请选择工作年限");
        } else if (StringUtil.isNullOrEmpty(mPhone.getText().toString())) {
            showToastMsg("请填写电话");
        } else if (StringUtil.isNullOrEmpty(mSelfEvaluation.getText().toString())) {
            showToastMsg("请填写自我评价");
        } else {
            // The area label still holds its placeholder text until an area is chosen, so both
            // empty text and that placeholder block submission.
            String area = tv_area.getText().toString();
            if (!StringUtil.isNullOrEmpty(area) && !"请选择工作地点".equals(area)) {
                JsonObject jobFindBean = new JsonObject();
                // The user id is stored as a string and converted to a number here before it goes
                // into the JSON.
                jobFindBean.addProperty("userId", Integer.valueOf(user.getId()));
                jobFindBean.addProperty("expectJob", mHopePosition.getText().toString());
                jobFindBean.addProperty("jobId", jobId);
                jobFindBean.addProperty("name", mName.getText().toString());
                jobFindBean.addProperty("birthday", mBirthday.getText().toString());
                jobFindBean.addProperty("eduBg", mEducation.getText().toString());
                jobFindBean.addProperty("expectSalary", mSalary.getText().toString());
                jobFindBean.addProperty("workYears", mWorkingLife.getText().toString());
                jobFindBean.addProperty("phone", mPhone.getText().toString());
                jobFindBean.addProperty("selfAssessment", mSelfEvaluation.getText().toString());
                // Only the exact text 女 sends "1"; any other gender text sends "0".
                if ("女".equals(mGender.getText().toString())) {
                    jobFindBean.addProperty("gender", "1");
                } else {
                    jobFindBean.addProperty("gender", "0");
                }
                jobFindBean.addProperty("cityId", cityId);
                jobFindBean.addProperty("areaId", areaId);
                // The request runs with this activity's handler, so the reply comes back through
                // handleMsg.
                SeekJobApi.SaveJobInfo(handler, mContext, jobFindBean.toString(), URLS.SAVE_JOB_INFO);
                showProgressDialog();
                // The button stays unclickable until handleMsg runs, which blocks double
                // submission while the request is in flight.
                mSubmitPersonalInfoBtn.setClickable(false);
            } else {
                showToastMsg("请选择工作地点");
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch matches resultCode, so each picker must finish with the same number as its
        // request code for its value to be applied here; any other result, such as a cancel, falls
        // to default and changes nothing.
        switch (resultCode) {
            case 20001:
                // Besides the visible job type name, this reply carries the jobId that saveInfo
                // sends.
                jobType = data.getStringExtra("工作类型");
                jobId = data.getStringExtra("jobId");
                mJobType.setText(jobType);
                break;
            case 20002:
                gender = data.getStringExtra("性别");
                mGender.setText(gender);
                break;
            case 20003:
                edu = data.getStringExtra("学历");
                mEducation.setText(edu);
                break;
            case 20004:
                salary = data.getStringExtra("薪资");
                mSalary.setText(salary);
                break;
            case 20005:
                worLife = data.getStringExtra("工作年限");
                mWorkingLife.setText(worLife);
                break;
            case 20006:
                // The self evaluation text is kept in selfComment and also shown in the view that
                // saveInfo reads.
                selfComment = data.getStringExtra("自我评价");
                mSelfEvaluation.setText(selfComment);
                break;

            default:
                break;
        }
    }

}
