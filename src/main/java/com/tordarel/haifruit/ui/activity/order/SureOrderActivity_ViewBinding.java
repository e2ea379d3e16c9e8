/*
 * Binds SureOrderActivity's view fields from the inflated layout given as source and wires seven
 * clickable views to its one click handler, and unbind undoes all of it. The constructor runs once
 * per layout, and a required view that is missing, or has the wrong type, makes the lookup fail
 * with the quoted description. After unbind the instance is spent, and a second call throws.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.MyItemTextView;

/**
 * Finds each field's view by id and sends every listed click to onViewClicked. The …View
 * fields keep the clickable views only so that unbind can remove their listeners.
 */
public class SureOrderActivity_ViewBinding<T extends SureOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  protected T target;

  private View tvOrderDeliveryView;

  private View tvOrderCouponView;

  private View tvOrderInvoiceView;

  private View tvOrderRemarkView;

  private View tvPayStyleView;

  private View tvSubmitOrderView;

  private View rlSelectAddressView;

  @UiThread
  public SureOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step and are not kept here.
    target.tvAddressUsername = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'tvAddressUsername'", TextView.class);
    target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tvAddressPhone'", TextView.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lvGoods'", RecyclerView.class);
    // Clickable views are found and then cast in a separate step, so the untyped view can be kept
    // for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_order_delivery, "field 'tvOrderDelivery' and method 'onViewClicked'");
    target.tvOrderDelivery = Utils.castView(view, R.id.tv_order_delivery, "field 'tvOrderDelivery'", MyItemTextView.class);
    tvOrderDeliveryView = view;
    // The debouncing listener suppresses rapid repeat clicks, which matters most for the submit
    // view, where each accepted click sends an order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_coupon, "field 'tvOrderCoupon' and method 'onViewClicked'");
    target.tvOrderCoupon = Utils.castView(view, R.id.tv_order_coupon, "field 'tvOrderCoupon'", MyItemTextView.class);
    tvOrderCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_all_money, "field 'tvGoodsAllMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_invoice, "field 'tvOrderInvoice' and method 'onViewClicked'");
    target.tvOrderInvoice = Utils.castView(view, R.id.tv_order_invoice, "field 'tvOrderInvoice'", MyItemTextView.class);
    tvOrderInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_remark, "field 'tvOrderRemark' and method 'onViewClicked'");
    target.tvOrderRemark = Utils.castView(view, R.id.tv_order_remark, "field 'tvOrderRemark'", MyItemTextView.class);
    tvOrderRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_style, "field 'tvPayStyle' and method 'onViewClicked'");
    target.tvPayStyle = Utils.castView(view, R.id.tv_pay_style, "field 'tvPayStyle'", MyItemTextView.class);
    tvPayStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    // The submit view is wired last among the text items, but the order of these lookups does not
    // change behaviour.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_address, "field 'rlSelectAddress' and method 'onViewClicked'");
    target.rlSelectAddress = Utils.castView(view, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    rlSelectAddressView = view;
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
    // Copies the field so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field in the activity so it no longer holds the views after unbinding.
    target.tvAddressUsername = null;
    target.tvAddressPhone = null;
    target.tvAddressAddress = null;
    target.lvGoods = null;
    target.tvOrderDelivery = null;
    target.tvOrderCoupon = null;
    target.tvGoodsAllMoney = null;
    target.tvOrderInvoice = null;
    target.tvOrderRemark = null;
    target.tvPayStyle = null;
    target.tvAllMoney = null;
    target.tvSubmitOrder = null;
    target.rlSelectAddress = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    tvOrderDeliveryView.setOnClickListener(null);
    tvOrderDeliveryView = null;
    tvOrderCouponView.setOnClickListener(null);
    tvOrderCouponView = null;
    tvOrderInvoiceView.setOnClickListener(null);
    tvOrderInvoiceView = null;
    tvOrderRemarkView.setOnClickListener(null);
    tvOrderRemarkView = null;
    tvPayStyleView.setOnClickListener(null);
    tvPayStyleView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    rlSelectAddressView.setOnClickListener(null);
    rlSelectAddressView = null;

    // Marks the binding as used, so a later unbind call fails the null check above.
    this.target = null;
  }
}
