/*
 * Wires the reply-list screen's views into an EvaluteListActivity and sends taps on its input bar,
 * like icon and share icon to the target's onViewClicked(View). The constructor finds each
 * required view by id and stores it in the target's field. For the three clickable views it also
 * keeps the view here and attaches a debouncing listener. unbind() clears the target's fields,
 * removes those three listeners and drops the target, and may run only once.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluteListActivity_ViewBinding<T extends EvaluteListActivity> implements Unbinder {
  protected T target;

  private View tvInputEvaluteView;

  private View ivForumPraiseView;

  private View icForumShareView;

  /**
   * All five ids must be present in source with the declared types; a missing one makes the lookup
   * fail rather than leave the field null.
   */
  @UiThread
  public EvaluteListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvTreeEvalute = Utils.findRequiredViewAsType(source, R.id.lv_tree_evalute, "field 'lvTreeEvalute'", RecyclerView.class);
    target.smartTreeEvalute = Utils.findRequiredViewAsType(source, R.id.smart_tree_evalute, "field 'smartTreeEvalute'", SmartRefreshLayout.class);
    // Each clickable view is kept in its own …View field so unbind() can remove exactly the
    // listeners set here.
    view = Utils.findRequiredView(source, R.id.tv_input_evalute, "field 'tvInputEvalute' and method 'onViewClicked'");
    target.tvInputEvalute = Utils.castView(view, R.id.tv_input_evalute, "field 'tvInputEvalute'", TextView.class);
    tvInputEvaluteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id; all three
        // listeners share that one method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forum_praise, "field 'ivForumPraise' and method 'onViewClicked'");
    target.ivForumPraise = Utils.castView(view, R.id.iv_forum_praise, "field 'ivForumPraise'", ImageView.class);
    ivForumPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_forum_share, "field 'icForumShare' and method 'onViewClicked'");
    target.icForumShare = Utils.castView(view, R.id.ic_forum_share, "field 'icForumShare'", ImageView.class);
    icForumShareView = view;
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
    // target is cleared at the end of unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTreeEvalute = null;
    target.smartTreeEvalute = null;
    target.tvInputEvalute = null;
    target.ivForumPraise = null;
    target.icForumShare = null;

    // The target fields were nulled above, so these saved views are the only way left to detach
    // the listeners.
    tvInputEvaluteView.setOnClickListener(null);
    tvInputEvaluteView = null;
    ivForumPraiseView.setOnClickListener(null);
    ivForumPraiseView = null;
    icForumShareView.setOnClickListener(null);
    icForumShareView = null;

    this.target = null;
  }
}
