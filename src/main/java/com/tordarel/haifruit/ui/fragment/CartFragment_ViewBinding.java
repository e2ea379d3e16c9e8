/*
 * Binds a CartFragment's views to its fields and sends clicks on five of them to its onViewClicked
 * method. The constructor looks up each id in the source view tree, casts the view and stores it
 * on target. For each clickable view it also keeps the view in a private field, so unbind can
 * detach the listener later. unbind must run once, after the constructor. It clears the fragment's
 * fields, removes the listeners and drops target, and a second call throws.
 */
package com.tordarel.haifruit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T lets one binding serve CartFragment subclasses. target receives every forwarded click, and a
 * null target marks the binding as already cleared.
 */
public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here rather than read back from target, because unbind nulls the
   * target fields before it detaches the listeners.
   */
  private View tvCartSettleView;

  private View tvEditView;

  private View tvAddCollectView;

  private View tvDelView;

  private View tvLoginView;

  @UiThread
  public CartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or holds a view of another type, and the quoted
    // text names the field in that error. So a layout missing any of these ids fails when the
    // fragment's view is bound.
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvSaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tvSaleMoney'", TextView.class);
    // A clickable view is looked up once as a plain View, so the same object is cast for the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cart_settle, "field 'tvCartSettle' and method 'onViewClicked'");
    target.tvCartSettle = Utils.castView(view, R.id.tv_cart_settle, "field 'tvCartSettle'", TextView.class);
    tvCartSettleView = view;
    // The debouncing listener suppresses rapid repeated clicks, then passes the clicked view on so
    // onViewClicked can tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCartPrice = Utils.findRequiredViewAsType(source, R.id.ll_cart_price, "field 'llCartPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_collect, "field 'tvAddCollect' and method 'onViewClicked'");
    target.tvAddCollect = Utils.castView(view, R.id.tv_add_collect, "field 'tvAddCollect'", TextView.class);
    tvAddCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCartEdit = Utils.findRequiredViewAsType(source, R.id.ll_cart_edit, "field 'llCartEdit'", LinearLayout.class);
    target.llDefaultOrder = Utils.findRequiredViewAsType(source, R.id.ll_default_order, "field 'llDefaultOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvShop = null;
    target.smartLayout = null;
    target.cbAllCheck = null;
    target.tvAllMoney = null;
    target.tvSaleMoney = null;
    target.tvCartSettle = null;
    target.tvEdit = null;
    target.llCartPrice = null;
    target.tvAddCollect = null;
    target.tvDel = null;
    target.llCartEdit = null;
    target.llDefaultOrder = null;
    target.tvLogin = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // call into the fragment.
    tvCartSettleView.setOnClickListener(null);
    tvCartSettleView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvAddCollectView.setOnClickListener(null);
    tvAddCollectView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;

    this.target = null;
  }
}
