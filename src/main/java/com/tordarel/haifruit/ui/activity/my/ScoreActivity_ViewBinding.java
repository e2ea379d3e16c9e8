/*
 * Attaches ScoreActivity's four view fields to a view tree and sends taps on the score-detail text
 * to the activity's no-argument onViewClicked. unbind clears these again.
 */
package com.tordarel.haifruit.ui.activity.my;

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

public class ScoreActivity_ViewBinding<T extends ScoreActivity> implements Unbinder {
  protected T target;

  private View tvScoreDetailView;

  @UiThread
  public ScoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_score_detail, "field 'tvScoreDetail' and method 'onViewClicked'");
    target.tvScoreDetail = Utils.castView(view, R.id.tv_score_detail, "field 'tvScoreDetail'", TextView.class);
    tvScoreDetailView = view;
    // Only the score-detail view is clickable. Its debouncing listener drops the View argument
    // because the target handler takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are bound without listeners. Each lookup throws if its id is missing
    // from source.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.lvExchange = Utils.findRequiredViewAsType(source, R.id.lv_exchange, "field 'lvExchange'", RecyclerView.class);
    target.smartExcharge = Utils.findRequiredViewAsType(source, R.id.smart_excharge, "field 'smartExcharge'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call throws here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvScoreDetail = null;
    target.tvScore = null;
    target.lvExchange = null;
    target.smartExcharge = null;

    // The listener is removed before the stored view is dropped, so the view no longer references
    // the activity.
    tvScoreDetailView.setOnClickListener(null);
    tvScoreDetailView = null;

    this.target = null;
  }
}
