/*
 * Shows ApplySaleBean rows with a logo, a name and reason text, and opens SaleActivity for the
 * tapped row.
 */
package com.tordarel.haifruit.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.order.ApplySaleBean;
import com.tordarel.haifruit.ui.activity.order.SaleActivity;
import com.tordarel.haifruit.utils.MyUtils;

public class ApplySaleAdapter extends BaseQuickAdapter<ApplySaleBean, BaseViewHolder> {

    public ApplySaleAdapter() {
        super(R.layout.adapter_apply_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplySaleBean item) {
        // getLogo supplies a drawable resource id rather than a URL, since it goes to
        // setImageResource.
        helper.setImageResource(R.id.iv_apply_logo, item.getLogo());
        helper.setText(R.id.tv_apply_name, item.getName());
        helper.setText(R.id.tv_apply_resion, item.getResion());
        // The item's type is passed to MyUtils.openActivity along with the SaleActivity class.
        helper.itemView.setOnClickListener(view -> MyUtils.openActivity(mContext, SaleActivity.class, item.getType()));
    }
}
