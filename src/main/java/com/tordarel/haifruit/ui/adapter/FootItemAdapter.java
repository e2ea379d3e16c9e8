/*
 * Grid adapter for one group of footprint items. Each cell shows the goods image and price, plus a
 * check icon that is visible only when the item's show flag is set, and a tap on the cell opens
 * GoodsActivity. A FootViewHolder stored in the convertView tag lets recycled cells skip inflation
 * and view lookup.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.SimpleBaseAdapter;
import com.tordarel.haifruit.bean.tree.GoodsBean;
import com.tordarel.haifruit.bean.user.FootBean;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShapeImageView;

import java.util.List;

public class FootItemAdapter extends SimpleBaseAdapter<FootBean> {


    public FootItemAdapter(List<FootBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FootViewHolder holder;
        // The view is inflated against the parent but not attached, so the root's layout
        // attributes become params while the grid adds the view itself.
        if (convertView == null){
            convertView=mInflater.inflate(R.layout.item_foot,parent,false);
            holder=new FootViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (FootViewHolder) convertView.getTag();
        }

        // Goods can be null; the image and text are then not written for this cell.
        GoodsBean goodsBean=mList.get(position).getGoods();

        // The state is captured at bind time. The click handler stores its inverse, and
        // notifyDataSetChanged rebinds every cell, so the icon then reflects the new value.
        final boolean check = mList.get(position).isCheck();
        holder.ivFootCheck.setImageResource(check ? R.mipmap.cb_cart_check : R.mipmap.cb_cart_uncheck);

        holder.ivFootCheck.setVisibility(mList.get(position).isShow()?View.VISIBLE:View.GONE);

        if(goodsBean!=null){
            GlideUtils.load(context,holder.ivFootLogo,goodsBean.getGoodsLog());
            // The name view is filled with the price formatted by MyUtils.getMoney.
            holder.tvFootName.setText(MyUtils.getMoney(context,goodsBean.getGoodsPrice()));
        }
        holder.ivFootCheck.setOnClickListener(v->{
            mList.get(position).setCheck(!check);
            notifyDataSetChanged();
            holder.ivFootCheck.setImageResource(check ? R.mipmap.cb_cart_check : R.mipmap.cb_cart_uncheck);
        });
        convertView.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putInt("",mList.get(position).getGoodsId());
            MyUtils.openActivity(context,GoodsActivity.class,bundle);
        });
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class.
     */
    static class FootViewHolder {

        @BindView(R.id.iv_foot_logo)
        ShapeImageView ivFootLogo;
        @BindView(R.id.tv_foot_name)
        TextView tvFootName;
        @BindView(R.id.iv_foot_check)
        ImageView ivFootCheck;

        public FootViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
