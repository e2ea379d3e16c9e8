/*
 * Connects BindAlipayActivity to its layout. The constructor finds the name field, the account
 * field and the bind button inside source, casts each one and stores it on the target, then
 * attaches a click listener that calls onViewClicked. unbind reverses this by clearing those
 * fields and the listener, and may run only once per binding.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class BindAlipayActivity_ViewBinding<T extends BindAlipayActivity> implements Unbinder {
  protected T target;

  private View bindView;

  @UiThread
  public BindAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the given class, so a layout mismatch fails here at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.et_alipay_name, "field 'etAlipayName'");
    target.etAlipayName = Utils.castView(view, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_alipay_no, "field 'etAlipayNo'");
    target.etAlipayNo = Utils.castView(view, R.id.et_alipay_no, "field 'etAlipayNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_alipay, "field 'btnBindAlipay' and method 'onViewClicked'");
    target.btnBindAlipay = Utils.castView(view, R.id.btn_bind_alipay, "field 'btnBindAlipay'", TextView.class);
    // The button is kept so unbind can detach its listener after the target's fields are cleared.
    bindView = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAlipayName = null;
    target.etAlipayNo = null;
    target.btnBindAlipay = null;

    bindView.setOnClickListener(null);
    bindView = null;
    this.target = null;
  }
}
