/*
 * Connects SaleActivity to its layout: it finds each required view in the source view and stores
 * it in the matching field, then hooks the call and apply views to onViewClicked. unbind reverses
 * this, clearing the fields and detaching both listeners.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShowAllGridView;

/**
 * The target is held until unbind, so a second unbind finds it null and throws.
 */
public class SaleActivity_ViewBinding<T extends SaleActivity> implements Unbinder {
  protected T target;

  private View tvCallPhoneView;

  private View tvApplySaleView;

  @UiThread
  public SaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is of another type, naming
    // the field in the message.
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundDes = Utils.findRequiredViewAsType(source, R.id.tv_refund_des, "field 'tvRefundDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    // The view is kept so unbind can remove its listener later.
    tvCallPhoneView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not submit or dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvRefundResion = Utils.findRequiredViewAsType(source, R.id.gv_refund_resion, "field 'gvRefundResion'", ShowAllGridView.class);
    target.etRefundResion = Utils.findRequiredViewAsType(source, R.id.et_refund_resion, "field 'etRefundResion'", EditText.class);
    target.gvRefundPhone = Utils.findRequiredViewAsType(source, R.id.gv_refund_phone, "field 'gvRefundPhone'", ShowAllGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_sale, "field 'tvApplySale' and method 'onViewClicked'");
    target.tvApplySale = Utils.castView(view, R.id.tv_apply_sale, "field 'tvApplySale'", TextView.class);
    tvApplySaleView = view;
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

    target.tvRefundMoney = null;
    target.tvRefundDes = null;
    target.tvCallPhone = null;
    target.gvRefundResion = null;
    target.etRefundResion = null;
    target.gvRefundPhone = null;
    target.tvApplySale = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    tvApplySaleView.setOnClickListener(null);
    tvApplySaleView = null;

    this.target = null;
  }
}
