/*
 * Shows one ordered goods line per TreeBean: the image and size name come from the first entry of
 * getGoodsSize, followed by the goods name, the quantity as "x" plus the count, and the line
 * total.
 */
package com.tordarel.haifruit.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;

public class GoodsAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {
    public GoodsAdapter() {
        super(R.layout.adapter_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeBean item) {
        ImageView ivGoodLogo = helper.getView(R.id.iv_good_logo);
        // Only the first size entry is used, so getGoodsSize must contain at least one element.
        GlideUtils.load(mContext, ivGoodLogo, item.getGoodsSize().get(0).getGoodsImg());
        helper.setText(R.id.tv_goods_weight, item.getGoodsSize().get(0).getSizeName());
        helper.setText(R.id.tv_goods_name, item.getGoods().getGoodsName());
        // The line total is the unit price of the first size times the quantity; for example 12.5
        // × 3 gives 37.5, which getMoney then formats.
        helper.setText(R.id.tv_goods_price, MyUtils.getMoney(mContext,item.getGoodsSize().get(0).getPrice()*item.getGoodsNum()));
        helper.setText(R.id.tv_goods_count, "x" + item.getGoodsNum());

    }
}
