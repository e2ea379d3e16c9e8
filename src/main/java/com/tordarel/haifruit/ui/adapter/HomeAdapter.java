/*
 * Binds home-page goods cards. Each card shows an image, a name and a price, and the image is
 * sized from the screen width to form a square with a 15dp left and top margin. Tapping a card
 * opens GoodsActivity with a Bundle that carries the adapter's type, the goods id and the TreeBean
 * itself as a Parcelable.
 */
package com.tordarel.haifruit.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShapeImageView;

public class HomeAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {
    /**
     * Adapter-wide mode, 0 by default and changed through setType. It is read inside the click
     * handler, so the value at tap time is what reaches GoodsActivity.
     */
    private int type=0;
    public HomeAdapter() {
        super(R.layout.adapter_home);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeBean item) {
        ShapeImageView shapeImageView=helper.getView(R.id.iv_item_logo);
        GlideUtils.load(mContext,shapeImageView,item.getGoods().getGoodsLog());
        helper.setText(R.id.tv_shop_name,item.getGoods().getGoodsName());
        // Without sale-fruit data only the price is shown; with it, "/N斤" is appended using
        // getFruitNum. An item whose own type is 1 shows getNewPrice, and any other type shows the
        // goods price.
        if (item.getSaleFruit()==null){
            helper.setText(R.id.tv_single_price
                    , String.format("%s",MyUtils.getMoney(mContext,item.getType()==1?item.getNewPrice():item.getGoods().getGoodsPrice())));
        }else {
            helper.setText(R.id.tv_single_price
                    , String.format("%s/%s斤",MyUtils.getMoney(mContext,item.getType()==1?item.getNewPrice():item.getGoods().getGoodsPrice()),item.getSaleFruit().getFruitNum()));
        }
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The width is (screen width − 45dp) / 2 in integer pixels. For example, a 1080 px screen
        // at density 3 gives 45dp = 135 px, so (1080 − 135) / 2 = 472 px; the height is set equal
        // to it.
        int width= (MyUtils.getScreenWith(mContext)-MyUtils.dip2px(mContext,45))/2;
        params.width=width;
        params.height=width;

        params.leftMargin= MyUtils.dip2px(mContext,15);
        params.topMargin=MyUtils.dip2px(mContext,15);

        // New params are set on every bind, so recycled cards are resized as well.
        shapeImageView.setLayoutParams(params);
        helper.itemView.setOnClickListener(v->{
            Bundle bundle=new Bundle();
            bundle.putInt("type",type);
            bundle.putInt("",item.getGoods().getId());
            // The TreeBean is passed as a Parcelable, so GoodsActivity receives a copy of the item
            // rather than fetching it again.
            bundle.putParcelable("goods",item);

            MyUtils.openActivity(mContext,GoodsActivity.class,bundle);
        });
    }
}
