/*
 * Renders goods-type labels as a selectable list: the checked type shows green text on white, and
 * the others show black text on a grey background.
 */
package com.tordarel.haifruit.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.home.GoodsType;

public class TypeAdapter extends BaseQuickAdapter<GoodsType,BaseViewHolder> {

    public TypeAdapter(){
        super(R.layout.adapter_goods_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsType item) {
        helper.setText(R.id.tv_type,item.getTypeName());
        // Both colours are chosen from isCheck on every bind, so changing the flag only shows
        // after the row is rebound.
        helper.setTextColor(R.id.tv_type,ContextCompat.getColor(mContext,item.isCheck() ? R.color.green: R.color.black));
        helper.setBackgroundColor(R.id.tv_type, ContextCompat.getColor(mContext,item.isCheck() ? R.color.white: R.color.bg_grey));
    }
}
