/*
 * Connects a MakePostActivity to its layout by looking up five views by id and storing them in the
 * activity's fields, then clears those fields on unbind. The constructor must run after the layout
 * is in place, because each lookup requires its view to be present.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.ShapeImageView;

public class MakePostActivity_ViewBinding<T extends MakePostActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MakePostActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup both finds the view and checks it against the expected class, so a missing or
    // mistyped view fails here rather than at first use.
    target.etPostContent = Utils.findRequiredViewAsType(source, R.id.et_post_content, "field 'etPostContent'", EditText.class);
    target.tvPostCount = Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'tvPostCount'", TextView.class);
    target.gvPostImg = Utils.findRequiredViewAsType(source, R.id.gv_post_img, "field 'gvPostImg'", GridView.class);
    target.ivUploadLogo = Utils.findRequiredViewAsType(source, R.id.iv_upload_logo, "field 'ivUploadLogo'", ShapeImageView.class);
    target.etPostTitle = Utils.findRequiredViewAsType(source, R.id.et_post_title, "field 'etPostTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPostContent = null;
    target.tvPostCount = null;
    target.gvPostImg = null;
    target.ivUploadLogo = null;
    target.etPostTitle = null;

    this.target = null;
  }
}
