/*
 * Runs the login screen: the user name and password are checked locally and sent through
 * UserAPI.login, and on success the returned auth is cached, the main screen opened and this one
 * closed. Other clicks open the forget-password, registration or agreement screens, or leave.
 */
package com.tordarel.haifruit.ui.activity.login;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.user.AuthResponse;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.utils.MyUtils;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }


    @Override
    public void initView() {
        hideTitleBar();
    }


    @Override
    public void initData() {
        // The agreement string holds markup, which Html.fromHtml turns into styled text before
        // display.
        tvUserAgreement.setText(Html.fromHtml(getString(R.string.user_agreement)));
    }

    @OnClick({R.id.iv_back, R.id.tv_phone_login, R.id.tv_forget, R.id.tv_login, R.id.tv_user_agreement, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget:
                openActivity(ForgetActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class);
                break;
            case R.id.tv_user_agreement:
                openActivity(WebsActivity.class);
                break;
        }
    }

    /**
     * Same order of checks as the reset form: empty name, emoji, empty password, then fewer than 6
     * characters; the first failure shows its message and no request is sent.
     */
    private void login() {
        String username = etUsername.getText().toString();
        String userpwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(username)) {
            mToast(getString(R.string.input_user));
            return;
        }
        if (MyUtils.containsEmoji(username)) {
            mToast(getString(R.string.input_emoji));
            return;
        }
        if (TextUtils.isEmpty(userpwd)) {
            mToast(getString(R.string.intput_password));
            return;
        }
        if (userpwd.length() < 6) {
            mToast(getString(R.string.input_password_length));
            return;
        }
        showProgress();
        UserAPI.login(username, userpwd, new BaseUICallBack<AuthResponse>(AuthResponse.class) {
            @Override
            public void success(AuthResponse data) {
                // Auth is cached before the main screen opens and before loadUser runs; finish
                // then removes the login screen from the back stack, so pressing back on the main
                // screen does not return here.
                AuthManager.cacheAuth(LoginActivity.this, data.getData());
                openActivity(MainActivity.class);
                loadUser();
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
