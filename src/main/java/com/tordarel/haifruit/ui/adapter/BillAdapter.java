/*
 * Shows account log rows with their text and time, plus a signed amount that is points or money
 * depending on type.
 */
package com.tordarel.haifruit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.user.MoneyLog;
import com.tordarel.haifruit.utils.MyUtils;

public class BillAdapter extends BaseQuickAdapter {
    /**
     * A value of 1 shows the integral field; any other value, 0 by default, shows the money field.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BillAdapter() {
        super(R.layout.adapter_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        MoneyLog moneyLog = (MoneyLog) item;
        helper.setText(R.id.tv_bill_type, moneyLog.getLog());
        helper.setText(R.id.tv_bill_time, moneyLog.getPublishTime());
        if (type == 1) {//积分
            // isAdd 0 gives a minus sign and any other value a plus, e.g. isAdd 0 with 30 points
            // shows as -30.
            helper.setText(R.id.tv_bill_score, (moneyLog.getIsAdd() == 0 ? "-" : "+") + moneyLog.getIntegral());
        } else {
            helper.setText(R.id.tv_bill_score, (moneyLog.getIsAdd() == 0 ? "-" : "+") + MyUtils.getMoneys(mContext, moneyLog.getMoney()));
        }
    }
}
