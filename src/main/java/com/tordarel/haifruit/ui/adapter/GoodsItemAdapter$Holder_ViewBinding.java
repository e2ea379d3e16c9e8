/*
 * Finds the five views of a goods line (image, size, name, price and count) in the source view and
 * assigns them to the Holder's fields. unbind nulls the fields and the stored target, so a second
 * call throws.
 */
package com.tordarel.haifruit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShapeImageView;

public class GoodsItemAdapter$Holder_ViewBinding<T extends GoodsItemAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsItemAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type; the
    // quoted field name is used in that error.
    target.ivGoodLogo = Utils.findRequiredViewAsType(source, R.id.iv_good_logo, "field 'ivGoodLogo'", ShapeImageView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fires when unbind runs again after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodLogo = null;
    target.tvGoodsWeight = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;

    this.target = null;
  }
}
