/*
 * Connects a SearchActivity to its layout: it looks up nine views by id, stores them in the
 * activity's fields, and installs click listeners on the back, search and clear-history views that
 * forward to the activity's onClick and onViewClicked. The three clickable views are also kept in
 * this object so unbind can detach their listeners after clearing the fields.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShowAllListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Used only by unbind, to remove this view's listener after the activity field is cleared.
   */
  private View ivSearchBackView;

  private View btnSearchView;

  private View ivClearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onClick'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    ivSearchBackView = view;
    // Clicks arrive through ButterKnife's DebouncingOnClickListener, which ignores repeat clicks
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch', method 'onClick', and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", TextView.class);
    btnSearchView = view;
    // One listener serves both handlers: onClick runs first and starts the search, then
    // onViewClicked records the keyword, so reordering these calls would record history before the
    // search starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onViewClicked'");
    target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    ivClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvTag = Utils.findRequiredViewAsType(source, R.id.lv_tag, "field 'lvTag'", ShowAllListView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.smartSearch = Utils.findRequiredViewAsType(source, R.id.smart_search, "field 'smartSearch'", SmartRefreshLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearchBack = null;
    target.btnSearch = null;
    target.ivClearHistory = null;
    target.lvTag = null;
    target.llSearch = null;
    target.lvSearch = null;
    target.etContent = null;
    target.smartSearch = null;
    target.llHistory = null;

    // Listeners are removed so the views no longer reach the activity through them.
    ivSearchBackView.setOnClickListener(null);
    ivSearchBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    ivClearHistoryView.setOnClickListener(null);
    ivClearHistoryView = null;

    this.target = null;
  }
}
