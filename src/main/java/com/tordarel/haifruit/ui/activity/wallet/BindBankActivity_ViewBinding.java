/*
 * Connects BindBankActivity to its layout by looking up the holder name, bank name and card number
 * fields and the bind button by id, casting each one and assigning it to the target. The button
 * also gets a click listener that forwards to onViewClicked. unbind nulls those four fields,
 * removes the listener and drops the target. A second call throws.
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

public class BindBankActivity_ViewBinding<T extends BindBankActivity> implements Unbinder {
  protected T target;

  private View bindView;

  @UiThread
  public BindBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing or the view has a different class, so the
    // activity never runs with a null or mistyped field.
    view = Utils.findRequiredView(source, R.id.et_account_name, "field 'etAccountName'");
    target.etAccountName = Utils.castView(view, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_bank_name, "field 'etBankName'");
    target.etBankName = Utils.castView(view, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_bank_no, "field 'etBankNo'");
    target.etBankNo = Utils.castView(view, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_bank, "field 'btnBindBank' and method 'onViewClicked'");
    target.btnBindBank = Utils.castView(view, R.id.btn_bind_bank, "field 'btnBindBank'", TextView.class);
    // The button view is kept separately so its listener can still be removed after the target's
    // fields are nulled.
    bindView = view;
    // Debouncing ignores further clicks until the main thread re-enables the listener, so one tap
    // gives one addBank call.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etAccountName = null;
    target.etBankName = null;
    target.etBankNo = null;
    target.btnBindBank = null;

    // Removing the listener stops the button from calling back into an activity whose bindings are
    // gone.
    bindView.setOnClickListener(null);
    bindView = null;
    this.target = null;
  }
}
