/*
 * Binds ExchargeStyleFragment's six view fields and sends clicks on four of them to its
 * onViewClicked, then reverses that in unbind. The constructor fills the fields on target from the
 * source tree and keeps each clickable view in its own private field. unbind clears the fragment's
 * fields, detaches the four listeners and drops target. It throws if it is called after the
 * bindings were already cleared.
 */
package com.tordarel.haifruit.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class ExchargeStyleFragment_ViewBinding<T extends ExchargeStyleFragment> implements Unbinder {
  protected T target;

  private View viewTopView;

  private View tvWithdrawBankView;

  private View tvWithdrawAlipayView;

  private View tvWithdrawWechatView;

  @UiThread
  public ExchargeStyleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    // viewLine and viewTop are plain View fields, so they are stored without a cast. The TextView
    // fields throw if their id holds a view of another type.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClicked'");
    target.viewTop = view;
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bank row gets a listener even though the fragment hides it, so its id must still exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_bank, "field 'tvWithdrawBank' and method 'onViewClicked'");
    target.tvWithdrawBank = Utils.castView(view, R.id.tv_withdraw_bank, "field 'tvWithdrawBank'", TextView.class);
    tvWithdrawBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_alipay, "field 'tvWithdrawAlipay' and method 'onViewClicked'");
    target.tvWithdrawAlipay = Utils.castView(view, R.id.tv_withdraw_alipay, "field 'tvWithdrawAlipay'", TextView.class);
    tvWithdrawAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_wechat, "field 'tvWithdrawWechat' and method 'onViewClicked'");
    target.tvWithdrawWechat = Utils.castView(view, R.id.tv_withdraw_wechat, "field 'tvWithdrawWechat'", TextView.class);
    tvWithdrawWechatView = view;
    // Every listener forwards to the same onViewClicked, which tells the rows apart by the clicked
    // view's id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStyle = null;
    target.viewLine = null;
    target.viewTop = null;
    target.tvWithdrawBank = null;
    target.tvWithdrawAlipay = null;
    target.tvWithdrawWechat = null;

    // Listeners are removed through the saved views because target's fields were already nulled
    // above.
    viewTopView.setOnClickListener(null);
    viewTopView = null;
    tvWithdrawBankView.setOnClickListener(null);
    tvWithdrawBankView = null;
    tvWithdrawAlipayView.setOnClickListener(null);
    tvWithdrawAlipayView = null;
    tvWithdrawWechatView.setOnClickListener(null);
    tvWithdrawWechatView = null;

    this.target = null;
  }
}
