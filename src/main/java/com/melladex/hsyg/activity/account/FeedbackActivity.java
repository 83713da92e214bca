/*
 * Lets the logged-in user send a free-text feedback message. The button's listener checks that the
 * text is not empty, shows a progress dialog and calls UserApi.savaFeedback with the stored
 * session id. The reply comes back through handleMsg, where each handled case dismisses the
 * dialog. One case shows the reply text and closes the screen; the other shows the reply text and
 * stays open so the user can send again.
 */
package com.melladex.hsyg.activity.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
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

public class FeedbackActivity extends BaseActivity implements MyTitleViewLeft.BackListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    private EditText et_foodback;
    private Button btn_foodback;
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // Loaded once here; its session id identifies the sender when the button is pressed later.
        user = new UserDBUtils(FeedbackActivity.this).getDbUserData();

        findViews();
        setListeners();
    }

    // 监听告诉MyTitleViewLeft的返回按钮被点击
    @Override
    public void onBackClick() {
        this.finish();
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 10044:
                // A null obj is allowed in this case, so it still closes the screen, just without
                // a toast.
                if (msg.obj != null) {
                    showToastMsg(msg.obj.toString());
                }
                dismissProgressDialog();
                this.finish();
                break;
            case 10045:

                // The screen stays open with the typed text kept, so the user can retry without
                // retyping.
                showToastMsg(msg.obj.toString());
                dismissProgressDialog();
                break;
        }
    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("意见反馈");
        et_foodback = (EditText) findViewById(R.id.et_feedback);
        btn_foodback = (Button) findViewById(R.id.btn_feedback);
    }

    @Override
    protected void setListeners() {
        btn_foodback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Input that StringUtil.isNullOrEmpty rejects only shows a prompt; no request or
                // progress dialog is started.
                if (StringUtil.isNullOrEmpty(et_foodback.getText().toString())) {
                    showToastMsg("请填写意见或建议");
                } else {
                    showProgressDialog();

                    UserApi.savaFeedback(handler, FeedbackActivity.this,
                            user.getSessionid(), et_foodback.getText()
                                    .toString(), "1", URLS.SAVA_FEEDBACK);
                }
            }
        });
    }
}
