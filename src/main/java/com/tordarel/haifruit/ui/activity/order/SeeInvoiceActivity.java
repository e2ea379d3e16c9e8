/*
 * Shows the invoice screen with its title and layout only; initData loads nothing.
 */
package com.tordarel.haifruit.ui.activity.order;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseActivity;

public class SeeInvoiceActivity extends BaseActivity {

    @Override
    public void initView() {
        setCenterTitle("查看发票");
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_see;
    }
}
