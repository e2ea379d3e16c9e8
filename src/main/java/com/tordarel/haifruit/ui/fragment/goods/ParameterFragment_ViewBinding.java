/*
 * Wires the parameter dialog's views into its fields and sends taps on the top area and the
 * confirm button to the dialog's onClick. The constructor finds each required view by id in the
 * source view, casts it where needed, and attaches a debouncing listener to the two clickable
 * ones. unbind clears the nine fields and detaches both listeners, and it can run only once.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class ParameterFragment_ViewBinding<T extends ParameterFragment> implements Unbinder {
  /**
   * The dialog being bound; nulled at the end of unbind, so a second unbind throws.
   */
  protected T target;

  /**
   * Copies of the clickable views kept so unbind can still detach their listeners after the
   * dialog's fields are nulled.
   */
  private View viewTopView;

  private View tvGoodsSureView;

  /**
   * Must run on the UI thread; a missing id or a view of the wrong type throws with the field
   * named in the message.
   */
  @UiThread
  public ParameterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onClick'");
    // viewTop is a plain View field, so it is assigned without the cast that tvGoodsSure gets
    // below.
    target.viewTop = view;
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, which tells them apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.tvGoodsSeason = Utils.findRequiredViewAsType(source, R.id.tv_goods_season, "field 'tvGoodsSeason'", TextView.class);
    target.tvGoodsPack = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack, "field 'tvGoodsPack'", TextView.class);
    target.tvGoodsOrganic = Utils.findRequiredViewAsType(source, R.id.tv_goods_organic, "field 'tvGoodsOrganic'", TextView.class);
    target.tvGoodsPlace = Utils.findRequiredViewAsType(source, R.id.tv_goods_place, "field 'tvGoodsPlace'", TextView.class);
    target.tvGoodsProvince = Utils.findRequiredViewAsType(source, R.id.tv_goods_province, "field 'tvGoodsProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_sure, "field 'tvGoodsSure' and method 'onClick'");
    target.tvGoodsSure = Utils.castView(view, R.id.tv_goods_sure, "field 'tvGoodsSure'", TextView.class);
    tvGoodsSureView = view;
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
    // Stops a second call, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llTop = null;
    target.viewTop = null;
    target.tvGoodsWeight = null;
    target.tvGoodsSeason = null;
    target.tvGoodsPack = null;
    target.tvGoodsOrganic = null;
    target.tvGoodsPlace = null;
    target.tvGoodsProvince = null;
    target.tvGoodsSure = null;

    // Reached through the private copies because the dialog's fields are already null here.
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    tvGoodsSureView.setOnClickListener(null);
    tvGoodsSureView = null;

    this.target = null;
  }
}
