/*
 * Settings screen whose actions all branch from one click handler: clearing the image cache,
 * opening the about, feedback and password screens, dialing customer service, logging out, and
 * starting a QR scanner. The feedback and password screens are gated on MyUtils.isLogin; the other
 * actions do not check login. Dialing and logout go through a ConfirmDialog and run only from its
 * right-hand button. The scanner is started for a result under REQUEST_CODE_SCAN, which
 * onActivityResult checks.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.utils.ActivityGroupUtils;
import com.tordarel.haifruit.utils.CacheUtil;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.ToastUtil;
import com.tordarel.haifruit.widget.ConfirmDialog;
import com.tordarel.haifruit.widget.MyItemTextView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {


    @BindView(R.id.exit_login)
    TextView exitLogin;
    @BindView(R.id.tv_change_password)
    MyItemTextView tvChangePassword;
    @BindView(R.id.tv_opinion)
    MyItemTextView tvOpinion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.sw_alert)
    SwitchCompat swAlert;
    /**
     * Request code for CaptureActivity; onActivityResult compares against it to pick out scan
     * results.
     */
    private int REQUEST_CODE_SCAN = 100;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setCenterTitle(getString(R.string.setting));
        swAlert.setTrackResource(R.drawable.switch_shape);

        // The cache size text is read once when the screen opens. Only the clear action changes it
        // afterwards.
        tvCache.setText(CacheUtil.getInstance().getCacheSize(this));

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_cache,R.id.tv_saoyisao,R.id.tv_about_me,R.id.tv_opinion, R.id.tv_change_password, R.id.tv_hot_phone, R.id.exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cache:
                CacheUtil.getInstance().clearImageAllCache(this);
                // After clearing, the label is set to a fixed zero string instead of reading the
                // size again.
                tvCache.setText("0.00M");
                ToastUtil.showShortToast(getString(R.string.clear_sucess));
                break;
            case R.id.tv_about_me:
                //关于我
                openActivity(AboutUsActivity.class);
                break;
            case R.id.tv_opinion:
                //意见反馈
                if (!MyUtils.isLogin(getActivity())) {
                    return;
                }
                openActivity(OpinionFeedbackActivity.class);
                break;
            case R.id.tv_change_password:
                //修改密码
                if (!MyUtils.isLogin(getActivity())) {
                    return;
                }
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.tv_hot_phone:
                // The dialog shows the same number that its right button dials. Only that button
                // triggers callDial.
                ConfirmDialog.showDialog(this, getString(R.string.customer_service), "400-0000-000", getString(R.string.cancel), getString(R.string.dial), null, new ConfirmDialog.OnRightListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        MyUtils.callDial(SettingActivity.this, "400-0000-000");
                    }
                });
                break;
            case R.id.exit_login:
               // 退出登入
                ConfirmDialog.showDialog(this, getString(R.string.warn_prompt), getString(R.string.sure_logout), getString(R.string.cancel), getString(R.string.sure), null, new ConfirmDialog.OnRightListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {

                        // The order is: finish the other activities, destroy the auth state, then
                        // open LoginActivity. An exception from AuthManager.destroy is only
                        // printed, so the login screen still opens.
                        ActivityGroupUtils.finishAllActivity();
                        try {
                            AuthManager.destroy(SettingActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        openActivity(LoginActivity.class);
                    }
                });
                break;
            case R.id.tv_saoyisao:
                // The scanner options go in a ZxingConfig under the zxingConfig extra. Flash-light
                // and album buttons, beep and vibration are on; barcode decoding is off; scanning
                // is limited to the frame.
                Intent intent = new Intent(this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setShowFlashLight(true);
                config.setShowAlbum(true);
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setDecodeBarCode(false);//是否扫描条形码
                config.setReactColor(R.color.colorAccent);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.colorAccent);//设置扫描框边框颜色
                config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色
                config.setFullScreenScan(false);//是否全屏扫描  设为false则只会在扫描框中进行扫码

                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs for every result before the request code is checked. The scanned text is read
        // only for a successful scan that returned data.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    data.getStringExtra("codedContent");
                }
            }
        }
    }
}
