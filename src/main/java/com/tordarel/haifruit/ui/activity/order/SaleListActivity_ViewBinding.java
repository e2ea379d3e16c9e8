/*
 * Finds the three required views of the order list layout in the source view and stores them in
 * SaleListActivity's fields, clearing them again on unbind. No click listeners are attached here.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaleListActivity_ViewBinding<T extends SaleListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SaleListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabLayout.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", RecyclerView.class);
    target.smartOrder = Utils.findRequiredViewAsType(source, R.id.smart_order, "field 'smartOrder'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabOrder = null;
    target.lvOrder = null;
    target.smartOrder = null;

    this.target = null;
  }
}
