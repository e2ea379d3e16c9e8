/*
 * Connects BalanceActivity's fields to views under the given root and routes the back, recharge,
 * withdraw and bill taps to the single onViewClicked handler. Each id is looked up and cast, and
 * the lookup fails if the id is absent or the view has the wrong type. The four clickable views
 * are kept in fields of their own so unbind can remove their listeners after the activity's
 * references are nulled. The balance label has no listener and needs no extra field.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvExchargeView;

  private View tvWithdrawView;

  private View tvBillView;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four listeners pass the tapped view p0, and onViewClicked switches on its id to choose
    // the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_excharge, "field 'tvExcharge' and method 'onViewClicked'");
    target.tvExcharge = Utils.castView(view, R.id.tv_excharge, "field 'tvExcharge'", TextView.class);
    tvExchargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill, "field 'tvBill' and method 'onViewClicked'");
    target.tvBill = Utils.castView(view, R.id.tv_bill, "field 'tvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click handling and no kept view.
    view = Utils.findRequiredView(source, R.id.tv_balance_money, "field 'tvBalanceMoney'");
    target.tvBalanceMoney = Utils.castView(view, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvExcharge = null;
    target.tvWithdraw = null;
    target.tvBill = null;
    target.tvBalanceMoney = null;

    // Clearing the listeners means the views no longer reach the activity through the target
    // captured in each listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExchargeView.setOnClickListener(null);
    tvExchargeView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    tvBillView.setOnClickListener(null);
    tvBillView = null;

    this.target = null;
  }
}
