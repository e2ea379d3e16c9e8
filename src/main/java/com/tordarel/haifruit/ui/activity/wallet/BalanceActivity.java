/*
 * Shows the user's balance and links to the bill list, the recharge screen and the
 * withdrawal-method picker. initView renders the balance from the User passed in the intent.
 * onResume replaces it with a fresh copy from UserAPI.getUserInfo, so the figure updates when the
 * user comes back from other screens. The recharge and withdraw actions pass on this same user
 * field.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.type.DetailType;
import com.tordarel.haifruit.bean.user.User;
import com.tordarel.haifruit.bean.user.UserResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.fragment.WithdrawStyleFragment;
import com.tordarel.haifruit.utils.MyUtils;

public class BalanceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_excharge)
    TextView tvExcharge;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    /**
     * Starts as the intent's User and is replaced on each successful getBalance; the recharge and
     * withdraw buttons forward whichever copy is current.
     */
    User user;

    @Override
    protected int getLayout() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTitleBarColor(R.color.green_light);
        user = getIntent().getParcelableExtra("");
        // Filled at once from the intent's copy so a value is shown while the onResume request is
        // in flight.
        tvBalanceMoney.setText(MyUtils.getMoney(this, user.getAccount()));
    }

    private void getBalance() {
        UserAPI.getUserInfo(new BaseUICallBack<UserResponse>(UserResponse.class) {
            @Override
            public void success(UserResponse response) {
                user = response.getData().getUser();
                tvBalanceMoney.setText(MyUtils.getMoney(BalanceActivity.this, user.getAccount()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBalance();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_bill, R.id.tv_excharge, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bill:
                MyUtils.openActivity(this, BillActivity.class, DetailType.BILL);
                break;
            case R.id.tv_excharge:
                openActivity(ExchargeActivity.class, user);

                break;
            case R.id.tv_withdraw:
                // The picker is a dialog fragment over this screen and receives the current user
                // through its arguments bundle.
                WithdrawStyleFragment fragment = new WithdrawStyleFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("", user);
                fragment.setArguments(bundle);
                fragment.show(getFragmentManager(), "withdraw");
                break;
        }
    }
}
