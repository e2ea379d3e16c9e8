/*
 * Attaches the list, refresh layout and delete button of a FootActivity to its fields and routes
 * delete-button clicks to onClick. The constructor looks up each view by id and fails if one is
 * absent. It keeps the button in footDelView so that unbind can remove its listener before nulling
 * every field; a second unbind throws.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FootActivity_ViewBinding<T extends FootActivity> implements Unbinder {

  protected T target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View footDelView;

  @UiThread
  public FootActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lvFoot = Utils.findRequiredViewAsType(source, R.id.lv_foot, "field 'lvFoot'", RecyclerView.class);
    target.smartFoot = Utils.findRequiredViewAsType(source, R.id.smart_foot, "field 'smartFoot'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_foot_del, "field 'tvFootDel' and method 'onClick'");
    target.tvFootDel = Utils.castView(view, R.id.tv_foot_del, "field 'tvFootDel'", TextView.class);
    footDelView = view;
    // ButterKnife's debouncing listener passes the tapped view to target.onClick, whose id check
    // then matches tv_foot_del.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvFoot = null;
    target.smartFoot = null;
    target.tvFootDel = null;

    footDelView.setOnClickListener(null);
    footDelView = null;

    this.target = null;
  }
}
