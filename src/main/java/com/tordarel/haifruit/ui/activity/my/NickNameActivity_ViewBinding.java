package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

/**
 * Butter Knife binding that fills NickNameActivity's etNickname field with the required EditText
 * et_nickname from the source view, and fails if that view is missing or of another type. unbind
 * clears that field and the target, and a second unbind throws IllegalStateException.
 */
public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NickNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNickname = null;

    this.target = null;
  }
}
