/*
 * Lets the user change their nickname. The stored user is read once to show the current nickname,
 * with default text when it is null. On click, a non-empty new name is sent through EditProfile
 * with the session id, and the screen closes without waiting for a reply. All setup happens in
 * initView, so the base-class hooks are left empty.
 */
package com.melladex.hsyg.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;

public class AlterNameActivity extends BaseActivity implements BackListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    private EditText et_name;
    private Button btn_next;
    private TextView tv_old_name;
    UserBean user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_name);
        initView();
    }

    private void initView() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("修改昵称");
        et_name = (EditText)findViewById(R.id.et_name);
        tv_old_name = (TextView)findViewById(R.id.tv_old_name);
        final UserDBUtils userDB = new UserDBUtils(this);
        user = userDB.getDbUserData();
        // A null nickname shows the default name text instead of "null".
        tv_old_name.setText("原昵称："+(null!=user.getNickname()?user.getNickname():"华尚易购用户"));
        btn_next = (Button)findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNullOrEmpty(et_name.getText().toString())){
                    showToastMsg("新昵称不能为空！");
                }else {
                    // Only the nickname is passed; the other three profile arguments are null.
                    UserApi.EditProfile(handler,AlterNameActivity.this,user.getSessionid(),et_name.getText().toString(), null, null, null,URLS.UPDATA_USER);
                    // The screen finishes right after sending, so any reply posted to handler is
                    // not acted on here.
                    finish();
                }
            }
        });
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    public void onBackClick() {
        finish();
    }
}
