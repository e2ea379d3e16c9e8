/*
 * Wires the review-entry screen's views into an EvaluteAcivity instance and routes taps on its
 * commit view to the target's onViewClicked(). The constructor looks up each view in source by id,
 * casts it to the declared widget type and stores it in the matching target field, then attaches
 * one debouncing click listener. unbind() reverses this by clearing the fields, removing that
 * listener and dropping the target. The two calls pair up: construct once on the UI thread after
 * the layout exists, and unbind at most once.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShapeImageView;
import com.tordarel.haifruit.widget.ShowAllGridView;

public class EvaluteAcivity_ViewBinding<T extends EvaluteAcivity> implements Unbinder {
  protected T target;

  private View tvCommitEvaluteView;

  /**
   * Every lookup is required, so all thirteen ids must exist in source with the declared types. A
   * missing id or a view of another type makes the Utils call fail instead of leaving the field
   * null.
   */
  @UiThread
  public EvaluteAcivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvGoodsLogo = Utils.findRequiredViewAsType(source, R.id.tv_goods_logo, "field 'tvGoodsLogo'", ShapeImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.etEvalute = Utils.findRequiredViewAsType(source, R.id.et_evalute, "field 'etEvalute'", EditText.class);
    target.tvEvaluteCount = Utils.findRequiredViewAsType(source, R.id.tv_evalute_count, "field 'tvEvaluteCount'", TextView.class);
    target.gvEvaluteImage = Utils.findRequiredViewAsType(source, R.id.gv_evalute_image, "field 'gvEvaluteImage'", ShowAllGridView.class);
    target.rbGoodsGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods_goods, "field 'rbGoodsGoods'", RadioButton.class);
    target.rbGoodsMiddle = Utils.findRequiredViewAsType(source, R.id.rb_goods_middle, "field 'rbGoodsMiddle'", RadioButton.class);
    target.rbGoodsBod = Utils.findRequiredViewAsType(source, R.id.rb_goods_bod, "field 'rbGoodsBod'", RadioButton.class);
    target.rgEvalute = Utils.findRequiredViewAsType(source, R.id.rg_evalute, "field 'rgEvalute'", RadioGroup.class);
    target.rtGoodsQuality = Utils.findRequiredViewAsType(source, R.id.rt_goods_quality, "field 'rtGoodsQuality'", RatingBar.class);
    target.rtGoodsDes = Utils.findRequiredViewAsType(source, R.id.rt_goods_des, "field 'rtGoodsDes'", RatingBar.class);
    target.rtService = Utils.findRequiredViewAsType(source, R.id.rt_service, "field 'rtService'", RatingBar.class);
    // The commit view is both a field and a click source; it is also kept in tvCommitEvaluteView so
    // unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_commit_evalute, "field 'tvCommitEvalute' and method 'onViewClicked'");
    target.tvCommitEvalute = Utils.castView(view, R.id.tv_commit_evalute, "field 'tvCommitEvalute'", TextView.class);
    tvCommitEvaluteView = view;
    // The debouncing listener absorbs rapid repeat taps, so a quick double tap on commit reaches
    // onViewClicked() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind(), so a second call throws here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsLogo = null;
    target.tvGoodsTitle = null;
    target.etEvalute = null;
    target.tvEvaluteCount = null;
    target.gvEvaluteImage = null;
    target.rbGoodsGoods = null;
    target.rbGoodsMiddle = null;
    target.rbGoodsBod = null;
    target.rgEvalute = null;
    target.rtGoodsQuality = null;
    target.rtGoodsDes = null;
    target.rtService = null;
    target.tvCommitEvalute = null;

    // target.tvCommitEvalute was already set to null above, so this saved view is the only handle
    // left for removing the listener.
    tvCommitEvaluteView.setOnClickListener(null);
    tvCommitEvaluteView = null;

    this.target = null;
  }
}
