/*
 * Fills the seven view fields of an EvaluteFragment from its inflated layout and clears them again
 * in unbind. No click listeners are attached here. The fragment sets its own radio and refresh
 * listeners.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluteFragment_ViewBinding<T extends EvaluteFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluteFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type. Binding then fails as a whole instead of leaving a null field.
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
    target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
    target.rbBad = Utils.findRequiredViewAsType(source, R.id.rb_bad, "field 'rbBad'", RadioButton.class);
    target.rgEvalute = Utils.findRequiredViewAsType(source, R.id.rg_evalute, "field 'rgEvalute'", RadioGroup.class);
    target.lvEvalute = Utils.findRequiredViewAsType(source, R.id.lv_evalute, "field 'lvEvalute'", RecyclerView.class);
    target.smartEvalute = Utils.findRequiredViewAsType(source, R.id.smart_evalute, "field 'smartEvalute'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once. A second call sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbAll = null;
    target.rbGoods = null;
    target.rbMiddle = null;
    target.rbBad = null;
    target.rgEvalute = null;
    target.lvEvalute = null;
    target.smartEvalute = null;

    this.target = null;
  }
}
