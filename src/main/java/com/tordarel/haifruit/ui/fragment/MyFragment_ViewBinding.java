/*
 * Connects a MyFragment to its layout: it stores all fourteen of the fragment's view fields and
 * sends taps on ten of them to onViewClicked. The constructor fills the fields and installs
 * debouncing listeners that pass the tapped view. onViewClicked then picks the action by the
 * view's id. unbind nulls the same fourteen fields and removes the ten listeners. It throws if
 * called again.
 */
package com.tordarel.haifruit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.MyItemTextView;
import com.tordarel.haifruit.widget.ShapeImageView;

/**
 * Target is kept so unbind can clear it. Once it is null, the binding counts as spent.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * These ten private fields hold the clickable views only so unbind can detach their listeners.
   * The fragment's own copies are nulled separately.
   */
  private View llBalanceView;

  private View llScoreView;

  private View llCouponView;

  private View tvAddressView;

  private View tvOrderView;

  private View tvCollectionView;

  private View tvFootprintView;

  private View tvSettingView;

  private View tvLoginView;

  private View ivUserHeadView;

  /**
   * Must run on the UI thread with source already holding every required id. Any absent id throws
   * IllegalStateException, and the message includes the field or method description.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvBlacnceCount, tvScoreCount, tvCouponCount and tvUserNick only display values, so they get
    // a field and no listener.
    target.tvBlacnceCount = Utils.findRequiredViewAsType(source, R.id.tv_blacnce_count, "field 'tvBlacnceCount'", TextView.class);
    // The view is found once as a plain View for the listener and then cast to LinearLayout for
    // the field. A layout view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    llBalanceView = view;
    // The debouncing listener collapses a quick second tap. The tap therefore reaches
    // onViewClicked once instead of opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_score_count, "field 'tvScoreCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onViewClicked'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address, order, collection, footprint and setting rows are all MyItemTextView. Each one
    // uses the same find, cast and listener sequence.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", MyItemTextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", MyItemTextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", MyItemTextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_footprint, "field 'tvFootprint' and method 'onViewClicked'");
    target.tvFootprint = Utils.castView(view, R.id.tv_footprint, "field 'tvFootprint'", MyItemTextView.class);
    tvFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", MyItemTextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    // tvLogin is clickable and is also the view whose visibility getUser toggles, so it needs both
    // a field and a listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ShapeImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this once, when the fragment's view is being torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast here, before it could touch the already nulled private fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBlacnceCount = null;
    target.llBalance = null;
    target.tvScoreCount = null;
    target.llScore = null;
    target.tvCouponCount = null;
    target.llCoupon = null;
    target.tvAddress = null;
    target.tvOrder = null;
    target.tvCollection = null;
    target.tvFootprint = null;
    target.tvSetting = null;
    // After tvUserNick is nulled, a late user-info reply sees it as null and returns without
    // touching the other cleared views.
    target.tvUserNick = null;
    target.tvLogin = null;
    target.ivUserHead = null;

    // Removing each listener stops the views from keeping this binding and its fragment reachable
    // through the anonymous listener classes.
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvFootprintView.setOnClickListener(null);
    tvFootprintView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;

    // This is cleared last so the guard above catches any repeated unbind.
    this.target = null;
  }
}
