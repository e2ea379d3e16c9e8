/*
 * Connects a RemarkFragment to its inflated layout: the constructor looks up each required view by
 * id, stores it in the fragment's fields and sends clicks on the close icon and the commit text to
 * onViewClicked. unbind undoes every step and may run only once per bind.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class RemarkFragment_ViewBinding<T extends RemarkFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's field so that unbind can still detach the listener after it
   * nulls that field.
   */
  private View ivCloseView;

  private View tvRemarkCommitView;

  @UiThread
  public RemarkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when source has no iv_close, so a layout
    // without that view fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_remark_commit, "field 'tvRemarkCommit' and method 'onViewClicked'");
    target.tvRemarkCommit = Utils.castView(view, R.id.tv_remark_commit, "field 'tvRemarkCommit'", TextView.class);
    tvRemarkCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    target.etRemark = null;
    target.tvRemarkCommit = null;
    target.llPop = null;

    // The listeners are removed through the stored views, because the fragment's own fields were
    // nulled just above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRemarkCommitView.setOnClickListener(null);
    tvRemarkCommitView = null;

    this.target = null;
  }
}
