/*
 * Lists bank cards in swipe rows with a masked number. The delete button posts the card id on
 * RxBus, and tapping the card posts the BankBean and closes the screen.
 */
package com.tordarel.haifruit.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.account.BankBean;
import com.tordarel.haifruit.bus.DelBankBus;
import com.tordarel.haifruit.utils.RxBus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class BankAdapter extends BaseQuickAdapter {

    /**
     * When true, each bind closes the row's swipe menu; setRecover only changes the flag, so the
     * rows take effect when they are next bound.
     */
    private boolean recover = false;

    public BankAdapter() {
        super(R.layout.adapter_bank);
    }

    public boolean isRecover() {
        return recover;
    }

    public void setRecover(boolean recover) {
        this.recover = recover;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        BankBean bean = (BankBean) item;
        helper.setText(R.id.tv_bind_type, bean.getBankName());
        String number = bean.getAccountNumber();
        // Numbers of 8 or more characters keep the first and last four, e.g. 1234567890123456
        // becomes 1234 **** **** 3456; shorter ones show in full.
        helper.setText(R.id.tv_bank_no, number.length() >= 8 ? (number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4, number.length())) : number);
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe);
        if (recover) {
            swipeMenuLayout.smoothClose();
        }
        helper.setOnClickListener(R.id.btn_delete, view -> RxBus.getDefault().post(new DelBankBus(bean.getId())));
        helper.setOnClickListener(R.id.ll_bank, view -> {
            RxBus.getDefault().post(bean);
            ((Activity) mContext).finish();
        });
    }
}
