/*
 * Binds each coupon into a row that shows its name, discount, minimum-spend condition and point
 * cost, and forwards a tap on the whole row to the OnClickListener set through setOnClickListener.
 */
package com.tordarel.haifruit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.user.Coupon;

public class ExchargeAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public OnClickListener onClickListener;
    public ExchargeAdapter() {
        super(R.layout.adapter_excharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        helper.setText(R.id.tv_coupon_name, item.getCouponName());
        // The discount and the full price are cast to int, which drops the fraction, so a discount
        // of 12.9 is shown as 12.
        helper.setText(R.id.tv_coupon_price, (int) item.getDiscount()+"");
        helper.setText(R.id.tv_coupon_condition, String.format("购满%s元可用满减券", (int) item.getFullPrice()));
        helper.setText(R.id.tv_coupon_score, item.getIntegral()+"");

        // The listener field is read at tap time, together with the coupon bound to this row.
        helper.itemView.setOnClickListener(v-> onClickListener.onClick(item));
    }

    public interface OnClickListener{
        void onClick(Coupon coupon);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
