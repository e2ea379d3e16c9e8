/*
 * Collects the old and new password, checks them on the device, then sends them through
 * UserAPI.changePassword while a progress indicator shows. The click handler is wired in initView,
 * so the EditText fields are found before any tap can reach changePassword. On success the screen
 * toasts, hides the keyboard and closes.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.text.TextUtils;
import android.widget.EditText;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.MyUtils;

/**
 * 修改密码: the old and the new password.
 */
public class ChangePasswordActivity extends BaseActivity {

    private EditText etOldPassword;
    private EditText etNewPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        setCenterTitle(getString(R.string.my_change_password_title));
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword = findViewById(R.id.et_new_password);
        findViewById(R.id.btn_change_password).setOnClickListener(v -> changePassword());
    }

    @Override
    public void initData() {

    }

    private void changePassword() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // The checks run in order and return at the first failure, so only one toast shows. The
        // old password is checked only for emptiness, never for length.
        if (TextUtils.isEmpty(oldPassword)) {
            mToast(getString(R.string.my_input_old_password));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            mToast(getString(R.string.my_input_new_password));
            return;
        }
        // An empty password is already caught above. A new password of 5 characters stops here; 6
        // passes.
        if (newPassword.length() < 6) {
            mToast(getString(R.string.input_password_length));
            return;
        }
        showProgress();
        UserAPI.changePassword(oldPassword, newPassword, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                mToast(getString(R.string.my_password_changed));
                MyUtils.hideSoftInput(ChangePasswordActivity.this);
                finish();
            }

            // hideProgress sits in onFinish rather than in success, so dismissing the indicator is
            // not tied to the success path alone.
            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }
}
