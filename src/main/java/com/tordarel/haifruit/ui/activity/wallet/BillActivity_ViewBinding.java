/*
 * Connects BillActivity's list and refresh layout fields to views under the given root, requiring
 * each id to exist and be of the field's type. With no click handlers to detach, unbind only nulls
 * both fields and the target. A second call to unbind throws IllegalStateException.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillActivity_ViewBinding<T extends BillActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BillActivity_ViewBinding(T target, View source) {
    // Kept so unbind can later clear the fields of this same activity.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_bill, "field 'lvBill'");
    target.lvBill = Utils.castView(view, R.id.lv_bill, "field 'lvBill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.smart_bill, "field 'smartBill'");
    target.smartBill = Utils.castView(view, R.id.smart_bill, "field 'smartBill'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBill = null;
    target.smartBill = null;

    this.target = null;
  }
}
