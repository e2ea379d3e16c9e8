/*
 * Attaches a ReplyFragment to its layout: it fills the text field, the send button, the top strip
 * and the top bar, and sends clicks on the send button and the top strip to onViewClicked, which
 * picks the action by view id. unbind clears the fields and the listeners and throws if called a
 * second time.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class ReplyFragment_ViewBinding<T extends ReplyFragment> implements Unbinder {
  protected T target;

  /**
   * Held apart from the fragment's fields so that unbind can detach the listener after it nulls
   * those fields.
   */
  private View tvReplyCommitView;

  private View viewTopView;

  @UiThread
  public ReplyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.etReplyEvalute = Utils.findRequiredViewAsType(source, R.id.et_reply_evalute, "field 'etReplyEvalute'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reply_commit, "field 'tvReplyCommit' and method 'onViewClicked'");
    target.tvReplyCommit = Utils.castView(view, R.id.tv_reply_commit, "field 'tvReplyCommit'", TextView.class);
    tvReplyCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClicked'");
    // viewTop is a plain View, so no cast check is needed.
    target.viewTop = view;
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etReplyEvalute = null;
    target.tvReplyCommit = null;
    target.viewTop = null;
    target.llTop = null;

    tvReplyCommitView.setOnClickListener(null);
    tvReplyCommitView = null;
    viewTopView.setOnClickListener(null);
    viewTopView = null;

    this.target = null;
  }
}
