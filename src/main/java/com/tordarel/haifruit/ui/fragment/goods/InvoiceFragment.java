/*
 * Shows an invoice form as a full-width dialog with a transparent window background. The layout is
 * inflated and bound in onCreateView, sized and wired in onViewCreated, and released in
 * onDestroyView, in that order. The invoice header choice switches the unit input on or off and
 * changes the name input's hint. The close icon and the confirm button both dismiss the dialog.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.utils.MyUtils;

public class InvoiceFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rg_invoice_type)
    RadioGroup rgInvoiceType;
    @BindView(R.id.rg_invoice_rise)
    RadioGroup rgInvoiceRise;
    @BindView(R.id.et_invoice_name)
    EditText etInvoiceName;
    @BindView(R.id.et_invoice_unit)
    EditText etInvoiceUnit;
    @BindView(R.id.rg_invoice_content)
    RadioGroup rgInvoiceContent;
    @BindView(R.id.tv_invoice_sure)
    TextView tvInvoiceSure;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //将默认Dialog的背景设置为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null parent, so no layout params come from a container; onViewCreated
        // sets llPop's width itself.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invoice, null);
        // The Unbinder is kept for onDestroyView; binding must happen here, before onViewCreated
        // reads any bound field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Replaces the MATCH_PARENT width with the screen width from MyUtils so the panel spans
        // the screen inside the dialog window.
        params.width = MyUtils.getScreenWith(getActivity());
        llPop.setLayoutParams(params);

        rgInvoiceType.setOnCheckedChangeListener((group, checkedId) -> {
        });

        // Checking rb_invoice_rise_one hides the unit input and sets the short name hint; any
        // other checked id shows the unit input and sets the unit-name hint.
        rgInvoiceRise.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_invoice_rise_one) {
                etInvoiceUnit.setVisibility(View.GONE);
                etInvoiceName.setHint("名称");
            } else {
                etInvoiceUnit.setVisibility(View.VISIBLE);
                etInvoiceName.setHint("请输入单位名称");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound field is null, so nothing may touch the views once the view
        // is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.tv_invoice_sure})
    public void onViewClicked(View view) {
        // Both buttons only dismiss; the form's inputs are not read here.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_invoice_sure:
                dismiss();
                break;
        }
    }

}
