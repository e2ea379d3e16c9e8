/*
 * Connects BankListActivity's card list and refresh layout fields to views under the given root,
 * requiring each id to exist and match the field's type. There are no click handlers, so unbind
 * only nulls the two fields and the target. A second call to unbind finds target null and throws
 * IllegalStateException.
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

public class BankListActivity_ViewBinding<T extends BankListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankListActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv_bank, "field 'lvBank'");
    target.lvBank = Utils.castView(view, R.id.lv_bank, "field 'lvBank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.smart_bank, "field 'smartBank'");
    target.smartBank = Utils.castView(view, R.id.smart_bank, "field 'smartBank'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBank = null;
    target.smartBank = null;

    this.target = null;
  }
}
