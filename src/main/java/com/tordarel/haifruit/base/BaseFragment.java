/*
 * Fragment base that inflates getLayout once, keeps that view across view recreation, binds
 * ButterKnife to it, sets an immersive status bar, then calls initView, initData and the RxBus
 * subscriptions. Two RxBus streams arrive on the main thread: API errors, handled here only when
 * the host is not a BaseActivity, and load events that show or hide the host's progress HUD.
 * Subscriptions live until onDestroy rather than onDestroyView, and progress calls reach the host
 * only when it is a BaseActivity.
 */
package com.tordarel.haifruit.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordarel.haifruit.manage.ApiException;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.manage.LoadException;
import com.tordarel.haifruit.utils.ActivityGroupUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * base fragment
 */
public abstract class BaseFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, OnRefreshLoadMoreListener {
    /**
     * Host activity captured on the first onCreateView; showProgress and hideProgress forward to
     * it only when it is a BaseActivity.
     */
    private Context mContext;
    private View mView;
    private LayoutInflater mInflater;
    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    protected ImmersionBar mImmersionBar;
    /**
     * Cleared in onDestroy, so both RxBus subscriptions outlast view destruction while the
     * fragment itself is kept.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * 获取页面布局
     */
    protected abstract int getLayout();

    /**
     * 初始化页面控件
     */
    protected abstract void initView(View mView);

    /**
     * 初始化页面数据
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // mView is kept across onCreateView calls, so initView, initData and rxBus run only on the
        // first call. A later call binds ButterKnife to the same view again, as onDestroyView
        // unbound it.
        if (mView==null){
            mContext = getActivity();
            mInflater = LayoutInflater.from(mContext);
            //Leveraging rootview for activity
            mView = inflater.inflate(getLayout(), null);

            //butterknife
            unbinder = ButterKnife.bind(this, mView);

            // When isImmersionBarEnabled returns false, mImmersionBar stays null and the null
            // checks in onDestroy and onHiddenChanged skip it.
            if (isImmersionBarEnabled())
                initImmersionBar();

            // init view and data
            initView(mView);
            initData();
            rxBus();
        } else {
            unbinder = ButterKnife.bind(this, mView);
        }

        return mView;
    }

    private void rxBus(){
        Disposable disposableException = RxBus.getDefault().toFlowable(ApiException.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e->{
                    // A BaseActivity host handles the error itself, once, when it is in front.
                    if (getActivity() instanceof BaseActivity) return;
                    // Login expiry closes all registered screens and drops the cached auth without
                    // opening a login screen; any other code is shown as a toast.
                    if (e.getErrorCode()==ApiException.RESCODE_LOGIN_OVERDUE){
                        ActivityGroupUtils.finishAllActivity();
                        AuthManager.destroy(getActivity());
                    }else {
                        mToast(e.getBaseResponse().getMsg());
                    }
                });
        compositeDisposable.add(disposableException);

        Disposable disposable = RxBus.getDefault().toFlowable(LoadException.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e->{
                    // Each subscribed fragment reacts, but the host's showProgress ignores a
                    // second show while the HUD is up, so one spinner appears.
                    if (e.isShow()) {
                       showProgress();
                    } else {
                        hideProgress();
                    }



                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    /**
     * Accepts any class, unlike the other overloads; all of them pass getActivity, which is null
     * while the fragment is detached.
     */
    public void openActivity(Class<?> pClass) {
        MyUtils.openActivity(getActivity(), pClass);
    }

    public void openActivity(Class<? extends Activity> pClass, String cls) {
        MyUtils.openActivity(getActivity(), pClass, cls);
    }

    public void openActivity(Class<? extends Activity> pClass, Bundle bundle) {
        MyUtils.openActivity(getActivity(), pClass, bundle);
    }

    public void openActivity(Class<? extends Activity> clazz, Parcelable o) {
        MyUtils.openActivity(getActivity(), clazz, o);
    }

    /**
     * @param msg 消息内容
     */
    public void mToast(String msg) {
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //状态栏布局设置，销毁
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        compositeDisposable.clear();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //不隐藏时重新设置状态栏
        if (!hidden && mImmersionBar != null)
            mImmersionBar.init();
    }

    /**
     * Override to return false to skip initImmersionBar on first view creation.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showProgress() {
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showProgress();
        }
    }

    public void hideProgress() {
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideProgress();
        }
    }
}
