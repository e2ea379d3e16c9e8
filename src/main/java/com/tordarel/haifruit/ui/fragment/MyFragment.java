/*
 * Shows the signed-in user's nickname, avatar, score, balance and coupon count, and opens account
 * screens from ten tappable views. getUser runs from initData and again on every onResume. When an
 * auth object exists, it hides the login prompt and requests the user info. Its success callback
 * fills the views, stores the user for the click handler and passes the reply data to AuthManager.
 * Click handling checks the login state first, and some entries also wait for a loaded user.
 */
package com.tordarel.haifruit.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.user.User;
import com.tordarel.haifruit.bean.user.UserResponse;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.ui.activity.my.CollectActivity;
import com.tordarel.haifruit.ui.activity.my.CouponActivity;
import com.tordarel.haifruit.ui.activity.my.FootActivity;
import com.tordarel.haifruit.ui.activity.my.PersionalInfoActivity;
import com.tordarel.haifruit.ui.activity.my.ScoreActivity;
import com.tordarel.haifruit.ui.activity.my.SettingActivity;
import com.tordarel.haifruit.ui.activity.order.AddressActivity;
import com.tordarel.haifruit.ui.activity.order.OrderActivity;
import com.tordarel.haifruit.ui.activity.wallet.BalanceActivity;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.MyItemTextView;
import com.tordarel.haifruit.widget.ShapeImageView;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_user_head)
    ShapeImageView ivUserHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_blacnce_count)
    TextView tvBlacnceCount;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.tv_score_count)
    TextView tvScoreCount;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_address)
    MyItemTextView tvAddress;
    @BindView(R.id.tv_collection)
    MyItemTextView tvCollection;
    @BindView(R.id.tv_footprint)
    MyItemTextView tvFootprint;
    @BindView(R.id.tv_setting)
    MyItemTextView tvSetting;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * This field is null until a success reply carrying a user arrives. The avatar and balance
     * clicks hand it to the screen they open.
     */
    User user;
    @BindView(R.id.tv_order)
    MyItemTextView tvOrder;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * onResume also calls getUser, so the numbers are fetched again each time the fragment
     * resumes.
     */
    @Override
    protected void initData() {
        getUser();
    }


    /**
     * Each case whose MyUtils.isLogin check returns false ends the click without opening anything.
     * Only the login entry opens with no check.
     */
    @OnClick({R.id.tv_login, R.id.iv_user_head, R.id.ll_balance, R.id.ll_score, R.id.ll_coupon, R.id.tv_order, R.id.tv_collection, R.id.tv_footprint, R.id.tv_address, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                openActivity(LoginActivity.class);
                break;
            // The avatar, balance and score entries are ignored until the first reply has set
            // user. The score entry checks it but does not pass it on.
            case R.id.iv_user_head:
                if (!MyUtils.isLogin(getActivity())) return;
                if (user == null) return;
                openActivity(PersionalInfoActivity.class, user);
                break;
            case R.id.ll_balance:
                if (!MyUtils.isLogin(getActivity())) return;
                if (user == null) return;

                openActivity(BalanceActivity.class, user);
                break;
            case R.id.ll_score:
                if (!MyUtils.isLogin(getActivity())) return;
                if (user == null) return;

                openActivity(ScoreActivity.class);
                break;
            // The coupon, order, collection, footprint, address and setting entries need only the
            // login check. They open even before user info has loaded.
            case R.id.ll_coupon:
                if (!MyUtils.isLogin(getActivity())) return;

                openActivity(CouponActivity.class);
                break;
            case R.id.tv_order:
                if (!MyUtils.isLogin(getActivity())) return;

                openActivity(OrderActivity.class);
                break;
            case R.id.tv_collection:
                if (!MyUtils.isLogin(getActivity())) return;

                openActivity(CollectActivity.class);
                break;
            case R.id.tv_footprint:
                if (!MyUtils.isLogin(getActivity())) return;
                openActivity(FootActivity.class);
                break;
            case R.id.tv_address:
                if (!MyUtils.isLogin(getActivity())) return;
                openActivity(AddressActivity.class);
                break;
            case R.id.tv_setting:
                if (!MyUtils.isLogin(getActivity())) return;
                openActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUser();
    }

    private void getUser() {
        if (AuthManager.geteAuth() != null) {
            // The prompt is hidden before the reply arrives. A failed request therefore leaves it
            // hidden, with the old values still showing.
            tvLogin.setVisibility(View.GONE);

            UserAPI.getUserInfo(new BaseUICallBack<UserResponse>(UserResponse.class) {
                @Override
                public void success(UserResponse response) {
                    // The reply can come after the view bindings were cleared and the fragment left
                    // its activity. Then nothing is shown or stored.
                    if (tvUserNick == null) {
                        return;
                    }
                    user = response.getData().getUser();
                    if (user != null) {
                        tvUserNick.setText(user.getNickName());

                        // The cast drops any fractional part, so a score of 12.7 shows as 12
                        // followed by the resource text.
                        tvScoreCount.setText((int) user.getIntegralAccount() + getString(R.string.minute));
                        // MyUtils.getMoneys formats the account value, then the unit string is
                        // appended. The coupon count comes from the reply data, not from the user.
                        tvBlacnceCount.setText(MyUtils.getMoneys(getActivity(), user.getAccount())+getString(R.string.unit));
                        tvCouponCount.setText(response.getData().getCouponNum() + getString(R.string.stretch));
                        GlideUtils.loadCricle(getActivity(), ivUserHead, user.getHeadImg());
                    }
                    // AuthManager gets the whole reply data even when it has no user.
                    AuthManager.updateUser(getActivity(),response.getData());
                }
            });
        } else {
            // Without auth only the prompt is shown again. Values from an earlier sign-in stay in
            // their views.
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

}
