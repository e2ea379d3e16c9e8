/*
 * Drives a password-reset form: the user asks for a code for a username, and after a successful
 * request the code button counts down for 60 seconds; the filled form is then checked locally and
 * sent to the server. getCode and forget both validate input, show progress, hide it in the
 * callback's onFinish, and on success hand off to timeDown or onSubmitted. The three protected
 * methods are the only places here that call the server or end the form, so overriding them
 * changes those steps without touching the checks.
 */
package com.tordarel.haifruit.ui.activity.login;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.MyUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @Override
    protected int getLayout() {
        return R.layout.activity_forget;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR);
        hideTitleBar();
    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.btn_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.btn_forget:
                forget();
                break;
        }
    }


    /**
     * Disables the code button and counts down on the main thread; the subscription goes into the
     * inherited compositeDisposable so it can be disposed together with the activity's other work.
     */
    private void timeDown() {
        tvGetCode.setBackgroundResource(R.drawable.white_stoken_green_18);
        tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.green));
        tvGetCode.setEnabled(false);
        // intervalRange emits 0 through 59, the first at once and then one per second, so the
        // label reads 60 down to 1; on completion, after the tick showing 1, the button is
        // re-enabled with its plain label.
        Disposable disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(second -> {
                    tvGetCode.setText(getString(R.string.validation) + "(" + (60 - second) + ")");
                    tvGetCode.setBackgroundResource(R.drawable.white_shape_greys_18);
                    tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.green));
                })
                .doOnComplete(() -> {
                    tvGetCode.setBackgroundResource(R.drawable.white_stoken_green_18);
                    tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.green));
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText(getString(R.string.validation));
                }).subscribe();
        compositeDisposable.add(disposable);
    }
    private void getCode() {
        String username = etUsername.getText().toString();
        // Only the username is checked before requesting a code; the countdown starts only when
        // the request succeeds, so a failed request leaves the button usable.
        if (TextUtils.isEmpty(username)){
            mToast(getString(R.string.user_empty));
            return;
        }
        showProgress();
        requestCode(username,new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                timeDown();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    private void forget() {
        String username = etUsername.getText().toString();
        String code = etCode.getText().toString();
        String userpwd = etPassword.getText().toString();
        // Checks run in order and stop at the first failure: empty username, emoji in username,
        // empty code, empty password, then length; a five-character password such as "abc12"
        // passes the first four and is rejected by the last.
        if (TextUtils.isEmpty(username)) {
            mToast(getString(R.string.input_user));
            return;
        }
        if (MyUtils.containsEmoji(username)) {
            mToast(getString(R.string.input_emoji));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mToast(getString(R.string.code_empty));
            return;
        }
        if (TextUtils.isEmpty(userpwd)){
            mToast(getString(R.string.intput_password));
            return;
        }
        // Length is checked only from below, so six characters is the shortest password accepted.
        if (userpwd.length() < 6) {
            mToast(getString(R.string.input_password_length));
            return;
        }
        showProgress();
        submit(username,code,userpwd,new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                onSubmitted();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /** The server calls and the end of the form; RegisterActivity fills the same form for a sign-up. */
    protected void requestCode(String username, BaseUICallBack<BaseResponse> callBack) {
        UserAPI.findPasswordCode(username, callBack);
    }

    protected void submit(String username, String code, String password, BaseUICallBack<BaseResponse> callBack) {
        UserAPI.findPassword(username, code, password, callBack);
    }

    /**
     * Finishing returns the user to whichever screen opened this one.
     */
    protected void onSubmitted() {
        finish();
    }

}
