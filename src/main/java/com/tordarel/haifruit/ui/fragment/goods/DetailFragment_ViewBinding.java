/*
 * Binds DetailFragment's WebView field from the given root view on construction and clears it
 * again in unbind. The target reference is dropped at the end, so a second unbind throws.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

/**
 * Looks up DetailFragment's WebView. No click handlers are bound, so unbind() only clears the field.
 */
public class DetailFragment_ViewBinding<T extends DetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field name, when the id is absent or the view is
    // not a WebView.
    target.webGoodsDetail = Utils.findRequiredViewAsType(source, R.id.web_goods_detail, "field 'webGoodsDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webGoodsDetail = null;

    this.target = null;
  }
}
