/*
 * Shows a dialog for picking a payment type and broadcasts the choice on RxBus as a PayTypeBus
 * event. onCreateView makes the window background transparent, inflates the layout and binds its
 * views. onViewCreated relabels the title and two options and hides the bank row with its divider.
 * onDestroyView releases the bindings. Tapping view_top or the bank row only dismisses the dialog,
 * while the other two rows post their PayType first.
 */
package com.tordarel.haifruit.ui.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.type.PayType;
import com.tordarel.haifruit.bus.PayTypeBus;
import com.tordarel.haifruit.utils.RxBus;

/**
 * 类描述：充值方式
 */
public class ExchargeStyleFragment extends DialogFragment {

    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_withdraw_bank)
    TextView tvWithdrawBank;
    @BindView(R.id.tv_withdraw_alipay)
    TextView tvWithdrawAlipay;
    @BindView(R.id.tv_withdraw_wechat)
    TextView tvWithdrawWechat;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.view_top)
    View viewTop;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null here only when the fragment is shown as a dialog. The
        // transparent background leaves just the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_withdraw_style, null);
        // The Unbinder is kept so onDestroyView can clear the bound views. onViewCreated relies on
        // this bind having already run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvStyle.setText("选择充值方式");
        tvWithdrawAlipay.setText("支付宝充值");
        tvWithdrawWechat.setText("微信充值");
        viewLine.setVisibility(View.GONE);
        tvWithdrawBank.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so no bound field may be read after this point.
        unbinder.unbind();
    }

    @OnClick({R.id.view_top, R.id.tv_withdraw_bank, R.id.tv_withdraw_alipay, R.id.tv_withdraw_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_top://点击空白处关闭dialog
                dismiss();
                break;
            case R.id.tv_withdraw_bank://银行卡充值
                dismiss();
                break;
            case R.id.tv_withdraw_alipay://支付宝充值
                // The event is posted before dismiss, so subscribers receive the choice even
                // though the dialog then closes.
                RxBus.getDefault().post(new PayTypeBus(PayType.ALIPAY));
                dismiss();
                break;
            case R.id.tv_withdraw_wechat://微信充值
                RxBus.getDefault().post(new PayTypeBus(PayType.WECHAT));
                dismiss();
                break;
        }
    }
}
