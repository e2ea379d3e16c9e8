/*
 * Fills the two image-view fields of an AddPhotoAdapter.ViewHolder from an inflated row and clears
 * them again later; ButterKnife.bind in the holder's constructor creates this binding, and unbind
 * undoes it.
 */
package com.tordarel.haifruit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class AddPhotoAdapter$ViewHolder_ViewBinding<T extends AddPhotoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddPhotoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id, or if that view is not an ImageView.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgPhoto = null;
    target.imgDelete = null;

    this.target = null;
  }
}
