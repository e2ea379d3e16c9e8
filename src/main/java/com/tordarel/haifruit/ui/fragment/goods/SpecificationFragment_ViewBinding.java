/*
 * Attaches a SpecificationFragment to its layout: it fills every view field the fragment uses,
 * including the price, stock and count texts, the size image, the panel and the tag list. Clicks
 * on the close icon, minus, plus and confirm all go to one onViewClicked, which switches on the
 * view id. unbind nulls those fields, detaches the four listeners and clears target, so it works
 * once per bind.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShapeImageView;
import com.tordarel.haifruit.widget.tag.FlowTagLayout;

public class SpecificationFragment_ViewBinding<T extends SpecificationFragment> implements Unbinder {
  protected T target;

  /**
   * These four fields keep the clickable views so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View ivPopDelView;

  private View ivGoodsAddView;

  private View ivGoodsReduceView;

  private View tvPopSureView;

  @UiThread
  public SpecificationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // viewTop gets no click listener here; only the four views below do.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvPopPrice = Utils.findRequiredViewAsType(source, R.id.tv_pop_price, "field 'tvPopPrice'", TextView.class);
    target.tvPopInventory = Utils.findRequiredViewAsType(source, R.id.tv_pop_inventory, "field 'tvPopInventory'", TextView.class);
    target.tvPopInfo = Utils.findRequiredViewAsType(source, R.id.tv_pop_info, "field 'tvPopInfo'", TextView.class);
    // Each required lookup throws with the quoted description when the id is absent, so a layout
    // that drops a view fails when the views are bound.
    view = Utils.findRequiredView(source, R.id.iv_pop_del, "field 'ivPopDel' and method 'onViewClicked'");
    target.ivPopDel = Utils.castView(view, R.id.iv_pop_del, "field 'ivPopDel'", ImageView.class);
    ivPopDelView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread re-enables it,
    // so two taps on plus or minus in that gap count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast check means a layout that uses another view type for this id fails when the views
    // are bound.
    target.ivSamllLogo = Utils.findRequiredViewAsType(source, R.id.iv_samll_logo, "field 'ivSamllLogo'", ShapeImageView.class);
    target.rlPop = Utils.findRequiredViewAsType(source, R.id.rl_pop, "field 'rlPop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_reduce, "field 'ivGoodsReduce' and method 'onViewClicked'");
    target.ivGoodsReduce = Utils.castView(view, R.id.iv_goods_reduce, "field 'ivGoodsReduce'", ImageView.class);
    ivGoodsReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_add, "field 'ivGoodsAdd' and method 'onViewClicked'");
    target.ivGoodsAdd = Utils.castView(view, R.id.iv_goods_add, "field 'ivGoodsAdd'", ImageView.class);
    ivGoodsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_sure, "field 'tvPopSure' and method 'onViewClicked'");
    target.tvPopSure = Utils.castView(view, R.id.tv_pop_sure, "field 'tvPopSure'", TextView.class);
    tvPopSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the tag list is bound here; the fragment sets its adapter and selection listener in
    // onViewCreated.
    target.tag_layout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tag_layout'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewTop = null;
    target.tvPopPrice = null;
    target.tvPopInventory = null;
    target.tvPopInfo = null;
    target.ivPopDel = null;
    target.ivSamllLogo = null;
    target.rlPop = null;
    target.ivGoodsReduce = null;
    target.tvGoodsCount = null;
    target.ivGoodsAdd = null;
    target.tvPopSure = null;
    target.tag_layout = null;

    // The listeners are removed through the stored views, since the fragment's fields were nulled
    // above.
    ivPopDelView.setOnClickListener(null);
    ivPopDelView = null;
    ivGoodsReduceView.setOnClickListener(null);
    ivGoodsReduceView = null;
    ivGoodsAddView.setOnClickListener(null);
    ivGoodsAddView = null;
    tvPopSureView.setOnClickListener(null);
    tvPopSureView = null;

    this.target = null;
  }
}
