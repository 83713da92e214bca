/*
 * Builds a withdrawal request from an amount and a bank card. The stored user is loaded in
 * onCreate before findViews, because the amount hint shows the balance. The card is chosen in
 * BindBankCardActivity and comes back through onActivityResult. Ensure validates the input, then
 * sends the card id and the amount text as typed. handleMsg finishes the screen on 10024 and only
 * shows the message on 10025.
 */
package com.melladex.hsyg.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.api.UserApi;
import com.melladex.hsyg.bean.BankCardBean;
import com.melladex.hsyg.bean.UserBean;
import com.melladex.hsyg.db.UserDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.melladex.hsyg.widget.MyTitleViewLeft.BackListener;

/**
 * @category 申请提现页面
 */
public class ApplyForWithdrawActivity extends BaseActivity implements
        BackListener, OnClickListener {
    private MyTitleViewLeft mMyTitleViewLeft;
    private TextView tv_bank_card_choose;
    private EditText et_withdraw_money;
    private RelativeLayout lay_bank_card_choose;
    private Button btn_ensure;

    UserBean user;
    private BankCardBean bank_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_withdraw);
        // This must run before findViews, which reads user.getMoney() for the hint.
        UserDBUtils userDB = new UserDBUtils(this);
        user = userDB.getDbUserData();
        findViews();
        setListeners();
    }

    @Override
    protected void findViews() {
        mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
        mMyTitleViewLeft.setVisibility(View.VISIBLE);
        mMyTitleViewLeft.setBackListener(this);
        mMyTitleViewLeft.setLeftText("申请提现");
        tv_bank_card_choose = (TextView) findViewById(R.id.tv_bank_card_choose);
        et_withdraw_money = (EditText) findViewById(R.id.et_withdraw_money);
        lay_bank_card_choose = (RelativeLayout) findViewById(R.id.lay_bank_card_choose);
        btn_ensure = (Button) findViewById(R.id.btn_ensure);
        et_withdraw_money.setHint("请填写提现金额（当前金额￥" + user.getMoney() + "）");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lay_bank_card_choose://选择提现银行卡
                Intent intent = new Intent(this, BindBankCardActivity.class);
                // choose_type 1 opens the card list for picking; request code 555 is matched in
                // onActivityResult.
                intent.putExtra("choose_type", 1);//1：选择银行卡
                startActivityForResult(intent, 555);
                break;

            case R.id.btn_ensure:
                if (StringUtil.isNullOrEmpty(et_withdraw_money.getText().toString())) {
                    showToastMsg("请输入提现金额");
                } else if (StringUtil.isNullOrEmpty(tv_bank_card_choose.getText().toString())) {
                    showToastMsg("请选择提现银行卡");
                } else {
                    try {
                        // Both the input and the balance are parsed as doubles; for example, with
                        // a balance of "100.00", an input of "150" gives the low-balance toast and
                        // "0" gives the must-be-positive toast.
                        if (Double.parseDouble(et_withdraw_money.getText().toString()) > Double.parseDouble(user.getMoney())) {
                            showToastMsg("您的账户余额不足！");
                        } else if (Double.parseDouble(et_withdraw_money.getText().toString()) <= 0) {
                            showToastMsg("退款金额必须大于0元,请重新输入退款金额");
                        } else {
                            showProgressDialog();
                            // The amount is sent as the typed string, not the parsed value, and
                            // the card id is turned into a string by concatenation.
                            UserApi.applyForWithdraw(handler, ApplyForWithdrawActivity.this, user.getSessionid(), "1", bank_card.getId() + "", et_withdraw_money.getText().toString(), URLS.APPLY_FOR_WITHDRAW);
                        }
                    } catch (NumberFormatException e) {
                        // Either parse failing, on the input or on the balance, ends here with the
                        // amount prompt; for example, "abc" gives this toast.
                        showToastMsg("请输入提现金额");
                    }
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void handleMsg(Message msg) {

        switch (msg.what) {
            case 10024:
                if (msg.obj != null) {
                    showToastMsg(msg.obj.toString());
                }
                dismissProgressDialog();
                finish();
                break;
            case 10025:
                dismissProgressDialog();
                // msg.obj must be non-null here.
                showToastMsgLong(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListeners() {
        lay_bank_card_choose.setOnClickListener(this);
        btn_ensure.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must match; any other result leaves the earlier card selection in place.
        if (requestCode == 555 && resultCode == 666) {
            bank_card = (BankCardBean) data.getSerializableExtra("bank_card");
            if (bank_card != null) {
                // A null card number shows an empty label, so ensure will still ask for a card.
                tv_bank_card_choose.setText(bank_card.getCard_id() != null ? bank_card.getCard_id() : "");
                tv_bank_card_choose.setTextColor(getResources().getColor(R.color.text_color));
            }
        }

    }
}
