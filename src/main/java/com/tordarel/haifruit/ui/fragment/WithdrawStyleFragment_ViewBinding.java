/*
 * Connects a WithdrawStyleFragment to its inflated layout. The constructor finds each required
 * view by id and stores it in the fragment's fields. It also routes taps on the four tappable
 * views to onViewClicked. unbind undoes all of this, and the fragment reaches it through the
 * Unbinder it kept from ButterKnife.bind. Each tappable view is also held in a private field, so
 * its listener can still be removed after the fragment's own field is cleared.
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

public class WithdrawStyleFragment_ViewBinding<T extends WithdrawStyleFragment> implements Unbinder {
  protected T target;

  private View viewTopClick;

  private View tvWithdrawBankClick;

  private View tvWithdrawAlipayClick;

  private View tvWithdrawWechatClick;

  @UiThread
  public WithdrawStyleFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClicked'");
    target.viewTop = view;
    viewTopClick = view;
    // DebouncingOnClickListener drops extra taps that arrive before the main thread has finished
    // handling the current click. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_bank, "field 'tvWithdrawBank' and method 'onViewClicked'");
    target.tvWithdrawBank = Utils.castView(view, R.id.tv_withdraw_bank, "field 'tvWithdrawBank'", TextView.class);
    tvWithdrawBankClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_alipay, "field 'tvWithdrawAlipay' and method 'onViewClicked'");
    target.tvWithdrawAlipay = Utils.castView(view, R.id.tv_withdraw_alipay, "field 'tvWithdrawAlipay'", TextView.class);
    tvWithdrawAlipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_wechat, "field 'tvWithdrawWechat' and method 'onViewClicked'");
    target.tvWithdrawWechat = Utils.castView(view, R.id.tv_withdraw_wechat, "field 'tvWithdrawWechat'", TextView.class);
    tvWithdrawWechatClick = view;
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
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStyle = null;
    target.viewLine = null;
    target.viewTop = null;
    target.tvWithdrawBank = null;
    target.tvWithdrawAlipay = null;
    target.tvWithdrawWechat = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // fragment.
    viewTopClick.setOnClickListener(null);
    viewTopClick = null;
    tvWithdrawBankClick.setOnClickListener(null);
    tvWithdrawBankClick = null;
    tvWithdrawAlipayClick.setOnClickListener(null);
    tvWithdrawAlipayClick = null;
    tvWithdrawWechatClick.setOnClickListener(null);
    tvWithdrawWechatClick = null;

    this.target = null;
  }
}
