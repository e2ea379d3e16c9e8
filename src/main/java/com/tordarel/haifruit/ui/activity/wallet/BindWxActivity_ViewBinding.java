/*
 * Connects BindWxActivity to its layout. The constructor finds the two input fields and the bind
 * button in source, casts them and assigns them to the target, then sets a click listener on the
 * button that calls onViewClicked. unbind clears the fields and the listener, and throws if called
 * again.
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

public class BindWxActivity_ViewBinding<T extends BindWxActivity> implements Unbinder {
  protected T target;

  private View bindView;

  @UiThread
  public BindWxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.et_wx_name, "field 'etWxName'");
    target.etWxName = Utils.castView(view, R.id.et_wx_name, "field 'etWxName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_wx_no, "field 'etWxNo'");
    target.etWxNo = Utils.castView(view, R.id.et_wx_no, "field 'etWxNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_wx, "field 'btnBindWx' and method 'onViewClicked'");
    target.btnBindWx = Utils.castView(view, R.id.btn_bind_wx, "field 'btnBindWx'", TextView.class);
    // The button reference is kept only so unbind can remove its listener.
    bindView = view;
    // Rapid repeat clicks are dropped until the main thread re-enables the listener, so a double
    // tap starts one bind request.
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

    target.etWxName = null;
    target.etWxNo = null;
    target.btnBindWx = null;

    // The listener is removed before the references are dropped, so later clicks reach no
    // activity.
    bindView.setOnClickListener(null);
    bindView = null;
    this.target = null;
  }
}
