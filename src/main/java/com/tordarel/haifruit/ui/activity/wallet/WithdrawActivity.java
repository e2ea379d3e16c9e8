/*
 * Shows a withdrawal form for one account type read from the launching intent, lets the user pick
 * or bind a payout account, and submits an amount. initView reads the user and type, shows the
 * balance and calls withdrawStyle, which styles the account row and starts getBank; initData
 * listens on RxBus for a BankBean chosen on another screen. Both paths write the shared bankId and
 * the account row views, and applyWithdraw sends whichever bankId is current with the typed
 * amount. The isNull flag, set by each getBank response, decides whether tapping the row opens a
 * bind screen or an account list, and a RESULT_OK from either screen reloads the list.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.BankAPI;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.account.BankBean;
import com.tordarel.haifruit.bean.account.BankListResponse;
import com.tordarel.haifruit.bean.type.WithdrawType;
import com.tordarel.haifruit.bean.user.User;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WithdrawActivity extends BaseActivity {


    @BindView(R.id.iv_account_icon)
    ImageView ivAccountIcon;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_account_no)
    TextView tvAccountNo;
    @BindView(R.id.et_excharge_money)
    EditText etExchargeMoney;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R.id.tv_all_withdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.select_account)
    RelativeLayout selectAccount;

    /**
     * Paging arguments passed to every BankAPI.bank call, so getBank only searches the records of
     * this single page of up to 100 accounts.
     */
    private int current = 1;
    private int size = 100;

    private User user;

    /**
     * One of the WithdrawType constants, read once in initView; it picks the screen title, the row
     * style and the type every reload asks for. A value matching none of them leaves the row
     * unstyled and loads nothing.
     */
    private int withdrawType;
    /**
     * One request code for both the bind and the list screens, so onActivityResult treats their
     * results alike.
     */
    private final int REQUEST_CODE = 100;

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        // The user must be present: its balance is read right below and again by the withdraw-all
        // link, so a missing extra ends in a NullPointerException.
        user = getIntent().getParcelableExtra("");
        withdrawType = getIntent().getIntExtra("type", 0);
        setCenterTitle(WithdrawType.getTitle(withdrawType));
        tvMyBalance.setText(String.format("我的余额 %s", MyUtils.getMoneys(this, user.getAccount())));
        withdrawStyle();

        etExchargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Dimming is only visual; the button still takes clicks, and applyWithdraw rejects
                // the empty amount itself.
                if (TextUtils.isEmpty(editable)) {
                    btnWithdraw.setAlpha(0.37f);
                } else {
                    // A leading dot gets a zero in front: typing "." gives "0." with the cursor
                    // after the dot. The setText runs this watcher again, but "0." no longer
                    // starts with a dot, so it stops there and the button ends at full alpha.
                    if (editable.toString().startsWith(".")) {
                        etExchargeMoney.setText("0.");
                        etExchargeMoney.setSelection(2);
                    }
                    btnWithdraw.setAlpha(1f);
                }
            }
        });
    }

    /**
     * Id of the payout account the withdrawal goes to; 0 means none chosen yet, which
     * applyWithdraw refuses. Written both by the RxBus subscriber and by each getBank response.
     */
    int bankId;
    @Override
    public void initData() {
        // Shows an account picked on another screen at once; bank numbers are masked as in
        // getBank, so "6222020012345678" shows as "6222 **** **** 5678", while numbers under 8
        // characters and wallet accounts show unmasked.
        Disposable disposable = RxBus.getDefault()
                .toFlowable(BankBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bank -> {
                    String accountNo = bank.getAccountNumber();
                    bankId = bank.getId();
                    if (bank.getType() == WithdrawType.WITHDRAW_BANK) {
                        ivAccountIcon.setImageResource(R.mipmap.ic_big_bank);
                        tvAccountType.setText("银行卡账户");
                        tvAccountNo.setText(accountNo.length() >= 8 ? (accountNo.substring(0, 4) + " **** **** " + accountNo.substring(accountNo.length() - 4 , accountNo.length())) : accountNo);
                    } else if (bank.getType() == WithdrawType.WITHDRAW_ALIPAY) {
                        ivAccountIcon.setImageResource(R.mipmap.ic_big_alipay);
                        tvAccountType.setText("支付宝账户");
                        tvAccountNo.setText(accountNo);
                    } else if (bank.getType() == WithdrawType.WITHDRAW_WECHAT) {
                        ivAccountIcon.setImageResource(R.mipmap.ic_big_wechat);
                        tvAccountType.setText("微信账户");
                        tvAccountNo.setText(accountNo);
                    }
                });
        // The subscription goes into compositeDisposable from the base class instead of being
        // dropped.
        compositeDisposable.add(disposable);
    }

    /**
     * Sets the icon and label before the request so the row is styled while loading; a non-empty
     * getBank response then replaces the label with the account's bank name.
     */
    private void withdrawStyle() {
        if (withdrawType == WithdrawType.WITHDRAW_BANK) { // 银行账户
            ivAccountIcon.setImageResource(R.mipmap.ic_big_bank);
            tvAccountType.setText("银行卡账户");
            getBank(WithdrawType.WITHDRAW_BANK);
        } else if (withdrawType == WithdrawType.WITHDRAW_ALIPAY) { // 支付宝
            ivAccountIcon.setImageResource(R.mipmap.ic_big_alipay);
            tvAccountType.setText("支付宝账户");
            getBank(WithdrawType.WITHDRAW_ALIPAY);
        } else if (withdrawType == WithdrawType.WITHDRAW_WECHAT) { // 微信
            ivAccountIcon.setImageResource(R.mipmap.ic_big_wechat);
            tvAccountType.setText("微信账户");
            getBank(WithdrawType.WITHDRAW_WECHAT);
        }
    }

    @OnClick({R.id.tv_all_withdraw, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_withdraw:
                // Fills the field with the formatted balance, which also fires the text watcher
                // and brings the button to full alpha.
                etExchargeMoney.setText(MyUtils.getMoneys(this, user.getAccount()));
                break;
            case R.id.btn_withdraw: // 确认提现
                applyWithdraw();
                break;
        }
    }

    /**
     * Loads accounts of the given type and keeps the chosen one, else selects the first. It also sets isNull and the
     * row's click action, so the row does nothing until a response arrives.
     */
    private void getBank(int type) {
        showProgress();
        BankAPI.bank(type, current, size, new BaseUICallBack<BankListResponse>(BankListResponse.class) {
            @Override
            public void success(BankListResponse bean) {
                // Keeps the record whose id equals the current bankId, else the first: with ids 5
                // and 9, bankId 9 keeps 9, while bankId 0 or 7 falls back to 5. Writing the id
                // back makes that first record the selection on a first load.
                if (bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() != 0) {
                    BankBean bankBean = bean.getData().getRecords().get(0);
                    for (BankBean b : bean.getData().getRecords()) if (b.getId() == bankId) bankBean = b;
                    tvAccountType.setText(bankBean.getBankName());
                    bankId = bankBean.getId();
                    String accountNo = bankBean.getAccountNumber();
                    if (type == WithdrawType.WITHDRAW_BANK) {
                        tvAccountNo.setText(accountNo.length() >= 8 ? (accountNo.substring(0, 4) + " **** **** " + accountNo.substring(accountNo.length() - 4 , accountNo.length())) : accountNo);
                    } else if (type == WithdrawType.WITHDRAW_ALIPAY) {
                        tvAccountNo.setText(accountNo);
                    } else if (type == WithdrawType.WITHDRAW_WECHAT) {
                        tvAccountType.setText("微信账户");
                        tvAccountNo.setText(accountNo);
                    }

                    isNull = false;
                } else {
                    if (type == WithdrawType.WITHDRAW_BANK) {
                        tvAccountType.setText("银行卡账户");
                    } else if (type == WithdrawType.WITHDRAW_ALIPAY) {
                        tvAccountType.setText("支付宝账户");
                    } else if (type == WithdrawType.WITHDRAW_WECHAT) {
                        tvAccountType.setText("微信账户");
                    }
                    // Missing data or an empty list shows the type's label with a bind prompt, and
                    // isNull makes the row open the bind screen.
                    tvAccountNo.setText("点击绑定");
                    isNull = true;
                }

                // The listener captures this call's type and is replaced on each reload; bank
                // accounts open BankListActivity, while both wallet types share
                // AmountListActivity, which is told which type to list.
                selectAccount.setOnClickListener(v -> {
                    if (isNull) {
                        if (type == WithdrawType.WITHDRAW_BANK) { // 绑定银行卡
                            startActivityForResult(new Intent(WithdrawActivity.this, BindBankActivity.class), REQUEST_CODE);
                        } else if (type == WithdrawType.WITHDRAW_ALIPAY) {
                            startActivityForResult(new Intent(WithdrawActivity.this, BindAlipayActivity.class), REQUEST_CODE);
                        } else if (type == WithdrawType.WITHDRAW_WECHAT) {
                            startActivityForResult(new Intent(WithdrawActivity.this, BindWxActivity.class), REQUEST_CODE);
                        }
                    } else {
                        if (type == WithdrawType.WITHDRAW_BANK) {
                            startActivityForResult(new Intent(WithdrawActivity.this, BankListActivity.class), REQUEST_CODE);
                        } else {
                            startActivityForResult(new Intent(WithdrawActivity.this, AmountListActivity.class).putExtra("", type), REQUEST_CODE);
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * Starts false and is only read by the row listener, which exists only after a response has
     * set it.
     */
    boolean isNull = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a bind or list screen reloads; bankId is left as it is, so the
        // reload keeps showing the account it names if that account is in the returned page.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            getBank(withdrawType);
        }
    }

    // 提交提现申请
    private void applyWithdraw() {
        if (bankId == 0) {
            mToast("请选择提现账户");
            return;
        }

        // The amount is sent as the typed text; Double.valueOf only checks it is above zero, so
        // "0" or "0." gets the amount prompt.
        String money = etExchargeMoney.getText().toString();
        if (TextUtils.isEmpty(money) || Double.valueOf(money) <= 0) {
            mToast("请输入提现金额");
            return;
        }

        showProgress();
        UserAPI.applyWithdraw(bankId, money, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse bean) {
                // Success shows a toast and closes the screen.
                mToast("提现申请提交成功");
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }
}
