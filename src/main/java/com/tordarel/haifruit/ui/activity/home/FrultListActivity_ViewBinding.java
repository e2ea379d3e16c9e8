/*
 * Attaches FrultListActivity's list, refresh layout, sort bar and three sort tabs to views found
 * under a source view, and forwards taps on the tabs to onViewClicked. The three tab views are
 * also kept in private fields so that unbind can remove their listeners after nulling the target's
 * fields, and unbind throws if it is called a second time.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrultListActivity_ViewBinding<T extends FrultListActivity> implements Unbinder {
  protected T target;

  private View tvSortSynthesisView;

  private View tvSortPriceView;

  private View tvSortSellView;

  /**
   * Each required id must be present under source, otherwise the Utils lookup fails with the given
   * description; for each tab the uncast view is reused to attach its listener.
   */
  @UiThread
  public FrultListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvFrult = Utils.findRequiredViewAsType(source, R.id.lv_frult, "field 'lvFrult'", RecyclerView.class);
    target.smartFrult = Utils.findRequiredViewAsType(source, R.id.smart_frult, "field 'smartFrult'", SmartRefreshLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesis, "field 'tvSortSynthesis' and method 'onViewClicked'");
    target.tvSortSynthesis = Utils.castView(view, R.id.tv_sort_synthesis, "field 'tvSortSynthesis'", TextView.class);
    tvSortSynthesisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tab passes itself, so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'tvSortPrice' and method 'onViewClicked'");
    target.tvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'tvSortPrice'", TextView.class);
    tvSortPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_sell, "field 'tvSortSell' and method 'onViewClicked'");
    target.tvSortSell = Utils.castView(view, R.id.tv_sort_sell, "field 'tvSortSell'", TextView.class);
    tvSortSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here before anything is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.lvFrult = null;
    target.smartFrult = null;
    target.llSort = null;
    target.tvSortSynthesis = null;
    target.tvSortPrice = null;
    target.tvSortSell = null;

    tvSortSynthesisView.setOnClickListener(null);
    tvSortSynthesisView = null;
    tvSortPriceView.setOnClickListener(null);
    tvSortPriceView = null;
    tvSortSellView.setOnClickListener(null);
    tvSortSellView = null;

    // The target is dropped last, which lets the check above detect a repeated call.
    this.target = null;
  }
}
