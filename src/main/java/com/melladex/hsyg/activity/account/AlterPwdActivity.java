/*
 * Changes the account password. Each click reloads the stored user, and does nothing if there is
 * none. It checks the old password, the new password, the repeat and their equality, in that
 * order, and stops at the first failure with a toast. A request then goes out with the session id
 * under a progress dialog. handleMsg closes the dialog for either reply code and finishes only on
 * 4432.
 */
package com.melladex.hsyg.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;

public class AlterPwdActivity extends BaseActivity implements
        BackListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    private EditText et_old_pwd, et_new_pwd1, et_new_pwd2;
    private Button btn_alter_pwd_ensure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pwd);
        findViews();
        setListeners();
    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("修改密码");

        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd1 = (EditText) findViewById(R.id.et_new_pwd1);
        et_new_pwd2 = (EditText) findViewById(R.id.et_new_pwd2);
        btn_alter_pwd_ensure = (Button) findViewById(R.id.btn_alter_pwd_ensure);

    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void handleMsg(Message msg) {

        switch (msg.what) {
            // After an optional toast, the dialog is closed and the screen finishes.
            case 4432:
                if (msg.obj != null) {
                    showToastMsg(msg.obj.toString());
                }
                dismissProgressDialog();
                finish();
                break;
            // On failure msg.obj is assumed to be non-null.
            case 4543:
                dismissProgressDialog();
                showToastMsgLong(msg.obj.toString());
                break;

            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        btn_alter_pwd_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                UserDBUtils userDB = new UserDBUtils(AlterPwdActivity.this);
                // The user is read from the database on every click rather than cached, so a
                // missing user makes the click a no-op.
                UserBean user = userDB.getDbUserData();

                if (user != null) {
                    String old_pwd = et_old_pwd.getText().toString();
                    if (StringUtil.isNullOrEmpty(old_pwd)) {
                        showToastMsg("原密码不能为空");
                    } else {
                        String pwd1 = et_new_pwd1.getText().toString();
                        if (StringUtil.isNullOrEmpty(pwd1)) {
                            showToastMsg("新密码不能为空");
                        } else {
                            String pwd2 = et_new_pwd2.getText().toString();
                            if (StringUtil.isNullOrEmpty(pwd2)) {
                                showToastMsg("重复新密码不能为空");
                            } else {
                                // Only exact string equality passes; for example "abc1" and "abc1
                                // " count as different.
                                if (!pwd1.equals(pwd2)) {
                                    showToastMsg("两次新密码不一致");
                                } else {
                                    showProgressDialog();
                                    // pwd2 equals pwd1 at this point, so either one is the new
                                    // password; "1" is passed through unchanged.
                                    UserApi.alterPwd(handler, AlterPwdActivity.this, user.getSessionid(), old_pwd,
                                            pwd2, "1", URLS.UPDATA_PASSWORD);
                                }
                            }
                        }
                    }
                }

            }
        });
    }

}
