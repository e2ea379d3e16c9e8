/*
 * Screen that collects a real name and a WeChat account, checks that neither is empty, and
 * registers them through BankAPI.addBank with the WeChat withdraw type. The bind button reaches
 * bindAmount through onViewClicked. On success the screen shows a toast, hides the keyboard, sets
 * RESULT_OK with the launching intent and finishes.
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

public class BindWxActivity extends BaseActivity {
    @BindView(R.id.et_wx_name)
    EditText etWxName;
    @BindView(R.id.et_wx_no)
    EditText etWxNo;
    @BindView(R.id.btn_bind_wx)
    TextView btnBindWx;

    @Override
    public void initView() {
        setCenterTitle("微信账户");
    }

    @Override
    public void initData() {
    }

    /**
     * The name is checked before the account, so when both are empty only the name toast appears.
     * No request is made until both fields have text.
     */
    private void bindAmount() {
        String name = etWxName.getText().toString();
        String account = etWxNo.getText().toString();
        if (TextUtils.isEmpty(name)) {
            mToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            mToast("请输入微信账号");
            return;
        }
        // Account type 2 is a WeChat account; no holder name is sent
        BankAPI.addBank(WithdrawType.WITHDRAW_WECHAT, account, name, null, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            // No failure handling or progress indicator is attached, so only a successful response
            // closes the screen.
            @Override
            public void success(BaseResponse response) {
                mToast("添加成功！");
                MyUtils.hideSoftInput(BindWxActivity.this);
                // The caller receives RESULT_OK along with the same intent it used to start this
                // screen.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });
    }


    @OnClick(R.id.btn_bind_wx)
    public void onViewClicked() {
        bindAmount();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_wx;
    }
}
