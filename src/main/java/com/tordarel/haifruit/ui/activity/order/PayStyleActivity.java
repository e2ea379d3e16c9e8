/*
 * Pays an existing order in two steps. pay() asks the server through PayAPI for a signed payment
 * string for the order id, using Alipay or WeChat according to the checked radio button. It then
 * hands that string to PayUtils, which reports back through the shared payCallBack. Success
 * toasts, posts OrderRefreshBus and CartRefreshBus so other screens reload, and closes. Failure
 * only toasts and leaves the screen open for another try.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.PayAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bus.CartRefreshBus;
import com.tordarel.haifruit.bus.OrderRefreshBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.pay.PayCallBack;
import com.tordarel.haifruit.pay.PayUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;

/**
 * Pays an order: extras "" (order id) and "data" (amount). Alipay or WeChat, as ExchargeActivity pays.
 */
public class PayStyleActivity extends BaseActivity {
    private String orderId;
    private RadioButton rbAlipay;

    /**
     * One callback instance serves both providers, so success and failure are handled the same way
     * whichever was chosen.
     */
    private final PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void call() {
            mToast("支付成功");
            RxBus.getDefault().post(new OrderRefreshBus());
            RxBus.getDefault().post(new CartRefreshBus());
            finish();
        }

        @Override
        public void fail() {
            mToast("支付失败");
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_style;
    }

    @Override
    public void initView() {
        setCenterTitle("选择支付方式");
        rbAlipay = findViewById(R.id.rb_pay_alipay);
        findViewById(R.id.tv_pay_sure).setOnClickListener(v -> pay());
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("");
        // The amount is only displayed; the payment itself is identified by orderId alone.
        double money = getIntent().getDoubleExtra("data", 0);
        ((TextView) findViewById(R.id.tv_pay_money)).setText(MyUtils.getMoney(this, money));
    }

    private void pay() {
        if (TextUtils.isEmpty(orderId)) {
            mToast("订单不存在");
            return;
        }
        // Read once before the request, so the same provider both signs and pays even if the
        // selection changes while waiting.
        final boolean alipay = rbAlipay.isChecked();
        BaseUICallBack<BaseResponse> signBack = new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // A null or empty signed string counts as a failed payment instead of being passed
                // on to PayUtils.
                if (response.getData() == null || TextUtils.isEmpty(response.getData().toString())) {
                    payCallBack.fail();
                    return;
                }
                if (alipay) {
                    PayUtils.doAliPay(PayStyleActivity.this, response.getData().toString(), payCallBack);
                } else {
                    PayUtils.doWXPay(PayStyleActivity.this, response.getData().toString(), payCallBack);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        };
        showProgress();
        if (alipay) PayAPI.alipaySign(orderId, signBack);
        else PayAPI.wechatSign(orderId, signBack);
    }
}
