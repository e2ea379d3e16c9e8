/*
 * Top-up screen. It shows the user's balance, takes an amount, asks the server to create an order
 * for it, then opens ExchargeStyleFragment to choose a payment method. The steps are split across
 * callbacks that share orderId: excharge stores the id from the order response, a PayTypeBus event
 * received on RxBus selects alipay or wechat, and each of those fetches a signed payment string
 * for that order and hands it to PayUtils. A completed payment closes the screen; a failed one
 * shows a toast and leaves it open.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.PayAPI;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.type.PayType;
import com.tordarel.haifruit.bean.user.User;
import com.tordarel.haifruit.bus.PayTypeBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.pay.PayCallBack;
import com.tordarel.haifruit.pay.PayUtils;
import com.tordarel.haifruit.ui.fragment.ExchargeStyleFragment;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ExchargeActivity extends BaseActivity {


    @BindView(R.id.et_excharge_money)
    EditText etExchargeMoney;
    @BindView(R.id.btn_excharge)
    TextView btnExcharge;
    @BindView(R.id.tv_my_balance)
    TextView tvMyBalance;
    /**
     * Set by excharge from the order response and read by alipay and wechat. It starts as null,
     * and each new order overwrites it, so payment must follow a successful order request.
     */
    String orderId;
    /**
     * Read from the launching intent in initData and used only for the balance line.
     */
    User user;

    @Override
    public void initView() {
        setCenterTitle("充值");
    }

    @Override
    public void initData() {
        user = getIntent().getParcelableExtra("");
        // user.getAccount() is formatted by MyUtils.getMoneys into the balance text once, when the
        // screen starts.
        tvMyBalance.setText(String.format("我的余额 %s", MyUtils.getMoneys(ExchargeActivity.this, user.getAccount())));
        etExchargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is dimmed to 37% opacity while the field is empty and restored to
                // full opacity otherwise. It stays clickable either way, which is why excharge
                // checks the amount again.
                if (TextUtils.isEmpty(editable)) {
                    btnExcharge.setAlpha(0.37f);
                } else {
                    // A leading decimal point becomes "0."
                    if (editable.toString().startsWith(".")) {
                        // Example: typing "." gives "0." with the cursor after both characters.
                        // setText calls this watcher again, but "0." does not start with "." so
                        // the rewrite does not repeat.
                        etExchargeMoney.setText("0.");
                        etExchargeMoney.setSelection(2);
                    }
                    btnExcharge.setAlpha(1);

                }
            }
        });
        // Pay type chosen in ExchargeStyleFragment: 0 = Alipay, 1 = WeChat
        Disposable disposable = RxBus.getDefault().toFlowable(PayTypeBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // Events of any other type are ignored. observeOn delivers events on the main
                    // thread, where alipay and wechat start their requests.
                    if (bus.getType() == PayType.ALIPAY) {
                        alipay();
                    } else if (bus.getType() == PayType.WECHAT) {
                        wechat();
                    }
                });
        // The subscription is handed to the inherited compositeDisposable rather than kept here,
        // so its lifetime follows that container.
        compositeDisposable.add(disposable);

    }

    private void excharge() {
        String money = etExchargeMoney.getText().toString();
        // The empty check runs first, so Double.valueOf never sees "". Example: "0" or "0.00"
        // parse to 0 and get the toast; "12.5" passes and 12.5 is requested.
        if (TextUtils.isEmpty(money) || Double.valueOf(money) <= 0) {
            mToast("请输入充值金额");
            return;
        }
        UserAPI.getExcharge(Double.valueOf(money), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // The payment sheet opens only after the order exists, so the payment method
                // chosen afterwards has an id to sign.
                orderId = response.getData().toString();
                ExchargeStyleFragment exchargeStyleFragment = new ExchargeStyleFragment();
                exchargeStyleFragment.show(getFragmentManager(), "excharge");
            }
        });

    }


    @OnClick(R.id.btn_excharge)
    public void onViewClicked() {
        excharge();
    }

    public void alipay() {
        PayAPI.alipaySign(orderId, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // Missing or empty signed data ends the flow silently, with no toast and no
                // payment started.
                if (response.getData() == null || TextUtils.isEmpty(response.getData().toString())) {
                    return;
                }
                PayUtils.doAliPay(ExchargeActivity.this, response.getData().toString(), new PayCallBack() {
                    @Override
                    public void call() {
                        // A completed payment closes the screen without setting a result.
                        finish();
                    }

                    @Override
                    public void fail() {
                        mToast("充值失败");
                    }
                });
            }
        });
    }

    /**
     * Follows the same steps as alipay, but signs through wechatSign and pays through
     * PayUtils.doWXPay.
     */
    public void wechat() {
        PayAPI.wechatSign(orderId, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                if (response.getData() == null || TextUtils.isEmpty(response.getData().toString())) {
                    return;
                }
                PayUtils.doWXPay(ExchargeActivity.this, response.getData().toString(), new PayCallBack() {
                    @Override
                    public void call() {
                        finish();
                    }

                    @Override
                    public void fail() {
                        mToast("充值失败");
                    }
                });
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_excharge;
    }
}
