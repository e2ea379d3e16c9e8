/*
 * Attaches a ForumDetailActivity's fields to views found under a source view and sends taps on
 * four of them to the activity's single onViewClicked handler. The constructor looks up each
 * required view by id, casts it and stores it on the target, and keeps the four clickable views in
 * its own fields. unbind is meant to run once after construction: it nulls the target's fields,
 * removes the click listeners, then drops the target so that a second call throws.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumDetailActivity_ViewBinding<T extends ForumDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here as well as on the target so that unbind can still reach them
   * after the target's fields are nulled.
   */
  private View tvInputEvaluteView;

  private View ivForumEvaluteView;

  private View ivForumPraiseView;

  private View icForumShareView;

  @UiThread
  public ForumDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvForumTitle = Utils.findRequiredViewAsType(source, R.id.tv_forum_title, "field 'tvForumTitle'", TextView.class);
    target.tvForumTime = Utils.findRequiredViewAsType(source, R.id.tv_forum_time, "field 'tvForumTime'", TextView.class);
    target.lvForumEvalute = Utils.findRequiredViewAsType(source, R.id.lv_forum_evalute, "field 'lvForumEvalute'", RecyclerView.class);
    target.smartForumDetail = Utils.findRequiredViewAsType(source, R.id.smart_forum_detail, "field 'smartForumDetail'", SmartRefreshLayout.class);
    // The plain View is fetched first and cast afterwards because the uncast view is also needed
    // to attach the listener and to be remembered; the description names both the field and the
    // method for the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_input_evalute, "field 'tvInputEvalute' and method 'onViewClicked'");
    target.tvInputEvalute = Utils.castView(view, R.id.tv_input_evalute, "field 'tvInputEvalute'", TextView.class);
    tvInputEvaluteView = view;
    // ButterKnife's debouncing listener ignores a further tap until the previous one has been
    // handled on the main thread, then passes the view on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the activity tells the taps apart by the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forum_evalute, "field 'ivForumEvalute' and method 'onViewClicked'");
    target.ivForumEvalute = Utils.castView(view, R.id.iv_forum_evalute, "field 'ivForumEvalute'", ImageView.class);
    ivForumEvaluteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tvForumContent = Utils.findRequiredViewAsType(source, R.id.tv_forum_content, "field 'tvForumContent'", TextView.class);
    target.llForumImg = Utils.findRequiredViewAsType(source, R.id.ll_forum_img, "field 'llForumImg'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvForumTitle = null;
    target.tvForumTime = null;
    target.lvForumEvalute = null;
    target.smartForumDetail = null;
    target.tvInputEvalute = null;
    target.ivForumEvalute = null;
    target.ivForumPraise = null;
    target.icForumShare = null;
    target.tvForumContent = null;
    target.llForumImg = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that capture target.
    tvInputEvaluteView.setOnClickListener(null);
    tvInputEvaluteView = null;
    ivForumEvaluteView.setOnClickListener(null);
    ivForumEvaluteView = null;
    ivForumPraiseView.setOnClickListener(null);
    ivForumPraiseView = null;
    icForumShareView.setOnClickListener(null);
    icForumShareView = null;

    // The target is cleared last, so the null check above catches every later call.
    this.target = null;
  }
}
