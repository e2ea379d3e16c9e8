/*
 * Attaches the feedback field, counter and submit button of an OpinionFeedbackActivity to its
 * fields and routes submit clicks to onViewClicked. The constructor looks up each view by id and
 * fails if one is absent. It keeps the button in submitView so unbind can remove its listener
 * before nulling the fields; a second unbind throws.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class OpinionFeedbackActivity_ViewBinding<T extends OpinionFeedbackActivity> implements Unbinder {

  protected T target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View submitView;

  @UiThread
  public OpinionFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'editOpinion'", EditText.class);
    target.idCount = Utils.findRequiredViewAsType(source, R.id.id_count, "field 'idCount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    submitView = view;
    // ButterKnife's debouncing listener ignores the tapped view and calls onViewClicked, which
    // starts feedBack.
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

    target.editOpinion = null;
    target.idCount = null;
    target.btSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
