/*
 * A BaseAdapter version of the goods line rendering in GoodsAdapter. It uses the same
 * adapter_goods layout and the same fields, and caches the views in a Holder kept in the
 * convertView tag.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.SimpleBaseAdapter;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShapeImageView;

import java.util.List;

public class GoodsItemAdapter extends SimpleBaseAdapter<TreeBean>{

    public GoodsItemAdapter(List<TreeBean> list, Context context) {
        super(list,context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout attributes are not turned into
            // layout params and the list view supplies its own.
            convertView = mInflater.inflate(R.layout.adapter_goods, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Only the first size entry is read, so every TreeBean in the list needs a non-empty
        // getGoodsSize.
        TreeBean treeBean=mList.get(position);
        GlideUtils.load(context, holder.ivGoodLogo, treeBean.getGoodsSize().get(0).getGoodsImg());
        holder.tvGoodsWeight.setText(treeBean.getGoodsSize().get(0).getSizeName());
        holder.tvGoodsName.setText(treeBean.getGoods().getGoodsName());
        // Shows the line total, which is the first size's unit price multiplied by the quantity.
        holder.tvGoodsPrice.setText(MyUtils.getMoney(context,treeBean.getGoodsSize().get(0).getPrice()*treeBean.getGoodsNum()));
        holder.tvGoodsCount.setText("x" + treeBean.getGoodsNum());
        return convertView;
    }
    /**
     * Its fields are assigned by ButterKnife.bind through the GoodsItemAdapter$Holder_ViewBinding
     * class.
     */
    static class Holder {

        @BindView(R.id.iv_good_logo)
        ShapeImageView ivGoodLogo;
        @BindView(R.id.tv_goods_weight)
        TextView tvGoodsWeight;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_goods_count)
        TextView tvGoodsCount;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
