/*
 * Each row is one date group: it shows the date and fills a grid with a FootItemAdapter built from
 * that group's item list.
 */
package com.tordarel.haifruit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.user.FootResponse;

public class FootAdapter extends BaseQuickAdapter<FootResponse, BaseViewHolder>{

    public FootAdapter() {
        super(R.layout.adapter_foot);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootResponse item) {
        helper.setText(R.id.tv_foot_time,item.getDate());
        // A new inner adapter is created on every bind, so a recycled row's grid always shows the
        // current group's list.
        helper.setAdapter(R.id.gv_foot,new FootItemAdapter(item.getList(),mContext));
    }

    @Override
    public int getItemCount() {
        // Delegates unchanged to the base count.
        return super.getItemCount();
    }
}
