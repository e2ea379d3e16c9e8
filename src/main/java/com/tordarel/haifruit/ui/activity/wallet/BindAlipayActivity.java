/*
 * Screen that collects a real name and an Alipay account, checks that both are filled in, and
 * registers them through BankAPI.addBank with the Alipay withdraw type. A click on the bind button
 * reaches bindAmount through onViewClicked. On a successful response the screen shows a toast,
 * hides the keyboard, returns RESULT_OK with its launching intent and closes.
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

public class BindAlipayActivity extends BaseActivity {
    @BindView(R.id.et_alipay_name)
    EditText etAlipayName;
    @BindView(R.id.et_alipay_no)
    EditText etAlipayNo;
    @BindView(R.id.btn_bind_alipay)
    TextView btnBindAlipay;

    @Override
    public void initView() {
        setCenterTitle("支付宝账户");
    }

    @Override
    public void initData() {

    }

    /**
     * Validation stops at the first empty field with a toast and sends no request. Whitespace-only
     * text passes, because TextUtils.isEmpty only rejects null or zero-length text.
     */
    private void bindAmount() {
        String name = etAlipayName.getText().toString();
        String account = etAlipayNo.getText().toString();
        if (TextUtils.isEmpty(name)) {
            mToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            mToast("请输入支付宝账号");
            return;
        }
        // Account type 1 is an Alipay account; no holder name is sent
        BankAPI.addBank(WithdrawType.WITHDRAW_ALIPAY, account, name, null, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            // Only success is handled here, so in any other outcome the screen stays open with the
            // entered values. No progress indicator is shown for this request.
            @Override
            public void success(BaseResponse response) {
                mToast("添加成功！");
                MyUtils.hideSoftInput(BindAlipayActivity.this);
                // The launching intent is handed back unchanged as the result data.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
    }


    @OnClick(R.id.btn_bind_alipay)
    public void onViewClicked() {
        bindAmount();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_alipay;
    }
}
