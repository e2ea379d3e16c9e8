/*
 * Connects AmountListActivity's annotated fields to views in the given root and routes taps on the
 * unbind label to onViewClicked. The constructor looks up each id, requires it to exist and casts
 * it to the field's type. unbind reverses this by nulling the fields and removing the click
 * listener, and it may run only once per instance.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class AmountListActivity_ViewBinding<T extends AmountListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  private View tvUnbindView;

  @UiThread
  public AmountListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_amount_logo, "field 'ivAmountLogo'");
    target.ivAmountLogo = Utils.castView(view, R.id.iv_amount_logo, "field 'ivAmountLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_amount_type, "field 'tvAmountType'");
    target.tvAmountType = Utils.castView(view, R.id.tv_amount_type, "field 'tvAmountType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_amount_no, "field 'tvAmountNo'");
    target.tvAmountNo = Utils.castView(view, R.id.tv_amount_no, "field 'tvAmountNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'onViewClicked'");
    target.tvUnbind = Utils.castView(view, R.id.tv_unbind, "field 'tvUnbind'", TextView.class);
    tvUnbindView = view;
    // A debouncing listener, so rapid repeated taps do not open several confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_amount, "field 'bindAmount'");
    target.bindAmount = Utils.castView(view, R.id.bind_amount, "field 'bindAmount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAmountLogo = null;
    target.tvAmountType = null;
    target.tvAmountNo = null;
    target.tvUnbind = null;
    target.bindAmount = null;

    tvUnbindView.setOnClickListener(null);
    tvUnbindView = null;

    this.target = null;
  }
}
