/*
 * Binds each TreeBean to a larger home row with logo, name, description and a member-price line,
 * and opens GoodsActivity on tap. The price is the item's new price when the item's type is 1 and
 * the goods price otherwise. The amount is scaled 1.4x. When sale-fruit data exists, a smaller
 * per-jin unit taken from its fruit number follows the amount. The adapter's type field is sent
 * with the goods when a row is tapped.
 */
package com.tordarel.haifruit.ui.adapter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShapeImageView;

public class HomeItemsAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {

    /**
     * Default 0; it is read at tap time, not at bind time, so setType takes effect on the next
     * tap.
     */
    private int type = 0;

    public HomeItemsAdapter(){
        super(R.layout.adapter_home_items);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TreeBean item) {
        ShapeImageView imageView = helper.getView(R.id.iv_item_logo);
        GlideUtils.load(mContext, imageView, item.getGoods().getGoodsLog());
        helper.setText(R.id.tv_shop_name, item.getGoods().getGoodsName());
        helper.setText(R.id.tv_shop_des, item.getGoods().getGoodsDesc());
        // All spans are placed from the first ￥ in the formatted text. With no sale-fruit data
        // they run to the end: for 会员价:￥8.00 the ￥ is at index 4 and 8.00 is enlarged.
        if (item.getSaleFruit() == null) {
            String money = String.format("会员价:%s", MyUtils.getMoney(mContext, item.getType() == 1 ? item.getNewPrice() : item.getGoods().getGoodsPrice()));
            android.text.SpannableString spannableString = new android.text.SpannableString(money);
            spannableString.setSpan(new RelativeSizeSpan(1.4f), money.indexOf("￥") + 1, money.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow)), money.indexOf("￥"), money.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_single_price, spannableString);
        } else {
            String money = String.format("会员价:%s/%s斤", MyUtils.getMoney(mContext, item.getType() == 1 ? item.getNewPrice() : item.getGoods().getGoodsPrice()), item.getSaleFruit().getFruitNum());
            android.text.SpannableString spannableString = new android.text.SpannableString(money);
            // The slash divides amount from unit. For 会员价:￥8.00/2斤, 8.00 is scaled 1.4x, /2斤 is
            // scaled 0.8x, and only ￥8.00 turns yellow.
            spannableString.setSpan(new RelativeSizeSpan(1.4f), money.indexOf("￥") + 1, money.indexOf("/"), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), money.indexOf("/"), money.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow)), money.indexOf("￥"), money.indexOf("/"), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_single_price, spannableString);
        }

        // Rebinding replaces this listener. HomeItemsAdapter.this.type is read on each tap, so it
        // uses the current field value.
        helper.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", HomeItemsAdapter.this.type);
            bundle.putInt("", item.getGoods().getId());
            bundle.putParcelable("goods", item);
            MyUtils.openActivity(mContext, GoodsActivity.class, bundle);
        });
    }
}
