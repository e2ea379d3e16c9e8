/*
 * Connects a PaiFragment to its layout. It stores the forum list, the refresh layout and the
 * publish text, and sends publish taps to onViewClicked, which takes no view argument. unbind
 * clears the three fields and the one listener, and throws on a second call.
 */
package com.tordarel.haifruit.ui.fragment;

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

public class PaiFragment_ViewBinding<T extends PaiFragment> implements Unbinder {
  protected T target;

  private View tvPublishView;

  @UiThread
  public PaiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvForum = Utils.findRequiredViewAsType(source, R.id.lv_forum, "field 'lvForum'", RecyclerView.class);
    target.smartForum = Utils.findRequiredViewAsType(source, R.id.smart_forum, "field 'smartForum'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvForum = null;
    // Once smartForum is nulled here, PaiFragment's onFinish skips finishing the refresh and
    // load-more spinners when a request completes later.
    target.smartForum = null;
    target.tvPublish = null;

    tvPublishView.setOnClickListener(null);
    tvPublishView = null;

    this.target = null;
  }
}
