/*
 * Wires the invoice dialog's views into its fields and sends clicks on the close icon and the
 * confirm button to the dialog's onViewClicked. The constructor finds each required view by id in
 * the source view, casts it to its field type, and attaches a debouncing listener to the two
 * clickable ones. unbind clears the eight fields and detaches both listeners, and it can run only
 * once.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

public class InvoiceFragment_ViewBinding<T extends InvoiceFragment> implements Unbinder {
  /**
   * The dialog being bound; nulled at the end of unbind, which is what makes a second unbind
   * throw.
   */
  protected T target;

  /**
   * Private copies of the two clickable views let unbind remove their listeners after the dialog's
   * own fields are nulled.
   */
  private View ivCloseView;

  private View tvInvoiceSureView;

  /**
   * Must run on the UI thread; any id missing from source, or a view of another type, throws with
   * the field named in the message.
   */
  @UiThread
  public InvoiceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found untyped first so the same View can be cast for the field, stored for unbind and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this handler, which switches on the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.rgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'rgInvoiceType'", RadioGroup.class);
    target.rgInvoiceRise = Utils.findRequiredViewAsType(source, R.id.rg_invoice_rise, "field 'rgInvoiceRise'", RadioGroup.class);
    target.etInvoiceName = Utils.findRequiredViewAsType(source, R.id.et_invoice_name, "field 'etInvoiceName'", EditText.class);
    target.etInvoiceUnit = Utils.findRequiredViewAsType(source, R.id.et_invoice_unit, "field 'etInvoiceUnit'", EditText.class);
    target.rgInvoiceContent = Utils.findRequiredViewAsType(source, R.id.rg_invoice_content, "field 'rgInvoiceContent'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_sure, "field 'tvInvoiceSure' and method 'onViewClicked'");
    target.tvInvoiceSure = Utils.castView(view, R.id.tv_invoice_sure, "field 'tvInvoiceSure'", TextView.class);
    tvInvoiceSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivClose = null;
    target.rgInvoiceType = null;
    target.rgInvoiceRise = null;
    target.etInvoiceName = null;
    target.etInvoiceUnit = null;
    target.rgInvoiceContent = null;
    target.tvInvoiceSure = null;
    target.llPop = null;

    // The listeners are removed through the private copies because the dialog's fields were
    // already cleared.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvInvoiceSureView.setOnClickListener(null);
    tvInvoiceSureView = null;

    this.target = null;
  }
}
