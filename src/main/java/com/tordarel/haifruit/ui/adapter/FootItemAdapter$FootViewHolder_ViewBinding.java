/*
 * Finds the three views of a footprint grid cell inside the given source view and stores them in
 * the holder's fields. unbind nulls those fields and the stored target, so it can succeed only
 * once per binding.
 */
package com.tordarel.haifruit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShapeImageView;

public class FootItemAdapter$FootViewHolder_ViewBinding<T extends FootItemAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FootItemAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.ivFootLogo = Utils.findRequiredViewAsType(source, R.id.iv_foot_logo, "field 'ivFootLogo'", ShapeImageView.class);
    target.tvFootName = Utils.findRequiredViewAsType(source, R.id.tv_foot_name, "field 'tvFootName'", TextView.class);
    target.ivFootCheck = Utils.findRequiredViewAsType(source, R.id.iv_foot_check, "field 'ivFootCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFootLogo = null;
    target.tvFootName = null;
    target.ivFootCheck = null;

    this.target = null;
  }
}
