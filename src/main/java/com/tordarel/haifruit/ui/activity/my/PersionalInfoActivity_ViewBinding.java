/*
 * Attaches PersionalInfoActivity's five view fields to a view tree and routes its clicks. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * the four clickable views it keeps a reference and installs a listener that forwards to
 * target.onViewClicked, which switches on the view id. tvPhone is bound without a listener. unbind
 * undoes all of this and can run only once.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.MyItemTextView;
import com.tordarel.haifruit.widget.ShapeImageView;

public class PersionalInfoActivity_ViewBinding<T extends PersionalInfoActivity> implements Unbinder {
  protected T target;

  private View ivImageView;

  private View tvNicknameView;

  private View tvSexView;

  private View tvConfirmView;

  @UiThread
  public PersionalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, when the id is missing from source.
    // A layout without one of these ids therefore fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ShapeImageView.class);
    ivImageView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after the first
    // one. A rapid double tap on confirm does not call editUser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", MyItemTextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", MyItemTextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPhone is display-only, so it is found and cast in one call and no click view is kept for
    // it.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", MyItemTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvConfirm = null;
    target.tvPhone = null;

    // Each listener is cleared before its stored view is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
