package com.tordarel.haifruit.ui.activity.login;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.user.AuthResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.MyUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * Sign-up with phone, SMS code and password; same form as ForgetActivity (activity_forget).
 */
public class RegisterActivity extends BaseActivity {

    EditText etUsername;
    TextView tvGetCode;
    EditText etCode;
    EditText etPassword;
    private String registerCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {
        hideTitleBar();
        View root = getRootView();
        etUsername = root.findViewById(R.id.et_username);
        tvGetCode = root.findViewById(R.id.tv_get_code);
        etCode = root.findViewById(R.id.et_code);
        etPassword = root.findViewById(R.id.et_password);
        ((TextView) root.findViewById(R.id.tv_form_title)).setText("注册账号");
        TextView btnRegister = root.findViewById(R.id.btn_forget);
        btnRegister.setText("注册");
        root.findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvGetCode.setOnClickListener(v -> getCode());
        btnRegister.setOnClickListener(v -> register());
    }

    @Override
    public void initData() {
    }

    private void timeDown() {
        tvGetCode.setEnabled(false);
        compositeDisposable.add(Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(second -> {
                    tvGetCode.setText(getString(R.string.validation) + "(" + (60 - second) + ")");
                    tvGetCode.setBackgroundResource(R.drawable.white_shape_greys_18);
                    tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.grey_9));
                })
                .doOnComplete(() -> {
                    tvGetCode.setBackgroundResource(R.drawable.white_stoken_green_18);
                    tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.green));
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(getString(R.string.validation));
                }).subscribe());
    }

    private void getCode() {
        String phone = etUsername.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mToast(getString(R.string.user_empty));
            return;
        }
        showProgress();
        UserAPI.registerCode(phone, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                registerCode = response.getData() == null ? null : response.getData().toString();
                timeDown();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    private void register() {
        String phone = etUsername.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            mToast(getString(R.string.user_empty));
            return;
        }
        if (MyUtils.containsEmoji(phone)) {
            mToast(getString(R.string.input_emoji));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mToast(getString(R.string.code_empty));
            return;
        }
        if (registerCode != null && !code.equals(registerCode)) {
            mToast(getString(R.string.code_error));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mToast(getString(R.string.intput_password));
            return;
        }
        if (password.length() < 6) {
            mToast(getString(R.string.input_password_length));
            return;
        }
        showProgress();
        UserAPI.register(phone, code, password, new BaseUICallBack<AuthResponse>(AuthResponse.class) {
            @Override
            public void success(AuthResponse response) {
                mToast("注册成功");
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
