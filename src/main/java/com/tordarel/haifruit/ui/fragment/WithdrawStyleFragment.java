/*
 * Shows a dialog for choosing how to withdraw money and passes the choice to WithdrawActivity.
 * onCreateView inflates and binds the layout. onViewCreated reads the User from the arguments and
 * sets the title. onViewClicked either closes the dialog on a tap of the top area or opens
 * WithdrawActivity with that User and a WithdrawType code: WITHDRAW_BANK, WITHDRAW_ALIPAY or
 * WITHDRAW_WECHAT. The bound views are valid only between onCreateView and onDestroyView.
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
import com.tordarel.haifruit.bean.type.WithdrawType;
import com.tordarel.haifruit.bean.user.User;
import com.tordarel.haifruit.ui.activity.wallet.WithdrawActivity;
import com.tordarel.haifruit.utils.MyUtils;

public class WithdrawStyleFragment extends DialogFragment {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_withdraw_bank)
    TextView tvWithdrawBank;
    @BindView(R.id.tv_withdraw_alipay)
    TextView tvWithdrawAlipay;
    @BindView(R.id.tv_withdraw_wechat)
    TextView tvWithdrawWechat;
    Unbinder unbinder;
    User user;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Clears the dialog window's default background, so only the inflated layout draws and the
        // area around it shows through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_withdraw_style,null);
                // The Unbinder is kept so that onDestroyView can drop the view references and
                // click listeners once the view is gone.
                unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The User comes from the arguments set by whoever shows this dialog, so arguments must be
        // set before it is shown. It is passed on unchanged in each option's bundle.
        user = getArguments().getParcelable("");
        tvStyle.setText("选择提现方式");
        // The divider and the bank option are forced visible here, whatever visibility the layout
        // gives them.
        viewLine.setVisibility(View.VISIBLE);
        tvWithdrawBank.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.view_top,R.id.tv_withdraw_bank,
            R.id.tv_withdraw_alipay, R.id.tv_withdraw_wechat})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        int id = view.getId();
        if(id == R.id.view_top){
            dismiss();
        }else {
            // dismiss runs only for view_top, so choosing an option opens the activity without
            // closing this dialog.
            switch (id) {
                case R.id.tv_withdraw_alipay:
                    bundle.putParcelable("",user);
                    bundle.putInt("type",WithdrawType.WITHDRAW_ALIPAY);
                    MyUtils.openActivity(getActivity(),WithdrawActivity.class,bundle);
                    break;
                case R.id.tv_withdraw_bank:
                    bundle.putParcelable("",user);
                    bundle.putInt("type",WithdrawType.WITHDRAW_BANK);
                    MyUtils.openActivity(getActivity(), WithdrawActivity.class, bundle);
                    break;
                case R.id.tv_withdraw_wechat:
                    bundle.putParcelable("",user);
                    bundle.putInt("type",WithdrawType.WITHDRAW_WECHAT);
                    MyUtils.openActivity(getActivity(), WithdrawActivity.class, bundle);
                    break;
            }
        }
    }
}
