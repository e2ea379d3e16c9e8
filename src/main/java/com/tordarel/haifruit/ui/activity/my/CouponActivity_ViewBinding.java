/*
 * Attaches the coupon list and refresh layout of a CouponActivity to its fields and clears them
 * again. The constructor looks up each view by id in source and fails if one is absent. unbind
 * nulls the fields, and a second call throws because target is already cleared.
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

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {

  protected T target;

  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", RecyclerView.class);
    target.smartCoupon = Utils.findRequiredViewAsType(source, R.id.smart_coupon, "field 'smartCoupon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupon = null;
    target.smartCoupon = null;

    this.target = null;
  }
}
