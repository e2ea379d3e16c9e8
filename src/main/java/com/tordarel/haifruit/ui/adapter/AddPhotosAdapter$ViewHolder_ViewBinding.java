/*
 * Binds the photo and delete ImageViews of an AddPhotosAdapter.ViewHolder to views found in a row,
 * and releases them when unbind is called; ButterKnife.bind in the holder constructor sets it up.
 */
package com.tordarel.haifruit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class AddPhotosAdapter$ViewHolder_ViewBinding<T extends AddPhotosAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddPhotosAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPhoto = null;
    target.imgDelete = null;

    this.target = null;
  }
}
