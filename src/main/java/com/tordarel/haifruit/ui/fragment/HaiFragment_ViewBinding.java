/*
 * Binds HaiFragment's two lists and its refresh layout from the source view tree, and clears them
 * again on unbind. unbind throws if the bindings were already cleared. No click listeners are set
 * here.
 */
package com.tordarel.haifruit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HaiFragment_ViewBinding<T extends HaiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HaiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws while binding, so the layout must hold all
    // three.
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'lvType'", RecyclerView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", RecyclerView.class);
    target.smartGoods = Utils.findRequiredViewAsType(source, R.id.smart_goods, "field 'smartGoods'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvType = null;
    target.lvGoods = null;
    target.smartGoods = null;

    this.target = null;
  }
}
