/*
 * Attaches the list and refresh layout of a CollectActivity to its fields and clears them again.
 * The constructor looks up each view by id in source and fails if one is absent. unbind sets the
 * fields to null, and a second call throws because target has already been cleared.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {

  protected T target;

  @UiThread
  public CollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCollect = Utils.findRequiredViewAsType(source, R.id.lv_collect, "field 'lvCollect'", RecyclerView.class);
    target.smartCollect = Utils.findRequiredViewAsType(source, R.id.smart_collect, "field 'smartCollect'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCollect = null;
    target.smartCollect = null;

    this.target = null;
  }
}
