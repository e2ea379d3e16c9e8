/*
 * Provides the shared shell for screen subclasses: onCreate sets a common layout holding a title
 * bar, inflates the subclass layout from getLayout into its content area, binds ButterKnife,
 * applies a UMeng share config, then calls initView and initData in that order before subscribing
 * to API errors on RxBus. Title bar helpers swap the back, text and image buttons, using view
 * references looked up once in initTitleBar. Each instance registers with ActivityGroupUtils on
 * creation and leaves it in onDestroy, which lets the error handler act only for the front screen
 * and lets login flows close all registered screens. A lazily built progress HUD, third party
 * login through UMShareAPI, image cropping and a user refresh are shared helpers.
 */
package com.tordarel.haifruit.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.bean.user.AuthResponse;
import com.tordarel.haifruit.bean.user.UserResponse;
import com.tordarel.haifruit.manage.ApiException;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.utils.ActivityGroupUtils;
import com.tordarel.haifruit.utils.InputMethodUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.ToastUtil;
import com.tordarel.haifruit.widget.ConfirmDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * All Activity Base Class
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Root of the subclass layout, inflated from getLayout and placed under the title bar;
     * getRootView hands it out without the title views.
     */
    private View rootView;
    private Context context;
    /**
     * Set to this in init, as context is; getActivity returns this reference, so it is null only
     * before onCreate reaches init.
     */
    private Activity activity;
    /**
     * Container inside activity_base that receives the subclass view; it must be found before
     * initTitleBar, which searches it for the top bar.
     */
    private LinearLayout contentLayout;
    private LayoutInflater layoutInflater;
    private LinearLayout.LayoutParams layoutParams;
    private ImageView imgBack, imgTitle, imgLeft, imRight;
    private RelativeLayout rlTopBar;
    private TextView tvLeft, tvRight, tvTitle, tvTitleCenter;
    private View titleLine;
    private UMShareConfig config;

    /**
     * Created on the first showProgress call and reused for the life of the activity; onDestroy
     * dismisses it if it is still showing.
     */
    protected KProgressHUD mProgressDialog;

    /**
     * Holds the RxBus subscription made in rxBus; onDestroy clears it so the handler stops once
     * the screen is gone.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Get page layout
     */
    protected abstract int getLayout();

    /**
     * Initialize page controls
     */
    public abstract void initView();

    /**
     * Init page data
     */
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //BaseActivity Layout
        setContentView(R.layout.activity_base);
        // init runs after setContentView because every lookup it makes targets views from
        // activity_base.
        init();
    }

    /**
     * Initialization
     */
    private void init() {
        context = this;
        activity = this;
        // Registering here means ActivityGroupUtils already counts this screen when isTop is
        // checked in the error handler below.
        ActivityGroupUtils.addActivity(this);

        //Set TitleBar Color
        setTitleBarColor(R.color.green);

        contentLayout = findViewById(R.id.content_layout);
        // Loading header Title layout
        initTitleBar();
        // Get the sub-page view render
        layoutInflater = LayoutInflater.from(this);
        //Set sub-page layout
        rootView = layoutInflater.inflate(this.getLayout(), null);
        // The subclass view was inflated with no parent, so the layout_ attributes on its root are
        // not applied; it gets default parameters from contentLayout when added here.
        contentLayout.addView(rootView);

        //Bind views
        ButterKnife.bind(this, rootView);

        // Set before initView and initData so any authorization call they make runs with this
        // share config already applied.
        config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        //initialization
        initView();
        // initData runs after initView and after ButterKnife binding, so it can use views the
        // subclass set up.
        initData();

        rxBus();


    }


    /**
     * Each BaseActivity subscribes on its own, and the screen in front handles each error once.
     * Handling is moved to the main thread because it finishes activities and shows toasts.
     */
    private void rxBus(){
        Disposable disposableException = RxBus.getDefault().toFlowable(ApiException.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e->{
                    // Each live BaseActivity holds its own subscription, so returning for screens
                    // behind the front one gives a single toast and a single login redirect per
                    // error.
                    if (!ActivityGroupUtils.isTop(this)) return;
                    // An expired login closes all registered screens, drops the cached auth and
                    // opens LoginActivity; the handler then goes on to toast the message as well.
                    if (e.getErrorCode()==ApiException.RESCODE_LOGIN_OVERDUE){
                        ActivityGroupUtils.finishAllActivity();
                        AuthManager.destroy(this);
                        openActivity(LoginActivity.class);
                    }
                    if (e.getErrorCode()==ApiException.RESCODE_EXCEPTION||e.getErrorCode()==ApiException.RESCODE_NOAUTH){
                        // For general and no-auth errors a message longer than 50 characters is
                        // replaced by a fixed short text: a 51 character server message shows that
                        // text, a 20 character one is shown as is. Other codes are toasted
                        // whatever their length.
                        if (e.getBaseResponse().getMsg().length()>50){
                            mToast("数据异常");
                            return;
                        }
                    }
                    mToast(e.getBaseResponse().getMsg());
                });
        compositeDisposable.add(disposableException);
    }

    /**
     * Get the activity page but not the title layout
     *
     * @return
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Set the top status bar color
     */
    public void setTitleBarColor(int color) {
        // ImmersionBar applies the colour resource to this activity's status bar and asks for dark
        // status bar text.
        ImmersionBar.with(this)
                .statusBarColor(color).statusBarDarkFont(true)
                .init();
    }

    /**
     * Initialization
     */
    public void initTitleBar() {
        // Views are resolved once here; the title helpers below use these references directly, so
        // they work only after init has run.
        rlTopBar = contentLayout.findViewById(R.id.top_bar);
        imgBack = findViewById(R.id.img_back);
        tvRight = findViewById(R.id.tv_right);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleCenter = findViewById(R.id.tv_title_center);
        imgTitle = findViewById(R.id.img_title);
        tvLeft = findViewById(R.id.tv_left);
        imgLeft = findViewById(R.id.img_left);
        imRight = findViewById(R.id.img_right);
        titleLine = findViewById(R.id.title_line);

        // Both start out closing the screen through onClick; showImageLeft later replaces the left
        // image listener with its own.
        imgBack.setOnClickListener(this);
        imgLeft.setOnClickListener(this);
    }

    /**
     * @param resTitle Set the title bar content
     */
    @Override
    public void setTitle(int resTitle) {
        // Overrides Activity.setTitle(int), so any call with a string resource writes into tvTitle
        // instead of the window title.
        showTitleBar();
        tvTitle.setText(getString(resTitle));
    }

    /**
     * @param title Set the title bar content
     */
    public void setTitle(String title) {
        showTitleBar();
        tvTitle.setText(title);
    }

    /**
     * @param title Set the center title bar content
     */
    public void setCenterTitle(String title) {
        // The centre title has its own TextView; tvTitle is left unchanged, so text set there
        // earlier stays.
        showTitleBar();
        tvTitleCenter.setText(title);
    }

    /**
     * @param title Set the title content no back button
     */
    public void setTitleHideBack(String title) {
        showTitleBar();
        tvTitle.setText(title);
        imgBack.setVisibility(View.GONE);
    }

    /**
     * Set the color of the right text
     */
    public void setRightColor(int color) {
        // Makes the right text visible even if showRightText was never called; color is resolved
        // as a colour resource id, not an ARGB value.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(ContextCompat.getColor(this,color));
    }

    /**
     * Set the Title bar background pic
     */
    public void setTitleBackground(int resId) {
        // showTitleBar is not called here, so a hidden bar stays hidden with its new background.
        rlTopBar.setBackgroundResource(resId);
    }

    /**
     * Set the top left button text
     *
     * @param shortCut Left text
     * @param listener Left text click event
     */
    public void showLeftText(String shortCut, View.OnClickListener listener) {
        // The back arrow and the left text share the left slot, so the arrow is hidden first.
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(shortCut);
        tvLeft.setOnClickListener(listener);
    }

    /**
     * Set the top right button text
     *
     * @param shortCut right button text
     * @param listener right click event
     */
    public void showRightText(String shortCut, View.OnClickListener listener) {
        // The right image and right text share the right slot; showImageRight does the reverse
        // swap.
        imRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(shortCut);
        tvRight.setOnClickListener(listener);
    }

    /**
     * Set the left picture button
     *
     * @param icon top left button
     * @param listener Left click event
     */
    public void showImageLeft(int icon, View.OnClickListener listener) {
        // Hides both other left controls; the new listener replaces the default one, so img_left
        // no longer reaches onClick and finishes the screen only if the listener does.
        tvLeft.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(icon);
        imgLeft.setOnClickListener(listener);
    }

    /**
     * Set the image button at the top right
     *
     * @param icon Top right icon
     * @param listener Right click event
     */
    public void showImageRight(int icon, View.OnClickListener listener) {
        tvRight.setVisibility(View.GONE);
        imRight.setImageResource(icon);
        imRight.setVisibility(View.VISIBLE);
        imRight.setOnClickListener(listener);
    }

    /**
     * Empty defaults; subclasses override only the refresh or load-more callback they use.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * show title bar
     */
    public void showTitleBar() {
        // Only the bar is made visible; a titleLine hidden by hideTitleBar stays hidden.
        if (rlTopBar.getVisibility() != View.VISIBLE) {
            rlTopBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * hide title bar
     */
    public void hideTitleBar() {
        if (rlTopBar.getVisibility() != View.GONE) {
            rlTopBar.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrite finish()
     */
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // The back arrow and left image both hide the soft keyboard first, then finish; any other
        // view routed here is ignored.
        switch (v.getId()) {
            case R.id.img_back:
                MyUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.img_left:
                MyUtils.hideSoftInput(this);
                finish();
                break;
            default:
                break;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the registry here keeps isTop and finishAllActivity from acting on this
        // destroyed screen.
        ActivityGroupUtils.removeActivity(this);
        // Dismisses a HUD that is still showing so it is not left attached to a finished activity.
        hideProgress();
        // clear disposes the RxBus subscription, so this screen no longer receives ApiException
        // events.
        compositeDisposable.clear();

        // fix InputMethodManager
        InputMethodUtils.fixInputMethodManagerLeak(this);
    }

    /**
     * @param clazz Activity opened
     */
    public void openActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * @param clazz Define an activity class to open
     * @param clsStr Activity to open
     */
    public void openActivity(Class<? extends Activity> clazz, String clsStr) {
        // These overloads delegate to MyUtils.openActivity with this activity as the starting
        // context and the extra passed through.
        MyUtils.openActivity(this, clazz, clsStr);
    }

    /**
     * @param clazz Define an activity class to open
     * @param bundle
     */
    public void openActivity(Class<? extends Activity> clazz, Bundle bundle) {
        MyUtils.openActivity(this, clazz, bundle);
    }

    /**
     * @param clazz Define an activity class to open
     * @param o
     */
    public void openActivity(Class<? extends Activity> clazz, Parcelable o) {
        MyUtils.openActivity(this, clazz, o);
    }

    /**
     * @param msg Notification content
     */
    public void mToast(String msg) {
        ToastUtil.showLongToast(msg);
    }

    /**
     * show LoadView
     */
    public void showProgress() {
        // Built once and kept; the isShowing check makes repeated calls, such as several requests
        // starting together, show one spinner.
        if (mProgressDialog == null)
            mProgressDialog = KProgressHUD.create(BaseActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        if (mProgressDialog.isShowing()) return;
        mProgressDialog.show();
    }

    /**
     * hide the LoadView
     */
    public void hideProgress() {
        // Does nothing when no HUD was ever created or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Third party Login
     */
    public void authorization(SHARE_MEDIA platform) {
        // getPlatformInfo drives the platform login; each callback below hides the spinner shown
        // in onStart.
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(BaseActivity.this, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showProgress();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                hideProgress();
                // Only the openid entry is used; QQ maps to token type 0 and WeChat to 1, and any
                // other platform is not logged in.
                String openid = map.get("openid");
                switch (share_media) {
                    case QQ:
                        loginByToken(openid, 0);
                        break;
                    case WEIXIN:
                        loginByToken(openid, 1);

                        break;
                    default:
                        break;
                }
                // deleteOauth is called with no listener after every completed attempt, whatever
                // the platform.
                UMShareAPI.get(BaseActivity.this).deleteOauth(BaseActivity.this, share_media, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                hideProgress();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                hideProgress();
            }
        });
    }

    private void loginByToken(String token, int tokenType) {
        // tokenType tells the server which platform the openid came from, 0 for QQ and 1 for
        // WeChat as chosen in authorization.
        UserAPI.loginByToken(token, tokenType, new BaseUICallBack<AuthResponse>(AuthResponse.class) {
            @Override
            public void success(AuthResponse response) {
                // All registered screens are finished first, then the returned auth data is cached
                // with this activity as context.
                ActivityGroupUtils.finishAllActivity();
                //Cache auth
                AuthManager.cacheAuth(BaseActivity.this, response.getData());

            }

            @Override
            public void onAPIException(ApiException e) {
                // The base callback handling runs first, then the no-auth case adds the dialog.
                super.onAPIException(e);
                // For RESCODE_NOAUTH the dialog asks which account type to bind, with an
                // existing-user and a new-user choice; both choices pack the same token and
                // tokenType into a Bundle.
                if (e.getErrorCode() == ApiException.RESCODE_NOAUTH) {
                    ConfirmDialog.showDialog(BaseActivity.this, "绑定账户", "选择绑定账户类型", "老用户", "新用户",
                        //Old user Login
                            dialog -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("token", token);
                                bundle.putInt("tokenType", tokenType);
                            },
                            //New user Login
                            dialog -> {
                                // Encapsulation parameters
                                Bundle bundle = new Bundle();
                                bundle.putString("token", token);
                                bundle.putInt("tokenType", tokenType);
                            }
                    );
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** Note the onActivityResult method must be called **/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public listener for subclasses to pass to share actions; success and failure show a toast,
     * start and cancel do nothing.
     */
    public UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            mToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
    * Cropping photo 截圖
    */
    protected void cropImageUri1x1WithXY(Uri orgUri, Uri desUri, int aspectX, int aspectY, int requestCode) {
        // Sends the system crop action; with return-data false the result goes to desUri, and
        // requestCode comes back through onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY Aspect ratio of 截圖方框
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // outputX outputY 输出图片尺寸
        intent.putExtra("outputX", 200);
        // Output size is fixed at 200 by 130 pixels whatever aspectX and aspectY are passed.
        intent.putExtra("outputY", 130);
        intent.putExtra("scale", true);
        intent.putExtra("output", desUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }



    public void loadUser(){
        // Without cached auth the request is skipped.
        if (AuthManager.geteAuth()==null){
            return;
        }
        UserAPI.getUserInfo(new BaseUICallBack<UserResponse>(UserResponse.class) {
            @Override
            public void success(UserResponse response) {
                // The fetched profile replaces the cached user through AuthManager.
                AuthManager.updateUser(getActivity(),response.getData());
            }

        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
        }
    }
}
