/*
 * Binds each TreeBean to a home-screen row showing the goods logo, name and a styled member-price
 * line, and makes the whole row open GoodsActivity. The price is the item's new price when the
 * item's type is 1 and the goods price otherwise. When a sale-fruit record is attached, its fruit
 * number is appended as a per-jin unit. The value set through setType is read only when a row is
 * tapped.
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

public class HomeItemAdapter extends BaseQuickAdapter<TreeBean, BaseViewHolder> {

    /**
     * Sent to GoodsActivity under the key "type"; it stays 0 until setType is called.
     */
    private int type = 0;

    public HomeItemAdapter(){
        super(R.layout.adapter_home_item);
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
        // Without sale-fruit data the amount runs to the end of the text, so both spans end at
        // money.length(). If MyUtils.getMoney returned ￥12.50, the text is 会员价:￥12.50 with ￥ at
        // index 4; the 1.2x span covers 12.50 and the yellow span covers ￥12.50.
        if (item.getSaleFruit() == null) {
            String money = String.format("会员价:%s", MyUtils.getMoney(mContext, item.getType() == 1 ? item.getNewPrice() : item.getGoods().getGoodsPrice()));
            android.text.SpannableString spannableString = new android.text.SpannableString(money);
            spannableString.setSpan(new RelativeSizeSpan(1.2f), money.indexOf("￥") + 1, money.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow)), money.indexOf("￥"), money.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_single_price, spannableString);
        } else {
            String money = String.format("会员价:%s/%s斤", MyUtils.getMoney(mContext, item.getType() == 1 ? item.getNewPrice() : item.getGoods().getGoodsPrice()), item.getSaleFruit().getFruitNum());
            android.text.SpannableString spannableString = new android.text.SpannableString(money);
            // The unit starts at the first slash, so the enlarged amount stops there. For
            // 会员价:￥12.50/5斤 the 1.2x span covers 12.50, the 0.8x span covers /5斤, and yellow
            // covers only ￥12.50.
            spannableString.setSpan(new RelativeSizeSpan(1.2f), money.indexOf("￥") + 1, money.indexOf("/"), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), money.indexOf("/"), money.length(), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow)), money.indexOf("￥"), money.indexOf("/"), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_single_price, spannableString);
        }

        // The listener is replaced on every bind and reads the type field when tapped, so a later
        // setType reaches rows already on screen without a rebind. The bundle carries that type,
        // the goods id and the whole item.
        helper.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", HomeItemAdapter.this.type);
            bundle.putInt("", item.getGoods().getId());
            bundle.putParcelable("goods", item);
            MyUtils.openActivity(mContext, GoodsActivity.class, bundle);
        });
    }
}
