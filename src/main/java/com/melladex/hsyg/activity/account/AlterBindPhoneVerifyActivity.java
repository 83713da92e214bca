/*
 * Collects a new phone number and an SMS code, then either changes the bound phone (mode 0, using
 * the stored session id and the old number) or binds a phone after a third-party login (mode 3,
 * using the ids, nickname and header passed in the intent). Requesting a code starts a countdown
 * on the shared handler that relabels and disables the code button until it resets. Server replies
 * arrive in handleMsg keyed by msg.what, and some of them close the screen. In mode 3, leaving
 * goes through a confirmation dialog that overwrites the stored user with an empty one.
 */
package com.melladex.hsyg.activity.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.hsyg.AppManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;

public class AlterBindPhoneVerifyActivity extends BaseActivity implements
        OnClickListener, BackListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    private EditText et_alter_phone, et_verify_code;
    private Button btn_get_random, btn_bind_finish;
    private Intent intent;

    Context context;
    UserBean user;

    private String weixin_number, weibo_number, qq_number, nickname, header;
    /**
     * phone_ keeps the number as it was when a code was requested, and submit sends phone_ rather
     * than the field text, so edits after requesting are ignored; it stays null until a code has
     * been requested.
     */
    private String random_, phone_;
    /**
     * Length of the resend countdown, in seconds.
     */
    private final int duration_ = 60;
    /**
     * Seconds left in the countdown; resetGetRandom puts it back to duration_.
     */
    private int time_ = duration_;
    String oldphone;

    /**
     * Values other than 3 take the change-phone branches in findViews, onClick and back handling,
     * but oldphone is read only when the value is exactly 0.
     */
    int where_bind = 0;//0:普通短信绑定 3:微信QQ新浪绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_bind_phone_verify);
        context = this;
        intent = getIntent();
        // The mode must be read before findViews, because findViews picks the title from it.
        where_bind = intent.getIntExtra("where_bind", 0);
        findViews();
        setListeners();
        if (where_bind == 0) {
            oldphone = intent.getStringExtra("oldphone");
        }

        if (where_bind == 3) {
            weixin_number = intent.getStringExtra("weixin_number");
            weibo_number = intent.getStringExtra("weibo_number");
            qq_number = intent.getStringExtra("qq_number");
            nickname = intent.getStringExtra("nickname");
            header = intent.getStringExtra("header");
            // The hint is set only after findViews, because et_alter_phone is null until then.
            et_alter_phone.setHint("请输入绑定手机号");
        }
        // The user loaded from the local database supplies the session id for a mode-0 submit and
        // for the refresh in case 7007.
        UserDBUtils userDB = new UserDBUtils(this);
        user = userDB.getDbUserData();
    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        if (where_bind == 3) {
            mMyTitleViewLeft.setLeftText("绑定手机号");
        } else {
            mMyTitleViewLeft.setLeftText("修改绑定手机号");
        }

        et_alter_phone = (EditText) findViewById(R.id.et_alter_phone);
        et_verify_code = (EditText) findViewById(R.id.et_verify_code);

        btn_get_random = (Button) findViewById(R.id.btn_get_random);
        btn_bind_finish = (Button) findViewById(R.id.btn_bind_finish);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_random:
                String phone = et_alter_phone.getText().toString();
                if (StringUtil.isNullOrEmpty(phone)) {
                    showToastMsg("请输入新手机号");
                } else if (!StringUtil.isMobiPhoneNum(phone)) {
                    showToastMsg("请输入正确的手机号");
                } else {
                    phone_ = phone;
                    showProgressDialog();
                    UserApi.getRandom(handler, context, phone, "3", URLS.URL_GETRANDOM);
                    // The countdown starts 100 ms after the request is sent, whatever the server
                    // replies; the button is disabled from the first tick on.
                    handler.postDelayed(runTime, 100);
                }
                break;

            case R.id.btn_bind_finish:
                String verify_code = et_verify_code.getText().toString();
                if (StringUtil.isNullOrEmpty(verify_code)) {
                    showToastMsg("请输入验证码");
                } else {
                    showProgressDialog();
                    // Mode 3 sends the third-party ids instead of a session id and old number.
                    if (where_bind == 3) {
                        UserApi.alterQQ_WX_WB_Phone(handler, context, phone_, weixin_number, weibo_number, qq_number, verify_code, nickname, header, URLS.BIND_PHONE);
                    } else {
                        UserApi.alterBindPhone(handler, context, user.getSessionid(), oldphone, phone_, verify_code, URLS.UPDATA_USER_BIND_PHONE);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        if (where_bind == 3) {
            showDialog("取消绑定手机");
        } else {
            finish();
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Codes 6543 and 6753 are handled alike: close the progress dialog and show msg.obj
            // for a long time, which needs obj to be non-null.
            case 6543:
            case 6753:
                dismissProgressDialog();
                showToastMsgLong(msg.obj.toString());
                break;
            // The progress dialog stays open here, and a refresh request is sent with the stored
            // session id whenever a user exists.
            case 7007:
                if (msg.obj != null) {
                    showToastMsg(msg.obj.toString());
                }
                if (user != null) {
                    UserApi.refreshUser(handler, this, user.getSessionid(), URLS.REFRESH_USER);
                }
                break;
            case 7008:
                dismissProgressDialog();
                showToastMsgLong(msg.obj.toString());
                break;
            case 7009:
                if (msg.obj != null) {
                    showToastMsg(msg.obj.toString());
                }
                // In mode 3 this sends message 213 with arg1 = 4 to the tab screen's handler, if
                // it exists, and closes LoginActivity before this screen finishes.
                if (where_bind == 3) {
                    if (TabsActivity.handler_ != null) {
                        System.out.println("----->");
                        Message msga = TabsActivity.handler_.obtainMessage(213);
                        msga.arg1 = 4;
                        msga.sendToTarget();
                    }
                    AppManager.getAppManager().finishActivity(
                            LoginActivity.class);
                }
                finish();
                break;
            case 7010:
                dismissProgressDialog();
                if (msg.obj != null) {
                    showToastMsg(msg.obj.toString());
                }
                break;
            // Same notification to the tab screen as 7009, but with no toast, and LoginActivity is
            // left open.
            case 7015:
                if (where_bind == 3) {
                    if (TabsActivity.handler_ != null) {
                        System.out.println("----->");
                        Message msga = TabsActivity.handler_.obtainMessage(213);
                        msga.arg1 = 4;
                        msga.sendToTarget();
                    }
                }
                finish();
                break;
            case 7016:
                finish();
                break;
        }
    }

    @Override
    protected void setListeners() {
        btn_get_random.setOnClickListener(this);
        btn_bind_finish.setOnClickListener(this);
    }

    private void resetGetRandom() {
        btn_get_random.setText("获取验证码");
        time_ = duration_;
        btn_get_random.setEnabled(true);
        // Removing the pending tick stops any queued run from relabelling the button again.
        handler.removeCallbacks(runTime);
    }

    /**
     * Trace: the first run shows 60 and leaves 59, then it runs every 1000 ms; the run that shows
     * 1 drops time_ to 0 and resets at once, so the labels seen are 60 down to 2.
     */
    private Runnable runTime = new Runnable() {
        @Override
        public void run() {
            btn_get_random.setText((time_) + "秒" + "重发");
            time_--;
            if (time_ <= 0) {
                resetGetRandom();
            } else {
                handler.postDelayed(runTime, 1000);
                // The button is disabled again on every tick, so it stays off until the reset.
                btn_get_random.setEnabled(false);
            }
        }
    };

    /**
     * In mode 3 the system back key opens the confirm dialog; otherwise it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (where_bind == 3) {
            showDialog("取消绑定手机");
        } else {
            super.onBackPressed();
        }
    }

    public void showDialog(final String type) {
        // Not cancelable, so only the two buttons can close it.
        final AlertDialog dlg = new AlertDialog.Builder(this).setCancelable(false).create();
        // show() comes before setContentView because AlertDialog builds its own window content
        // while showing, which would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_delete_order);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        Button left = (Button) window.findViewById(R.id.btn_left);
        Button right = (Button) window.findViewById(R.id.btn_right);
        LinearLayout layout = (LinearLayout) window.findViewById(R.id.lay_quxiao);
        if ("取消绑定手机".equals(type)) {
            tv_title.setText("第三方登录，需绑定手机号。确定放弃绑定吗？");
        }
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if ("取消绑定手机".equals(type)) {
                    // Confirming stores an empty UserBean through userCreateUpdate and then closes
                    // the screen without binding.
                    new UserDBUtils(AlterBindPhoneVerifyActivity.this).userCreateUpdate(true, new UserBean(), false);
                    AlterBindPhoneVerifyActivity.this.finish();
                }
            }
        });
    }
}
