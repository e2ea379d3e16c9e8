/*
 * Screen for adding a bank card. It reads the holder name, the bank name and the card number,
 * checks them in that order, and sends them through BankAPI.addBank with the bank withdraw type. A
 * progress indicator is shown just before the request and hidden in onFinish. On success the
 * screen shows a toast, hides the keyboard, returns RESULT_OK with its launching intent and
 * closes.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.BankAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.type.WithdrawType;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.MyUtils;

public class BindBankActivity extends BaseActivity {
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_no)
    EditText etBankNo;
    @BindView(R.id.btn_bind_bank)
    TextView btnBindBank;

    @Override
    public void initView() {
        setCenterTitle("添加银行卡");
    }

    @Override
    public void initData() {

    }

    /**
     * Each check returns early with its own toast, so only the first failing field is reported and
     * no progress indicator appears.
     */
    private void addBank() {
        String accountName = etAccountName.getText().toString();
        String bankName = etBankName.getText().toString();
        String bankNO = etBankNo.getText().toString();
        if (TextUtils.isEmpty(accountName)) {
            mToast("开户人姓名不能为空!");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            mToast("开户银行不能为空!");
            return;
        }
        if (TextUtils.isEmpty(bankNO)) {
            mToast("银行卡号不能为空!");
            return;
        }
        // Card numbers shorter than 12 digits (spaces ignored) are rejected
        if (bankNO.replace(" ", "").length() < 12) {
            // Example: "6222 0210 01" becomes "6222021001", which is 10 characters and is rejected
            // here. "6222 0210 0112" becomes 12 characters and passes. bankNO itself keeps its
            // spaces and is sent as typed.
            mToast("请输入正确的银行卡号!");
            return;
        }
        // The indicator is shown only after every check has passed, so an early return never
        // leaves it visible.
        showProgress();
        // Account type 0 is a bank card
        BankAPI.addBank(WithdrawType.WITHDRAW_BANK, bankNO, bankName, accountName, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                mToast("添加成功！");
                MyUtils.hideSoftInput(BindBankActivity.this);
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }

            // The indicator shown before the request is hidden here, after the base callback's own
            // onFinish handling has run.
            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }


    @OnClick(R.id.btn_bind_bank)
    public void onViewClicked() {
        addBank();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_bank;
    }
}
