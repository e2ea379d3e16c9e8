/*
 * Shows coupon rows with the discount, the minimum spend, the name and the end date.
 */
package com.tordarel.haifruit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.user.Coupon;
import com.tordarel.haifruit.utils.DateUtils;

public class CouponAdapter extends BaseQuickAdapter {

    public CouponAdapter() {
        super(R.layout.adapter_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        Coupon coupon = (Coupon) item;
        // The int cast drops any fractional part, so a discount of 9.5 shows as 9; the minimum
        // spend below is cut the same way.
        helper.setText(R.id.tv_coupon_price, (int)coupon.getDiscount() + "");
        helper.setText(R.id.tv_coupon_condition, String.format("购满%s元可用满减券", (int)coupon.getFullPrice()));
        helper.setText(R.id.tv_coupon_name, coupon.getCouponName() + "");
        helper.setText(R.id.tv_coupon_time, String.format("有效期至%s", DateUtils.getYMD(coupon.getEndTime())));
    }
}
