/*
 * Connects a HomeFragment to the views of its inflated layout and routes five taps to that
 * fragment's onClick. The constructor looks up each view by id, stores lvHot, smartLayout and
 * tvCity on the target, and installs debouncing listeners that hand the tapped view to onClick.
 * unbind reverses this by clearing the three fields and removing every listener. It works only
 * once per binding.
 */
package com.tordarel.haifruit.ui.fragment;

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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Only tvCity is also a fragment field. The other four click views are kept just here so unbind
   * can remove their listeners.
   */
  private View tvCityView;

  private View ivSearchView;

  private View tvBenkoRecommendView;

  private View tvNewKindView;

  private View tvNewFruitView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type, so a missing layout view fails at bind time rather than at first use.
    target.lvHot = Utils.findRequiredViewAsType(source, R.id.lv_hot, "field 'lvHot'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    // tvCity is looked up once as a plain View for its listener and then cast for the typed field.
    // The description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_benko_recommend, "method 'onClick'");
    tvBenkoRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_kind, "method 'onClick'");
    tvNewKindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_fruit, "method 'onClick'");
    tvNewFruitView = view;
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
    // A second unbind finds target already null and throws rather than dereferencing the cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvHot = null;
    target.smartLayout = null;
    target.tvCity = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvBenkoRecommendView.setOnClickListener(null);
    tvBenkoRecommendView = null;
    tvNewKindView.setOnClickListener(null);
    tvNewKindView = null;
    tvNewFruitView.setOnClickListener(null);
    tvNewFruitView = null;

    this.target = null;
  }
}
