/*
 * Binds the goods detail fragment's views from an inflated layout into the fragment's fields, and
 * sends clicks on six of those views to the fragment's single onViewClicked handler. The
 * constructor looks up every required view by id in the source view and casts it to its field
 * type. For each clickable view it keeps a private reference and attaches a debouncing click
 * listener. unbind clears the fragment's fields, detaches those listeners and drops the fragment,
 * so it works once; a second call throws.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShapeImageView;
import com.tordarel.haifruit.widget.ShowAllGridView;
import com.youth.banner.Banner;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  /**
   * The fragment being bound; the constructor sets it and unbind nulls it last, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Held apart from the fragment's field so unbind can still detach its listener after
   * target.tvGetCoupon is nulled; the five View fields below serve the same purpose for their
   * views.
   */
  private View tvGetCouponView;

  private View tvGoodsSpecificationView;

  private View tvGoodsParameterView;

  private View tvPostageView;

  private View tvDeliverGoodsView;

  private View tvSelectAllEvaluteView;

  /**
   * Must run on the UI thread. Each lookup throws, naming the field in its message, if the id is
   * missing from source or the view has another type, so the layout must contain every id below.
   */
  @UiThread
  public GoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", Banner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llGoodsLable = Utils.findRequiredViewAsType(source, R.id.ll_goods_lable, "field 'llGoodsLable'", LinearLayout.class);
    // Clickable views are found untyped first so the same View can be cast for the field, stored
    // for unbind and given a listener; the description names both the field and the handler for
    // any error message.
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'tvGetCoupon' and method 'onViewClicked'");
    target.tvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    tvGetCouponView = view;
    // A debouncing listener filters out repeated clicks in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler, so the fragment must tell them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    target.tvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'tvGetScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_specification, "field 'tvGoodsSpecification' and method 'onViewClicked'");
    target.tvGoodsSpecification = Utils.castView(view, R.id.tv_goods_specification, "field 'tvGoodsSpecification'", TextView.class);
    tvGoodsSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_parameter, "field 'tvGoodsParameter' and method 'onViewClicked'");
    target.tvGoodsParameter = Utils.castView(view, R.id.tv_goods_parameter, "field 'tvGoodsParameter'", TextView.class);
    tvGoodsParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postage, "field 'tvPostage' and method 'onViewClicked'");
    target.tvPostage = Utils.castView(view, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    tvPostageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deliver_goods, "field 'tvDeliverGoods' and method 'onViewClicked'");
    target.tvDeliverGoods = Utils.castView(view, R.id.tv_deliver_goods, "field 'tvDeliverGoods'", TextView.class);
    tvDeliverGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtAllEvalute = Utils.findRequiredViewAsType(source, R.id.rt_all_evalute, "field 'rtAllEvalute'", RatingBar.class);
    target.tvRatingScore = Utils.findRequiredViewAsType(source, R.id.tv_rating_score, "field 'tvRatingScore'", TextView.class);
    target.ivEvaluteHead = Utils.findRequiredViewAsType(source, R.id.iv_evalute_head, "field 'ivEvaluteHead'", ShapeImageView.class);
    target.tvEvaluteUsername = Utils.findRequiredViewAsType(source, R.id.tv_evalute_username, "field 'tvEvaluteUsername'", TextView.class);
    target.rtStar = Utils.findRequiredViewAsType(source, R.id.rt_star, "field 'rtStar'", RatingBar.class);
    target.tvEvaluteTime = Utils.findRequiredViewAsType(source, R.id.tv_evalute_time, "field 'tvEvaluteTime'", TextView.class);
    target.tvEvaluteContent = Utils.findRequiredViewAsType(source, R.id.tv_evalute_content, "field 'tvEvaluteContent'", TextView.class);
    target.gvEvaluteImage = Utils.findRequiredViewAsType(source, R.id.gv_evalute_image, "field 'gvEvaluteImage'", ShowAllGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all_evalute, "field 'tvSelectAllEvalute' and method 'onViewClicked'");
    target.tvSelectAllEvalute = Utils.castView(view, R.id.tv_select_all_evalute, "field 'tvSelectAllEvalute'", TextView.class);
    tvSelectAllEvaluteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEvalute = Utils.findRequiredViewAsType(source, R.id.ll_evalute, "field 'llEvalute'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call stops here before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.goodsBanner = null;
    target.tvGoodsTitle = null;
    target.tvNowPrice = null;
    target.tvOldPrice = null;
    target.llGoodsLable = null;
    target.tvGetCoupon = null;
    target.tvGetScore = null;
    target.tvGoodsSpecification = null;
    target.tvGoodsParameter = null;
    target.tvPostage = null;
    target.tvDeliverGoods = null;
    target.rtAllEvalute = null;
    target.tvRatingScore = null;
    target.ivEvaluteHead = null;
    target.tvEvaluteUsername = null;
    target.rtStar = null;
    target.tvEvaluteTime = null;
    target.tvEvaluteContent = null;
    target.gvEvaluteImage = null;
    target.tvSelectAllEvalute = null;
    target.llEvalute = null;

    // These views are reached through the private copies because the target fields were cleared
    // just above; removing the listeners also drops their references to target.
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    tvGoodsSpecificationView.setOnClickListener(null);
    tvGoodsSpecificationView = null;
    tvGoodsParameterView.setOnClickListener(null);
    tvGoodsParameterView = null;
    tvPostageView.setOnClickListener(null);
    tvPostageView = null;
    tvDeliverGoodsView.setOnClickListener(null);
    tvDeliverGoodsView = null;
    tvSelectAllEvaluteView.setOnClickListener(null);
    tvSelectAllEvaluteView = null;

    // Cleared last so the guard at the top rejects any later call.
    this.target = null;
  }
}
