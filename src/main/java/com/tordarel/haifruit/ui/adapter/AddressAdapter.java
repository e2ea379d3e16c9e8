/*
 * Lists saved addresses. The edit icon opens EditAddressActivity with the item, and tapping the
 * row hands the chosen AddressBean back over RxBus.
 */
package com.tordarel.haifruit.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.user.AddressBean;
import com.tordarel.haifruit.ui.activity.order.EditAddressActivity;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;

public class AddressAdapter extends BaseQuickAdapter {
    public AddressAdapter() {
        super(R.layout.adapter_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        AddressBean item = (AddressBean) o;
        // Province, city, area and street are joined with no separator between them.
        helper.setText(R.id.tv_item_address, item.getProvinceName() + item.getCityName() + item.getAreaName() + item.getAddress());
        helper.setText(R.id.tv_item_phone, item.getName() + " " + item.getPhone());
        helper.setOnClickListener(R.id.iv_item_edit, view -> {
            Bundle bundle = new Bundle();
            // The bundle carries isAdd as false together with the address itself.
            bundle.putBoolean("isAdd", false);
            bundle.putParcelable("", item);
            MyUtils.openActivity(mContext, EditAddressActivity.class, bundle);
        });
        // Tapping the row posts the item for subscribers and then finishes the host; mContext must
        // be an Activity, or the cast throws ClassCastException.
        helper.itemView.setOnClickListener(view -> {
            //地址返回
            RxBus.getDefault().post(item);
            ((Activity) mContext).finish();
        });
    }
}
