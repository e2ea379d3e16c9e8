/*
 * Reuses ForgetActivity's screen and flow and overrides only its hooks. initView relabels the form
 * title and button after the parent has built them. requestCode and submit call the registration
 * endpoints in place of the parent's, and onSubmitted shows a success toast before the parent's
 * own completion step.
 */
package com.tordarel.haifruit.ui.activity.login;

import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

/**
 * Sign-up with phone, SMS code and password: ForgetActivity's form and checks, sent as a registration.
 */
public class RegisterActivity extends ForgetActivity {

    @Override
    public void initView() {
        // The parent sets the form up first; the two text changes below then overwrite its labels.
        super.initView();
        ((TextView) getRootView().findViewById(R.id.tv_form_title)).setText("注册账号");
        btnForget.setText("注册");
    }

    @Override
    protected void requestCode(String username, BaseUICallBack<BaseResponse> callBack) {
        UserAPI.registerCode(username, callBack);
    }

    @Override
    protected void submit(String username, String code, String password, BaseUICallBack<BaseResponse> callBack) {
        UserAPI.register(username, code, password, callBack);
    }

    @Override
    protected void onSubmitted() {
        mToast("注册成功");
        // Toasts first, then hands over to ForgetActivity's completion handling, whatever that
        // does after a successful submit.
        super.onSubmitted();
    }
}
