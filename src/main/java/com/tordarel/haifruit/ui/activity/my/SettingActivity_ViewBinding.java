package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.MyItemTextView;

/**
 * Butter Knife binding for SettingActivity. The constructor looks up required views under source
 * and stores five of them (exitLogin, tvChangePassword, tvOpinion, tvCache, swAlert) into the
 * activity's fields with type checks. It gives seven views (exit_login, tv_change_password,
 * tv_opinion, rl_cache, tv_saoyisao, tv_about_me, tv_hot_phone) a DebouncingOnClickListener that
 * forwards the clicked view to the single onViewClicked, so the activity must tell them apart by
 * id. Those seven views are also kept privately so unbind can detach their listeners. unbind nulls
 * the activity's fields, then the listeners, then the target, and throws IllegalStateException if
 * called twice.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View exitLoginView;

  private View tvChangePasswordView;

  private View tvOpinionView;

  private View rlCacheView;

  private View tvSaoyisaoView;

  private View tvAboutMeView;

  private View tvHotPhoneView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
    target.exitLogin = Utils.castView(view, R.id.exit_login, "field 'exitLogin'", TextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onViewClicked'");
    target.tvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'tvChangePassword'", MyItemTextView.class);
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion, "field 'tvOpinion' and method 'onViewClicked'");
    target.tvOpinion = Utils.castView(view, R.id.tv_opinion, "field 'tvOpinion'", MyItemTextView.class);
    tvOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.swAlert = Utils.findRequiredViewAsType(source, R.id.sw_alert, "field 'swAlert'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onViewClicked'");
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saoyisao, "method 'onViewClicked'");
    tvSaoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_me, "method 'onViewClicked'");
    tvAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_phone, "method 'onViewClicked'");
    tvHotPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exitLogin = null;
    target.tvChangePassword = null;
    target.tvOpinion = null;
    target.tvCache = null;
    target.swAlert = null;

    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;
    tvOpinionView.setOnClickListener(null);
    tvOpinionView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    tvSaoyisaoView.setOnClickListener(null);
    tvSaoyisaoView = null;
    tvAboutMeView.setOnClickListener(null);
    tvAboutMeView = null;
    tvHotPhoneView.setOnClickListener(null);
    tvHotPhoneView = null;

    this.target = null;
  }
}
