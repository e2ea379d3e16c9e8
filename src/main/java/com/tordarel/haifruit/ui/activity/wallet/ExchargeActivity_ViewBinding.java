/*
 * Connects ExchargeActivity to its layout. The constructor finds the amount field, the balance
 * text and the top-up button in source, casts them and assigns them to the target, then attaches a
 * click listener on the button that calls onViewClicked. unbind clears the three fields and the
 * listener, and throws if called a second time.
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

public class ExchargeActivity_ViewBinding<T extends ExchargeActivity> implements Unbinder {
  protected T target;

  private View bindView;

  @UiThread
  public ExchargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, so layout
    // errors show up at bind time.
    view = Utils.findRequiredView(source, R.id.et_excharge_money, "field 'etExchargeMoney'");
    target.etExchargeMoney = Utils.castView(view, R.id.et_excharge_money, "field 'etExchargeMoney'", EditText.class);
    // The balance view is only assigned; it gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_my_balance, "field 'tvMyBalance'");
    target.tvMyBalance = Utils.castView(view, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_excharge, "field 'btnExcharge' and method 'onViewClicked'");
    target.btnExcharge = Utils.castView(view, R.id.btn_excharge, "field 'btnExcharge'", TextView.class);
    // Only the button is kept, since it is the one view with a listener to remove.
    bindView = view;
    // Debouncing drops repeat clicks until the main thread re-enables the listener, so a double
    // tap starts a single order request.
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

    target.etExchargeMoney = null;
    target.tvMyBalance = null;
    target.btnExcharge = null;

    // Detaching the listener first stops a late click from calling onViewClicked on an activity
    // whose fields are now null.
    bindView.setOnClickListener(null);
    bindView = null;
    this.target = null;
  }
}
